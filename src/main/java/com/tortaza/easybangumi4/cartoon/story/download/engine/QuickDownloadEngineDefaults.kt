/*
 * Gives every QuickDownloadEngine an onTaskStopped extension that accepts a task id and does
 * nothing.
 */
package com.tortaza.easybangumi4.cartoon.story.download.engine

/**
 * 默认实现。
 */
object QuickDownloadEngineDefaults {
  fun QuickDownloadEngine.onTaskStopped(taskId: String) = Unit
}
