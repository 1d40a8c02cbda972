/*
 * Supplies ready-made composable bodies for the cartoon play screen. They cover icons with 12sp
 * captions for search, source URL, external player and select all, a full-width empty-page message
 * when there is no play line, tab titles picked by tab position, and button labels for local
 * download, refresh, renaming and cancel. Every body first tests the changed bitmask together with
 * the composer's skipping flag and jumps to the end of its group when it may skip. Otherwise most
 * hand the composer to composeWith with 0 and emit one element whose text comes from the easy_i18n
 * string resources. The nested objects also accept untyped arguments, cast them and forward to a
 * typed invoke, so callers can hold them as plain Kotlin function types.
 */
package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.foundation.layout.ColumnScope as t_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.OpenInNew
import androidx.compose.material.icons.filled.SelectAll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composer as ComposerImpl
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.tortaza.easybangumi4.ui.common.EmptyPage
import com.tortaza.easybangumi4.ui.common.composeWith
import androidx.compose.material.icons.filled.Search

object ComposableSingletons {

    /**
     * Each val is built once when this object initializes, so every use gets the same lambda
     * instance; false is passed as the tracked flag of composableLambdaInstance.
     */
    object CartoonComponentKt {

        // Every body skips when nothing changed and the composer is skipping.
        internal val lambda_1: Function2<Composer, Int, Any?> = composableLambdaInstance(1497856904, false) { composer: Composer, changed: Int ->
            if (changed and 3 == 2 && (composer as ComposerImpl).skipping) {
                (composer as ComposerImpl).skipToGroupEnd()
            } else {
                // Reached unless changed and 3 is exactly 2 while skipping, so changed = 2 may
                // skip but 0, 1 or 3 always compose the icon.
                composeWith(composer, 0) { Icon(Icons.Filled.Search, stringResource(com.tortaza.easy_i18n.R.string.search)) }
            }
        }
        /**
         * The caption uses the same search string that lambda_1 gives its icon as content
         * description, so a translation changes both together.
         */
        internal val lambda_2: Function2<Composer, Int, Any?> = composableLambdaInstance(-967904055, false) { composer: Composer, changed: Int ->
            if (changed and 3 == 2 && (composer as ComposerImpl).skipping) {
                (composer as ComposerImpl).skipToGroupEnd()
            } else {
                composeWith(composer, 0) { Text(stringResource(com.tortaza.easy_i18n.R.string.search), fontSize = 12.sp) }
            }
        }
        internal val lambda_3: Function2<Composer, Int, Any?> = composableLambdaInstance(2067857324, false) { composer: Composer, changed: Int ->
            if (changed and 3 == 2 && (composer as ComposerImpl).skipping) {
                (composer as ComposerImpl).skipToGroupEnd()
            } else {
                // The webview icon is a drawable from the app module's own R, while its
                // description comes from the easy_i18n module.
                composeWith(composer, 0) { Icon(painterResource(com.tortaza.easybangumi4.R.drawable.ic_webview_24dp), stringResource(com.tortaza.easy_i18n.R.string.open_source_url)) }
            }
        }
        internal val lambda_4: Function2<Composer, Int, Any?> = composableLambdaInstance(-283138067, false) { composer: Composer, changed: Int ->
            if (changed and 3 == 2 && (composer as ComposerImpl).skipping) {
                (composer as ComposerImpl).skipToGroupEnd()
            } else {
                composeWith(composer, 0) { Text(stringResource(com.tortaza.easy_i18n.R.string.open_source_url), fontSize = 12.sp) }
            }
        }
        internal val lambda_5: Function2<Composer, Int, Any?> = composableLambdaInstance(-366359927, false) { composer: Composer, changed: Int ->
            if (changed and 3 == 2 && (composer as ComposerImpl).skipping) {
                (composer as ComposerImpl).skipToGroupEnd()
            } else {
                composeWith(composer, 0) { Icon(Icons.AutoMirrored.Filled.OpenInNew, stringResource(com.tortaza.easy_i18n.R.string.ext_player)) }
            }
        }
        internal val lambda_6: Function2<Composer, Int, Any?> = composableLambdaInstance(1462846410, false) { composer: Composer, changed: Int ->
            if (changed and 3 == 2 && (composer as ComposerImpl).skipping) {
                (composer as ComposerImpl).skipToGroupEnd()
            } else {
                composeWith(composer, 0) { Text(stringResource(com.tortaza.easy_i18n.R.string.ext_player), fontSize = 12.sp) }
            }
        }
        /**
         * With a LazyGridItemScope receiver the mask becomes 0x11, which keeps bits 0 and 4; only
         * exactly 16 allows skipping, so changed = 16 may skip while 17 or 32 recompose.
         */
        internal val lambda_7: Function3<LazyGridItemScope, Composer, Int, Any?> = composableLambdaInstance(-1245507314, false) { it: LazyGridItemScope, composer: Composer, changed: Int ->
            if (changed and 0x11 == 16 && (composer as ComposerImpl).skipping) {
                (composer as ComposerImpl).skipToGroupEnd()
            } else {
                // The grid item receiver is never read; fillMaxWidth(1.0f) stretches the message
                // across the full width.
                composeWith(composer, 0) { EmptyPage(Modifier.fillMaxWidth(1.0f), stringResource(com.tortaza.easy_i18n.R.string.no_play_line)) }
            }
        }
        internal val lambda_8: Function2<Composer, Int, Any?> = composableLambdaInstance(536209932, false) { composer: Composer, changed: Int ->
            if (changed and 3 == 2 && (composer as ComposerImpl).skipping) {
                (composer as ComposerImpl).skipToGroupEnd()
            }
        }


