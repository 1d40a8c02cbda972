/*
 * Resolves the request coordinator from the injection scope anew on each invocation, using its
 * full type reference.
 */
package com.tortaza.easybangumi4.danmaku

import com.tortaza.inject.api.InjectScope

private class DanmakuRequestCoordinatorProvider(
    private val scope: InjectScope,
) : () -> DanmakuRequestCoordinator {
    override fun invoke(): DanmakuRequestCoordinator =
        scope.getInstance(DanmakuRequestCoordinatorReference().type)
}
