// Stand-in for the obfuscated icon holders of package symbols in the decompiled code: each is a Material icon.
package symbols

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Publish
import androidx.compose.ui.graphics.vector.ImageVector

fun pushIcon(): ImageVector = Icons.Filled.Publish
