// Stand-in for Compose's Android-only AndroidView (androidx.compose.ui.viewinterop), which Compose
// desktop lacks: the view is made once by the factory with the window's Context and updated on each
// recomposition and laid out to the size of its place, but Compose desktop cannot draw an Android View,
// so its place stays an empty box.
package androidx.compose.ui.viewinterop

import android.content.Context
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext

val NoOpUpdate: View.() -> Unit = {}

@Composable
fun <T : View> AndroidView(
    factory: (Context) -> T,
    modifier: Modifier = Modifier,
    update: (T) -> Unit = NoOpUpdate,
) {
    val context = LocalContext.current
    val view = remember { factory(context) }
    // update runs after every recomposition here; androidx also reruns update when state it reads
    // changes.
    SideEffect { update(view) }
    Box(modifier.onSizeChanged { view.layout(0, 0, it.width, it.height) })
}
