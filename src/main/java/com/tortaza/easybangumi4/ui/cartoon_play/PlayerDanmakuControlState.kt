package com.tortaza.easybangumi4.ui.cartoon_play

/**
 * The state of the player's own danmaku control; the page's controls (VideoControl) have none, so
 * only its empty action is called (SettingsFactoryGetter).
 */
class PlayerDanmakuControlState {
    companion object {
        /** The action of an entry that has none. */
        @JvmStatic
        fun getEmptyAction(): Unit? = Unit
    }
}
