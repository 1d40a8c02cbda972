/*
 * Draws the Material 3 top bar shown during a multi-selection. The title is the selected count,
 * the navigation icon leaves selection mode, and the actions select all, invert the selection,
 * then add the caller's own actions after them. Each callback is wrapped once in a remembered
 * action object. The three top-level invoke functions run a callback, drop its result and return
 * Unit.
 */
@file:JvmName("SelectionTopAppBarKt")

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
import androidx.compose.runtime.remember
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
    // remember is keyed on onExit, so a new lambda from the caller rebuilds the wrapper, and an
    // unchanged one keeps it across recompositions; the next two lines follow the same rule.
    val exit = remember(onExit) { DialogActionThunk(6, { onExit() }) }
    val selectAll = remember(onSelectAll) { DialogActionThunk(7, { onSelectAll() }) }
    val selectInvert = remember(onSelectInvert) { DialogActionThunk(8, { onSelectInvert() }) }
    // The title is the count as plain digits, so 3 selected shows "3". Nothing here hides the bar
    // at zero.
    TopAppBar(
        title = { Text(selectionCount.toString()) },
        navigationIcon = {
            IconButton(onClick = { exit() }) { Icon(Icons.Filled.Close, stringResource(R.string.close)) }
        },
        actions = {
            IconButton(onClick = { selectAll() }) { Icon(Icons.Filled.SelectAll, stringResource(R.string.select_all)) }
            IconButton(onClick = { selectInvert() }) { ComposableSingletons.SelectionTopAppBarKt.lambda_3() }
            actions()
        },
    )
}

/** Leave the selection. */
@JvmName("invokeClick")
fun invokeExitClick(onExit: () -> Any?): Unit? {
    // The callback's own result is discarded, and the caller always gets Unit, never null, despite
    // the nullable return type.
    onExit()
    return Unit
}

/** Select all. */
fun invokeLeadingAction(onSelectAll: () -> Any?): Unit? {
    onSelectAll()
    return Unit
}

/** Invert the selection. */
fun invokeTrailingAction(onSelectInvert: () -> Any?): Unit? {
    onSelectInvert()
    return Unit
}
