// Stand-in for the obfuscated icon holders of package icons in the decompiled code: each is a Material icon.
package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.HelpOutline
import androidx.compose.material.icons.automirrored.filled.Label
import androidx.compose.material.icons.automirrored.filled.Sort
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ClearAll
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.DataObject
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.Speed
import androidx.compose.material.icons.filled.SwapHoriz
import androidx.compose.material.icons.filled.Tune
import androidx.compose.material.icons.filled.Update
import androidx.compose.material.icons.filled.VerticalAlignTop
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.outlined.Home
import androidx.compose.ui.graphics.vector.ImageVector

val EditIcon: ImageVector get() = Icons.Filled.Edit
val DownloadIcon: ImageVector get() = Icons.Filled.Download
val AddIcon: ImageVector get() = Icons.Filled.Add
val HelpIcon: ImageVector get() = Icons.AutoMirrored.Filled.HelpOutline
val PlayArrowIcon: ImageVector get() = Icons.Filled.PlayArrow

fun backIcon(): ImageVector = Icons.AutoMirrored.Filled.ArrowBack
fun infoIcon(): ImageVector = Icons.Filled.Info
fun customTagIcon(): ImageVector = Icons.AutoMirrored.Filled.Label
fun migratingIcon(): ImageVector = Icons.Filled.SwapHoriz
fun updateIcon(): ImageVector = Icons.Filled.Update

object AppIcons {
    fun close(): ImageVector = Icons.Filled.Close
    fun getIcon(): ImageVector = Icons.Filled.Download
    fun getSortIcon(): ImageVector = Icons.AutoMirrored.Filled.Sort
}

object ClearAllIcon { fun get(): ImageVector = Icons.Filled.ClearAll }
object CopyIcon { fun getVector(): ImageVector = Icons.Filled.ContentCopy }
object ShareIcon { fun getVector(): ImageVector = Icons.Filled.Share }
object DataIcons { fun getDataIcon(): ImageVector = Icons.Filled.DataObject }
object HistoryIcons { fun getFilledHistory(): ImageVector = Icons.Filled.History }
object HomeIcons { fun getFilledHome(): ImageVector = Icons.Filled.Home }
object PlaybackIcons { fun icon(): ImageVector = Icons.Filled.Tune }
object PlayerIcons { fun speedIcon(): ImageVector = Icons.Filled.Speed }
object SearchIcon { fun get(): ImageVector = Icons.Filled.Search }
object SettingIcons { fun topArea(): ImageVector = Icons.Filled.VerticalAlignTop }

/** The icon getters of the decompiled app.util.MathIcons. */
object MathIcons {
    val FilledCheck: ImageVector @JvmName("filledCheck") get() = Icons.Filled.Check
    fun getFilledCheck(): ImageVector = Icons.Filled.Check
    fun getOutlinedHome(): ImageVector = Icons.Outlined.Home
}
