/*
 * A casting screen for one title. DlnaV2 creates three view models keyed by source and id: detail,
 * playback, and casting, the last one built on the playback model. It wires their flows into a
 * header, a control panel, an episode grid and a device dialog. When the detail loads, a
 * LaunchedEffect hands it to the playback model. The panel reads the casting state directly and
 * through derived values. The top-level functions further down each make one view-model or
 * navigation call and return Unit. When the casting model reports isLocal, only an error page is
 * shown under the header.
 */
package com.tortaza.easybangumi4.v2.ui.dlna

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cast
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.LinkOff
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.LocalNavController
import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo
import com.tortaza.easybangumi4.cartoon.entity.PlayLineWrapper
import com.tortaza.easybangumi4.cartoon.entity.playLineWrapper
import com.tortaza.easybangumi4.plugin.api.entity.CartoonSummary
import com.tortaza.easybangumi4.plugin.api.entity.Episode
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonPlayViewModel
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.DetailedViewModel
import com.tortaza.easybangumi4.ui.common.ErrorPage
import com.tortaza.easybangumi4.ui.common.LoadingPage
import com.tortaza.easybangumi4.ui.common.composeWith
import com.tortaza.easybangumi4.ui.dlna.DlnaActionWrapper
import com.tortaza.easybangumi4.ui.dlna.DlnaPageAction
import com.tortaza.easybangumi4.ui.dlna.DlnaPlayingAction
import com.tortaza.easybangumi4.ui.dlna.DlnaPlayingViewModel
import com.tortaza.easybangumi4.ui.dlna.DlnaStateAction
import androidx.navigation.NavHostController
import com.tortaza.easybangumi4.v2.theme.V2Theme
import com.tortaza.easybangumi4.v2.theme.V2Tokens
import com.tortaza.easybangumi4.v2.ui.component.V2SecondaryHeader
import org.cybergarage.upnp.Device
import com.tortaza.easybangumi4.v2.ui.dlna.`ComposableSingletons$DlnaV2Kt` as Pieces

/**
 * Casting title [id] of [source] to a DLNA renderer: the renderer chosen (the choice lists those
 * found and refreshes), its state and controls (play or pause, stop, change device, release), and
 * the title's lines and episodes to cast another. Starts at the episode and position [enterData] says.
 */
