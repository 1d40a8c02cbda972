package com.tortaza.easybangumi4.v2.ui.dlna

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.v2.theme.V2Theme
import com.tortaza.easybangumi4.v2.theme.V2Tokens

object `ComposableSingletons$DlnaV2Kt` {
    // Button label: change device
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.change_device), color = V2Theme.colors.accent)
    }
    // Empty content
    internal val lambda_2: @Composable () -> Unit = {
    }
    // Button label: cancel
    internal val lambda_3: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.cancel), color = V2Tokens.textSecondary)
    }
    // Title: prompt text followed by a progress indicator
    internal val lambda_4: @Composable () -> Unit = {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.please_choose_device), color = V2Tokens.textPrimary)
            // Only the start padding is 12 and the other three sides stay 0; the indicator is 22 square.
            CircularProgressIndicator(
                Modifier.padding(start = 12.dp).size(22.dp),
                color = V2Theme.colors.accent,
                strokeWidth = 2.dp,
            )
        }
    }
    // Button label: retry
    internal val lambda_5: @Composable RowScope.() -> Unit = {
        // Unlike the change-device and cancel labels, this text is an inline literal rather than
        // an R.string lookup.
        Text("\u91cd\u8bd5", color = V2Theme.colors.accent)
    }
    // Button label: parse again
    internal val lambda_6: @Composable RowScope.() -> Unit = {
        // Like the retry label, this is an inline literal instead of a resource lookup.
        Text("\u91cd\u65b0\u89e3\u6790", color = V2Theme.colors.accent)
    }
}
