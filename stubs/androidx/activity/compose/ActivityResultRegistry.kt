// Stand-in for androidx.activity.compose's rememberLauncherForActivityResult (an AAR, not served here):
// the launcher starts the intent for a result on the ComponentActivity stand-in, which hands the result
// to the callback registered under its request code.
package androidx.activity.compose

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext

@Composable
fun <I, O> rememberLauncherForActivityResult(
    contract: ActivityResultContract<I, O>,
    onResult: (O) -> Unit,
): ActivityResultLauncher<I> {
    // Here the result registry is the activity found as LocalContext, so any other context throws
    // ClassCastException; androidx looks up LocalActivityResultRegistryOwner.
    val activity = LocalContext.current as ComponentActivity
    val currentOnResult = rememberUpdatedState(onResult)
    val code = remember { ComponentActivity.nextRequestCode++ }
    DisposableEffect(activity, code) {
        activity.resultCallbacks[code] = { resultCode, data -> currentOnResult.value(contract.parseResult(resultCode, data)) }
        onDispose { activity.resultCallbacks.remove(code) }
    }
    return remember(activity, contract) {
        object : ActivityResultLauncher<I>() {
            override fun launch(input: I) {
                @Suppress("DEPRECATION")
                activity.startActivityForResult(contract.createIntent(activity, input), code)
            }
        }
    }
}
