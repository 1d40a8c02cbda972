// Stand-in for the obfuscated icon holders of package app.util2 in the decompiled code: each is a Material icon.
package app.util2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.HelpOutline
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Storage
import androidx.compose.ui.graphics.vector.ImageVector

object MiscUtils {
    val deleteIcon: ImageVector get() = Icons.Filled.Delete
    fun deleteIcon(): ImageVector = Icons.Filled.Delete
}

object SettingIcon { fun imageVector(): ImageVector = Icons.Filled.Settings }
object SettingIcons { fun helpIcon(): ImageVector = Icons.AutoMirrored.Filled.HelpOutline }

object DocumentQueries {
    val searchIcon: ImageVector get() = Icons.Filled.Search
    fun searchIcon(): ImageVector = Icons.Filled.Search
}

object e_2 { @JvmStatic fun e(): ImageVector = Icons.Filled.Storage }
