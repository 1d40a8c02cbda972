/*
 * Reads and writes the older tag table. updateAll turns a list into inserts or updates by id
 * within one transaction.
 */
package com.tortaza.easybangumi4.cartoon.old.repository.db.dao

import androidx.room.Dao
import androidx.room.Transaction
import com.tortaza.easybangumi4.cartoon.old.entity.CartoonTagOld
import kotlinx.coroutines.flow.Flow

@Dao
interface CartoonTagDao {
    suspend fun insert(cartoonTag: CartoonTagOld)

    suspend fun delete(cartoonTag: CartoonTagOld)

    suspend fun update(cartoonTag: CartoonTagOld)

    /** Inserts the tags whose id is new and updates the others. */
    @Transaction
    suspend fun updateAll(list: List<CartoonTagOld>) {
        list.forEach {
            // Matches by id only, so a tag with id 0 is inserted unless a row with id 0 already
            // exists.
            if (findById(it.id) == null) insert(it) else update(it)
        }
    }

    suspend fun clear()

    suspend fun getAll(): List<CartoonTagOld>

    suspend fun findById(id: Int): CartoonTagOld?

    fun flowAll(): Flow<List<CartoonTagOld>>
}
