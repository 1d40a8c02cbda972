/*
 * Supplies one of thirty module objects through a single no-argument Kotlin function, with the
 * kind fixed at construction choosing which static factory runs. The factories cover the download
 * dispatcher, local and JavaScript source pages, cloud sync, danmaku, DLNA, media, inner sources,
 * web proxy, settings and several UI states. Each invoke calls its factory again and keeps
 * nothing, so any sharing or caching of results is up to the factory itself.
 */
package com.tortaza.easybangumi4.cartoon.story.download.runtime;

import com.tortaza.easybangumi4.cartoon.story.local.source.LocalPageComponent;
import com.tortaza.easybangumi4.cartoon.story.local.source.LocalSource;
import com.tortaza.easybangumi4.cloudsync.CloudSyncModule;
import com.tortaza.easybangumi4.danmaku.DanmakuModule;
import com.tortaza.easybangumi4.dlna.DlnaModule;
import com.tortaza.easybangumi4.exo.HeaderDataSourceFactory;
import com.tortaza.easybangumi4.exo.MediaModule;
import com.tortaza.easybangumi4.exo.thumbnail.OutputThumbnailHelper;
import com.tortaza.easybangumi4.plugin.source.InnerSourceMaster;
import com.tortaza.easybangumi4.plugin.source.SourceModule;
import com.tortaza.easybangumi4.plugin.source.SourcesHostKt;
import com.tortaza.easybangumi4.plugin.source.js.component.JSPageComponent;
import com.tortaza.easybangumi4.plugin.source.js.runtime.JSScope;
import com.tortaza.easybangumi4.plugin.source.utils.network.web.WebProxyImpl;
import com.tortaza.easybangumi4.setting.SettingModule;
import com.tortaza.easybangumi4.splash.SplashActivityKt;
import com.tortaza.easybangumi4.ui.cartoon_play.cartoon_recorded.task.CartoonRecordedTaskDialogKt;
import com.tortaza.easybangumi4.ui.main.MainKt;

import kotlin.jvm.functions.Function0;

public final class DownloadModuleSupplier implements Function0<Object> {
    /**
     * Read only in invoke and never range-checked at construction, so an unexpected value selects
     * the default branch instead of failing.
     */
    public final int kind;

    public DownloadModuleSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Values 0 through 28 each map to exactly one factory; for example kind 9 returns
        // MediaModule.provideMediaCache() and kind 23 returns JSScope.createContextFactory().
        switch (this.kind) {
            case 0:
                return CartoonDownloadDispatcher.createScope();
            case 1:
                return CartoonDownloadDispatcher.createQueue();
            case 2:
                return LocalPageComponent.initialPage();
            case 3:
                return LocalSource.createComponents();
            case 4:
                return CloudSyncModule.provideEventBatcher();
            case 5:
                return CloudSyncModule.provideCloudSyncMerger();
            case 6:
                return DanmakuModule.provideDanDanPlayCredentials();
            case 7:
                return DlnaModule.provideEasyDlna();
            case 8:
                return HeaderDataSourceFactory.createDefaultFactory();
            case 9:
                return MediaModule.provideMediaCache();
            case 10:
                return OutputThumbnailHelper.createOutputDir();
            // Kinds 11 to 15 all call InnerSourceMaster, producing its list, map, info, config and
            // flow in that order.
            case 11:
                return InnerSourceMaster.createSourceList();
            case 12:
                return InnerSourceMaster.createSourceMap();
            case 13:
                return InnerSourceMaster.createSourceInfo();
            case 14:
                return InnerSourceMaster.createSourceConfig();
            case 15:
                return InnerSourceMaster.createSourceFlow();
            case 16:
                return SourceModule.provideSourceConfig();
            case 17:
                return SourceModule.provideSourceScope();
            case 18:
                return SourcesHostKt.createHostState();
            // Kinds 19 to 22 call the four JSPageComponent initializers for page, tab, index and
            // count.
            case 19:
                return JSPageComponent.initialPage();
            case 20:
                return JSPageComponent.initialTab();
            case 21:
                return JSPageComponent.initialIndex();
            case 22:
                return JSPageComponent.initialCount();
            case 23:
                return JSScope.createContextFactory();
            case 24:
                return WebProxyImpl.createWebView();
            case 25:
                return WebProxyImpl.createHandler();
            case 26:
                return SettingModule.provideSettingDefaults();
            case 27:
                return SplashActivityKt.splashState();
            case 28:
                return CartoonRecordedTaskDialogKt.recordedTaskState();
            // Kind 29, and any value outside 0 to 28 such as -1 or 40, returns
            // MainKt.initialMainPage().
            default:
                return MainKt.initialMainPage();
        }
    }
}
