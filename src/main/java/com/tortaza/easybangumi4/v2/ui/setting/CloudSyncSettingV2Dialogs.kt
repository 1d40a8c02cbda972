@file:JvmMultifileClass
@file:JvmName("CloudSyncSettingV2Kt")

package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.runtime.MutableState

// The WebDAV dialog's actions as the shared handlers call them (StateBoundAction 15,
// StringInputHandler 0 to 2, WebDavDialogAction 0): part of CloudSyncSettingV2Kt with
// CloudSyncSettingV2.kt.

fun dismissWebDavDialog(showWebDavDialog: MutableState<Boolean>): Unit? {
    showWebDavDialog.value = false
    return Unit
}

fun updateUrl(url: MutableState<String>, text: String): Unit? {
    url.value = text
    return Unit
}

fun updateUsername(username: MutableState<String>, text: String): Unit? {
    username.value = text
    return Unit
}

fun updatePassword(password: MutableState<String>, text: String): Unit? {
    password.value = text
    return Unit
}

/** Hands the three fields to [onSave]. */
fun submitWebDavConfig(
    onSave: Function3<String, String, String, *>,
    url: MutableState<String>,
    username: MutableState<String>,
    password: MutableState<String>,
): Unit? {
    onSave(url.value, username.value, password.value)
    return Unit
}
