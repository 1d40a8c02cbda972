/*
 * Top-level targets that the page's handler classes call. They open or close a Boolean dialog or
 * sheet state, reload the detail, or pass a sort, star, episode or download choice on to a view
 * model or callback. One of them keeps a download request in a holder. The functions that need the
 * title read it from DetailState.cartoonInfo and skip their work while it is null, so an action
 * taken before the detail has loaded changes nothing. Each one returns Unit, never null.
 */
package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.runtime.MutableState
import com.tortaza.easybangumi4.cartoon.entity.PlayLineWrapper
import com.tortaza.easybangumi4.plugin.api.entity.Episode
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonPlayViewModel
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.DetailedViewModel
import loli.ball.easyplayer2.ControlViewModel

// The playback page's actions as the handler classes of this package call them (PlaybackDetailV2
// is the page).

fun openDialog(state: MutableState<Boolean>): Unit? {
    // Writing a MutableState makes Compose recompose whatever reads it, so the readers of this
    // state see true on the next composition.
    state.value = true
    return Unit
}

/**
 * dismissDialog, dismissSheet and dismiss below make the same write of false. Closing a state that
 * is already false changes nothing.
 */
fun dismissDialog(state: MutableState<Boolean>): Unit? {
    state.value = false
    return Unit
}

fun dismissSheet(state: MutableState<Boolean>): Unit? {
    state.value = false
    return Unit
}

fun dismiss(state: MutableState<Boolean>): Unit? {
    state.value = false
    return Unit
}

// The detail loads (again): on entering, on a refresh, on the error page's retry.

fun refreshDetail(vm: DetailedViewModel): Unit? {
    // loadDetail, retryDetail and reloadDetail all end here, so entering, retrying and reloading
    // all run this one detailedDetail call.
    vm.detailedDetail()
    return Unit
}

fun loadDetail(vm: DetailedViewModel): Unit? = refreshDetail(vm)

fun retryDetail(vm: DetailedViewModel): Unit? = refreshDetail(vm)

fun reloadDetail(vm: DetailedViewModel): Unit? = refreshDetail(vm)

/** The episodes' order: by [key], turned or not. */
fun onKeyChecked(vm: DetailedViewModel, state: DetailedViewModel.DetailState, key: String, isReverse: Boolean): Unit? {
    // The sort goes on with the loaded info. With no cartoonInfo yet, the choice is dropped, not
    // kept for later.
    state.cartoonInfo?.let { vm.setCartoonSort(key, isReverse, it) }
    return Unit
}

/** An episode of [line] is picked: it plays. */
fun onEpisodeSelected(vm: CartoonPlayViewModel, state: DetailedViewModel.DetailState, line: PlayLineWrapper, episode: Episode): Unit? {
    // The same null rule applies: a pick made before the detail loads plays nothing.
    state.cartoonInfo?.let { vm.changePlay(it, line, episode) }
    return Unit
}

// The episodes chosen for download go to [callback] with the title and their line.

fun handlePlayLineEpisodes(callback: (Any?) -> Any?, state: DetailedViewModel.DetailState, line: PlayLineWrapper, episodes: List<*>): Unit? {
    // The callback gets one Triple in the order info, line, episodes. episodes is passed as given,
    // empty or not, and nothing goes out while the info is null.
    state.cartoonInfo?.let { callback(Triple(it, line, episodes)) }
    return Unit
}

fun applyPlayLineEpisodes(callback: (Any?) -> Any?, state: DetailedViewModel.DetailState, line: PlayLineWrapper, episodes: List<*>) =
    handlePlayLineEpisodes(callback, state, line, episodes)

fun submitPlayLineEpisodes(callback: (Any?) -> Any?, state: DetailedViewModel.DetailState, line: PlayLineWrapper, episodes: List<*>) =
    handlePlayLineEpisodes(callback, state, line, episodes)

// The download request ([triple]: title, line, episodes) is kept for the download dialog.

fun applyTripleToPlayer(player: ControlViewModel, holder: MutableState<Any?>, triple: Triple<*, *, *>): Unit? {
    // Each call replaces whatever request the holder kept before.
    holder.value = triple
    return Unit
}

fun syncTripleToPlayer(player: ControlViewModel, holder: MutableState<Any?>, triple: Triple<*, *, *>) = applyTripleToPlayer(player, holder, triple)

fun handleTripleForPlayer(player: ControlViewModel, holder: MutableState<Any?>, triple: Triple<*, *, *>) = applyTripleToPlayer(player, holder, triple)

/** A field of the page takes the text typed. */
@JvmName("onValueChange")
fun onPageValueChange(state: MutableState<String>, value: String): Unit? {
    state.value = value
    return Unit
}

// The star of the page (CartoonPlayDispatcher kinds 1 and 2; the page stars through MixedFunction1Switch
// and onStarTagsConfirm, which do the same).

/** The star is turned on (the tag choice opens where there are tags) or off. */
fun onCheckedChange(vm: DetailedViewModel, state: DetailedViewModel.DetailState, isStar: Boolean): Unit? {
    state.cartoonInfo?.let { vm.setCartoonStar(isStar, it) }
    return Unit
}

/** The tag choice is confirmed with [tags]. */
@Suppress("UNCHECKED_CAST")
fun onStarConfirm(vm: DetailedViewModel, dialog: DetailedViewModel.StarDialogState?, tags: List<*>): Unit? {
    // The cast checks no element, so callers must pass only CartoonTag items; any other type fails
    // later, where an element is read as a tag.
    vm.dialogSetCartoonStar(tags as List<com.tortaza.easybangumi4.cartoon.entity.CartoonTag>)
    return Unit
}
