/*
 * Builds a two-argument callback for four unrelated rows: a migrate info row, a danmaku setting
 * row, a storage item row and a cartoon tag row. Each constructor fixes the selector from 0 to 3
 * and spreads its arguments over five shared Object slots plus a flag and an index. On invoke, the
 * branch for that selector casts each slot back to the type its constructor stored and passes
 * them, with the composer and change value, to the matching recompose function.
 */
package com.tortaza.easybangumi4.ui.search_migrate.migrate;

import androidx.compose.runtime.i_2;
import androidx.compose.ui.q_2;

import com.tortaza.easybangumi4.cartoon.entity.CartoonTag;
import com.tortaza.easybangumi4.danmaku.DanmakuDisplayConfig;
import com.tortaza.easybangumi4.v2.ui.setting.PlayerSettingV2Kt;
import com.tortaza.easybangumi4.v2.ui.storage.StorageV2Kt;
import com.tortaza.easybangumi4.v2.ui.tags.CartoonTagV2Kt;

import yb.a_2;
import yb.l_2;
import yb.p;

public final class MigrateSettingsComposableRouter implements p {
    public final int selector;
    /**
     * Untyped slots whose content depends on the selector, so any new constructor or branch must
     * read a value from the same slot its constructor writes it to.
     */
    public final Object ownerA;
    public final Object ownerB;
    public final Object ownerC;
    public final Object ownerD;
    public final Object ownerE;
    public final boolean flag;
    public final int index;

    /**
     * Selector 0 stores the modifier in ownerA and the four strings in ownerB to ownerE, in
     * parameter order.
     */
    public MigrateSettingsComposableRouter(q_2 modifier, String titleText, String subtitleText, String sourceText, String extraText, boolean flag, int index) {
        this.selector = 0;
        this.ownerA = modifier;
        this.ownerB = titleText;
        this.ownerC = subtitleText;
        this.ownerD = sourceText;
        this.ownerE = extraText;
        this.flag = flag;
        this.index = index;
    }

    /**
     * Selector 1 stores the config in ownerA, the two l_2 callbacks in ownerB and ownerC, and the
     * two a_2 callbacks in ownerD and ownerE.
     */
    public MigrateSettingsComposableRouter(DanmakuDisplayConfig danmakuDisplayConfig, boolean flag, l_2 onFirstChange, l_2 onSecondChange, a_2 onFirstClick, a_2 onSecondClick, int index) {
        this.selector = 1;
        this.ownerA = danmakuDisplayConfig;
        this.flag = flag;
        this.ownerB = onFirstChange;
        this.ownerC = onSecondChange;
        this.ownerD = onFirstClick;
        this.ownerE = onSecondClick;
        this.index = index;
    }

    /**
     * Selector 2 puts the three strings in ownerB to ownerD, the first callback in ownerA and the
     * second in ownerE, so here ownerA holds a callback and not the first constructor argument.
     */
    public MigrateSettingsComposableRouter(String storageTitle, String storagePath, String storageSize, boolean flag, a_2 onStorageClick, a_2 onStorageAction, int index) {
        this.selector = 2;
        this.ownerB = storageTitle;
        this.ownerC = storagePath;
        this.ownerD = storageSize;
        this.flag = flag;
        this.ownerA = onStorageClick;
        this.ownerE = onStorageAction;
        this.index = index;
    }

    /**
     * Selector 3 puts the tag in ownerB and the modifier in ownerA, followed by the three
     * callbacks in ownerC, ownerD and ownerE.
     */
    public MigrateSettingsComposableRouter(CartoonTag cartoonTag, boolean flag, q_2 modifier, a_2 onTagClick, l_2 onTagChange, a_2 onTagAction, int index) {
        this.selector = 3;
        this.ownerB = cartoonTag;
        this.flag = flag;
        this.ownerA = modifier;
        this.ownerC = onTagClick;
        this.ownerD = onTagChange;
        this.ownerE = onTagAction;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.selector) {
            case 0:
                q_2 modifier = (q_2) this.ownerA;
                String titleText = (String) this.ownerB;
                String subtitleText = (String) this.ownerC;
                String sourceText = (String) this.ownerD;
                String extraText = (String) this.ownerE;
                return MigrateKt.recomposeMigrateInfo(modifier, titleText, subtitleText, sourceText, extraText, this.flag, this.index, (i_2) composer, (Integer) changed);
            case 1:
                DanmakuDisplayConfig danmakuDisplayConfig = (DanmakuDisplayConfig) this.ownerA;
                boolean danmakuFlag = this.flag;
                l_2 onFirstChange = (l_2) this.ownerB;
                l_2 onSecondChange = (l_2) this.ownerC;
                a_2 onFirstClick = (a_2) this.ownerD;
                a_2 onSecondClick = (a_2) this.ownerE;
                return PlayerSettingV2Kt.recomposeDanmakuSetting(danmakuDisplayConfig, danmakuFlag, onFirstChange, onSecondChange, onFirstClick, onSecondClick, this.index, (i_2) composer, (Integer) changed);
            case 2:
                String storageTitle = (String) this.ownerB;
                String storagePath = (String) this.ownerC;
                String storageSize = (String) this.ownerD;
                boolean storageFlag = this.flag;
                // Reads ownerA back as the click callback, matching the slot order the storage
                // constructor used.
                a_2 onStorageClick = (a_2) this.ownerA;
                a_2 onStorageAction = (a_2) this.ownerE;
                return StorageV2Kt.recomposeStorageItem(storageTitle, storagePath, storageSize, storageFlag, onStorageClick, onStorageAction, this.index, (i_2) composer, (Integer) changed);
            // The default branch draws the tag row, and any selector other than 0, 1 or 2 reaches
            // it.
            default:
                CartoonTag cartoonTag = (CartoonTag) this.ownerB;
                boolean tagFlag = this.flag;
                q_2 tagModifier = (q_2) this.ownerA;
                a_2 onTagClick = (a_2) this.ownerC;
                l_2 onTagChange = (l_2) this.ownerD;
                a_2 onTagAction = (a_2) this.ownerE;
                return CartoonTagV2Kt.recomposeTagItem(cartoonTag, tagFlag, tagModifier, onTagClick, onTagChange, onTagAction, this.index, (i_2) composer, (Integer) changed);
        }
    }
}
