package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.foundation.layout.a_2
import androidx.compose.material3.a4_2
import androidx.compose.runtime.i_2
import androidx.compose.runtime.m_2
import androidx.compose.ui.n_2
import androidx.compose.runtime.internal.a_2 as lambdaInstance

import com.tortaza.easybangumi4.v2.theme.V2Tokens

internal object `ComposableSingletons$DanmakuSourceSettingV2Kt` {
    /**
     * Static note that only built-in danmaku sources are managed here. It takes no inputs, so one
     * shared lambda serves every composition.
     */
    internal var lambda_1: Function2<*, *, *> = lambdaInstance(
        { composer: i_2?, changed: Int ->
            // Nothing changed since the last composition: skip this group.
            if ((changed and 3) == 2 && (composer as m_2).C()) {
                composer.P()
                return@lambdaInstance
            }
            a4_2.b(
                "这里只管理应用内置弹幕源，暂不支持添加或移除外部服务。",
                a_2.s(n_2.b, 14f),
                V2Tokens.INSTANCE.getTextSecondary(composer, 6),
                zd.b_2.f(13),
                null,
                null,
                null,
                0L,
                null,
                null,
                zd.b_2.f(18),
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                3126,
                6,
                130032
            )
        },
        1432680608,
        false
    )
}
