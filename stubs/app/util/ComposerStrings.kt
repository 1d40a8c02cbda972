// Stand-in for the obfuscated string helpers that hand-lowered code calls with an explicit Composer
// (`ae.c_2.h(composer, id)` and the like): each runs Compose's stringResource(id) with that composer.
package app.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource as composeStringResource

/** Runs [block] as a composable with the [composer] that hand-lowered code passes explicitly. */
@Suppress("UNCHECKED_CAST")
fun <T> composeValue(composer: Composer, changed: Int = 0, block: @Composable () -> T): T =
    (block as (Composer, Int) -> T)(composer, changed)

/** stringResource(id) with a composer passed by hand. */
fun composerString(composer: Composer, id: Int): String = composeValue(composer) { composeStringResource(id) }
