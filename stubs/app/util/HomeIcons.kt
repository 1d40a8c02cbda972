// Stand-in for icon helper names of the decompiled home and search code: k_2.g is the close icon,
// FilledCheckIcon.FilledCheck the check mark (the name the search mode menu reads).
package app.util

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.ui.graphics.vector.ImageVector

object k_2 {
    @JvmStatic
    fun g(): ImageVector = Icons.Filled.Close
}

object FilledCheckIcon {
    val FilledCheck: ImageVector get() = Icons.Filled.Check
}
