/*
 * Turns PlayerSleepTimer.select into a one-argument function, so an option list can hand the
 * picked PlayerSleepTimerOption to the captured timer.
 */
package com.tortaza.easybangumi4.v2.ui.playback

import com.tortaza.easybangumi4.ui.cartoon_play.PlayerSleepTimer
import com.tortaza.easybangumi4.ui.cartoon_play.PlayerSleepTimerOption

internal class SleepTimerSelectReference(
    private val receiver: PlayerSleepTimer,
) : (PlayerSleepTimerOption) -> Unit {
    override fun invoke(p0: PlayerSleepTimerOption) {
        receiver.select(p0)
    }
}
