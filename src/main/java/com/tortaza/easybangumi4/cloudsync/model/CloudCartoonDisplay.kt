/*
 * Holds five display strings for a cartoon, each defaulting to empty, copied from a CartoonInfo by
 * the factory below.
 */
package com.tortaza.easybangumi4.cloudsync.model

import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo

data class CloudCartoonDisplay(
    val name: String = "",
    val coverUrl: String = "",
    val detailUrl: String = "",
    val intro: String = "",
    val sourceName: String = "",
) {
    companion object {
        /**
         * Copies CartoonInfo.url into detailUrl; the other fields keep their names.
         */
        fun from(info: CartoonInfo): CloudCartoonDisplay {
            return CloudCartoonDisplay(
                name = info.name,
                coverUrl = info.coverUrl,
                detailUrl = info.url,
                intro = info.intro,
                sourceName = info.sourceName,
            )
        }
    }
}
