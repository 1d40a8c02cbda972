/*
 * Builds the playback page: the player on top and the title's detail below it, with their sheets
 * and dialogs. PlaybackDetailV2 creates five view models under keys made of source and id,
 * collects their flows and derives the bound media. Once the detail's CartoonInfo arrives it goes
 * to the play view model, and each new play state goes to the danmaku view model.
 * PlaybackDetailV2Content lays out the player box and, outside full screen, the detail list; the
 * list's CartoonPlayV2Detail owns its sheets, each shown while a Boolean state from
 * rememberProvided holds. The many small top-level functions at the end hold the steps the page's
 * handlers run: flip a state, run an action then close, build a key, or navigate.
 */
package com.tortaza.easybangumi4.v2.ui.playback

import android.app.Activity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.material3.LocalContentColor
import com.tortaza.easybangumi4.cartoon.story.bound.BoundMedia
import com.tortaza.easybangumi4.cartoon.story.bound.CartoonEpisodeBinding
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.ClipboardManager as ComposeClipboardManager
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import com.tortaza.easybangumi4.danmaku.DanmakuDisplayConfig
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cast
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.LocalNavController
import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo
import com.tortaza.easybangumi4.cartoon.entity.PlayLineWrapper
import com.tortaza.easybangumi4.cartoon.entity.playLineWrapper
import com.tortaza.easybangumi4.danmaku.DanmakuDisplayPreferences
import com.tortaza.easybangumi4.danmaku.DanmakuPlaybackState
import com.tortaza.easybangumi4.danmaku.DanmakuPlaybackViewModel
import com.tortaza.easybangumi4.navigationDlna
import com.tortaza.easybangumi4.navigationSearch
import com.tortaza.easybangumi4.player.mpv.MpvAnime4KStatus
import com.tortaza.easybangumi4.plugin.api.entity.CartoonSummary
import com.tortaza.easybangumi4.plugin.api.entity.Episode
import com.tortaza.easybangumi4.setting.SettingPreferences
import com.tortaza.easybangumi4.ui.cartoon_play.DfmDanmakuRenderer
import com.tortaza.easybangumi4.ui.cartoon_play.PlayerSettingsSection
import com.tortaza.easybangumi4.ui.cartoon_play.VideoNavigationGetter
import com.tortaza.easybangumi4.ui.cartoon_play.PlaybackActionLambda
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonPlayViewModel
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonPlayingViewModel
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.DetailedViewModel
import com.tortaza.easybangumi4.ui.common.EasyMutiSelectionDialog
import com.tortaza.easybangumi4.ui.cartoon_play.CartoonDownloadDialog
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonDownloadReqModel
import com.tortaza.easybangumi4.ui.common.EmptyPage
import com.tortaza.easybangumi4.ui.common.composeWith
import com.tortaza.easybangumi4.ui.common.moeSnackBar
import com.tortaza.easybangumi4.ui.common.proc.SortState
import com.tortaza.easybangumi4.v2.theme.V2Tokens
import com.tortaza.easybangumi4.v2.ui.history.HistoryPagingLambda
import com.tortaza.easybangumi4.v2.navigation.V2Routes
import com.tortaza.easybangumi4.v2.ui.sourcelab.SourceDiagnosticsScreen
import com.tortaza.inject.core.Inject
import kotlinx.coroutines.launch
import loli.ball.easyplayer2.ControlViewModel
import loli.ball.easyplayer2.EasyPlayerSurface

/** The labels and icons the page draws. */
private val singletons get() = `ComposableSingletons$PlaybackDetailV2Kt`

/** The state the page's provider [kind] makes first (ProviderFunction0Switch). */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun <T> rememberProvided(kind: Int): MutableState<T> = remember(ProviderFunction0Switch(kind)) as MutableState<T>

/** Tag of the detail list under the player. */
const val PLAYBACK_DETAIL_TAG = "playback_detail"

/** The key of the built-in local source, which has nothing to cast. */
private const val LOCAL_SOURCE_KEY = "easybangumi_local"

/**
 * The playback detail of title [id] of [source]: the player on top, the detail under it (cover,
 * title, genres, intro, actions, play lines, episodes). Playback starts where [enterData] says, else
 * where the history left off, else at the first episode. [PlaybackDetailSurface] draws it once the
 * title's source is loaded.
 */
@Composable
fun PlaybackDetailV2(id: String, source: String, enterData: CartoonPlayViewModel.EnterData?) {
    // The page key joins source and id; for example, source "s" and id "42" give "s/42". Each view
    // model's key adds a prefix to it, so two titles in the same store get separate instances,
    // while coming back to a title reuses its own.
    val key = "$source/$id"
    val detailedVM = viewModel(key = "detailed:$key") { DetailedViewModel(CartoonSummary(id, source)) }
    val playVM = viewModel(key = "play:$key") { CartoonPlayViewModel(enterData) }
    // The playing view model gets playVM when it is built.
    val playingVM = viewModel(key = "playing:$key") { CartoonPlayingViewModel(playVM) }
    val danmakuVM = viewModel(key = "danmaku:$key") { DanmakuPlaybackViewModel() }
    // Bindings are filtered to exactly this id and source inside the view model.
    val boundMediaVM = viewModel(key = "bound:$key") { BoundMediaViewModel(id, source) }
    val detailState = detailedVM.detailFlow.collectAsState()
    val playState = playVM.curPlayStateFlow.collectAsState()
    val playingState = playingVM.playingState.collectAsState()
    val isPlayingLocal = playingVM.isPlayingLocal.collectAsState()
    val boundState = boundMediaVM.state.collectAsState()
    // Remembered per boundMediaVM and recomputed only when the collected bindings change, because
    // derivedStateOf tracks the state reads inside it.
    val boundCurrentBindings = remember(boundMediaVM) { derivedStateOf { boundMediaVM.boundMediaOf(boundState.value.bindings) } }
    // Depends on both the play state and the bindings, so it changes when another episode starts
    // or when the playing episode's binding is added or removed. It is null when there is no play
    // state or no binding.
    val boundLocalMedia = remember(boundMediaVM) {
        derivedStateOf { boundMediaVM.boundMediaOf(boundMediaVM.currentBindingOf(playState.value, boundState.value.bindings)) }
    }
    val danmakuState = danmakuVM.state.collectAsState()
    // The injector is asked for the preferences only on the first read of the Lazy; remember keeps
    // the same Lazy across recompositions.
    val danmakuDisplayPreferences = remember { lazy { Inject.get<DanmakuDisplayPreferences>() } }
    // The flow is built once per Lazy, and the stored config is the initial value until the flow
    // emits, so the first frame already uses the saved config.
    val danmakuDisplayConfig = remember(danmakuDisplayPreferences) { danmakuDisplayPreferences.value.configFlow() }
        .collectAsState(initial = danmakuDisplayPreferences.value.config)
    val settings = remember { Inject.get<SettingPreferences>() }
    // Read with get() on each composition rather than collected, so a change of this setting takes
    // effect at a later recomposition.
    val padMode = settings.padMode.get()
    // ENABLE always gives the pad layout; AUTO gives it when the smallest screen width is at least
    // 600dp. For example, under AUTO a smallest width of 600dp counts as pad and 411dp does not.
    val isPad = padMode == SettingPreferences.PadMode.ENABLE ||
        padMode == SettingPreferences.PadMode.AUTO && LocalContext.current.resources.configuration.smallestScreenWidthDp >= 600
    // Keyed on the CartoonInfo, so the play view model is told again each time the detail's info
    // changes, and not at all while the info is null.
    LaunchedEffect(detailState.value.cartoonInfo) {
        detailState.value.cartoonInfo?.let { playVM.onDetailLoaded(it, it.playLineWrapper) }
    }
    // Runs on every new play state, so changing episode or line gives the danmaku view model a new
    // context with a new key.
    LaunchedEffect(playState.value) {
        playState.value?.let { danmakuVM.onEpisode(danmakuEpisodeContext(it)) }
    }
    // The surface receives the State objects themselves, not their current values.
    PlaybackDetailSurface(
        controlVM = playingVM.controlViewModel,
        playingVM = playingVM,
        sourceKey = source,
        isPad = isPad,
        detailedVM = detailedVM,
        playVM = playVM,
        boundMediaVM = boundMediaVM,
        danmakuVM = danmakuVM,
        detailState = detailState,
        playState = playState,
        playingState = playingState,
        isPlayingLocal = isPlayingLocal,
        boundLocalMedia = boundLocalMedia,
        boundCurrentBindings = boundCurrentBindings,
        danmakuState = danmakuState,
        danmakuDisplayConfig = danmakuDisplayConfig,
        danmakuDisplayPreferences = danmakuDisplayPreferences,
    )
    // The web verification host sits in the same composition as the page.
    com.tortaza.easybangumi4.v2.ui.web.WebVerificationHost()
}

