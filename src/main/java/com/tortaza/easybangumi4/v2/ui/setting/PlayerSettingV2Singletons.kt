/*
 * Holds one shared, wrapped instance of each player-settings composable lambda in a static field.
 * Each field passes a lambda object, a distinct integer and false to lambdaInstance (imported as
 * a_2). It stores the result as a wildcard Function2 or Function3, matching that lambda's arity.
 * The imports alias ComposableSingletonsPlayerSettingV2Kt1 to Kt3 and Kt10 to Kt18 as
 * PlayerSettingV2Lambda names, while Lambda4 to Lambda9 resolve to the objects in this package.
 * All fields are built together when the object is first accessed.
 */
package com.tortaza.easybangumi4.v2.ui.setting

import com.tortaza.easybangumi4.v2.ui.setting.lambdaInstance as a_2
import com.tortaza.easybangumi4.v2.ui.setting.ComposableSingletonsPlayerSettingV2Kt1 as PlayerSettingV2Lambda1
import com.tortaza.easybangumi4.v2.ui.setting.ComposableSingletonsPlayerSettingV2Kt2 as PlayerSettingV2Lambda2
import com.tortaza.easybangumi4.v2.ui.setting.ComposableSingletonsPlayerSettingV2Kt3 as PlayerSettingV2Lambda3
import com.tortaza.easybangumi4.v2.ui.setting.ComposableSingletonsPlayerSettingV2Kt10 as PlayerSettingV2Lambda10
import com.tortaza.easybangumi4.v2.ui.setting.ComposableSingletonsPlayerSettingV2Kt11 as PlayerSettingV2Lambda11
import com.tortaza.easybangumi4.v2.ui.setting.ComposableSingletonsPlayerSettingV2Kt12 as PlayerSettingV2Lambda12
import com.tortaza.easybangumi4.v2.ui.setting.ComposableSingletonsPlayerSettingV2Kt13 as PlayerSettingV2Lambda13
import com.tortaza.easybangumi4.v2.ui.setting.ComposableSingletonsPlayerSettingV2Kt14 as PlayerSettingV2Lambda14
import com.tortaza.easybangumi4.v2.ui.setting.ComposableSingletonsPlayerSettingV2Kt15 as PlayerSettingV2Lambda15
import com.tortaza.easybangumi4.v2.ui.setting.ComposableSingletonsPlayerSettingV2Kt16 as PlayerSettingV2Lambda16
import com.tortaza.easybangumi4.v2.ui.setting.ComposableSingletonsPlayerSettingV2Kt17 as PlayerSettingV2Lambda17
import com.tortaza.easybangumi4.v2.ui.setting.ComposableSingletonsPlayerSettingV2Kt18 as PlayerSettingV2Lambda18

// Shared composable lambda instances for the player settings screen
object PlayerSettingV2Singletons {
    /**
     * Field numbers do not follow lambda numbers: lambda_1 holds Lambda1, lambda_2 to lambda_9
     * hold Lambda11 to Lambda18, and lambda_10 and lambda_11 hold Lambda2 and Lambda3.
     */
    @JvmField
    val lambda_1: Function2<*, *, *> = a_2(
        PlayerSettingV2Lambda1,
        -884755534,
        false,
    )

    /**
     * Function3 fields wrap lambdas that take an extra leading parameter before Composer and Int,
     * as lambda_17 does with Lambda9's RowScope.
     */
    @JvmField
    val lambda_2: Function3<*, *, *, *> = a_2(
        PlayerSettingV2Lambda11,
        1503551415,
        false,
    )

    @JvmField
    val lambda_3: Function2<*, *, *> = a_2(
        PlayerSettingV2Lambda12,
        -1424553968,
        false,
    )

    @JvmField
    val lambda_4: Function2<*, *, *> = a_2(
        PlayerSettingV2Lambda13,
        -979016657,
        false,
    )

    @JvmField
    val lambda_5: Function3<*, *, *, *> = a_2(
        PlayerSettingV2Lambda14,
        1280666699,
        false,
    )

    @JvmField
    val lambda_6: Function2<*, *, *> = a_2(
        PlayerSettingV2Lambda15,
        -2006837934,
        false,
    )

    @JvmField
    val lambda_7: Function2<*, *, *> = a_2(
        PlayerSettingV2Lambda16,
        -721775405,
        false,
    )

    @JvmField
    val lambda_8: Function3<*, *, *, *> = a_2(
        PlayerSettingV2Lambda17,
        1024598119,
        false,
    )

    @JvmField
    val lambda_9: Function2<*, *, *> = a_2(
        PlayerSettingV2Lambda18,
        -1527559227,
        false,
    )

    @JvmField
    val lambda_10: Function3<*, *, *, *> = a_2(
        PlayerSettingV2Lambda2,
        -1906230228,
        false,
    )

    @JvmField
    val lambda_11: Function2<*, *, *> = a_2(
        PlayerSettingV2Lambda3,
        -1025223637,
        false,
    )

    /**
     * lambda_12 to lambda_16 wrap the block-rule pieces in order. Lambda4 and Lambda5 are the text
     * and regex match labels, Lambda6 is the invalid-regex message, Lambda7 is the add icon, and
     * Lambda8 is the error-tinted delete icon.
     */
    @JvmField
    val lambda_12: Function2<*, *, *> = a_2(
        PlayerSettingV2Lambda4,
        -217947522,
        false,
    )

    @JvmField
    val lambda_13: Function2<*, *, *> = a_2(
        PlayerSettingV2Lambda5,
        -588550553,
        false,
    )

    @JvmField
    val lambda_14: Function2<*, *, *> = a_2(
        PlayerSettingV2Lambda6,
        1723467093,
        false,
    )

    @JvmField
    val lambda_15: Function2<*, *, *> = a_2(
        PlayerSettingV2Lambda7,
        -1432905155,
        false,
    )

    @JvmField
    val lambda_16: Function2<*, *, *> = a_2(
        PlayerSettingV2Lambda8,
        -1151858828,
        false,
    )

    /**
     * lambda_17 wraps Lambda9, the accent-coloured "完成" text; it is typed Function3 because
     * Lambda9 also receives a RowScope.
     */
    @JvmField
    val lambda_17: Function3<*, *, *, *> = a_2(
        PlayerSettingV2Lambda9,
        -1201252904,
        false,
    )

    /**
     * lambda_18 ends the sequence with Lambda10, the alias of the imported
     * ComposableSingletonsPlayerSettingV2Kt10.
     */
    @JvmField
    val lambda_18: Function3<*, *, *, *> = a_2(
        PlayerSettingV2Lambda10,
        560039856,
        false,
    )
}