@Composable
fun DlnaV2(id: String, source: String, enterData: CartoonPlayViewModel.EnterData?) {
    // This key scopes all three view models to one title. Source "s" and id "7", for example, give
    // "s/7". Reopening the same title reuses its models from the store, while another title gets
    // fresh ones.
    val key = "$source/$id"
    val detailedVM = viewModel(key = "dlna-detailed:$key") { DetailedViewModel(CartoonSummary(id, source)) }
    // enterData is read only when this model is first created. A later call for the same key with
    // other enterData gets the existing model unchanged.
    val playVM = viewModel(key = "dlna-play:$key") { CartoonPlayViewModel(enterData) }
    // Built from playVM, so playVM must exist first. Both share the same title key.
    val dlnaVM = viewModel(key = "dlna:$key") { DlnaPlayingViewModel(playVM, source) }
    val detailState by detailedVM.detailFlow.collectAsState()
    val playState by playVM.curPlayStateFlow.collectAsState()
    // The casting state is kept as a State object, and also read through a delegate, so the
    // control panel can derive values from the State itself.
    val dlnaStateValue = dlnaVM.playingState.collectAsState()
    val dlnaState by dlnaStateValue
    val nav = LocalNavController.current
    // Keyed on cartoonInfo, so this runs again only when a different info value arrives. It does
    // nothing while the info is null, so the playback model is told once per loaded detail.
    LaunchedEffect(detailState.cartoonInfo) {
        detailState.cartoonInfo?.let { playVM.onDetailLoaded(it, it.playLineWrapper) }
    }
    // Remembered per dlnaVM, so the effect below and the refresh button each keep one handler
    // object across recompositions.
    val onDispose = remember(dlnaVM) { DlnaV2StateLambda(dlnaVM, 1) }
    // Keyed on dlnaVM. Its dispose step runs when the screen leaves composition or when the
    // casting model changes.
    DisposableEffect(dlnaVM) { onDispose.invoke(this) as DisposableEffectResult }
    val refresh = remember(dlnaVM) { DlnaV2ActionLambda(dlnaVM, 1) }

    Column(Modifier.fillMaxSize().background(V2Tokens.warmBackground)) {
        V2SecondaryHeader(stringResource(R.string.screen_cast), onBack = DlnaPageAction(nav, 0)::invoke) {
            // The refresh action appears only when casting is not local, matching the early return
            // below.
            if (!dlnaVM.isLocal) {
                val label = stringResource(R.string.refresh)
                IconButton(onClick = { refresh.invoke() }) { Icon(Icons.Filled.Refresh, label) }
            }
        }
        // return@Column leaves only the Column's content. The panel and episodes are skipped, but
        // the device dialog after the Column still appears when requested.
        if (dlnaVM.isLocal) {
            ErrorPage(Modifier.fillMaxSize(), msg = dlnaState.errorMsg)
            return@Column
        }
        DlnaControlPanel(dlnaVM, dlnaStateValue)
        val info = detailState.cartoonInfo
        // Loading takes precedence over error. A finished load with no info counts as an error, so
        // DlnaEpisodes always receives a non-null info.
        when {
            detailState.isLoading -> LoadingPage(Modifier.fillMaxSize())
            detailState.isError || info == null -> ErrorPage(
                Modifier.fillMaxSize(),
                msg = detailState.errorMsg.ifBlank { "加载详情失败" },
                clickEnable = true,
                retry = DlnaPageAction(detailedVM, 1)::invoke,
            )
            else -> DlnaEpisodes(detailedVM, playVM, info, playState)
        }
    }
    // Only a true value adds the dialog to composition. It closes by turning the flag false again.
    val showDialog by dlnaVM.showDeviceDialog.collectAsState()
    if (showDialog) DlnaDeviceDialog(dlnaVM)
}

/** The renderer, what it does and its controls; the resolution's or the renderer's failure with its remedy. */
@Composable
private fun DlnaControlPanel(dlnaVM: DlnaPlayingViewModel, stateValue: State<DlnaPlayingViewModel.DlnaPlayingState>) {
    // Read once here, so this panel recomposes whenever any part of the casting state changes.
    val state = stateValue.value
    val stop = remember(dlnaVM) { DlnaV2ActionLambda(dlnaVM, 2) }
    val toggle = remember(dlnaVM) { DlnaV2ActionLambda(dlnaVM, 3) }
    val release = remember(dlnaVM) { DlnaV2ActionLambda(dlnaVM, 5) }
    // Each derivedStateOf is remembered per State object, so the derivation is set up once. The
    // casts expect a Boolean here and a String below.
    val playing = remember(stateValue) { derivedStateOf(DlnaStateAction(stateValue, 0)) }.value as Boolean
    val transport = remember(stateValue) { derivedStateOf(DlnaStateAction(stateValue, 1)) }.value as String
    Column(
        Modifier.fillMaxWidth().padding(horizontal = V2Tokens.screenHorizontalPadding, vertical = 8.dp)
            .background(V2Tokens.surface, RoundedCornerShape(12.dp)).padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Filled.Cast, null, tint = V2Theme.colors.accent)
            // With no device chosen, the unselected-device label is shown instead of a name.
            Text(
                state.device?.friendlyName ?: stringResource(R.string.unselected_device),
                Modifier.weight(1f).padding(horizontal = 8.dp),
                color = V2Tokens.textPrimary,
                fontWeight = FontWeight.SemiBold,
            )
            Text(transport, color = V2Tokens.textSecondary, fontSize = 13.sp)
        }
        when {
            // Only the first matching case is shown: resolving, then a resolve error with a button
            // that resolves again, then a cast error with retry. With none of them, nothing is
            // drawn here.
            state.isLoading -> Text("正在解析播放地址…", color = V2Tokens.textSecondary, fontSize = 13.sp)
            state.isError -> Row(verticalAlignment = Alignment.CenterVertically) {
                Text(state.errorMsg, Modifier.weight(1f), color = V2Tokens.error, fontSize = 13.sp)
                TextButton(onClick = DlnaPlayingAction(dlnaVM, 1)::invoke, content = Pieces.lambda_6)
            }
            // A cast error is shown only when there is no loading or resolve error.
            state.castError != null -> Row(verticalAlignment = Alignment.CenterVertically) {
                Text(state.castError, Modifier.weight(1f), color = V2Tokens.error, fontSize = 13.sp)
                TextButton(onClick = dlnaVM::retry, content = Pieces.lambda_5)
            }
        }
        // The four buttons each take weight 1f, so they share the row width equally.
        Row(Modifier.fillMaxWidth()) {
            // The icon and label show the action a tap would take: pause while playing, play
            // otherwise.
            DlnaActionButton(
                if (playing) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                stringResource(if (playing) R.string.pause else R.string.play),
                onClick = DlnaActionWrapper(1, toggle)::invoke,
            )
            DlnaActionButton(Icons.Filled.Stop, stringResource(R.string.stop), onClick = DlnaActionWrapper(4, stop)::invoke)
            DlnaActionButton(Icons.Filled.Cast, stringResource(R.string.change_device), onClick = DlnaActionWrapper(0, DlnaPlayingAction(dlnaVM, 0))::invoke)
            DlnaActionButton(Icons.Filled.LinkOff, "断开投屏", onClick = DlnaActionWrapper(3, release)::invoke)
        }
    }
}

