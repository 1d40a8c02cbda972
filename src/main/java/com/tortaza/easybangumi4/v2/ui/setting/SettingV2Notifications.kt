@file:JvmMultifileClass
@file:JvmName("SettingV2Kt")

package com.tortaza.easybangumi4.v2.ui.setting

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.compose.runtime.State
import com.tortaza.easybangumi4.ActivityManager

// The hub's notification row: what it shows and its handlers' targets (DialogActionDispatcher,
// SettingToggleCallback).

internal fun notificationsEnabled(context: Context): Boolean =
    context.getSystemService(NotificationManager::class.java)?.areNotificationsEnabled() == true

/** The notification row's tap: asks to turn them on when they are off, as the switch does. */
fun openExternalSetting(context: Context, notificationsEnabled: State<Boolean>): Unit? =
    onCheckedChange(context, !notificationsEnabled.value)

/**
 * Notifications are the system's to allow: turning them on asks for the permission (from Android
 * 13), otherwise (and to turn them off) the app's notification settings open.
 */
fun onCheckedChange(context: Context, checked: Boolean): Unit? {
    val activity = ActivityManager.getTopActivity()
    if (checked && activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        activity.requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 0)
    } else {
        context.startActivity(
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
    return Unit
}
