// Stand-in for the obfuscated icon holders of package app.compat.util in the decompiled code: each is a
// Material icon.
package app.compat.util

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.HelpOutline
import androidx.compose.material.icons.automirrored.filled.Label
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Update
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.ui.graphics.vector.ImageVector

val BackIcon: ImageVector get() = Icons.AutoMirrored.Filled.ArrowBack

/** Holds the vector of the flip-to-back icon once built. */
var flipToBackIcon: ImageVector? = null

fun InfoIcon(): ImageVector = Icons.Filled.Info
fun updateIcon(): ImageVector = Icons.Filled.Update

object BackIconKt { @JvmStatic fun getBackIcon(): ImageVector = Icons.AutoMirrored.Filled.ArrowBack }
object CompatIcons { fun help(): ImageVector = Icons.AutoMirrored.Filled.HelpOutline }
object PrivateIcon { fun imageVector(): ImageVector = Icons.Filled.VisibilityOff }
object TagIcon { fun imageVector(): ImageVector = Icons.AutoMirrored.Filled.Label }
