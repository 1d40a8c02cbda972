/*
 * Identifies the cartoon picked for testing, by search result or home fallback.
 */
package com.tortaza.easybangumi4.sourcelab

data class LabSelection(
    val route: LabSelectionRoute,
    val cartoonId: String,
    val title: String,
    val resultIndex: Int = 0,
    val keyword: String? = null,
    val homePageLabel: String? = null,
)
