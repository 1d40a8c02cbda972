/*
 * Packs several composable-group callbacks into one Function2 that takes a composer and an Integer
 * flags value. Each typed constructor fixes its classId and puts its arguments into the five
 * generic slots, not always in argument order. invoke reads the slots back in the layout that
 * constructor used. The changed value goes unchanged to every target, along with the composer and
 * the flags. A constructor's slot layout and its matching case must stay in step.
 */
package com.tortaza.easybangumi4.ui.main.star;

import com.tortaza.easybangumi4.danmaku.DanmakuPlaybackState;
import com.tortaza.easybangumi4.sourcelab.SourceLabViewModel;
import com.tortaza.easybangumi4.v2.ui.history.HistoryV2Kt;
import com.tortaza.easybangumi4.v2.ui.playback.PlaybackDetailV2Kt;
import com.tortaza.easybangumi4.v2.ui.setting.PlayerSettingV2Kt;
import com.tortaza.easybangumi4.v2.ui.sourcelab.SourceLabScreenKt;

import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Groups several composable restart lambdas; classId selects the target and the meaning of the captured values.
public final class StarComposeLambda implements Function2<Object, Object, Object> {
    public final int classId;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    /**
     * These bit flags are passed on untouched as the changed argument of whichever target runs.
     */
    public final int changed;

    /**
     * General constructor. Id 0 expects five Function0 values. Any id of 4 or more reaches
     * the source-lab branch, which needs a SourceLabViewModel, two Lists and two Sets in order. A
     * wrong slot type only fails with ClassCastException when invoke runs.
     */
    public StarComposeLambda(Object first, Object second, Object third, Object fourth, Object fifth, int changed, int classId) {
        this.classId = classId;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.changed = changed;
    }

    /**
     * Fixes id 2 and puts the state in the fifth slot, so the four callbacks keep slots one to
     * four, which is the order case 2 reads them back in.
     */
    public StarComposeLambda(DanmakuPlaybackState state, Function0 first, Function0 second, Function0 third, Function0 fourth, int changed) {
        this.classId = 2;
        this.fifth = state;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // Every branch unboxes flags with intValue, so a null flags value throws
        // NullPointerException whatever the id.
        switch (this.classId) {
            case 0:
                Function0 onFirst = (Function0) this.first;
                Function0 onSecond = (Function0) this.second;
                Function0 onThird = (Function0) this.third;
                Function0 onFourth = (Function0) this.fourth;
                Function0 onFifth = (Function0) this.fifth;
                return StarKt.restartGroup(onFirst, onSecond, onThird, onFourth, onFifth, this.changed, (androidx.compose.runtime.i_2) composer, ((Integer) flags).intValue());
            case 1:
                // For id 1 the three strings sit in slots three to five and the two callbacks in
                // slots one and two, which is the layout the String constructor writes.
                String firstText = (String) this.third;
                String secondText = (String) this.fourth;
                String thirdText = (String) this.fifth;
                Function0 firstCallback = (Function0) this.first;
                Function0 secondCallback = (Function0) this.second;
                return HistoryV2Kt.restartGroup(firstText, secondText, thirdText, firstCallback, secondCallback, this.changed, (androidx.compose.runtime.i_2) composer, ((Integer) flags).intValue());
            case 2:
                return PlaybackDetailV2Kt.restartGroup((DanmakuPlaybackState) this.fifth, (Function0) this.first, (Function0) this.second, (Function0) this.third, (Function0) this.fourth, this.changed, (androidx.compose.runtime.i_2) composer, ((Integer) flags).intValue());
            case 3:
                String title = (String) this.second;
                List options = (List) this.third;
                // The fourth slot is passed on without a cast, so any value type is accepted
                // there; only the title, options and the two callbacks are type-checked.
                return PlayerSettingV2Kt.restartGroup(title, options, this.fourth, (Function0) this.first, (Function1) this.fifth, this.changed, (androidx.compose.runtime.i_2) composer, ((Integer) flags).intValue());
            default:
                SourceLabViewModel sourceLabViewModel = (SourceLabViewModel) this.first;
                List firstList = (List) this.second;
                List secondList = (List) this.third;
                Set firstSet = (Set) this.fourth;
                Set secondSet = (Set) this.fifth;
                return SourceLabScreenKt.showConfigContent(sourceLabViewModel, firstList, secondList, firstSet, secondSet, this.changed, (androidx.compose.runtime.i_2) composer, ((Integer) flags).intValue());
        }
    }

    /**
     * Fixes id 1. For example, building this with texts a, b and c stores them in third, fourth
     * and fifth, and invoke hands them back in that order as firstText, secondText and thirdText.
     */
    public StarComposeLambda(String firstText, String secondText, String thirdText, Function0 first, Function0 second, int changed) {
        this.classId = 1;
        this.third = firstText;
        this.fourth = secondText;
        this.fifth = thirdText;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    /**
     * Fixes id 3, storing the title in the second slot and the selection callback in the fifth;
     * case 3 depends on exactly this placement.
     */
    public StarComposeLambda(String title, List options, Object value, Function0 first, Function1 onSelect, int changed) {
        this.classId = 3;
        this.second = title;
        this.third = options;
        this.fourth = value;
        this.first = first;
        this.fifth = onSelect;
        this.changed = changed;
    }
}