/** Opens the source diagnostics in place of the page (from the playback diagnostic of the detail). */
internal val LocalOpenSourceDiagnostics = staticCompositionLocalOf<(() -> Unit)?> { null }

/**
 * The page under [PlaybackDetailSurface]: the player with its layer ([PlaybackDetailContentSlot]:
 * danmaku, controls, settings panel), the detail ([PlaybackDetailV2ContentSlot]), and the dialogs and
 * sheets of the page (danmaku panel, download, external player's choice, custom speed, favourite tags).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PlaybackDetailV2Content(
    isPad: Boolean,
    controlVM: ControlViewModel,
    detailedVM: DetailedViewModel,
    playVM: CartoonPlayViewModel,
    playingVM: CartoonPlayingViewModel,
    boundMediaVM: BoundMediaViewModel,
    detailState: DetailedViewModel.DetailState,
    playState: CartoonPlayViewModel.CartoonPlayState?,
    playingState: CartoonPlayingViewModel.PlayingState,
    isPlayingLocal: Boolean,
    boundLocalMedia: BoundMedia?,
    boundCurrentBindings: List<BoundMedia>,
    danmakuState: DanmakuPlaybackState,
    danmakuDisplayConfig: DanmakuDisplayConfig,
    onUpdateDanmakuPreferences: (DanmakuDisplayConfig) -> Unit,
    onSetDanmakuDisplayEnabled: (DanmakuDisplayConfig.() -> DanmakuDisplayConfig) -> Unit,
    onResetDanmakuPreferences: () -> Unit,
    onDanmakuDelayOneSecond: () -> Unit,
    onDanmakuAdvanceOneSecond: () -> Unit,
    onDanmakuOffsetSecondsChanged: (Float) -> Unit,
    onDanmakuResetOffset: () -> Unit,
    onDanmakuLoadFromFile: (Uri) -> Unit,
    onSelectDanmakuCatalog: (String) -> Unit,
    onClearDanmakuCatalog: () -> Unit,
    onRefreshDanmakuSearchSources: () -> Unit,
) {
    val nav = LocalNavController.current
    // The back handler and the player's layer need an Activity; when the context is not one, both
    // are left out.
    val activity = LocalContext.current as? Activity
    // Read on each composition. It decides the player box's size, whether back is intercepted and
    // whether the detail list is composed.
    val isFullScreen = controlVM.isFullScreen()
    val summary = detailedVM.cartoonSummary
    // Uses the same key form as PlaybackDetailV2, so within the same ViewModelStore owner this
    // returns the instance created there, provided cartoonSummary holds the page's id and source.
    val danmakuVM = viewModel(key = "danmaku:${summary.source}/${summary.id}") { DanmakuPlaybackViewModel() }

    // Each flag below is its own remembered state, set up by its provider kind; the player's layer
    // and the dialogs below read and write them.
    val showSpeed = rememberProvided<Boolean>(3)
    val showEpisodeWindow = rememberProvided<Boolean>(3)
    val showScaleType = rememberProvided<Boolean>(3)
    val showPlayerSettings = rememberProvided<Boolean>(2)
    val playerSettingsSection = rememberProvided<PlayerSettingsSection>(9)
    val showDanmakuBlockRules = rememberProvided<Boolean>(2)
    val showDanmakuPanel = rememberProvided<Boolean>(2)
    val showExternalPlayChooser = rememberProvided<Boolean>(3)
    val showSourceDiagnostics = rememberProvided<Boolean>(3)
    // The diagnostics screen replaces the whole content. Returning early takes the player, the
    // detail and every dialog below out of composition, so things remembered below, such as the
    // danmaku renderer, are disposed and made anew when the screen closes.
    if (showSourceDiagnostics.value) {
        SourceDiagnosticsScreen(
            onBack = PlaybackDetailActionLambda(showSourceDiagnostics, 17)::invoke,
            onManageSources = { nav.navigate(V2Routes.sourceManager(0)) },
        )
        return
    }
    /** The episodes chosen for download, for the download dialog. */
    val downloadRequest = rememberProvided<Triple<CartoonInfo, PlayLineWrapper, List<Episode>>?>(8)
    // One renderer per composition of this content. The DisposableEffect keyed on it runs its
    // cleanup when the renderer is replaced or when the content leaves composition.
    val danmakuRenderer = remember { DfmDanmakuRenderer() }
    val rendererEffect = remember(danmakuRenderer) { PlaybackSelectionLambda(danmakuRenderer, 5) }
    DisposableEffect(danmakuRenderer) { rendererEffect.invoke(this) as DisposableEffectResult }
    if (activity != null) {
        // Back is intercepted only in full screen, where the video navigation handler takes it
        // instead of the page closing.
        BackHandler(enabled = isFullScreen) { VideoNavigationGetter(controlVM, activity, nav, 0).invoke() }
    }
    // Remembered per danmakuVM so the handlers stay the same across recompositions; the lambdas
    // passed on below only wrap them.
    val onManualMatch = remember(danmakuVM) { BeginManualMatchReference(danmakuVM) }
    val onDanmakuRetry = remember(danmakuVM) { RetryReference(danmakuVM) }
    // Opens the player settings at a given section, keyed on the two states it writes. The danmaku
    // panel's display settings reuse it with the Danmaku section.
    val openPlayerSettings = remember(showPlayerSettings, playerSettingsSection) {
        MixedFunction1Switch(showPlayerSettings, 6, playerSettingsSection)
    }
    val settings = remember { Inject.get<SettingPreferences>() }
    val videoScaleType = playingVM.videoScaleType.collectAsState()
    // Each setting's flow is remembered once and collected from the stored value, so the first
    // frame shows the saved setting.
    val anime4kPreset = remember { settings.mpvAnime4kPreset.flow() }.collectAsState(settings.mpvAnime4kPreset.get())
    // Anime4K counts as enabled for any preset other than OFF, and derivedStateOf notifies readers
    // only when that Boolean flips.
    val anime4kEnabled = remember { derivedStateOf { anime4kPreset.value != SettingPreferences.MpvAnime4KPreset.OFF } }
    // Starts as Inactive each time this content is composed anew.
    val anime4kStatus = remember { mutableStateOf<MpvAnime4KStatus>(MpvAnime4KStatus.Inactive) }
    val adProbeEnabled = remember { settings.exoAdAudioProbeEnabled.flow() }.collectAsState(settings.exoAdAudioProbeEnabled.get())
    val adProbeRules = remember { settings.exoAdAudioProbeRulesUrl.flow() }.collectAsState(settings.exoAdAudioProbeRulesUrl.get())
    val sleepTimerState = playingVM.sleepTimer.state.collectAsState()

    Column(Modifier.fillMaxSize().background(V2Tokens.PlayerDark)) {
        // In full screen the player box fills the page; otherwise its height follows a 16:9 ratio
        // of its width, so a box 360dp wide is 202.5dp tall.
        Box(
            if (isFullScreen) Modifier.fillMaxSize() else Modifier.fillMaxWidth().aspectRatio(16f / 9f),
        ) {
            // The surface is drawn first, so the layer and the floating controls sit on top of it.
            EasyPlayerSurface(controlVM, Modifier.fillMaxSize())
            if (activity != null) {
                PlaybackDetailContentSlot(
                    danmakuState, showPlayerSettings, { onManualMatch() }, controlVM, activity, nav,
                    danmakuDisplayConfig, onUpdateDanmakuPreferences, { onDanmakuRetry() },
                    showEpisodeWindow, showSpeed, showScaleType, danmakuRenderer, playingVM, playVM, playingState,
                    playState, detailState, { openPlayerSettings.invoke(it) }, playerSettingsSection,
                    onResetDanmakuPreferences, showDanmakuBlockRules, onSetDanmakuDisplayEnabled,
                    videoScaleType, anime4kEnabled, anime4kPreset, anime4kStatus, adProbeEnabled, adProbeRules, sleepTimerState,
                )(controlVM)
            }
            // The floating controls need an episode, so they appear only once a play state exists.
            if (playState != null) {
                VideoFloatContent(playState, playingVM, playVM, playingState, controlVM, showSpeed, showEpisodeWindow, showScaleType)
                    .invoke(controlVM, currentComposer, 0)
            }
        }
        // Outside full screen the detail takes all the height left under the player, through
        // weight(1f).
        if (!isFullScreen) {
            Box(Modifier.weight(1f).fillMaxWidth()) {
                // Provides the opener of the source diagnostics to the whole detail, where the
                // playback diagnostic dialog offers it.
                CompositionLocalProvider(LocalOpenSourceDiagnostics provides { showSourceDiagnostics.value = true }) {
                    // The detail receives only the bindings themselves, taken from the resolved
                    // bound media.
                    PlaybackDetailV2ContentSlot(
                        isPad, detailState, detailedVM, playVM, playState, danmakuState, nav, boundLocalMedia, playingVM,
                        controlVM, { onManualMatch() }, { onDanmakuRetry() }, { showDanmakuPanel.value = true }, isPlayingLocal,
                        boundCurrentBindings.map { it.binding }, boundMediaVM, downloadRequest, showExternalPlayChooser,
                    )
                }
            }
        }
    }

    // The favourite-tags dialog shows while the view model holds a dialog state, and its tags fill
    // the choices.
    val starDialog by detailedVM.starDialogFlow.collectAsState()
    EasyMutiSelectionDialog(
        show = starDialog != null,
        tags = starDialog?.tags.orEmpty(),
        title = singletons.lambda_6,
        onConfirm = MixedFunction1Switch(detailedVM, 2, starDialog)::invoke,
        onDismissRequest = { detailedVM.dismissStarDialog() },
    )
    // A download request shows the dialog. The model is remembered per info, line and episodes,
    // and dismissing the dialog clears the request, which removes the dialog.
    downloadRequest.value?.let { (info, line, episodes) ->
        val model = remember(info, line, episodes) { CartoonDownloadReqModel(info, line.playLine, episodes) }
        CartoonDownloadDialog(model) { downloadRequest.value = null }
    }
    // The chooser shows only while a local file is bound, even if its flag is set.
    if (showExternalPlayChooser.value && boundLocalMedia != null) {
        // Each choice clears the flag before it starts the external player.
        ExternalPlayChooserDialog(
            boundLocalMedia,
            onLocal = { showExternalPlayChooser.value = false; playingVM.playLocalExternal(boundLocalMedia) },
            onOnline = { showExternalPlayChooser.value = false; playingVM.playOnlineExternal() },
            onDismiss = PlaybackDetailActionLambda(showExternalPlayChooser, 18)::invoke,
        )
    }
    // Shown while the playing view model's flag is true. The text state is remembered only while
    // the dialog shows, so each opening starts with fresh text.
    if (playingVM.isCustomSpeedDialog.value) {
        val customSpeedText = rememberProvided<String>(10)
        CustomSpeedDialogContent(playingVM, customSpeedText, controlVM)(currentComposer, 0)
    }
    // Always composed; the panel itself decides whether to show, from its show state and any
    // running manual match. Display settings close the panel and then open the player settings at
    // the Danmaku section.
    DanmakuPanelV2(
        danmakuVM, danmakuState, showDanmakuPanel,
        onRetry = { onDanmakuRetry() },
        onManualMatch = { onManualMatch() },
        onDelayOneSecond = onDanmakuDelayOneSecond,
        onAdvanceOneSecond = onDanmakuAdvanceOneSecond,
        onOffsetSecondsChanged = onDanmakuOffsetSecondsChanged,
        onResetOffset = onDanmakuResetOffset,
        onLoadFromFile = onDanmakuLoadFromFile,
        onSelectCatalog = onSelectDanmakuCatalog,
        onClearCatalog = onClearDanmakuCatalog,
        onRefreshSources = onRefreshDanmakuSearchSources,
        onDisplaySettings = { showDanmakuPanel.value = false; openPlayerSettings.invoke(PlayerSettingsSection.Danmaku) },
    )
}

