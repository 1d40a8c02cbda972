// Stand-in for the obfuscated icon holders of package pictograms in the decompiled code: each is a Material icon.
package pictograms

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.ui.graphics.vector.ImageVector

fun deleteIcon(): ImageVector = Icons.Filled.Delete
