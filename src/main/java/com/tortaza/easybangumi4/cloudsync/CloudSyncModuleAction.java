/*
 * Defers one of two CloudSyncModule providers behind a no-argument Kotlin function, holding the
 * module and inject scope captured at construction and handing both to the chosen provider when
 * invoked.
 */
package com.tortaza.easybangumi4.cloudsync;

import com.tortaza.inject.api.InjectScope;

import kotlin.jvm.functions.Function0;

public final class CloudSyncModuleAction implements Function0<Object> {
    public final int kind;
    public final CloudSyncModule module;
    public final InjectScope scope;

    public CloudSyncModuleAction(CloudSyncModule module, InjectScope scope, int kind) {
        this.kind = kind;
        this.module = module;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CloudSyncModule.provideLocalStore(this.module, this.scope);
            // Every kind but 0 builds the OneDrive auth controller.
            default:
                return CloudSyncModule.provideOneDriveAuthController(this.module, this.scope);
        }
    }
}
