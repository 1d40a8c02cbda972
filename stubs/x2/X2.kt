// Stand-in for the obfuscated icon helper x2.g_2 of the decompiled code: g_2.f is the extension
// (source plug-in) icon.
package x2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Extension
import androidx.compose.ui.graphics.vector.ImageVector

object g_2 {
    @JvmStatic
    fun f(): ImageVector = Icons.Filled.Extension
}
