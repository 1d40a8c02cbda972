/*
 * Defers building history, home, local or star list content until Compose supplies the scope
 * argument, then calls the matching content function chosen by id. Ids 0 and 1 cast that argument
 * to m_2, while 2, 3 and any other value cast it to u. The five fields are untyped and change
 * meaning with the id, so each branch casts them in its own order.
 */
package com.tortaza.easybangumi4.ui.main.history;

import androidx.compose.foundation.lazy.grid.u;
import androidx.compose.foundation.lazy.m_2;
import androidx.compose.runtime.e2_2;
import androidx.navigation.x;

import com.tortaza.easybangumi4.plugin.source.bundle.SourceBundle;
import com.tortaza.easybangumi4.ui.main.home.HomeKt;
import com.tortaza.easybangumi4.ui.main.home.HomeViewModel;
import com.tortaza.easybangumi4.ui.story.local.LocalKt;
import com.tortaza.easybangumi4.ui.story.local.LocalViewModel;
import com.tortaza.easybangumi4.v2.ui.star.StarListV1CopyV2Kt;

import java.util.List;
import java.util.Set;

import interaction.ItemInteraction;
import scroll.FastScrollTarget;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class HistoryListComposable implements Function1<Object, Object> {
    public final int classId;
    public final Object data;
    public final Object handler;
    public final Object model;
    public final Object extra;
    public final Object action;

    @Override
    public final Object invoke(Object obj) {
        Object result;
        // For id 1, handler holds the HomeViewModel, model a Function0 and extra an e2_2. For id
        // 2, handler is a Set and action an x. For the default branch, model is the Set and
        // handler a Function1.
        switch (this.classId) {
            case 0:
                result = HistoryKt.historyListContent((HistoryViewModel.HistoryState) this.data, (Function1) this.handler, (HistoryViewModel) this.model, (ItemInteraction) this.extra, (Function1) this.action, (m_2) obj);
                break;
            case 1:
                result = HomeKt.homeSourceContent((SourceBundle) this.data, (HomeViewModel) this.handler, (FastScrollTarget) this.action, (Function0) this.model, (e2_2) this.extra, (m_2) obj);
                break;
            case 2:
                result = LocalKt.localGridContent((LocalViewModel.State) this.data, (Set) this.handler, (x) this.action, (LocalViewModel) this.model, (ItemInteraction) this.extra, (u) obj);
                break;
            default:
                result = StarListV1CopyV2Kt.starGridContent((List) this.data, (Set) this.model, (Function1) this.handler, (ItemInteraction) this.extra, (Function1) this.action, (u) obj);
                break;
        }
        return result;
    }

    /**
     * Fixes id 0 and stores the arguments in field order.
     */
    public HistoryListComposable(HistoryViewModel.HistoryState historyState, Function1 composeFunction1, HistoryViewModel historyViewModel, ItemInteraction itemInteraction, Function1 composeFunction12) {
        this.classId = 0;
        this.data = historyState;
        this.handler = composeFunction1;
        this.model = historyViewModel;
        this.extra = itemInteraction;
        this.action = composeFunction12;
    }

    /**
     * This is the only constructor that can set id 1 or 2. The third argument goes to action and
     * the fourth to model, so id 2 expects state, Set, x, LocalViewModel and ItemInteraction in
     * that order.
     */
    public HistoryListComposable(Object obj0, Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.classId = i;
        this.data = obj0;
        this.handler = obj;
        this.action = obj2;
        this.model = obj3;
        this.extra = obj4;
    }

    /**
     * Fixes id 3. The Set lands in model and the first Function1 in handler, matching the casts in
     * the default branch.
     */
    public HistoryListComposable(List list, Set set, Function1 composeFunction1, ItemInteraction itemInteraction, Function1 composeFunction12) {
        this.classId = 3;
        this.data = list;
        this.model = set;
        this.handler = composeFunction1;
        this.extra = itemInteraction;
        this.action = composeFunction12;
    }
}
