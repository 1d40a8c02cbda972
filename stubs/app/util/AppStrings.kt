// Stand-in for a static field of package app.util in the decompiled code: the cache of the
// Outlined.Report icon that the app builds by hand.
package app.util

import androidx.compose.ui.graphics.vector.ImageVector

/** Holds the Outlined.Report vector once built. */
object ReportIcon { var cached: ImageVector? = null }
