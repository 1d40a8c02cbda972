package com.tortaza.easybangumi4.v2.ui.star

import com.tortaza.easybangumi4.ui.main.star.StarViewModel

/** 多选底栏：换 tag。 */
internal fun starDialogChangeTagRef(viewModel: StarViewModel) = viewModel::dialogChangeTag
