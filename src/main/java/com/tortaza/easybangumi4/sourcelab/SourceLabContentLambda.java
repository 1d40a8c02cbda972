/*
 * Holds four untyped values and an int index until a two-argument invoke. Then it casts them to
 * the parameter types of one of thirteen static targets, chosen by kind, and returns that target's
 * result. Kind 0 goes to the verification handler with a VerificationParam and an Integer; every
 * other kind goes to a screen function that also gets a Composer and an Integer. If a stored value
 * does not match the chosen case's cast, the failure comes at invoke with ClassCastException, not
 * at construction.
 */
package com.tortaza.easybangumi4.sourcelab;

import androidx.compose.foundation.layout.g1_2;
import androidx.compose.foundation.layout.n_2;
import androidx.compose.foundation.layout.t_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.q_2;

import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo;
import com.tortaza.easybangumi4.cartoon.entity.PlayLineWrapper;
import com.tortaza.easybangumi4.cartoon.story.download.CartoonDownloadPreference;
import com.tortaza.easybangumi4.plugin.api.component.VerificationParam;
import com.tortaza.easybangumi4.plugin.api.component.preference.PreferenceComponent;
import com.tortaza.easybangumi4.plugin.api.entity.CartoonSummary;
import com.tortaza.easybangumi4.plugin.api.entity.Episode;
import com.tortaza.easybangumi4.plugin.api.entity.PlayLine;
import com.tortaza.easybangumi4.plugin.api.utils.api.PreferenceHelper;
import com.tortaza.easybangumi4.ui.cartoon_play.CartoonDownloadComponentKt;
import com.tortaza.easybangumi4.ui.cartoon_play.cartoon_recorded.CartoonRecordedKt;
import com.tortaza.easybangumi4.ui.cartoon_play.cartoon_recorded.CartoonRecordedModel;
import com.tortaza.easybangumi4.ui.common.ActionKt;
import com.tortaza.easybangumi4.ui.search_migrate.migrate.MigrateGatherKt;
import com.tortaza.easybangumi4.ui.search_migrate.search.SearchKt;
import com.tortaza.easybangumi4.ui.story.local.LocalViewModel;
import com.tortaza.easybangumi4.v2.ui.home.HomeV2Kt;
import com.tortaza.easybangumi4.v2.ui.setting.DownloadSettingV2Kt;
import com.tortaza.easybangumi4.v2.ui.source.SourceConfigV2Kt;
import com.tortaza.easybangumi4.v2.ui.story.LocalLibraryV2Kt;
import com.tortaza.easybangumi4.v2.ui.story.StoryV2Kt;
import com.tortaza.easybangumi4.v2.ui.tags.CartoonTagV2Kt;

import java.util.List;
import java.util.Set;

import loli.ball.easyplayer2.o_2;

import yb.l_2;
import yb.p;

// Two-argument lambda shared by several screens; kind selects the target body,
// the four captured values and index are passed through unchanged.
public final class SourceLabContentLambda implements p {
    /**
     * Fixed at construction: 0 to 11 pick explicit cases, and every other value, negatives
     * included, reaches recomposeTag.
     */
    public final int kind;
    /**
     * first to fourth hold different types for each kind, and the matching case in invoke is the
     * only record of which type each slot must hold.
     */
    public final Object first;
    public final Object second;
    /**
     * Passed to every screen target as its fifth argument, between the captured values and the
     * call arguments; for kind 0 it comes third.
     */
    public final int index;
    public final Object third;
    public final Object fourth;

    /**
     * Typed constructor for kind 0: line goes into third and episode into fourth, which is where
     * the kind 0 case reads them.
     */
    public SourceLabContentLambda(CartoonSummary summary, SourceLabRunner runner, int index, PlayLine line, Episode episode) {
        this.kind = 0;
        this.first = summary;
        this.second = runner;
        this.index = index;
        this.third = line;
        this.fourth = episode;
    }

