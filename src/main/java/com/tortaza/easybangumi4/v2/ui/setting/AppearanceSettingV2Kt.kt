/*
 * Holds the appearance screen's two composable lambdas as shared ComposableLambda instances, which
 * are built once when the object is first accessed and reused after that.
 */
package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

internal object AppearanceSettingV2Singletons {
    /**
     * Each field pairs the lambda file with the same number with its own fixed key, so lambda_1 is
     * the cancel label and lambda_2 is the pad mode label.
     */
    val lambda_1: ComposableLambda = composableLambdaInstance(-1612032398, false, AppearanceSettingV2Lambda1)

    val lambda_2: ComposableLambda = composableLambdaInstance(-1787744949, false, AppearanceSettingV2Lambda2)
}