/**
 * Maps the known transport state names to fixed labels. isCasting overrides all of them, and an
 * unknown state is shown as its raw name.
 */
private fun transportLabel(state: DlnaPlayingViewModel.DlnaPlayingState): String = when {
    state.isCasting -> "投屏中…"
    state.transportState == "PLAYING" -> "播放中"
    state.transportState == "PAUSED_PLAYBACK" -> "已暂停"
    state.transportState == "STOPPED" -> "已停止"
    state.transportState == "TRANSITIONING" -> "缓冲中"
    else -> state.transportState
}

/**
 * The function is a RowScope extension because weight(1f) needs a Row. tint colours both the icon
 * and the label.
 */
@Composable
fun RowScope.DlnaActionButton(icon: ImageVector, title: String, tint: Color = V2Tokens.textPrimary, onClick: () -> Unit) {
    TextButton(onClick = onClick, modifier = Modifier.weight(1f)) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Icon(icon, null, Modifier.size(22.dp), tint = tint)
            Text(title, color = tint, fontSize = 11.sp, maxLines = 1)
        }
    }
}

/** The title, its favourite switch, its lines and the episodes of the shown line. */
@Composable
private fun DlnaEpisodes(
    detailedVM: DetailedViewModel,
    playVM: CartoonPlayViewModel,
    info: CartoonInfo,
    playState: CartoonPlayViewModel.CartoonPlayState?,
) {
    val lines = info.playLineWrapper
    // lineIndex may fall outside lines. getOrNull below then leaves the grid without episodes
    // instead of failing.
    val lineIndex = playVM.resolveSelectedLineIndex(lines)
    val onEpisode = remember(playVM, info) { DlnaV2PlayLambda(playVM, info, 0) }
    val onStar = remember(detailedVM, info) { DlnaV2PlayLambda(detailedVM, info, 1) }
    val onLine = remember(playVM) { DlnaV2StateLambda(playVM, 0) }
    // A starTime above 0 means starred, and a tap asks for the opposite state.
    val isStar = info.starTime > 0
    // Adaptive(96dp) fits as many columns as the width allows, each at least 96dp. For example,
    // 320dp with 8dp spacing gives 3 columns, since 3×96 + 2×8 = 304.
    LazyVerticalGrid(
        GridCells.Adaptive(96.dp),
        Modifier.fillMaxSize(),
        contentPadding = androidx.compose.foundation.layout.PaddingValues(V2Tokens.screenHorizontalPadding),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Spans all columns, so the title row sits alone at the top. The line row below does the
        // same.
        item(span = { gridItemSpan(this) }) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(info.name, Modifier.weight(1f), color = V2Tokens.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
                IconButton(onClick = { onStar.invoke(info.source, !isStar) }) {
                    Icon(
                        if (isStar) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
                        stringResource(R.string.star),
                        tint = V2Theme.colors.accent,
                    )
                }
            }
        }
        item(span = { gridItemSpan(this) }) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Line chips sit in a plain Row, and the chip whose index equals lineIndex is
                // marked.
                lines.forEachIndexed { index, line ->
                    DlnaChip(line.playLine.label, index == lineIndex) { onLine.invoke(index) }
                }
            }
        }
        val line = lines.getOrNull(lineIndex)
        if (line != null) {
            // Episodes are keyed by id. Ids must be unique within a line, as the lazy grid
            // requires.
            items(line.sortedEpisode, key = { it.id }) { episode ->
                val playing = playState?.episode?.id == episode.id && playState.playLine.playLine.id == line.playLine.id
                // Highlighting needs both the episode id and the line id to match the play state.
                // The same episode id on another line stays plain, and a null playState highlights
                // nothing.
                DlnaChip(episode.label, playing, Modifier.fillMaxWidth()) { onEpisode.invoke(line, episode) }
            }
        }
    }
}

