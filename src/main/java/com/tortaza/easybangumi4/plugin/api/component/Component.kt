/*
 * Declares the component base type and the verification handshake. A search or play-info call
 * fails with a NeedVerification exception that carries a VerificationParam, the verification page
 * is opened with it, and the call is retried with the VerificationResult that page produced.
 */
package com.tortaza.easybangumi4.plugin.api.component

import com.tortaza.easybangumi4.plugin.api.Source

/** One job a source can do; every component knows the source it belongs to. */
interface Component {
    /**
     * The owning source, so a component on its own is enough to reach that source's key and its
     * other components.
     */
    val source: Source
}

/** What the web verification page opens: the page a person must pass before the source answers. */
data class VerificationParam(
    val url: String,
    val tips: String? = null,
)

/** What the verification page hands back: the page it ended on and that page's cookies. */
data class VerificationResult(
    val url: String,
    val cookie: String? = null,
)

/** A search that needs the person to pass [param] first; retry with its [VerificationResult]. */
class SearchNeedVerificationBusinessException(
    val param: VerificationParam,
) : Exception("需要验证：${param.url}")

/** A play-info request that needs the person to pass [param] first. */
class PlayInfoNeedVerificationBusinessException(
    val param: VerificationParam,
) : Exception("需要验证：${param.url}")
