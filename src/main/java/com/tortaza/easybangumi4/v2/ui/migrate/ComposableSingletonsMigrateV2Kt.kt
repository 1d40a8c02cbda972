/*
 * Holds fixed Compose fragments for the migration screen: button labels, prompt and notice texts,
 * and a cancel icon, each kept as a stored lambda value. Labels taking a RowScope receiver fit
 * row-based content slots such as button bodies, while the plain lambdas fit other slots. Cancel
 * wording comes from the shared string resources; the other texts are written inline in Chinese.
 */
package com.tortaza.easybangumi4.v2.ui.migrate

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.ui.res.stringResource
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.v2.theme.V2Theme
import com.tortaza.easybangumi4.v2.theme.V2Tokens
import androidx.compose.material.icons.filled.Cancel

object ComposableSingletonsMigrateV2Kt {

	/**
	 * The error colour marks this removal action as destructive.
	 */
	internal val lambda1: @Composable RowScope.() -> Unit = {
		Text(text = "移除", color = V2Tokens.error)
	}

	internal val lambda2: @Composable RowScope.() -> Unit = {
		Text(text = stringResource(R.string.cancel), color = V2Tokens.textSecondary)
	}

	internal val lambda3: @Composable () -> Unit = {
		Text(text = "从迁移任务中移除？", color = V2Tokens.textPrimary)
	}

	internal val lambda4: @Composable RowScope.() -> Unit = {
		Text(text = "开始迁移", color = V2Theme.colors.accent)
	}

	internal val lambda5: @Composable RowScope.() -> Unit = {
		Text(text = stringResource(R.string.cancel), color = V2Tokens.textSecondary)
	}

	/**
	 * Warns that migration moves collection tags and episode records, resets per-episode playback
	 * position, leaves local files alone, and stops an item whose target already has records.
	 */
	internal val lambda6: @Composable () -> Unit = {
		Text(
			text = "将转移追番标签与集数记录，单集播放位置会重置；不会下载或删除本地文件。目标已有记录时会停止该项，避免覆盖数据。",
			color = V2Tokens.textSecondary,
		)
	}

	/**
	 * The cancel string doubles as the icon's accessibility description.
	 */
	internal val lambda7: @Composable () -> Unit = {
		Icon(imageVector = Icons.Filled.Cancel, contentDescription = stringResource(R.string.cancel))
	}

	internal val lambda8: @Composable RowScope.() -> Unit = {
		Text(text = "全选", color = V2Theme.colors.accent)
	}

	internal val lambda9: @Composable RowScope.() -> Unit = {
		Text(text = "反选", color = V2Theme.colors.accent)
	}
}
