/*
 * Converts between script values and plugin entities. Results arrive as the maps, lists, strings
 * and numbers that JSScope.toKotlin yields, and each field is checked; a failure names the missing
 * or mistyped part. The toJs helpers turn entities into small maps, which JSScope turns back into
 * JS objects. verify.need throws a Kotlin exception through the script, and the search and play
 * components map it to their own verification exceptions.
 */
package com.tortaza.easybangumi4.plugin.source.js.component

import com.tortaza.easybangumi4.plugin.api.component.VerificationParam
import com.tortaza.easybangumi4.plugin.api.component.VerificationResult
import com.tortaza.easybangumi4.plugin.api.entity.Cartoon
import com.tortaza.easybangumi4.plugin.api.entity.CartoonCover
import com.tortaza.easybangumi4.plugin.api.entity.CartoonSummary
import com.tortaza.easybangumi4.plugin.api.entity.Episode
import com.tortaza.easybangumi4.plugin.api.entity.PlayLine
import com.tortaza.easybangumi4.plugin.api.entity.PlayerInfo

// How the JS components read what a script returns and pass what it is given (README: "JS sources").

/** Thrown by a script through `verify.need(url, tips)`; each component turns it into its own exception. */
class JSNeedVerification(val param: VerificationParam) : RuntimeException(param.url)

/** The `verify` global of a script. */
object JSVerification {
    /**
     * JvmOverloads adds a one-argument need(url), so a script may leave out tips. The Nothing
     * return type means every call throws, and JSScope.unwrapping lets the exception leave the
     * script unchanged.
     */
    @JvmStatic
    @JvmOverloads
    fun need(url: String, tips: String? = null): Nothing = throw JSNeedVerification(VerificationParam(url, tips))
}

private fun Any?.asMap(what: String): Map<*, *> = this as? Map<*, *> ?: error("$what 应当是对象，却是 $this")
private fun Any?.asList(what: String): List<*> = this as? List<*> ?: error("$what 应当是数组，却是 $this")
private fun Map<*, *>.string(key: String, what: String): String =
    get(key)?.let(::plain) ?: error("$what 缺少 $key")
private fun Map<*, *>.optString(key: String): String? = get(key)?.let(::plain)
/**
 * JS numbers arrive as Double, so whole ones print without a fraction: 42.0 gives 42, while 1.5
 * stays 1.5.
 */
private fun plain(value: Any): String = if (value is Double && value % 1.0 == 0.0) value.toLong().toString() else value.toString()

/**
 * Any Number is truncated, so 2.9 gives 2; a value that is not a number, such as the string 3,
 * gives null.
 */
internal fun Map<*, *>.int(key: String): Int? = (get(key) as? Number)?.toInt()

/** `{ next, list }`: the next page key (absent or null at the end) and the covers. */
internal fun toCoverPage(value: Any?, source: String): Pair<Int?, List<CartoonCover>> {
    val page = value.asMap("页面结果")
    val list = page["list"].asList("list").map { item ->
        val m = item.asMap("list 的一项")
        CartoonCover(
            id = m.string("id", "封面"),
            source = source,
            url = m.optString("url") ?: "",
            title = m.string("title", "封面"),
            intro = m.optString("intro"),
            coverUrl = m.optString("cover"),
        )
    }
    // A missing or non-numeric next gives null, which marks the last page.
    return page.int("next") to list
}

/** `{ cartoon: {...}, lines: [{ id, label, episodes: [{ id, label, order }] }] }`. */
internal fun toDetail(value: Any?, summary: CartoonSummary): Pair<Cartoon, List<PlayLine>> {
    val detail = value.asMap("详情结果")
    val c = detail["cartoon"].asMap("cartoon")
    val cartoon = Cartoon(
        id = c.optString("id") ?: summary.id,
        source = summary.source,
        url = c.optString("url") ?: "",
        title = c.string("title", "cartoon"),
        genre = c.optString("genre"),
        coverUrl = c.optString("cover"),
        intro = c.optString("intro"),
        description = c.optString("description"),
        updateStrategy = c.int("updateStrategy") ?: 0,
        isUpdate = c["isUpdate"] == true,
        status = c.int("status") ?: 0,
    )
    // An absent lines field yields no play lines, but every line that is present must carry an
    // episodes array.
    val lines = (detail["lines"] ?: emptyList<Any>()).asList("lines").map { item ->
        val l = item.asMap("lines 的一项")
        val episodes = l["episodes"].asList("episodes").mapIndexed { index, e ->
            val m = e.asMap("episodes 的一项")
            // An episode without an order takes its position in the list, so the third one gets 2.
            Episode(m.string("id", "剧集"), m.string("label", "剧集"), m.int("order") ?: index)
        }
        PlayLine(l.string("id", "线路"), l.string("label", "线路"), ArrayList(episodes))
    }
    return cartoon to lines
}

/** `{ uri, type: "hls" | "dash" | anything else, header: { name: value } }`. */
internal fun toPlayerInfo(value: Any?): PlayerInfo {
    val m = value.asMap("播放结果")
    // Matching ignores case, so Hls also picks HLS; an absent or unknown type falls to other.
    val type = when (m.optString("type")?.lowercase()) {
        "hls" -> PlayerInfo.DECODE_TYPE_HLS
        "dash" -> PlayerInfo.DECODE_TYPE_DASH
        else -> PlayerInfo.DECODE_TYPE_OTHER
    }
    // A header that is not an object becomes null. Inside it, a null value becomes an empty string
    // and a number goes through plain.
    val header = (m["header"] as? Map<*, *>)?.entries?.associate { it.key.toString() to plain(it.value ?: "") }
    return PlayerInfo(type, m.string("uri", "播放结果"), header)
}

internal fun CartoonSummary.toJs() = mapOf("id" to id, "source" to source)
internal fun PlayLine.toJs() = mapOf("id" to id, "label" to label)
internal fun Episode.toJs() = mapOf("id" to id, "label" to label, "order" to order)
internal fun VerificationResult.toJs() = mapOf("url" to url, "cookie" to cookie)
