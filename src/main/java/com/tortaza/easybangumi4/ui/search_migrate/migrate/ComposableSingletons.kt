/*
 * Holds composable slot contents for the migrate screen: icons and text labels drawn from
 * localized string resources. Each is a stored val, so every caller gets the same lambda instance
 * rather than a new one per composition. No state is shared and no call order is needed.
 */
package com.tortaza.easybangumi4.ui.search_migrate.migrate

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.ui.common.MoeDialogData
import com.tortaza.easybangumi4.utils.stringRes
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.HelpOutline
import androidx.compose.material.icons.filled.Delete
import androidx.compose.ui.res.stringResource
import androidx.compose.material.icons.filled.PlayArrow

/**
 * Composable lambdas shared by the migrate screen.
 */
object ComposableSingletons {

    object MigrateKt {
        /**
         * Delete icon whose accessibility description is the localized delete string.
         */
        internal val lambda_1: @Composable () -> Unit = {
            Icon(
                Icons.Filled.Delete,
                contentDescription = stringResource(R.string.delete)
            )
        }

        /**
         * Play icon labelled with the migrate-start string; lambda_4 has the same body.
         */
        internal val lambda_2: @Composable () -> Unit = {
            Icon(
                Icons.Filled.PlayArrow,
                contentDescription = stringResource(R.string.migrate_start)
            )
        }

        /**
         * Text label with the same migrate-start string, for slots that take text instead of an
         * icon.
         */
        internal val lambda_3: @Composable () -> Unit = {
            Text(
                text = stringResource(R.string.migrate_start)
            )
        }

        internal val lambda_4: @Composable () -> Unit = {
            Icon(
                Icons.Filled.PlayArrow,
                contentDescription = stringResource(R.string.migrate_start)
            )
        }

        internal val lambda_5: @Composable () -> Unit = {
            Text(
                text = stringResource(R.string.research)
            )
        }

        internal val lambda_6: @Composable () -> Unit = {
            Text(
                text = stringResource(R.string.migrate_now)
            )
        }

        /**
         * The MoeDialogData parameter matches the type of a dialog slot that passes data, but the
         * body does not read it and shows only a fixed confirmation message via stringRes.
         */
        internal val lambda_7: @Composable (MoeDialogData) -> Unit = {
            Text(
                text = stringRes(R.string.make_sure_to_migrate)
            )
        }

        internal val lambda_8: @Composable () -> Unit = {
            Text(
                text = stringResource(R.string.delete)
            )
        }

        /**
         * Auto-mirrored back arrow, so it points the other way in right-to-left layouts.
         */
        internal val lambda_9: @Composable () -> Unit = {
            Icon(
                Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.back)
            )
        }

        /**
         * Auto-mirrored help icon with the localized help string as its description.
         */
        internal val lambda_10: @Composable () -> Unit = {
            Icon(
                Icons.AutoMirrored.Filled.HelpOutline,
                contentDescription = stringResource(R.string.help)
            )
        }
    }
}
