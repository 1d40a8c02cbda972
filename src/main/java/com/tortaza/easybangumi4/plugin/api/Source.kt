/*
 * Defines a source and the result wrapper that every component call returns. SourceResult.of runs
 * a suspend block and captures any failure as Error, and value() unwraps that result again by
 * throwing the captured error.
 */
package com.tortaza.easybangumi4.plugin.api

import com.tortaza.easybangumi4.plugin.api.component.Component

/**
 * A video source: the built-in ones of InnerSourceMaster and the installed JS sources. Its
 * components (search, detail, play, pages, preferences) each know their source.
 */
interface Source {
    /**
     * The key that sources are looked up, configured and stored by; SourceController keeps at most
     * one JS source per key.
     */
    val key: String
    val label: String
    val version: String
    val versionCode: Int
    val describe: String?

    /** The components this source offers; a missing kind means the source cannot do that job. */
    fun components(): List<Component>
}

/**
 * What a component call gives: the data, or the error the source raised. [value] returns the data
 * or throws that error, so a verification exception reaches the caller as itself.
 */
sealed class SourceResult<out T> {
    data class Complete<T>(val data: T) : SourceResult<T>()
    data class Error<T>(val throwable: Throwable) : SourceResult<T>()

    fun value(): T = when (this) {
        is Complete -> data
        is Error -> throw throwable
    }

    companion object {
        suspend fun <T> of(block: suspend () -> T): SourceResult<T> = try {
            Complete(block())
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Throwable) {
            Error(e)
        }
    }
}
