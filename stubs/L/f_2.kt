// Stand-in for the obfuscated string helper L.f_2 of the decompiled code: Compose's stringResource(id) with
// the composer passed by hand.
package L

import androidx.compose.runtime.Composer
import app.util.composerString

object f_2 {
    @JvmStatic
    fun a(id: Int, composer: Composer, changed: Int): String = composerString(composer, id)
}
