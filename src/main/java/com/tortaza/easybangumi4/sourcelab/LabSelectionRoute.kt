/*
 * Tells whether a selection came from search results or home fallback.
 */
package com.tortaza.easybangumi4.sourcelab

enum class LabSelectionRoute {
    SEARCH_RESULT,
    HOME_FALLBACK,
}
