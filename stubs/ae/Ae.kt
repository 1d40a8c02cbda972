// Stand-in for the obfuscated string helper ae.c_2 of the decompiled code: c_2.h is Compose's
// stringResource(id) with the composer passed by hand.
package ae

import androidx.compose.runtime.Composer
import app.util.composerString

object c_2 {
    @JvmStatic
    fun h(composer: Composer, id: Int): String = composerString(composer, id)
}
