/*
 * Keeps one fixed sync file in a WebDAV directory over OkHttp with HTTP Basic auth. probe sends a
 * PROPFIND to the directory. read downloads the file and returns its bytes together with its ETag
 * as the version. write uploads with a condition on that version. Callers are expected to pass the
 * version from read into write. Every call runs on Dispatchers.IO and goes through execute. A 401
 * or 403 becomes an AUTH_REQUIRED error, and the remaining failures become NETWORK, SERVER or
 * INVALID_RESPONSE errors.
 */
package com.tortaza.easybangumi4.cloudsync.remote

import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Credentials
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * WebDAV 云备份远端，使用标准 HTTP Basic 认证。
 *
 * 所有 WebDAV 远端操作限定在目录下的固定文件里。为防止多设备同时上传互相覆盖，要求服务器必须
 * 返回 ETag，并通过条件请求（If-Match / If-None-Match）写入。
 */
class WebDavRemoteStore(
    private val client: OkHttpClient,
    private val config: WebDavConfig,
) : CloudSyncRemoteStore {

    /**
     * An address that OkHttp cannot parse throws NOT_CONFIGURED here, during construction, so no
     * store object exists for an invalid address.
     */
    private val directoryUrl = (config.directoryUrl.trim().trimEnd('/').toHttpUrlOrNull()
        ?: throw CloudSyncRemoteException(
            "WebDAV 地址无效",
            CloudSyncRemoteException.Kind.NOT_CONFIGURED,
        ))
    private val fileUrl = directoryUrl.newBuilder().addPathSegment(FILE_NAME).build()
    /**
     * The Basic header is encoded once in UTF-8 and reused on every request built by
     * requestBuilder.
     */
    private val authorization = Credentials.basic(config.username, config.password, Charsets.UTF_8)

    override suspend fun probe() {
        withContext(Dispatchers.IO) {
            // Depth 0 asks only about the directory itself and not its children.
            val request = requestBuilder(directoryUrl.toString())
                .header("Depth", "0")
                .method(
                    "PROPFIND",
                    PROPFIND_BODY.toRequestBody(XML_MEDIA_TYPE),
                )
                .build()
            execute(request).use { response ->
                when {
                    response.code == 401 || response.code == 403 -> throw authError()
                    // A success code or 207 Multi-Status counts as a passed test; any other code
                    // throws SERVER.
                    response.code !in 200..299 && response.code != 207 -> {
                        throw serverError("WebDAV 连接测试失败：HTTP ${response.code}")
                    }
                }
            }
        }
    }

    override suspend fun read(): RemoteCloudFile? = withContext(Dispatchers.IO) {
        val request = requestBuilder(fileUrl.toString())
            .get()
            .build()
        execute(request).use { response ->
            when {
                // A 404 means no sync file exists yet, so null tells the caller to write with a
                // null expectedVersion.
                response.code == 404 -> null
                response.code == 401 || response.code == 403 -> throw authError()
                !response.isSuccessful -> throw serverError("WebDAV 下载失败：HTTP ${response.code}")
                else -> {
                    // The ETag is required because it becomes the version that write later sends
                    // in If-Match.
                    val etag = response.header("ETag")
                        ?: throw invalidResponse("WebDAV 服务未提供 ETag，无法安全处理多设备冲突")
                    RemoteCloudFile(
                        bytes = response.body?.bytes() ?: throw invalidResponse("WebDAV 返回了空响应"),
                        version = etag,
                    )
                }
            }
        }
    }

    override suspend fun write(bytes: ByteArray, expectedVersion: String?): RemoteWriteResult =
        withContext(Dispatchers.IO) {
            val builder = requestBuilder(fileUrl.toString())
            // With no known version, If-None-Match * lets the PUT succeed only if the file does
            // not exist yet. Otherwise If-Match requires the server copy to still carry that ETag.
            if (expectedVersion == null) {
                builder.header("If-None-Match", "*")
            } else {
                builder.header("If-Match", expectedVersion)
            }
            val request = builder
                .put(bytes.toRequestBody(BINARY_MEDIA_TYPE))
                .build()
            execute(request).use { response ->
                when {
                    // 412 Precondition Failed means another writer created or changed the file
                    // first. It is returned as Conflict instead of thrown, so the caller can
                    // react.
                    response.code == 412 -> RemoteWriteResult.Conflict
                    response.code == 401 || response.code == 403 -> throw authError()
                    // The returned version is null if the server sends no ETag on the PUT reply.
                    !response.isSuccessful -> throw serverError("WebDAV 上传失败：HTTP ${response.code}")
                    else -> RemoteWriteResult.Success(version = response.header("ETag"))
                }
            }
        }

    private fun requestBuilder(url: String): Request.Builder {
        return Request.Builder()
            .url(url)
            .header("Authorization", authorization)
            .header("Accept", "application/octet-stream")
    }

    /**
     * Only IOException is wrapped, as NETWORK. The returned response must be closed by the caller,
     * which every method here does with use.
     */
    private fun execute(request: Request): okhttp3.Response {
        return try {
            client.newCall(request).execute()
        } catch (e: IOException) {
            throw CloudSyncRemoteException(
                "无法连接 WebDAV：${e.message.orEmpty()}",
                CloudSyncRemoteException.Kind.NETWORK,
                e,
            )
        }
    }

    private fun authError(): CloudSyncRemoteException {
        return CloudSyncRemoteException(
            "WebDAV 认证失败，请检查账号或应用密码",
            CloudSyncRemoteException.Kind.AUTH_REQUIRED,
        )
    }

    private fun serverError(message: String): CloudSyncRemoteException {
        return CloudSyncRemoteException(message, CloudSyncRemoteException.Kind.SERVER)
    }

    private fun invalidResponse(message: String): CloudSyncRemoteException {
        return CloudSyncRemoteException(message, CloudSyncRemoteException.Kind.INVALID_RESPONSE)
    }

    private companion object {
        const val FILE_NAME = "easybangumi-sync-v1.json.gz"
        /**
         * Requests only the resourcetype property, which keeps the PROPFIND reply small.
         */
        const val PROPFIND_BODY = """<?xml version="1.0"?><propfind xmlns="DAV:"><prop><resourcetype/></prop></propfind>"""
        val BINARY_MEDIA_TYPE = "application/octet-stream".toMediaType()
        val XML_MEDIA_TYPE = "application/xml; charset=utf-8".toMediaType()
    }
}
