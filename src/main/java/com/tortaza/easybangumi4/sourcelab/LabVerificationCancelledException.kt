package com.tortaza.easybangumi4.sourcelab

import java.util.concurrent.CancellationException

/** 人工验证被取消时抛出，携带已得到的部分结果。 */
class LabVerificationCancelledException(
    val partialResult: LabSourceResult,
) : CancellationException("源体检人工验证已取消")
