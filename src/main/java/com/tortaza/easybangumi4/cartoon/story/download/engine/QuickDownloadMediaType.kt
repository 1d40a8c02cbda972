/*
 * Names the two media kinds, DIRECT and HLS, for quick downloads.
 */
package com.tortaza.easybangumi4.cartoon.story.download.engine

enum class QuickDownloadMediaType {
  DIRECT,
  HLS,
}
