/*
 * Scans the library folder into a StateFlow of items and flat videos, and creates, finds and
 * deletes entries in it. Every change ends with scan, which rereads the disk and publishes a new
 * State, so flow matches the disk after each call. refresh does the same on the IO scope, and
 * construction starts one refresh. root is recomputed on every access, so a changed folder choice
 * takes effect on the next call.
 */
package com.tortaza.easybangumi4.cartoon.story.local

import android.content.Context
import android.net.Uri
import com.google.gson.Gson
import com.tortaza.easybangumi4.cartoon.entity.CartoonLocalEpisode
import com.tortaza.easybangumi4.cartoon.entity.CartoonLocalItem
import com.tortaza.easybangumi4.cartoon.story.bound.FlatVideoItem
import com.tortaza.easybangumi4.splash.step.LocalStep
import com.tortaza.inject.core.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.io.File

/**
 * The local library on disk: under the library folder (the one the onboarding chose when it is a
 * plain folder, else the app's own), each local cartoon is a folder with `cartoon.json` and its
 * videos named `<number> - <label>.<ext>`; loose videos in the library folder are the flat library.
 */
class CartoonLocalController(private val context: Context) {

    /**
     * loading is true only until the first scan publishes.
     */
    data class State(
        val loading: Boolean = true,
        val items: List<CartoonLocalItem> = emptyList(),
        val flats: List<FlatVideoItem> = emptyList(),
    )

    /** What `cartoon.json` holds. */
    private data class Info(
        val title: String = "",
        val cover: String = "",
        val description: String = "",
        val genre: String = "",
        val fromId: String = "",
        val fromSource: String = "",
        val fromUrl: String = "",
    )

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val gson = Gson()
    private val _flow = MutableStateFlow(State())
    val flow: StateFlow<State> = _flow

    val root: File
        get() {
            // Only a file: URI or a bare path is used; any other scheme falls back to the app's
            // own folder.
            val chosen = LocalStep.localFolder()?.let(Uri::parse)?.takeIf { it.scheme == "file" || it.scheme == null }?.path
            // Uses external app storage when present, else internal storage; the folder is created
            // on every access.
            return (chosen?.let(::File) ?: File(context.getExternalFilesDir(null) ?: context.filesDir, "local")).also { it.mkdirs() }
        }

    /** The folder downloads write into before they are done. */
    val tempFolder: File get() = File(root, ".download").also { it.mkdirs() }

    init {
        refresh()
    }

    fun refresh() {
        scope.launch { scan() }
    }

    /** Reads the library folder again, now. */
    fun scan(): State {
        // A folder without cartoon.json is neither an item nor a flat video.
        val dirs = root.listFiles().orEmpty().filter { it.isDirectory && File(it, INFO).exists() }
        // Folders whose JSON cannot be read or parsed are dropped from the list.
        val items = dirs.mapNotNull { readItem(it) }.sortedBy { it.title }
        // Extensions match without regard to case, so EP.MP4 counts. Flat videos are listed newest
        // first.
        val flats = root.listFiles().orEmpty().filter { it.isFile && it.extension.lowercase() in VIDEO }.map {
            FlatVideoItem(it.name, it.toURI().toString(), it.path, it.length(), it.lastModified())
        }.sortedByDescending { it.lastModified }
        return State(false, items, flats).also { _flow.value = it }
    }

    private fun readItem(dir: File): CartoonLocalItem? {
        // Unreadable or malformed JSON yields null, so that folder is skipped instead of failing
        // the scan.
        val info = runCatching { gson.fromJson(File(dir, INFO).readText(), Info::class.java) }.getOrNull() ?: return null
        // A name like 03 - Opening.mkv gives episode 03 and label Opening. A name without the
        // number prefix gets its position in the listing plus one, and the whole name as label.
        // Episodes sort by numeric episode, with non-numbers last, then by file name.
        val episodes = dir.listFiles().orEmpty().filter { it.isFile && it.extension.lowercase() in VIDEO }.mapIndexed { i, f ->
            val m = EPISODE.find(f.nameWithoutExtension)
            CartoonLocalEpisode(m?.groupValues?.get(1) ?: (i + 1).toString(), m?.groupValues?.get(2) ?: f.nameWithoutExtension, f.name, f.path)
        }.sortedWith(compareBy({ it.episode.toIntOrNull() ?: Int.MAX_VALUE }, { it.fileName }))
        // itemId is the folder name, and a blank title falls back to it.
        return CartoonLocalItem(
            dir.name, dir.path, info.title.ifBlank { dir.name }, info.cover, info.description, info.genre,
            info.fromId, info.fromSource, info.fromUrl, episodes,
        )
    }

