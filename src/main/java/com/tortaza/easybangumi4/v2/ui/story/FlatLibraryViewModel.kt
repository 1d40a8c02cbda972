/*
 * Exposes the loose videos of the local library, together with the episode bindings that point at
 * each one, as a single state for the UI. The state merges the local controller's flow with the
 * binding controller's flow, so a change in either republishes the whole state. Refresh and delete
 * go straight to the local controller, and its flow then carries the result back here. Opening a
 * video hands its URI to whatever external app accepts a video view intent.
 */
package com.tortaza.easybangumi4.v2.ui.story

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortaza.easybangumi4.APP
import com.tortaza.easybangumi4.cartoon.story.bound.CartoonEpisodeBinding
import com.tortaza.easybangumi4.cartoon.story.bound.CartoonEpisodeBindingController
import com.tortaza.easybangumi4.cartoon.story.bound.FlatVideoItem
import com.tortaza.easybangumi4.cartoon.story.local.CartoonLocalController
import com.tortaza.easybangumi4.ui.common.moeSnackBar
import com.tortaza.inject.core.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/** The flat library tab: the loose videos of the library folder and the episodes bound to each. */
class FlatLibraryViewModel(
    private val controller: CartoonLocalController = Inject.get(),
    bindingController: CartoonEpisodeBindingController = Inject.get(),
) : ViewModel() {

    data class State(
        val loading: Boolean = true,
        val items: List<FlatVideoItem> = emptyList(),
        val bindings: Map<String, List<CartoonEpisodeBinding>> = emptyMap(),
    )

    /**
     * Only bindings whose target is a flat file are kept, grouped by file name, so a video with no
     * binding has no entry in the map rather than an empty list. Eagerly starts collecting as soon
     * as the view model exists, and the default State keeps loading true until both flows have
     * emitted.
     */
    val state: StateFlow<State> = combine(controller.flow, bindingController.flow) { local, bindings ->
        State(local.loading, local.flats, bindings.filter { it.targetType == CartoonEpisodeBinding.TARGET_FLAT }.groupBy { it.flatFileName })
    }.stateIn(viewModelScope, SharingStarted.Eagerly, State())

    fun refresh() = controller.refresh()

    /**
     * The single file name is wrapped in a list because the controller deletes by list.
     */
    fun delete(item: FlatVideoItem) = controller.deleteFlats(listOf(item.fileName))

    /** Hands the file to another app that plays video. */
    fun openExternally(item: FlatVideoItem) {
        try {
            // NEW_TASK is needed because the application, not an activity, starts the intent, and
            // the read grant lets the receiving app open the URI. When no app handles the type,
            // startActivity throws and the snackbar is shown instead.
            APP.instance.startActivity(
                Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(item.uri), "video/*").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION),
            )
        } catch (e: Exception) {
            "没有可以打开视频的应用".moeSnackBar()
        }
    }
}
