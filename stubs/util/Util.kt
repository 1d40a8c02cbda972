// Stand-in for the obfuscated string and icon helpers of package util in the decompiled code: Compose's
// stringResource and Material icons.
package util

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource as composeStringResource

@Composable
fun stringResource(id: Int): String = composeStringResource(id)

val DeleteIcon: ImageVector get() = Icons.Filled.Delete
val StartIcon: ImageVector get() = Icons.Filled.PlayArrow
