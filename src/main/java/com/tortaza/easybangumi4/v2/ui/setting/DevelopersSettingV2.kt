package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tortaza.easybangumi4.v2.ui.component.V2Section

@Composable
fun DevelopersSettingV2(
    modifier: Modifier = Modifier
) {
    // The column scrolls, so sections added later can extend past the screen height.
    Column(modifier = modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        V2Section(title = "扩展运行环境") {
            InstallPlaceholderBlock()
        }
        // Keeps a 24dp gap below the last section.
        Spacer(Modifier.height(24.dp))
    }
}

/** The extension-runtime card; its body is the page's first label holder. */
@Composable
internal fun ColumnScope.InstallPlaceholderBlock() {
    @Suppress("UNCHECKED_CAST")
    composableAs<@Composable ColumnScope.() -> Unit>(DevelopersSettingV2Singletons.lambda_1)()
}
