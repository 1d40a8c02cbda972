/*
 * Maps a lazy-list index to an item key by applying key to that index's result.
 */
package com.tortaza.easybangumi4.v2.ui.sourcelab

import com.tortaza.easybangumi4.sourcelab.LabSourceResult

class ResultsItemKey(
    private val key: (LabSourceResult) -> Any,
    private val items: List<LabSourceResult>,
) : (Int) -> Any {

    override fun invoke(index: Int): Any = key(items[index])
}
