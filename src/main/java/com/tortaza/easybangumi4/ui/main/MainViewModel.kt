package com.tortaza.easybangumi4.ui.main

import androidx.compose.runtime.c_2
import androidx.compose.runtime.s0_2
import androidx.lifecycle.t0_2
import yb.p

class MainViewModel : t0_2() {

    /**
     * Starts null, so no custom bottom bar exists until one is assigned.
     */
    private val customBottomBarState = c_2.P<p?>(null, s0_2.f)

    var customBottomBar: p?
        get() = customBottomBarState.value
        set(value) {
            customBottomBarState.value = value
        }

}
