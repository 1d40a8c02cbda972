/*
 * Declares the read, write and watch contract for one keyed value, with a default helper that
 * skips writing an equal value.
 */
package com.tortaza.easybangumi4.base.preferences

import kotlinx.coroutines.flow.Flow

/**
 * One stored value under a key: read, written and watched.
 */
interface Preference<T> {

    fun get(): T

    fun set(value: T)

    /** The current value, then the value after each change of the key. */
    fun flow(): Flow<T>

    /** Writes only when the value differs from the one read now, so an equal value makes no change. */
    fun setIfChanged(value: T) {
        if (get() != value) set(value)
    }
}
