package com.tortaza.easybangumi4.splash.step;

import yb.a_2;

public final class PermissionStepLambda implements a_2 {

    public final int id;

    @Override
    public final Object invoke() {
        // Only 0 selects the first body; every other id returns the second.
        switch (this.id) {
            case 0:
                return PermissionStepKt.requestNotificationPermission();
            default:
                return PermissionStepKt.openNotificationSettings();
        }
    }

    public PermissionStepLambda(int id) {
        this.id = id;
    }
}
