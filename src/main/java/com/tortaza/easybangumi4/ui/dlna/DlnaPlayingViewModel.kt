/*
 * Casts the episode that a CartoonPlayViewModel is playing to a DLNA renderer. Each time the
 * episode or play line changes, it resolves a PlayerInfo through the source bundle's play
 * component, then casts the URI from the episode's advised progress if a renderer is already
 * chosen. Choosing a renderer later casts the URI that has already been resolved. Cast, play,
 * pause and stop run one at a time through a shared job. The renderer's transport state is
 * followed through the subscription id that the cast returns.
 */
package com.tortaza.easybangumi4.ui.dlna

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.APP
import com.tortaza.easybangumi4.dlna.EasyDlna
import com.tortaza.easybangumi4.plugin.api.component.PlayInfoNeedVerificationBusinessException
import com.tortaza.easybangumi4.plugin.api.entity.CartoonSummary
import com.tortaza.easybangumi4.plugin.api.entity.PlayerInfo
import com.tortaza.easybangumi4.plugin.source.SourceController
import com.tortaza.easybangumi4.plugin.source.bundle.SourceBundle
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonPlayViewModel
import com.tortaza.inject.core.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.cybergarage.upnp.Device

/**
 * Casts what [playVM] chooses: resolves the episode's media through its source's PlayComponent and
 * has the chosen renderer play it, the first episode from where the entry says. The local source
 * ([cartoonSource] `easybangumi_local`) has nothing to cast and is refused.
 */
