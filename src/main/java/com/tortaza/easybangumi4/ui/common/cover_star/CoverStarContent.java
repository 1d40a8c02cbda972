/*
 * Captures the arguments of several composable screens (cover star, bound media, overview search,
 * cloud sync setting, storage, download task, and a z_2 call) so each can be re-run as a
 * two-argument function. The constructors store values into shared generic fields, each in its own
 * slot order, and invoke casts them back by kind. A field's meaning therefore depends entirely on
 * which kind it was built with. invoke always receives an i_2 value and an Integer and forwards
 * them along with the captured values.
 */
package com.tortaza.easybangumi4.ui.common.cover_star;

import androidx.compose.runtime.i_2;

import com.tortaza.easybangumi4.cartoon.entity.CartoonDownloadInfo;
import com.tortaza.easybangumi4.plugin.api.entity.CartoonCover;
import com.tortaza.easybangumi4.v2.ui.playback.BoundMediaV2Kt;
import com.tortaza.easybangumi4.v2.ui.search.OverviewSearchV1CopyV2Kt;
import com.tortaza.easybangumi4.v2.ui.setting.CloudSyncSettingV2Kt;
import com.tortaza.easybangumi4.v2.ui.storage.StorageV2Kt;
import com.tortaza.easybangumi4.v2.ui.story.DownloadTasksV2Kt;

import java.util.List;

import loli.ball.easyplayer2.o_2;
import loli.ball.easyplayer2.z_2;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class CoverStarContent implements Function2<Object, Object, Object> {

    public final int kind;

    public final boolean flag;

    public final int changed;

    /**
     * Holds a CartoonCover, String, CartoonDownloadInfo or o_2 value depending on kind; the casts
     * in invoke fix which one.
     */
    public final Object primary;

    public final Function secondary;

    /**
     * Despite its name, this slot holds a List for kind 0, a String for kinds 1 to 5 and a q_2
     * value for any other kind.
     */
    public final Object onClick;

    public final Function content;

    /**
     * General constructor where the caller supplies kind. It is the only way to build kinds 2, 3
     * and 6 or above, so the caller must place values in the slots that the matching invoke case
     * casts.
     */
    public CoverStarContent(Object p, Object onClick, boolean flag, Function secondary, Function content, int changed, int kind) {
        this.kind = kind;
        this.primary = p;
        this.onClick = onClick;
        this.flag = flag;
        this.secondary = secondary;
        this.content = content;
        this.changed = changed;
    }

    /**
     * Fixes kind to 5, so invoke passes primary as CartoonDownloadInfo and both functions as
     * Function0 to recomposeDownloadTask.
     */
    public CoverStarContent(CartoonDownloadInfo p, boolean flag, String onClick, Function0 secondary, Function0 content, int changed) {
        this.kind = 5;
        this.primary = p;
        this.flag = flag;
        this.onClick = onClick;
        this.secondary = secondary;
        this.content = content;
        this.changed = changed;
    }

    /**
     * Fixes kind to 4. Parameter names do not match slots: p goes to content, onClick to primary
     * and content to onClick, which is the order recomposeStorage reads them back in invoke.
     */
    public CoverStarContent(Function2 p, String onClick, String content, boolean flag, Function1 secondary, int changed) {
        this.kind = 4;
        this.content = p;
        this.primary = onClick;
        this.onClick = content;
        this.flag = flag;
        this.secondary = secondary;
        this.changed = changed;
    }

    /**
     * Fixes kind to 0. The list lands in onClick and the onClick function in secondary, matching
     * the casts in the recomposeCoverStar call.
     */
    public CoverStarContent(boolean flag, CartoonCover cartoonCover, List list, Function0 onClick, Function2 content, int changed) {
        this.kind = 0;
        this.flag = flag;
        this.primary = cartoonCover;
        this.onClick = list;
        this.secondary = onClick;
        this.content = content;
        this.changed = changed;
    }

    public CoverStarContent(boolean flag, String primary, String onClick, Function2 content, Function0 secondary, int changed) {
        this.kind = 1;
        this.flag = flag;
        this.primary = primary;
        this.onClick = onClick;
        this.content = content;
        this.secondary = secondary;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (this.kind) {
            case 0:
                return CoverStarKt.recomposeCoverStar(this.flag, (CartoonCover) this.primary, (List) this.onClick, (Function0) this.secondary, (Function2) this.content, this.changed, (i_2) composer, ((Integer) flags).intValue());
            case 1:
                return BoundMediaV2Kt.recomposeBoundMedia(this.flag, (String) this.primary, (String) this.onClick, (Function2) this.content, (Function0) this.secondary, this.changed, (i_2) composer, ((Integer) flags).intValue());
            case 2:
                return OverviewSearchV1CopyV2Kt.recomposeOverviewSearch((CartoonCover) this.primary, (String) this.onClick, this.flag, (Function1) this.secondary, (Function1) this.content, this.changed, (i_2) composer, ((Integer) flags).intValue());
            case 3:
                return CloudSyncSettingV2Kt.recomposeCloudSyncSetting((String) this.primary, (String) this.onClick, this.flag, (Function0) this.secondary, (Function3) this.content, this.changed, (i_2) composer, ((Integer) flags).intValue());
            case 4:
                return StorageV2Kt.recomposeStorage((Function2) this.content, (String) this.primary, (String) this.onClick, this.flag, (Function1) this.secondary, this.changed, (i_2) composer, ((Integer) flags).intValue());
            case 5:
                return DownloadTasksV2Kt.recomposeDownloadTask((CartoonDownloadInfo) this.primary, this.flag, (String) this.onClick, (Function0) this.secondary, (Function0) this.content, this.changed, (i_2) composer, ((Integer) flags).intValue());
            default:
                // Unlike the other cases, this one does not receive the passed Integer. It passes
                // the stored changed value with bit 0 set through c_2.c0 (changed 4 becomes 5),
                // then returns Unit itself.
                z_2.f((o_2) this.primary, (androidx.compose.ui.q_2) this.onClick, this.flag, (Function3) this.secondary, (Function3) this.content, (i_2) composer, androidx.compose.runtime.c_2.c0(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
