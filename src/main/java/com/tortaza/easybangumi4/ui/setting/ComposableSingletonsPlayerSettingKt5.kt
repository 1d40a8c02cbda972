/*
 * Provides one shared composable that renders the cancel string through stringRes. Its RowScope
 * receiver restricts calls to places where a RowScope is available.
 */
package com.tortaza.easybangumi4.ui.setting

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.utils.stringRes

internal object ComposableSingletonsPlayerSettingKt5 {
  val content: @Composable RowScope.() -> Unit = {
            Text(text = stringRes(
                R.string.cancel
            ))
    }
}
