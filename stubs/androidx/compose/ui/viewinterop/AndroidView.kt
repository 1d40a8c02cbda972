// Stand-in for Compose's Android-only AndroidView (androidx.compose.ui.viewinterop): makes the view
// once with the activity's context, runs update on each recomposition, and takes the layout space of
// [modifier]; the view itself is not drawn in the Compose desktop scene.
package androidx.compose.ui.viewinterop

import android.content.Context
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

@Composable
fun <T : View> AndroidView(
    factory: (Context) -> T,
    modifier: Modifier = Modifier,
    update: (T) -> Unit = {},
) {
    val context = LocalContext.current
    val view = remember(factory) { factory(context) }
    SideEffect { update(view) }
    Box(modifier)
}
