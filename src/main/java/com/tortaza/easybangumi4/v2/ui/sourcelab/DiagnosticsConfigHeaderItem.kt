/*
 * Builds the header of the diagnostics list: two hints, a keyword field, and a row with the
 * selected-source count and a select-all toggle. The keyword text lives in a MutableState owned by
 * the caller and is copied to the view model on every edit. The count, the toggle's direction and
 * its label are all read from the LabUiState passed in at construction.
 */
package com.tortaza.easybangumi4.v2.ui.sourcelab

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.e2_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.tortaza.easybangumi4.sourcelab.LabUiState
import com.tortaza.easybangumi4.sourcelab.SourceLabViewModel
import com.tortaza.easybangumi4.v2.theme.V2Tokens

internal class DiagnosticsConfigHeaderItem(
    private val keywords: MutableState<String>,
    private val vm: SourceLabViewModel,
    private val state: LabUiState,
) {
    @Composable
    operator fun invoke(items: LazyItemScope) {
        DiagnosticHint("选择需要检查的源，依次测试首页、搜索和播放。播放检查会静音加载一个作品的首集，消耗少量流量，不写入观看历史。")
        DiagnosticHint("遇到人机验证时，请手动完成验证。诊断仅在此页面打开时运行，可以随时停止。")
        e2_2.a(
            value = keywords.value,
            onValueChange = { text -> keywordChanged(vm, keywords, text) },
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
            label = { Text("搜索关键字") },
            supportingText = { Text("留空跳过搜索，有多个时逐个测试") },
            maxLines = 3,
        )
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "已启用的源 · 已选 ${state.config.selected.size}",
                modifier = Modifier.weight(1f),
                color = V2Tokens.textPrimary,
                fontSize = 14.sp,
            )
            TextButton(
                onClick = { selectAllToggled(vm, state) },
            ) { SelectAllLabelContent(state)(this) }
        }
    }

    private companion object {
        /**
         * Writes the local state first so the field shows the new text, then sends the same string
         * to the view model, so both hold the same keywords after each edit.
         */
        fun keywordChanged(vm: SourceLabViewModel, keywords: MutableState<String>, text: String) {
            keywords.value = text
            vm.setKeywordText(text)
        }

        /** 未全选时全选，已全选时取消全选。 */
        fun selectAllToggled(vm: SourceLabViewModel, state: LabUiState) {
            // Passes true unless every available source is selected. For example, 3 of 5 selected
            // gives true and 5 of 5 gives false; 0 of 0 also gives false.
            vm.selectAll(state.config.selected.size != state.available.size)
        }
    }
}
