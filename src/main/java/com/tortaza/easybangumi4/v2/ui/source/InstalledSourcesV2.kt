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
import com.tortaza.easybangumi4.plugin.source.bundle.SourceBundle
import com.tortaza.easybangumi4.ui.common.composeWith
import com.tortaza.easybangumi4.ui.source_manage.source.SourceEmptyContentProvider
import com.tortaza.easybangumi4.ui.source_manage.source.SourceItemAction
import com.tortaza.easybangumi4.ui.source_manage.source.SourceItemToggleHandler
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
        @Suppress("UNCHECKED_CAST")
        list.isEmpty() -> (SourceEmptyContentProvider().invoke() as @Composable () -> Unit)()
        else -> {
            val bundle = remember(list) { SourceBundle(list) }
            @Suppress("UNCHECKED_CAST")
            LazyColumn(
                state = state.listState,
                modifier = Modifier.fillMaxSize().reorderable(state),
                content = SourceDialogRenderer(vm, state, bundle, nav, 1) as LazyListScope.() -> Unit,
            )
        }
    }
}

/** The sources of [bundle] in their order, each draggable, with its switch and its config on a tap. */
fun sourceItems(
    vm: SourceViewModel,
    state: ReorderableLazyListState,
    bundle: SourceBundle,
    nav: NavHostController,
    scope: LazyListScope,
): Unit? {
    val onEnable = object : (Any?, Any?) -> Any? {
        override fun invoke(source: Any?, enable: Any?): Any = vm.enable(source as ConfigSource, enable as Boolean)
    }
    val onClick = object : (Any?) -> Any? {
        override fun invoke(source: Any?): Any? =
            nav.navigate(V2Routes.sourceConfig(java.net.URLEncoder.encode((source as ConfigSource).key, "UTF-8")))
    }
    @Suppress("UNCHECKED_CAST")
    scope.items(bundle.configSources(), key = SourceMapper(1) as (ConfigSource) -> Any) { item ->
        // The LazyItemScope form of ReorderableItem animates with an API Compose no longer has; this
        // form moves the dragged row the same way.
        ReorderableItem(state, key = sourceKey(item), defaultDraggingModifier = Modifier) { dragging ->
            InstalledSourceItem(
                item,
                dragging,
                item.config.enable,
                SourceItemToggleHandler(onEnable, item, 1) as (Boolean) -> Unit,
                SourceItemAction(onClick, item, 1) as () -> Unit,
                Modifier.detectReorderAfterLongPress(state),
            )
        }
    }
    return Unit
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

/** What the installed tab shows when no source is installed. */
fun getContent(): @Composable () -> Unit = {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text(stringResource(R.string.no_source), color = V2Tokens.textSecondary)
    }
}

/** A row's switch turns its source on or off. */
fun onEnableChange(callback: (Any?, Any?) -> Any?, source: ConfigSource, enable: Boolean): Any? = callback.invoke(source, enable)

fun onCheckedChange(callback: (Any?, Any?) -> Any?, source: ConfigSource, enable: Boolean): Any? = callback.invoke(source, enable)

/** A tap on a row opens its source's config. */
fun onItemClick(callback: (Any?) -> Any?, source: ConfigSource): Any? = callback.invoke(source)

fun onSourceClick(callback: (Any?) -> Any?, source: ConfigSource): Any? = callback.invoke(source)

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
