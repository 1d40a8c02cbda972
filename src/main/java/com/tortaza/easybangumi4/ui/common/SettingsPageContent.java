/*
 * Stores the arguments of one of four composable calls, to PreferenceKt, HistoryKt,
 * PlayerSettingV2Kt or StarV2Kt, and replays that call through invoke with a composer and flag
 * word supplied later. Each constructor fixes variant and places its arguments into the shared
 * first to fourth, callback, extra and changed slots. invoke reads variant, casts the slots back
 * and forwards them, with extra and changed, to the matching recompose helper. Because every
 * constructor sets variant itself, the slot contents always fit the casts in the matching case.
 */
package com.tortaza.easybangumi4.ui.common;

import androidx.compose.material3.g4_2;

import com.tortaza.easybangumi4.base.preferences.Preference;
import com.tortaza.easybangumi4.setting.SettingPreferences;
import com.tortaza.easybangumi4.ui.main.history.HistoryKt;
import com.tortaza.easybangumi4.ui.main.history.HistoryViewModel;
import com.tortaza.easybangumi4.v2.ui.setting.PlayerSettingV2Kt;
import com.tortaza.easybangumi4.v2.ui.star.StarV2Kt;

public final class SettingsPageContent implements yb.p {
    public final int variant;
    /**
     * Forwarded unchanged to whichever helper runs; its position in the call differs per variant,
     * for example first for StarV2Kt.recomposeStarPage.
     */
    public final int extra;
    /**
     * Holds modifier (variant 0), state (1), settingPreferences (2) or firstAction (3).
     */
    public final Object first;
    /**
     * Holds title (0), historyViewModel (1), fullscreenControlPosition (2) or secondAction (3).
     */
    public final Object second;
    /**
     * Holds subtitle (0), historyState (1), playerCutoutAvoidanceMode (2) or thirdAction (3).
     */
    public final Object third;
    /**
     * Holds preference (0), onLongClick (1), firstAction (2) or fourthAction (3).
     */
    public final Object fourth;
    /**
     * Holds onChange (0), onClick (1), secondAction (2) or fifthAction (3); in variant 1 onClick
     * goes here while onLongClick goes to fourth.
     */
    public final ob.b_2 callback;
    public final int changed;

    /**
     * Builds variant 0, which invoke replays through PreferenceKt.recomposePreferenceItem.
     */
    public SettingsPageContent(androidx.compose.ui.q_2 modifier, yb.p title, yb.p subtitle, Preference preference, yb.l_2 onChange, int extra, int changed) {
        this.variant = 0;
        this.first = modifier;
        this.second = title;
        this.third = subtitle;
        this.fourth = preference;
        this.callback = onChange;
        this.extra = extra;
        this.changed = changed;
    }

    /**
     * Builds variant 1 for HistoryKt.recomposeHistoryContent; onClick is stored in callback and
     * onLongClick in fourth, and invoke reads them back from those same slots.
     */
    public SettingsPageContent(g4_2 state, HistoryViewModel historyViewModel, HistoryViewModel.HistoryState historyState, yb.l_2 onClick, yb.l_2 onLongClick, int extra, int changed) {
        this.variant = 1;
        this.first = state;
        this.second = historyViewModel;
        this.third = historyState;
        this.callback = onClick;
        this.fourth = onLongClick;
        this.extra = extra;
        this.changed = changed;
    }

    /**
     * Builds variant 3, although it is declared before the variant 2 constructor; the five actions
     * fill first through fourth and then callback, and extra comes first, as it does in
     * StarV2Kt.recomposeStarPage.
     */
    public SettingsPageContent(int extra, yb.a_2 firstAction, yb.a_2 secondAction, yb.a_2 thirdAction, yb.a_2 fourthAction, yb.a_2 fifthAction, int changed) {
        this.variant = 3;
        this.extra = extra;
        this.first = firstAction;
        this.second = secondAction;
        this.third = thirdAction;
        this.fourth = fourthAction;
        this.callback = fifthAction;
        this.changed = changed;
    }

    /**
     * Builds variant 2 for PlayerSettingV2Kt.recomposePlayerSetting; the two actions occupy fourth
     * and callback.
     */
    public SettingsPageContent(SettingPreferences settingPreferences, SettingPreferences.FullscreenControlPosition fullscreenControlPosition, SettingPreferences.PlayerCutoutAvoidanceMode playerCutoutAvoidanceMode, int extra, yb.a_2 firstAction, yb.a_2 secondAction, int changed) {
        this.variant = 2;
        this.first = settingPreferences;
        this.second = fullscreenControlPosition;
        this.third = playerCutoutAvoidanceMode;
        this.extra = extra;
        this.fourth = firstAction;
        this.callback = secondAction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        // The constructors only ever set 0 to 3, so default always means the variant 3 star page
        // call.
        switch (variant) {
            case 0: {
                androidx.compose.ui.q_2 modifier = (androidx.compose.ui.q_2) this.first;
                yb.p title = (yb.p) this.second;
                yb.p subtitle = (yb.p) this.third;
                Preference preference = (Preference) this.fourth;
                yb.l_2 onChange = (yb.l_2) this.callback;
                androidx.compose.runtime.i_2 composer = (androidx.compose.runtime.i_2) composerArg;
                int flags = (Integer) flagsArg;
                return PreferenceKt.recomposePreferenceItem(modifier, title, subtitle, preference, onChange, extra, changed, composer, flags);
            }
            case 1: {
                g4_2 state = (g4_2) this.first;
                HistoryViewModel historyViewModel = (HistoryViewModel) this.second;
                HistoryViewModel.HistoryState historyState = (HistoryViewModel.HistoryState) this.third;
                yb.l_2 onClick = (yb.l_2) this.callback;
                yb.l_2 onLongClick = (yb.l_2) this.fourth;
                androidx.compose.runtime.i_2 composer = (androidx.compose.runtime.i_2) composerArg;
                int flags = (Integer) flagsArg;
                return HistoryKt.recomposeHistoryContent(state, historyViewModel, historyState, onClick, onLongClick, extra, changed, composer, flags);
            }
            case 2: {
                SettingPreferences settingPreferences = (SettingPreferences) this.first;
                SettingPreferences.FullscreenControlPosition fullscreenControlPosition = (SettingPreferences.FullscreenControlPosition) this.second;
                SettingPreferences.PlayerCutoutAvoidanceMode playerCutoutAvoidanceMode = (SettingPreferences.PlayerCutoutAvoidanceMode) this.third;
                yb.a_2 firstAction = (yb.a_2) this.fourth;
                yb.a_2 secondAction = (yb.a_2) this.callback;
                androidx.compose.runtime.i_2 composer = (androidx.compose.runtime.i_2) composerArg;
                int flags = (Integer) flagsArg;
                return PlayerSettingV2Kt.recomposePlayerSetting(settingPreferences, fullscreenControlPosition, playerCutoutAvoidanceMode, extra, firstAction, secondAction, changed, composer, flags);
            }
            default: {
                yb.a_2 firstAction = (yb.a_2) this.first;
                yb.a_2 secondAction = (yb.a_2) this.second;
                yb.a_2 thirdAction = (yb.a_2) this.third;
                yb.a_2 fourthAction = (yb.a_2) this.fourth;
                yb.a_2 fifthAction = (yb.a_2) this.callback;
                androidx.compose.runtime.i_2 composer = (androidx.compose.runtime.i_2) composerArg;
                int flags = (Integer) flagsArg;
                return StarV2Kt.recomposeStarPage(extra, firstAction, secondAction, thirdAction, fourthAction, fifthAction, changed, composer, flags);
            }
        }
    }
}
