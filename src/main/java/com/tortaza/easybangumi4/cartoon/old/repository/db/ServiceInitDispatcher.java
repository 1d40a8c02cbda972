/*
 * Packs many unrelated deferred calls into one Function0: the constructor stores an untyped target
 * and a kind, and invoke casts the target to the type that case expects and passes it to a static
 * helper. Kind and target must be chosen as a pair, because a mismatch fails with
 * ClassCastException when invoke runs, not at construction. Cases 0 and 1 serve the cache
 * database, and the rest reach download, sync, media, plugin, settings, UI and injection helpers.
 */
package com.tortaza.easybangumi4.cartoon.old.repository.db;

import com.tortaza.easybangumi4.cartoon.entity.CartoonDownloadReq;
import com.tortaza.easybangumi4.cartoon.entity.CartoonLocalItem;
import com.tortaza.easybangumi4.cartoon.entity.CartoonStoryItem;
import com.tortaza.easybangumi4.cartoon.entity.PlayLineWrapper;
import com.tortaza.easybangumi4.cartoon.story.download.action.AriaAction;
import com.tortaza.easybangumi4.cloudsync.CloudSyncModule;
import com.tortaza.easybangumi4.exo.MediaModule;
import com.tortaza.easybangumi4.exo.thumbnail.OutputThumbnailHelper;
import com.tortaza.easybangumi4.plugin.api.component.page.SourcePage;
import com.tortaza.easybangumi4.plugin.source.js.runtime.JSRuntime;
import com.tortaza.easybangumi4.plugin.source.push.SourcePushController;
import com.tortaza.easybangumi4.setting.SettingMMKVPreferences;
import com.tortaza.easybangumi4.sourcelab.LabRun;
import com.tortaza.easybangumi4.sourcelab.LabUiState;
import com.tortaza.easybangumi4.splash.SplashComposeKt;
import com.tortaza.easybangumi4.ui.common.page.list.SourceGroupListViewModel;
import com.tortaza.easybangumi4.ui.common.page.list.SourceListViewModel;
import com.tortaza.easybangumi4.ui.common.page.listgroup.SourceListGroupViewModel;
import com.tortaza.easybangumi4.ui.common.page.listgroup.SourceListPageGroupKt;
import com.tortaza.easybangumi4.ui.storage.StorageViewModel;
import com.tortaza.easybangumi4.v2.ui.sourcelab.SourceDiagnosticsScreenKt;
import com.tortaza.easybangumi4.v2.ui.sourcelab.SourceLabScreenKt;
import com.tortaza.easybangumi4.v2.ui.storage.StorageV2Kt;
import com.tortaza.inject.api.InjectRegistry;
import com.tortaza.inject.core.DefaultInjectScope;

import java.util.List;

import kotlin.Lazy;

import kotlin.jvm.functions.Function2;

public final class ServiceInitDispatcher implements kotlin.jvm.functions.Function0<Object> {
    /**
     * Selects the branch in invoke; being final, it never changes, so each instance repeats the
     * same call every time it is invoked.
     */
    public final int kind;
    /**
     * Held as Object so one class can carry every case's argument; its real type is checked only
     * by the cast in the matching case.
     */
    public final Object target;

    public ServiceInitDispatcher(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Cases 0 to 21 map to one helper each; any other value, such as 22 or -1, reaches
        // PlayLineWrapper.lazyInit and therefore needs a PlayLineWrapper target.
        switch (this.kind) {
            case 0:
                return CacheDatabase.daoLazy((CacheDatabase) this.target);
            case 1:
                return CacheDatabase_Impl.createDao((CacheDatabase_Impl) this.target);
            case 2:
                return AriaAction.lazyInit((AriaAction) this.target);
            case 3:
                return CloudSyncModule.lazyInit((CloudSyncModule) this.target);
            case 4:
                return MediaModule.lazyInit((MediaModule) this.target);
            case 5:
                return OutputThumbnailHelper.lazyInit((OutputThumbnailHelper) this.target);
            case 6:
                // This case casts the target to Function2 rather than to an owning object, so the target
                // must already be a callable of that type.
                return JSRuntime.wrapBlock((Function2) this.target);
            case 7:
                return SourcePushController.lazyInit((SourcePushController) this.target);
            case 8:
                return SettingMMKVPreferences.lazyInit((SettingMMKVPreferences) this.target);
            case 9:
                // The target here is the kotlin.Lazy itself rather than the value it holds, and it
                // is passed on as that Lazy.
                return SplashComposeKt.splashCallback((Lazy) this.target);
            case 10:
                return SourceGroupListViewModel.pageSourceFactory((SourcePage.SingleCartoonPage) this.target);
            case 11:
                return SourceListViewModel.lazyInit((SourceListViewModel) this.target);
            case 12:
                return SourceListPageGroupKt.groupCallback((SourceListGroupViewModel) this.target);
            case 13:
                return SourceDiagnosticsScreenKt.stateCallback((LabUiState) this.target);
            case 14:
                // The cast checks only that the target is a List; the types of its elements are
                // not checked at this point.
                return SourceLabScreenKt.runsCallback((List) this.target);
            case 15:
                return SourceLabScreenKt.runCallback((LabRun) this.target);
            case 16:
                return StorageV2Kt.storageCallback((StorageViewModel) this.target);
            case 17:
                // The one case with no cast: the target goes to instanceFactory as a plain Object,
                // so any value passes this step.
                return InjectRegistry.DefaultImpls.instanceFactory(this.target);
            case 18:
                // The target must itself be a kotlin.jvm.functions.Function0, or the cast fails.
                return DefaultInjectScope.lazyFactory((kotlin.jvm.functions.Function0) this.target);
            case 19:
                return CartoonDownloadReq.lazyInit((CartoonDownloadReq) this.target);
            case 20:
                return CartoonLocalItem.lazyInit((CartoonLocalItem) this.target);
            case 21:
                return CartoonStoryItem.lazyInit((CartoonStoryItem) this.target);
            default:
                return PlayLineWrapper.lazyInit((PlayLineWrapper) this.target);
        }
    }
}
