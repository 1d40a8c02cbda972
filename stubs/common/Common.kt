// The obfuscated string and icon helper names of the decompiled player parts (package `common`):
// getString is Compose's stringResource, the icons are Material icons.
package common

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource

@Composable
fun getString(id: Int): String = stringResource(id)

val ArrowBackIcon: ImageVector get() = Icons.AutoMirrored.Filled.ArrowBack

val CloseIcon: ImageVector get() = Icons.Filled.Close
