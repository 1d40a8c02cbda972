/*
 * Sends eight composable calls through one Function2 class. Each instance stores two object slots,
 * two ints and an id, and invoke casts the slots to the chosen target's parameter types, then
 * forwards them with the i_2 argument and the unboxed int. Slot use differs per id, so the
 * constructor used and the id have to agree, or the cast fails only when invoke runs.
 */
package com.tortaza.easybangumi4.theme;

import androidx.compose.runtime.i_2;
import androidx.compose.ui.q_2;
import androidx.navigation.x;

import com.tortaza.easybangumi4.ui.cartoon_play.PlayerPlaybackSettingsKt;
import com.tortaza.easybangumi4.ui.cartoon_play.PlayerScreenshotState;
import com.tortaza.easybangumi4.ui.cartoon_play.VideoComponentKt;
import com.tortaza.easybangumi4.ui.common.ActionKt;
import com.tortaza.easybangumi4.ui.common.page.CartoonPageUIKt;
import com.tortaza.easybangumi4.ui.common.proc.FilterWith;
import com.tortaza.easybangumi4.ui.common.proc.ProcKt;
import com.tortaza.easybangumi4.v2.navigation.V2NavGraphKt;
import com.tortaza.easybangumi4.v2.ui.sourcelab.SourceDiagnosticsScreenKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Shared restart lambda for several composables; {@code id} selects which one runs. */
public final class ThemeContentLambda implements Function2<Object, Object, Object> {

    /**
     * Values 0 to 6 pick a listed call; any other value, including negatives, reaches
     * invokeDiagnosticHint.
     */
    public final int id;
    public final Object first;
    public final Object second;
    /**
     * changed and flags are passed to the target untouched; this class never reads them.
     */
    public final int changed;
    public final int flags;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        i_2 composer = (i_2) obj;
        // A null second argument makes this unboxing throw NullPointerException before any case
        // runs.
        int force = (Integer) obj2;
        switch (this.id) {
            case 0:
                return EasyThemeKt.recomposeTheme((Function1) this.first, (Function1) this.second, this.changed, this.flags, composer, force);
            case 1:
                return PlayerPlaybackSettingsKt.recomposeSettingsItem((String) this.first, (Function0) this.second, this.changed, this.flags, composer, force);
            case 2:
                return VideoComponentKt.recomposeScreenshot((PlayerScreenshotState) this.first, (q_2) this.second, this.changed, this.flags, composer, force);
            case 3:
                // kotlin.jvm.functions.Function3 is spelled out because the imported q_2 is the Compose UI type used in
                // the other cases.
                return ActionKt.recomposeAction((q_2) this.first, (kotlin.jvm.functions.Function3) this.second, this.changed, this.flags, composer, force);
            case 4:
                // Here second, the List, leads and the callback in first comes after changed, the
                // reverse of the slot order used by the other cases.
                return CartoonPageUIKt.recomposePageList((List) this.second, this.changed, (Function1) this.first, this.flags, composer, force);
            case 5:
                return ProcKt.recomposeFilter((FilterWith) this.second, this.changed, (Function1) this.first, this.flags, composer, force);
            case 6:
                return V2NavGraphKt.recomposeNavGraph((x) this.first, (String) this.second, this.changed, this.flags, composer, force);
            default:
                return SourceDiagnosticsScreenKt.invokeDiagnosticHint((String) this.first, (q_2) this.second, this.changed, this.flags, composer, force);
        }
    }

    /**
     * Takes changed before the two slots, which suits the targets that take their two objects
     * ahead of changed; the object written first lands in first.
     */
    public ThemeContentLambda(int changed, Object first, Object second, int flags, int id) {
        this.id = id;
        this.first = first;
        this.second = second;
        this.changed = changed;
        this.flags = flags;
    }

    /**
     * Overload for targets whose callback comes after changed (ids 4 and 5). Typing first as Function1
     * keeps it apart from the constructor above.
     */
    public ThemeContentLambda(Object second, int changed, Function1 first, int flags, int id) {
        this.id = id;
        this.second = second;
        this.changed = changed;
        this.first = first;
        this.flags = flags;
    }
}
