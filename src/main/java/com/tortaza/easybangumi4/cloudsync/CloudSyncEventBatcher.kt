/*
 * Collects changed keys through an unbounded channel, and a background coroutine waits for a first
 * change, waits 350 ms, drains whatever else arrived and emits a batch of every still-pending key.
 * The pending map, generation counter and pending count are only touched under the mutex. Callers
 * take a snapshot with flush, upload it, then hand the same snapshot to markUploaded.
 */
package com.tortaza.easybangumi4.cloudsync

import com.tortaza.easybangumi4.cartoon.repository.CartoonInfoKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * 云同步事件批处理器。
 *
 * 负责收集本地变更、合并重复事件，并通过不缓存历史的热流通知同步层。
 *
 * @property pendingCount 待上传变更数量。
 * @property batches 批处理结果流。
 */
class CloudSyncEventBatcher {
    private companion object {
        const val BATCH_WINDOW_MILLIS = 350L
    }

    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    private val channel = Channel<QueuedCloudSyncChange>(Channel.UNLIMITED)
    private val mutex = Mutex()
    /**
     * A key submitted again overwrites its entry in place, so each key appears once and keeps its
     * first-insertion position.
     */
    private val pending = linkedMapOf<CartoonInfoKey, CloudSyncPendingChange>()
    /**
     * Raised by one for every dequeued change of any key, so each entry carries a distinct,
     * increasing value.
     */
    private var generation: Long = 0

    private val _pendingCount = MutableStateFlow(0)
    /**
     * With no collectors an emitted batch is dropped; one batch can wait in the buffer before emit
     * suspends the loop.
     */
    private val _batches = MutableSharedFlow<CloudSyncChangeBatch>(
        extraBufferCapacity = 1,
    )

    val pendingCount: StateFlow<Int> = _pendingCount.asStateFlow()
    val batches: SharedFlow<CloudSyncChangeBatch> = _batches.asSharedFlow()

    init {
        scope.launch {
            while (isActive) {
                // Suspends until a change arrives, so the loop idles without polling.
                val firstChange = channel.receive()
                mutex.withLock {
                    generation += 1
                    pending[firstChange.key] = CloudSyncPendingChange(generation, firstChange.occurredAt)
                    _pendingCount.value = pending.size
                }
                // 等待批处理窗口，把这段时间内到达的变更合并进同一批次
                delay(BATCH_WINDOW_MILLIS)
                val batch = mutex.withLock {
                    while (true) {
                        val nextChange = channel.tryReceive().getOrNull() ?: break
                        generation += 1
                        pending[nextChange.key] = CloudSyncPendingChange(generation, nextChange.occurredAt)
                    }
                    _pendingCount.value = pending.size
                    // Includes keys left over from earlier batches that have not yet been marked
                    // uploaded.
                    CloudSyncChangeBatch(keys = pending.keys.toSet())
                }
                _batches.emit(batch)
            }
        }
    }

    /**
     * 提交一组本地变更键。
     *
     * @param keys 发生变动的追番键列表。
     */
    fun submit(keys: Collection<CartoonInfoKey>) {
        val occurredAt = System.currentTimeMillis()
        // Every key from one call shares the same timestamp; duplicates within keys collapse later
        // in the pending map.
        keys.toList().forEach { key ->
            channel.trySend(QueuedCloudSyncChange(key, occurredAt))
        }
    }

    /**
     * 立即刷出当前快照。
     *
     * @return 当前待上传变更快照。
     */
    suspend fun flush(): Map<CartoonInfoKey, CloudSyncPendingChange> {
        // Drains queued changes itself so they appear without waiting for the batch window, and
        // returns a copy of the map.
        return mutex.withLock {
            while (true) {
                val nextChange = channel.tryReceive().getOrNull() ?: break
                generation += 1
                pending[nextChange.key] = CloudSyncPendingChange(generation, nextChange.occurredAt)
            }
            _pendingCount.value = pending.size
            pending.toMap()
        }
    }

    /**
     * 删除已上传成功的快照项。
     *
     * 由于同一键可能在上传期间再次变更，因此这里通过 generation 再确认一次，
     * 避免把后继变更误删。
     *
     * @param snapshot 已上传成功的快照。
     */
    suspend fun markUploaded(snapshot: Map<CartoonInfoKey, CloudSyncPendingChange>) {
        mutex.withLock {
            snapshot.forEach { (key, uploaded) ->
                val current = pending[key]
                // Example: snapshot holds key A at generation 3, A is resubmitted during upload
                // and becomes 5, so 5 ≠ 3 keeps A pending.
                if (current != null && current.generation == uploaded.generation) {
                    pending.remove(key)
                }
            }
            _pendingCount.value = pending.size
        }
    }
}
