/*
 * Reports the outcome of toggling a task: paused, resumed, or unsupported.
 */
package com.tortaza.easybangumi4.cartoon.story.download.engine

enum class QuickDownloadToggleResult {
  PAUSED,
  RESUMED,
  UNSUPPORTED,
}
