/*
 * Maps a lazy-list index to a content type by applying contentType to that index's result.
 */
package com.tortaza.easybangumi4.v2.ui.sourcelab

import com.tortaza.easybangumi4.sourcelab.LabSourceResult

class ProgressItemContentType(
    private val contentType: (LabSourceResult) -> Any?,
    private val items: List<LabSourceResult>,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? = contentType(items[index])
}
