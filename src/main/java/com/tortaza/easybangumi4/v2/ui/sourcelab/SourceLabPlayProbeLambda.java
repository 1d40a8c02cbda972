/*
 * Captures a play probe, a playing flag, a q_2 and two ints, then renders them through a
 * two-argument invoke. Kind 0 renders the probe card content and any other kind renders the probe
 * summary content. Both receive the same captured values followed by the cast i_2 and the unboxed
 * int.
 */
package com.tortaza.easybangumi4.v2.ui.sourcelab;

import androidx.compose.runtime.i_2;
import androidx.compose.ui.q_2;

import com.tortaza.easybangumi4.sourcelab.SourceLabPlayProbe;

public final class SourceLabPlayProbeLambda implements yb.p {
    public final int kind;
    public final SourceLabPlayProbe probe;
    public final boolean playing;
    public final q_2 modifier;
    public final int firstIndex;
    public final int secondIndex;

    /**
     * Kind is the last constructor parameter but is stored first; firstIndex and secondIndex keep
     * their order and are passed on in that order by both branches.
     */
    public SourceLabPlayProbeLambda(SourceLabPlayProbe probe, boolean playing, q_2 modifier, int firstIndex, int secondIndex, int kind) {
        this.kind = kind;
        this.probe = probe;
        this.playing = playing;
        this.modifier = modifier;
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only kind 0 picks the card; every other value picks the summary.
        switch (this.kind) {
            case 0 -> {
                return SourceLabScreenKt.playProbeCardContent(this.probe, this.playing, this.modifier, this.firstIndex, this.secondIndex, (i_2)obj, ((Integer)obj2).intValue());
            }
            default -> {
                return SourceLabScreenKt.playProbeSummaryContent(this.probe, this.playing, this.modifier, this.firstIndex, this.secondIndex, (i_2)obj, ((Integer)obj2).intValue());
            }
        }
    }
}
