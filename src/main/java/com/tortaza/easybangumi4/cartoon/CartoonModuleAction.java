/*
 * Binds a receiver and an argument so that one deferred action, chosen by variant, runs only when
 * invoke is called. The branches cover module registration in an InjectScope, removing download
 * tasks and starting DLNA playback. They also handle tab and navigation, confirming a history
 * deletion and a picked storage Uri, and end with a call on an o_2 given an Activity. Every branch
 * casts both fields to the types its target takes. The untyped constructor values must therefore
 * match the variant, or invoke throws ClassCastException.
 */
package com.tortaza.easybangumi4.cartoon;

import android.app.Activity;
import android.net.Uri;

import androidx.compose.runtime.e2_2;
import androidx.compose.runtime.z0_2;
import androidx.navigation.x;

import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo;
import com.tortaza.easybangumi4.cartoon.story.download.CartoonDownloadTaskManager;
import com.tortaza.easybangumi4.setting.SettingModule;
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonPlayViewModel;
import com.tortaza.easybangumi4.ui.dlna.DlnaKt;
import com.tortaza.easybangumi4.ui.dlna.DlnaPlayingViewModel;
import com.tortaza.easybangumi4.ui.main.history.HistoryViewModel;
import com.tortaza.easybangumi4.ui.main.home.HomeKt;
import com.tortaza.easybangumi4.ui.storage.StorageViewModel;
import com.tortaza.easybangumi4.v2.ui.history.HistoryV2Kt;
import com.tortaza.easybangumi4.v2.ui.home.HomeV2Kt;
import com.tortaza.easybangumi4.v2.ui.more.MoreV2Kt;
import com.tortaza.easybangumi4.v2.ui.storage.StorageV2Kt;
import com.tortaza.inject.api.InjectScope;

import java.util.Collection;

import loli.ball.easyplayer2.o_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CartoonModuleAction implements Function0<Object> {

    // Selects which of the merged lambda bodies this instance runs.
    public final int variant;
    public final Object argument;
    public final Object receiver;

    public CartoonModuleAction(Object receiver, int variant, Object argument) {
        this.variant = variant;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                // Variants 0 and 2 pass the stored InjectScope to the CartoonModule and
                // SettingModule registration bodies. No registration happens until invoke runs.
                return CartoonModule.registerWith$lambda$22((CartoonModule)this.receiver, (InjectScope)this.argument);
            case 1:
                return CartoonDownloadTaskManager.removeTasks((CartoonDownloadTaskManager)this.receiver, (Collection)this.argument);
            case 2:
                return SettingModule.registerWith$lambda$0((SettingModule)this.receiver, (InjectScope)this.argument);
            case 3:
                return DlnaKt.startDlnaPlay((CartoonPlayViewModel.CartoonPlayState)this.receiver, (DlnaPlayingViewModel)this.argument);
            case 4:
                return HomeKt.onTabSelected((jc.c_2)this.receiver, (z0_2)this.argument);
            case 5:
                // Here argument is passed first and receiver second, the reverse of most branches.
                // Variant 5 therefore needs the Delete dialog in argument and the HistoryViewModel
                // in receiver.
                return HistoryV2Kt.confirmDelete((HistoryViewModel.Dialog.Delete)this.argument, (HistoryViewModel)this.receiver);
            case 6:
                // Variants 6 and 7 share an x receiver and differ only in the argument type, z0_2
                // or CartoonInfo.
                return HomeV2Kt.navigateWithState((x)this.receiver, (z0_2)this.argument);
            case 7:
                return HomeV2Kt.navigateToDetail((x)this.receiver, (CartoonInfo)this.argument);
            case 8:
                // Variant 8 is reversed in the same way: the e2_2 value comes from argument and
                // the kotlin.Lazy from receiver.
                return MoreV2Kt.onMoreItemClick((e2_2)this.argument, (kotlin.Lazy)this.receiver);
            case 9:
                return StorageV2Kt.onUriPicked((StorageViewModel)this.receiver, (Uri)this.argument);
            // Variant 10 and every higher number call m with two false flags and argument as the
            // Activity, then return the fixed Unit.INSTANCE value.
            default:
                ((o_2)this.receiver).m(false, false, (Activity)this.argument);
                return Unit.INSTANCE;
        }
    }
}
