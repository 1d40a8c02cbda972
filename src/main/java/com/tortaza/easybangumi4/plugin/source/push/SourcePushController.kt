/*
 * Gets a script's text from a content URI, from an http(s) URL or as given, rejects blank text and
 * hands the rest to SourceController.install. Repository URLs go straight to RepositoryController.
 */
package com.tortaza.easybangumi4.plugin.source.push

import android.content.Context
import android.net.Uri
import com.tortaza.easybangumi4.plugin.api.Source
import com.tortaza.easybangumi4.plugin.source.SourceController
import com.tortaza.easybangumi4.plugin.source.repository.RepositoryController
import com.tortaza.easybangumi4.plugin.source.utils.network.OkhttpHelperImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request
import java.io.IOException

/**
 * Adds a JS source from a file, from a URL or from its code, or a repository by its index URL.
 * Each throws with a message when the script or the address is no good.
 */
class SourcePushController(
    private val context: Context,
    private val sourceController: SourceController,
    private val repositoryController: RepositoryController,
    private val okhttp: OkhttpHelperImpl,
) {
    suspend fun pushFromCode(code: String): Source {
        if (code.isBlank()) throw IllegalArgumentException("代码为空")
        return sourceController.install(code)
    }

    suspend fun pushFromUrl(url: String): Source {
        // Spaces are trimmed first, and only http and https addresses parse.
        val httpUrl = url.trim().toHttpUrlOrNull() ?: throw IllegalArgumentException("文件链接应当是 http(s) 地址")
        // execute() blocks, so the download runs on the IO dispatcher.
        val code = withContext(Dispatchers.IO) {
            okhttp.client.newCall(Request.Builder().url(httpUrl).build()).execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP ${response.code}：$httpUrl")
                // A response without a body gives an empty string, which pushFromCode then rejects
                // as blank.
                response.body?.string().orEmpty()
            }
        }
        return pushFromCode(code)
    }

    suspend fun pushFromFile(uri: Uri): Source {
        val code = withContext(Dispatchers.IO) {
            // A null stream from the resolver ends as IOException; the bytes are decoded as UTF-8.
            context.contentResolver.openInputStream(uri)?.use { it.readBytes().decodeToString() }
        } ?: throw IOException("无法读取文件 $uri")
        return pushFromCode(code)
    }

    /** Adds a repository; false when it is there already. */
    fun pushRepository(url: String): Boolean = repositoryController.addRepository(url)
}
