/*
 * Both getPlayInfo overloads funnel into call. It passes the summary, line and episode as maps,
 * plus an optional verification and the download flag, to playInfo, and reads the answer with
 * toPlayerInfo.
 */
package com.tortaza.easybangumi4.plugin.source.js.component

import com.tortaza.easybangumi4.plugin.api.Source
import com.tortaza.easybangumi4.plugin.api.SourceResult
import com.tortaza.easybangumi4.plugin.api.component.PlayInfoNeedVerificationBusinessException
import com.tortaza.easybangumi4.plugin.api.component.VerificationResult
import com.tortaza.easybangumi4.plugin.api.component.play.PlayComponent
import com.tortaza.easybangumi4.plugin.api.entity.CartoonSummary
import com.tortaza.easybangumi4.plugin.api.entity.Episode
import com.tortaza.easybangumi4.plugin.api.entity.PlayLine
import com.tortaza.easybangumi4.plugin.api.entity.PlayerInfo
import com.tortaza.easybangumi4.plugin.source.js.runtime.JSScope

/** `playInfo(summary, line, episode, verification, forDownload)` of a script. */
class JSPlayComponent(override val source: Source, private val scope: JSScope) : PlayComponent {

    /**
     * The first attempt passes null as the verification argument.
     */
    override suspend fun getPlayInfo(summary: CartoonSummary, playLine: PlayLine, episode: Episode, forDownload: Boolean) =
        call(summary, playLine, episode, null, forDownload)

    override suspend fun getPlayInfo(
        summary: CartoonSummary,
        playLine: PlayLine,
        episode: Episode,
        verification: VerificationResult,
        forDownload: Boolean,
    ) = call(summary, playLine, episode, verification, forDownload)

    private suspend fun call(
        summary: CartoonSummary,
        playLine: PlayLine,
        episode: Episode,
        verification: VerificationResult?,
        forDownload: Boolean,
    ): SourceResult<PlayerInfo> = SourceResult.of {
        try {
            // The argument order is fixed: summary, line, episode, then verification as { url,
            // cookie } or null, then forDownload.
            toPlayerInfo(scope.call("playInfo", summary.toJs(), playLine.toJs(), episode.toJs(), verification?.toJs(), forDownload))
        } catch (e: JSNeedVerification) {
            throw PlayInfoNeedVerificationBusinessException(e.param)
        }
    }
}
