/*
 * Builds the repository management panel as a composable lambda: a URL field, an add button, and
 * the list of added repositories with a delete button on each row. The error text and the
 * repository list come from the read-only state passed in, while the typed URL lives in a
 * MutableState the caller owns and this code writes to. Adding goes through onAddRepository, which
 * clears the field only when the view model reports success. Deleting calls the view model with
 * the row's URL. The lambda reads both states each time it runs, so a change to either recomposes
 * the panel.
 */
package com.tortaza.easybangumi4.v2.ui.source

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortaza.easybangumi4.ui.source_manage.repository.RepositoryManageUiState
import com.tortaza.easybangumi4.ui.source_manage.repository.RepositoryManageViewModel
import com.tortaza.easybangumi4.v2.theme.V2Theme
import com.tortaza.easybangumi4.v2.theme.V2Tokens

/**
 * Label, placeholder and button content are slots the caller fills, so the wording and any
 * progress indicator come from outside; nothing is composed until the returned lambda runs inside
 * a composition.
 */
internal fun buildRepositoryManageContent(
    viewModel: RepositoryManageViewModel,
    stateDelegate: State<RepositoryManageUiState>,
    newUrlDelegate: MutableState<String>,
    label: @Composable () -> Unit,
    placeholder: @Composable () -> Unit,
    addButtonContent: @Composable RowScope.() -> Unit,
): @Composable () -> Unit = {
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
    ) {
        // A non-null addError both flags the field as an error and becomes its supporting text;
        // when it is null, the supporting slot is null and nothing shows under the field.
        val isError = stateDelegate.value.addError != null
        val addError = stateDelegate.value.addError
        val supportingText: (@Composable () -> Unit)? =
            if (addError == null) null else {
                { Text(text = addError) }
            }
        // Each keystroke is written back to the caller's state through onUrlChanged, and
        // singleLine keeps a pasted URL on one row.
        OutlinedTextField(
            value = newUrlDelegate.value,
            onValueChange = { onUrlChanged(newUrlDelegate, it) },
            modifier = Modifier.fillMaxWidth(),
            label = label,
            placeholder = placeholder,
            supportingText = supportingText,
            isError = isError,
            singleLine = true,
            colors = OutlinedTextFieldDefaults.colors(
                cursorColor = V2Theme.colors.accent,
                focusedBorderColor = V2Theme.colors.accent,
                focusedLabelColor = V2Theme.colors.accent,
            ),
        )
        // The button is enabled only for non-blank text, so three spaces keep it disabled;
        // onAddRepository repeats the check because it reads the state at click time.
        Button(
            onClick = { onAddRepository(newUrlDelegate, viewModel) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            enabled = newUrlDelegate.value.isNotBlank(),
            colors = ButtonDefaults.buttonColors(
                containerColor = V2Theme.colors.accent,
                contentColor = V2Theme.colors.onAccent,
            ),
            content = addButtonContent,
        )
        HorizontalDivider(
            modifier = Modifier.padding(vertical = 16.dp),
            color = V2Tokens.divider,
        )
        Text(
            text = "已添加仓库",
            color = V2Tokens.textSecondary,
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold,
        )
        Spacer(modifier = Modifier.height(6.dp))
        // An empty list shows a placeholder text instead of an empty LazyColumn.
        if (stateDelegate.value.repositories.isEmpty()) {
            Text(
                text = "暂无仓库",
                modifier = Modifier.padding(vertical = 24.dp),
                color = V2Tokens.textSecondary,
                fontSize = 14.sp,
            )
        } else {
            // The height cap is needed because this LazyColumn sits inside a vertically scrolling
            // Column, where it would otherwise be measured with unbounded height, which Compose
            // rejects; past 220 dp the list scrolls on its own.
            LazyColumn(
                modifier = Modifier.heightIn(max = 220.dp),
            ) {
                // Passes this LazyListScope on, so the rows can be declared in a separate
                // function.
                buildRepositoryList(stateDelegate, viewModel, this)
            }
        }
    }
}

/**
 * Submits the typed URL; the Boolean from addRepository decides whether the field is cleared, so
 * after a failed add the text stays for correcting.
 */
internal fun onAddRepository(newUrlDelegate: MutableState<String>, viewModel: RepositoryManageViewModel) {
    // Blank input, whether empty or only spaces, returns without calling the view model.
    if (newUrlDelegate.value.isBlank()) return
    if (viewModel.addRepository(newUrlDelegate.value)) {
        newUrlDelegate.value = ""
    }
}

/**
 * Stores the value as typed with no trimming, so leading or trailing spaces reach addRepository
 * unchanged.
 */
internal fun onUrlChanged(newUrlDelegate: MutableState<String>, value: String) {
    newUrlDelegate.value = value
}

/**
 * Declares one card per repository into the given scope, reading the list from the state at the
 * moment it is called.
 */
internal fun buildRepositoryList(
    stateDelegate: State<RepositoryManageUiState>,
    viewModel: RepositoryManageViewModel,
    lazyColumn: LazyListScope,
) {
    val repos = stateDelegate.value.repositories
    // Each row is keyed by its URL, so URLs must be unique in the list, because LazyColumn does
    // not allow duplicate keys; keying by URL also keeps each row's identity when another row is
    // removed.
    lazyColumn.items(
        items = repos,
        key = { repository -> repository.url },
    ) { item ->
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(
                containerColor = V2Theme.colors.surface2,
            ),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 0.dp,
            ),
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the URL all the width the delete button leaves, and a long URL
                // is cut to one line with an ellipsis.
                Text(
                    text = item.url,
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .weight(1f),
                    color = V2Tokens.textPrimary,
                    fontSize = 13.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // Deleting goes straight to the view model by URL, with no confirmation step.
                IconButton(
                    onClick = { viewModel.removeRepository(item.url) },
                ) {
                    Icon(
                        imageVector = Icons.Default.Delete,
                        contentDescription = "删除",
                        tint = V2Tokens.textSecondary,
                    )
                }
            }
        }
    }
}