    /** The item whose folder is [itemId], as last read. */
    fun item(itemId: String): CartoonLocalItem? = _flow.value.items.find { it.itemId == itemId } ?: File(root, itemId).takeIf { it.isDirectory }?.let(::readItem)

    /** Whether a local cartoon is already named [title] (names are compared without case and outer spaces). */
    fun hasTitle(title: String): Boolean {
        val key = title.trim().lowercase()
        // Rescans first, so the check sees the disk as it is now. A folder whose name matches the
        // cleaned title, ignoring case, also counts as a match, so A/B clashes with a folder named
        // a_b.
        return scan().items.any { it.title.trim().lowercase() == key || it.itemId.lowercase() == folderName(title).lowercase() }
    }

    /**
     * Makes a new local cartoon named [title]; refuses a blank name and one the library already has
     * (IllegalArgumentException).
     */
    fun newItem(
        title: String,
        cover: String = "",
        description: String = "",
        genre: String = "",
        fromId: String = "",
        fromSource: String = "",
        fromUrl: String = "",
    ): CartoonLocalItem {
        require(title.isNotBlank()) { "名称不能为空" }
        require(!hasTitle(title)) { "已有同名的本地番剧：${title.trim()}" }
        // The folder name is the title with characters not allowed in file names replaced by _.
        val dir = File(root, folderName(title)).also { it.mkdirs() }
        File(dir, INFO).writeText(gson.toJson(Info(title.trim(), cover, description, genre, fromId, fromSource, fromUrl)))
        scan()
        // Reads the item back from its folder, so the result matches what scan sees.
        return readItem(dir)!!
    }

    /** The file episode [episode] labelled [label] of [itemId] is kept in (blank item: a loose file). */
    fun targetFile(itemId: String, episode: Int, label: String, extension: String): File =
        if (itemId.isBlank()) File(root, "${clean(label)}.$extension")
        else File(File(root, itemId), "$episode - ${clean(label)}.$extension")

    fun deleteItems(itemIds: Collection<String>) {
        // Only existing folders are deleted, along with everything inside them; ids that are not
        // folders are ignored.
        itemIds.forEach { File(root, it).takeIf { f -> f.isDirectory && f.name.isNotBlank() }?.deleteRecursively() }
        scan()
    }

    fun deleteEpisodes(itemId: String, fileNames: Collection<String>) {
        fileNames.forEach { File(File(root, itemId), it).delete() }
        scan()
    }

    fun deleteFlats(fileNames: Collection<String>) {
        // Only plain files directly in the library folder are removed, never item folders.
        fileNames.forEach { File(root, it).takeIf { f -> f.isFile }?.delete() }
        scan()
    }

    companion object {
        private const val INFO = "cartoon.json"
        private val VIDEO = setOf("mp4", "mkv", "ts", "flv", "webm", "avi", "m4v", "mov")
        /**
         * Matches a number, a dash with optional spaces around it, then the rest of the name as
         * the label.
         */
        private val EPISODE = Regex("^(\\d+)\\s*-\\s*(.*)$")

        /**
         * Trims the name and replaces \ / : * ? " < > | with _, so Re:Zero becomes Re_Zero; a
         * blank result becomes _.
         */
        private fun clean(name: String) = name.trim().replace(Regex("[\\\\/:*?\"<>|]"), "_").ifBlank { "_" }
        fun folderName(title: String) = clean(title)

        /**
         * Looks the item up through the controller that the injector provides.
         */
        @JvmStatic
        fun localItemOf(itemId: String): CartoonLocalItem? = Inject.get<CartoonLocalController>().item(itemId)
    }
}
