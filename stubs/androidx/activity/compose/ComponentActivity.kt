// Stand-in for androidx.activity.compose (an AAR, not served here): setContent keeps the content on the
// ComponentActivity stand-in; BackHandler is Compose's own, which the stand-in's back key dispatches to.
@file:OptIn(ExperimentalComposeUiApi::class)

package androidx.activity.compose

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.runtime.CompositionContext

/**
 * parent is ignored here; androidx makes it the content's parent composition.
 */
fun ComponentActivity.setContent(parent: CompositionContext? = null, content: @Composable () -> Unit) {
    this.content = content
}

@Composable
fun BackHandler(enabled: Boolean = true, onBack: () -> Unit) = androidx.compose.ui.backhandler.BackHandler(enabled, onBack)
