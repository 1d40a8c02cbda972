/*
 * Holds the state of one lab run: its config, per-source results, and the source and step now in
 * progress. The pass, fail, suspect and skip counts are recounted from items on every read, so
 * they always match the list.
 */
package com.tortaza.easybangumi4.sourcelab

data class LabRun(
    val config: LabConfig,
    val items: List<LabSourceResult> = emptyList(),
    val total: Int = 0,
    val runningKey: String? = null,
    val runningStep: LabStep? = null,
    val finishedAt: Long? = null,
    val evidenceContext: LabEvidenceContext = LabEvidenceContext(),
) {
    val passed: Int get() = items.count { it.verdict == LabVerdict.PASS }
    val failed: Int get() = items.count { it.verdict == LabVerdict.FAIL }
    val suspect: Int get() = items.count { it.verdict == LabVerdict.SUSPECT }
    val skipped: Int get() = items.count { it.verdict == LabVerdict.SKIP }

    // Selected sources that did not pass and should be run again.
    fun retrySourceKeys(): Set<String> {
        val passedKeys = items.filter { it.verdict == LabVerdict.PASS }.map { it.key }
        // Any selected key without a PASS result stays, including sources not run yet; e.g.
        // selected {a, b, c} with only a passed gives {b, c}.
        return config.selected - passedKeys.toSet()
    }

    /**
     * Orders by ascending verdict severity, then by label within the same verdict.
     */
    fun sortedItems(): List<LabSourceResult> =
        items.sortedWith(
            compareBy(
                { it.verdict.severity },
                { it.label },
            ),
        )
}
