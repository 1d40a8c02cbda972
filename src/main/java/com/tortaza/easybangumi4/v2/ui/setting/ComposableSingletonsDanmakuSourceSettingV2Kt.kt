/*
 * Holds one lambda, kept as a field of a singleton object, that shows a fixed notice on the
 * danmaku source settings screen once the usual skip check lets it through.
 */
package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer as i_2
import androidx.compose.runtime.Composer as m_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.tortaza.easybangumi4.ui.common.composeWith
import com.tortaza.easybangumi4.v2.theme.V2Tokens

internal object DanmakuSourceSettingV2Singletons {
    internal var lambda_1: Function2<*, *, *> = lambdaInstance(
        { composer: i_2?, changed: Int ->
            // Nothing changed since the last composition: skip this group.
            if ((changed and 3) == 2 && (composer as m_2).skipping) {
                composer.skipToGroupEnd()
                return@lambdaInstance
            }
            // The notice says that only built-in danmaku sources are managed here and that
            // external services cannot yet be added or removed. A null composer throws at !!
            // before anything is shown.
            composeWith(composer!!, 0) { Text("这里只管理应用内置弹幕源，暂不支持添加或移除外部服务。", modifier = Modifier.padding(14.dp), color = V2Tokens.textSecondary, fontSize = 13.sp, lineHeight = 18.sp) }
        },
        1432680608,
        false
    )
}
