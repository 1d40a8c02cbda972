/*
 * Sends one argument to one of thirty static calls chosen by variant. The calls cover preference
 * serialization, cartoon keys, cloud sync, danmaku settings, theme switches, a grid span, a page
 * transition and download limits. invoke casts the argument to the type its branch expects. A
 * variant given the wrong input throws ClassCastException.
 */
package com.tortaza.easybangumi4.base.preferences.hekv;

import androidx.compose.animation.h;
import androidx.compose.foundation.lazy.grid.n_2;

import com.tortaza.easybangumi4.base.preferences.mmkv.MMKVPreferenceStore;
import com.tortaza.easybangumi4.cartoon.CartoonUpdateController;
import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo;
import com.tortaza.easybangumi4.cartoon.entity.CartoonTag;
import com.tortaza.easybangumi4.cartoon.star.CartoonInfoSortFilterConst;
import com.tortaza.easybangumi4.cartoon.star.CartoonStarController;
import com.tortaza.easybangumi4.cartoon.story.local.CartoonLocalController;
import com.tortaza.easybangumi4.cloudsync.CloudSyncManager;
import com.tortaza.easybangumi4.cloudsync.model.CloudSyncRecord;
import com.tortaza.easybangumi4.danmaku.DanmakuDisplayConfig;
import com.tortaza.easybangumi4.danmaku.DanmakuDisplayPreferences;
import com.tortaza.easybangumi4.danmaku.DanmakuPlaybackState;
import com.tortaza.easybangumi4.danmaku.DanmakuPlaybackViewModel;
import com.tortaza.easybangumi4.danmaku.DanmakuPreferencesKt;
import com.tortaza.easybangumi4.plugin.source.js.component.JSDetailedComponent;
import com.tortaza.easybangumi4.theme.EasyThemeKt;
import com.tortaza.easybangumi4.ui.dlna.DlnaKt;
import com.tortaza.easybangumi4.ui.main.home.ContinueWatchingViewModelKt;
import com.tortaza.easybangumi4.ui.main.home.HomeKt;
import com.tortaza.easybangumi4.ui.setting.DownloadSettingKt;

import java.util.Set;

import kotlin.Pair;

import yb.l_2;

public final class PreferenceDispatchFunction implements l_2 {

    // Selects which of the merged lambda bodies this instance runs.
    public final int variant;

    public PreferenceDispatchFunction(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (variant) {
            // Variants 0 to 6 are HeKVPreferenceStore conversions. There are serializers for
            // Integer, Float, Set, String, Boolean and Long, and one deserializeString. For
            // example, variant 3 serializes a String and variant 4 deserializes one.
            case 0:
                return HeKVPreferenceStore.serializeInt((Integer)p1);
            case 1:
                return HeKVPreferenceStore.serializeFloat((Float)p1);
            case 2:
                return HeKVPreferenceStore.serializeStringSet((Set)p1);
            case 3:
                return HeKVPreferenceStore.serializeString((String)p1);
            case 4:
                return HeKVPreferenceStore.deserializeString((String)p1);
            case 5:
                return HeKVPreferenceStore.serializeBoolean((Boolean)p1);
            case 6:
                return HeKVPreferenceStore.serializeLong((Long)p1);
            case 7:
                return MMKVPreferenceStore.serializeStringSet((Set)p1);
            // Variant 7 is the Set serializer of MMKVPreferenceStore and the counterpart of the
            // HeKV one at variant 2.
            case 8:
                return CartoonUpdateController.needsUpdate((CartoonInfo)p1);
            // Variants 9 to 12 each derive a different key (order, filter, group, sort) from the
            // same CartoonInfo. Because all four take the same type, swapping two of these numbers
            // gives the wrong key with no type error.
            case 9:
                return CartoonInfoSortFilterConst.orderKeyOf((CartoonInfo)p1);
            case 10:
                return CartoonInfoSortFilterConst.filterKeyOf((CartoonInfo)p1);
            case 11:
                return CartoonInfoSortFilterConst.groupKeyOf((CartoonInfo)p1);
            case 12:
                return CartoonInfoSortFilterConst.sortKeyOf((CartoonInfo)p1);
            case 13:
                return CartoonStarController.tagLabelOf((CartoonTag)p1);
            case 14:
                return CartoonLocalController.localItemOf((String)p1);
            // Variants 15 and 16 call CloudSyncManager. One reports whether a CartoonInfo is
            // local, and the other gives the stamps of a CloudSyncRecord.
            case 15:
                return CloudSyncManager.isLocal((CartoonInfo)p1);
            case 16:
                return CloudSyncManager.stampsOf((CloudSyncRecord)p1);
            // Variants 17 to 19 handle danmaku. They apply defaults to a display config, reset a
            // playback state and parse a stored String value.
            case 17:
                return DanmakuDisplayPreferences.applyDefaults((DanmakuDisplayConfig)p1);
            case 18:
                return DanmakuPlaybackViewModel.resetPlaybackState((DanmakuPlaybackState)p1);
            case 19:
                return DanmakuPreferencesKt.parseDanmakuValue((String)p1);
            // Variants 20 and 21 read the value and then the key of a Pair through
            // JSDetailedComponent.
            case 20:
                return JSDetailedComponent.pairValueOf((Pair)p1);
            case 21:
                return JSDetailedComponent.pairKeyOf((Pair)p1);
            // Variants 22 and 23 both take a Boolean, for the dark mode and dynamic color
            // switches, so nothing but the number tells them apart.
            case 22:
                return EasyThemeKt.onDarkModeChange((Boolean)p1);
            case 23:
                return EasyThemeKt.onDynamicColorChange((Boolean)p1);
            case 24:
                return DlnaKt.fullSpan((n_2)p1);
            case 25:
                return ContinueWatchingViewModelKt.watchGroupOf((CartoonInfo)p1);
            case 26:
                return ContinueWatchingViewModelKt.watchKeyOf((CartoonInfo)p1);
            case 27:
                return HomeKt.pageTransition((h)p1);
            // Variant 28 and the default both take a Long and differ only in which download
            // setting receives it. Variant 29, and any number outside 0 to 28, reaches the
            // download limit handler.
            case 28:
                return DownloadSettingKt.onCacheLimitSelected((Long)p1);
            default:
                return DownloadSettingKt.onDownloadLimitSelected((Long)p1);
        }
    }
}
