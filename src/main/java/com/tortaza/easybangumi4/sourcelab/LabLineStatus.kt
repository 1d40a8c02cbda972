/*
 * Outcomes a line attempt can end with: one pass value and six failure values.
 */
package com.tortaza.easybangumi4.sourcelab

enum class LabLineStatus {
    PASS, ERROR, TIMEOUT, VERIFICATION_REQUIRED, EMPTY_LINE, NO_FIRST_FRAME, NO_PROGRESS
}
