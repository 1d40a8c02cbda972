/*
 * Holds fixed pieces of Compose UI for the backup screen: text labels, a launcher image, icons and
 * a divider. Each piece is built once as a field of a single object, so callers pass the same
 * lambda instance every time instead of making a new one on each recomposition. Text is still read
 * from string resources each time a lambda composes, so labels follow the current locale. The
 * receiver types (RowScope, LazyItemScope or none) decide which slot each lambda fits.
 */
package com.tortaza.easybangumi4.ui.storage.backup

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Backup
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Folder
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tortaza.easybangumi4.R
import com.tortaza.easybangumi4.ui.common.OkImage

/**
 * Static composable content (labels, icons, dividers) shared by the backup screen.
 */
internal object `ComposableSingletons$BackupKt` {

    /**
     * The RowScope receiver means this lambda can only fill a slot that composes its content
     * inside a Row scope.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.backup_all))
    }

    internal val lambda_2: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.backup_source))
    }

    internal val lambda_3: @Composable () -> Unit = {
        Text(stringResource(R.string.autobackup))
    }

    internal val lambda_4: @Composable () -> Unit = {
        Text(stringResource(R.string.backup_data))
    }

    /**
     * Shows the app's launcher mipmap at 40.dp, with a localized content description taken from
     * the backup_image string.
     */
    internal val lambda_5: @Composable () -> Unit = {
        OkImage(
            Modifier.size(40.dp),
            R.mipmap.ic_launcher,
            stringResource(R.string.backup_image)
        )
    }

    internal val lambda_6: @Composable () -> Unit = {
        Text(stringResource(R.string.backup))
    }

    internal val lambda_7: @Composable () -> Unit = {
        Text(stringResource(R.string.restore))
    }

    /**
     * Uses the same 40.dp size as lambda_5 and lambda_12, so these images line up.
     */
    internal val lambda_8: @Composable () -> Unit = {
        Icon(
            Icons.Filled.Backup,
            stringResource(R.string.backup),
            Modifier.size(40.dp)
        )
    }

    /**
     * The LazyItemScope receiver limits this divider to item slots of a lazy list.
     */
    internal val lambda_9: @Composable LazyItemScope.() -> Unit = {
        HorizontalDivider()
    }

    internal val lambda_10: @Composable () -> Unit = {
        Text(stringResource(R.string.import_local))
    }

    internal val lambda_11: @Composable () -> Unit = {
        Text(stringResource(R.string.recover_import_by_other))
    }

    internal val lambda_12: @Composable () -> Unit = {
        Icon(
            Icons.Filled.Download,
            stringResource(R.string.import_local),
            Modifier.size(40.dp)
        )
    }

    internal val lambda_13: @Composable () -> Unit = {
        Text(stringResource(R.string.import_any_folder))
    }

    /**
     * Unlike lambda_8 and lambda_12, this passes no size modifier, so Icon's default size applies.
     */
    internal val lambda_14: @Composable () -> Unit = {
        Icon(
            Icons.Filled.Folder,
            stringResource(R.string.import_any_folder)
        )
    }
}
