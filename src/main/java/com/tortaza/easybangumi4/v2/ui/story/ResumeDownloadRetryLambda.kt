/*
 * Builds a text button that retries the task as a full download and then dismisses the dialog, in
 * that order.
 */
package com.tortaza.easybangumi4.v2.ui.story

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import com.tortaza.easybangumi4.ui.story.download.DownloadViewModel

/* 改用完整下载重试，并关闭对话框。 */
internal class ResumeDownloadRetryLambda(
    private val viewModel: DownloadViewModel,
    private val taskId: String,
) {
    @Composable
    operator fun invoke() {
      TextButton(
          onClick = {
        viewModel.retryAsFull(taskId)
        viewModel.dismissDialog()
      },
          content = ComposableSingletonsStoryV2Kt.lambda11)
    }
}
