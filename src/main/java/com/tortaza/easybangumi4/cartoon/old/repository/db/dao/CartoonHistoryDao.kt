/*
 * Reads and writes the older watch-history table. Its default methods build on the abstract ones,
 * and @Transaction makes each check-then-write or batch run as one unit.
 */
package com.tortaza.easybangumi4.cartoon.old.repository.db.dao

import androidx.room.Dao
import androidx.room.Transaction
import com.tortaza.easybangumi4.cartoon.old.entity.CartoonHistory
import kotlinx.coroutines.flow.Flow

@Dao
interface CartoonHistoryDao {
    suspend fun insert(cartoonHistory: CartoonHistory)

    suspend fun delete(cartoonHistory: CartoonHistory)

    suspend fun update(cartoonHistory: CartoonHistory)

    /** Inserts the entry when its key is new, else updates it. */
    @Transaction
    suspend fun modify(cartoonHistory: CartoonHistory) {
        // Matches only when id, source and url all agree, so the same cartoon under a changed url
        // gets a second entry.
        if (getFromCartoonSummary(cartoonHistory.id, cartoonHistory.source, cartoonHistory.url) == null) {
            insert(cartoonHistory)
        } else {
            update(cartoonHistory)
        }
    }

    @Transaction
    suspend fun delete(cartoonHistory: List<CartoonHistory>) {
        // Deletes one at a time inside the transaction, so a failure rolls back the deletes
        // already made.
        cartoonHistory.forEach { delete(it) }
    }

    suspend fun clear()

    suspend fun deleteByCartoonSummary(id: String, source: String, detailUrl: String)

    fun flowAllOrderByTime(): Flow<List<CartoonHistory>>

    suspend fun getAll(): List<CartoonHistory>

    suspend fun getFromCartoonSummary(id: String, source: String, detailUrl: String): CartoonHistory?
}
