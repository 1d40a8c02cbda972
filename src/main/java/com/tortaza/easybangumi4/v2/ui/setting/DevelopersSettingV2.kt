/*
 * Shows the developer settings page. A remembered flag swaps the whole page for SourceLabScreen,
 * whose back callback clears the flag again. Otherwise a scrolling column shows an
 * extension-runtime section and a source-check row whose click sets the flag. The runtime
 * section's content is a stored composable lambda, cast and run inside the section's ColumnScope.
 */
package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BugReport
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tortaza.easybangumi4.v2.ui.component.V2ActionRow
import com.tortaza.easybangumi4.v2.ui.component.V2Section
import com.tortaza.easybangumi4.v2.ui.sourcelab.SourceLabScreen

@Composable
fun DevelopersSettingV2(
    modifier: Modifier = Modifier
) {
    // The source lab opens in place of the page; its back comes here.
    val showLab = remember { mutableStateOf(false) }
    if (showLab.value) {
        SourceLabScreen(onBack = { showLab.value = false })
        // Returning early skips the column, so the lab fully replaces the page. Because the flag
        // lives in remember, it goes back to false when this composable leaves composition.
        return
    }
    Column(modifier = modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        V2Section(title = "扩展运行环境") {
            InstallPlaceholderBlock()
        }
        V2Section(title = "源体检") {
            V2ActionRow(Icons.Filled.BugReport, "源体检", "逐个测试番源的首页、搜索和播放", { showLab.value = true })
        }
        Spacer(Modifier.height(24.dp))
    }
}

/** The extension-runtime card; its body is the page's first label holder. */
@Composable
internal fun ColumnScope.InstallPlaceholderBlock() {
    // The unchecked cast assumes lambda_1 holds a ColumnScope composable; if it holds anything
    // else, the call fails when run.
    @Suppress("UNCHECKED_CAST")
    composableAs<@Composable ColumnScope.() -> Unit>(DevelopersSettingV2Singletons.lambda_1)()
}
