/*
 * Reads and writes the older cached-details table, keyed by id, source and url. The list methods
 * build on modify and delete, and each runs in one transaction, so a batch is written whole or not
 * at all.
 */
package com.tortaza.easybangumi4.cartoon.old.repository.db.dao

import androidx.room.Dao
import androidx.room.Transaction
import com.tortaza.easybangumi4.cartoon.old.entity.CartoonInfoOld
import kotlinx.coroutines.flow.Flow

@Dao
interface CartoonInfoDao {
    suspend fun insert(cartoonInfoOld: CartoonInfoOld)

    suspend fun delete(cartoonInfoOld: CartoonInfoOld)

    suspend fun update(cartoonInfoOld: CartoonInfoOld)

    @Transaction
    suspend fun delete(cartoonInfoOld: List<CartoonInfoOld>) {
        cartoonInfoOld.forEach { delete(it) }
    }

    /** Inserts the details when their key is new, else updates them. */
    @Transaction
    suspend fun modify(cartoonInfoOld: CartoonInfoOld) {
        // Matches on all three key parts, so a changed url is inserted as a new entry.
        if (getByCartoonSummary(cartoonInfoOld.id, cartoonInfoOld.source, cartoonInfoOld.url) == null) {
            insert(cartoonInfoOld)
        } else {
            update(cartoonInfoOld)
        }
    }

    /** Writes each entry, with [lastUpdateTime] as its update time when given. */
    @Transaction
    suspend fun modify(starList: List<CartoonInfoOld>, lastUpdateTime: Long?) {
        starList.forEach {
            // Example: with lastUpdateTime 1000, every entry is written with 1000; with null, each
            // keeps its own time.
            modify(if (lastUpdateTime == null) it else it.copy(lastUpdateTime = lastUpdateTime))
        }
    }

    /** Replaces the entries [old] by [new]. */
    @Transaction
    suspend fun migration(old: List<CartoonInfoOld>, new: List<CartoonInfoOld>) {
        // Deleting first means an entry in both lists is removed and then written again as its new
        // version, all within the one transaction.
        delete(old)
        new.forEach { modify(it) }
    }

    suspend fun deleteByCartoonSummary(id: String, source: String, detailUrl: String)

    suspend fun getByCartoonSummary(id: String, source: String, url: String): CartoonInfoOld?

    suspend fun getAll(): List<CartoonInfoOld>

    suspend fun getAllBySource(source: String): List<CartoonInfoOld>

    fun flowAll(): Flow<List<CartoonInfoOld>>
}
