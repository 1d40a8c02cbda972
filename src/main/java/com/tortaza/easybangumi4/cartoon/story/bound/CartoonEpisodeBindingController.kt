/*
 * Keeps the episode-to-local-file bindings in a StateFlow mirrored to a JSON file. The file is
 * loaded once at construction and rewritten after each change. Lookups go by (cartoonId, source,
 * episodeOrder). resolve turns a binding into a file URI through CartoonLocalController, and
 * playerInfoOf chains lookup and resolve to give the player a URI or null.
 */
package com.tortaza.easybangumi4.cartoon.story.bound

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tortaza.easybangumi4.cartoon.story.local.CartoonLocalController
import com.tortaza.easybangumi4.plugin.api.entity.PlayerInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.io.File

/**
 * The episodes bound to local videos (kept in the app's files): one binding an episode; the player
 * plays the bound file in place of the source's media while the file is there.
 */
class CartoonEpisodeBindingController(context: Context, private val local: CartoonLocalController) {

    private val file = File(context.filesDir, "download/binding.json")
    private val gson = Gson()
    /**
     * read runs during construction, so file and gson, declared above, must already be set. A
     * missing or unreadable file starts the list empty.
     */
    private val _flow = MutableStateFlow(read())
    val flow: StateFlow<List<CartoonEpisodeBinding>> = _flow

    private fun read(): List<CartoonEpisodeBinding> = runCatching {
        gson.fromJson<List<CartoonEpisodeBinding>>(file.readText(), object : TypeToken<List<CartoonEpisodeBinding>>() {}.type)
    }.getOrNull().orEmpty()

    @Synchronized
    private fun update(change: (List<CartoonEpisodeBinding>) -> List<CartoonEpisodeBinding>) {
        // Because this is synchronized, two changes cannot both start from the same old list and
        // lose one. The flow is updated before the file, so readers see the change even if the
        // write then throws.
        val list = change(_flow.value)
        _flow.value = list
        file.parentFile?.mkdirs()
        file.writeText(gson.toJson(list))
    }

    @Suppress("UNCHECKED_CAST")
    fun bind(binding: CartoonEpisodeBinding) = update { CartoonEpisodeBindingAction(binding, 0).invoke(it) as List<CartoonEpisodeBinding> }

    fun unbind(cartoonId: String, source: String, episodeOrder: Int) =
        update { list -> list.filterNot { handleBinding(CartoonEpisodeBinding(cartoonId, source, episodeOrder, "", 0), it) as Boolean } }

    fun bindingsOf(cartoonId: String, source: String): List<CartoonEpisodeBinding> =
        _flow.value.filter { it.cartoonId == cartoonId && it.cartoonSource == source }

    fun bindingOf(cartoonId: String, source: String, episodeOrder: Int): CartoonEpisodeBinding? =
        bindingsOf(cartoonId, source).find { it.episodeOrder == episodeOrder }

    /** The file a binding points at now, or null when it is gone. */
    fun resolve(binding: CartoonEpisodeBinding): BoundMedia {
        val target = when (binding.targetType) {
            // A blank file name would point at the folder itself, so it resolves to nothing.
            CartoonEpisodeBinding.TARGET_FLAT -> File(local.root, binding.flatFileName).takeIf { binding.flatFileName.isNotBlank() }
            else -> local.item(binding.localItemId)?.episodes?.find { it.episode == binding.localEpisode }?.let { File(it.path) }
        }?.takeIf { it.isFile }
        // The label is built even when the file is gone, so a missing target can still be named to
        // the user.
        val label = if (binding.targetType == CartoonEpisodeBinding.TARGET_FLAT) binding.flatFileName else "${binding.localItemId} ${binding.localEpisode}"
        return BoundMedia(binding, target?.toURI()?.toString(), label)
    }

    /** What the player opens for the episode: its bound file, or null to ask the source. */
    fun playerInfoOf(cartoonId: String, source: String, episodeOrder: Int): PlayerInfo? =
        bindingOf(cartoonId, source, episodeOrder)?.let(::resolve)?.uri?.let { PlayerInfo(uri = it) }

    companion object {
        /** [list] with [binding] in place of the binding of its episode. */
        @JvmStatic
        fun handleEpisodeList(binding: CartoonEpisodeBinding, list: List<*>): List<CartoonEpisodeBinding> =
            list.filterIsInstance<CartoonEpisodeBinding>().filterNot { CartoonEpisodeBindingAction(binding, 1).invoke(it) as Boolean } + binding

        /** Whether [other] binds the same episode as [binding]. */
        @JvmStatic
        fun handleBinding(binding: CartoonEpisodeBinding, other: CartoonEpisodeBinding): Any =
            other.cartoonId == binding.cartoonId && other.cartoonSource == binding.cartoonSource && other.episodeOrder == binding.episodeOrder
    }
}
