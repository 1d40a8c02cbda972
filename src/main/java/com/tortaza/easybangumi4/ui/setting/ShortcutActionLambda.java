/*
 * No-argument supplier with no state but its mode, which picks one of twenty-one static provider
 * calls. The providers sit in download, source manager, source push, story, OkHttp helper, package
 * helper, theme, main shell, tag, transform, play line and device utility code. Every invoke calls
 * the provider again and returns its result directly. Nothing is cached in this object, so whether
 * repeated calls share a value depends on the provider.
 */
package com.tortaza.easybangumi4.ui.setting;

import com.tortaza.easy_transformer.transform.EasyTransform;
import com.tortaza.easybangumi4.cartoon.entity.PlayLineWrapper;
import com.tortaza.easybangumi4.plugin.api.utils.core.DeviceUtil;
import com.tortaza.easybangumi4.ui.source_manage.SourceManagerKt;
import com.tortaza.easybangumi4.ui.source_push.SourcePushKt;
import com.tortaza.easybangumi4.ui.story.StoryKt;
import com.tortaza.easybangumi4.ui.story.download.DownloadKt;
import com.tortaza.easybangumi4.utils.OkhttpHelper;
import com.tortaza.easybangumi4.utils.PackageHelper;
import com.tortaza.easybangumi4.v2.theme.V2ThemeKt;
import com.tortaza.easybangumi4.v2.ui.main.MainV2ShellKt;
import com.tortaza.easybangumi4.v2.ui.tags.CartoonTagV2Kt;

public final class ShortcutActionLambda implements yb.a_2 {
    public final int mode;

    public ShortcutActionLambda(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        // Several classes offer more than one provider, for example modes 1 and 2 on
        // SourceManagerKt and modes 15 to 17 on PlayLineWrapper. The mode number, not just the
        // class, therefore fixes the value returned.
        switch (this.mode) {
            case 0:
                return DownloadSettingKt.provideInitialValue();
            case 1:
                return SourceManagerKt.provideInitialValue();
            case 2:
                return SourceManagerKt.provideDefaultValue();
            case 3:
                return SourcePushKt.provideInitialValue();
            case 4:
                return SourcePushKt.provideDefaultValue();
            case 5:
                return StoryKt.provideInitialValue();
            case 6:
                return DownloadKt.provideInitialValue();
            case 7:
                return OkhttpHelper.provideInitialValue();
            case 8:
                return OkhttpHelper.provideDefaultValue();
            case 9:
                return PackageHelper.provideInitialValue();
            case 10:
                return PackageHelper.provideDefaultValue();
            case 11:
                return V2ThemeKt.provideInitialValue();
            case 12:
                return MainV2ShellKt.provideInitialValue();
            case 13:
                return CartoonTagV2Kt.provideInitialValue();
            case 14:
                return EasyTransform.provideInitialValue();
            case 15:
                return PlayLineWrapper.provideInitialValue();
            case 16:
                return PlayLineWrapper.provideDefaultValue();
            case 17:
                return PlayLineWrapper.provideEmptyValue();
            case 18:
                return DeviceUtil.provideInitialValue();
            case 19:
                return DeviceUtil.provideDefaultValue();
            // Modes above 19 and negative modes all reach DeviceUtil.provideFallbackValue.
            default:
                return DeviceUtil.provideFallbackValue();
        }
    }
}
