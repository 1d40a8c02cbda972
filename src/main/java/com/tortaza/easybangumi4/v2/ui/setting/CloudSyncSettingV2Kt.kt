/*
 * Wraps the eight cloud sync screen lambdas, each in a ComposableLambda with its own key, so
 * callers share one instance per piece of content instead of getting a new lambda on every
 * composition. All fields are set up together on first access of the object, and each passes false
 * as its tracking flag.
 */
package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

internal object CloudSyncSettingV2Singletons {
    /**
     * Field numbers follow the lambda file numbers: lambda_1 is the upload button content,
     * lambda_2 is download, and so on through lambda_8, the username label.
     */
    val lambda_1: ComposableLambda = composableLambdaInstance(-118232544, false, CloudSyncSettingV2Lambda1)

    val lambda_2: ComposableLambda = composableLambdaInstance(552157602, false, CloudSyncSettingV2Lambda2)

    val lambda_3: ComposableLambda = composableLambdaInstance(-1909837378, false, CloudSyncSettingV2Lambda3)

    val lambda_4: ComposableLambda = composableLambdaInstance(-304186903, false, CloudSyncSettingV2Lambda4)

    val lambda_5: ComposableLambda = composableLambdaInstance(1795551527, false, CloudSyncSettingV2Lambda5)

    val lambda_6: ComposableLambda = composableLambdaInstance(1995865794, false, CloudSyncSettingV2Lambda6)

    val lambda_7: ComposableLambda = composableLambdaInstance(1524276689, false, CloudSyncSettingV2Lambda7)

    val lambda_8: ComposableLambda = composableLambdaInstance(-150443462, false, CloudSyncSettingV2Lambda8)
}
