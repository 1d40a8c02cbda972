package com.tortaza.easybangumi4.ui.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.SelectAll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tortaza.easy_i18n.R

/** The top bar while items are selected: the count, leave, select all and invert the selection. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelectionTopAppBar(
    selectionCount: Int,
    onExit: () -> Unit,
    onSelectAll: () -> Unit,
    onSelectInvert: () -> Unit,
    actions: @Composable RowScope.() -> Unit = {},
) {
    TopAppBar(
        title = { Text(selectionCount.toString()) },
        navigationIcon = {
            IconButton(onClick = onExit) { Icon(Icons.Filled.Close, stringResource(R.string.close)) }
        },
        actions = {
            IconButton(onClick = onSelectAll) { Icon(Icons.Filled.SelectAll, stringResource(R.string.select_all)) }
            IconButton(onClick = onSelectInvert) { ComposableSingletons.SelectionTopAppBarKt.lambda_3() }
            actions()
        },
    )
}