/** The external player's choice while a local file is bound: the file or the source's media. */
@Composable
private fun ExternalPlayChooserDialog(media: BoundMedia, onLocal: () -> Unit, onOnline: () -> Unit, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = singletons.lambda_4,
        text = {
            Column {
                // The local choice names the bound file by its label.
                MoreActionRow("本地文件 · ${media.label}", onLocal)
                Row(Modifier.fillMaxWidth().clickable(onClick = onOnline).padding(20.dp, 16.dp), content = singletons.lambda_5)
            }
        },
        confirmButton = singletons.lambda_2,
        dismissButton = { TextButton(onClick = onDismiss, content = singletons.lambda_3) },
    )
}

/**
 * A blank address only shows a snackbar; no activity is started.
 */
private fun openUrl(context: Context, url: String) {
    if (url.isBlank()) {
        "这部番没有网页地址".moeSnackBar()
        return
    }
    try {
        // FLAG_ACTIVITY_NEW_TASK lets the start work from a context that is not an Activity. When
        // no app can show the address, the ActivityNotFoundException becomes a snackbar.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: ActivityNotFoundException) {
        "没有可以打开网页的应用".moeSnackBar()
    }
}

/** Copies [text] to the clipboard. */
private fun copyText(context: Context, text: String) {
    // Without a clipboard service the function returns quietly, with no snackbar.
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
    // The copied text is also used as the clip's label.
    clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
    "已复制：$text".moeSnackBar()
}

/** The episodes chosen in the picker's download mode, of the line [lineId]. */
data class DownloadEpisodeSelection(
    val lineId: String,
    val episodeIds: Set<String> = emptySet(),
)

