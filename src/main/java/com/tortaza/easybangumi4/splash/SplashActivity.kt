/*
 * Hosts the first-start onboarding and, after it, the app's main screen in one Compose activity.
 * showSplash is read from preferences when the activity is constructed and decides which of the
 * two is composed. finishSplash stores the done flag and flips that state, so the content switches
 * without a restart. A step that needs the system folder picker sets onFolderPicked before
 * starting it, and onActivityResult hands the picked Uri back to that callback.
 */
package com.tortaza.easybangumi4.splash

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.compose.rememberNavController
import com.tortaza.easybangumi4.APP
import com.tortaza.easybangumi4.theme.EasyTheme
import com.tortaza.easybangumi4.ui.common.MoeDialogHost
import com.tortaza.easybangumi4.ui.common.MoeSnackBar
import com.tortaza.easybangumi4.v2.navigation.V2NavGraph
import com.tortaza.easybangumi4.v2.navigation.V2Routes

class SplashActivity : ComponentActivity() {

    /** True while the onboarding steps show. */
    val showSplash: MutableState<Boolean> = splashState()

    /** Where the folder chosen in the system picker goes; set by the step that opened the picker. */
    var onFolderPicked: ((Uri?) -> Any?)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // Reading showSplash.value here makes the content recompose when finishSplash sets it
            // to false.
            if (showSplash.value) SplashCompose(this) else AfterSplash()
        }
    }

    /** The last step was passed: it is not shown again on later starts. */
    fun finishSplash() {
        // apply writes in the background; the state change below does not wait for the write.
        APP.instance.getSharedPreferences(SPLASH_PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean(KEY_DONE, true).apply()
        showSplash.value = false
    }

    @Deprecated("Deprecated in Android")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        // Only the folder picker's request code is handled; other results go only to super.
        if (requestCode == REQUEST_FOLDER) {
            // A cancelled or failed pick is passed on as null. The callback stays set for a later
            // pick.
            onFolderPicked?.invoke(if (resultCode == RESULT_OK) data?.data else null)
        }
    }

    companion object {
        /**
         * Request code of the folder picker; LocalStep.pickFolder starts the picker with it.
         */
        const val REQUEST_FOLDER = 1001
        internal const val SPLASH_PREFERENCES = "splash"
        internal const val KEY_DONE = "done"
    }
}

/** Whether the onboarding is still to be shown: until its last step has been passed once. */
fun splashState(): MutableState<Boolean> = mutableStateOf(
    !APP.instance.getSharedPreferences(SplashActivity.SPLASH_PREFERENCES, Context.MODE_PRIVATE)
        .getBoolean(SplashActivity.KEY_DONE, false)
)

/** What shows once the onboarding is done: the app's theme over its navigation graph, with the snackbar and dialog hosts. */
@Composable
fun AfterSplash() {
    // Box draws its children in order, so the snackbar and the dialog host sit above the
    // navigation graph.
    EasyTheme {
        val navController = rememberNavController()
        Box(Modifier.fillMaxSize()) {
            V2NavGraph(navController, V2Routes.MAIN)
            MoeSnackBar(Modifier.align(Alignment.BottomCenter))
            MoeDialogHost()
        }
    }
}
