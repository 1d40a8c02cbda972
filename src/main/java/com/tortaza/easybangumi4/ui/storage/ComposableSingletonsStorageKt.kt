package com.tortaza.easybangumi4.ui.storage

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.i1_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.a0_2
import androidx.compose.material3.a4_2
import androidx.compose.material3.c0_2
import androidx.compose.material3.c1_2
import androidx.compose.material3.d_2
import androidx.compose.material3.y0_2
import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.internal.a_2
import androidx.compose.ui.Modifier
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.ui.common.OkImageKt
import app.compat.util.BackIconKt
import icons.DataIcons
import app.util.MathIcons
import app.util.StringResourcesKt

/**
 * Cached composable lambdas used by the storage screen.
 */
@OptIn(InternalComposeApi::class, ComposeCompilerApi::class)
object ComposableSingletonsStorageKt {

    /**
     * Confirm label shown next to the backup prompt in lambda3. Its text matches lambda4, but it
     * keeps its own key, so the two must not be merged if each dialog should keep separate group
     * identity.
     */
    internal val lambda1: (RowScope, Composer, Int) -> Any? = a_2({
            scope: RowScope, composer: Composer, changed: Int ->
        if (((changed and 17) != 16 || !composer.skipping)) {
            a4_2.b(StringResourcesKt.stringResource(composer, R.string.confirm), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
        } else {
            // Skipping still has to close the group so the slot table stays in step with the
            // emitting branch.
            composer.skipToGroupEnd()
        }
    }, -784190993, false)

    /**
     * Cancel label paired with lambda1 for the backup prompt.
     */
    internal val lambda2: (RowScope, Composer, Int) -> Any? = a_2({
            scope: RowScope, composer: Composer, changed: Int ->
        if (((changed and 17) != 16 || !composer.skipping)) {
            a4_2.b(StringResourcesKt.stringResource(composer, R.string.cancel), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
        } else {
            composer.skipToGroupEnd()
        }
    }, 1644067629, false)

    internal val lambda3: (Composer, Int) -> Any? = a_2({
            composer: Composer, changed: Int ->
        if (((changed and 3) != 2 || !composer.skipping)) {
            a4_2.b(StringResourcesKt.stringResource(composer, R.string.sure_to_backup), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
        } else {
            composer.skipToGroupEnd()
        }
    }, -540951961, false)

    /**
     * Confirm label for the restore prompt in lambda6, kept apart from lambda1 for the same
     * reason.
     */
    internal val lambda4: (RowScope, Composer, Int) -> Any? = a_2({
            scope: RowScope, composer: Composer, changed: Int ->
        if (((changed and 17) != 16 || !composer.skipping)) {
            a4_2.b(StringResourcesKt.stringResource(composer, R.string.confirm), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
        } else {
            composer.skipToGroupEnd()
        }
    }, -1238672602, false)

    /**
     * Cancel label paired with lambda4 for the restore prompt.
     */
    internal val lambda5: (RowScope, Composer, Int) -> Any? = a_2({
            scope: RowScope, composer: Composer, changed: Int ->
        if (((changed and 17) != 16 || !composer.skipping)) {
            a4_2.b(StringResourcesKt.stringResource(composer, R.string.cancel), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
        } else {
            composer.skipToGroupEnd()
        }
    }, 150621412, false)

    internal val lambda6: (Composer, Int) -> Any? = a_2({
            composer: Composer, changed: Int ->
        if (((changed and 3) != 2 || !composer.skipping)) {
            a4_2.b(StringResourcesKt.stringResource(composer, R.string.sure_to_restore), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
        } else {
            composer.skipToGroupEnd()
        }
    }, 585803166, false)

    internal val lambda7: (Composer, Int) -> Any? = a_2({
            composer: Composer, changed: Int ->
        if (((changed and 3) != 2 || !composer.skipping)) {
            a4_2.b(StringResourcesKt.stringResource(composer, R.string.backup_and_store), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
        } else {
            composer.skipToGroupEnd()
        }
    }, 1591925474, false)

    internal val lambda8: (Composer, Int) -> Any? = a_2({
            composer: Composer, changed: Int ->
        if (((changed and 3) != 2 || !composer.skipping)) {
            // The content description is the localized back label, so it follows the current
            // locale on each recomposition.
            y0_2.b(BackIconKt.getBackIcon(), StringResourcesKt.stringResource(composer, R.string.back), 0L, null, composer, 0, 12)
        } else {
            composer.skipToGroupEnd()
        }
    }, -840037439, false)

    internal val lambda9: (RowScope, Composer, Int) -> Any? = a_2({
            scope: RowScope, composer: Composer, changed: Int ->
        if (((changed and 17) != 16 || !composer.skipping)) {
            a4_2.b(StringResourcesKt.stringResource(composer, R.string.restore), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
        } else {
            composer.skipToGroupEnd()
        }
    }, -584501106, false)

    internal val lambda10: (LazyItemScope, Composer, Int) -> Any? = a_2({
            scope: LazyItemScope, composer: Composer, changed: Int ->
        if (((changed and 17) != 16 || !composer.skipping)) {
            // Used as a separator item in a lazy list. It takes no data from the item scope.
            d_2.f(null, 0.0f, 0L, composer, 0, 7)
        } else {
            composer.skipToGroupEnd()
        }
    }, 109768329, false)

    internal val lambda11: (Composer, Int) -> Any? = a_2({
            composer: Composer, changed: Int ->
        if (((changed and 3) != 2 || !composer.skipping)) {
            // Reading this local through consume ties this lambda to that local, so the label
            // recomposes when the provided value changes.
            val colorSchemeLocal = c0_2.a
            // The cast throws ClassCastException if the local holds anything other than a0_2. The
            // colour goes in the third argument, which is why the final argument differs from the
            // other text calls.
            a4_2.b(StringResourcesKt.stringResource(composer, R.string.backup), null, (composer.consume(colorSchemeLocal) as a0_2).a, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066)
        } else {
            composer.skipToGroupEnd()
        }
    }, -715540022, false)

    internal val lambda12: (LazyItemScope, Composer, Int) -> Any? = a_2({
            scope: LazyItemScope, composer: Composer, changed: Int ->
        if (((changed and 17) != 16 || !composer.skipping)) {
            // lambda11 is read from the field when this lambda runs, not when the object is built,
            // so declaration order does not affect it.
            c1_2.a(lambda11, null, null, null, null, null, null, 0.0f, 0.0f, composer, 6, 510)
        } else {
            composer.skipToGroupEnd()
        }
    }, 980589928, false)

    internal val lambda13: (Composer, Int) -> Any? = a_2({
            composer: Composer, changed: Int ->
        if (((changed and 3) != 2 || !composer.skipping)) {
            a4_2.b(StringResourcesKt.stringResource(composer, R.string.cartoon_data_desc), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
        } else {
            composer.skipToGroupEnd()
        }
    }, -1959299386, false)

    internal val lambda14: (Composer, Int) -> Any? = a_2({
            composer: Composer, changed: Int ->
        if (((changed and 3) != 2 || !composer.skipping)) {
            // The resource ID comes from the app's own R, while the description text comes from
            // the i18n R imported above. The two must not be swapped.
            OkImageKt.OkImage_Dv32MCk(i1_2.l(Modifier, 40f), com.tortaza.easybangumi4.R.mipmap.logo_new, StringResourcesKt.stringResource(composer, R.string.cartoon_data), false, null, false, null, null, null, null, null, 0.0f, null, null, composer, 54, 0, 16376)
        } else {
            composer.skipToGroupEnd()
        }
    }, 1630807589, false)

    internal val lambda15: (Composer, Int) -> Any? = a_2({
            composer: Composer, changed: Int ->
        if (((changed and 3) != 2 || !composer.skipping)) {
            a4_2.b(StringResourcesKt.stringResource(composer, R.string.preference_data), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
        } else {
            composer.skipToGroupEnd()
        }
    }, 1026103176, false)

    internal val lambda16: (Composer, Int) -> Any? = a_2({
            composer: Composer, changed: Int ->
        if (((changed and 3) != 2 || !composer.skipping)) {
            a4_2.b(StringResourcesKt.stringResource(composer, R.string.preference_desc), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
        } else {
            composer.skipToGroupEnd()
        }
    }, -1088477787, false)

    internal val lambda17: (Composer, Int) -> Any? = a_2({
            composer: Composer, changed: Int ->
        if (((changed and 3) != 2 || !composer.skipping)) {
            // Gives the icon a 40 size and the same localized text as lambda15, so screen readers
            // announce the section name.
            y0_2.b(DataIcons.getDataIcon(), StringResourcesKt.stringResource(composer, R.string.preference_data), 0L, i1_2.l(Modifier, 40f), composer, 384, 8)
        } else {
            composer.skipToGroupEnd()
        }
    }, -1793338108, false)

    internal val lambda18: (Composer, Int) -> Any? = a_2({
            composer: Composer, changed: Int ->
        if (((changed and 3) != 2 || !composer.skipping)) {
            a4_2.b(StringResourcesKt.stringResource(composer, R.string.start_backup), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
        } else {
            composer.skipToGroupEnd()
        }
    }, 479493338, false)

    internal val lambda19: (Composer, Int) -> Any? = a_2({
            composer: Composer, changed: Int ->
        if (((changed and 3) != 2 || !composer.skipping)) {
            // Uses the same text as lambda18, so the icon and the label describe the same action.
            y0_2.b(MathIcons.getFilledCheck(), StringResourcesKt.stringResource(composer, R.string.start_backup), 0L, null, composer, 0, 12)
        } else {
            composer.skipToGroupEnd()
        }
    }, -1332073863, false)
}
