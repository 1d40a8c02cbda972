// Stand-in for the obfuscated string helper of package strings in the decompiled code: Compose's stringResource.
package strings

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource as composeStringResource

@Composable
fun stringResource(id: Int): String = composeStringResource(id)