/**
 * The detail list under the player, with its sheets: all episodes (and the download choice), their
 * order, the play lines, more actions (source page, external player, playback diagnostic) and the
 * media source of the playing episode (its bound local file or the source's media).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun CartoonPlayV2Detail(
    cartoonInfo: CartoonInfo,
    playLines: List<PlayLineWrapper>,
    selectedLineIndex: Int,
    playState: CartoonPlayViewModel.CartoonPlayState?,
    sortState: SortState<Episode>,
    danmakuState: DanmakuPlaybackState,
    onLineSelect: (Int) -> Unit,
    onEpisodeSelect: (PlayLineWrapper, Episode) -> Unit,
    onStar: (Boolean) -> Unit,
    onSearch: () -> Unit,
    onDownload: (PlayLineWrapper, List<Episode>) -> Unit,
    onExternalPlay: () -> Unit,
    hasCustomPlaybackHeaders: Boolean,
    playbackDiagnostic: () -> CartoonPlayingViewModel.PlaybackDiagnostic,
    onCast: () -> Unit,
    onSort: (String, Boolean) -> Unit,
    onManualMatch: () -> Unit,
    onDanmakuRetry: () -> Unit,
    onDanmakuSettings: () -> Unit,
    isPlayingLocal: Boolean,
    boundLocalMedia: BoundMedia?,
    sourceLabel: String,
    currentBinding: CartoonEpisodeBinding?,
    localBoundOrders: Set<Int>,
    onPlayLocal: () -> Unit,
    onPlayOnline: () -> Unit,
    onReResolveCloud: () -> Unit,
    onInvalidateLocal: () -> Unit,
    boundMediaVM: BoundMediaViewModel,
) {
    val context = LocalContext.current
    /**
     * Read here because stringResource has to run in composition, outside the LazyColumn's item
     * lambdas.
     */
    val noPlayLine = stringResource(R.string.no_play_line)
    /**
     * Non-null while the picker is in download mode for the line the selection names; the action
     * row and the picker both read and write it.
     */
    val downloadSelection = rememberProvided<DownloadEpisodeSelection?>(4)
    val showEpisodeSheet = rememberProvided<Boolean>(2)
    val showSortSheet = rememberProvided<Boolean>(7)
    val showLineSheet = rememberProvided<Boolean>(2)
    val showMoreActions = rememberProvided<Boolean>(2)
    val showDiagnostic = rememberProvided<Boolean>(3)
    val showMediaSource = rememberProvided<Boolean>(2)
    val showDanmakuPanel = rememberProvided<Boolean>(2)
    /**
     * The detail counts as playing local only when the player says so and a bound file has
     * actually resolved.
     */
    val playingLocal = isPlayingLocal && boundLocalMedia != null
    LazyColumn(Modifier.fillMaxSize().testTag(PLAYBACK_DETAIL_TAG)) {
        item { CartoonPlayV2DetailMediaIdentityItem(cartoonInfo)(this) }
        item {
            CartoonPlayV2DetailActionRowItem(
                cartoonInfo, onStar, onSearch, playLines, selectedLineIndex, downloadSelection, onCast,
                showEpisodeSheet, showMoreActions,
            )(this)
        }
        item {
            CartoonPlayV2DetailDanmakuItem(danmakuState, showDanmakuPanel)(this)
            DanmakuEntryActions(danmakuState, onManualMatch, onDanmakuRetry)
        }
        // When no line has any episode, the lines, the media source and the episodes are all
        // replaced by one empty page.
        if (playLines.none { it.playLine.episode.isNotEmpty() }) {
            item { EmptyPage(Modifier.fillMaxWidth(), noPlayLine) }
        } else {
            item { CartoonPlayV2DetailPlaybackLinesItem(playLines, selectedLineIndex, playState, showLineSheet)(this) }
            // The media source row needs a playing episode to bind. It is left out for the
            // built-in local source, whose media is already local.
            if (playState != null && cartoonInfo.source != LOCAL_SOURCE_KEY) {
                item { CartoonPlayV2DetailMediaSourceItem(playingLocal, sourceLabel, currentBinding, showMediaSource)(this) }
            }
            item {
                // An index from the episode row that falls outside playLines is ignored.
                CartoonPlayV2DetailEpisodeItem(
                    playLines, selectedLineIndex, playState, sortState,
                    { episode, lineIndex -> playLines.getOrNull(lineIndex)?.let { onEpisodeSelect(it, episode) } },
                    showSortSheet, showEpisodeSheet,
                )(this)
            }
        }
        // Closes the list with the shared bottom content.
        item(content = singletons.lambda_11)
    }
    // The danmaku card opens the page's danmaku panel.
    LaunchedEffect(showDanmakuPanel.value) {
        // The danmaku card only flips this flag. The effect clears it at once and calls
        // onDanmakuSettings, so the page's danmaku panel opens and the flag is ready for the next
        // tap.
        if (showDanmakuPanel.value) {
            showDanmakuPanel.value = false
            onDanmakuSettings()
        }
    }

    /**
     * The picker needs the play state to mark the playing episode, so it waits for one.
     */
    if (showEpisodeSheet.value && playState != null) {
        // Closing the picker also leaves download mode, because its dismissal clears
        // downloadSelection.
        EpisodePickerBottomSheet(
            line = playLines.getOrNull(selectedLineIndex),
            playState = playState,
            sortState = sortState,
            downloadSelection = downloadSelection,
            localBoundOrders = localBoundOrders,
            onEpisodeSelect = onEpisodeSelect,
            onSort = PlaybackDetailActionLambda(showSortSheet, 13)::invoke,
            onDownload = { line, episodes ->
                @Suppress("UNCHECKED_CAST")
                onDownload(line as PlayLineWrapper, episodes as List<Episode>)
            },
            showSheet = showEpisodeSheet,
            onDismiss = { FunctionStateFunction0Switch({ downloadSelection.value = null }, showEpisodeSheet, 0).invoke() },
        )
    }
    if (showSortSheet.value) {
        ModalBottomSheet(onDismissRequest = { FunctionStateFunction0Switch({ Unit }, showSortSheet, 1).invoke() }) {
            // The current sort's label, or "默认" when the current id matches no entry of sortList.
            val label = sortState.sortList.find { it.id == sortState.current }?.label ?: "默认"
            EpisodeSortSheetContent(label, sortState, onSort)
        }
    }
    if (showLineSheet.value) {
        // Choosing a line reports its index and then closes the sheet.
        PlaybackLineBottomSheetV2(playLines, selectedLineIndex, onSelect = {
            onLineSelect(it)
            showLineSheet.value = false
        }, onDismiss = { FunctionStateFunction0Switch({ Unit }, showLineSheet, 2).invoke() })
    }
    if (showMoreActions.value) {
        ModalBottomSheet(onDismissRequest = PlaybackDetailActionLambda(showMoreActions, 18)::invoke) {
            // Each action closes the sheet first and then acts.
            MoreActionRow(stringResource(R.string.open_source_url)) {
                showMoreActions.value = false
                openUrl(context, cartoonInfo.url)
            }
            MoreActionRow(stringResource(R.string.ext_player)) {
                showMoreActions.value = false
                onExternalPlay()
            }
            // The warning shows only when the current playback needs custom request headers.
            if (hasCustomPlaybackHeaders) {
                Text(
                    "这个播放地址需要请求头，外部播放器可能无法播放",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                    modifier = Modifier.padding(horizontal = 20.dp),
                )
            }
            MoreActionRow("播放诊断") {
                showMoreActions.value = false
                showDiagnostic.value = true
            }
            Spacer(Modifier.height(24.dp))
        }
    }
    if (showDiagnostic.value) {
        // Read only while the dialog shows; null gives the dialog no way to open the source
        // diagnostics.
        val openSourceDiagnostics = LocalOpenSourceDiagnostics.current
        // playbackDiagnostic() is called on each recomposition of the dialog, so it reflects what
        // the player has resolved by then. Opening the source diagnostics closes this dialog
        // first.
        PlaybackDiagnosticDialog(
            playbackDiagnostic(),
            PlaybackDetailActionLambda(showDiagnostic, 19)::invoke,
            openSourceDiagnostics?.let { open -> { showDiagnostic.value = false; open() } },
        )
    }
    if (showMediaSource.value && playState != null) {
        // Choosing online switches back to the source's media when a local file plays, and
        // otherwise resolves the source's media again. A new binding plays the local file, and
        // unbinding invalidates the local variant.
        BoundMediaBottomSheetV2(
            boundMediaVM, cartoonInfo, playState, playingLocal, sourceLabel,
            onPlayOnline = { if (playingLocal) onPlayOnline() else onReResolveCloud() },
            onBound = onPlayLocal,
            onUnbound = onInvalidateLocal,
            show = showMediaSource,
        )
    }
}

/** Cover, title, genres and intro; a tap on the cover expands the intro, a long press copies the title. */
@Composable
internal fun V2MediaIdentity(cartoon: CartoonInfo) {
    // Whether the intro is expanded; the cover's tap flips it.
    val expanded = rememberProvided<Boolean>(6)
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    Column(Modifier.padding(16.dp)) {
        // The synopsis is the description, or the intro when the description is blank. A long
        // press on the cover copies the title's name.
        MediaIdentityPanel(
            cartoon = cartoon,
            synopsis = cartoon.description.ifBlank { cartoon.intro },
            expanded = expanded.value,
            onToggleExpanded = PlaybackDetailActionLambda(expanded, 12)::invoke,
            scope = scope,
            onCoverLongClick = { copyText(context, it.name) },
        )
        // The source name line is left out when the name is blank.
        if (cartoon.sourceName.isNotBlank()) {
            Text(
                "番源 · ${cartoon.sourceName}",
                color = V2Tokens.playerTextSecondary,
                style = MaterialTheme.typography.bodySmall,
                modifier = Modifier.padding(top = 8.dp),
            )
        }
    }
}

@Composable
internal fun PlayerDividerV2() {
    // A faint half-dp line suited to the dark page.
    HorizontalDivider(thickness = 0.5.dp, color = Color.White.copy(alpha = 0.1f))
}

/** Star, search the title elsewhere, download, cast, more. */
@Composable
internal fun V2ActionRow(
    starred: Boolean,
    onStar: (Boolean) -> Unit,
    onSearch: () -> Unit,
    onDownload: () -> Unit,
    downloadEnabled: Boolean,
    onCast: () -> Unit,
    onMore: () -> Unit,
) {
    Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), horizontalArrangement = Arrangement.SpaceEvenly) {
        // While starred, the button shows a filled heart in the primary colour; onStar is reached
        // through a handler that passes it a Boolean.
        ActionButton(
            if (starred) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder, if (starred) "已追番" else "追番", starred,
            PlaybackActionLambda(starred, { onStar(it as Boolean) }, 0)::invoke,
        )
        ActionButton(Icons.Filled.Search, stringResource(R.string.search), false, onSearch)
        // The download button is coloured as active exactly when downloadEnabled is true, but it
        // stays tappable either way.
        ActionButton(Icons.Filled.Download, "下载", downloadEnabled, onDownload)
        ActionButton(Icons.Filled.Cast, "投屏", false, onCast)
        ActionButton(Icons.Filled.MoreHoriz, "更多", false, onMore)
    }
}

