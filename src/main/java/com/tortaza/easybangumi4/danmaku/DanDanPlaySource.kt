/*
 * Calls three endpoints of the API: one searches shows, one lists a show's episodes and one loads
 * an episode's comments. Each goes through request, which builds the URL from the current base
 * address, signs it and maps the JSON reply with the caller's parser. A failed connection, an HTTP
 * error status, an API error flag or a parse exception all come back as DanmakuResult.Error rather
 * than being thrown. parseComment is also used by comment-file import, so the p-field layout is
 * read in one place.
 */
package com.tortaza.easybangumi4.danmaku

import android.util.Base64
import com.tortaza.inject.core.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject
import java.security.MessageDigest
import java.util.concurrent.TimeUnit

/**
 * The client of dandanplay's open API v2. Its address is the setting
 * [DanmakuPreferences.dandanplayBaseUrl]; each request is signed with [credentials]
 * (X-Signature = base64 of SHA-256 over app id, timestamp, path and secret).
 */
class DanDanPlaySource(
    private val credentials: DanDanPlayCredentials,
    private val baseUrl: () -> String = { Inject.get<DanmakuPreferences>().dandanplayBaseUrl.get() },
    private val client: OkHttpClient = OkHttpClient.Builder().callTimeout(20, TimeUnit.SECONDS).build(),
) : DanmakuSource {

    // first throws at construction unless BUILT_IN lists an entry with this ID.
    override val metadata: DanmakuSourceMetadata = DanmakuSourceMetadata.BUILT_IN.first { it.id == ID }

    // A missing animes array gives an empty list. A show without animeId makes getLong throw,
    // which request turns into an Error.
    override suspend fun searchBangumi(keyword: String): DanmakuResult<List<DanmakuBangumi>> =
        request("/api/v2/search/anime", "keyword" to keyword) { json ->
            json.optJSONArray("animes").objects().map { anime ->
                DanmakuBangumi(ID, anime.getLong("animeId"), anime.optString("animeTitle"), anime.optString("type"))
            }
        }

    override suspend fun loadEpisodes(bangumi: DanmakuBangumi): DanmakuResult<List<DanmakuEpisode>> =
        request("/api/v2/bangumi/${bangumi.id}") { json ->
            val show = json.getJSONObject("bangumi")
            // Falls back to the title already known when the reply carries none.
            val title = show.optString("animeTitle", bangumi.title)
            show.optJSONArray("episodes").objects().map { episode ->
                DanmakuEpisode(episode.getLong("episodeId"), episode.optString("episodeTitle"), bangumi.id, title)
            }
        }

    // Comments whose p field has no readable time are dropped by parseComment.
    override suspend fun loadComments(episodeId: Long): DanmakuLoadResult =
        request("/api/v2/comment/$episodeId", "withRelated" to "true") { json ->
            json.optJSONArray("comments").objects().mapNotNull { parseComment(it.optLong("cid"), it.optString("p"), it.optString("m")) }
        }

    private suspend fun <T> request(path: String, vararg query: Pair<String, String>, parse: (JSONObject) -> T): DanmakuResult<T> =
        withContext(Dispatchers.IO) {
            try {
                // Trailing slashes are trimmed, so a base ending in "/" joined to a path starting
                // with "/" does not give a double slash.
                val url = (baseUrl().trimEnd('/') + path).toHttpUrl().newBuilder()
                    .apply { query.forEach { (name, value) -> addQueryParameter(name, value) } }
                    .build()
                // Seconds, not milliseconds. The same string goes into the header and the
                // signature, and the signature covers only the encoded path, not the query.
                val timestamp = (System.currentTimeMillis() / 1000).toString()
                val request = Request.Builder().url(url)
                    .header("Accept", "application/json")
                    .header("X-AppId", credentials.appId)
                    .header("X-Timestamp", timestamp)
                    .header("X-Signature", signature(credentials, timestamp, url.encodedPath))
                    .build()
                client.newCall(request).execute().use { response ->
                    val body = response.body?.string().orEmpty()
                    if (!response.isSuccessful) return@withContext DanmakuResult.Error("弹幕服务器错误（HTTP ${response.code}）")
                    val json = JSONObject(body)
                    // A reply without a success field counts as successful. The message falls back
                    // to the error code, which reads as 0 when that is absent too.
                    if (!json.optBoolean("success", true)) {
                        val message = json.optString("errorMessage").ifBlank { "错误码 ${json.optInt("errorCode")}" }
                        return@withContext DanmakuResult.Error("弹幕服务器错误：$message")
                    }
                    DanmakuResult.Success(parse(json))
                }
            } catch (e: Exception) {
                // Catches everything thrown above, including exceptions from the caller's parser.
                DanmakuResult.Error("无法连接弹幕服务器：${e.message ?: e.javaClass.simpleName}", e)
            }
        }

    companion object {
        const val ID = "dandanplay"

        /**
         * Hashes the UTF-8 bytes of app id, timestamp, path and secret, joined in that order.
         * NO_WRAP keeps the Base64 on one line, as a header value needs.
         */
        fun signature(credentials: DanDanPlayCredentials, timestamp: String, path: String): String {
            val digest = MessageDigest.getInstance("SHA-256")
                .digest((credentials.appId + timestamp + path + credentials.appSecret).toByteArray())
            return Base64.encodeToString(digest, Base64.NO_WRAP)
        }

        /** A comment of the API: "time,mode,color,uid" in [p], the text in [m]. */
        fun parseComment(cid: Long, p: String, m: String): DanmakuComment? {
            // For example, p "12.5,1,16777215,abc" gives 12500 ms, mode 1, colour 16777215 and
            // user "abc". A missing mode, colour or user falls back to MODE_SCROLL, 0xFFFFFF and
            // empty.
            val parts = p.split(',')
            // Without a numeric time, the comment is dropped.
            val seconds = parts.getOrNull(0)?.toDoubleOrNull() ?: return null
            return DanmakuComment(
                id = cid,
                timeMillis = (seconds * 1000).toLong(),
                mode = parts.getOrNull(1)?.toIntOrNull() ?: DanmakuComment.MODE_SCROLL,
                color = parts.getOrNull(2)?.toLongOrNull()?.toInt() ?: 0xFFFFFF,
                userId = parts.getOrNull(3).orEmpty(),
                text = m,
                provenance = ID,
            )
        }

        /**
         * A missing array reads as empty; an element that is not an object makes getJSONObject
         * throw.
         */
        private fun JSONArray?.objects(): List<JSONObject> =
            if (this == null) emptyList() else (0 until length()).map { getJSONObject(it) }
    }
}
