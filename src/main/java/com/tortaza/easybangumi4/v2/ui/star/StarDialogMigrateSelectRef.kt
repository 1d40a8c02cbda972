package com.tortaza.easybangumi4.v2.ui.star

import com.tortaza.easybangumi4.ui.main.star.StarViewModel

/** 多选底栏：迁移选中项。 */
internal fun starDialogMigrateSelectRef(viewModel: StarViewModel) = viewModel::dialogMigrateSelect
