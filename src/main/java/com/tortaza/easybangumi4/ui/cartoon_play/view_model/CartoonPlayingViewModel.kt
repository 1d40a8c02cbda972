package com.tortaza.easybangumi4.ui.cartoon_play.view_model

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.exoplayer.ExoPlayer
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.APP
import com.tortaza.easybangumi4.cartoon.entity.playLineWrapper
import com.tortaza.easybangumi4.cartoon.repository.CartoonRepository
import com.tortaza.easybangumi4.exo.CartoonMediaSourceFactory
import com.tortaza.easybangumi4.exo.PlayerEngineFactory
import com.tortaza.easybangumi4.player.exo.ExoAdAudioProbeController
import com.tortaza.easybangumi4.plugin.api.component.PlayInfoNeedVerificationBusinessException
import com.tortaza.easybangumi4.plugin.api.component.VerificationResult
import com.tortaza.easybangumi4.plugin.api.entity.CartoonSummary
import com.tortaza.easybangumi4.plugin.api.entity.PlayerInfo
import com.tortaza.easybangumi4.cartoon.story.bound.BoundMedia
import com.tortaza.easybangumi4.cartoon.story.bound.CartoonEpisodeBindingController
import com.tortaza.easybangumi4.plugin.source.SourceController
import com.tortaza.easybangumi4.plugin.source.bundle.SourceBundle
import com.tortaza.easybangumi4.setting.SettingPreferences
import com.tortaza.easybangumi4.ui.cartoon_play.HistoryResumeNotice
import com.tortaza.easybangumi4.ui.cartoon_play.HistoryResumeNoticeController
import com.tortaza.easybangumi4.ui.cartoon_play.PlayerScreenshotController
import com.tortaza.easybangumi4.ui.cartoon_play.PlayerSleepTimer
import com.tortaza.easybangumi4.ui.cartoon_play.cartoon_recorded.CartoonRecordedModel
import com.tortaza.easybangumi4.ui.common.MoeSnackBarData
import com.tortaza.easybangumi4.ui.common.moeSnackBar
import com.tortaza.easybangumi4.v2.ui.web.WebVerificationRequests
import com.tortaza.inject.core.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import loli.ball.easyplayer2.ControlViewModel
import loli.ball.easyplayer2.EasyPlaybackState
import loli.ball.easyplayer2.EasyPlayer
import loli.ball.easyplayer2.EasyPlayerListener
import loli.ball.easyplayer2.EasyVideoSize
import loli.ball.easyplayer2.ExoEasyPlayer

/**
 * Plays what [playVM] chooses: resolves the episode's media through its source's PlayComponent, opens
 * it in the player and keeps the watch position in the history (not in private mode). Goes on to the
 * next episode at the end unless the sleep timer says stop.
 */
