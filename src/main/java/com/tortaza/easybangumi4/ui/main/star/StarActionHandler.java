/*
 * Wraps five single-argument callbacks in one Function1 type. The constructor stores an id and two
 * captured values, and invoke casts those values and its argument to the types the chosen target
 * needs before forwarding them. Nothing is checked when the object is built, so a wrong pairing of
 * id and values only shows up as a ClassCastException when the callback fires.
 */
package com.tortaza.easybangumi4.ui.main.star;

import androidx.compose.foundation.text.m_2;
import androidx.compose.runtime.e2_2;
import androidx.compose.runtime.g0_2;

import com.tortaza.easybangumi4.cartoon.entity.CartoonTag;
import com.tortaza.easybangumi4.ui.main.MainViewModel;

import java.util.List;

import kotlin.jvm.functions.Function1;

// Groups single-argument callbacks with two captured values; classId selects which one runs.
public final class StarActionHandler implements Function1<Object, Object> {
    public final int classId;
    public final Object first;
    public final Object second;

    public StarActionHandler(Object first, int classId, Object second) {
        this.classId = classId;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object value) {
        // Only ids 0 to 3 have their own branches. Every other id, including negative ones, falls
        // to bindMainViewModel, so an unexpected id never throws here but silently runs that
        // branch.
        switch (this.classId) {
            case 0:
                return StarKt$CartoonStarProcBottomSheet$2$1$2.onTagCheckedChange((StarViewModel) this.first, (CartoonTag) this.second, (Boolean) value);
            case 1:
                return StarKt$StarTopAppBar$1.onKeyboardAction((Function1) this.first, (String) this.second, (m_2) value);
            case 2:
                return StarKt.onIndexChange((StarViewModel) this.first, (e2_2) this.second, (Integer) value);
            case 3:
                return StarKt.onChangeTagConfirm((StarViewModel) this.first, (StarViewModel.DialogState.ChangeTag) this.second, (List) value);
            default:
                return StarKt.bindMainViewModel((StarViewModel) this.first, (MainViewModel) this.second, (g0_2) value);
        }
    }
}
