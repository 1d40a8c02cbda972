/*
 * Keeps one reusable instance of each small composable piece that the storage UI draws: confirm
 * and cancel labels, the backup and restore prompts, a title and back icon, a divider, a
 * highlighted list heading, the cartoon-data and preference-data texts and icons, and a
 * start-backup label and check icon. Each field is built once, when the object is first used, by
 * passing a lambda, an integer constant and false to a_2, and it holds whatever that call returns.
 * Every lambda has the same shape: it tests its change flags, then either draws its content
 * through composeWith or skips its group.
 */
package com.tortaza.easybangumi4.ui.storage

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.ui.common.OkImage
import com.tortaza.easybangumi4.ui.common.composeWith
import com.tortaza.easybangumi4.v2.ui.setting.lambdaInstance as a_2
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.DataObject
import androidx.compose.ui.res.stringResource
import androidx.compose.material.icons.filled.Check

/**
 * Cached composable lambdas used by the storage screen.
 */
@OptIn(InternalComposeApi::class, ComposeCompilerApi::class)
object ComposableSingletonsStorageKt {

    /**
     * Button-slot label with a RowScope receiver. The mask 17 keeps bits 0 and 4 of the flags, and
     * the body is skipped only when the result is exactly 16 and the composer reports that it may
     * skip. For example, changed = 16 skips while skipping is on, but changed = 17 or 0 gives 17
     * or 0 and runs the body, so a set bit 0 always forces drawing.
     */
    internal val lambda1: (RowScope, Composer, Int) -> Any? = a_2({
            scope: RowScope, composer: Composer, changed: Int ->
        if (((changed and 17) != 16 || !composer.skipping)) {
            composeWith(composer, 0) { Text(stringResource(R.string.confirm)) }
        } else {
            // On the skip path the whole group is stepped over, so the text drawn last time stays
            // as it is.
            composer.skipToGroupEnd()
        }
    }, -784190993, false)

    /**
     * Uses the same flag test as lambda1; only the label string differs.
     */
    internal val lambda2: (RowScope, Composer, Int) -> Any? = a_2({
            scope: RowScope, composer: Composer, changed: Int ->
        if (((changed and 17) != 16 || !composer.skipping)) {
            composeWith(composer, 0) { Text(stringResource(R.string.cancel)) }
        } else {
            composer.skipToGroupEnd()
        }
    }, 1644067629, false)

    /**
     * Without a receiver the mask is 3 and the idle pattern is 2. So changed = 2 skips when the
     * composer allows it, while 3 (bit 0 set) or 0 runs the body.
     */
    internal val lambda3: (Composer, Int) -> Any? = a_2({
            composer: Composer, changed: Int ->
        if (((changed and 3) != 2 || !composer.skipping)) {
            // The text is looked up from resources each time the body runs rather than being
            // stored in the field, so it follows the current configuration.
            composeWith(composer, 0) { Text(stringResource(R.string.sure_to_backup)) }
        } else {
            composer.skipToGroupEnd()
        }
    }, -540951961, false)

    /**
     * The confirm and cancel labels appear again here as separate fields with their own integer
     * constants, so lambda4 and lambda5 are distinct instances from lambda1 and lambda2 even
     * though their text matches.
     */
    internal val lambda4: (RowScope, Composer, Int) -> Any? = a_2({
            scope: RowScope, composer: Composer, changed: Int ->
        if (((changed and 17) != 16 || !composer.skipping)) {
            composeWith(composer, 0) { Text(stringResource(R.string.confirm)) }
        } else {
            composer.skipToGroupEnd()
        }
    }, -1238672602, false)

    internal val lambda5: (RowScope, Composer, Int) -> Any? = a_2({
            scope: RowScope, composer: Composer, changed: Int ->
        if (((changed and 17) != 16 || !composer.skipping)) {
            composeWith(composer, 0) { Text(stringResource(R.string.cancel)) }
        } else {
            composer.skipToGroupEnd()
        }
    }, 150621412, false)

    internal val lambda6: (Composer, Int) -> Any? = a_2({
            composer: Composer, changed: Int ->
        if (((changed and 3) != 2 || !composer.skipping)) {
            composeWith(composer, 0) { Text(stringResource(R.string.sure_to_restore)) }
        } else {
            composer.skipToGroupEnd()
        }
    }, 585803166, false)

    internal val lambda7: (Composer, Int) -> Any? = a_2({
            composer: Composer, changed: Int ->
        if (((changed and 3) != 2 || !composer.skipping)) {
            composeWith(composer, 0) { Text(stringResource(R.string.backup_and_store)) }
        } else {
            composer.skipToGroupEnd()
        }
    }, 1591925474, false)

