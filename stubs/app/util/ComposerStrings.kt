// Compose's stringResource(id) for hand-lowered code outside a composable, which holds the Composer
// as a plain value: it runs the call with that composer.
package app.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource

/** Runs [block] as a composable with the [composer] that hand-lowered code passes explicitly. */
@Suppress("UNCHECKED_CAST")
fun <T> composeValue(composer: Composer, changed: Int = 0, block: @Composable () -> T): T =
    (block as (Composer, Int) -> T)(composer, changed)

/** stringResource(id) with a composer passed by hand. */
fun composerString(composer: Composer, id: Int): String = composeValue(composer) { stringResource(id) }
