/*
 * Draws the text for one download engine option, adding an accent colour and a (当前) suffix when it
 * is the engine already set on the item's request.
 */
package com.tortaza.easybangumi4.v2.ui.story

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.tortaza.easybangumi4.cartoon.entity.CartoonDownloadInfo
import com.tortaza.easybangumi4.cartoon.story.download.engine.QuickDownloadEngineDescriptor
import com.tortaza.easybangumi4.v2.theme.V2Theme
import com.tortaza.easybangumi4.v2.theme.V2Tokens

/* 显示引擎选项，并给当前选中配置留下醒目标记。 */
internal class ResumeDownloadEngineLabel(
    private val item: CartoonDownloadInfo,
    private val engine: QuickDownloadEngineDescriptor,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
      // The match is by id alone, so any descriptor with the same id shows as current.
      val current = item.req.quickDownloadEngineId == engine.id
      Text(
          text = if (current) "${engine.displayName}（当前）" else engine.displayName,
          color = if (current) V2Theme.colors.accent else V2Tokens.textPrimary)
    }
}
