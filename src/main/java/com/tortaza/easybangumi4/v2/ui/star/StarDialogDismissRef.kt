package com.tortaza.easybangumi4.v2.ui.star

import com.tortaza.easybangumi4.ui.main.star.StarViewModel

/** 关闭 dialog。 */
internal fun starDialogDismissRef(viewModel: StarViewModel) = viewModel::dialogDismiss
