/*
 * Declares how a source describes its home pages. getPages lists them, and each SourcePage either
 * loads a group of tabs, loads one tab lazily, or is itself a paged list of covers.
 */
package com.tortaza.easybangumi4.plugin.api.component.page

import com.tortaza.easybangumi4.plugin.api.SourceResult
import com.tortaza.easybangumi4.plugin.api.component.Component
import com.tortaza.easybangumi4.plugin.api.entity.CartoonCover

/** The pages a source shows on home. */
interface PageComponent : Component {
    fun getPages(): List<SourcePage>
}

/**
 * Every page kind carries the label shown for it, and the sealed set lets callers handle all three
 * kinds exhaustively.
 */
sealed class SourcePage(val label: String) {

    /** A group of tabs loaded at once. */
    class Group(
        label: String,
        val loadPage: suspend () -> SourceResult<List<SingleCartoonPage>>,
    ) : SourcePage(label)

    /** One tab whose page is known only after loading. */
    class SingleAsyncPage(
        label: String,
        val load: suspend () -> SourceResult<SingleCartoonPage>,
    ) : SourcePage(label)

    /** A paged list of covers: the first page key, then each page gives the next key (null: end). */
    open class SingleCartoonPage(
        label: String,
        val firstKey: () -> Int,
        val load: suspend (Int) -> SourceResult<Pair<Int?, List<CartoonCover>>>,
    ) : SourcePage(label)
}
