/*
 * Keeps one sync file in the app's special folder through the Microsoft Graph REST API, using
 * OkHttp on the IO dispatcher. Each request carries a fresh bearer token, execute turns
 * IOExceptions into NETWORK errors, and responseError maps HTTP failures to AUTH_REQUIRED or
 * SERVER. read fetches the item's eTag, then its content. write sends that eTag back as a
 * precondition, so a stale upload returns Conflict instead of overwriting the newer remote file.
 */
package com.tortaza.easybangumi4.cloudsync.remote

import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject

class OneDriveRemoteStore(
    private val client: OkHttpClient,
    private val tokenProvider: OneDriveTokenProvider,
) : CloudSyncRemoteStore {

    override suspend fun probe() = withContext(Dispatchers.IO) {
        execute(
            authorizedRequest(GRAPH_ROOT)
                .get()
                .build()
        ).use { response ->
            if (!response.isSuccessful) {
                throw responseError("OneDrive 连接失败", response.code)
            }
        }
    }

    override suspend fun read(): RemoteCloudFile? = withContext(Dispatchers.IO) {
        val version = execute(
            authorizedRequest(FILE_METADATA_URL)
                .get()
                .build()
        ).use { response ->
            when {
                // A 404 means the file has never been uploaded, so it is reported as null rather
                // than as an error.
                response.code == 404 -> return@withContext null
                !response.isSuccessful -> throw responseError("OneDrive 元数据读取失败", response.code)
            }
            JSONObject(response.body?.string().orEmpty())
                .optString("eTag")
                .ifBlank {
                    throw CloudSyncRemoteException(
                        "OneDrive 未返回文件版本",
                        CloudSyncRemoteException.Kind.INVALID_RESPONSE,
                    )
                }
        }
        execute(
            authorizedRequest(FILE_CONTENT_URL)
                .get()
                .build()
        ).use { response ->
            if (!response.isSuccessful) {
                throw responseError("OneDrive 下载失败", response.code)
            }
            val bytes = response.body?.bytes()
                ?: throw CloudSyncRemoteException(
                    "OneDrive 返回了空响应",
                    CloudSyncRemoteException.Kind.INVALID_RESPONSE,
                )
            RemoteCloudFile(bytes, version)
        }
    }

    override suspend fun write(bytes: ByteArray, expectedVersion: String?): RemoteWriteResult =
        withContext(Dispatchers.IO) {
            val builder = authorizedRequest(FILE_CONTENT_URL)
            // Without a known version only create the file if it does not exist yet
            if (expectedVersion == null) {
                // If the file already exists, the server rejects this upload with 412, which
                // becomes Conflict.
                builder.header("If-None-Match", "*")
            } else {
                builder.header("If-Match", expectedVersion)
            }
            execute(
                builder
                    .put(bytes.toRequestBody(BINARY_MEDIA_TYPE))
                    .build()
            ).use { response ->
                when {
                    // Precondition failures are returned, not thrown, so the caller can re-read
                    // the remote file and retry.
                    response.code == 409 || response.code == 412 -> RemoteWriteResult.Conflict
                    !response.isSuccessful -> throw responseError("OneDrive 上传失败", response.code)
                    else -> {
                        val body = response.body?.string().orEmpty()
                        // A body with no eTag, or one that is not JSON, still counts as success,
                        // with a null version.
                        RemoteWriteResult.Success(
                            runCatching { JSONObject(body).optString("eTag") }
                                .getOrDefault("")
                                .ifBlank { null }
                        )
                    }
                }
            }
        }

    /**
     * Suspends because the token lookup suspends, and read calls it twice, once per request.
     */
    private suspend fun authorizedRequest(url: String): Request.Builder {
        return Request.Builder()
            .url(url)
            .header("Authorization", "Bearer ${tokenProvider.accessToken()}")
            .header("Accept", "application/json")
    }

    /**
     * Blocks the calling thread, so it is only called inside withContext(Dispatchers.IO), and the
     * caller must close the Response.
     */
    private fun execute(request: Request): Response {
        return try {
            client.newCall(request).execute()
        } catch (error: IOException) {
            throw CloudSyncRemoteException(
                "无法连接 OneDrive：${error.message.orEmpty()}",
                kind = CloudSyncRemoteException.Kind.NETWORK,
                cause = error,
            )
        }
    }

    private fun responseError(prefix: String, code: Int): CloudSyncRemoteException {
        // For example, 401 or 403 yields AUTH_REQUIRED, while 500, or a 404 on download, yields
        // SERVER.
        val kind = when (code) {
            401, 403 -> CloudSyncRemoteException.Kind.AUTH_REQUIRED
            else -> CloudSyncRemoteException.Kind.SERVER
        }
        return CloudSyncRemoteException("$prefix：HTTP $code", kind)
    }

    private companion object {
        val BINARY_MEDIA_TYPE = "application/octet-stream".toMediaType()
        const val APP_ROOT_URL = "https://graph.microsoft.com/v1.0/me/drive/special/approot"
        const val GRAPH_ROOT = APP_ROOT_URL
        /**
         * The :/name: form addresses the file by path under approot, and the trailing /content
         * reads or writes its raw bytes.
         */
        const val FILE_CONTENT_URL = "$GRAPH_ROOT:/easybangumi-sync-v1.json.gz:/content"
        const val FILE_METADATA_URL = "$GRAPH_ROOT:/easybangumi-sync-v1.json.gz"
    }
}
