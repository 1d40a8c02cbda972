/*
 * Stateless Function0 whose id selects PermissionStepKt.requestNotificationPermission for 0 and
 * openNotificationSettings for any other value, returning that call's result.
 */
package com.tortaza.easybangumi4.splash.step;

import kotlin.jvm.functions.Function0;

public final class PermissionStepLambda implements Function0<Object> {

    public final int id;

    @Override
    public final Object invoke() {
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
