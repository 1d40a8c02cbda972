// Stand-in for the obfuscated string and icon helpers of package resources in the decompiled code: each
// is Compose's stringResource or a Material icon.
package resources

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material.icons.outlined.History
import androidx.compose.material.icons.outlined.MoreHoriz
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector
import app.util.composerString
import androidx.compose.ui.res.stringResource as composeStringResource

@Composable
fun stringResource(id: Int): String = composeStringResource(id)

val settingIcon: ImageVector get() = Icons.Filled.Settings

fun clearIcon(): ImageVector = Icons.Filled.Clear

object BackIcon { fun get(): ImageVector = Icons.AutoMirrored.Filled.ArrowBack }
object CancelIcon { fun get(): ImageVector = Icons.Filled.Cancel }
object ClearIcon { fun get(): ImageVector = Icons.Filled.Clear }
object DeleteIcon { fun get(): ImageVector = Icons.Filled.Delete }
object MoreIcons { fun getFilledMore(): ImageVector = Icons.Filled.MoreHoriz }
object OutlinedMoreIcons { fun getOutlinedMore(): ImageVector = Icons.Outlined.MoreHoriz }
object OutlinedHistoryIcons { fun getOutlinedHistory(): ImageVector = Icons.Outlined.History }

object CommonResources {
    fun privateModeIcon(): ImageVector = Icons.Filled.VisibilityOff
    fun stringResource(composer: Composer, id: Int): String = composerString(composer, id)
}

object UiResources {
    /** Holds a vector once built. */
    var cachedIcon: ImageVector? = null
    fun stringResource(composer: Composer, id: Int): String = composerString(composer, id)
}
