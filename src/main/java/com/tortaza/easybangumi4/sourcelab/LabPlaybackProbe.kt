/*
 * Contract for a suspending check of a PlayerInfo, bounded by timeoutMs and minimumProgressMs,
 * that yields a LabPlaybackObservation.
 */
package com.tortaza.easybangumi4.sourcelab

import com.tortaza.easybangumi4.plugin.api.entity.PlayerInfo

interface LabPlaybackProbe {
    suspend fun probe(
        info: PlayerInfo,
        timeoutMs: Long,
        minimumProgressMs: Long,
    ): LabPlaybackObservation
}
