/*
 * Shows a hint whose text depends on bundleReady (a loading message while it is false), then
 * passes onManageSources and ManageSourcesLabelContent to d_2.i.
 */
package com.tortaza.easybangumi4.v2.ui.sourcelab

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.d_2
import androidx.compose.runtime.Composable

import com.tortaza.easybangumi4.sourcelab.LabUiState

/** 空状态：无可用源时给出提示，并提供管理源的入口。 */
internal class ManageSourcesItem(
    private val state: LabUiState,
    private val onManageSources: () -> Unit,
) {
    @Composable
    operator fun invoke(items: LazyItemScope) {
        DiagnosticHint(
            if (state.bundleReady) "还没有可诊断的源，请先添加并启用你自己的源。" else "正在加载已安装的源…",
        )
        d_2.i(onManageSources) { ManageSourcesLabelContent() }
    }
}
