/*
 * Defines four lambdas whose fixed strings make up a confirmation for restoring danmaku settings
 * to their defaults: two button labels, a question and an explanation. Each lambda is a field of a
 * singleton object, so its a_2 call runs once, when the object is first used, and every reader of
 * the field gets that same instance. Every lambda runs the same skip check before passing its
 * string and a colour to a4_2.b.
 */
package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.foundation.layout.g1_2
import androidx.compose.material3.a4_2
import androidx.compose.runtime.i_2
import androidx.compose.runtime.internal.a_2
import androidx.compose.runtime.m_2

import com.tortaza.easybangumi4.v2.theme.V2Theme
import com.tortaza.easybangumi4.v2.theme.V2Tokens

internal object `ComposableSingletons$DanmakuSettingV2Kt` {
    /**
     * The restore label (恢复) takes its colour from the V2Theme accent rather than from a V2Tokens
     * text colour, which sets it apart from the cancel label in lambda_2.
     */
    internal var lambda_1: Function3<*, *, *, *> = a_2(
        { buttonScope: g1_2, composer: i_2?, changed: Int ->
            // Nothing changed since the last composition: skip this group.
            if ((changed and 17) == 16 && (composer as m_2).C()) {
                composer.P()
                return@a_2
            }
            // All arguments apart from the string, the colour and the composer are the same in all
            // four lambdas, so a styling change has to be made in each call.
            a4_2.b(
                "恢复",
                null,
                V2Theme.INSTANCE.getColors(composer, 6).getAccent_0d7_KjU(),
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                6,
                0,
                131066
            )
        },
        -1287787269,
        false
    )

    /**
     * The cancel label (取消) uses the secondary text token colour and differs from lambda_1 only in
     * its string and its colour source.
     */
    internal var lambda_2: Function3<*, *, *, *> = a_2(
        { buttonScope: g1_2, composer: i_2?, changed: Int ->
            if ((changed and 17) == 16 && (composer as m_2).C()) {
                composer.P()
                return@a_2
            }
            a4_2.b(
                "取消",
                null,
                V2Tokens.INSTANCE.getTextSecondary(composer, 6),
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                6,
                0,
                131066
            )
        },
        -1832659843,
        false
    )

    /**
     * This question asks whether to restore the danmaku defaults and uses the primary text colour.
     * The two-parameter lambdas test mask 3 against 2, while the three-parameter ones test 17
     * against 16.
     */
    internal var lambda_3: Function2<*, *, *> = a_2(
        { composer: i_2?, changed: Int ->
            if ((changed and 3) == 2 && (composer as m_2).C()) {
                composer.P()
                return@a_2
            }
            a4_2.b(
                "恢复弹幕默认设置？",
                null,
                V2Tokens.INSTANCE.getTextPrimary(composer, 6),
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                6,
                0,
                131066
            )
        },
        -1518804030,
        false
    )

    internal var lambda_4: Function2<*, *, *> = a_2(
        { composer: i_2?, changed: Int ->
            if ((changed and 3) == 2 && (composer as m_2).C()) {
                composer.P()
                return@a_2
            }
            // The string names each setting the reset restores and says that block words and their
            // on/off switch stay unchanged. Because it is fixed text, any change to what the reset
            // covers has to be matched here by hand.
            a4_2.b(
                "将恢复显示类型、显示区域、不透明度、字体大小、行高、滚动速度、倍速同步、弹幕防覆盖、数量、复读合并和时间偏移。屏蔽词及其开关状态不会改变。",
                null,
                V2Tokens.INSTANCE.getTextSecondary(composer, 6),
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                6,
                0,
                131066
            )
        },
        -1791240317,
        false
    )
}
