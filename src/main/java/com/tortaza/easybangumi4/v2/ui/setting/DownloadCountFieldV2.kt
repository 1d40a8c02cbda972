/*
 * Names the two download-count fields: Download and Transform.
 */
package com.tortaza.easybangumi4.v2.ui.setting

internal enum class DownloadCountFieldV2 {
    Download,
    Transform,
}
