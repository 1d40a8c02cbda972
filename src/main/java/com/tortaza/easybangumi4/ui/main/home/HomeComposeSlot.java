/*
 * Carries a Function0 and a changed int so that one of five composables can be re-run later with
 * an i_2 and an Integer. The five are the home action, the repository-manage dialog, the More
 * screen, the repository sources, and, for id 4 or any other value, the source-lab entry. Each
 * branch casts the first argument to i_2 and unboxes the second as an Integer, so both must arrive
 * in that form.
 */
package com.tortaza.easybangumi4.ui.main.home;

import androidx.compose.runtime.i_2;

import com.tortaza.easybangumi4.ui.source_manage.repository.RepositoryManageDialogKt;
import com.tortaza.easybangumi4.v2.ui.more.MoreV2Kt;
import com.tortaza.easybangumi4.v2.ui.source.RepositorySourcesV2Kt;
import com.tortaza.easybangumi4.v2.ui.sourcelab.SourceLabScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class HomeComposeSlot implements Function2<Object, Object, Object> {
    public final int classId;
    public final Function0 callback;
    public final int changed;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object result;
        switch (this.classId) {
            case 0:
                result = HomeKt.recomposeHomeAction(this.callback, this.changed, (i_2) obj, ((Integer) obj2).intValue());
                break;
            case 1:
                result = RepositoryManageDialogKt.recomposeRepositoryManageDialog(this.callback, this.changed, (i_2) obj, ((Integer) obj2).intValue());
                break;
            case 2:
                result = MoreV2Kt.recomposeMoreV2(this.callback, this.changed, (i_2) obj, ((Integer) obj2).intValue());
                break;
            case 3:
                result = RepositorySourcesV2Kt.recomposeRepositorySources(this.callback, this.changed, (i_2) obj, ((Integer) obj2).intValue());
                break;
            default:
                result = SourceLabScreenKt.sourceLabScreenEntry(this.callback, this.changed, (i_2) obj, ((Integer) obj2).intValue());
                break;
        }
        return result;
    }

    /**
     * The int arguments run changed first, then id. For example, new HomeComposeSlot(cb, 5, 2)
     * stores changed 5 and targets recomposeMoreV2.
     */
    public HomeComposeSlot(Function0 composeFunction0, int i, int i2) {
        this.classId = i2;
        this.callback = composeFunction0;
        this.changed = i;
    }
}
