package com.tortaza.easybangumi4.v2.ui.star

import com.tortaza.easybangumi4.ui.main.star.StarViewModel

/** 多选底栏：更新选中项。 */
internal fun starUpdateSelectionRef(viewModel: StarViewModel) = viewModel::onUpdateSelection
