/*
 * Supplies the bearer token that OneDriveRemoteStore attaches to every request.
 */
package com.tortaza.easybangumi4.cloudsync.remote

interface OneDriveTokenProvider {
    suspend fun accessToken(): String
}
