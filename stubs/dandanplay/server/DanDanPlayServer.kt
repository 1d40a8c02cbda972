// Stand-in for dandanplay's open API v2 server (a third-party web service that can't be had here):
// serves /api/v2/search/anime, /api/v2/search/episodes, /api/v2/bangumi/{animeId} and
// /api/v2/comment/{episodeId} on loopback from the catalog it is given, searching and filtering it
// for each request, and refuses requests whose X-AppId / X-Timestamp / X-Signature don't check out.
package dandanplay.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.Base64
import java.util.Collections

class DanDanPlayServer(
    private val catalog: Catalog,
    private val appId: String,
    private val appSecret: String,
) : AutoCloseable {

    data class Catalog(val animes: List<Anime>)

    data class Anime(val animeId: Long, val animeTitle: String, val episodes: List<Episode>, val type: String = "tvseries")

    data class Episode(val episodeId: Long, val episodeTitle: String, val comments: List<Comment> = emptyList())

    /** [p] is "time,mode,color,uid" (time in seconds), [m] the text. */
    data class Comment(val cid: Long, val p: String, val m: String)

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** The path of each request served, in order. */
    val requests: MutableList<String> = Collections.synchronizedList(ArrayList())

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/") { exchange -> exchange.use { serve(it) } }
        server.start()
    }

    override fun close() = server.stop(0)

    private fun serve(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath
        requests += path
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.contains('=') }.associate {
            val (name, value) = it.split('=', limit = 2)
            name to URLDecoder.decode(value, "UTF-8")
        }
        val (status, body) = when {
            !signed(exchange, path) -> 403 to failure(403, "签名无效")
            path == "/api/v2/search/anime" -> searchAnime(query["keyword"].orEmpty())
            path == "/api/v2/search/episodes" -> searchEpisodes(query["anime"].orEmpty(), query["episode"].orEmpty())
            path.startsWith("/api/v2/bangumi/") -> bangumi(path.substringAfterLast('/').toLongOrNull())
            path.startsWith("/api/v2/comment/") -> comments(path.substringAfterLast('/').toLongOrNull())
            else -> 404 to failure(404, "not found")
        }
        val bytes = body.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun signed(exchange: HttpExchange, path: String): Boolean {
        val headers = exchange.requestHeaders
        val timestamp = headers.getFirst("X-Timestamp") ?: return false
        if (headers.getFirst("X-AppId") != appId) return false
        val digest = MessageDigest.getInstance("SHA-256").digest((appId + timestamp + path + appSecret).toByteArray())
        return headers.getFirst("X-Signature") == Base64.getEncoder().encodeToString(digest)
    }

    private fun matches(title: String, keyword: String) = title.lowercase().contains(keyword.trim().lowercase())

    private fun searchAnime(keyword: String): Pair<Int, JSONObject> {
        if (keyword.isBlank()) return 400 to failure(4, "keyword 不能为空")
        val found = catalog.animes.filter { matches(it.animeTitle, keyword) }
        return 200 to success().put("animes", JSONArray(found.map { anime(it).put("episodeCount", it.episodes.size) }))
    }

    private fun searchEpisodes(animeKeyword: String, episode: String): Pair<Int, JSONObject> {
        if (animeKeyword.isBlank()) return 400 to failure(4, "anime 不能为空")
        val found = catalog.animes.filter { matches(it.animeTitle, animeKeyword) }.mapNotNull { anime ->
            val episodes = anime.episodes.filterIndexed { index, it ->
                episode.isBlank() || matches(it.episodeTitle, episode) || episode.toIntOrNull() == index + 1
            }
            if (episodes.isEmpty()) null else anime(anime).put("episodes", episodes(episodes))
        }
        return 200 to success().put("hasMore", false).put("animes", JSONArray(found))
    }

    private fun bangumi(id: Long?): Pair<Int, JSONObject> {
        val anime = catalog.animes.firstOrNull { it.animeId == id } ?: return 404 to failure(10, "番剧不存在")
        return 200 to success().put("bangumi", anime(anime).put("episodes", episodes(anime.episodes)))
    }

    private fun comments(id: Long?): Pair<Int, JSONObject> {
        val comments = catalog.animes.flatMap { it.episodes }.firstOrNull { it.episodeId == id }?.comments.orEmpty()
        val items = comments.map { JSONObject().put("cid", it.cid).put("p", it.p).put("m", it.m) }
        return 200 to JSONObject().put("count", items.size).put("comments", JSONArray(items))
    }

    private fun anime(anime: Anime) = JSONObject().put("animeId", anime.animeId).put("animeTitle", anime.animeTitle).put("type", anime.type)

    private fun episodes(episodes: List<Episode>) =
        JSONArray(episodes.map { JSONObject().put("episodeId", it.episodeId).put("episodeTitle", it.episodeTitle) })

    private fun success() = JSONObject().put("success", true).put("errorCode", 0).put("errorMessage", "")

    private fun failure(code: Int, message: String) =
        JSONObject().put("success", false).put("errorCode", code).put("errorMessage", message)
}