@Composable
private fun ActionButton(icon: androidx.compose.ui.graphics.vector.ImageVector, label: String, active: Boolean, onClick: () -> Unit) {
    // Active buttons use the theme's primary colour; the others are white against the dark page.
    val color = if (active) MaterialTheme.colorScheme.primary else Color.White
    Column(
        Modifier.clickable(onClick = onClick).padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(icon, null, tint = color)
        Text(label, color = color, style = MaterialTheme.typography.labelSmall)
    }
}

/** The play line the episodes come from; a tap opens the line choice. */
@Composable
internal fun V2PlaybackLineSection(
    playLines: List<PlayLineWrapper>,
    selectedLineIndex: Int,
    currentPlayLine: PlayLineWrapper?,
    onShowLines: () -> Unit,
) {
    // An index outside playLines draws nothing.
    val line = playLines.getOrNull(selectedLineIndex) ?: return
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onShowLines).padding(16.dp, 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text("播放线路", color = Color.White, fontWeight = FontWeight.SemiBold)
        Spacer(Modifier.width(12.dp))
        // The suffix marks the shown line when it is the one playing, compared by play line id.
        Text(
            line.playLine.label + if (currentPlayLine?.playLine?.id == line.playLine.id) " · 正在播放" else "",
            color = V2Tokens.playerTextSecondary,
            modifier = Modifier.weight(1f),
        )
        // The count is shown only when there is more than one line.
        if (playLines.size > 1) Text("共 ${playLines.size} 条", color = V2Tokens.playerTextSecondary)
    }
}

/** The episodes of the chosen line in the chosen order, the playing one marked. */
@Composable
internal fun V2EpisodeSection(
    playLines: List<PlayLineWrapper>,
    selectedLineIndex: Int,
    playingState: CartoonPlayViewModel.CartoonPlayState?,
    sortState: SortState<Episode>,
    onEpisodeSelect: (Episode, Int) -> Unit,
    onSort: () -> Unit,
    onAllEpisodes: () -> Unit,
) {
    val line = playLines.getOrNull(selectedLineIndex) ?: return
    // Sorted on each composition from the line's sortedEpisode, using the current sort.
    val episodes = sortState.sort(line.sortedEpisode)
    Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        Row(Modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text("选集", color = Color.White, fontWeight = FontWeight.SemiBold, modifier = Modifier.weight(1f))
            TextButton(onClick = onSort) {
                val label = sortState.sortList.find { it.id == sortState.current }?.label ?: "默认"
                Text("$label · ${if (sortState.isReverse) "倒序" else "正序"}", color = V2Tokens.playerTextSecondary)
            }
            // The count is the size of the sorted list, which is all episodes of the line.
            TextButton(onClick = onAllEpisodes) { Text("全部 ${episodes.size} 集", color = V2Tokens.playerTextSecondary) }
        }
        LazyRow(
            contentPadding = androidx.compose.foundation.layout.PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Keyed by episode id, so ids must be unique within a line, as LazyRow requires.
            items(episodes, key = { it.id }) { episode ->
                val playing = playingState?.playLine?.playLine?.id == line.playLine.id && playingState.episode.id == episode.id
                // An episode is marked only when both the line id and the episode id match what
                // plays, so the same episode id on another line stays unmarked.
                EpisodeChip(episode.label, playing, Modifier.width(96.dp)) { onEpisodeSelect(episode, selectedLineIndex) }
            }
        }
    }
}

