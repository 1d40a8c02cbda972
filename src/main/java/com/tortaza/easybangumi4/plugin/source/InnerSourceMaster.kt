package com.tortaza.easybangumi4.plugin.source

import com.tortaza.easybangumi4.plugin.api.Source
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The sources built into the app, loaded before the installed JS sources. The local source
 * `easybangumi_local` over the local library belongs here: it comes with the downloads and local
 * library (createSourceList is its place).
 */
object InnerSourceMaster {

    const val LOCAL_SOURCE_KEY = "easybangumi_local"

    val sourceList: List<Source> by lazy(::createSourceList)
    val sourceMap: Map<String, Source> by lazy(::createSourceMap)
    val sourceFlow: StateFlow<List<Source>> by lazy(::createSourceFlow)

    @JvmStatic
    fun createSourceList(): List<Source> = listOf()

    @JvmStatic
    fun createSourceMap(): Map<String, Source> = sourceList.associateBy { it.key }

    @JvmStatic
    fun createSourceFlow(): StateFlow<List<Source>> = MutableStateFlow(sourceList)
}
