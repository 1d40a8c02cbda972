package com.tortaza.easybangumi4.cloudsync.model

enum class CloudSyncProvider {
    NONE,
    WEBDAV,
    ONEDRIVE,
}
