package com.tortaza.easybangumi4.v2.ui.sourcelab

/**
 * Default content type for result list items: none.
 */
object ResultsItemNoKey : (Any?) -> Nothing? {

    /**
     * Returns null for every item, so all items share one content type.
     */
    override fun invoke(item: Any?): Nothing? = null
}
