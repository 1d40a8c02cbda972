/*
 * Turns a CloudSyncDocument into gzip-compressed UTF-8 JSON and back through one Moshi adapter.
 * encode runs cleanForRemote and then validate before serializing. decode caps both the compressed
 * size and the decompressed character count, then parses and validates.
 */
package com.tortaza.easybangumi4.cloudsync.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import okio.Buffer
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.ByteArrayInputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

internal class CloudSyncCodec(moshi: Moshi) {
    private val adapter: JsonAdapter<CloudSyncDocument> =
        moshi.adapter(CloudSyncDocument::class.java)

    fun decode(bytes: ByteArray): CloudSyncDocument {
        // Rejects input over 32 MiB before any decompression starts.
        require(bytes.size <= MAX_COMPRESSED_BYTES) { "Cloud sync file is too large" }
        // Read in chunks so an oversized decompressed payload is rejected early
        val json = GZIPInputStream(ByteArrayInputStream(bytes)).bufferedReader(Charsets.UTF_8).use { reader ->
            val buffer = CharArray(DEFAULT_BUFFER_SIZE)
            val output = StringBuilder()
            while (true) {
                val count = reader.read(buffer)
                if (count < 0) break
                // The check runs before each append, so a stream of exactly 134217728 chars
                // passes, but the first chunk past that total throws.
                require(output.length + count <= MAX_JSON_CHARS) {
                    "Cloud sync content is too large"
                }
                output.append(buffer, 0, count)
            }
            output.toString()
        }
        // A JSON null literal makes fromJson return null, which is reported as an invalid file.
        val document = adapter.fromJson(json) ?: throw IllegalArgumentException("Cloud sync file is invalid")
        document.validate()
        return document
    }

    fun encode(document: CloudSyncDocument): ByteArray {
        val cleaned = document.cleanForRemote()
        cleaned.validate()
        val buffer = Buffer()
        // Closing the writer through use finishes the gzip trailer before the buffer is read out.
        GZIPOutputStream(buffer.outputStream()).bufferedWriter(Charsets.UTF_8).use { writer ->
            writer.write(adapter.toJson(cleaned))
        }
        return buffer.readByteArray()
    }

    private companion object {
        const val MAX_COMPRESSED_BYTES = 32 * 1024 * 1024
        const val MAX_JSON_CHARS = 128 * 1024 * 1024
    }
}
