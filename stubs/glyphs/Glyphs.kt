// Stand-in for the obfuscated icon holders of package glyphs in the decompiled code: each is a Material icon.
package glyphs

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Search
import androidx.compose.ui.graphics.vector.ImageVector

fun deleteIcon(): ImageVector = Icons.Filled.Delete
fun getAddIcon(): ImageVector = Icons.Filled.Add
fun searchIcon(): ImageVector = Icons.Filled.Search

object DownloadIcon { fun imageVector(): ImageVector = Icons.Filled.Download }
