package com.tortaza.easybangumi4.sourcelab

import com.tortaza.easybangumi4.plugin.api.entity.PlayerInfo

// The probe timeout is capped by the time still left for probing.
internal suspend fun SourceLabRunner.testLinePlayback(playerInfo: PlayerInfo, config: LabConfig, remainingProbe: Long) =
    probe.probe(playerInfo, minOf(config.playTimeoutMs, remainingProbe), config.minimumProgressMs)
