// Stand-in for androidx.activity.ComponentActivity (an AAR, not served here): an Activity that is its own
// LifecycleOwner and ViewModelStoreOwner, keeps the Compose content that setContent gives it (it draws
// nothing itself: Window() hosts that content in a Compose desktop scene) and hands the back key to the
// back handlers of that content (BackHandler, the navigation's) through one dispatcher, the last enabled
// one first as on Android, else finishes; activity results go to the launchers of
// rememberLauncherForActivityResult.
@file:OptIn(ExperimentalComposeUiApi::class)

package androidx.activity

import android.app.Activity
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.backhandler.BackGestureDispatcher
import androidx.compose.ui.backhandler.LocalBackGestureDispatcher
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner

open class ComponentActivity : Activity(), LifecycleOwner, ViewModelStoreOwner {

    init {
        relaxLifecycleThreadChecks()
    }

    private val registry = LifecycleRegistry.createUnsafe(this)
    override val lifecycle: Lifecycle get() = registry
    /**
     * Each instance gets a new store here. androidx gives an activity that is recreated after a
     * configuration change the store of the one it replaces, through its non-configuration
     * instance.
     */
    override val viewModelStore: ViewModelStore = ViewModelStore()

    private val contentState = mutableStateOf<(@Composable () -> Unit)?>(null)

    /** The content given to setContent; null until then. */
    var content: (@Composable () -> Unit)?
        get() = contentState.value
        internal set(value) { contentState.value = value }

    private val backDispatcher = object : BackGestureDispatcher() {
        fun back(): Boolean {
            val listener = activeListener ?: return false
            listener.onStarted()
            listener.onCompleted()
            return true
        }
    }

    /** Callbacks of rememberLauncherForActivityResult by request code. */
    internal val resultCallbacks = HashMap<Int, (Int, android.content.Intent?) -> Unit>()

    @Deprecated("Deprecated in Android")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        val callback = resultCallbacks[requestCode]
        if (callback != null) callback(resultCode, data) else @Suppress("DEPRECATION") super.onActivityResult(requestCode, resultCode, data)
    }

    internal companion object {
        /**
         * Request codes count up from this value, one per launcher, and all activities in the
         * process share them; androidx's ActivityResultRegistry keeps its own codes for each
         * activity and picks them at random.
         */
        var nextRequestCode = 0x100
    }

    /** The activity's window: its content with the locals an Android ComposeView provides. */
    @Composable
    fun Window() {
        CompositionLocalProvider(
            LocalContext provides this,
            LocalLifecycleOwner provides this,
            LocalViewModelStoreOwner provides this,
            LocalBackGestureDispatcher provides backDispatcher,
        ) {
            contentState.value?.invoke()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onStart() {
        super.onStart()
        registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override fun onResume() {
        super.onResume()
        registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onPause() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        super.onPause()
    }

    override fun onStop() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        super.onStop()
    }

    override fun onDestroy() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        if (!isChangingConfigurations) viewModelStore.clear()
        super.onDestroy()
    }

    @Deprecated("Deprecated in Android")
    override fun onBackPressed() {
        if (!backDispatcher.back()) @Suppress("DEPRECATION") super.onBackPressed()
    }
}

/**
 * Compose desktop draws the window on the AWT thread, while coroutines' Dispatchers.Main stays
 * Android's main looper. Lifecycle's main-thread check (of the registries navigation and view models
 * make) asks Dispatchers.Main from the AWT thread and blocks it; it is turned off, as this class's
 * own registry is (createUnsafe).
 */
private fun relaxLifecycleThreadChecks() {
    runCatching {
        Class.forName("androidx.lifecycle.MainDispatcherChecker").getDeclaredField("isMainDispatcherAvailable")
            .apply { isAccessible = true }
            .setBoolean(null, false)
    }
}
