package com.tortaza.easybangumi4.v2.ui.source

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.LocalNavController
import com.tortaza.easybangumi4.plugin.source.ConfigSource
import com.tortaza.easybangumi4.ui.common.composeWith
import com.tortaza.easybangumi4.ui.source_manage.source.SourceViewModel
import com.tortaza.easybangumi4.v2.navigation.V2Routes
import com.tortaza.easybangumi4.v2.theme.V2Theme
import com.tortaza.easybangumi4.v2.theme.V2Tokens
import androidx.compose.ui.res.stringResource
import org.burnoutcrew.reorderable.ItemPosition
import org.burnoutcrew.reorderable.ReorderableItem
import org.burnoutcrew.reorderable.ReorderableLazyListState
import org.burnoutcrew.reorderable.detectReorderAfterLongPress
import org.burnoutcrew.reorderable.rememberReorderableLazyListState
import org.burnoutcrew.reorderable.reorderable

/**
 * The installed sources in their order: a long press drags one to a new place, the switch turns
 * it on or off, a tap opens its config.
 */
@Composable
fun InstalledSourcesV2() {
    val vm: SourceViewModel = viewModel { SourceViewModel() }
    val nav = LocalNavController.current
    val sources by vm.sources.collectAsState()
    val state = rememberReorderableLazyListState(
        onMove = { from, to -> SourceReorderCallback(vm, 0).invoke(from, to) },
        onDragEnd = { from, to -> SourceReorderCallback(vm, 1).invoke(from, to) },
    )
    val list = sources
    when {
        list == null -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text(stringResource(R.string.source_loading), color = V2Tokens.textSecondary)
        }
        list.isEmpty() -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text(stringResource(R.string.no_source), color = V2Tokens.textSecondary)
        }
        else -> LazyColumn(
            state = state.listState,
            modifier = Modifier.fillMaxSize().reorderable(state),
        ) {
            sourceItems(vm, state, list, nav, this)
        }
    }
}

internal fun sourceItems(
    vm: SourceViewModel,
    state: ReorderableLazyListState,
    list: List<ConfigSource>,
    nav: NavHostController,
    scope: LazyListScope,
) {
    scope.items(list, key = { sourceKey(it) }) { item ->
        // The LazyItemScope form of ReorderableItem animates with an API Compose no longer has; this
        // form moves the dragged row the same way.
        ReorderableItem(state, key = sourceKey(item), defaultDraggingModifier = Modifier) { dragging ->
            InstalledSourceItem(
                item,
                dragging,
                item.config.enable,
                { enable -> vm.enable(item, enable) },
                { nav.navigate(V2Routes.sourceConfig(java.net.URLEncoder.encode(item.key, "UTF-8"))) },
                Modifier.detectReorderAfterLongPress(state),
            )
        }
    }
}

@Composable
private fun InstalledSourceItem(
    item: ConfigSource,
    dragging: Boolean,
    enable: Boolean,
    onEnableChange: (Boolean) -> Unit,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(if (dragging) V2Theme.colors.surface2 else V2Tokens.warmBackground)
            .clickable(onClick = onClick)
            .padding(horizontal = V2Tokens.screenHorizontalPadding, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(item.source.label, color = V2Tokens.textPrimary, fontSize = 15.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
            Text(
                "${item.key} · ${item.source.version}",
                color = V2Tokens.textSecondary,
                fontSize = 12.sp,
                maxLines = 1,
            )
        }
        Switch(
            checked = enable,
            onCheckedChange = onEnableChange,
            colors = SwitchDefaults.colors(checkedTrackColor = V2Theme.colors.accent),
        )
    }
}

fun sourceKey(source: ConfigSource): Any = source.key

fun onMove(vm: SourceViewModel, from: ItemPosition, to: ItemPosition): Unit? {
    vm.onMove(from.index, to.index)
    return Unit
}

fun onDragEnd(vm: SourceViewModel, from: Int, to: Int): Unit? {
    vm.onDragEnd()
    return Unit
}

/** Restart of [InstalledSourcesV2] for a composer passed by hand. */
fun recomposeInstalledSources(value: Int, composer: Composer, changed: Int): Unit? {
    composeWith(composer, changed or 1) { InstalledSourcesV2() }
    return Unit
}