    internal val lambda8: (Composer, Int) -> Any? = a_2({
            composer: Composer, changed: Int ->
        if (((changed and 3) != 2 || !composer.skipping)) {
            // The back arrow is auto-mirrored, so it flips in right-to-left layouts. Its content
            // description is the localized back string.
            composeWith(composer, 0) { Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.back)) }
        } else {
            composer.skipToGroupEnd()
        }
    }, -840037439, false)

    internal val lambda9: (RowScope, Composer, Int) -> Any? = a_2({
            scope: RowScope, composer: Composer, changed: Int ->
        if (((changed and 17) != 16 || !composer.skipping)) {
            composeWith(composer, 0) { Text(stringResource(R.string.restore)) }
        } else {
            composer.skipToGroupEnd()
        }
    }, -584501106, false)

    /**
     * The LazyItemScope receiver fits this lambda to a lazy list item body. It draws only a
     * divider with default settings.
     */
    internal val lambda10: (LazyItemScope, Composer, Int) -> Any? = a_2({
            scope: LazyItemScope, composer: Composer, changed: Int ->
        if (((changed and 17) != 16 || !composer.skipping)) {
            composeWith(composer, 0) { HorizontalDivider() }
        } else {
            composer.skipToGroupEnd()
        }
    }, 109768329, false)

    internal val lambda11: (Composer, Int) -> Any? = a_2({
            composer: Composer, changed: Int ->
        if (((changed and 3) != 2 || !composer.skipping)) {
            // Reading the theme's colour scheme ties this lambda to it, so the label recomposes
            // when the scheme changes. The label is drawn in its primary colour.
            composeWith(composer, 0) { Text(stringResource(R.string.backup), color = MaterialTheme.colorScheme.primary) }
        } else {
            composer.skipToGroupEnd()
        }
    }, -715540022, false)

    internal val lambda12: (LazyItemScope, Composer, Int) -> Any? = a_2({
            scope: LazyItemScope, composer: Composer, changed: Int ->
        if (((changed and 17) != 16 || !composer.skipping)) {
            // The headline slot is filled with lambda11 itself, cast to a plain composable
            // function type. lambda11 is read when this body runs, not when the field is built.
            @Suppress("UNCHECKED_CAST") composeWith(composer, 0) { ListItem(headlineContent = lambda11 as @Composable () -> Unit) }
        } else {
            composer.skipToGroupEnd()
        }
    }, 980589928, false)

    internal val lambda13: (Composer, Int) -> Any? = a_2({
            composer: Composer, changed: Int ->
        if (((changed and 3) != 2 || !composer.skipping)) {
            composeWith(composer, 0) { Text(stringResource(R.string.cartoon_data_desc)) }
        } else {
            composer.skipToGroupEnd()
        }
    }, -1959299386, false)

    internal val lambda14: (Composer, Int) -> Any? = a_2({
            composer: Composer, changed: Int ->
        if (((changed and 3) != 2 || !composer.skipping)) {
            // OkImage gets a 40 dp square modifier and the logo mipmap. The mipmap comes from the
            // app module's R, not the i18n R used for strings, and the cartoon-data string is
            // passed as its label.
            composeWith(composer, 0) { OkImage(Modifier.size(40.dp), com.tortaza.easybangumi4.R.mipmap.logo_new, stringResource(R.string.cartoon_data)) }
        } else {
            composer.skipToGroupEnd()
        }
    }, 1630807589, false)

    internal val lambda15: (Composer, Int) -> Any? = a_2({
            composer: Composer, changed: Int ->
        if (((changed and 3) != 2 || !composer.skipping)) {
            composeWith(composer, 0) { Text(stringResource(R.string.preference_data)) }
        } else {
            composer.skipToGroupEnd()
        }
    }, 1026103176, false)

    internal val lambda16: (Composer, Int) -> Any? = a_2({
            composer: Composer, changed: Int ->
        if (((changed and 3) != 2 || !composer.skipping)) {
            composeWith(composer, 0) { Text(stringResource(R.string.preference_desc)) }
        } else {
            composer.skipToGroupEnd()
        }
    }, -1088477787, false)

    internal val lambda17: (Composer, Int) -> Any? = a_2({
            composer: Composer, changed: Int ->
        if (((changed and 3) != 2 || !composer.skipping)) {
            // The icon uses the same 40 dp size as the logo in lambda14, with the preference-data
            // string as its description.
            composeWith(composer, 0) { Icon(Icons.Filled.DataObject, stringResource(R.string.preference_data), Modifier.size(40.dp)) }
        } else {
            composer.skipToGroupEnd()
        }
    }, -1793338108, false)

    internal val lambda18: (Composer, Int) -> Any? = a_2({
            composer: Composer, changed: Int ->
        if (((changed and 3) != 2 || !composer.skipping)) {
            composeWith(composer, 0) { Text(stringResource(R.string.start_backup)) }
        } else {
            composer.skipToGroupEnd()
        }
    }, 479493338, false)

    internal val lambda19: (Composer, Int) -> Any? = a_2({
            composer: Composer, changed: Int ->
        if (((changed and 3) != 2 || !composer.skipping)) {
            // Reuses the start_backup string as the check icon's content description, the same
            // text lambda18 shows as a label.
            composeWith(composer, 0) { Icon(Icons.Filled.Check, stringResource(R.string.start_backup)) }
        } else {
            composer.skipToGroupEnd()
        }
    }, -1332073863, false)
}