@Composable
private fun DlnaChip(label: String, selected: Boolean, modifier: Modifier = Modifier, onClick: () -> Unit) {
    // The caller's modifier comes first, so fillMaxWidth stretches an episode chip across its
    // cell. The background comes before clickable, so the ripple covers the coloured chip.
    Text(
        label,
        modifier
            .background(if (selected) V2Theme.colors.accentContainer else V2Tokens.surface, RoundedCornerShape(8.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        color = if (selected) V2Theme.colors.accent else V2Tokens.textPrimary,
        fontSize = 13.sp,
        maxLines = 1,
    )
}

/** The renderer choice: the prompt with its indicator, the renderers found, cancel. */
@Composable
private fun DlnaDeviceDialog(dlnaVM: DlnaPlayingViewModel) {
    val devices by dlnaVM.devices.collectAsState()
    val cancel = remember(dlnaVM) { DlnaV2ActionLambda(dlnaVM, 0) }
    val dismiss = remember(dlnaVM) { DlnaV2ActionLambda(dlnaVM, 4) }
    // A back press or a tap outside the dialog also closes it, through the dismiss handler.
    AlertDialog(
        onDismissRequest = { dismiss.invoke() },
        title = Pieces.lambda_4,
        text = {
            Column {
                // Each row selects its device directly on the casting model. An empty list leaves
                // the body blank, with only refresh and cancel offered.
                devices.forEach { device -> DlnaDeviceItem(device.friendlyName) { dlnaVM.selectDevice(device) } }
            }
        },
        confirmButton = {
            val label = stringResource(R.string.refresh)
            TextButton(onClick = DlnaPlayingAction(dlnaVM, 5)::invoke) { Text(label, color = V2Theme.colors.accent) }
        },
        dismissButton = { TextButton(onClick = { cancel.invoke() }, content = Pieces.lambda_3) },
    )
}

@Composable
fun DlnaDeviceItem(name: String, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(Icons.Filled.Cast, null, Modifier.size(20.dp), tint = V2Tokens.textSecondary)
        Text(name, Modifier.padding(start = 12.dp), color = V2Tokens.textPrimary)
    }
}

// Handlers

/** Closes the renderer choice from its cancel button. */
fun navigateBack(model: DlnaPlayingViewModel): Unit? {
    // Makes the same call as dismiss below: both only close the dialog.
    model.dismissDeviceDialog()
    return Unit
}

fun refreshDevices(model: DlnaPlayingViewModel): Unit? {
    model.refreshDevices()
    return Unit
}

fun stopCasting(model: DlnaPlayingViewModel): Unit? {
    model.stop()
    return Unit
}

fun togglePlay(model: DlnaPlayingViewModel): Unit? {
    model.togglePlay()
    return Unit
}

fun dismiss(model: DlnaPlayingViewModel): Unit? {
    model.dismissDeviceDialog()
    return Unit
}

fun releaseCast(model: DlnaPlayingViewModel): Unit? {
    model.release()
    return Unit
}

/**
 * Hands the info, line and episode to changePlay and returns Unit for the caller.
 */
fun playEpisode(playVM: CartoonPlayViewModel, info: CartoonInfo, line: PlayLineWrapper, episode: Episode): Unit? {
    playVM.changePlay(info, line, episode)
    return Unit
}

fun onStarChange(detailedVM: DetailedViewModel, info: CartoonInfo, source: String, isStar: Boolean): Unit? {
    // Sets the star flag of info to isStar.
    detailedVM.setCartoonStar(isStar, info)
    return Unit
}

/** Shows line [index] of the playing title in the episode grid. */
fun selectPlayLine(playVM: CartoonPlayViewModel, index: Int): Unit? {
    // Lines come from the current play state, not from the info shown in the grid. With no play
    // state or no info there, the tap does nothing.
    val lines = playVM.curPlayStateFlow.value?.cartoonInfo?.playLineWrapper ?: return Unit
    playVM.selectLine(lines, index)
    return Unit
}

/** Leaving the screen stops following the renderer; what it plays goes on. */
fun disposePlayer(model: DlnaPlayingViewModel, scope: DisposableEffectScope): DisposableEffectResult =
    scope.onDispose { model.release() }

/** A header row of the episode grid spans the whole line. */
fun gridItemSpan(scope: LazyGridItemSpanScope): GridItemSpan = GridItemSpan(scope.maxLineSpan)

/** A button of the legacy page's controls runs its action (ui.dlna.DlnaActionWrapper). */
fun runActionFirst(action: () -> Any?): Unit? {
    // Runs the action and drops its result. The next four functions run the same way.
    action.invoke()
    return Unit
}

fun runActionSecond(action: () -> Any?): Unit? = runActionFirst(action)

fun runActionThird(action: () -> Any?): Unit? = runActionFirst(action)

fun runActionFourth(action: () -> Any?): Unit? = runActionFirst(action)

fun runActionFifth(action: () -> Any?): Unit? = runActionFirst(action)

fun onNavigation(nav: NavHostController): Unit? {
    // popBackStack does nothing when there is no entry below to return to.
    nav.popBackStack()
    return Unit
}

/** The detail loads again after its failure. */
fun detailedAction(detailedVM: DetailedViewModel): Unit? {
    // Loads the detail again; the page leaves the error view once the detail state changes.
    detailedVM.detailedDetail()
    return Unit
}

/** The renderer choice opens. */
fun onPlayingPageAction(model: DlnaPlayingViewModel): Unit? {
    model.openDeviceDialog()
    return Unit
}

/** The episode's media resolves again. */
fun playingActionFirst(model: DlnaPlayingViewModel): Unit? {
    model.resolve()
    return Unit
}

/**
 * The second and third variants both toggle play, the fourth stops and the fifth refreshes the
 * device list.
 */
fun playingActionSecond(model: DlnaPlayingViewModel): Unit? = togglePlay(model)

fun playingActionThird(model: DlnaPlayingViewModel): Unit? = togglePlay(model)

fun playingActionFourth(model: DlnaPlayingViewModel): Unit? = stopCasting(model)

fun playingActionFifth(model: DlnaPlayingViewModel): Unit? = refreshDevices(model)

/** Whether the renderer plays (a derived state of the casting state). */
fun firstStateAction(state: State<DlnaPlayingViewModel.DlnaPlayingState>): Any = state.value.transportState == "PLAYING"

/** What the renderer does, in words. */
fun secondStateAction(state: State<DlnaPlayingViewModel.DlnaPlayingState>): Any = transportLabel(state.value)

// Restarts for hand-lowered callers

fun dlnaV2Recompose(
    id: String,
    source: String,
    enterData: CartoonPlayViewModel.EnterData?,
    changed: Int,
    defaults: Int,
    composer: Composer,
    force: Int,
): Unit? {
    // changed gets its lowest bit set before composeWith runs DlnaV2 again with the same
    // arguments.
    composeWith(composer, changed or 1) { DlnaV2(id, source, enterData) }
    return Unit
}

fun recomposeDlnaDeviceItem(name: String, onClick: () -> Any?, changed: Int, composer: Composer, force: Int): Unit? {
    // The callback is wrapped so its result is dropped before it reaches DlnaDeviceItem.
    composeWith(composer, changed or 1) { DlnaDeviceItem(name) { onClick() } }
    return Unit
}
