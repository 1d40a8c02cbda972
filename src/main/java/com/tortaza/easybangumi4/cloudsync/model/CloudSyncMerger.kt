/*
 * Merges a local and a remote sync document key by key into a new document, plus a tally of
 * conflicts and wins. A record found on only one side is taken whole. For a key found on both
 * sides, favorite and history are decided separately through chooseDomain, and display fields are
 * then rebuilt from both sides.
 */
package com.tortaza.easybangumi4.cloudsync.model

class CloudSyncMerger {
    fun merge(
        local: CloudSyncDocument,
        remote: CloudSyncDocument,
        strategy: CloudSyncConflictStrategy,
    ): CloudSyncMergeResult {
        // Both inputs are checked before any work, so duplicate keys never reach associateBy
        // below.
        local.validate()
        remote.validate()
        val localRecords = local.records.associateBy(CloudSyncRecord::key)
        val remoteRecords = remote.records.associateBy(CloudSyncRecord::key)
        var conflicts = 0
        var localWins = 0
        var remoteWins = 0
        // Sorting the union of keys keeps the output in key order, e.g. local {a,c} and remote
        // {b,c} give a, b, c.
        val keys = (localRecords.keys + remoteRecords.keys).sorted()
        val records = keys.map { key ->
            val localRecord = localRecords[key]
            val remoteRecord = remoteRecords[key]
            when {
                // A remote-only record counts as one remote win for the whole record, not one per
                // domain.
                localRecord == null -> {
                    remoteWins += 1
                    checkNotNull(remoteRecord).cleanForRemote()
                }
                remoteRecord == null -> {
                    localWins += 1
                    localRecord
                }
                else -> {
                    val favorite = chooseDomain(
                        local = localRecord.favorite,
                        remote = remoteRecord.favorite,
                        localDirty = localRecord.favorite?.dirty == true,
                        strategy = strategy,
                        sameValue = ::sameFavoriteValue,
                    )
                    conflicts += favorite.conflicts
                    localWins += favorite.localWins
                    remoteWins += favorite.remoteWins

                    val history = chooseDomain(
                        local = localRecord.history,
                        remote = remoteRecord.history,
                        localDirty = localRecord.history?.dirty == true,
                        strategy = strategy,
                        sameValue = ::sameHistoryValue,
                    )
                    conflicts += history.conflicts
                    localWins += history.localWins
                    remoteWins += history.remoteWins
                    // Source and cartoonId come from the local record, and a domain that is null
                    // on both sides stays null.
                    CloudSyncRecord(
                        localRecord.source,
                        localRecord.cartoonId,
                        mergeDisplay(
                            local = localRecord.display,
                            remote = remoteRecord.display,
                            favorite = favorite.value,
                            history = history.value,
                        ),
                        favorite.value,
                        history.value,
                    )
                }
            }
        }
        // The constructor defaults give the result a fresh generatedAt and the current format and
        // schema.
        return CloudSyncMergeResult(
            document = CloudSyncDocument(records = records),
            report = CloudSyncMergeReport(
                conflictCount = conflicts,
                localWinCount = localWins,
                remoteWinCount = remoteWins,
            ),
        )
    }

    /**
     * Picks one side's value for a single domain; each count it returns is 0 or 1, so callers can
     * add them.
     */
    private fun <T> chooseDomain(
        local: T?,
        remote: T?,
        localDirty: Boolean,
        strategy: CloudSyncConflictStrategy,
        sameValue: (T, T) -> Boolean,
    ): DomainChoice<T> {
        // If both sides are missing, the result is null and nothing is counted.
        if (local == null) return DomainChoice(remote, remoteWins = if (remote == null) 0 else 1)
        if (remote == null) return DomainChoice(local, localWins = 1)
        // Values equal apart from stamp and dirty are not a conflict: the newer stamp wins, and a
        // tie keeps local because the check uses >=.
        if (sameValue(local, remote)) {
            val winner = if (stampOf(local) >= stampOf(remote)) local else remote
            return if (winner === local) DomainChoice(local, localWins = 1) else DomainChoice(remote, remoteWins = 1)
        }
        // A clean local value is only the base. It must not beat the remote value.
        if (localDirty) {
            when (strategy) {
                // Both sides changed: the newer stamp wins and one conflict is counted.
                CloudSyncConflictStrategy.SMART_MERGE -> {
                    val winner = if (stampOf(local) >= stampOf(remote)) local else remote
                    return if (winner === local) DomainChoice(local, conflicts = 1, localWins = 1)
                    else DomainChoice(remote, conflicts = 1, remoteWins = 1)
                }
                CloudSyncConflictStrategy.LOCAL_WINS -> {
                    return DomainChoice(local, conflicts = 1, localWins = 1)
                }
                // REMOTE_WINS falls through to the shared return below.
                CloudSyncConflictStrategy.REMOTE_WINS -> Unit
            }
        }
        // Reached when local is clean or the strategy is REMOTE_WINS; a conflict is counted only
        // for dirty local.
        return DomainChoice(remote, conflicts = if (localDirty) 1 else 0, remoteWins = 1)
    }

    private fun mergeDisplay(
        local: CloudCartoonDisplay,
        remote: CloudCartoonDisplay,
        favorite: CloudFavoriteState?,
        history: CloudHistoryState?,
    ): CloudCartoonDisplay {
        // Local display is preferred when either chosen value is dirty, and remote otherwise; each
        // blank field is then filled from the other side.
        val preferred = if (listOf(favorite?.dirty, history?.dirty).any { it == true }) local else remote
        val fallback = if (preferred === local) remote else local
        return CloudCartoonDisplay(
            name = preferred.name.ifBlank { fallback.name },
            coverUrl = preferred.coverUrl.ifBlank { fallback.coverUrl },
            detailUrl = preferred.detailUrl.ifBlank { fallback.detailUrl },
            intro = preferred.intro.ifBlank { fallback.intro },
            sourceName = preferred.sourceName.ifBlank { fallback.sourceName },
        )
    }

    private fun sameFavoriteValue(a: CloudFavoriteState, b: CloudFavoriteState): Boolean {
        // Copying b's stamp and dirty into a leaves only the other fields to decide equality.
        return a.copy(stamp = b.stamp, dirty = b.dirty) == b
    }

    private fun sameHistoryValue(a: CloudHistoryState, b: CloudHistoryState): Boolean {
        return a.copy(stamp = b.stamp, dirty = b.dirty) == b
    }

    /**
     * Only the two state types have stamps; any other value throws IllegalStateException.
     */
    private fun stampOf(value: Any): SyncStamp {
        return when (value) {
            is CloudFavoriteState -> value.stamp
            is CloudHistoryState -> value.stamp
            else -> error("Unsupported sync domain")
        }
    }

    data class DomainChoice<T>(
        val value: T?,
        val conflicts: Int = 0,
        val localWins: Int = 0,
        val remoteWins: Int = 0,
    )
}
