/*
 * Captures the arguments of an inset list item so that the item can be called again. invoke casts
 * p1 to a Composer, unboxes p2 to int flags, and forwards all seven stored values plus those two.
 * caseIndex 0 calls V2InsetComponentsKt.recomposeInsetItem, and any other value calls
 * MoreV2Kt.recomposeMoreItem with the same argument list. Both targets must therefore accept
 * identical parameters.
 */
package com.tortaza.easybangumi4.v2.ui.component;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.tortaza.easybangumi4.v2.ui.more.MoreV2Kt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class V2InsetComponentsLambda implements Function2<Object, Object, Object> {
    public final ImageVector icon;
    public final int caseIndex;
    public final int changed;
    public final String subtitle;
    public final String title;
    public final Function0 action;
    public final Function2 content;
    /**
     * Passed to either target as a second int after changed. This class never reads it.
     */
    public final int digest;

    public V2InsetComponentsLambda(ImageVector icon, String title, String subtitle, Function0 action, Function2 content, int changed, int digest, int caseIndex) {
        this.caseIndex = caseIndex;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.action = action;
        this.content = content;
        this.changed = changed;
        this.digest = digest;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Object unitB;
        switch (this.caseIndex) {
            case 0: {
                Composer composer = (Composer) p1;
                int flags = ((Integer) p2).intValue();
                unitB = V2InsetComponentsKt.recomposeInsetItem(this.icon, this.title, this.subtitle, this.action, this.content, this.changed, this.digest, composer, flags);
                break;
            }
            // Any caseIndex other than 0, negative values included, lands here.
            default: {
                Composer composer = (Composer) p1;
                int flags = ((Integer) p2).intValue();
                unitB = MoreV2Kt.recomposeMoreItem(this.icon, this.title, this.subtitle, this.action, this.content, this.changed, this.digest, composer, flags);
                break;
            }
        }
        return unitB;
    }
}
