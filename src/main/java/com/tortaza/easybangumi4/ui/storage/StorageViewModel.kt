/*
 * Holds the backup and restore screen state in one StateFlow and runs each backup or restore as a
 * coroutine in viewModelScope. A backup first goes through showBackupConfirm, and the picked place
 * then arrives at onBackupUri. A restore first stores the picked file through onRestoreUri for the
 * confirm, then runs through restore. Both go through run, which sets working, awaits the
 * controller call, clears working and then shows the message.
 */
package com.tortaza.easybangumi4.ui.storage

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.APP
import com.tortaza.easybangumi4.storage.BackupParts
import com.tortaza.easybangumi4.storage.StorageController
import com.tortaza.easybangumi4.ui.common.moeSnackBar
import com.tortaza.inject.api.injectLazy
import com.tortaza.inject.core.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Backup and restore: the parts chosen, the confirm before a backup (then the place is picked),
 * the confirm after a backup file is picked for restoring, and the run under way. The outcome is
 * shown in the snackbar.
 */
class StorageViewModel : ViewModel() {

    /**
     * Both parts start selected. onRestoreUri clears backupConfirm, so the restore confirm never
     * opens on top of the backup confirm.
     */
    data class State(
        val cartoonData: Boolean = true,
        val preferenceData: Boolean = true,
        /** The confirm before a backup is shown. */
        val backupConfirm: Boolean = false,
        /** The backup file picked for restoring, waiting for the confirm. */
        val restoreUri: Uri? = null,
        val working: Boolean = false,
    ) {
        /**
         * Built on each read from the two toggles. For example, cartoonData true and
         * preferenceData false gives BackupParts(true, false).
         */
        val parts: BackupParts get() = BackupParts(cartoonData, preferenceData)
    }

    private val storageController: StorageController by Inject.injectLazy()

    private val _state = MutableStateFlow(State())
    val state: StateFlow<State> = _state

    fun setCartoonData(checked: Boolean) = _state.update { it.copy(cartoonData = checked) }

    fun setPreferenceData(checked: Boolean) = _state.update { it.copy(preferenceData = checked) }

    fun showBackupConfirm() = _state.update { it.copy(backupConfirm = true) }

    fun dismissDialog() = _state.update { it.copy(backupConfirm = false, restoreUri = null) }

    /** The name offered for the backup document. */
    fun backupFileName(): String = storageController.backupFileName()

    /** The place picked for a backup (null: none was picked); the backup is written there. */
    fun onBackupUri(uri: Uri?): Unit? {
        // A cancelled picker gives null, so nothing runs and working stays false.
        if (uri == null) return Unit
        // The toggles are read when the place arrives, so a later toggle does not change this run.
        val parts = _state.value.parts
        run(R.string.backup_success, R.string.backup_error) {
            storageController.backup(uri, parts)
            // A backup reports no extra lines, so its message is the success string alone.
            emptyList()
        }
        return Unit
    }

    /** The backup file picked for restoring (null: none was picked); the confirm follows. */
    fun onRestoreUri(uri: Uri?): Unit? {
        // A null uri leaves the state unchanged.
        if (uri != null) _state.update { it.copy(backupConfirm = false, restoreUri = uri) }
        return Unit
    }

    /** Restores the chosen parts of the backup at [uri]. */
    fun restore(uri: Uri) {
        val parts = _state.value.parts
        // The parts are read before the dialog closes. restoreUri is cleared, but [uri] already
        // holds it.
        dismissDialog()
        run(R.string.restore_completely, R.string.restore_error) { storageController.restore(uri, parts) }
    }

    private fun run(success: Int, error: Int, block: suspend () -> List<String>) {
        // This is set before launching, so working shows at once.
        _state.update { it.copy(working = true) }
        viewModelScope.launch {
            val message = try {
                // The message is the success string followed by one line per returned entry. For
                // example, two failures give three lines joined by newlines.
                val failures = block()
                (listOf(APP.instance.getString(success)) + failures).joinToString("\n")
            } catch (e: CancellationException) {
                // This is rethrown so that cancelling the scope ends the run instead of reporting
                // it as an error.
                throw e
            } catch (e: Exception) {
                // Any other failure becomes the error string, then a colon, then the exception
                // message, or toString when the message is null.
                APP.instance.getString(error) + ": " + (e.message ?: e.toString())
            }
            _state.update { it.copy(working = false) }
            message.moeSnackBar()
        }
    }
}
