/*
 * Holds an optional composable bottom bar in Compose snapshot state, starting as null, so
 * composables that read customBottomBar are recomposed when it is set.
 */
package com.tortaza.easybangumi4.ui.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel as t0_2

class MainViewModel : t0_2() {

    private val customBottomBarState = mutableStateOf<(@Composable () -> Unit)?>(null)

    var customBottomBar: (@Composable () -> Unit)?
        get() = customBottomBarState.value
        set(value) {
            customBottomBarState.value = value
        }

}
