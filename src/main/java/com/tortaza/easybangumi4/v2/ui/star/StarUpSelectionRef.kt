package com.tortaza.easybangumi4.v2.ui.star

import com.tortaza.easybangumi4.ui.main.star.StarViewModel

/** 多选底栏：置顶选中项。 */
internal fun starUpSelectionRef(viewModel: StarViewModel) = viewModel::onUpSelection
