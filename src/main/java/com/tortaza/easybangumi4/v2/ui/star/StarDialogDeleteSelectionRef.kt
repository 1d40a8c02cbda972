package com.tortaza.easybangumi4.v2.ui.star

import com.tortaza.easybangumi4.ui.main.star.StarViewModel

/** 多选底栏：删除选中项。 */
internal fun starDialogDeleteSelectionRef(viewModel: StarViewModel) =
    viewModel::dialogDeleteSelection
