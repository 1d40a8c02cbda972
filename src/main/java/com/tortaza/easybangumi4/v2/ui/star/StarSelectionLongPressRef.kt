package com.tortaza.easybangumi4.v2.ui.star

import com.tortaza.easybangumi4.ui.main.star.StarViewModel

/** 长按条目。 */
internal fun starSelectionLongPressRef(viewModel: StarViewModel) =
    viewModel::onSelectionLongPress
