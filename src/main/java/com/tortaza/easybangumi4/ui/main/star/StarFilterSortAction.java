/*
 * Turns a two-argument option click for one captured tag into a call on the view model. classId 0
 * sends it to the filter handler and any other id to the sort handler.
 */
package com.tortaza.easybangumi4.ui.main.star;

import com.tortaza.easybangumi4.v2.ui.star.StarV2Kt;
import com.tortaza.easybangumi4.cartoon.entity.CartoonTag;
import com.tortaza.easybangumi4.ui.common.proc.FilterWith;
import com.tortaza.easybangumi4.ui.common.proc.SortBy;

import kotlin.jvm.functions.Function2;

// Handles filter (classId 0) or sort (otherwise) selections for a tag.
public final class StarFilterSortAction implements Function2<Object, Object, Object> {
    public final int classId;
    public final StarViewModel viewModel;
    public final CartoonTag tag;

    public StarFilterSortAction(StarViewModel viewModel, CartoonTag tag, int classId) {
        this.classId = classId;
        this.viewModel = viewModel;
        this.tag = tag;
    }

    @Override
    public final Object invoke(Object option, Object index) {
        // index must be a non-null Integer, because both branches unbox it. option must be a
        // FilterWith for id 0 and a SortBy for any other id.
        switch (this.classId) {
            case 0:
                return StarV2Kt.onFilterWithClick(this.viewModel, this.tag, (FilterWith) option, ((Integer) index).intValue());
            default:
                return StarV2Kt.onSortByClick(this.viewModel, this.tag, (SortBy) option, ((Integer) index).intValue());
        }
    }
}
