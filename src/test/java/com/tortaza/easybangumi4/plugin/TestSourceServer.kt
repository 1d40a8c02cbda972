/*
 * Serves a fixed set of HTTP responses from a MockWebServer that starts on construction, so tests
 * get real URLs for a source repository and for the site the test script reads. The dispatcher
 * routes only on the encoded request path. The index and scripts come from files under DIR, while
 * the bad index and the verify page are inline HTML. Covers are the decoded PNG, and videos are
 * zero bytes with a video content type. Scripts go through script, which puts this server's root
 * URL in place of __BASE__, so direct callers and the repository route get the same text. close
 * shuts the server down.
 */
package com.tortaza.easybangumi4.plugin

import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import java.io.Closeable
import java.io.File

/**
 * A loopback site for tests (other areas' tests may use it too): a repository index at
 * [indexUrl] offering the test JS source `test_source` (and a broken one), a malformed index at
 * [badIndexUrl], and the small site the test source reads: its catalogue page, covers and videos.
 */
class TestSourceServer : Closeable {
    /**
     * Started in init, so url and the URL getters work as soon as the object exists.
     */
    private val server = MockWebServer()

    init {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // A request without a URL gives an empty path and falls through to 404.
                val path = request.requestUrl?.encodedPath.orEmpty()
                return when {
                    path == "/repo/index.jsonl" -> text(data("index.jsonl"))
                    path.startsWith("/repo/") && path.endsWith(".js") -> {
                        // The file is looked up under DIR by the part after /repo/, and is served
                        // by name through script. For example, /repo/test_source.js serves
                        // DIR/test_source.js with __BASE__ rewritten.
                        val file = File(DIR, path.removePrefix("/repo/"))
                        if (file.exists()) text(script(file.name)) else MockResponse().setResponseCode(404)
                    }
                    path == "/bad/index.jsonl" -> text("<html>no index here</html>")
                    path == "/site/catalogue.html" -> text(data("catalogue.html"))
                    path == "/site/verify.html" -> text("<html>verify</html>")
                    path.startsWith("/site/cover/") -> MockResponse().setBody(Buffer().write(PNG)).setHeader("Content-Type", "image/png")
                    // Every video path gets the same 64 * 1024 = 65536 zero bytes.
                    path.startsWith("/site/video/") -> MockResponse().setBody(Buffer().write(ByteArray(64 * 1024)))
                        .setHeader("Content-Type", "video/mp4")
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        server.start()
    }

    /**
     * Host and port differ for each server, so URLs must be built here rather than written out.
     */
    fun url(path: String): String = server.url(path).toString()

    val indexUrl: String get() = url("/repo/index.jsonl")
    val badIndexUrl: String get() = url("/bad/index.jsonl")

    /** A script of the test data, pointed at this server. */
    fun script(name: String = "test_source.js"): String = data(name).replace("__BASE__", url("/"))

    override fun close() = server.shutdown()

    /**
     * Declares UTF-8 so that non-ASCII text in the index and catalogue decodes the same way on
     * every run.
     */
    private fun text(body: String) = MockResponse().setBody(body).setHeader("Content-Type", "text/plain; charset=utf-8")

    companion object {
        // A relative path, resolved against the process working directory.
        val DIR = File("src/test/data/testsource")
        fun data(name: String) = File(DIR, name).readText()

        /** A 1×1 PNG. */
        private val PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="
        )
    }
}
