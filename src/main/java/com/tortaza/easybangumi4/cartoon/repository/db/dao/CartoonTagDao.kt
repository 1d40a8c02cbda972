/*
 * Room DAO for the cartoontag table of CartoonTagOld rows, offering insert, update, delete,
 * lookups and a transactional bulk save.
 */
package com.tortaza.easybangumi4.cartoon.repository.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.tortaza.easybangumi4.cartoon.old.entity.CartoonTagOld
import kotlinx.coroutines.flow.Flow

@Dao
interface CartoonTagDao {
    @Insert
    suspend fun insert(cartoonTag: CartoonTagOld)

    @Update
    suspend fun update(cartoonTag: CartoonTagOld)

    @Query("SELECT * from cartoontag ORDER BY label DESC")
    fun getAll(): List<CartoonTagOld>

    /**
     * Unlike getAll, this Flow emits the list again whenever the cartoontag table changes.
     */
    @Query("SELECT * from cartoontag ORDER BY label DESC")
    fun flowAll(): Flow<List<CartoonTagOld>>

    @Query("DELETE FROM cartoontag")
    suspend fun clear()

    @Delete
    suspend fun delete(cartoonTag: CartoonTagOld)

    @Query("SELECT * FROM cartoontag WHERE id = :id")
    suspend fun findById(id: Int): CartoonTagOld?

    @Query("SELECT * FROM cartoontag WHERE label = :label")
    suspend fun findByLabel(label: String): List<CartoonTagOld>

    /**
     * Saves each tag by id in one transaction, inserting a missing id and updating an existing
     * one. For example, ids 1 and 5 with only 1 stored produce an update, then an insert.
     */
    @Transaction
    suspend fun updateAll(list: List<CartoonTagOld>) {
        list.forEach {
            val result = findById(it.id)
            if (result == null) {
                insert(it)
            }else {
                update(it)
            }
        }
    }
}
