/*
 * Exposes a script's declared pages as SourcePage objects built once. Each single page calls
 * page(key, pageKey) whenever it loads a page.
 */
package com.tortaza.easybangumi4.plugin.source.js.component

import com.tortaza.easybangumi4.plugin.api.Source
import com.tortaza.easybangumi4.plugin.api.SourceResult
import com.tortaza.easybangumi4.plugin.api.component.page.PageComponent
import com.tortaza.easybangumi4.plugin.api.component.page.SourcePage
import com.tortaza.easybangumi4.plugin.source.js.runtime.JSScope

/**
 * `pages()` of a script, read once when the source loads: `{ label, key, firstKey }` is one paged
 * list, `{ label, tabs: [ ... ] }` a group of them. Each list loads through `page(key, pageKey)`.
 */
class JSPageComponent(
    override val source: Source,
    private val scope: JSScope,
    private val declared: List<*>,
) : PageComponent {

    /**
     * Built in the constructor, so a malformed entry throws while the source loads rather than
     * when the page opens.
     */
    private val pages: List<SourcePage> =
        declared.map { item ->
            val m = item as? Map<*, *> ?: error("pages() 的一项应当是对象")
            // An entry whose tabs field is absent or not an array is read as a single page.
            val tabs = m["tabs"] as? List<*>
            if (tabs == null) {
                single(m)
            } else {
                val group = tabs.map { single(it as? Map<*, *> ?: error("tabs 的一项应当是对象")) }
                // The tabs are built once and returned complete on every load; a missing label
                // prints as null.
                SourcePage.Group(m["label"].toString()) { SourceResult.Complete(group) }
            }
        }

    override fun getPages(): List<SourcePage> = pages

    private fun single(m: Map<*, *>): SourcePage.SingleCartoonPage {
        val key = m["key"]?.toString() ?: error("页面 ${m["label"]} 缺少 key")
        // Without a numeric firstKey, paging starts at 1.
        val first = m.int("firstKey") ?: 1
        return SourcePage.SingleCartoonPage(m["label"].toString(), { first }) { pageKey ->
            SourceResult.of { toCoverPage(scope.call("page", key, pageKey), source.key) }
        }
    }
}
