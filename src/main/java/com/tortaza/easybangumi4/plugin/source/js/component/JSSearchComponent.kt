/*
 * Sends both search overloads to the script's search function and maps a verify.need raised there
 * to the API's search verification exception.
 */
package com.tortaza.easybangumi4.plugin.source.js.component

import com.tortaza.easybangumi4.plugin.api.Source
import com.tortaza.easybangumi4.plugin.api.SourceResult
import com.tortaza.easybangumi4.plugin.api.component.SearchNeedVerificationBusinessException
import com.tortaza.easybangumi4.plugin.api.component.VerificationResult
import com.tortaza.easybangumi4.plugin.api.component.search.SearchComponent
import com.tortaza.easybangumi4.plugin.api.entity.CartoonCover
import com.tortaza.easybangumi4.plugin.source.js.runtime.JSScope

/** `search(keyword, page, verification)` and the optional `searchFirstKey(keyword)` of a script. */
class JSSearchComponent(override val source: Source, private val scope: JSScope) : SearchComponent {

    /**
     * The check runs on every call. The result must be a number and is truncated to Int; anything
     * else throws here, outside any SourceResult.
     */
    override suspend fun getFirstSearchKey(keyword: String): Int =
        if (scope.hasFunction("searchFirstKey")) (scope.call("searchFirstKey", keyword) as Number).toInt() else 1

    /**
     * The first search passes null as the verification argument.
     */
    override suspend fun search(pageKey: Int, keyword: String) = call(pageKey, keyword, null)

    override suspend fun search(pageKey: Int, keyword: String, verification: VerificationResult) =
        call(pageKey, keyword, verification)

    private suspend fun call(
        pageKey: Int,
        keyword: String,
        verification: VerificationResult?,
    ): SourceResult<Pair<Int?, List<CartoonCover>>> = SourceResult.of {
        try {
            // Arguments go as keyword, pageKey, then verification as { url, cookie } or null;
            // every cover is stamped with the source key.
            toCoverPage(scope.call("search", keyword, pageKey, verification?.toJs()), source.key)
        } catch (e: JSNeedVerification) {
            throw SearchNeedVerificationBusinessException(e.param)
        }
    }
}
