/*
 * Bundles a search source with a verification-needed business exception and a retry callback that
 * takes no arguments and returns nothing.
 */
package com.tortaza.easybangumi4.v2.ui.search

import com.tortaza.easybangumi4.plugin.api.component.SearchNeedVerificationBusinessException
import com.tortaza.easybangumi4.plugin.api.component.search.SearchComponent

data class V2OverviewVerification(
    val source: SearchComponent,
    val exception: SearchNeedVerificationBusinessException,
    val retry: () -> Unit,
)
