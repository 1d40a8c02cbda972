/*
 * Keeps favorites and watch history from a cartoon repository in step with one remote document
 * stored on WebDAV or OneDrive. Download, upload and testConnection each take one mutex, so only
 * one runs at a time, and each runs inside runOperation, which publishes stage changes to a
 * StateFlow and turns any thrown error into an ERROR state. A sync first builds a stamped local
 * document from repository rows and the stored local document. It then reads and decodes the
 * remote file, merges the two, and writes the merged records into both the repository and the
 * local store. Upload then sends the encoded result tagged with the version it read, and it starts
 * over from the read when the store reports a conflict.
 */
package com.tortaza.easybangumi4.cloudsync

import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo
import com.tortaza.easybangumi4.cartoon.repository.CartoonInfoKey
import com.tortaza.easybangumi4.cartoon.repository.CartoonRepository
import com.tortaza.easybangumi4.cloudsync.model.CloudCartoonDisplay
import com.tortaza.easybangumi4.cloudsync.model.CloudFavoriteState
import com.tortaza.easybangumi4.cloudsync.model.CloudHistoryState
import com.tortaza.easybangumi4.cloudsync.model.CloudSyncCodec
import com.tortaza.easybangumi4.cloudsync.model.CloudSyncConflictStrategy
import com.tortaza.easybangumi4.cloudsync.model.CloudSyncDocument
import com.tortaza.easybangumi4.cloudsync.model.CloudSyncMergeReport
import com.tortaza.easybangumi4.cloudsync.model.CloudSyncMerger
import com.tortaza.easybangumi4.cloudsync.model.CloudSyncProvider
import com.tortaza.easybangumi4.cloudsync.model.CloudSyncRecord
import com.tortaza.easybangumi4.cloudsync.model.SyncStamp
import com.tortaza.easybangumi4.cloudsync.model.SyncStampGenerator
import com.tortaza.easybangumi4.cloudsync.remote.CloudSyncRemoteException
import com.tortaza.easybangumi4.cloudsync.remote.CloudSyncRemoteStore
import com.tortaza.easybangumi4.cloudsync.remote.OneDriveRemoteStore
import com.tortaza.easybangumi4.cloudsync.remote.RemoteWriteResult
import com.tortaza.easybangumi4.cloudsync.remote.WebDavConfig
import com.tortaza.easybangumi4.cloudsync.remote.WebDavRemoteStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * The constructor is internal, so instances can only be created inside this module; every
 * collaborator is injected except the HTTP client and the stamp generator.
 */
