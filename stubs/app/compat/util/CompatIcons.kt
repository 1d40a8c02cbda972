// Stand-in for a static field of package app.compat.util in the decompiled code: the cache of the
// flip-to-back icon that the app builds by hand.
package app.compat.util

import androidx.compose.ui.graphics.vector.ImageVector

/** Holds the vector of the flip-to-back icon once built. */
var flipToBackIcon: ImageVector? = null
