/*
 * Declares paged search. getFirstSearchKey gives the key of the first page, each search call
 * returns the next key together with its covers, and callers keep calling until that key is null.
 */
package com.tortaza.easybangumi4.plugin.api.component.search

import com.tortaza.easybangumi4.plugin.api.SourceResult
import com.tortaza.easybangumi4.plugin.api.component.Component
import com.tortaza.easybangumi4.plugin.api.component.VerificationResult
import com.tortaza.easybangumi4.plugin.api.entity.CartoonCover

/**
 * Paged search. A page answers the key of the next page (null at the end) and its covers.
 */
interface SearchComponent : Component {
    suspend fun getFirstSearchKey(keyword: String): Int

    /**
     * A page that needs verification comes back as an Error holding
     * SearchNeedVerificationBusinessException.
     */
    suspend fun search(pageKey: Int, keyword: String): SourceResult<Pair<Int?, List<CartoonCover>>>

    /** The same search, retried with what the verification page returned. */
    suspend fun search(
        pageKey: Int,
        keyword: String,
        verification: VerificationResult,
    ): SourceResult<Pair<Int?, List<CartoonCover>>>
}