        internal val lambda_9: Function2<Composer, Int, Any?> = composableLambdaInstance(-301440032, false) { composer: Composer, changed: Int ->
            if (changed and 3 == 2 && (composer as ComposerImpl).skipping) {
                (composer as ComposerImpl).skipToGroupEnd()
            } else {
                composeWith(composer, 0) { Icon(Icons.Filled.SelectAll, stringResource(com.tortaza.easy_i18n.R.string.select_all)) }
            }
        }
        /**
         * Takes a ColumnScope receiver, the tab position and a selected flag; isSelected is never
         * read, so only pos decides what is drawn.
         */
        internal val lambda_10: Function5<t_2, Int, Boolean, Composer, Int, Any?> =
            composableLambdaInstance(950467582, false) { it: t_2, pos: Int, isSelected: Boolean, composer: Composer, changed: Int ->
                // Marks whether the tab position changed since the last composition.
                val dirty = if (changed and 0x30 == 0) changed or (if ((composer as ComposerImpl).changed(pos)) 32 else 16) else changed
                // If bits 0x30 were both clear, dirty gains 32 when the composer reports pos
                // changed, or 16 otherwise. Skipping needs bits 1024 and 16 set with bit 0 clear.
                // For example, changed = 1024 with pos unchanged gives dirty = 1040 and may skip.
                // If pos changed, dirty = 1056, masking gives 1024, and the title is recomposed.
                if (dirty and 0x411 == 1040 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    // Each tab title is read inside its own keyed group.
                    val titleRes: Int
                    val groupKey: Int
                    // Position 0 gives the sort title; any other value, including negatives or
                    // positions above 1, falls through to the show title.
                    if (pos == 0) {
                        titleRes = com.tortaza.easy_i18n.R.string.sort
                        groupKey = -987668946
                    } else {
                        titleRes = com.tortaza.easy_i18n.R.string.show
                        groupKey = -987666900
                    }
                    (composer as ComposerImpl).startReplaceGroup(groupKey)
                    composeWith(composer, 0) { Text(stringResource(titleRes)) }
                    // Closes the group opened above on the same path; dropping it would leave the
                    // composer's group stack unbalanced.
                    composer.endReplaceGroup()
                }
            }
    }

