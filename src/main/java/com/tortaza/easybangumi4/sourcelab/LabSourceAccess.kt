/*
 * Looks up a source and its search, detail, play and page components by key. Every lookup is
 * nullable, so callers must handle a missing source or component.
 */
package com.tortaza.easybangumi4.sourcelab

import com.tortaza.easybangumi4.plugin.api.Source
import com.tortaza.easybangumi4.plugin.api.component.detailed.DetailedComponent
import com.tortaza.easybangumi4.plugin.api.component.page.PageComponent
import com.tortaza.easybangumi4.plugin.api.component.play.PlayComponent
import com.tortaza.easybangumi4.plugin.api.component.search.SearchComponent

interface LabSourceAccess {
    fun source(key: String): Source?
    fun search(key: String): SearchComponent?
    fun detailed(key: String): DetailedComponent?
    fun play(key: String): PlayComponent?
    fun page(key: String): PageComponent?
}
