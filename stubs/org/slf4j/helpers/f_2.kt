// Stand-in for the obfuscated icon getter org.slf4j.helpers.f_2.i() of the decompiled code: Material's
// filled star (the selected favourites tab, the "starred" badge).
package org.slf4j.helpers

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.ui.graphics.vector.ImageVector

object f_2 {
    @JvmStatic
    fun i(): ImageVector = Icons.Filled.Star
}
