/*
 * Holds a callback and a DownloadEncode, and on each no-argument invoke passes both to one of two
 * helpers in DownloadSettingV2Kt$V2EncodeDialog$2, chosen by kind.
 */
package com.tortaza.easybangumi4.v2.ui.setting;

import com.tortaza.easybangumi4.cartoon.story.download.CartoonDownloadPreference;

import yb.a_2;
import yb.l_2;

public final class EncodeDialogAction implements a_2 {
    // Selects which lambda body this instance runs.
    public final int kind;
    public final l_2 callback;
    public final CartoonDownloadPreference.DownloadEncode encode;

    public EncodeDialogAction(l_2 callback, CartoonDownloadPreference.DownloadEncode encode, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.encode = encode;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        switch (kind) {
            case 0:
                return DownloadSettingV2Kt$V2EncodeDialog$2.selectEncodeItem(this.callback, this.encode);
            // Any kind other than 0, not just 1, runs selectEncode, so an unexpected kind value
            // takes this branch without error.
            default:
                return DownloadSettingV2Kt$V2EncodeDialog$2.selectEncode(this.callback, this.encode);
        }
    }
}
