/*
 * Lets the person choose where the local library lives: a folder picked in the system's
 * document-tree picker, or the app's private folder. The choice is kept in the "local" preferences
 * under KEY_FOLDER and mirrored in the folder state that the screen shows. Picking goes through
 * the activity: pickFolder registers a callback and starts the picker, and the result comes back
 * to onUriResult. Choosing the private folder first opens a confirm dialog driven by
 * confirmPrivate. Only a confirmed answer clears the stored folder.
 */
package com.tortaza.easybangumi4.splash.step

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.APP
import com.tortaza.easybangumi4.splash.SplashActivity

/** Chooses the folder of the local library: one picked in the system picker, or the app's private one. */
class LocalStep(private val activity: SplashActivity) : BaseStep() {

    /**
     * Starts from the stored choice, so a folder picked earlier is shown on return; null means the
     * private folder.
     */
    private val folder = mutableStateOf(localFolder())
    /**
     * True while the confirm dialog for the private folder is open.
     */
    private val confirmPrivate = mutableStateOf(false)

    @Composable
    override fun ColumnScope.Content() {
        val primary = remember { LocalStepLambda(this@LocalStep, 0) }
        val secondary = remember { LocalStepLambda(this@LocalStep, 1) }
        val onConfirm = remember { LocalStepUriLambda(this@LocalStep, 0) }
        Text(stringResource(R.string.choose_folder_to_bangumi), style = MaterialTheme.typography.titleLarge)
        Text(stringResource(R.string.choose_folder_to_bangumi_msg))
        // A null folder shows the private folder's label instead of a Uri.
        Text(stringResource(R.string.current_choose_folder) + ": " + (folder.value ?: stringResource(R.string.private_folder)))
        Button(onClick = { primary() }) { Text(stringResource(R.string.choose_folder)) }
        TextButton(onClick = { secondary() }) { Text(stringResource(R.string.private_folder)) }
        if (confirmPrivate.value) {
            // Dismissing the dialog with back or an outside tap counts as a refusal and keeps the
            // current folder.
            AlertDialog(
                onDismissRequest = { onConfirm(false) },
                text = { Text(stringResource(R.string.folder_use_private_msg)) },
                confirmButton = { TextButton(onClick = { onConfirm(true) }) { Text(stringResource(R.string.confirm)) } },
                dismissButton = { TextButton(onClick = { onConfirm(false) }) { Text(stringResource(R.string.cancel)) } },
            )
        }
    }

    private fun saveFolder(uri: String?) {
        saveLocalFolder(uri)
        // Updating the state recomposes the line that shows the current folder.
        folder.value = uri
    }

    companion object {
        private const val PREFERENCES = "local"
        private const val KEY_FOLDER = "folder_uri"

        /** The chosen folder's Uri, or null for the app's private folder. */
        fun localFolder(): String? = APP.instance.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(KEY_FOLDER, null)

        /** Keeps [uri] as the chosen folder; null keeps the app's private folder. */
        fun saveLocalFolder(uri: String?) {
            // putString with null removes the key, so a later localFolder call returns null.
            APP.instance.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(KEY_FOLDER, uri).apply()
        }

        /** Opens the system folder picker. */
        @JvmStatic
        fun pickFolder(step: LocalStep): Unit? {
            // The callback is set before the picker starts, because the answer arrives later in
            // SplashActivity.onActivityResult.
            step.activity.onFolderPicked = LocalStepUriLambda(step, 1)
            @Suppress("DEPRECATION")
            step.activity.startActivityForResult(Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), SplashActivity.REQUEST_FOLDER)
            return Unit
        }

        /** Asks to confirm the private folder. */
        @JvmStatic
        fun askPrivateFolder(step: LocalStep): Unit? {
            step.confirmPrivate.value = true
            return Unit
        }

        /** The answer to the private-folder confirm. */
        @JvmStatic
        fun onBooleanResult(step: LocalStep, confirmed: Boolean): Unit? {
            step.confirmPrivate.value = false
            // Only a confirmed answer stores null, which is the private folder; in either case the
            // dialog closes.
            if (confirmed) step.saveFolder(null)
            return Unit
        }

        /** The folder picked in the system picker; null when none was. */
        @JvmStatic
        fun onUriResult(step: LocalStep, uri: Uri?): Unit? {
            if (uri == null) {
                // Getting no Uri, as after backing out of the picker, shows a toast and leaves the
                // choice as it was.
                Toast.makeText(APP.instance, R.string.choose_folder_failed, Toast.LENGTH_SHORT).show()
            } else {
                val flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                // Persisting the read and write grant keeps access to the folder after restarts.
                // If persisting throws, the Uri is still stored.
                runCatching { APP.instance.contentResolver.takePersistableUriPermission(uri, flags) }
                step.saveFolder(uri.toString())
            }
            return Unit
        }
    }
}
