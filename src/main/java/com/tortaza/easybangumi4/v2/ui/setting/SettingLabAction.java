/*
 * Stores the captured arguments for one of two composable content calls and forwards them, with
 * the two values given to invoke, to either DownloadSettingV2Kt.valueItemContent or
 * SourceLabScreenKt.runningContentEntry. Each constructor fixes kind, so the overload used at
 * creation decides which call invoke makes and how the untyped first and second slots are cast
 * back.
 */
package com.tortaza.easybangumi4.v2.ui.setting;

import com.tortaza.easybangumi4.sourcelab.LabRun;
import com.tortaza.easybangumi4.sourcelab.LabVerificationRequest;
import com.tortaza.easybangumi4.v2.ui.sourcelab.SourceLabScreenKt;

import yb.a_2;
import yb.l_2;

public final class SettingLabAction implements yb.p {
    // Selects which lambda body this instance runs.
    public final int kind;
    public final Object first;
    public final Object second;
    /**
     * Passed unchanged as the long argument in both branches.
     */
    public final long value;
    public final a_2 callback;
    public final int index;

    /**
     * Sets kind 0. Here first holds a String title and second holds an l_2, which is later passed
     * as the onValueChange argument.
     */
    public SettingLabAction(String first, long value, a_2 callback, l_2 second, int index) {
        this.kind = 0;
        this.first = first;
        this.value = value;
        this.callback = callback;
        this.second = second;
        this.index = index;
    }

    /**
     * Sets kind 1. Here first is a LabRun and second is a LabVerificationRequest.
     */
    public SettingLabAction(LabRun first, LabVerificationRequest second, long value, a_2 callback, int index) {
        this.kind = 1;
        this.first = first;
        this.second = second;
        this.value = value;
        this.callback = callback;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                String title = (String) this.first;
                long value = this.value;
                a_2 callback = this.callback;
                l_2 onValueChange = (l_2) this.second;
                return DownloadSettingV2Kt.valueItemContent(title, value, callback, onValueChange, this.index, (androidx.compose.runtime.i_2) obj, (Integer) obj2);
            }
            default: {
                LabRun labRun = (LabRun) this.first;
                LabVerificationRequest request = (LabVerificationRequest) this.second;
                long value = this.value;
                a_2 callback = this.callback;
                return SourceLabScreenKt.runningContentEntry(labRun, request, value, callback, this.index, (androidx.compose.runtime.i_2) obj, (Integer) obj2);
            }
        }
    }
}
