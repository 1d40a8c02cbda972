package com.tortaza.easybangumi4.ui.search_migrate.search

/** How the search shows its results; the mode menu lists them in this order. */
enum class SearchMode {
    /** One source at a time, a tab each, paged. */
    NORMAL,

    /** Every source's results as its own row. */
    GATHER,

    /** All sources in one grid, with a rail to pick one. */
    OVERVIEW,
}
