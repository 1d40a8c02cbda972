/*
 * Holds ready-made composable lambdas that draw the fixed labels and icons of the tag management
 * screen, with each text looked up from the shared i18n string resources at composition time.
 * Because every lambda is a val in an object, it is built once, and the same instance is passed on
 * each recomposition. The lambdas typed on RowScope fit Row-based slots such as button content.
 */
package com.tortaza.easybangumi4.ui.tags

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.tortaza.easy_i18n.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.ui.res.stringResource
import androidx.compose.material.icons.filled.Delete

// Composable lambdas shared by the tag management screen.
internal object `ComposableSingletons$CartoonTagManageKt` {

    internal val lambda_1: @Composable () -> Unit = {
        Text(text = stringResource(R.string.tag_manage))
    }

    /**
     * The back arrow uses the auto-mirrored icon, so it flips in right-to-left layouts; screen
     * readers announce it with the close string.
     */
    internal val lambda_2: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(R.string.close)
        )
    }

    // Top bar actions slot, intentionally empty.
    internal val lambda_3: @Composable RowScope.() -> Unit = {
    }

    /**
     * The red tint marks deleting a tag as a destructive action.
     */
    internal val lambda_4: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Delete,
            contentDescription = stringResource(R.string.delete_tag),
            tint = Color.Red
        )
    }

    internal val lambda_5: @Composable () -> Unit = {
        Text(text = stringResource(R.string.new_tag))
    }

    internal val lambda_6: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Add,
            contentDescription = stringResource(R.string.new_tag)
        )
    }

    /**
     * Confirm and cancel texts appear twice, here and in lambda_10 and lambda_11, each pair
     * following a new-tag title, as separate instances.
     */
    internal val lambda_7: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.confirm))
    }

    internal val lambda_8: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.cancel))
    }

    internal val lambda_9: @Composable () -> Unit = {
        Text(text = stringResource(R.string.new_tag))
    }

    internal val lambda_10: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.confirm))
    }

    internal val lambda_11: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.cancel))
    }

    internal val lambda_12: @Composable () -> Unit = {
        Text(text = stringResource(R.string.rename_tag))
    }
}
