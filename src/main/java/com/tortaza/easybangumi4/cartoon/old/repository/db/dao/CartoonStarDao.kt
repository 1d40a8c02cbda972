/*
 * Reads and writes the older favourites table, keyed by id, source and url. Batch methods run in
 * one transaction over the single-row insert, update and delete, so a failure leaves no part of a
 * batch written.
 */
package com.tortaza.easybangumi4.cartoon.old.repository.db.dao

import androidx.room.Dao
import androidx.room.Transaction
import com.tortaza.easybangumi4.cartoon.old.entity.CartoonStar
import kotlinx.coroutines.flow.Flow

@Dao
interface CartoonStarDao {
    suspend fun insert(cartoonStar: CartoonStar)

    suspend fun update(cartoonStar: CartoonStar)

    suspend fun delete(cartoonStar: CartoonStar)

    @Transaction
    suspend fun delete(cartoonStar: List<CartoonStar>) {
        cartoonStar.forEach { delete(it) }
    }

    /** Inserts the favourite when its key is new, else updates it. */
    @Transaction
    suspend fun modify(cartoonStar: CartoonStar) {
        // All three key parts must match, so the same cartoon with a different url is inserted as
        // a separate favourite.
        if (getByCartoonSummary(cartoonStar.id, cartoonStar.source, cartoonStar.url) == null) {
            insert(cartoonStar)
        } else {
            update(cartoonStar)
        }
    }

    /** Writes each favourite, with [lastUpdateTime] as its update time when given. */
    @Transaction
    suspend fun modify(starList: List<CartoonStar>, lastUpdateTime: Long?) {
        starList.forEach {
            // Example: given lastUpdateTime 500, each favourite is stored with 500; given null,
            // each keeps its own value.
            modify(if (lastUpdateTime == null) it else it.copy(lastUpdateTime = lastUpdateTime))
        }
    }

    /** Replaces the favourites [old] by [new]. */
    @Transaction
    suspend fun migration(old: List<CartoonStar>, new: List<CartoonStar>) {
        // Deletion runs before the writes, so a favourite listed in both ends up as its new
        // version.
        delete(old)
        new.forEach { modify(it) }
    }

    suspend fun deleteByCartoonSummary(id: String, source: String, detailUrl: String)

    suspend fun getAll(): List<CartoonStar>

    fun flowAll(): Flow<List<CartoonStar>>

    suspend fun getAllBySource(source: String): List<CartoonStar>

    suspend fun getByCartoonSummary(id: String, source: String, url: String): CartoonStar?
}
