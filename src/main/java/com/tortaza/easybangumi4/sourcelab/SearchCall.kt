/*
 * Runs one search for the query with the page key kept in pageKey, passes verification only when
 * one is given, and returns only the covers.
 */
package com.tortaza.easybangumi4.sourcelab

import com.tortaza.easybangumi4.plugin.api.component.VerificationResult
import com.tortaza.easybangumi4.plugin.api.component.search.SearchComponent
import com.tortaza.easybangumi4.plugin.api.entity.CartoonCover
import kotlin.jvm.internal.Ref

internal suspend fun searchCall(
    pageKey: Ref.ObjectRef<Int?>,
    component: SearchComponent,
    query: String,
    verification: VerificationResult?,
): List<CartoonCover> {
    // The first search key is resolved once and kept for later calls.
    val key = pageKey.element ?: component.getFirstSearchKey(query).also { pageKey.element = it }
    return if (verification == null) {
        // Only the second element of the result pair, the cover list, is returned.
        component.search(key, query).value().second
    } else {
        component.search(key, query, verification).value().second
    }
}
