/*
 * Holds the arguments of EasyDialogKt.EasyMutiSelectionDialog (case 0) or SearchKt.SearchBar (case
 * 1) and replays the chosen call when invoke receives a composer and an int. options,
 * selectionState, titleContent and confirmContent hold different types in each case and are cast
 * back in invoke; the other fields keep one type and are passed as they are. Both calls end with
 * messageRes, top, the composer and the int.
 */
package com.tortaza.easybangumi4.ui.common;

import com.tortaza.easybangumi4.ui.search_migrate.search.SearchKt;
import com.tortaza.easybangumi4.ui.search_migrate.search.SearchMode;

import java.util.List;

// Shared composable restart lambda; caseIndex selects which call invoke makes.
public final class SearchDialogComposeBlock implements yb.p {
    public final int caseIndex;
    /**
     * Holds the option List in case 0 and the SearchMode in case 1.
     */
    public final Object options;
    /**
     * Holds the selected List in case 0 and the androidx.compose.ui.focus.p value in case 1.
     */
    public final Object selectionState;
    /**
     * titleContent and confirmContent hold yb.p slots in case 0 and yb.l_2 callbacks in case 1.
     */
    public final ob.b_2 titleContent;
    public final yb.l_2 cancelContent;
    public final ob.b_2 confirmContent;
    public final int top;
    /**
     * labelContent is the first argument of the dialog in case 0 but the fourth argument of
     * SearchBar in case 1.
     */
    public final boolean labelContent;
    public final yb.a_2 iconContent;
    public final String messageContent;
    public final int messageRes;

    /**
     * Builds case 1. Its parameters start with messageRes and top, unlike SearchBar's, and invoke
     * puts them back in SearchBar's order.
     */
    public SearchDialogComposeBlock(int messageRes, int top, androidx.compose.ui.focus.p selectionState,
            SearchMode options, String messageContent, yb.a_2 iconContent, yb.l_2 cancelContent, yb.l_2 titleContent,
            yb.l_2 confirmContent, boolean labelContent) {
        this.caseIndex = 1;
        this.messageContent = messageContent;
        this.options = options;
        this.selectionState = selectionState;
        this.labelContent = labelContent;
        this.iconContent = iconContent;
        this.cancelContent = cancelContent;
        this.titleContent = titleContent;
        this.confirmContent = confirmContent;
        this.messageRes = messageRes;
        this.top = top;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                {
                    // These casts to List succeed only for values stored by the case 0
                    // constructor.
                    List optionList = (List) this.options;
                    List selectedList = (List) this.selectionState;
                    yb.p title = (yb.p) this.titleContent;
                    yb.p confirm = (yb.p) this.confirmContent;
                    androidx.compose.runtime.i_2 composer = (androidx.compose.runtime.i_2) obj;
                    int force = (Integer) obj2;
                    // The arguments follow the case 0 constructor's parameter order exactly.
                    return EasyDialogKt.EasyMutiSelectionDialog(this.labelContent, optionList, selectedList, title,
                            confirm, this.messageContent, this.cancelContent, this.iconContent, this.messageRes,
                            this.top, composer, force);
                }
            default:
                {
                    SearchMode mode = (SearchMode) this.options;
                    androidx.compose.ui.focus.p focus = (androidx.compose.ui.focus.p) this.selectionState;
                    yb.l_2 firstCallback = (yb.l_2) this.titleContent;
                    yb.l_2 secondCallback = (yb.l_2) this.confirmContent;
                    androidx.compose.runtime.i_2 composer = (androidx.compose.runtime.i_2) obj;
                    int force = (Integer) obj2;
                    // SearchBar receives titleContent before confirmContent, as firstCallback and
                    // then secondCallback.
                    return SearchKt.SearchBar(this.messageContent, mode, focus, this.labelContent, this.iconContent,
                            this.cancelContent, firstCallback, secondCallback, this.messageRes, this.top, composer,
                            force);
                }
        }
    }

    /**
     * Builds case 0; invoke passes these in this same order to EasyMutiSelectionDialog.
     */
    public SearchDialogComposeBlock(boolean labelContent, List options, List selectionState, yb.p titleContent,
            yb.p confirmContent, String messageContent, yb.l_2 cancelContent, yb.a_2 iconContent, int messageRes,
            int top) {
        this.caseIndex = 0;
        this.labelContent = labelContent;
        this.options = options;
        this.selectionState = selectionState;
        this.titleContent = titleContent;
        this.confirmContent = confirmContent;
        this.messageContent = messageContent;
        this.cancelContent = cancelContent;
        this.iconContent = iconContent;
        this.messageRes = messageRes;
        this.top = top;
    }
}
