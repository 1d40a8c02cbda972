/*
 * Provides one shared composable that renders the confirm string through stringRes. Its RowScope
 * receiver means it can only be invoked where a RowScope is available.
 */
package com.tortaza.easybangumi4.ui.setting

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.utils.stringRes

internal object ComposableSingletonsPlayerSettingKt4 {
  val content: @Composable RowScope.() -> Unit = {
            Text(text = stringRes(
                R.string.confirm
            ))
    }
}