    /**
     * General constructor for every kind, with index after the four values and kind last. For
     * example, (info, wrapper, list, a, 0, 1) builds the download case with index 0.
     */
    public SourceLabContentLambda(
            Object first,
            Object second,
            Object third,
            Object fourth,
            int index,
            int kind
    ) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.index = index;
    }

    /**
     * The two arguments are read differently per kind: VerificationParam and Integer for kind 0,
     * Composer and Integer for the rest. Callers must pass the pair that the stored kind expects.
     */
    @Override
    public final Object invoke(Object slots, Object changed) {
        return switch (kind) {
            // This is the only case given no Composer; the handler gets summary, runner, index,
            // line and episode in the order the typed constructor took them.
            case 0 -> SourceLabRunner.handleVerification(
                    (CartoonSummary) first,
                    (SourceLabRunner) second,
                    index,
                    (PlayLine) third,
                    (Episode) fourth,
                    (VerificationParam) slots,
                    (Integer) changed
            );
            case 1 -> CartoonDownloadComponentKt.recomposeDownloadComponent(
                    (CartoonInfo) first,
                    (PlayLineWrapper) second,
                    (List) third,
                    (yb.a_2) fourth,
                    index,
                    (Composer) slots,
                    (Integer) changed
            );
            case 2 -> CartoonRecordedKt.recomposeRecorded(
                    (n_2) first,
                    (CartoonRecordedModel) second,
                    (o_2) third,
                    (yb.a_2) fourth,
                    index,
                    (Composer) slots,
                    (Integer) changed
            );
            // Here second and third are cast to p, the same interface this class implements, so an
            // instance of this class can fill those slots.
            case 3 -> ActionKt.recomposeAction(
                    (g1_2) first,
                    (p) second,
                    (p) third,
                    (yb.a_2) fourth,
                    index,
                    (Composer) slots,
                    (Integer) changed
            );
            case 4 -> MigrateGatherKt.recomposeMigrateGather(
                    (CartoonInfo) first,
                    (List) second,
                    (yb.a_2) third,
                    (l_2) fourth,
                    index,
                    (Composer) slots,
                    (Integer) changed
            );
            case 5 -> SearchKt.recomposeSearch(
                    (t_2) first,
                    (List) second,
                    (l_2) third,
                    (yb.a_2) fourth,
                    index,
                    (Composer) slots,
                    (Integer) changed
            );
            // third and fourth are both yb.a_2, so swapping them at construction passes the casts
            // and hands the two values over in the wrong order without any error.
            case 6 -> HomeV2Kt.recomposeHome(
                    (String) first,
                    (l_2) second,
                    (yb.a_2) third,
                    (yb.a_2) fourth,
                    index,
                    (Composer) slots,
                    (Integer) changed
            );
            case 7 -> DownloadSettingV2Kt.recomposeDownloadEncode(
                    (CartoonDownloadPreference.DownloadEncode) first,
                    (List) second,
                    (yb.a_2) third,
                    (l_2) fourth,
                    index,
                    (Composer) slots,
                    (Integer) changed
            );
            case 8 -> SourceConfigV2Kt.recomposePreference(
                    (q_2) first,
                    (String) second,
                    (PreferenceHelper) third,
                    (PreferenceComponent) fourth,
                    index,
                    (Composer) slots,
                    (Integer) changed
            );
            // Both trailing slots are l_2, so a swapped third and fourth would not fail a cast and
            // would reach recomposeLocalLibrary reversed.
            case 9 -> LocalLibraryV2Kt.recomposeLocalLibrary(
                    (LocalViewModel.State) first,
                    (Set) second,
                    (l_2) third,
                    (l_2) fourth,
                    index,
                    (Composer) slots,
                    (Integer) changed
            );
            // second must be androidx.compose.ui.focus.p, a different type from the p this class
            // implements despite the shared simple name.
            case 10 -> StoryV2Kt.recomposeWithFocus(
                    (String) first,
                    (androidx.compose.ui.focus.p) second,
                    (l_2) third,
                    (yb.a_2) fourth,
                    index,
                    (Composer) slots,
                    (Integer) changed
            );
            // Both String slots and both yb.a_2 slots share a type, so swapped constructor
            // arguments get through the casts unnoticed.
            case 11 -> StoryV2Kt.recomposeTitled(
                    (String) first,
                    (String) second,
                    (yb.a_2) third,
                    (yb.a_2) fourth,
                    index,
                    (Composer) slots,
                    (Integer) changed
            );
            // Reached for kind 12 and for every value outside 0 to 11, so a wrong kind lands here
            // and then fails unless first and second are Strings.
            default -> CartoonTagV2Kt.recomposeTag(
                    (String) first,
                    (String) second,
                    (l_2) third,
                    (yb.a_2) fourth,
                    index,
                    (Composer) slots,
                    (Integer) changed
            );
        };
    }
}
