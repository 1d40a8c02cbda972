// TEMPORARY (not committed): shell API stand-in until the shell lands.
package com.tortaza.easybangumi4

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.navigation.NavHostController
import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo

val LocalNavController = staticCompositionLocalOf<NavHostController?> { null }
var tmpNavigated: CartoonInfo? = null
fun NavHostController.navigationDetailed(info: CartoonInfo) { tmpNavigated = info }
