/*
 * Ranks a probe step's outcome with a display label and a severity order.
 */
package com.tortaza.easybangumi4.sourcelab

/** 探针步骤的判定结果。 */
enum class LabVerdict(val label: String) {
    PASS("通过"),
    SUSPECT("待复核"),
    FAIL("失败"),
    SKIP("跳过"),
    ;

    /** 失败优先级：FAIL 最重要，其次是 SUSPECT，再是 SKIP，通过在最后。 */
    val severity: Int
        get() = when (this) {
            // A lower number means more severe, so sorting ascending puts FAIL first.
            FAIL -> 0
            SUSPECT -> 1
            SKIP -> 2
            PASS -> 3
        }
}
