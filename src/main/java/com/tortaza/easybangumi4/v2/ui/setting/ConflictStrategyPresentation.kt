/*
 * Pairs a cloud-sync conflict strategy with the title and subtitle text shown for it.
 */
package com.tortaza.easybangumi4.v2.ui.setting

import com.tortaza.easybangumi4.cloudsync.model.CloudSyncConflictStrategy

private data class ConflictStrategyPresentation(
    val strategy: CloudSyncConflictStrategy,
    val title: String,
    val subtitle: String,
)
