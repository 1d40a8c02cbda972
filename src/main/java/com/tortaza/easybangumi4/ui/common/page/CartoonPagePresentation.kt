package com.tortaza.easybangumi4.ui.common.page

/**
 * How a source's list page presents its covers, passed to the grid's items (LazyGridItemsLambda).
 * The program's list page (SourceListPage) has one presentation, the paged grid; nothing in the tree
 * reads a member of it.
 */
object CartoonPagePresentation
