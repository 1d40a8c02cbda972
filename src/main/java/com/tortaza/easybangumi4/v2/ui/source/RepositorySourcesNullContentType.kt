/*
 * A content-type function that returns null for every item it is given.
 */
package com.tortaza.easybangumi4.v2.ui.source

object RepositorySourcesNullContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
