/*
 * Registers the danmaku components with the injection scope as singleton factories, each
 * constructor taking dependencies resolved through get(). The credentials, preferences, storage
 * and source are declared before the repository and the coordinator that are built from resolved
 * dependencies.
 */
package com.tortaza.easybangumi4.danmaku

import com.tortaza.inject.api.InjectModule
import com.tortaza.inject.api.InjectScope

class DanmakuModule : InjectModule {
    override fun InjectScope.registerInjectables() {
        addSingletonFactory<DanDanPlayCredentials> {
            DanDanPlayCredentials(
                "YOUR_DANDANPLAY_APP_ID",
                "YOUR_DANDANPLAY_APP_SECRET",
            )
        }
        addSingletonFactory<DanmakuPreferences> {
            DanmakuPreferences(get())
        }
        addSingletonFactory<DanmakuDisplayPreferences> {
            DanmakuDisplayPreferences(get())
        }
        addSingletonFactory<DanmakuStorage> {
            DanmakuStorage(get())
        }
        addSingletonFactory<DanDanPlaySource> {
            DanDanPlaySource(get())
        }
        addSingletonFactory<InnerDanmakuSourceRegistry> {
            InnerDanmakuSourceRegistry.create(get())
        }
        addSingletonFactory<DanmakuRepository> {
            DanmakuRepository(get(), get(), get())
        }
        // Both aliases point at the DanmakuRepository registration, so the playback interfaces are
        // served by the repository's singleton factory rather than a factory of their own.
        addAlias<DanmakuRepository, DanmakuPlaybackRepository>()
        addAlias<DanmakuRepository, DanmakuPlaybackStore>()
        addSingletonFactory<DanmakuRequestCoordinator> {
            DanmakuRequestCoordinator(get())
        }
    }
}