    /**
     * Caption for downloading into a local cartoon, built as an object instead of through
     * composableLambdaInstance; with no receiver it uses the same 0b11 skip mask as the vals
     * above.
     */
    internal object DownloadToLocalLambda : Function2<Any?, Any?, Any?> {
        /**
         * Bridge for callers holding it as Function2<Any?, Any?, Any?>: composer must be a
         * Composer and changed any Number, or the casts throw; the result is always Unit.
         */
        override fun invoke(composer: Any?, changed: Any?): Any? {
            invoke(composer as Composer, (changed as Number).toInt())
            return Unit
        }

        fun invoke(composer: Composer, changed: Int) {
            if (changed and 0b11 == 2 && (composer as ComposerImpl).skipping) {
                (composer as ComposerImpl).skipToGroupEnd()
            } else {
                composeWith(composer, 0) { Text(stringResource(com.tortaza.easy_i18n.R.string.download_to_local_cartoon)) }
            }
        }

    }

    /**
     * Receives the RowScope of the button it labels but draws only text. The 0b10001 mask allows
     * skipping only when the result is 16, so changed = 16 or 48 may skip, while 17 always
     * recomposes.
     */
    internal object RefreshLocalLambda : Function3<Any?, Any?, Any?, Any?> {
        override fun invoke(textButton: Any?, composer: Any?, changed: Any?): Any? {
            // The RowScope cast is still checked and fails on a wrong or null argument, even
            // though the typed invoke never reads it.
            invoke(textButton as RowScope, composer as Composer, (changed as Number).toInt())
            return Unit
        }

        fun invoke(
            textButton: RowScope,
            composer: Composer, changed: Int
        ) {
            if (changed and 0b10001 == 16 && (composer as ComposerImpl).skipping
            ) {
                (composer as ComposerImpl).skipToGroupEnd()
            } else {
                composeWith(composer, 0) { Text(stringResource(com.tortaza.easy_i18n.R.string.refresh_local_cartoon)) }
            }
        }

    }

    /**
     * Same shape and skip rule as RefreshLocalLambda, labelling the button that gives a new local
     * cartoon name.
     */
    internal object NewLocalNameLambda : Function3<Any?, Any?, Any?, Any?> {
        override fun invoke(textButton: Any?, composer: Any?, changed: Any?): Any? {
            invoke(textButton as RowScope, composer as Composer, (changed as Number).toInt())
            return Unit
        }

        fun invoke(
            textButton: RowScope,
            composer: Composer, changed: Int
        ) {
            if (changed and 0b10001 == 16 && (composer as ComposerImpl).skipping
            ) {
                (composer as ComposerImpl).skipToGroupEnd()
            } else {
                composeWith(composer, 0) { Text(stringResource(com.tortaza.easy_i18n.R.string.new_local_cartoon_name)) }
            }
        }

    }

    /**
     * Same casting bridge and 0b11 skip test as DownloadToLocalLambda, here labelling the download
     * into a flat directory.
     */
    internal object DownloadToFlatDirLambda : Function2<Any?, Any?, Any?> {
        override fun invoke(composer: Any?, changed: Any?): Any? {
            invoke(composer as Composer, (changed as Number).toInt())
            return Unit
        }

        fun invoke(composer: Composer, changed: Int) {
            if (changed and 0b11 == 2 && (composer as ComposerImpl).skipping) {
                (composer as ComposerImpl).skipToGroupEnd()
            } else {
                composeWith(composer, 0) { Text(stringResource(com.tortaza.easy_i18n.R.string.download_to_flat_dir)) }
            }
        }

    }

    /**
     * Cancel label with the RowScope form of the skip test; like the other objects it returns Unit
     * from the untyped invoke.
     */
    internal object CancelLambda : Function3<Any?, Any?, Any?, Any?> {
        override fun invoke(textButton: Any?, composer: Any?, changed: Any?): Any? {
            invoke(textButton as RowScope, composer as Composer, (changed as Number).toInt())
            return Unit
        }

        fun invoke(
            textButton: RowScope,
            composer: Composer, changed: Int
        ) {
            if (changed and 0b10001 == 16 && (composer as ComposerImpl).skipping
            ) {
                (composer as ComposerImpl).skipToGroupEnd()
            } else {
                composeWith(composer, 0) { Text(stringResource(com.tortaza.easy_i18n.R.string.cancel)) }
            }
        }

    }

}