@Composable
private fun EpisodeChip(label: String, selected: Boolean, modifier: Modifier = Modifier, onClick: () -> Unit) {
    val shape = RoundedCornerShape(6.dp)
    // The border and the text use the primary colour when selected and a faint white otherwise.
    Box(
        modifier
            .border(1.dp, if (selected) MaterialTheme.colorScheme.primary else Color.White.copy(alpha = 0.2f), shape)
            .clickable(onClick = onClick)
            .padding(horizontal = 8.dp, vertical = 10.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            label,
            color = if (selected) MaterialTheme.colorScheme.primary else Color.White,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/** All episodes of [line]: filtered by a keyword, in the chosen order; in download mode, a choice of several. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun EpisodePickerBottomSheet(
    line: PlayLineWrapper?,
    playState: CartoonPlayViewModel.CartoonPlayState,
    sortState: SortState<Episode>,
    downloadSelection: MutableState<DownloadEpisodeSelection?>,
    localBoundOrders: Set<Int>,
    onEpisodeSelect: (PlayLineWrapper, Episode) -> Unit,
    onSort: () -> Unit,
    onDownload: (Any?, Any?) -> Any?,
    showSheet: MutableState<Boolean>,
    onDismiss: () -> Unit,
) {
    val keywordState = rememberProvided<String>(5)
    val gridState = rememberLazyGridState()
    // With no line the list is empty; otherwise it holds the line's episodes in the current sort.
    val allEpisodes = line?.let { sortState.sort(it.sortedEpisode) }.orEmpty()
    // The keyword filters the sorted list. The select-all state below still compares against every
    // episode of the line.
    val episodes = filterEpisodes(allEpisodes, keywordState.value)
    val selection = downloadSelection.value
    // Download mode applies only when the open selection belongs to this line, so a selection made
    // on another line is not shown here.
    val isDownloadMode = selection != null && selection.lineId == line?.playLine?.id
    // The !! holds because isDownloadMode is true only when selection is non-null.
    val selectedIds = if (isDownloadMode) selection!!.episodeIds else emptySet()
    // Toggles one episode's id in the selection: with {a, b} chosen, checking b leaves {a} and
    // checking c gives {a, b, c}. It copies the selection captured at this composition.
    val onCheck = { episode: Any? ->
        val id = (episode as Episode).id
        downloadSelection.value = selection?.copy(episodeIds = if (id in selectedIds) selectedIds - id else selectedIds + id)
    }
    // Plays the episode through the caller with this sheet's line; with no line, nothing happens.
    val onPlay = { episode: Any?, _: Any? -> line?.let { onEpisodeSelect(it, episode as Episode) } }
    // Gets the filtered list, the play state, both callbacks, the selection and the show flag,
    // which are the values episodeAt takes, so taps are resolved against what the grid shows.
    val onPick = HistoryPagingLambda(episodes, playState, onCheck, onPlay, downloadSelection, showSheet)
    ModalBottomSheet(onDismissRequest = onDismiss) {
        // A grid tap is turned into the episode's index in the filtered list and passed to onPick.
        EpisodePickerSheetContent(
            isDownloadMode = isDownloadMode,
            selectedDownloadCount = selectedIds.size,
            sortState = sortState,
            gridState = gridState,
            selectedLine = line,
            allEpisodes = allEpisodes,
            episodes = episodes,
            downloadSelection = selection,
            playingState = playState,
            localBoundOrders = localBoundOrders,
            onDownloadSelectAll = PlaybackActionPairLambda(line, 4, selection, downloadSelection)::invoke,
            allDownloadEpisodesSelected = allEpisodes.isNotEmpty() && selectedIds.containsAll(allEpisodes.map { it.id }),
            onEpisodeSelect = { _, episode -> onPick.invoke(episodes.indexOf(episode)) },
            onDownloadConfirm = DetailStateFunction0Switch(line, onDownload, selection, downloadSelection, showSheet)::invoke,
            onDownloadCancel = { downloadSelection.value = null },
            onEnterDownloadMode = { line?.let { downloadSelection.value = DownloadEpisodeSelection(it.playLine.id) } },
            onSort = onSort,
            keywordState = keywordState,
        )
    }
}

/**
 * A tap on episode [index] of the picker's grid ([episodes]; HistoryPagingLambda kind 1): in download
 * mode (a [selection] is open) its check turns through [onCheck]; else it plays through [onSelect] (the
 * episode and its index) and the picker ([show]) closes. [playState] is the episode playing, which the
 * grid marks.
 */
fun episodeAt(
    episodes: List<*>,
    playState: CartoonPlayViewModel.CartoonPlayState,
    onCheck: (Any?) -> Any?,
    onSelect: (Any?, Any?) -> Any?,
    selection: MutableState<*>,
    show: MutableState<Boolean>,
    index: Int,
): Unit? {
    // An index past the end of the list is ignored.
    val episode = episodes.getOrNull(index) ?: return Unit
    // While any selection is open, taps become checks; only without one does a tap play the
    // episode and close the picker.
    if (selection.value != null) {
        onCheck.invoke(episode)
    } else {
        onSelect.invoke(episode, index)
        // Closes after the select callback, so the choice is delivered before the sheet leaves.
        show.value = false
    }
    return Unit
}

/** The episodes whose label holds [keyword] (ignoring case and spaces around it); all for a blank one. */
internal fun filterEpisodes(episodes: List<Episode>, keyword: String): List<Episode> {
    // Example: labels "01", "12" and "112" with the keyword " 12 " keep "12" and "112"; a keyword
    // of only spaces keeps them all.
    val key = keyword.trim()
    return if (key.isEmpty()) episodes else episodes.filter { it.label.contains(key, ignoreCase = true) }
}

/** The keyword field over the picker's grid; in download mode with select all. */
@Composable
internal fun PlaybackKeywordHeader(
    selectedLine: PlayLineWrapper?,
    isDownloadMode: Boolean,
    allEpisodes: List<Episode>,
    keywordState: MutableState<String>,
    onDownloadSelectAll: () -> Unit,
    allDownloadEpisodesSelected: Boolean,
) {
    Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        OutlinedTextField(
            value = keywordState.value,
            onValueChange = PlaybackFunction1Switch(keywordState, 2)::invoke,
            singleLine = true,
            placeholder = singletons.lambda_17,
            leadingIcon = `ComposableSingletons$BoundMediaV2Kt`.lambda_9,
            modifier = Modifier.fillMaxWidth().testTag("playback_episode_keyword"),
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The count covers all episodes of the line, not only the filtered ones.
            Text(
                "${selectedLine?.playLine?.label.orEmpty()} · 共 ${allEpisodes.size} 集",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                modifier = Modifier.weight(1f),
            )
            if (isDownloadMode) {
                // The button reads as clearing the choice when every episode is already chosen,
                // and as select all otherwise.
                TextButton(onClick = onDownloadSelectAll) { Text(if (allDownloadEpisodesSelected) "取消全选" else "全选") }
            }
        }
    }
}

/** One episode of the picker's grid: the playing one marked; in download mode, its check. */
@Composable
internal fun PlaybackEpisodeItems(
    episode: Episode,
    isDownloadMode: Boolean,
    downloadSelection: DownloadEpisodeSelection?,
    playingState: CartoonPlayViewModel.CartoonPlayState,
    selectedLine: PlayLineWrapper?,
    localBoundOrders: Set<Int>,
    onEpisodeSelect: (PlayLineWrapper, Episode) -> Unit,
) {
    // Without a line nothing is drawn.
    val line = selectedLine ?: return
    val playing = playingState.playLine.playLine.id == line.playLine.id && playingState.episode.id == episode.id
    val checked = isDownloadMode && downloadSelection?.episodeIds?.contains(episode.id) == true
    Box {
        // The chip is highlighted when it plays or is checked; either way a tap goes to
        // onEpisodeSelect.
        EpisodeChip(episode.label, playing || checked, Modifier.fillMaxWidth()) { onEpisodeSelect(line, episode) }
        // Bindings are keyed by episode order, so the badge shows on the episode with that order
        // in every line.
        if (episode.order in localBoundOrders) {
            Box(
                Modifier.align(Alignment.TopStart).background(MaterialTheme.colorScheme.primary, RoundedCornerShape(bottomEnd = 6.dp)),
            ) {
                CompositionLocalProvider(LocalContentColor provides MaterialTheme.colorScheme.onPrimary, content = singletons.lambda_13)
            }
        }
        // Checked episodes also get a check icon at the top end.
        if (checked) {
            Icon(Icons.Filled.CheckCircle, "已选择", Modifier.align(Alignment.TopEnd).padding(2.dp), tint = MaterialTheme.colorScheme.primary)
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun PlaybackLineBottomSheetV2(
    lines: List<PlayLineWrapper>,
    selectedLineIndex: Int,
    onSelect: (Int) -> Unit,
    onDismiss: () -> Unit,
) {
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Text("播放线路", style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(20.dp, 12.dp))
        LazyColumn {
            // The row and its radio button both select the same index; the caller then closes the
            // sheet.
            itemsIndexed(lines, key = PlayLineBottomSheetFunction2()) { index, line ->
                Row(
                    Modifier.fillMaxWidth().clickable { onSelect(index) }.padding(horizontal = 12.dp)
                        .semantics(properties = PlaybackSelectionLambda(index == selectedLineIndex, 2)::invoke),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    RadioButton(selected = index == selectedLineIndex, onClick = { onSelect(index) })
                    Text(line.playLine.label, modifier = Modifier.weight(1f))
                    // The count comes from the line's own episode list.
                    Text("${line.playLine.episode.size} 集", color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
            }
        }
        Spacer(Modifier.height(24.dp))
    }
}

@Composable
private fun MoreActionRow(label: String, onClick: () -> Unit) {
    Text(label, modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(20.dp, 16.dp))
}

/** Applies the typed speed; a blank, unparsable or out-of-range one is refused with a message. */
fun onSpeedConfirm(model: CartoonPlayingViewModel, state: MutableState<String>): Unit? {
    // The text must parse as a Float in the range (0, 8]: "1.25" is applied, while "", "0", "-1"
    // and "9" are refused with a snackbar and the dialog stays open.
    val speed = state.value.toFloatOrNull()
    if (speed == null || speed <= 0f || speed > MAX_CUSTOM_SPEED) {
        com.tortaza.easybangumi4.APP.instance.getString(R.string.please_input_right_speed).moeSnackBar()
        return Unit
    }
    // On success the speed is applied before the dialog closes.
    model.setSpeed(speed)
    model.isCustomSpeedDialog.value = false
    return Unit
}

/** Drops the custom speed and goes back to the default one. */
fun onSpeedReset(model: CartoonPlayingViewModel, state: MutableState<String>): Unit? {
    // Reset clears the typed text and the custom speed, then applies the default speed read from
    // settings.
    state.value = ""
    model.customSpeed.value = null
    model.controlViewModel.onSpeedChange(Inject.get<SettingPreferences>().defaultSpeed.get())
    model.isCustomSpeedDialog.value = false
    return Unit
}

/**
 * The highest speed that can be typed, included.
 */
private const val MAX_CUSTOM_SPEED = 8f

/** The clip recorder closes. */
fun clearRecording(model: CartoonPlayingViewModel): Unit? {
    // Null means no recording is shown.
    model.showRecording.value = null
    return Unit
}

/** The custom speed dialog closes without a change. */
fun dismissCustomSpeedDialog(model: CartoonPlayingViewModel): Unit? {
    model.isCustomSpeedDialog.value = false
    return Unit
}

/** The custom speed dialog's cancel. */
fun onCustomSpeedCancel(model: CartoonPlayingViewModel): Unit? = dismissCustomSpeedDialog(model)


// The detail's lambdas over the playing view model (CartoonPlayingFunction0Switch kinds 3-7).

/** What the player resolved, for the playback diagnostic. */
fun playbackDiagnostic(model: CartoonPlayingViewModel): CartoonPlayingViewModel.PlaybackDiagnostic = model.playbackDiagnostic()

/** The bound local file plays (again: its binding changed). */
fun playLocalVariant(model: CartoonPlayingViewModel): Unit? {
    model.switchPlaybackVariant(true, true)
    return Unit
}

/** The source's media plays; the binding stays. */
fun playOnlineVariant(model: CartoonPlayingViewModel): Unit? {
    model.switchPlaybackVariant(false)
    return Unit
}

/**
 * Asks the playing view model to resolve the source's media again.
 */
fun reResolveCloud(model: CartoonPlayingViewModel): Unit? {
    model.reResolveCloud()
    return Unit
}

fun invalidateLocalVariant(model: CartoonPlayingViewModel): Unit? {
    model.invalidateLocalVariant()
    return Unit
}

/** The player's error: the media is resolved again. */
fun onRetryPlaying(model: CartoonPlayingViewModel): Unit? {
    // Asks the playing view model to try the playback again.
    model.tryRetry()
    return Unit
}

/** A sheet shown while [state] holds true closes; [function] runs what its closing also does. */
private fun dismissSheet(function: () -> Any?, state: MutableState<Boolean>): Unit? {
    // The state closes before the extra step runs; the three dismiss functions below keep this
    // order.
    state.value = false
    function.invoke()
    return Unit
}

fun onEpisodeSheetDismiss(function: () -> Any?, state: MutableState<Boolean>) = dismissSheet(function, state)

fun onSortSheetDismiss(function: () -> Any?, state: MutableState<Boolean>) = dismissSheet(function, state)

fun onLineSheetDismiss(function: () -> Any?, state: MutableState<Boolean>) = dismissSheet(function, state)

/** The download choice closes: its selection [state] empties. */
fun onDownloadSheetDismiss(function: () -> Any?, state: MutableState<DownloadEpisodeSelection?>): Unit? {
    // The selection is cleared first, which leaves download mode, and then the extra step runs.
    state.value = null
    function.invoke()
    return Unit
}

// Targets of the page's handlers (DetailStateFunction0Switch, PlaybackDetailActionLambda, MixedFunction1Switch, ...)

/**
 * The detail's cast: the playing episode, from the position the player is at, goes to the DLNA
 * page; the local source has nothing to cast.
 */
fun onNavigateToDownload(
    detailState: DetailedViewModel.DetailState,
    playState: CartoonPlayViewModel.CartoonPlayState?,
    nav: NavHostController,
    lines: List<PlayLineWrapper>,
    controlVM: ControlViewModel,
): Unit? {
    // Without loaded info nothing happens.
    val info = detailState.cartoonInfo ?: return Unit
    // The built-in local source cannot be cast and only shows a snackbar. With no playing episode
    // nothing happens.
    if (info.source == LOCAL_SOURCE_KEY) {
        "本地番源不支持投屏".moeSnackBar()
    } else if (playState != null) {
        // EnterData carries the line's id and label, the line's index in lines, the episode's id,
        // label and order, its index in the line's own episode list, and the player's current
        // position. A line missing from lines gives -1 through indexOfFirst.
        nav.navigationDlna(
            info.id,
            info.source,
            CartoonPlayViewModel.EnterData(
                playState.playLine.playLine.id,
                playState.playLine.playLine.label,
                lines.indexOfFirst { it.playLine.id == playState.playLine.playLine.id },
                playState.episode.id,
                playState.episode.label,
                playState.episode.order,
                playState.playLine.playLine.episode.indexOfFirst { it.id == playState.episode.id },
                controlVM.currentPosition(),
            ),
        )
    }
    return Unit
}

/** The picker's download: the chosen episodes of [line] go to [onDownload]; the choice and the sheet close. */
fun onDownloadConfirm(
    line: PlayLineWrapper,
    onDownload: (Any?, Any?) -> Any?,
    selection: DownloadEpisodeSelection?,
    downloadSelection: MutableState<DownloadEpisodeSelection?>,
    showSheet: MutableState<Boolean>,
): Unit? {
    // A null selection sends an empty list.
    val ids = selection?.episodeIds.orEmpty()
    // The chosen episodes are sent in the line's sorted order, not in the order they were tapped.
    onDownload.invoke(line, line.sortedEpisode.filter { it.id in ids })
    downloadSelection.value = null
    showSheet.value = false
    return Unit
}

/** The picker's select all: all episodes of [line] are chosen, or none when all already are. */
fun onDownloadSelection(
    line: PlayLineWrapper,
    selection: DownloadEpisodeSelection?,
    downloadSelection: MutableState<DownloadEpisodeSelection?>,
): Unit? {
    // With line episodes {a, b, c}, a selection of {a} becomes {a, b, c}, and {a, b, c} becomes
    // empty. Without an open selection the state stays null.
    val all = line.sortedEpisode.map { it.id }.toSet()
    downloadSelection.value = selection?.copy(episodeIds = if (selection.episodeIds.containsAll(all)) emptySet() else all)
    return Unit
}

/** The line sheet's key of a line. */
fun playLineKey(index: Int?, line: PlayLineWrapper): Any = line.playLine.id

/** A row of the detail opens its sheet. */
fun onStateAction(state: MutableState<Boolean>): Unit? = onShowState(state)

fun onAlternateStateAction(state: MutableState<Boolean>): Unit? = onShowState(state)

/** The cover's tap expands or folds the intro. */
fun toggleExpanded(state: MutableState<Boolean>): Unit? = onToggleState(state)

/**
 * The small state helpers: show sets true, hide sets false and toggle flips the value. Every named
 * variant below maps onto one of them.
 */
fun onShowState(state: MutableState<Boolean>): Unit? {
    state.value = true
    return Unit
}

fun onHideState(state: MutableState<Boolean>): Unit? {
    state.value = false
    return Unit
}

fun onToggleState(state: MutableState<Boolean>): Unit? {
    state.value = !state.value
    return Unit
}

fun onOpenState(state: MutableState<Boolean>): Unit? = onShowState(state)

fun onCloseState(state: MutableState<Boolean>): Unit? = onHideState(state)

fun onDismissState(state: MutableState<Boolean>): Unit? = onHideState(state)

fun onConfirmState(state: MutableState<Boolean>): Unit? = onHideState(state)

fun onExpandState(state: MutableState<Boolean>): Unit? = onShowState(state)

fun onCollapseState(state: MutableState<Boolean>): Unit? = onHideState(state)

/** Item [index] of [list] is chosen into [selected]; the list folds. */
fun onListItemSelected(expanded: MutableState<Boolean>, index: Int, list: List<*>, selected: MutableState<Any?>): Unit? {
    // The list folds first; an index outside the list chooses null.
    expanded.value = false
    selected.value = list.getOrNull(index)
    return Unit
}

fun onPlayLineSelect(line: PlayLineWrapper, selected: MutableState<PlayLineWrapper?>): Unit? {
    selected.value = line
    return Unit
}

fun onNavigateToSearch(nav: NavHostController, detailState: DetailedViewModel.DetailState): Unit? {
    // Searching needs the loaded title; its name and source go to the search page.
    val info = detailState.cartoonInfo ?: return Unit
    nav.navigationSearch(info.name, info.source)
    return Unit
}

/** A long press on the cover copies the title. */
fun onCoverLongPress(scope: kotlinx.coroutines.CoroutineScope, info: CartoonInfo): Unit? {
    // The copy runs in a coroutine on scope, with the application as its context.
    scope.launch { copyText(com.tortaza.easybangumi4.APP.instance, info.name) }
    return Unit
}

/**
 * Always opens at the Danmaku section.
 */
fun onShowSettings(openPlayerSettings: (Any?) -> Any?): Unit? {
    openPlayerSettings.invoke(PlayerSettingsSection.Danmaku)
    return Unit
}

/** The sort sheet reads as its order: "默认，倒序". */
fun sortSheetSemantics(label: String, sortState: SortState<*>, receiver: SemanticsPropertyReceiver): Unit? {
    receiver.contentDescription = "$label，${if (sortState.isReverse) "倒序" else "正序"}"
    return Unit
}

@Suppress("UNCHECKED_CAST")
fun onStarTagsConfirm(model: DetailedViewModel, dialog: DetailedViewModel.StarDialogState?, tags: List<*>): Unit? {
    // The cast treats every chosen tag as a CartoonTag.
    model.dialogSetCartoonStar(tags as List<com.tortaza.easybangumi4.cartoon.entity.CartoonTag>)
    return Unit
}

@Suppress("UNCHECKED_CAST")
fun onEpisodeSelect(playVM: CartoonPlayViewModel, lines: List<*>, index: Int): Unit? {
    // Hands the whole list and the chosen index to selectLine.
    playVM.selectLine(lines as List<PlayLineWrapper>, index)
    return Unit
}

fun onStarChange(model: DetailedViewModel, detailState: DetailedViewModel.DetailState, isStar: Boolean): Unit? {
    // Without loaded info the star change is dropped.
    detailState.cartoonInfo?.let { model.setCartoonStar(isStar, it) }
    return Unit
}

fun onSettingsSectionSelect(
    show: MutableState<Boolean>,
    section: MutableState<PlayerSettingsSection>,
    selected: PlayerSettingsSection?,
): Unit? {
    // A null section keeps the last one; the settings open either way.
    if (selected != null) section.value = selected
    show.value = true
    return Unit
}

fun onEpisodeClick(line: PlayLineWrapper, onSelect: (Any?, Any?) -> Any?, episode: Episode): Unit? {
    onSelect.invoke(line, episode)
    return Unit
}

fun onEpisodeClick(
    playVM: CartoonPlayViewModel,
    detailState: DetailedViewModel.DetailState,
    line: PlayLineWrapper,
    episode: Episode,
): Unit? {
    // The episode plays only once the info has loaded.
    detailState.cartoonInfo?.let { playVM.changePlay(it, line, episode) }
    return Unit
}

/** The custom speed dialog's confirm. */
fun onPlayerAction(text: MutableState<String>, playingVM: CartoonPlayingViewModel, controlVM: ControlViewModel): Unit? =
    onSpeedConfirm(playingVM, text)

/** External play: with a bound local file the chooser opens, else the stream goes to the external player. */
fun onBoundMediaAction(boundMedia: com.tortaza.easybangumi4.cartoon.story.bound.BoundMedia?, playingVM: CartoonPlayingViewModel, chooser: MutableState<Boolean>): Unit? {
    // With a bound local file the chooser dialog opens; otherwise the current stream goes straight
    // to the external player.
    if (boundMedia != null) chooser.value = true else playingVM.playCurrentExternal()
    return Unit
}

/** [action] runs, the first state closes and the second opens. */
fun onStatesAction(action: () -> Any?, close: MutableState<Boolean>, open: MutableState<Boolean>): Unit? {
    // Both states flip before the action runs.
    close.value = false
    open.value = true
    action.invoke()
    return Unit
}

/**
 * The snackbar names the title, while the clipboard receives text.
 */
fun onCartoonInfoText(info: CartoonInfo, text: String, clipboard: ComposeClipboardManager): Unit? = onTextPair(clipboard, info.name, text)

/** Copies [text]; a snackbar says what was copied. */
fun onTextPair(clipboard: ComposeClipboardManager, title: String, text: String): Unit? {
    clipboard.setText(AnnotatedString(text))
    "已复制：$title".moeSnackBar()
    return Unit
}

fun onDetailAction(model: DetailedViewModel, detailState: DetailedViewModel.DetailState, key: String, isReverse: Boolean): Unit? {
    // The sort key and direction are saved for the loaded title; nothing happens before the title
    // loads.
    detailState.cartoonInfo?.let { model.setCartoonSort(key, isReverse, it) }
    return Unit
}

/** The picker's chosen episodes of [line] become the download dialog's request. */
fun onPlayLineAction(
    detailState: DetailedViewModel.DetailState,
    request: MutableState<Triple<CartoonInfo, PlayLineWrapper, List<Episode>>?>,
    line: PlayLineWrapper,
    episodes: List<Episode>,
): Unit? {
    // Once the request is non-null, the download dialog in PlaybackDetailV2Content shows.
    detailState.cartoonInfo?.let { request.value = Triple(it, line, episodes) }
    return Unit
}

fun setKeyword(state: MutableState<String>, keyword: String): Unit? {
    state.value = keyword
    return Unit
}

fun onCustomSpeedInput(state: MutableState<String>, value: String): Unit? {
    // Delegates the input rule to CustomSpeedInputContent.
    CustomSpeedInputContent.onCustomSpeedInput(state, value)
    return Unit
}

/** The picker grid's key of item [index]. */
fun mapIndex(index: Int?, episodes: List<Episode>): Any = episodes[index!!].id

/** A full-width row of the picker grid. */
fun itemSpan(scope: LazyGridItemSpanScope): Any = GridItemSpan(scope.maxLineSpan)

/**
 * Each change of content fades the new content in while the old one fades out.
 */
fun contentTransform(scope: AnimatedContentTransitionScope<*>): ContentTransform = fadeIn() togetherWith fadeOut()

fun applySelectedSemantics(selected: Boolean, receiver: SemanticsPropertyReceiver): Unit? {
    receiver.selected = selected
    return Unit
}

fun applyPlayLineSemantics(line: PlayLineWrapper, receiver: SemanticsPropertyReceiver): Unit? {
    // Accessibility services read each line's row by its label.
    receiver.contentDescription = line.playLine.label
    return Unit
}

/** Leaving the page pauses the player. */
fun onPlayingViewModelEffect(playingVM: CartoonPlayingViewModel, scope: DisposableEffectScope): DisposableEffectResult =
    scope.onDispose { playingVM.controlViewModel.onPlayPause(false) }

/**
 * The renderer is released when its effect is disposed.
 */
fun onDanmakuRendererEffect(renderer: DfmDanmakuRenderer, scope: DisposableEffectScope): DisposableEffectResult =
    scope.onDispose { renderer.release() }

/**
 * The action runs before the close; onCancelAndClose keeps the same order.
 */
fun onConfirmAndClose(action: () -> Any?, close: () -> Any?): Unit? {
    action.invoke()
    close.invoke()
    return Unit
}

fun onCancelAndClose(cancel: () -> Any?, close: () -> Any?): Unit? = onConfirmAndClose(cancel, close)

/**
 * Both flags close in one step.
 */
fun onSheetDismiss(first: MutableState<Boolean>, second: MutableState<Boolean>): Unit? {
    first.value = false
    second.value = false
    return Unit
}

fun onDialogDismiss(first: MutableState<Boolean>, second: MutableState<Boolean>): Unit? = onSheetDismiss(first, second)

// The page's first values of its states (ProviderFunction0Switch)

fun initialSheetState(): MutableState<Boolean> = mutableStateOf(false)

/**
 * Every state starts closed or empty.
 */
fun initialDialogState(): MutableState<Boolean> = mutableStateOf(false)

fun initialSelectionState(): MutableState<DownloadEpisodeSelection?> = mutableStateOf(null)

fun initialKeywordState(): MutableState<String> = mutableStateOf("")

fun initialExpandState(): MutableState<Boolean> = mutableStateOf(false)

fun initialSortState(): MutableState<Boolean> = mutableStateOf(false)

fun initialDownloadState(): MutableState<Triple<CartoonInfo, PlayLineWrapper, List<Episode>>?> = mutableStateOf(null)

/**
 * The settings section starts at Danmaku.
 */
fun initialSectionState(): MutableState<PlayerSettingsSection> = mutableStateOf(PlayerSettingsSection.Danmaku)

fun initialSpeedState(): MutableState<String> = mutableStateOf("")

// Restarts for hand-lowered callers

fun recomposeSortSelector(sortState: SortState<Episode>, onSelect: (Any?, Any?) -> Any?, content: () -> Any?, changed: Int, composer: Composer, force: Int): Unit? {
    // Uses the same fallback label as the sort sheet in CartoonPlayV2Detail.
    val label = sortState.sortList.find { it.id == sortState.current }?.label ?: "默认"
    composeWith(composer, changed or 1) { Column { EpisodeSortSheetContent(label, sortState, onSelect::invoke) } }
    return Unit
}

fun recomposeDiagnostic(
    info: CartoonInfo,
    diagnostic: CartoonPlayingViewModel.PlaybackDiagnostic,
    onDismiss: () -> Any?,
    changed: Int,
    composer: Composer,
    force: Int,
): Unit? {
    composeWith(composer, changed or 1) { PlaybackDiagnosticDialog(diagnostic, onDismiss::invoke) }
    return Unit
}

fun recomposeTextRow(title: String, subtitle: String, clipboard: ComposeClipboardManager, selected: Boolean, changed: Int, composer: Composer, force: Int): Unit? {
    // The row's tap goes to a handler that holds the clipboard, the title and the subtitle.
    val copy = PlaybackActionPairLambda(clipboard, 6, title, subtitle)
    composeWith(composer, changed or 1) { BoundTargetRow(title, subtitle, copy::invoke, selected = selected) }
    return Unit
}

/**
 * The same row, highlighted through active instead of selected.
 */
fun recomposeAlternateTextRow(title: String, subtitle: String, clipboard: ComposeClipboardManager, selected: Boolean, changed: Int, composer: Composer, force: Int): Unit? {
    val copy = PlaybackActionPairLambda(clipboard, 6, title, subtitle)
    composeWith(composer, changed or 1) { BoundTargetRow(title, subtitle, copy::invoke, active = selected) }
    return Unit
}

fun recomposeIconRow(title: String, details: String, icon: ImageVector, action: () -> Any?, changed: Int, composer: Composer, force: Int): Unit? {
    // Draws a row with the given icon in front and action as its tap.
    composeWith(composer, changed or 1) { BoundTargetRow(title, details, action::invoke, leadingIcon = { Icon(icon, null) }) }
    return Unit
}

fun recomposeContent(content: (Any?, Any?) -> Any?, changed: Int, composer: Composer, force: Int): Unit? {
    // Runs the given content directly with the composer.
    content.invoke(composer, changed or 1)
    return Unit
}

fun recomposeCartoonInfo(info: CartoonInfo, changed: Int, composer: Composer, force: Int): Unit? {
    // Draws the cover, title, genres and intro of info.
    composeWith(composer, changed or 1) { V2MediaIdentity(info) }
    return Unit
}
