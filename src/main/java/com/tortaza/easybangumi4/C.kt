package com.tortaza.easybangumi4

import com.tortaza.easy_i18n.R

/** Fixed values of the app. */
object C {

    /** An entry of the About screen. */
    sealed class About(val title: Int) {
        /** An entry that opens [url] in the browser. */
        class Url(title: Int, val url: String) : About(title)
    }

    /** The links the About screen lists. */
    val aboutList: List<About> = listOf(
        About.Url(R.string.open_source_url, "https://github.com/"),
    )
}
