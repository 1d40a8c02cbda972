// Stand-in for the obfuscated icon holders of package vectors in the decompiled code: each is a Material icon.
package vectors

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Inventory2
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.outlined.Extension
import androidx.compose.material.icons.outlined.StarOutline
import androidx.compose.ui.graphics.vector.ImageVector

fun repositoryIcon(): ImageVector = Icons.Filled.Inventory2

object MyAnimIcons { fun getOutlinedMyAnim(): ImageVector = Icons.Outlined.StarOutline }
object ProbeSniffer { fun imageVector(): ImageVector = Icons.Outlined.Extension }
object VectorIcons { fun getIcon(): ImageVector = Icons.Filled.Search }
