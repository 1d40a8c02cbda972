// Stand-in for the Android-only part of androidx.compose.ui.platform that Compose desktop lacks: the
// Context of the window, provided by the ComponentActivity stand-in.
package androidx.compose.ui.platform

import android.content.Context
import androidx.compose.runtime.staticCompositionLocalOf

val LocalContext = staticCompositionLocalOf<Context> { error("CompositionLocal LocalContext not present") }
