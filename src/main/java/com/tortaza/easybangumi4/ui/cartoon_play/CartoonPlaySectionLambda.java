/*
 * Re-runs one of eight composables from seven captured values. kind selects the target, and invoke
 * casts first, second, third and fourth to its parameter types, passing flag, $changed, intArg2,
 * the composer and the unboxed second invoke argument along with them. Argument order differs by
 * case, so field names do not match parameter positions. The five fixed-kind constructors place
 * each named parameter in the field its case reads, and the general constructor leaves that
 * pairing to the caller. Kinds 0, 4 and 6 are reachable only through the general constructor.
 */
package com.tortaza.easybangumi4.ui.cartoon_play;

import androidx.compose.material3.g4_2;

import com.tortaza.easybangumi4.plugin.api.entity.CartoonCover;
import com.tortaza.easybangumi4.ui.common.CartoonCardKt;
import com.tortaza.easybangumi4.ui.common.proc.ProcKt;
import com.tortaza.easybangumi4.ui.common.proc.SortState;
import com.tortaza.easybangumi4.v2.ui.star.StarV2Kt;

import kotlin.Function;

import kotlin.jvm.functions.Function0;

public final class CartoonPlaySectionLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    // Selects which composable this restart lambda calls again.
    public final int kind;
    /**
     * Passed to every target. The default case puts it first, ahead of the g4_2, while cases 0 to
     * 6 pass it just before intArg2.
     */
    public final int $changed;
    /**
     * Holds a q_2 in kinds 0 to 6 except kind 4, where it is a String, and a g4_2 for the default
     * case.
     */
    public final Object first;
    public final boolean flag;
    public final Object second;
    public final Object third;
    /**
     * Typed only as Function, so each case narrows it: to Function1 in cases 0, 2 and 5, Function3
     * in case 1, Function2 in case 4, and Function0 in cases 3, 6 and default.
     */
    public final Function fourth;
    public final int intArg2;

    @Override
    public Object invoke(Object composer, Object defaultsChanged) {
        switch (kind) {
            case 0:
                return DanmakuComponentsKt.recomposeEpisodeList((androidx.compose.ui.q_2) first, flag, (java.util.List) second,
                        (Long) third, (kotlin.jvm.functions.Function1) fourth, $changed, intArg2,
                        (androidx.compose.runtime.i_2) composer, (int) defaultsChanged);
            case 1:
                // Order here is flag, second, first, third, fourth, so the Function0 in second
                // precedes both q_2 values.
                return PlayerPlaybackSettingsKt.recomposeSettingsSection(flag, (kotlin.jvm.functions.Function0) second,
                        (androidx.compose.ui.q_2) first, (androidx.compose.ui.q_2) third,
                        (kotlin.jvm.functions.Function3) fourth, $changed, intArg2,
                        (androidx.compose.runtime.i_2) composer, (int) defaultsChanged);
            case 2: {
                // fourth is passed before third. Both are kotlin.jvm.functions.Function1, so a swap at construction is not
                // caught by the casts.
                return PlayerPlaybackSettingsKt.recomposeInputRow(flag, (String) second,
                        (kotlin.jvm.functions.Function1) fourth, (kotlin.jvm.functions.Function1) third,
                        (androidx.compose.ui.q_2) first, $changed, intArg2,
                        (androidx.compose.runtime.i_2) composer, (int) defaultsChanged);
            }
            case 3: {
                // second leads because it holds the o_2. first, the q_2, is the third argument,
                // after the Resolved insets in third.
                return VideoComponentKt.recomposeVideoControl((loli.ball.easyplayer2.o_2) second,
                        (com.tortaza.easybangumi4.ui.common.PlayerCutoutInsets.Resolved) third,
                        (androidx.compose.ui.q_2) first, flag, (kotlin.jvm.functions.Function0) fourth,
                        $changed, intArg2, (androidx.compose.runtime.i_2) composer, (int) defaultsChanged);
            }
            case 4:
                return VideoComponentKt.recomposeVideoTopBar((String) first, flag,
                        (kotlin.jvm.functions.Function0) second, (String) third,
                        (kotlin.jvm.functions.Function2) fourth, $changed, intArg2,
                        (androidx.compose.runtime.i_2) composer, (int) defaultsChanged);
            case 5:
                // As in case 2, fourth precedes third. The kind 5 constructor stores onClick in
                // fourth and entryMode in third, so onClick reaches the target first.
                return CartoonCardKt.recomposeCartoonCard((androidx.compose.ui.q_2) first, flag,
                        (CartoonCover) second, (kotlin.jvm.functions.Function1) fourth,
                        (kotlin.jvm.functions.Function1) third, $changed, intArg2,
                        (androidx.compose.runtime.i_2) composer, (int) defaultsChanged);
            case 6:
                return ProcKt.recomposeSortDropDown((androidx.compose.ui.q_2) first, flag,
                        (SortState) second, (kotlin.jvm.functions.Function2) third,
                        (kotlin.jvm.functions.Function0) fourth, $changed, intArg2,
                        (androidx.compose.runtime.i_2) composer, (int) defaultsChanged);
            default:
                return StarV2Kt.recomposeStarTopBar($changed, (androidx.compose.material3.g4_2) first, flag,
                        (kotlin.jvm.functions.Function0) second, (kotlin.jvm.functions.Function0) third,
                        (kotlin.jvm.functions.Function0) fourth, intArg2,
                        (androidx.compose.runtime.i_2) composer, (int) defaultsChanged);
        }
    }

    /**
     * Builds kind 5; the ints named enabled and $dirty1 become $changed and intArg2 and are passed
     * on in those slots.
     */
    public CartoonPlaySectionLambda(androidx.compose.ui.q_2 modifier, boolean checked, CartoonCover cover, kotlin.jvm.functions.Function1 onClick, kotlin.jvm.functions.Function1 entryMode, int enabled, int $dirty1) {
        this.kind = 5;
        this.first = modifier;
        this.flag = checked;
        this.second = cover;
        this.fourth = onClick;
        this.third = entryMode;
        this.$changed = enabled;
        this.intArg2 = $dirty1;
    }

    /**
     * General constructor with kind last. fourth must already be a Function, and each case casts it
     * further.
     */
    public CartoonPlaySectionLambda(Object first, boolean flag, Object second, Object third, Function fourth, int $changed, int intArg2, int kind) {
        this.kind = kind;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.$changed = $changed;
        this.intArg2 = intArg2;
    }

    /**
     * Builds kind 3: the o_2 goes into second and the modifier into first, matching the order in
     * which case 3 reads them.
     */
    public CartoonPlaySectionLambda(loli.ball.easyplayer2.o_2 $this$PlayerContentScale, com.tortaza.easybangumi4.ui.common.PlayerCutoutInsets.Resolved cutoutInsets, androidx.compose.ui.q_2 modifier, boolean keepScreenOn, Function0 onVideoEvent, int $changed, int intArg2) {
        this.kind = 3;
        this.second = $this$PlayerContentScale;
        this.third = cutoutInsets;
        this.first = modifier;
        this.flag = keepScreenOn;
        this.fourth = onVideoEvent;
        this.$changed = $changed;
        this.intArg2 = intArg2;
    }

    /**
     * Builds kind 2: onValueChange lands in fourth and onCheckedChange in third, so case 2 passes
     * onValueChange ahead of onCheckedChange.
     */
    public CartoonPlaySectionLambda(boolean enabled, String text, kotlin.jvm.functions.Function1 onValueChange, kotlin.jvm.functions.Function1 onCheckedChange, androidx.compose.ui.q_2 modifier, int $changed, int intArg2) {
        this.kind = 2;
        this.flag = enabled;
        this.second = text;
        this.fourth = onValueChange;
        this.third = onCheckedChange;
        this.first = modifier;
        this.$changed = $changed;
        this.intArg2 = intArg2;
    }

    /**
     * Builds kind 1 with the content lambda in fourth, where case 1 casts it to Function3.
     */
    public CartoonPlaySectionLambda(boolean enabled, Function0 onClick, androidx.compose.ui.q_2 modifier, androidx.compose.ui.q_2 contentModifier, kotlin.jvm.functions.Function3 content, int $changed, int intArg2) {
        this.kind = 1;
        this.flag = enabled;
        this.second = onClick;
        this.first = modifier;
        this.third = contentModifier;
        this.fourth = content;
        this.$changed = $changed;
        this.intArg2 = intArg2;
    }

    /**
     * Builds kind 7, which only the default case handles; the three Function0 callbacks fill
     * second, third and fourth in order.
     */
    public CartoonPlaySectionLambda(int $changed, g4_2 host, boolean hasGifs, Function0 onProviderClick, Function0 onSourceTab, Function0 onOpenInBrowser, int intArg2) {
        this.kind = 7;
        this.$changed = $changed;
        this.first = host;
        this.flag = hasGifs;
        this.second = onProviderClick;
        this.third = onSourceTab;
        this.fourth = onOpenInBrowser;
        this.intArg2 = intArg2;
    }
}
