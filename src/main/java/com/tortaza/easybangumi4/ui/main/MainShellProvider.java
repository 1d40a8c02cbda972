/*
 * Defers an activity action until invoked. Id 0 calls MainKt.mainActivityAction and any other id
 * calls MainV2ShellKt.shellActivityAction; each gets the captured activity, and its result is
 * returned.
 */
package com.tortaza.easybangumi4.ui.main;

import android.app.Activity;

import com.tortaza.easybangumi4.v2.ui.main.MainV2ShellKt;

import kotlin.jvm.functions.Function0;

public final class MainShellProvider implements Function0<Object> {
    public final int classId;
    public final Activity activity;

    @Override
    public final Object invoke() {
        Object result;
        switch (this.classId) {
            case 0:
                result = MainKt.mainActivityAction(this.activity);
                break;
            default:
                result = MainV2ShellKt.shellActivityAction(this.activity);
                break;
        }
        return result;
    }

    /**
     * The id comes second here, after the activity.
     */
    public MainShellProvider(Activity activity, int i) {
        this.classId = i;
        this.activity = activity;
    }
}
