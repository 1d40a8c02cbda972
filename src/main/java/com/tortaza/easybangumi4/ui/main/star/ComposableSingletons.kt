/*
 * Holds fixed composable lambdas that draw the star page's button labels, tab titles, empty grid
 * item, search placeholder and icons. Since they are vals of an object, each is created once, and
 * the same instance can be passed as a slot argument across recompositions. None of them holds
 * state. Text is resolved through stringResource during composition, so it follows the current
 * locale. Icons pass a localized string as their content description.
 */
package com.tortaza.easybangumi4.ui.main.star

import actions.deleteIcon
import actions.searchIcon
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.i1_2
import androidx.compose.foundation.layout.t_2
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.ui.common.EmptyPage
import controls.clearIcon
import controls.filterIcon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.SwapHoriz
import androidx.compose.material.icons.filled.Update

// Shared composable lambdas used by the star page.
object `ComposableSingletons$StarKt` {

    /**
     * The RowScope receiver lets this label fill row-based slots, such as a button's content;
     * lambda_2 is the matching cancel label.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.confirm))
    }

    internal val lambda_2: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.cancel))
    }

    internal val lambda_3: @Composable () -> Unit = {
        Text(stringResource(R.string.no_tag))
    }

    internal val lambda_4: @Composable () -> Unit = {
        Text(stringResource(R.string.click_to_manage_tag))
    }

    internal val lambda_5: @Composable () -> Unit = {
        Text(stringResource(R.string.change_tag))
    }

    internal val lambda_6: @Composable () -> Unit = {
        Text(stringResource(R.string.choose_source_to_migrate))
    }

    internal val lambda_7: @Composable () -> Unit = {
        Text(stringResource(R.string.tag_custom))
    }

    // Tab title: the first tab is the filter, every other tab is the sort.
    internal val lambda_8: @Composable t_2.(Int, Boolean) -> Unit = { type, isSelect ->
        val title = if (type == 0) stringResource(R.string.filter) else stringResource(R.string.sort)
        Text(title)
    }

    /**
     * The LazyGridItemScope receiver lets this fill a lazy grid item; EmptyPage gets the modifier
     * that i1_2.f builds from Modifier and 256f.
     */
    internal val lambda_9: @Composable LazyGridItemScope.() -> Unit = {
        EmptyPage(i1_2.f(Modifier, 256f))
    }

    /**
     * The second Icon argument is the content description that accessibility services read; here
     * it reuses the change_tag text.
     */
    internal val lambda_10: @Composable () -> Unit = {
        Icon(Icons.Filled.Info, stringResource(R.string.change_tag))
    }

    internal val lambda_11: @Composable () -> Unit = {
        Icon(Icons.Filled.Update, stringResource(R.string.update))
    }

    internal val lambda_12: @Composable () -> Unit = {
        Icon(Icons.Filled.SwapHoriz, stringResource(R.string.migrating))
    }

    internal val lambda_13: @Composable () -> Unit = {
        Icon(filterIcon(), stringResource(R.string.filter_with_is_up))
    }

    internal val lambda_14: @Composable () -> Unit = {
        Icon(deleteIcon(), stringResource(R.string.delete))
    }

    /**
     * The placeholder takes its text style from the current MaterialTheme typography, so it
     * changes with the theme.
     */
    internal val lambda_15: @Composable () -> Unit = {
        val textStyle = MaterialTheme.typography.g
        Text(stringResource(R.string.please_input_keyword_to_search), style = textStyle)
    }

    internal val lambda_16: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.back))
    }

    internal val lambda_17: @Composable () -> Unit = {
        Icon(searchIcon(), stringResource(R.string.search))
    }

    /**
     * Same icon and description as lambda_11, but a separate instance, so editing one leaves the
     * other unchanged.
     */
    internal val lambda_18: @Composable () -> Unit = {
        Icon(Icons.Filled.Update, stringResource(R.string.update))
    }

    internal val lambda_19: @Composable () -> Unit = {
        Icon(clearIcon(), stringResource(R.string.clear))
    }
}
