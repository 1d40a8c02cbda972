/*
 * Shows the onboarding step for notifications. One button requests the permission and the other
 * opens the app's notification settings. The request goes to the activity on top, and the settings
 * page is started from the application context; neither path waits for or reads an answer.
 */
package com.tortaza.easybangumi4.splash.step

import android.Manifest
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.APP
import com.tortaza.easybangumi4.ActivityManager

/** Asks for the notification permission that download progress needs. */
class PermissionStep : BaseStep() {

    @Composable
    override fun ColumnScope.Content() {
        val request = remember { PermissionStepLambda(0) }
        val settings = remember { PermissionStepLambda(1) }
        Text(stringResource(R.string.notification_permission), style = MaterialTheme.typography.titleLarge)
        Text(stringResource(R.string.notification_permission_msg))
        Button(onClick = { request() }) { Text(stringResource(R.string.please_permission)) }
        TextButton(onClick = { settings() }) { Text(stringResource(R.string.setting)) }
    }
}

/** Asks for the permission in the activity on top. */
fun requestNotificationPermission(): Unit? {
    // POST_NOTIFICATIONS is a runtime permission only from Android 13 (API 33); below that level
    // nothing is asked.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // With no activity on top, nothing happens. The request code is 0.
        ActivityManager.getTopActivity()?.requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 0)
    }
    return Unit
}

/** Opens the system page of this app's notifications. */
fun openNotificationSettings(): Unit? {
    // EXTRA_APP_PACKAGE selects this app's page. The application context has no task of its own,
    // so starting an activity from it needs FLAG_ACTIVITY_NEW_TASK.
    APP.instance.startActivity(
        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, APP.instance.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
    // Always returns Unit.
    return Unit
}
