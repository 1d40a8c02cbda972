// Stand-in for the obfuscated helpers of package ae in the decompiled code: c_2.h is Compose's
// stringResource(id) with the composer passed by hand, a_2.i the arrow-upward icon.
package ae

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowUpward
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector
import app.util.composerString

object c_2 {
    @JvmStatic
    fun h(composer: Composer, id: Int): String = composerString(composer, id)
}

object a_2 {
    @JvmStatic
    fun i(): ImageVector = Icons.Filled.ArrowUpward
}
