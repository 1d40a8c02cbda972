/*
 * Builds the download settings page: the download folder, the limits on tasks downloading and
 * transcoding at once, and the transcode encode, read from CartoonDownloadPreference or LocalStep.
 * Each row opens a dialog by setting its own MutableState flag, and each dialog writes the
 * preference and clears that flag through handler objects whose targets are the plain functions at
 * the end. The folder is the exception. It is not a preference flow, so the page keeps it in local
 * state, and pickDownloadFolder updates both LocalStep and that state when the system picker
 * returns. JvmMultifileClass with JvmName puts these top-level functions into one JVM class,
 * DownloadSettingV2Kt.
 */
@file:JvmMultifileClass
@file:JvmName("DownloadSettingV2Kt")

package com.tortaza.easybangumi4.v2.ui.setting

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Folder
import androidx.compose.material.icons.filled.Transform
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.APP
import com.tortaza.easybangumi4.ActivityManager
import com.tortaza.easybangumi4.cartoon.story.download.CartoonDownloadPreference
import com.tortaza.easybangumi4.cartoon.story.download.CartoonDownloadPreference.DownloadEncode
import com.tortaza.easybangumi4.splash.SplashActivity
import com.tortaza.easybangumi4.splash.step.LocalStep
import com.tortaza.easybangumi4.v2.theme.V2Tokens
import com.tortaza.easybangumi4.v2.ui.component.V2ActionRow
import com.tortaza.easybangumi4.v2.ui.component.V2Section
import com.tortaza.easybangumi4.v2.ui.component.V2SectionDivider
import com.tortaza.inject.core.Inject

/**
 * The download page: the folder downloads go to (the local library's, chosen in the system
 * picker), how many tasks download and transcode at once (0 for no limit), and the encode of a
 * transcode.
 */
@Composable
fun DownloadSettingV2(modifier: Modifier = Modifier) {
    // The lazy is remembered so the preference is fetched once and shared with the dialog
    // handlers, which receive the Lazy itself.
    val downloadPreference = remember { lazy { Inject.get<CartoonDownloadPreference>() } }
    val preference = downloadPreference.value
    val downloadEncode = preference.downloadEncode.collectValue()
    val downloadCount by preference.downloadingMaxCount.collectValue()
    val transformCount by preference.transformingMaxCount.collectValue()
    // Read once when the page enters composition; a null value shows the private-folder text in
    // the row.
    val folder = remember { mutableStateOf(LocalStep.localFolder()) }
    val pathDialog = remember { mutableStateOf(false) }
    val downloadLimitDialog = remember { mutableStateOf(false) }
    val transformLimitDialog = remember { mutableStateOf(false) }
    val showEncodeDialog = remember { mutableStateOf(false) }

    Column(modifier = modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        V2Section(title = stringResource(R.string.download_path)) {
            val openPath = remember { StateBoundAction(pathDialog, 2) }
            V2ActionRow(
                Icons.Filled.Folder,
                stringResource(R.string.current_choose_folder),
                folder.value ?: stringResource(R.string.private_folder),
                { openPath() },
            )
        }
        V2Section(title = "同时进行") {
            val openDownloadLimit = remember { StateBoundAction(downloadLimitDialog, 3) }
            V2ActionRow(Icons.Filled.Download, stringResource(R.string.downloading_max_count), countLabel(downloadCount), { openDownloadLimit() })
            V2SectionDivider()
            val openTransformLimit = remember { StateBoundAction(transformLimitDialog, 3) }
            V2ActionRow(Icons.Filled.Transform, stringResource(R.string.transforming_max_count), countLabel(transformCount), { openTransformLimit() })
        }
        V2Section(title = "转码") {
            downloadEncodeRow(preference, downloadEncode, showEncodeDialog)
        }
        Spacer(Modifier.height(24.dp))
    }

    // The dialog closes before the picker starts, so it is gone when the picker returns.
    if (pathDialog.value) {
        @Suppress("UNCHECKED_CAST")
        AlertDialog(
            onDismissRequest = { pathDialog.value = false },
            text = DownloadSettingV2Singletons.lambda_1 as @Composable () -> Unit,
            confirmButton = {
                TextButton(
                    onClick = {
                        pathDialog.value = false
                        pickDownloadFolder(folder)
                    },
                    content = composableAs(DownloadSettingV2Singletons.lambda_2),
                )
            },
            dismissButton = {
                TextButton(
                    onClick = { pathDialog.value = false },
                    content = composableAs(DownloadSettingV2Singletons.lambda_3),
                )
            },
            containerColor = V2Tokens.surface,
        )
    }
    if (downloadLimitDialog.value) {
        // Remembered inside the if, so the text is seeded from the stored count each time the
        // dialog opens, and unconfirmed text is dropped on close.
        val text = remember { mutableStateOf(downloadCount.toString()) }
        val onConfirm = remember { SettingStateLambda(0, downloadLimitDialog, DownloadCountFieldV2.Download, downloadPreference) }
        V2LongValueDialog(text) { onConfirm(it) }
    }
    if (transformLimitDialog.value) {
        val text = remember { mutableStateOf(transformCount.toString()) }
        val onConfirm = remember { SettingStateLambda(0, transformLimitDialog, DownloadCountFieldV2.Transform, downloadPreference) }
        V2LongValueDialog(text) { onConfirm(it) }
    }
    // Both handlers last while the dialog is open; select receives the Lazy preference and the
    // flag, and its target stores the encode and clears the flag.
    if (showEncodeDialog.value) {
        val dismiss = remember { StateBoundAction(showEncodeDialog, 20) }
        val select = remember { SettingValueChangeHandler(downloadPreference, showEncodeDialog, 1) }
        V2EncodeDialog(downloadEncode.value, preference.downloadEncodeSelection, { dismiss() }, { select(it) })
    }
}

