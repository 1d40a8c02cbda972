/*
 * Resolves play info for one episode of a fixed sample, passing verification only when one is
 * given.
 */
package com.tortaza.easybangumi4.sourcelab

import com.tortaza.easybangumi4.plugin.api.component.VerificationResult
import com.tortaza.easybangumi4.plugin.api.component.play.PlayComponent
import com.tortaza.easybangumi4.plugin.api.entity.CartoonSummary
import com.tortaza.easybangumi4.plugin.api.entity.Episode
import com.tortaza.easybangumi4.plugin.api.entity.PlayLine
import com.tortaza.easybangumi4.plugin.api.entity.PlayerInfo

internal suspend fun SourceLabRunner.testLineParsed(
    summary: CartoonSummary,
    expectedSummary: CartoonSummary,
    line: PlayLine,
    expectedLine: PlayLine,
    component: PlayComponent,
    player: Episode,
    verification: VerificationResult?,
): PlayerInfo {
    // The summary is compared by equality and the line with sameLine, so any mismatch throws
    // before a play-info request is made.
    if (summary != expectedSummary || !sameLine(line, expectedLine)) {
        error("源修改了固定播放样本")
    }
    return if (verification == null) {
        component.getPlayInfo(summary, line, player, false).value()
    } else {
        component.getPlayInfo(summary, line, player, verification, false).value()
    }
}
