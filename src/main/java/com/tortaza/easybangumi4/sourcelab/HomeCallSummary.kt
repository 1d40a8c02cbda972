/*
 * Loads the first home tab of the page component named by componentKey, records its first item and
 * label on the sample, and returns a one-line count summary.
 */
package com.tortaza.easybangumi4.sourcelab

import com.tortaza.easybangumi4.plugin.api.component.page.SourcePage

internal suspend fun SourceLabRunner.homeCallSummary(
    sample: SourceLabRunner.Sample,
    componentKey: String,
): String {
    // Set before loading starts, so it stays true even when a later step throws.
    sample.homeLoaded = true
    val component = access.page(componentKey) ?: error("源没有提供 PageComponent")
    val pager = component.getPages().firstOrNull()
        ?: error("getPages() 返回空列表")
    // A group yields its first sub-page, an async page is loaded, and a cartoon page is used as it
    // is.
    val single = when (pager) {
        is SourcePage.Group -> pager.loadPage().value().firstOrNull()
        is SourcePage.SingleAsyncPage -> pager.load().value()
        is SourcePage.SingleCartoonPage -> pager
    } ?: error("首页第一个分组没有可加载页签")
    val page = single.load(single.firstKey()).value()
    sample.homeHit = page.second.firstOrNull()
    sample.homeLabel = single.label
    return if (page.second.isEmpty()) {
        "首页页签「${single.label}」返回 0 条内容"
    } else {
        "首页页签「${single.label}」${page.second.size} 条内容"
    }
}
