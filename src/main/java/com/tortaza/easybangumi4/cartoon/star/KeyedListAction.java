/*
 * Binds a string key to one of five keyed updates, so the resulting one-argument function can be
 * applied later to the current value. Four cases take a List and case 3 takes a
 * DanmakuPlaybackState, so the caller must pass the value type that matches kind.
 */
package com.tortaza.easybangumi4.cartoon.star;

import com.tortaza.easybangumi4.cartoon.story.bound.CartoonEpisodeBindingController;
import com.tortaza.easybangumi4.cartoon.story.download.req.CartoonDownloadReqController;
import com.tortaza.easybangumi4.danmaku.DanmakuPlaybackState;
import com.tortaza.easybangumi4.danmaku.DanmakuPlaybackViewModel;

import java.util.List;

import yb.l_2;

public final class KeyedListAction implements l_2 {
    /**
     * Passed unchanged as the first argument to every branch.
     */
    public final String key;
    public final int kind;

    public KeyedListAction(String key, int i) {
        this.kind = i;
        this.key = key;
    }

    @Override
    public final Object invoke(Object value) {
        int i = this.kind;
        String key = this.key;
        // Kinds 0 to 3 are matched explicitly; any other value, such as 4, reaches
        // CartoonDownloadReqController.removeForKey.
        switch (i) {
            case 0:
                return CartoonStarController.updateForKey(key, (List) value);
            case 1:
                return CartoonEpisodeBindingController.bindForKey(key, (List) value);
            case 2:
                return CartoonEpisodeBindingController.unbindForKey(key, (List) value);
            case 3:
                return DanmakuPlaybackViewModel.updateForKey(key, (DanmakuPlaybackState) value);
            default:
                return CartoonDownloadReqController.removeForKey(key, (List) value);
        }
    }
}
