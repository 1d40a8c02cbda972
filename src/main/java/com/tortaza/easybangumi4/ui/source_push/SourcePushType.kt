/*
 * Defines a closed set of three option objects, each pairing a fixed identify string with
 * composable lambdas that look up localized label and description text when called.
 */
package com.tortaza.easybangumi4.ui.source_push

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * Label and desc are kept as lambdas because stringResource only works during composition, so call
 * them from a composable; each object's identify string is distinct.
 */
sealed class SourcePushType(
    val identify: String,
    val label: @Composable () -> String,
    val desc: @Composable () -> String,
) {
    // 仓库
    data object FromRepo : SourcePushType("from_file_repo", label = {
        stringResource(id = com.tortaza.easy_i18n.R.string.js_repo)
    }, desc = {
        stringResource(id = com.tortaza.easy_i18n.R.string.js_repo_desc)
    })

    // 文件链接
    data object FromFileUrl : SourcePushType("from_file_url", label = {
        stringResource(id = com.tortaza.easy_i18n.R.string.js_file_url)
    }, desc = {
        stringResource(id = com.tortaza.easy_i18n.R.string.js_file_url_desc)

    })

    // 直接从完整代码添加
    data object FromCode : SourcePushType("from_code", label = {
        stringResource(id = com.tortaza.easy_i18n.R.string.js_code)
    }, desc = {
        stringResource(id = com.tortaza.easy_i18n.R.string.js_code_desc)

    })

}
