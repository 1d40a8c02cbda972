/*
 * Describes a cartoon of the local library and its video files, and derives from it two values:
 * the CartoonCover the local source shows, and the identify key that favourites compare. Both are
 * computed on first read through lazy delegates that call the companion lazyInit functions, and
 * are then fixed for that instance. They are declared in the class body, so data-class equality,
 * hashing and copy ignore them.
 */
package com.tortaza.easybangumi4.cartoon.entity

import com.tortaza.easybangumi4.plugin.api.entity.CartoonCover
import com.tortaza.easybangumi4.plugin.source.InnerSourceMaster

/** One video of a local cartoon: its number in the cartoon, its label and its file. */
data class CartoonLocalEpisode(
    val episode: String,
    val label: String,
    val fileName: String,
    val path: String,
) {
    /**
     * Gives a file: URI string for path; File.toURI makes a relative path absolute against the
     * working directory first.
     */
    val uri: String get() = java.io.File(path).toURI().toString()
}

/**
 * A cartoon of the local library: the folder [itemId] under the library folder with its videos and
 * what it was downloaded from ([fromId] of [fromSource], blank for one made by hand).
 */
data class CartoonLocalItem(
    val itemId: String,
    val path: String,
    val title: String,
    val cover: String,
    val description: String,
    val genre: String,
    val fromId: String,
    val fromSource: String,
    val fromUrl: String,
    val episodes: List<CartoonLocalEpisode>,
) {
    /** The cover the local source gives this cartoon. */
    val cartoonCover: CartoonCover by lazy { lazyInit(this) }

    companion object {
        @JvmStatic
        fun lazyInit(item: CartoonLocalItem): CartoonCover = CartoonCover(
            id = item.itemId,
            source = InnerSourceMaster.LOCAL_SOURCE_KEY,
            url = java.io.File(item.path).toURI().toString(),
            title = item.title,
            intro = item.description.ifBlank { null },
            coverUrl = item.cover.ifBlank { null },
        )
    }
}

/** A local cartoon as the library shows it, with the downloads still running into it. */
data class CartoonStoryItem(
    val cartoonLocalItem: CartoonLocalItem,
    val downloadInfo: List<CartoonDownloadInfo> = emptyList(),
) {
    /** The key favourites match it by (the local source's id of it). */
    val identify: String by lazy { lazyInit(this) }

    /**
     * Example: for itemId abc, identify is the local source key followed by ",abc".
     */
    companion object {
        @JvmStatic
        fun lazyInit(item: CartoonStoryItem): String = "${InnerSourceMaster.LOCAL_SOURCE_KEY},${item.cartoonLocalItem.itemId}"
    }
}
