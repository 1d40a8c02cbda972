package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.LocalNavController
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonDownloadReqModel
import com.tortaza.easybangumi4.ui.common.MoeSnackBarData
import com.tortaza.easybangumi4.ui.common.moeSnackBar
import com.tortaza.easybangumi4.v2.navigation.V2Routes

/**
 * Where the episodes chosen on the playback page download to: a local cartoon of the library or a new
 * one (name and first number; a taken name or number is warned), or the flat folder; then confirm.
 */
@Composable
fun CartoonDownloadDialog(model: CartoonDownloadReqModel, onDismiss: () -> Unit) {
    val state by model.state.collectAsState()
    val nav = LocalNavController.current
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("下载 ${state.count} 集") },
        text = {
            Column(Modifier.heightIn(max = 420.dp).verticalScroll(rememberScrollState())) {
                Choice(stringResource(R.string.download_to_local_cartoon), !state.toFlat) { model.setFlat(false) }
                Choice(stringResource(R.string.download_to_flat_dir), state.toFlat) { model.setFlat(true) }
                if (!state.toFlat) {
                    Text(stringResource(R.string.download_to), style = MaterialTheme.typography.labelLarge)
                    state.localItems.forEach { item -> Choice(item.title, state.localItemId == item.itemId) { model.chooseLocal(item.itemId) } }
                    Choice(stringResource(R.string.new_local_cartoon), state.localItemId == null) { model.chooseLocal(null) }
                    if (state.localItemId == null) {
                        OutlinedTextField(
                            state.newName, model::changeName, Modifier.fillMaxWidth().testTag("download_new_name"),
                            label = ComposableSingletonsCartoonDownloadComponentKt21.lambda1, singleLine = true,
                        )
                    }
                    OutlinedTextField(
                        state.startNumber, model::changeStartNumber, Modifier.fillMaxWidth().testTag("download_start_number"),
                        label = ComposableSingletonsCartoonDownloadComponentKt20.lambda1, singleLine = true,
                    )
                }
                Row(Modifier.fillMaxWidth().clickable { model.setQuick(!state.quick) }, verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(state.quick, model::setQuick)
                    Text("快速下载（不转码）")
                }
                when (val dialog = state.dialog) {
                    is CartoonDownloadReqModel.Dialog.NameRepeat -> {
                        Text("${stringResource(R.string.local_cartoon_name_repeat_reenter)}：${dialog.name}", color = MaterialTheme.colorScheme.error)
                    }
                    is CartoonDownloadReqModel.Dialog.NumberRepeat -> Text(
                        "${stringResource(R.string.local_media_number_repeat)}：${dialog.numbers.joinToString()}",
                        color = MaterialTheme.colorScheme.error,
                    )
                    null -> Unit
                }
            }
        },
        confirmButton = {
            TextButton(
                onClick = {
                    if (model.confirm()) {
                        onDismiss()
                        moeSnackBar(MoeSnackBarData("已添加 ${state.count} 个下载任务", "查看", { nav.navigate(V2Routes.story(2)) }))
                    }
                },
                enabled = state.enabled,
                content = ComposableSingletonsCartoonDownloadComponentKt17.lambda1,
            )
        },
        dismissButton = { TextButton(onClick = onDismiss, content = ComposableSingletonsCartoonDownloadComponentKt18.lambda1) },
    )
}

@Composable
private fun Choice(label: String, selected: Boolean, onClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
        RadioButton(selected, onClick)
        Text(label)
    }
}
