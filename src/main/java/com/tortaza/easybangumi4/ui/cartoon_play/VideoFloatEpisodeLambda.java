/*
 * A stateless two-argument callback that unboxes an Integer index, casts an Episode, and forwards
 * both to VideoComponentKt.onEpisodeAction.
 */
package com.tortaza.easybangumi4.ui.cartoon_play;

import com.tortaza.easybangumi4.plugin.api.entity.Episode;

public final class VideoFloatEpisodeLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    @Override
    public final Object invoke(Object p0, Object p1) {
        final int p0_index = (Integer)p0;
        final Episode p1_episode = (Episode)p1;
        return VideoComponentKt.onEpisodeAction(p0_index, p1_episode);
    }
}