class DlnaPlayingViewModel(
    private val playVM: CartoonPlayViewModel,
    cartoonSource: String,
    private val easyDlna: EasyDlna = Inject.get(),
    private val bundleProvider: suspend () -> SourceBundle = {
        Inject.get<SourceController>().bundle.filterNotNull().first()
    },
) : ViewModel() {

    /**
     * The resolution of the playing episode ([isError]: it failed), the renderer cast to, the failure
     * of its last command ([castError]) and its transport state (PLAYING, PAUSED_PLAYBACK, STOPPED...).
     */
    data class DlnaPlayingState(
        val isLoading: Boolean = false,
        val isError: Boolean = false,
        val errorMsg: String = "",
        val playerInfo: PlayerInfo? = null,
        val device: Device? = null,
        val isCasting: Boolean = false,
        val castError: String? = null,
        val transportState: String = "",
    )

    // A local source starts in the error state, and init then starts nothing, so no resolve or
    // cast ever happens.
    val isLocal = cartoonSource == LOCAL_SOURCE_KEY

    private val state = MutableStateFlow(
        if (isLocal) DlnaPlayingState(isError = true, errorMsg = APP.instance.getString(R.string.local_cant_dlna)) else DlnaPlayingState(),
    )
    val playingState: StateFlow<DlnaPlayingState> = state.asStateFlow()

    // This is the renderer list that EasyDlna keeps; refreshDevices and retry fill it through
    // refresh.
    val devices: StateFlow<List<Device>> = easyDlna.devices

    private val deviceDialog = MutableStateFlow(false)
    /** Whether the renderer choice is open. */
    val showDeviceDialog: StateFlow<Boolean> = deviceDialog.asStateFlow()

    // The last play state seen, kept so that a change of episode can be detected and so that
    // resolve and cast can read it.
    private var current: CartoonPlayViewModel.CartoonPlayState? = null
    /** Where the cast of the playing episode started, for a retry. */
    private var castPosition = 0L
    /** The subscription to the renderer's events. */
    private val sid = MutableStateFlow("")
    // Both jobs are cancelled when a newer call starts, so only the latest resolve or command
    // writes its result.
    private var resolveJob: Job? = null
    private var castJob: Job? = null

    init {
        if (!isLocal) {
            // The renderer choice opens at once, and discovery starts with it.
            deviceDialog.value = true
            refreshDevices()
            viewModelScope.launch { playVM.curPlayStateFlow.filterNotNull().collect { onPlayState(it) } }
            viewModelScope.launch {
                // The global transportStates map is read by the current subscription id;
                // filterNotNull drops emissions while sid is unset or has no entry, so
                // transportState keeps its last value until selectDevice or release clears it.
                combine(sid, EasyDlna.transportStates) { id, states -> states[id] }.filterNotNull().collect {
                    state.value = state.value.copy(transportState = it)
                }
            }
        }
    }

    private fun onPlayState(play: CartoonPlayViewModel.CartoonPlayState) {
        val old = current
        current = play
        // Play states for the same episode on the same line, such as progress updates, do not
        // resolve or cast again.
        if (old != null && old.episode.id == play.episode.id && old.playLine.playLine.id == play.playLine.playLine.id) return
        // The advised progress of the new episode becomes the start position for every cast of it,
        // including retries.
        castPosition = play.adviceProgress
        resolve()
    }

    /** Resolves the playing episode's media (again) and casts it when a renderer is chosen. */
    fun resolve() {
        val play = current ?: return
        // Cancelling the earlier resolve stops a slow result for the previous episode from
        // overwriting this one.
        resolveJob?.cancel()
        // playerInfo is cleared so that a cast during loading finds no URI and does nothing.
        state.value = state.value.copy(isLoading = true, isError = false, errorMsg = "", playerInfo = null)
        resolveJob = viewModelScope.launch {
            try {
                val info = play.cartoonInfo
                // By default, bundleProvider suspends until SourceController has a bundle.
                val component = bundleProvider().play(info.source)
                    ?: throw IllegalStateException("番源 ${info.source} 不存在或不支持播放")
                val playerInfo = component.getPlayInfo(CartoonSummary(info.id, info.source), play.playLine.playLine, play.episode).value()
                state.value = state.value.copy(isLoading = false, playerInfo = playerInfo)
                // A renderer that is already chosen gets the new episode right away; otherwise
                // selectDevice casts it later.
                state.value.device?.let { cast(it) }
            } catch (e: kotlinx.coroutines.CancellationException) {
                // Cancellation is rethrown so that a resolve cancelled by a newer one is not shown
                // as an error.
                throw e
            } catch (e: Throwable) {
                // A verification failure shows its URL, and a blank message falls back to a
                // generic text.
                val message = if (e is PlayInfoNeedVerificationBusinessException) "需要验证：${e.param.url}" else e.message.orEmpty()
                state.value = state.value.copy(isLoading = false, isError = true, errorMsg = message.ifBlank { "解析播放地址失败" })
            }
        }
    }

    /** Searches the renderers again. */
    fun refreshDevices() {
        // Discovery failures are dropped; the list in devices stays as it is.
        viewModelScope.launch { runCatching { easyDlna.refresh() } }
    }

    /** Casts to [device] from where the playing episode's cast starts. */
    fun selectDevice(device: Device) {
        deviceDialog.value = false
        // A new renderer starts with no error and no transport state from the previous one.
        state.value = state.value.copy(device = device, castError = null, transportState = "")
        // Without playerInfo, the cast waits for resolve to finish and cast there.
        if (state.value.playerInfo != null) cast(device)
    }

    private fun cast(device: Device) {
        val play = current ?: return
        val uri = state.value.playerInfo?.uri ?: return
        run(casting = true) {
            // The title is the name and the episode label joined and trimmed, so an empty label
            // leaves just the name. The returned subscription id drives the transport collector in
            // init.
            sid.value = easyDlna.cast(device, uri, "${play.cartoonInfo.name} ${play.episode.label}".trim(), castPosition)
        }
    }

    /** Pauses a playing renderer, plays one that isn't. */
    fun togglePlay() {
        // Without a renderer, the choice opens instead.
        val device = state.value.device ?: return openDeviceDialog()
        // Only PLAYING counts as playing, so PAUSED_PLAYBACK, STOPPED or an unknown state all send
        // play.
        val playing = state.value.transportState == "PLAYING"
        run { if (playing) easyDlna.pause(device) else easyDlna.play(device) }
    }

    fun stop() {
        val device = state.value.device ?: return
        run { easyDlna.stop(device) }
    }

    fun openDeviceDialog() {
        deviceDialog.value = true
        refreshDevices()
    }

    fun dismissDeviceDialog() {
        deviceDialog.value = false
    }

    /** Finds the chosen renderer again and casts to it anew; the choice opens when it is gone. */
    fun retry() {
        // With no renderer chosen, retry only opens the choice.
        val udn = state.value.device?.udn ?: return openDeviceDialog()
        state.value = state.value.copy(castError = null)
        viewModelScope.launch {
            // A failed refresh counts as an empty list, so the renderer is reported as not found.
            val found = runCatching { easyDlna.refresh() }.getOrDefault(emptyList()).firstOrNull { it.udn == udn }
            if (found == null) {
                // The device stays set so that its name can be shown, and the choice opens for
                // another one.
                state.value = state.value.copy(castError = "找不到设备 ${state.value.device?.friendlyName.orEmpty()}")
                deviceDialog.value = true
            } else {
                // The freshly found Device replaces the old one, and the cast is repeated from
                // castPosition.
                selectDevice(found)
            }
        }
    }

    /** Stops following the renderer and forgets it; what it plays goes on. */
    fun release() {
        val device = state.value.device ?: return
        // Clearing sid makes the transport collector drop every emission.
        sid.value = ""
        state.value = state.value.copy(device = null, castError = null, transportState = "")
        // releaseScope outlives viewModelScope, which is cancelled once onCleared returns, so the
        // release still runs; failures are ignored.
        releaseScope.launch { runCatching { easyDlna.release(device) } }
    }

    private fun run(casting: Boolean = false, block: suspend () -> Unit) {
        // Casting and the play, pause and stop commands share castJob, so a new command cancels
        // the one still running.
        castJob?.cancel()
        // isCasting is true only while a cast runs; the other commands leave it false.
        state.value = state.value.copy(isCasting = casting, castError = null)
        castJob = viewModelScope.launch {
            try {
                block()
                state.value = state.value.copy(isCasting = false)
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Throwable) {
                // When the error has no message, its class name is shown.
                state.value = state.value.copy(isCasting = false, castError = e.message ?: e.javaClass.simpleName)
            }
        }
    }

    override fun onCleared() {
        // Release runs before super, while state still names the device.
        release()
        super.onCleared()
    }

    companion object {
        const val LOCAL_SOURCE_KEY = "easybangumi_local"
        /**
         * SupervisorJob keeps one failed release from cancelling others, and the IO dispatcher
         * carries the blocking network calls.
         */
        private val releaseScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }
}
