/*
 * Turns one captured int into a two-argument callback for one of thirteen screen functions spread
 * across the legacy, main shell, more, playback, source, star, storage and tag packages. invoke()
 * receives a Composer and an Integer flag value and passes value, the Composer and the flags, in
 * that order, to the function that kind selects.
 */
package com.tortaza.easybangumi4.v2.ui.legacy;

import androidx.compose.runtime.Composer;

import com.tortaza.easybangumi4.v2.ui.main.MainV2ShellKt;
import com.tortaza.easybangumi4.v2.ui.more.MoreV2Kt;
import com.tortaza.easybangumi4.v2.ui.playback.PlaybackDetailV2Kt;
import com.tortaza.easybangumi4.v2.ui.source.InstalledSourcesV2Kt;
import com.tortaza.easybangumi4.v2.ui.source.RepositorySourcesV2Kt;
import com.tortaza.easybangumi4.v2.ui.source.SourcePushV2Kt;
import com.tortaza.easybangumi4.v2.ui.star.StarV2Kt;
import com.tortaza.easybangumi4.v2.ui.storage.StorageV2Kt;
import com.tortaza.easybangumi4.v2.ui.tags.CartoonTagV2Kt;

import yb.p;

public final class LegacyRouteLambda implements p {
    // selects which lambda body invoke() runs
    public final int kind;
    public final int value;

    public LegacyRouteLambda(int value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj0, Object obj1) {
        // Both arguments are cast before the switch, so any kind, including one that reaches
        // default, throws ClassCastException or NullPointerException on a wrong or null argument
        // before a screen function runs.
        int kind = this.kind;
        Composer composer = (Composer) obj0;
        int changedFlags = (Integer) obj1;
        switch (kind) {
            case 0:
                return LegacyScreenAdaptersKt.recomposeLegacyMain(value, composer, changedFlags);
            case 1:
                return LegacyScreenAdaptersKt.recomposeLegacySettings(value, composer, changedFlags);
            case 2:
                return MainV2ShellKt.recomposeMainShell(value, composer, changedFlags);
            case 3:
                return MoreV2Kt.recomposeMore(value, composer, changedFlags);
            case 4:
                return MoreV2Kt.recomposeMoreHeader(value, composer, changedFlags);
            case 5:
                return PlaybackDetailV2Kt.recomposePlaybackDetail(value, composer, changedFlags);
            case 6:
                return InstalledSourcesV2Kt.recomposeInstalledSources(value, composer, changedFlags);
            case 7:
                return InstalledSourcesV2Kt.recomposeInstalledSourceList(value, composer, changedFlags);
            case 8:
                return RepositorySourcesV2Kt.recomposeRepositorySources(value, composer, changedFlags);
            case 9:
                return SourcePushV2Kt.recomposeSourcePush(value, composer, changedFlags);
            case 10:
                return StarV2Kt.recomposeStar(value, composer, changedFlags);
            case 11:
                return StorageV2Kt.recomposeStorage(value, composer, changedFlags);
            // Kinds 0 through 11 each have their own case; 12 and every other value, including
            // negatives such as -1, fall through to the cartoon tag screen.
            default:
                return CartoonTagV2Kt.recomposeCartoonTags(value, composer, changedFlags);
        }
    }
}
