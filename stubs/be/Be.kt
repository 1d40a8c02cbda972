// Stand-in for the obfuscated icon helper be.c_2 of the decompiled code: c_2.e is the search icon.
package be

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.ui.graphics.vector.ImageVector

object c_2 {
    @JvmStatic
    fun e(): ImageVector = Icons.Filled.Search
}
