// Stand-in for the obfuscated icon helper of package images in the decompiled code: a Material icon.
package images

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.ui.graphics.vector.ImageVector

fun BackIcon(): ImageVector = Icons.AutoMirrored.Filled.ArrowBack
