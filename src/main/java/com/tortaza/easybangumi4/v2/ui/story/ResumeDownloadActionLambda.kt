/*
 * Renders one text button that either resumes a paused download task or retries it, then dismisses
 * the dialog. The label and the click action use the same paused check on the item's runtime, so
 * the text always matches the action.
 */
package com.tortaza.easybangumi4.v2.ui.story

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import com.tortaza.easybangumi4.cartoon.entity.CartoonDownloadInfo
import com.tortaza.easybangumi4.ui.story.download.DownloadViewModel
import com.tortaza.easybangumi4.v2.theme.V2Tokens

/* 恢复下载，或按当前配置重新开始下载。 */
internal class ResumeDownloadActionLambda(
    private val item: CartoonDownloadInfo,
    private val viewModel: DownloadViewModel,
    private val taskId: String,
) {
    @Composable
    operator fun invoke() {
      TextButton(
          onClick = {
        if (item.runtime?.isPaused() == true) {
          viewModel.resume(taskId)
        } else {
          viewModel.retry(taskId)
        }
        viewModel.dismissDialog()
      },
          content = {
        Text(
            text =
                if (item.runtime?.isPaused() == true) {
                  "继续当前任务"
                } else {
                  "按当前配置重试"
                },
            color = V2Tokens.textPrimary)
      })
    }
}
