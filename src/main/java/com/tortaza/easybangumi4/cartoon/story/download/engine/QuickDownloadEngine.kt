/*
 * Declares the contract for quick engines and the rule that sorts media into HLS or DIRECT.
 * OkHttpQuickDownloadEngine and AriaAction use that rule to choose their path.
 */
package com.tortaza.easybangumi4.cartoon.story.download.engine

import com.tortaza.easybangumi4.plugin.api.entity.PlayerInfo
import java.io.File

/** What the resume dialog shows of an engine, and the media it can download. */
data class QuickDownloadEngineDescriptor(
    val id: String,
    val displayName: String,
    val mediaTypes: Set<QuickDownloadMediaType>,
)

/** A downloader that writes the media straight into its file, without the transcode step. */
interface QuickDownloadEngine {
    val descriptor: QuickDownloadEngineDescriptor

    /** Downloads [info] into [target], reporting 0..1; throws when it fails. */
    suspend fun download(taskId: String, info: PlayerInfo, target: File, onProgress: (Float) -> Unit)

    /** Pauses or resumes the task, where the engine can. */
    fun toggle(taskId: String): QuickDownloadToggleResult
}

/**
 * A URI counts as HLS when the player marks it so, or when the path before any query ends in
 * .m3u8, as in list.m3u8?t=1. The match is case-sensitive, so .M3U8 stays DIRECT.
 */
fun PlayerInfo.quickMediaType(): QuickDownloadMediaType =
    if (decodeType == PlayerInfo.DECODE_TYPE_HLS || uri.substringBefore('?').endsWith(".m3u8")) QuickDownloadMediaType.HLS
    else QuickDownloadMediaType.DIRECT
