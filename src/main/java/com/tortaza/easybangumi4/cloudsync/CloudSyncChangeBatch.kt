package com.tortaza.easybangumi4.cloudsync

import com.tortaza.easybangumi4.cartoon.repository.CartoonInfoKey

/**
 * 一个防抖后的同步批次。
 *
 * @property keys 待上传的追番键集合。
 * @see CloudSyncEventBatcher
 */
data class CloudSyncChangeBatch(
    val keys: Set<CartoonInfoKey>,
)
