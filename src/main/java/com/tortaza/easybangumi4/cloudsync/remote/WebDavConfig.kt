/*
 * Holds a WebDAV directory URL with the username and password for it.
 */
package com.tortaza.easybangumi4.cloudsync.remote

data class WebDavConfig(
    val directoryUrl: String,
    val username: String,
    val password: String,
)
