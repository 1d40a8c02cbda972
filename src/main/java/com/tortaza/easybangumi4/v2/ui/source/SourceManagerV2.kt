package com.tortaza.easybangumi4.v2.ui.source

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.IconButton
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.LocalNavController
import com.tortaza.easybangumi4.ui.source_manage.repository.RepositoryScreenAction
import com.tortaza.easybangumi4.v2.theme.V2Theme
import com.tortaza.easybangumi4.v2.theme.V2Tokens
import com.tortaza.easybangumi4.v2.ui.component.V2SecondaryHeader
import kotlinx.coroutines.launch

/**
 * The source manager: the installed sources and the repositories' sources, as two tabs
 * ([defIndex] picks the first shown; -1 is the installed tab). The header's add button opens the
 * repository manage dialog.
 */
@Composable
fun SourceManagerV2(defIndex: Int = 0) {
    val nav = LocalNavController.current
    val pagerState = rememberPagerState(initialPage = defIndex.coerceIn(0, 1)) { 2 }
    val scope = rememberCoroutineScope()
    val showManage = remember { mutableStateOf(false) }
    val onAdd = remember { SourceStateThunk(showManage, 1) }
    Column(modifier = Modifier.fillMaxSize().background(V2Tokens.warmBackground)) {
        V2SecondaryHeader(
            stringResource(R.string.source_manage),
            onBack = { RepositoryScreenAction(nav, 2).invoke() },
            actions = {
                if (pagerState.currentPage == 0) {
                    IconButton(onClick = { SourceThunk(0).invoke() }, content = ComposableSingletonsSourceManagerV2Kt.lambda_1)
                } else {
                    IconButton(onClick = { onAdd.invoke() }, content = ComposableSingletonsSourceManagerV2Kt.lambda_2)
                }
            },
        )
        TabRow(
            selectedTabIndex = pagerState.currentPage,
            containerColor = V2Tokens.warmBackground,
            contentColor = V2Tokens.textPrimary,
            indicator = { positions ->
                TabRowDefaults.SecondaryIndicator(
                    Modifier.tabIndicatorOffset(positions[pagerState.currentPage]),
                    color = V2Theme.colors.accent,
                )
            },
        ) {
            for (page in 0 until 2) {
                val selected = pagerState.currentPage == page
                Tab(
                    selected = selected,
                    onClick = { scope.launch { pagerState.animateScrollToPage(page) } },
                    modifier = Modifier.padding(vertical = 10.dp),
                ) {
                    ComposableSingletonsSourceManagerV2Kt.lambda_3(this, page, selected)
                }
            }
        }
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxWidth().weight(1f),
            key = { SourceMapper(3).invoke(it) as Any },
        ) { page ->
            ComposableSingletonsSourceManagerV2Kt.lambda_4(this, page)
        }
    }
    if (showManage.value) {
        RepositoryManageDialogV2(onDismiss = { SourceStateThunk(showManage, 5).invoke() })
    }
}

/** The sort hint's button: the list is ordered by dragging, so a tap does nothing. */
fun emptyAction(): Unit? = Unit

/** The pager's key of a page. */
fun pageKey(page: Int): Any = page

/** The add button: opens the repository manage dialog. */
fun openManageDialog(state: MutableState<Boolean>): Unit? {
    state.value = true
    return Unit
}

fun closeManageDialog(state: MutableState<Boolean>): Unit? {
    state.value = false
    return Unit
}

fun showDialog(state: MutableState<Boolean>): Unit? = openManageDialog(state)

fun dismissDialog(state: MutableState<Boolean>): Unit? = closeManageDialog(state)

/** The header's back. */
fun navigateUp(nav: NavHostController): Unit? {
    nav.popBackStack()
    return Unit
}
