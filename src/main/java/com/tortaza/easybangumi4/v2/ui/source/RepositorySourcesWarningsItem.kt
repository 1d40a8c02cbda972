/*
 * Builds a lazy-list item that shows every warning in the state as one text block in the error
 * color, one warning per line. The state is read inside the lambda, so the text follows the
 * current warnings on each recomposition; an empty list gives an empty text.
 */
package com.tortaza.easybangumi4.v2.ui.source

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import com.tortaza.easybangumi4.ui.source_manage.repository.RepositorySourceUiState
import com.tortaza.easybangumi4.v2.theme.V2Tokens

internal fun buildRepositorySourcesWarningsItem(
    stateDelegate: State<RepositorySourceUiState>
): @Composable LazyItemScope.() -> Unit = {
    Text(
        text = stateDelegate.value.warnings.joinToString(separator = "\n"),
        modifier = Modifier.padding(V2Tokens.screenHorizontalPadding),
        color = V2Tokens.error,
        fontSize = 13.sp,
    )
}
