/*
 * Declares a single suspending read that returns every stored CartoonInfoV1.
 */
package com.tortaza.easybangumi4.cartoon.repository.db.dao

import com.tortaza.easybangumi4.cartoon.old.entity.CartoonInfoV1

public interface OtherDao {
  public suspend fun getAllCartoonInfoV1(): List<CartoonInfoV1>
}
