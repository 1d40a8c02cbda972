/*
 * Holds the arguments of one of four composable calls so that invoke, given a composer and an int,
 * can make that call again with the same values. Each constructor fixes caseIndex and spreads its
 * arguments over the shared slots firstValue to fifthValue, firstFlag and secondFlag, each in its
 * own order. invoke switches on caseIndex, casts the slots back to the types that constructor
 * stored, and passes them on with changed and defaults. A slot's meaning depends on the case, so a
 * slot can be read back only by the case whose constructor filled it.
 */
package com.tortaza.easybangumi4.ui.common;

import androidx.compose.foundation.layout.z0_2;

import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo;
import com.tortaza.easybangumi4.plugin.api.entity.CartoonCover;
import com.tortaza.easybangumi4.ui.main.history.HistoryKt;
import com.tortaza.easybangumi4.v2.ui.playback.PlaybackDetailV2Kt;

// Shared composable restart lambda; caseIndex selects which call invoke makes.
public final class CartoonComposeBlock implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * The four constructors set this to 0, 1, 2 or 3. invoke sends 3, and any value other than 0,
     * 1 or 2, to the default branch.
     */
    public final int caseIndex;
    /**
     * Holds modifier for cases 0, 1 and 2, and firstAction for case 3.
     */
    public final Object firstValue;
    /**
     * Holds cover in case 0, the Function0 onClick in case 1, cartoonInfo in case 2 and
     * secondAction in case 3.
     */
    public final Object secondValue;
    /**
     * The two flags sit at different argument positions in each case; for example, case 0 passes
     * firstFlag second and secondFlag sixth.
     */
    public final boolean firstFlag;
    public final boolean secondFlag;
    /**
     * Holds onClick in case 0, padding in case 1, firstCallback in case 2 and callback in case 3.
     */
    public final Object thirdValue;
    /**
     * Holds onLongClick, interactionSource, secondCallback or thirdAction for cases 0 to 3, in
     * that order.
     */
    public final Object fourthValue;
    /**
     * Holds text, content, thirdCallback or fourthAction for cases 0 to 3, in that order.
     */
    public final Object fifthValue;
    /**
     * In every case, changed and defaults are forwarded untouched as the two int arguments just
     * before the composer.
     */
    public final int changed;
    public final int defaults;

    /**
     * Builds case 2, which replays HistoryKt.HistoryGirdItem$lambda$26 with the arguments in this
     * same order.
     */
    public CartoonComposeBlock(androidx.compose.ui.q_2 modifier, CartoonInfo cartoonInfo, boolean firstFlag,
            boolean secondFlag, kotlin.jvm.functions.Function1 firstCallback, kotlin.jvm.functions.Function1 secondCallback, kotlin.jvm.functions.Function1 thirdCallback, int changed,
            int defaults) {
        this.caseIndex = 2;
        this.firstValue = modifier;
        this.secondValue = cartoonInfo;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdValue = firstCallback;
        this.fourthValue = secondCallback;
        this.fifthValue = thirdCallback;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each branch casts the slots to the types its constructor stored, so a slot holding
        // another type throws ClassCastException at the cast.
        switch (this.caseIndex) {
            case 0:
                {
                    androidx.compose.ui.q_2 modifier = (androidx.compose.ui.q_2) this.firstValue;
                    CartoonCover cover = (CartoonCover) this.secondValue;
                    kotlin.jvm.functions.Function1 onClick = (kotlin.jvm.functions.Function1) this.thirdValue;
                    kotlin.jvm.functions.Function1 onLongClick = (kotlin.jvm.functions.Function1) this.fourthValue;
                    String text = (String) this.fifthValue;
                    androidx.compose.runtime.i_2 composer = (androidx.compose.runtime.i_2) obj;
                    // obj2 is unboxed from Integer, so a null second argument throws
                    // NullPointerException and a non-Integer throws ClassCastException.
                    int force = (Integer) obj2;
                    return CartoonCardKt.CartoonCardStyleCommon$lambda$10(modifier, this.firstFlag, cover, onClick,
                            onLongClick, this.secondFlag, text, this.changed, this.defaults, composer, force);
                }
            case 1:
                {
                    // In case 1 the Function0 onClick comes from secondValue and the modifier from
                    // firstValue, and ToggleButton receives firstFlag first and secondFlag fourth.
                    kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) this.secondValue;
                    androidx.compose.ui.q_2 modifier = (androidx.compose.ui.q_2) this.firstValue;
                    z0_2 padding = (z0_2) this.thirdValue;
                    androidx.compose.foundation.interaction.l_2 interactionSource =
                            (androidx.compose.foundation.interaction.l_2) this.fourthValue;
                    kotlin.jvm.functions.Function3 content = (kotlin.jvm.functions.Function3) this.fifthValue;
                    androidx.compose.runtime.i_2 composer = (androidx.compose.runtime.i_2) obj;
                    int force = (Integer) obj2;
                    return ToggleButtonKt.ToggleButton$lambda$3(this.firstFlag, onClick, modifier, this.secondFlag,
                            padding, interactionSource, content, this.changed, this.defaults, composer, force);
                }
            case 2:
                {
                    androidx.compose.ui.q_2 modifier = (androidx.compose.ui.q_2) this.firstValue;
                    CartoonInfo cartoonInfo = (CartoonInfo) this.secondValue;
                    kotlin.jvm.functions.Function1 firstCallback = (kotlin.jvm.functions.Function1) this.thirdValue;
                    kotlin.jvm.functions.Function1 secondCallback = (kotlin.jvm.functions.Function1) this.fourthValue;
                    kotlin.jvm.functions.Function1 thirdCallback = (kotlin.jvm.functions.Function1) this.fifthValue;
                    androidx.compose.runtime.i_2 composer = (androidx.compose.runtime.i_2) obj;
                    int force = (Integer) obj2;
                    return HistoryKt.HistoryGirdItem$lambda$26(modifier, cartoonInfo, this.firstFlag, this.secondFlag,
                            firstCallback, secondCallback, thirdCallback, this.changed, this.defaults, composer, force);
                }
            default:
                {
                    // The default branch serves caseIndex 3. The Function1 callback is in
                    // thirdValue, and the four Function0 actions fill firstValue, secondValue,
                    // fourthValue and fifthValue.
                    kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) this.thirdValue;
                    kotlin.jvm.functions.Function0 firstAction = (kotlin.jvm.functions.Function0) this.firstValue;
                    kotlin.jvm.functions.Function0 secondAction = (kotlin.jvm.functions.Function0) this.secondValue;
                    kotlin.jvm.functions.Function0 thirdAction = (kotlin.jvm.functions.Function0) this.fourthValue;
                    kotlin.jvm.functions.Function0 fourthAction = (kotlin.jvm.functions.Function0) this.fifthValue;
                    androidx.compose.runtime.i_2 composer = (androidx.compose.runtime.i_2) obj;
                    int force = (Integer) obj2;
                    return PlaybackDetailV2Kt.PlaybackActionButton$lambda$8(this.firstFlag, callback, firstAction,
                            secondAction, this.secondFlag, thirdAction, fourthAction, this.changed, this.defaults,
                            composer, force);
                }
        }
    }

    /**
     * Builds case 0 for CartoonCardKt.CartoonCardStyleCommon$lambda$10, putting cover in
     * secondValue and text in fifthValue.
     */
    public CartoonComposeBlock(androidx.compose.ui.q_2 modifier, boolean firstFlag, CartoonCover cover,
            kotlin.jvm.functions.Function1 onClick, kotlin.jvm.functions.Function1 onLongClick, boolean secondFlag, String text, int changed, int defaults) {
        this.caseIndex = 0;
        this.firstValue = modifier;
        this.firstFlag = firstFlag;
        this.secondValue = cover;
        this.thirdValue = onClick;
        this.fourthValue = onLongClick;
        this.secondFlag = secondFlag;
        this.fifthValue = text;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Builds case 1 for ToggleButtonKt.ToggleButton$lambda$3, putting modifier in firstValue and
     * onClick in secondValue.
     */
    public CartoonComposeBlock(boolean firstFlag, kotlin.jvm.functions.Function0 onClick, androidx.compose.ui.q_2 modifier,
            boolean secondFlag, z0_2 padding, androidx.compose.foundation.interaction.l_2 interactionSource,
            kotlin.jvm.functions.Function3 content, int changed, int defaults) {
        this.caseIndex = 1;
        this.firstFlag = firstFlag;
        this.secondValue = onClick;
        this.firstValue = modifier;
        this.secondFlag = secondFlag;
        this.thirdValue = padding;
        this.fourthValue = interactionSource;
        this.fifthValue = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Builds case 3, the default branch, for PlaybackDetailV2Kt.PlaybackActionButton$lambda$8.
     */
    public CartoonComposeBlock(boolean firstFlag, kotlin.jvm.functions.Function1 callback, kotlin.jvm.functions.Function0 firstAction, kotlin.jvm.functions.Function0 secondAction,
            boolean secondFlag, kotlin.jvm.functions.Function0 thirdAction, kotlin.jvm.functions.Function0 fourthAction, int changed, int defaults) {
        this.caseIndex = 3;
        this.firstFlag = firstFlag;
        this.thirdValue = callback;
        this.firstValue = firstAction;
        this.secondValue = secondAction;
        this.secondFlag = secondFlag;
        this.fourthValue = thirdAction;
        this.fifthValue = fourthAction;
        this.changed = changed;
        this.defaults = defaults;
    }
}
