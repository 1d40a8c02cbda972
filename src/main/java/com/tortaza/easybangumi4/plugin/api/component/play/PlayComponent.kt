/*
 * Declares the play component, which turns a summary, a play line and an episode into PlayerInfo.
 * forDownload lets the source answer differently for downloads, and the second overload repeats a
 * request after the person has passed verification.
 */
package com.tortaza.easybangumi4.plugin.api.component.play

import com.tortaza.easybangumi4.plugin.api.SourceResult
import com.tortaza.easybangumi4.plugin.api.component.Component
import com.tortaza.easybangumi4.plugin.api.component.VerificationResult
import com.tortaza.easybangumi4.plugin.api.entity.CartoonSummary
import com.tortaza.easybangumi4.plugin.api.entity.Episode
import com.tortaza.easybangumi4.plugin.api.entity.PlayLine
import com.tortaza.easybangumi4.plugin.api.entity.PlayerInfo

/** Resolves one episode of a play line to the media the player opens. */
interface PlayComponent : Component {
    /**
     * An Error holding PlayInfoNeedVerificationBusinessException comes out of value() as that
     * exception, and its param is what the verification page needs.
     */
    suspend fun getPlayInfo(
        summary: CartoonSummary,
        playLine: PlayLine,
        episode: Episode,
        forDownload: Boolean = false,
    ): SourceResult<PlayerInfo>

    /** The same request, retried with what the verification page returned. */
    suspend fun getPlayInfo(
        summary: CartoonSummary,
        playLine: PlayLine,
        episode: Episode,
        verification: VerificationResult,
        forDownload: Boolean = false,
    ): SourceResult<PlayerInfo>
}
