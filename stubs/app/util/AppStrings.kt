// Stand-in for the obfuscated string and icon helper names of package app.util in the decompiled code:
// each is Compose's stringResource or a Material icon.
package app.util

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.outlined.Folder
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource as composeStringResource

@Composable
fun stringResource(id: Int): String = composeStringResource(id)

@Composable
@JvmName("stringResourceOf")
fun Int.stringResource(): String = composeStringResource(this)

fun localizedString(composer: Composer, id: Int): String = composerString(composer, id)

object StringResourcesKt {
    @JvmStatic
    fun stringResource(composer: Composer, id: Int): String = composerString(composer, id)
}

object c_2 {
    @JvmStatic
    fun h(composer: Composer, id: Int): String = composerString(composer, id)
}

fun backIcon(): ImageVector = Icons.AutoMirrored.Filled.ArrowBack
fun cancelIcon(): ImageVector = Icons.Filled.Cancel
fun clearIcon(): ImageVector = Icons.Filled.Clear

object AboutIcon { fun imageVector(): ImageVector = Icons.Filled.Info }
object ArrowBack { val icon: ImageVector get() = Icons.AutoMirrored.Filled.ArrowBack }
object BackIcons { val back: ImageVector get() = Icons.AutoMirrored.Filled.ArrowBack }
object Clear { val icon: ImageVector get() = Icons.Filled.Clear }
object ClearIcons { val clear: ImageVector get() = Icons.Filled.Clear }

object AppIcons {
    val cancel: ImageVector get() = Icons.Filled.Cancel
    fun clear(): ImageVector = Icons.Filled.Clear
    fun closeIcon(): ImageVector = Icons.Filled.Close
}

object FlatIcons {
    val cancel: ImageVector get() = Icons.Filled.Cancel
    val flatLibrary: ImageVector get() = Icons.Outlined.Folder
}

/** Holds the Outlined.Report vector once built. */
object ReportIcon { var cached: ImageVector? = null }