/**
 * Zero or a negative count reads as unlimited: 0 shows the unlimited text and 3 shows 3.
 */
@Composable
private fun countLabel(count: Long): String = if (count <= 0) stringResource(R.string.unlimited) else count.toString()

/** The encodes to choose from, [selected] checked. */
@Composable
internal fun V2EncodeDialog(
    selected: DownloadEncode,
    options: List<Pair<DownloadEncode, String>>,
    onDismiss: () -> Unit,
    onSelected: (DownloadEncode) -> Unit,
) {
    // The confirm button is empty: tapping an option is the choice itself, so only the dismiss
    // button shows.
    @Suppress("UNCHECKED_CAST")
    AlertDialog(
        onDismissRequest = onDismiss,
        title = DownloadSettingV2Singletons.lambda_5 as @Composable () -> Unit,
        text = { encodeOptions(options, onSelected, selected) },
        confirmButton = {},
        dismissButton = {
            TextButton(onClick = onDismiss, content = composableAs(DownloadSettingV2Singletons.lambda_4))
        },
        containerColor = V2Tokens.surface,
    )
}

/** Opens the system folder picker; the folder picked becomes the local library's. */
private fun pickDownloadFolder(folder: MutableState<String?>) {
    // Only a SplashActivity at the top carries the callback; with any other top activity the tap
    // does nothing.
    val activity = ActivityManager.getTopActivity() as? SplashActivity ?: return
    // The callback is set before the picker starts; a null uri only shows a toast.
    activity.onFolderPicked = { uri: Uri? ->
        if (uri == null) {
            Toast.makeText(APP.instance, R.string.choose_folder_failed, Toast.LENGTH_SHORT).show()
        } else {
            // A persistable grant keeps read and write access to the tree after a restart; if
            // taking it fails, the failure is swallowed and the folder is still saved.
            val flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            runCatching { APP.instance.contentResolver.takePersistableUriPermission(uri, flags) }
            // Saved first, then the local state is updated so the row shows the new uri without a
            // reread.
            LocalStep.saveLocalFolder(uri.toString())
            folder.value = uri.toString()
        }
    }
    // SplashActivity.REQUEST_FOLDER is the request code that marks this request among the
    // activity's results.
    @Suppress("DEPRECATION")
    activity.startActivityForResult(Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), SplashActivity.REQUEST_FOLDER)
}

// Targets of the page's handlers (SettingStateLambda, SettingValueChangeHandler, StateBoundAction).

/** Keeps [count] for [field] and closes its dialog. */
internal fun onCountChange(field: DownloadCountFieldV2, preference: Lazy<*>, dialog: MutableState<Boolean>, count: Long): Unit? {
    // The count is stored as entered, with no range check; countLabel shows zero or below as
    // unlimited.
    val downloadPreference = preference.value as CartoonDownloadPreference
    when (field) {
        DownloadCountFieldV2.Download -> downloadPreference.downloadingMaxCount.set(count)
        DownloadCountFieldV2.Transform -> downloadPreference.transformingMaxCount.set(count)
    }
    dialog.value = false
    return Unit
}

/**
 * Stores the encode and closes the dialog in one call, so a selection needs no separate confirm.
 */
fun selectDownloadEncode(preference: Lazy<*>, dialog: MutableState<Boolean>, encode: DownloadEncode): Unit? {
    (preference.value as CartoonDownloadPreference).downloadEncode.set(encode)
    dialog.value = false
    return Unit
}

/**
 * These open and dismiss targets only set a flag; each dialog's if block above shows or hides as
 * its flag changes.
 */
fun openPathDialog(dialog: MutableState<Boolean>): Unit? {
    dialog.value = true
    return Unit
}

fun openLimitDialog(dialog: MutableState<Boolean>): Unit? {
    dialog.value = true
    return Unit
}

fun openEncodeDialog(dialog: MutableState<Boolean>): Unit? {
    dialog.value = true
    return Unit
}

fun dismissEncodeDialog(dialog: MutableState<Boolean>): Unit? {
    dialog.value = false
    return Unit
}

fun dismissLimitDialog(dialog: MutableState<Boolean>): Unit? {
    dialog.value = false
    return Unit
}
