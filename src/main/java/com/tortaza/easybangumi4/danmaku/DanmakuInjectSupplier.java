/*
 * Lets one class supply thirteen scope-based providers from the danmaku, DLNA, media, source,
 * setting and storage modules as a no-argument Kotlin function. The inject scope captured at
 * construction is passed unchanged to whichever static provider the kind selects, and each invoke
 * calls that provider anew without keeping its result.
 */
package com.tortaza.easybangumi4.danmaku;

import com.tortaza.easybangumi4.dlna.DlnaModule;
import com.tortaza.easybangumi4.exo.MediaModule;
import com.tortaza.easybangumi4.plugin.source.SourceModule;
import com.tortaza.easybangumi4.setting.SettingModule;
import com.tortaza.easybangumi4.storage.StorageModule;
import com.tortaza.inject.api.InjectScope;

import kotlin.jvm.functions.Function0;

public final class DanmakuInjectSupplier implements Function0<Object> {
    /**
     * Kinds 0 to 11 name one provider each; any other value reaches the storage controller
     * default.
     */
    public final int kind;
    public final InjectScope scope;

    public DanmakuInjectSupplier(InjectScope scope, int kind) {
        this.kind = kind;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return DanmakuModule.provideDanmakuRequestCoordinator(this.scope);
            case 1:
                return DlnaModule.provideDlnaController(this.scope);
            case 2:
                return MediaModule.provideMediaSourceFactory(this.scope);
            // Kinds 3 to 6 all draw on SourceModule, giving its controller, cache, preferences and
            // bundle.
            case 3:
                return SourceModule.provideSourceController(this.scope);
            case 4:
                return SourceModule.provideSourceCache(this.scope);
            case 5:
                return SourceModule.provideSourcePreferences(this.scope);
            case 6:
                return SourceModule.provideSourceBundle(this.scope);
            case 7:
                return SettingModule.providePreferenceStore(this.scope);
            case 8:
                return SettingModule.provideSettingPreferences(this.scope);
            case 9:
                return SettingModule.provideSettingStore(this.scope);
            case 10:
                return StorageModule.provideBackupController(this.scope);
            case 11:
                return StorageModule.provideRestoreController(this.scope);
            // For example kind 12, or 99, returns StorageModule.provideStorageController(scope).
            default:
                return StorageModule.provideStorageController(this.scope);
        }
    }
}
