package com.tortaza.easybangumi4.v2.ui.star

import com.tortaza.easybangumi4.ui.main.star.StarViewModel

/** 拉取更新。 */
internal fun starUpdateRef(viewModel: StarViewModel) = viewModel::onUpdate