class CloudSyncManager internal constructor(
    private val cartoonRepository: CartoonRepository,
    private val preferences: CloudSyncPreferences,
    private val secretStore: CloudSyncSecretStore,
    private val eventBatcher: CloudSyncEventBatcher,
    private val localStore: CloudSyncLocalStore,
    private val codec: CloudSyncCodec,
    private val merger: CloudSyncMerger,
    private val oneDriveAuthController: OneDriveAuthController,
) {
    /**
     * Serializes download, upload and testConnection: a second call suspends until the running one
     * releases the lock, so two operations never interleave their writes to localStore or the
     * repository.
     */
    private val operationMutex = Mutex()
    /**
     * Shared by every store that remoteStore creates, so each operation gets a fresh store object
     * but the same OkHttp client; connect timeout is 20 seconds, read and write 45 seconds.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(20, TimeUnit.SECONDS)
        .readTimeout(45, TimeUnit.SECONDS)
        .writeTimeout(45, TimeUnit.SECONDS)
        .build()

    /**
     * Built with this device's id from secretStore; nextStamp passes it every stamp already in use
     * when it makes a new one.
     */
    private val stampGenerator = SyncStampGenerator(secretStore.deviceId())
    private val _state = MutableStateFlow(CloudSyncState())
    /**
     * Every update replaces the whole CloudSyncState, so the stage, message, result and error are
     * never mixed across operations.
     */
    val state: StateFlow<CloudSyncState> = _state.asStateFlow()
    val pendingChangeCount: StateFlow<Int> = eventBatcher.pendingCount

    /**
     * The default strategy is read from preferences when the call is made. A missing remote file
     * is an error here, unlike in upload, and nothing is ever written to the remote.
     */
    suspend fun download(strategy: CloudSyncConflictStrategy = preferences.conflictStrategy.get()) {
        operationMutex.withLock {
            runOperation(CloudSyncStage.PREPARING, "正在整理本机数据") {
                val localDocument = prepareLocalDocument()
                val remote = remoteStore()

                updateStage(CloudSyncStage.DOWNLOADING, "正在下载云端数据")
                val remoteFile =
                    remote.read()
                        ?: throw CloudSyncRemoteException(
                            "云端还没有同步数据",
                            CloudSyncRemoteException.Kind.INVALID_RESPONSE,
                        )
                // The remote document goes through cleanForRemote before merging, the same call
                // upload applies before storing the document it has just sent.
                val remoteDocument = codec.decode(remoteFile.bytes).cleanForRemote()

                updateStage(CloudSyncStage.MERGING, "正在处理数据冲突")
                val mergeResult = merger.merge(localDocument, remoteDocument, strategy)
                updateStage(CloudSyncStage.APPLYING, "正在更新本机数据")
                applyDocument(mergeResult.document)
                localStore.write(mergeResult.document)
                // Records still dirty after the merge hold local changes that the remote does not
                // have yet; download never writes remotely, so their keys go back to the batcher
                // for a later upload.
                val changedKeys =
                    mergeResult.document.records
                        .filter { it.favorite?.dirty == true || it.history?.dirty == true }
                        .map { CartoonInfoKey(it.cartoonId, it.source) }
                eventBatcher.submit(changedKeys)

                // Stores the version of the file that was read, or an empty string when the store
                // gave none.
                preferences.lastRemoteVersion.set(remoteFile.version.orEmpty())
                preferences.lastSuccessTime.set(System.currentTimeMillis())
                val operationResult =
                    CloudSyncOperationResult(
                        uploaded = false,
                        downloaded = true,
                        recordCount = mergeResult.document.records.size,
                        report = mergeResult.report,
                    )
                _state.value =
                    CloudSyncState(
                        CloudSyncStage.SUCCESS,
                        buildSuccessMessage("下载完成", operationResult),
                        operationResult,
                    )
            }
        }
    }

    suspend fun upload(strategy: CloudSyncConflictStrategy = preferences.conflictStrategy.get()) {
        operationMutex.withLock {
            runOperation(CloudSyncStage.PREPARING, "正在整理本机数据") {
                // The batch is flushed once and reused. The same snapshot feeds
                // prepareLocalDocument and is later passed to markUploaded, so changes batched
                // while this upload runs are not marked.
                val pendingSnapshot = eventBatcher.flush()
                var localDocument = prepareLocalDocument(pendingSnapshot)
                val remote = remoteStore()
                var latestReport = CloudSyncMergeReport()
                // Holds the result of the latest attempt only and is reported as downloaded in the
                // operation result.
                var remoteWasPresent = false

                // At most three attempts. Each one re-reads the remote, merges it into the
                // document left by the previous attempt, applies and stores that, then writes with
                // the version it read. A Conflict on attempt 0 or 1 starts the next attempt; a
                // Conflict on attempt 2 throws a SERVER error.
                repeat(MAX_CONFLICT_RETRIES) { attempt ->
                    updateStage(CloudSyncStage.DOWNLOADING, "正在检查云端数据")
                    val remoteFile = remote.read()
                    remoteWasPresent = remoteFile != null
                    val remoteDocument =
                        remoteFile
                            ?.let { codec.decode(it.bytes).cleanForRemote() }
                            ?: CloudSyncDocument()

                    updateStage(CloudSyncStage.MERGING, "正在处理数据冲突")
                    val mergeResult = merger.merge(localDocument, remoteDocument, strategy)
                    localDocument = mergeResult.document
                    latestReport = mergeResult.report

                    updateStage(CloudSyncStage.APPLYING, "正在更新本机数据")
                    // The merged data reaches the repository and localStore before the write, so
                    // it stays local even when the upload then fails or conflicts.
                    applyDocument(localDocument)
                    localStore.write(localDocument)

                    updateStage(CloudSyncStage.UPLOADING, "正在上传云端数据")
                    val bytes = codec.encode(localDocument)
                    // The version read in this same attempt is passed as the expected version; it
                    // is null when no file existed.
                    when (val writeResult = remote.write(bytes, remoteFile?.version)) {
                        RemoteWriteResult.Conflict -> {
                            if (attempt == MAX_CONFLICT_RETRIES - 1) {
                                throw CloudSyncRemoteException(
                                    "云端数据持续发生变化，请稍后重试",
                                    CloudSyncRemoteException.Kind.SERVER,
                                )
                            }
                        }
                        is RemoteWriteResult.Success -> {
                            // The cleaned copy is what localStore keeps, so the next
                            // prepareLocalDocument starts from the document that was just sent.
                            val uploaded = localDocument.cleanForRemote()
                            localStore.write(uploaded)
                            eventBatcher.markUploaded(pendingSnapshot)
                            preferences.lastRemoteVersion.set(writeResult.version.orEmpty())
                            preferences.lastSuccessTime.set(System.currentTimeMillis())
                            val operationResult =
                                CloudSyncOperationResult(
                                    uploaded = true,
                                    downloaded = remoteWasPresent,
                                    recordCount = uploaded.records.size,
                                    report = latestReport,
                                )
                            _state.value =
                                CloudSyncState(
                                    CloudSyncStage.SUCCESS,
                                    buildSuccessMessage("上传完成", operationResult),
                                    operationResult,
                                )
                            // Leaves the whole runOperation block and so ends the repeat loop
                            // early after the first successful write.
                            return@runOperation
                        }
                    }
                }
            }
        }
    }

    /**
     * Only probes the configured store; a missing setting or a failed probe ends in the ERROR
     * state through runOperation.
     */
    suspend fun testConnection() {
        operationMutex.withLock {
            runOperation(CloudSyncStage.CONNECTING, "正在测试连接") {
                remoteStore().probe()
                _state.value = CloudSyncState(CloudSyncStage.SUCCESS, "连接成功")
            }
        }
    }

    /**
     * Runs on the IO dispatcher. Every record becomes a mutation target whose fallback CartoonInfo
     * is built from its display data, named "未知番剧" when the stored name is blank. The lambda
     * starts from the existing row, else the fallback, and returns null only when neither exists.
     */
    private suspend fun applyDocument(document: CloudSyncDocument) =
        withContext(Dispatchers.IO) {
            val targets =
                document.records.map { record ->
                    val fallback =
                        CartoonInfo(
                            id = record.cartoonId,
                            source = record.source,
                            name = record.display.name.ifBlank { "未知番剧" },
                            coverUrl = record.display.coverUrl,
                            intro = record.display.intro,
                            url = record.display.detailUrl,
                            sourceName = record.display.sourceName,
                        )
                    CartoonRepository.MutationTarget(record.cartoonId, record.source, fallback)
                }
            val recordsByKey = document.records.associateBy { it.key }
            cartoonRepository.mutateCartoonInfo(targets, false) { target, existing ->
                val base = existing ?: target.fallback ?: return@mutateCartoonInfo null
                // Builds the key as source, a NUL character, then id, the same form
                // prepareLocalDocument uses to match records by it.key; a target without a record
                // keeps its base row unchanged.
                val record = recordsByKey["${target.source}\u0000${target.id}"]
                    ?: return@mutateCartoonInfo base
                base.applyFavorite(record.favorite)
                    .applyHistory(record.history)
            }
        }

    /**
     * Repository entries of every source but "easybangumi_local" (the device's own files, which are
     * not uploaded) are rescanned. Other stored records are carried over unchanged. The result is
     * written to localStore before it is returned.
     */
    private suspend fun prepareLocalDocument(
        pendingSnapshot: Map<CartoonInfoKey, CloudSyncPendingChange>? = null,
    ): CloudSyncDocument {
        // When no snapshot is passed, as on download, the batcher is flushed here.
        val pending = pendingSnapshot ?: eventBatcher.flush()
        val currentDocument = localStore.read()
        // Keys join source and id with a NUL character so they can be compared directly with the
        // keys of stored records.
        val localInfos =
            cartoonRepository.flowAll().first()
                .filter { it.source != "easybangumi_local" }
                .associateBy { "${it.source}\u0000${it.id}" }
        // Collects every stamp already in the stored document; nextStamp appends each new one, so
        // stamps made in this pass are generated against all earlier ones.
        val allStamps = currentDocument.records
            .flatMap { listOfNotNull(it.favorite?.stamp, it.history?.stamp) }
            .toMutableList()
        val currentByKey = currentDocument.records.associateBy { it.key }.toMutableMap()

        localInfos.forEach { (key, info) ->
            val current = currentByKey[key]
            // The time of a batched change for this cartoon, if there is one, is preferred as the
            // time of any new stamp.
            val pendingAt = pending[CartoonInfoKey(info.id, info.source)]?.occurredAt
            var favorite = current?.favorite
            var history = current?.history

            // The base stamp is only used to build the candidate for comparison. It is the stored
            // stamp, or a new one timed at the pending change or at a positive starTime; a new
            // base stamp stays in allStamps even when it is replaced below.
            val favoriteBase = favorite?.stamp
                ?: nextStamp(allStamps, pendingAt ?: info.starTime.takeIf { it > 0 })
            val localFavorite = favoriteFrom(info, favoriteBase, dirty = true)
            // Three outcomes. With nothing stored and the cartoon not starred, there is no
            // favorite. With a stored value whose content matches, the stored value is kept with
            // its stamp and dirty flag. Otherwise it is replaced and gets a fresh stamp timed at
            // pendingAt or at the current time. For example, stored tags [a] against local tags
            // "a, b" replaces the favorite.
            if (favorite == null && !localFavorite.present) {
                favorite = null
            } else if (favorite == null || !sameFavorite(favorite, localFavorite)) {
                favorite = localFavorite.copy(stamp = nextStamp(allStamps, pendingAt), dirty = true)
            }

            val historyBase = history?.stamp
                ?: nextStamp(allStamps, pendingAt ?: info.lastHistoryTime.takeIf { it > 0 })
            val localHistory = historyFrom(info, historyBase, dirty = true)
            if (history == null && !localHistory.present) {
                history = null
            } else if (history == null || !sameHistory(history, localHistory)) {
                history = localHistory.copy(stamp = nextStamp(allStamps, pendingAt), dirty = true)
            }

            // Cartoons with neither a favorite nor a history add no record; records already stored
            // under other keys are kept as they are.
            if (favorite == null && history == null) return@forEach
            currentByKey[key] =
                CloudSyncRecord(
                    source = info.source,
                    cartoonId = info.id,
                    display = CloudCartoonDisplay.from(info),
                    favorite = favorite,
                    history = history,
                )
        }

        val document =
            CloudSyncDocument(
                records = currentByKey.values.sortedBy { it.key },
            )
        localStore.write(document)
        return document
    }

    /**
     * Ignored while an operation is running, so a reset cannot hide a sync that is still in
     * progress.
     */
    fun resetStatus() {
        if (!_state.value.isRunning) {
            _state.value = CloudSyncState()
        }
    }

    /**
     * A null value leaves the row as it is. A present favorite writes its tags with duplicates
     * dropped and joined by ", ", and falls back to the stamp's time when starredAt is not
     * positive. An absent one clears the tags, starTime and upTime, which favoriteFrom then reads
     * back as not present.
     */
    private fun CartoonInfo.applyFavorite(value: CloudFavoriteState?): CartoonInfo {
        if (value == null) return this
        return if (value.present) {
            copy(
                tags = value.tags.distinct().joinToString(", "),
                starTime = value.starredAt.takeIf { it > 0L } ?: value.stamp.timeMillis,
                upTime = value.pinnedAt,
            )
        } else {
            copy(
                tags = "",
                starTime = 0L,
                upTime = 0L,
            )
        }
    }

    /**
     * Same pattern as applyFavorite. An absent history resets every history field to zero or
     * empty, and lastHistoryTime 0 makes historyFrom read it back as not present.
     */
    private fun CartoonInfo.applyHistory(value: CloudHistoryState?): CartoonInfo {
        if (value == null) return this
        return if (value.present) {
            copy(
                lastHistoryTime = value.playedAt.takeIf { it > 0L } ?: value.stamp.timeMillis,
                lastLineId = value.lineId,
                lastLinesIndex = value.lineIndex,
                lastLineLabel = value.lineLabel,
                lastEpisodeId = value.episodeId,
                lastEpisodeOrder = value.episodeOrder,
                lastEpisodeIndex = value.episodeIndex,
                lastEpisodeLabel = value.episodeLabel,
                lastProcessTime = value.positionMillis,
                lastTotalTile = value.durationMillis,
            )
        } else {
            copy(
                lastHistoryTime = 0L,
                lastLineId = "",
                lastLinesIndex = 0,
                lastLineLabel = "",
                lastEpisodeId = "",
                lastEpisodeOrder = 0,
                lastEpisodeIndex = 0,
                lastEpisodeLabel = "",
                lastProcessTime = 0L,
                lastTotalTile = 0L,
            )
        }
    }

    /**
     * Presence is derived from starTime alone; tags are sorted so that the same tags in another
     * order compare equal in sameFavorite.
     */
    private fun favoriteFrom(info: CartoonInfo, stamp: SyncStamp, dirty: Boolean): CloudFavoriteState =
        CloudFavoriteState(
            present = info.starTime > 0L,
            tags = info.tagList.sorted(),
            starredAt = info.starTime,
            pinnedAt = info.upTime,
            stamp = stamp,
            dirty = dirty,
        )

    private fun historyFrom(info: CartoonInfo, stamp: SyncStamp, dirty: Boolean): CloudHistoryState =
        CloudHistoryState(
            present = info.lastHistoryTime > 0L,
            lineId = info.lastLineId,
            lineIndex = info.lastLinesIndex,
            lineLabel = info.lastLineLabel,
            episodeId = info.lastEpisodeId,
            episodeOrder = info.lastEpisodeOrder,
            episodeIndex = info.lastEpisodeIndex,
            episodeLabel = info.lastEpisodeLabel,
            positionMillis = info.lastProcessTime,
            durationMillis = info.lastTotalTile,
            playedAt = info.lastHistoryTime,
            stamp = stamp,
            dirty = dirty,
        )

    /**
     * Uses the event time when one is given, else the current time, and records the result in the
     * caller's list so later calls see it.
     */
    private fun nextStamp(existing: MutableList<SyncStamp>, eventTimeMillis: Long? = null): SyncStamp {
        val stamp = stampGenerator.next(
            existing.asSequence(),
            eventTimeMillis ?: System.currentTimeMillis(),
        )
        existing += stamp
        return stamp
    }

    // Same content when stamp and dirty flag are ignored.
    private fun sameFavorite(a: CloudFavoriteState, b: CloudFavoriteState): Boolean =
        a.copy(stamp = b.stamp, dirty = b.dirty) == b

    /**
     * Copies b's stamp and dirty flag onto a, so the data-class equality compares only the history
     * content.
     */
    private fun sameHistory(a: CloudHistoryState, b: CloudHistoryState): Boolean =
        a.copy(stamp = b.stamp, dirty = b.dirty) == b

    /**
     * The initial state is set before the block runs. Any Throwable from the block becomes an
     * ERROR state carrying its message, or "云同步失败" when it has none. The error is not rethrown, so
     * callers return normally and must read the outcome from state.
     */
    private suspend fun runOperation(
        initialStage: CloudSyncStage,
        initialMessage: String,
        block: suspend () -> Unit,
    ) {
        _state.value = CloudSyncState(initialStage, initialMessage)
        try {
            block()
        } catch (throwable: Throwable) {
            _state.value = CloudSyncState(
                stage = CloudSyncStage.ERROR,
                message = throwable.message ?: "云同步失败",
                error = throwable,
            )
        }
    }

    /**
     * A stage update drops any earlier result or error.
     */
    private fun updateStage(stage: CloudSyncStage, message: String) {
        _state.value = CloudSyncState(stage, message)
    }

    /**
     * Builds a new store on every call from the current preferences. NONE throws NOT_CONFIGURED.
     * WebDAV needs a non-blank URL, username and password; the URL and username are trimmed, the
     * password is not. OneDrive is not checked here.
     */
    private fun remoteStore(): CloudSyncRemoteStore = when (preferences.provider.get()) {
        CloudSyncProvider.NONE -> throw CloudSyncRemoteException(
            "请先选择云同步服务",
            CloudSyncRemoteException.Kind.NOT_CONFIGURED,
        )
        CloudSyncProvider.WEBDAV -> {
            val url = preferences.webDavUrl.get().trim()
            val username = preferences.webDavUsername.get().trim()
            val password = secretStore.webDavPassword()
            if (url.isBlank() || username.isBlank() || password.isBlank()) {
                throw CloudSyncRemoteException(
                    "请先完善 WebDAV 配置",
                    CloudSyncRemoteException.Kind.NOT_CONFIGURED,
                )
            }
            WebDavRemoteStore(client, WebDavConfig(url, username, password))
        }
        CloudSyncProvider.ONEDRIVE -> OneDriveRemoteStore(client, oneDriveAuthController)
    }

    /**
     * For example, the prefix "上传完成" with 12 records and 2 conflicts gives "上传完成，共 12 条，已处理 2
     * 个冲突"; with zero conflicts the part after the count is left out.
     */
    private fun buildSuccessMessage(prefix: String, result: CloudSyncOperationResult): String = buildString {
        append(prefix)
        append("，共 ")
        append(result.recordCount)
        append(" 条")
        if (result.report.conflictCount > 0) {
            append("，已处理 ")
            append(result.report.conflictCount)
            append(" 个冲突")
        }
    }

    private companion object {
        /**
         * Counts all write attempts in upload, the first one included, not only the retries after
         * it.
         */
        private const val MAX_CONFLICT_RETRIES = 3
    }
}
