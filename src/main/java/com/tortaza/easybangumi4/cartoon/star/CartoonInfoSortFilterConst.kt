/*
 * Builds, once and on first use, the ordering and filter choices offered for favourites. Each
 * choice has a string id that SortState and FilterState refer to, and a label taken from the app's
 * string resources.
 */
package com.tortaza.easybangumi4.cartoon.star

import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.APP
import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo
import com.tortaza.easybangumi4.ui.common.proc.FilterState
import com.tortaza.easybangumi4.ui.common.proc.FilterWith
import com.tortaza.easybangumi4.ui.common.proc.SortBy
import com.tortaza.easybangumi4.ui.common.proc.SortState

/** The orderings and filters the favourites list offers. */
object CartoonInfoSortFilterConst {

    /**
     * Labels are read through APP.instance when a lazy list is first built, so they reflect the
     * app's resources at that moment.
     */
    private fun label(id: Int): String = APP.instance.getString(id)

    /** Newest first for the times, A to Z for the texts; the reverse flips each. */
    val sortList: List<SortBy<CartoonInfo>> by lazy {
        // The ids, not the labels, are what a SortState's current value is matched against; an id
        // that matches none of these leaves no ordering chosen.
        listOf(
            SortBy("update_time", label(R.string.sort_by_update_time), compareByDescending { it.lastUpdateTime }),
            SortBy("watch", label(R.string.sort_by_watch), compareByDescending { it.lastHistoryTime }),
            SortBy("create_time", label(R.string.sort_by_create_time), compareByDescending { it.createTime }),
            SortBy("title", label(R.string.sort_by_title), compareBy { it.name }),
            SortBy("source", label(R.string.sort_by_source), compareBy { it.source }),
        )
    }

    val filterList: List<FilterWith<CartoonInfo>> by lazy {
        // A favourite passes is_up when it has a pin time, is_update when its isUpdate flag is
        // set, and has_tag when it has at least one tag label.
        listOf(
            FilterWith("is_up", label(R.string.filter_with_is_up)) { it.upTime > 0 },
            FilterWith("is_update", label(R.string.filter_with_is_update)) { it.isUpdate },
            FilterWith("has_tag", label(R.string.filter_with_has_tag)) { it.tagList.isNotEmpty() },
        )
    }

    /** No ordering chosen: the favourites keep the order they were starred in, newest first. */
    fun defaultSortState() = SortState(sortList, "", false)

    fun defaultFilterState() = FilterState(filterList)
}
