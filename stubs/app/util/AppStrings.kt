// Stand-in for the obfuscated string helper name app.util.c_2 of the decompiled code (Compose's
// stringResource with the composer passed by hand) and for the cache of a hand-built icon.
package app.util

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector

object c_2 {
    @JvmStatic
    fun h(composer: Composer, id: Int): String = composerString(composer, id)
}

/** Holds the Outlined.Report vector once built. */
object ReportIcon { var cached: ImageVector? = null }
