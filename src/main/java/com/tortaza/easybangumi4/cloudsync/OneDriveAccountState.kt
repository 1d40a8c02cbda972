/*
 * Immutable snapshot of OneDrive setup, sign-in progress, account name and status message.
 */
package com.tortaza.easybangumi4.cloudsync

data class OneDriveAccountState(
    val configured: Boolean = false,
    val initializing: Boolean = false,
    val signedIn: Boolean = false,
    val accountName: String = "",
    val message: String = ""
)