class CartoonPlayingViewModel(
    private val playVM: CartoonPlayViewModel,
    private val settingPreferences: SettingPreferences = Inject.get(),
    private val cartoonRepository: CartoonRepository = Inject.get(),
    private val mediaSourceFactory: CartoonMediaSourceFactory = Inject.get(),
    engineFactory: PlayerEngineFactory = Inject.get(),
    private val bundleProvider: suspend () -> SourceBundle = {
        Inject.get<SourceController>().bundle.filterNotNull().first()
    },
) : ViewModel() {

    /** The resolution of the playing episode's media and the player's failure, if any. */
    data class PlayingState(
        val isLoading: Boolean = false,
        val isError: Boolean = false,
        val errorMsg: String = "",
        val throwable: Throwable? = null,
        val playerInfo: PlayerInfo? = null,
    )

    /** What was resolved for the playing episode, for the diagnostic dialog. */
    data class PlaybackDiagnostic(
        val source: String,
        val uri: String?,
        val decodeType: Int?,
        val headerNames: List<String>,
        val error: String?,
    )

    val playerController: EasyPlayer = engineFactory.create()
    val controlViewModel = ControlViewModel(playerController)
    private val exoPlayer: ExoPlayer = (playerController as ExoEasyPlayer).exoPlayer
    /** Skips the ads its rules find in the episode's audio, while the settings turn it on. */
    val adAudioProbe = ExoAdAudioProbeController(exoPlayer, settingPreferences, viewModelScope)

    private val playingStateFlow = MutableStateFlow(PlayingState())
    val playingState: StateFlow<PlayingState> = playingStateFlow.asStateFlow()

    val isCustomSpeedDialog = mutableStateOf(false)
    /** The speed set in the custom speed dialog, offered beside the fixed ones. */
    val customSpeed = mutableStateOf<Float?>(null)

    /** The clip being recorded; null closes the recorder. */
    val showRecording = mutableStateOf<CartoonRecordedModel?>(null)
    private val screenshotController = PlayerScreenshotController(APP.instance)

    val sleepTimer = PlayerSleepTimer(onExpired = { playerController.pause() })
    internal val historyResumeNotice = HistoryResumeNoticeController()

    private val videoScaleOverride = MutableStateFlow<Int?>(null)
    val videoScaleType = MutableStateFlow(settingPreferences.videoScaleType.get())
    val videoScaleTypeSelection: List<Pair<Int, Int>> = listOf(
        VIDEO_SCALE_DEFAULT to R.string.video_scale_type_default,
        VIDEO_SCALE_ADAPT to R.string.video_scale_type_adapt,
        VIDEO_SCALE_MATCH_PARENT to R.string.video_scale_type_match_parent,
        VIDEO_SCALE_CENTER_CROP to R.string.video_scale_type_center_crop,
        VIDEO_SCALE_ORIGINAL to R.string.video_scale_type_original,
        VIDEO_SCALE_16_9 to R.string.video_scale_type_16_9,
        VIDEO_SCALE_4_3 to R.string.video_scale_type_4_3,
    )

    private var current: CartoonPlayViewModel.CartoonPlayState? = null
    private var resolveJob: Job? = null

    private val playingLocalFlow = MutableStateFlow(false)
    /** Whether the playing episode plays its bound local file (else the source's media); the binding stays either way. */
    val isPlayingLocal: StateFlow<Boolean> = playingLocalFlow.asStateFlow()
    /** The variant chosen for the playing episode: its bound file (the default) or the source's media. */
    private var preferLocal = true

    private val playerListener = object : EasyPlayerListener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (!isPlaying) saveHistory()
        }
        override fun onPlayWhenReadyChanged(playWhenReady: Boolean) = Unit
        override fun onPlaybackStateChanged(state: EasyPlaybackState) {
            when (state) {
                EasyPlaybackState.READY -> historyResumeNotice.onReady()
                EasyPlaybackState.ENDED -> onEnded()
                else -> Unit
            }
        }
        override fun onPlaybackSpeedChanged(speed: Float) = Unit
        override fun onVideoSizeChanged(size: EasyVideoSize) = Unit
        override fun onPositionDiscontinuity(positionMs: Long) = Unit
        override fun onPlayerError(error: Throwable) {
            playingStateFlow.value = playingStateFlow.value.copy(
                isLoading = false,
                isError = true,
                errorMsg = "播放失败：${error.message.orEmpty()}",
                throwable = error,
            )
        }
    }

    init {
        playerController.addListener(playerListener)
        val onPlayState = CartoonPlayingCallback(this, 1)
        viewModelScope.launch { playVM.curPlayStateFlow.collect { onPlayState.invoke(it) } }
        viewModelScope.launch {
            while (isActive) {
                delay(HISTORY_INTERVAL_MS)
                if (playerController.isPlaying) saveHistory()
            }
        }
    }

    private fun onEnded() {
        saveHistory()
        if (sleepTimer.onEpisodeEnded()) return
        if (!playVM.tryNext()) controlViewModel.showControl()
    }

    /** Plays the next episode; a snackbar says so when there is none. */
    fun tryNext() {
        if (!playVM.tryNext()) moeSnackBar(APP.instance.getString(R.string.try_play_next) + "：已是最后一集")
    }

    /** Resolves the media again and plays from where it stopped. */
    fun tryRetry() {
        val state = current ?: return
        play(state, controlViewModel.currentPosition().takeIf { it > 0 } ?: state.adviceProgress)
    }

    /** Opens the source's verification page; once it is passed, resolves the media again with what it returned. */
    fun retryWithVerification(exception: PlayInfoNeedVerificationBusinessException) {
        val state = current ?: return
        viewModelScope.launch {
            val verified = WebVerificationRequests.verify(exception.param) ?: return@launch
            play(state, controlViewModel.currentPosition().takeIf { it > 0 } ?: state.adviceProgress, verified)
        }
    }

    private fun play(state: CartoonPlayViewModel.CartoonPlayState, startMs: Long, verification: VerificationResult? = null) {
        resolveJob?.cancel()
        playerController.stop()
        adAudioProbe.clearMedia()
        historyResumeNotice.prepare(startMs)
        playingStateFlow.value = PlayingState(isLoading = true)
        resolveJob = viewModelScope.launch {
            try {
                val info = state.cartoonInfo
                val bound = if (!preferLocal) null
                else Inject.get<CartoonEpisodeBindingController>().playerInfoOf(info.id, info.source, state.episode.order)
                val playerInfo = bound ?: resolveOnline(state, verification)
                playingLocalFlow.value = bound != null
                playingStateFlow.value = PlayingState(playerInfo = playerInfo)
                if (settingPreferences.useExternalVideoPlayer.get()) {
                    playCurrentExternal()
                    return@launch
                }
                exoPlayer.setMediaSource(mediaSourceFactory.create(playerInfo), startMs)
                exoPlayer.prepare()
                adAudioProbe.setMedia("${info.source}/${info.id}/${state.episode.id}", playerInfo, startMs)
                playerController.setSpeed(settingPreferences.defaultSpeed.get())
                playerController.playWhenReady = true
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Throwable) {
                val message = if (e is PlayInfoNeedVerificationBusinessException) "需要验证：${e.param.url}" else e.message.orEmpty()
                playingStateFlow.value = PlayingState(isError = true, errorMsg = message, throwable = e)
                val retry = CartoonPlayingCallback(this@CartoonPlayingViewModel, 0)
                moeSnackBar(MoeSnackBarData(message.ifBlank { "解析播放地址失败" }, APP.instance.getString(R.string.retry), { retry.invoke(it) }))
            }
        }
    }

    /** The source's media of the episode [state]. */
    private suspend fun resolveOnline(state: CartoonPlayViewModel.CartoonPlayState, verification: VerificationResult? = null): PlayerInfo {
        val info = state.cartoonInfo
        val play = bundleProvider().play(info.source) ?: throw IllegalStateException("番源 ${info.source} 不存在或不支持播放")
        val summary = CartoonSummary(info.id, info.source)
        return (if (verification == null) play.getPlayInfo(summary, state.playLine.playLine, state.episode)
        else play.getPlayInfo(summary, state.playLine.playLine, state.episode, verification)).value()
    }

    /**
     * Plays the bound file ([local]) or the source's media of the playing episode, from where it is;
     * the binding stays. [force] plays it again when it already plays (the binding changed).
     */
    fun switchPlaybackVariant(local: Boolean, force: Boolean = false) {
        val state = current ?: return
        if (!force && local == playingLocalFlow.value) return
        preferLocal = local
        play(state, controlViewModel.currentPosition().takeIf { it > 0 } ?: state.adviceProgress)
    }

    /** Resolves the source's media of the playing episode again and plays it from where it is. */
    fun reResolveCloud() {
        val state = current ?: return
        preferLocal = false
        play(state, controlViewModel.currentPosition().takeIf { it > 0 } ?: state.adviceProgress)
    }

    /** The episode's binding changed: while its bound file plays, the binding's file (or, unbound, the source's media) plays anew. */
    fun invalidateLocalVariant() {
        val state = current ?: return
        if (playingLocalFlow.value) play(state, controlViewModel.currentPosition().takeIf { it > 0 } ?: state.adviceProgress)
    }

    /** Hands the bound file [media] to an external player app. */
    fun playLocalExternal(media: BoundMedia) {
        val uri = media.uri ?: return moeSnackBar("本地文件不存在")
        openExternal(uri)
    }

    /** Hands the source's media of the playing episode to an external player app, resolving it when the bound file plays. */
    fun playOnlineExternal() {
        val state = current ?: return
        if (!playingLocalFlow.value) return playCurrentExternal()
        viewModelScope.launch {
            runCatching { resolveOnline(state) }
                .onSuccess { openExternal(it.uri) }
                .onFailure { moeSnackBar(it.message.orEmpty().ifBlank { "解析播放地址失败" }) }
        }
    }

    /** Hands the resolved URL to an external player app; the player here pauses. */
    fun playCurrentExternal() {
        val info = playingStateFlow.value.playerInfo
        if (info == null) {
            moeSnackBar("还没有解析到播放地址")
            return
        }
        openExternal(info.uri)
    }

    private fun openExternal(uri: String) {
        playerController.pause()
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(Uri.parse(uri), "video/*")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            APP.instance.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            moeSnackBar("没有可以打开视频的应用")
        }
    }

    /** Saves the frame on screen; a snackbar tells where. */
    fun screenshot() {
        val title = listOfNotNull(current?.cartoonInfo?.name, current?.episode?.label).joinToString("_")
        val file = if (playingStateFlow.value.playerInfo == null) null else screenshotController.capture(playerController, title)
        moeSnackBar(if (file == null) "还没有可以截图的画面" else "截图已保存：${file.path}")
    }

    /** Opens the recorder on a clip from the position now. */
    fun startRecording() {
        val info = playingStateFlow.value.playerInfo
        val state = current
        if (info == null || state == null) {
            moeSnackBar("还没有解析到播放地址")
            return
        }
        showRecording.value = CartoonRecordedModel(
            "${state.cartoonInfo.name}_${state.episode.label}",
            info,
            playerController.duration,
            playerController.currentPosition,
        )
    }

    fun hasCustomPlaybackHeaders(): Boolean = !playingStateFlow.value.playerInfo?.header.isNullOrEmpty()

    fun playbackDiagnostic(): PlaybackDiagnostic {
        val state = playingStateFlow.value
        return PlaybackDiagnostic(
            source = current?.cartoonInfo?.source.orEmpty(),
            uri = state.playerInfo?.uri,
            decodeType = state.playerInfo?.decodeType,
            headerNames = state.playerInfo?.header?.keys?.toList().orEmpty(),
            error = state.errorMsg.takeIf { state.isError },
        )
    }

    /** Sets the speed and keeps it as the custom one when it is not a fixed speed. */
    fun setSpeed(speed: Float) {
        if (speed !in FIXED_SPEEDS) customSpeed.value = speed
        controlViewModel.onSpeedChange(speed)
    }

    /** The scale type of the settings, for every video from now on. */
    fun setVideoScaleType(type: Int) {
        settingPreferences.videoScaleType.set(type)
        videoScaleOverride.value = null
        videoScaleType.value = type
    }

    /** The scale type for this screen only. */
    fun setVideoScaleTypeUserOverride(type: Int) {
        videoScaleOverride.value = type
        videoScaleType.value = type
    }

    fun setExoAdAudioProbeEnabled(enabled: Boolean) = settingPreferences.exoAdAudioProbeEnabled.set(enabled)

    fun setExoAdAudioProbeRulesUrl(url: String) = settingPreferences.exoAdAudioProbeRulesUrl.set(url.trim())

    /** The mpv engine's Anime4K: off, or its first preset when it was off. */
    fun setMpvAnime4kEnabled(enabled: Boolean) {
        val preset = settingPreferences.mpvAnime4kPreset
        if (!enabled) preset.set(SettingPreferences.MpvAnime4KPreset.OFF)
        else if (preset.get() == SettingPreferences.MpvAnime4KPreset.OFF) preset.set(SettingPreferences.MpvAnime4KPreset.MODE_A)
    }

    fun setMpvAnime4kPreset(preset: SettingPreferences.MpvAnime4KPreset) = settingPreferences.mpvAnime4kPreset.set(preset)

    /**
     * Keeps the playing episode, its line and the position in the title's history; nothing in
     * private mode or before the media resolved. Written off the screen's scope, so leaving the
     * screen still writes it.
     */
    private fun saveHistory() {
        val state = current ?: return
        if (playingStateFlow.value.playerInfo == null || settingPreferences.inPrivate.get()) return
        val position = playerController.currentPosition
        val duration = playerController.duration.coerceAtLeast(0L)
        val info = state.cartoonInfo
        val lineIndex = info.playLineWrapper.indexOfFirst { it.playLine.id == state.playLine.playLine.id }.coerceAtLeast(0)
        val episodeIndex = state.playLine.playLine.episode.indexOfFirst { it.id == state.episode.id }.coerceAtLeast(0)
        historyScope.launch {
            cartoonRepository.mutateCartoonInfo(listOf(CartoonRepository.MutationTarget(info.id, info.source, info)), true) { _, existing ->
                (existing ?: info).copy(
                    lastHistoryTime = System.currentTimeMillis(),
                    lastLineId = state.playLine.playLine.id,
                    lastLinesIndex = lineIndex,
                    lastLineLabel = state.playLine.playLine.label,
                    lastEpisodeId = state.episode.id,
                    lastEpisodeOrder = state.episode.order,
                    lastEpisodeIndex = episodeIndex,
                    lastEpisodeLabel = state.episode.label,
                    lastTotalTile = duration,
                    lastProcessTime = position,
                )
            }
        }
    }

    override fun onCleared() {
        saveHistory()
        sleepTimer.cancel()
        controlViewModel.onDispose()
        adAudioProbe.release()
        playerController.release()
        super.onCleared()
    }

    companion object {
        const val VIDEO_SCALE_DEFAULT = 0
        const val VIDEO_SCALE_ADAPT = 1
        const val VIDEO_SCALE_MATCH_PARENT = 2
        const val VIDEO_SCALE_CENTER_CROP = 3
        const val VIDEO_SCALE_ORIGINAL = 4
        const val VIDEO_SCALE_16_9 = 5
        const val VIDEO_SCALE_4_3 = 6

        val FIXED_SPEEDS = listOf(0.5f, 0.75f, 1f, 1.25f, 1.5f, 2f, 3f)
        private const val HISTORY_INTERVAL_MS = 10_000L
        private val historyScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

        /** The playing episode changed (or only its title's data): play it, keeping the old one's position. */
        @JvmStatic
        fun onPlayStateChange(vm: CartoonPlayingViewModel, state: CartoonPlayViewModel.CartoonPlayState?): Unit? {
            if (state == null) return Unit
            val previous = vm.current
            val same = previous != null &&
                previous.cartoonInfo.id == state.cartoonInfo.id && previous.cartoonInfo.source == state.cartoonInfo.source &&
                previous.playLine.playLine.id == state.playLine.playLine.id && previous.episode.id == state.episode.id &&
                previous.adviceProgress == state.adviceProgress
            if (same) {
                vm.current = state
                return Unit
            }
            if (previous != null) vm.saveHistory()
            if (previous?.episode?.id != state.episode.id || previous.cartoonInfo.id != state.cartoonInfo.id) vm.preferLocal = true
            // The stop in play() saves the history of the episode that is left, so current moves after it.
            vm.play(state, state.adviceProgress)
            vm.current = state
            return Unit
        }

        /** The media's resolution as it stands. */
        @JvmStatic
        fun computeState(vm: CartoonPlayingViewModel): PlayingState = vm.playingStateFlow.value

        /** The snackbar's retry action. */
        @JvmStatic
        fun onSnackBar(vm: CartoonPlayingViewModel, data: MoeSnackBarData): Unit? {
            vm.tryRetry()
            return Unit
        }

        /** The resume notice's "from the start": back to 0 when the notice still shows. */
        @JvmStatic
        internal fun cancelResume(vm: CartoonPlayingViewModel, notice: HistoryResumeNotice) {
            if (vm.historyResumeNotice.cancelJump()) vm.controlViewModel.onSeekTo(0)
        }
    }
}
