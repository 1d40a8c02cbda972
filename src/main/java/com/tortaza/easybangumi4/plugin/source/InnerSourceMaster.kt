/*
 * Holds the built-in sources as a list, a key map and a flow, each made lazily on first use. The
 * map and the flow are built from the list, so all three always hold the same sources.
 */
package com.tortaza.easybangumi4.plugin.source

import com.tortaza.easybangumi4.plugin.api.Source
import com.tortaza.easybangumi4.cartoon.story.local.source.LocalSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The sources built into the app, loaded before the installed JS sources: the local source
 * `easybangumi_local` over the local library.
 */
object InnerSourceMaster {

    const val LOCAL_SOURCE_KEY = "easybangumi_local"

    val sourceList: List<Source> by lazy(::createSourceList)
    val sourceMap: Map<String, Source> by lazy(::createSourceMap)
    /**
     * Nothing here ever updates this flow, so combining it only ever yields its one list.
     */
    val sourceFlow: StateFlow<List<Source>> by lazy(::createSourceFlow)

    @JvmStatic
    fun createSourceList(): List<Source> = listOf(LocalSource)

    @JvmStatic
    fun createSourceMap(): Map<String, Source> = sourceList.associateBy { it.key }

    @JvmStatic
    fun createSourceFlow(): StateFlow<List<Source>> = MutableStateFlow(sourceList)
}
