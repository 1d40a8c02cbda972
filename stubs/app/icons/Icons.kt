// Stand-in for the obfuscated icon holder of package app.icons in the decompiled code: a Material icon.
package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.ui.graphics.vector.ImageVector

fun searchIcon(): ImageVector = Icons.Filled.Search
