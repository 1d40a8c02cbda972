package com.tortaza.easybangumi4.ui.search_migrate.migrate

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.ui.common.MoeDialogData
import com.tortaza.easybangumi4.utils.stringRes
import app.compat.util.BackIcon
import icons.HelpIcon
import app.util2.MiscUtils
import util.StartIcon
import util.stringResource

/**
 * Composable lambdas shared by the migrate screen.
 */
object ComposableSingletons {

    /**
     * Each lambda captures no state, so one shared instance serves every call site and
     * recomposition. Keep new entries free of captured values for the same reason.
     */
    object MigrateKt {
        internal val lambda_1: @Composable () -> Unit = {
            Icon(
                MiscUtils.deleteIcon,
                contentDescription = stringResource(R.string.delete)
            )
        }

        internal val lambda_2: @Composable () -> Unit = {
            Icon(
                StartIcon,
                contentDescription = stringResource(R.string.migrate_start)
            )
        }

        internal val lambda_3: @Composable () -> Unit = {
            Text(
                text = stringResource(R.string.migrate_start)
            )
        }

        /**
         * Renders the same icon and description as lambda_2, but it is a separate instance, so
         * editing one leaves the other unchanged.
         */
        internal val lambda_4: @Composable () -> Unit = {
            Icon(
                StartIcon,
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
         * The text does not depend on the passed MoeDialogData; every dialog shows the same
         * confirmation string.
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

        internal val lambda_9: @Composable () -> Unit = {
            Icon(
                BackIcon, contentDescription = stringResource(R.string.back)
            )
        }

        internal val lambda_10: @Composable () -> Unit = {
            Icon(
                HelpIcon,
                contentDescription = stringResource(R.string.help)
            )
        }
    }
}
