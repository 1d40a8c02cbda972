/*
 * Holds eleven ready-made composable lambdas, each stored once in a val by passing a body, a fixed
 * integer key and false to androidx.compose.runtime.internal.a_2. Two-argument bodies take
 * (composer, flags), and three-argument bodies also take a lazy.b_2 item first. Every body casts
 * composer to m_2 and, when its flag check lets it run, makes exactly one call: y0_2.b with an
 * image and a string in seven of them, LoadingPage_cf5BqRc or EmptyPage_cf5BqRc in two, and a4_2.b
 * with a string and a text style in two.
 */
package com.tortaza.easybangumi4.ui.main.history

import androidx.compose.foundation.layout.i1_2
import androidx.compose.material3.a4_2
import androidx.compose.material3.i4_2
import androidx.compose.material3.k4_2
import androidx.compose.material3.y0_2
import androidx.compose.runtime.i_2
import androidx.compose.runtime.m_2
import androidx.compose.ui.n_2
import app.util.composerString
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.ui.common.EmptyPage_cf5BqRc
import com.tortaza.easybangumi4.ui.common.LoadingPage_cf5BqRc
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search

// Each lambda skips to the group end when its inputs are unchanged and the composer is skipping.
object `ComposableSingletons$HistoryKt` {

    /**
     * Flag check: i and 3 keeps the low two bits, so i = 2 or 6 gives 2 and only then does C()
     * pick the else branch, while i = 1 or 3 always runs the body.
     */
    internal val lambda_1: (Any?, Any?) -> Any? = androidx.compose.runtime.internal.a_2(
        { composer: i_2, i: Int ->
            if ((i and 3) != 2 || !(composer as m_2).C()) {
                // Passes be.b_2.d() with the delete string; the trailing 0, null, composer, 0, 12
                // are the same in every y0_2.b call in this object, which differ only in image and
                // string.
                y0_2.b(
                    be.b_2.d(),
                    composerString(composer, R.string.delete),
                    0,
                    null,
                    composer,
                    0,
                    12
                )
            } else {
                (composer as m_2).P()
            }
        },
        -482951274,
        false
    )

    /**
     * Three-argument check: i and 0x11 is compared with 16, so i = 16 or 48 gives 16 and can reach
     * the else branch when C() returns true, while i = 17 or 0 always runs the body.
     */
    internal val lambda_2: (Any?, Any?, Any?) -> Any? = androidx.compose.runtime.internal.a_2(
        { item: androidx.compose.foundation.lazy.b_2, composer: i_2, i: Int ->
            if ((i and 0x11) != 16 || !(composer as m_2).C()) {
                // The modifier is n_2.b passed through i1_2.e with 1f and then i1_2.f with 300f;
                // lambda_3 builds the same chain, so both pages receive identical modifiers.
                LoadingPage_cf5BqRc(
                    i1_2.f(i1_2.e(n_2.b, 1f), 300f),
                    null,
                    0,
                    null,
                    composer,
                    6,
                    14
                )
            } else {
                (composer as m_2).P()
            }
        },
        1509128359,
        false
    )

    /**
     * Same check and arguments as lambda_2, but calls EmptyPage_cf5BqRc instead of
     * LoadingPage_cf5BqRc.
     */
    internal val lambda_3: (Any?, Any?, Any?) -> Any? = androidx.compose.runtime.internal.a_2(
        { item: androidx.compose.foundation.lazy.b_2, composer: i_2, i: Int ->
            if ((i and 0x11) != 16 || !(composer as m_2).C()) {
                EmptyPage_cf5BqRc(
                    i1_2.f(i1_2.e(n_2.b, 1f), 300f),
                    null,
                    0,
                    null,
                    composer,
                    6,
                    14
                )
            } else {
                (composer as m_2).P()
            }
        },
        -766717488,
        false
    )

    internal val lambda_4: (Any?, Any?, Any?) -> Any? = androidx.compose.runtime.internal.a_2(
        { item: androidx.compose.foundation.lazy.b_2, composer: i_2, i: Int ->
            if ((i and 0x11) != 16 || !(composer as m_2).C()) {
                // Passes the now_in_private string to a4_2.b with a modifier from a_2.t(n_2.b,
                // 16f, 4f) and j_2(1); the style is field l of the value read by k(k4_2.a), and
                // the as i4_2 cast throws ClassCastException if that value has another type.
                a4_2.b(
                    composerString(composer, R.string.now_in_private),
                    androidx.compose.foundation.layout.a_2.t(n_2.b, 16f, 4f),
                    0,
                    0,
                    androidx.compose.ui.text.font.j_2(1),
                    null,
                    null,
                    0,
                    null,
                    null,
                    0,
                    0,
                    false,
                    0,
                    0,
                    null,
                    ((composer as m_2).k(k4_2.a) as i4_2).l,
                    composer,
                    48,
                    0,
                    65516
                )
            } else {
                (composer as m_2).P()
            }
        },
        608600651,
        false
    )

    /**
     * Body matches lambda_1 but is a separate instance under its own key, so changing the delete
     * image or string means editing both.
     */
    internal val lambda_5: (Any?, Any?) -> Any? = androidx.compose.runtime.internal.a_2(
        { composer: i_2, i: Int ->
            if ((i and 3) != 2 || !(composer as m_2).C()) {
                y0_2.b(
                    be.b_2.d(),
                    composerString(composer, R.string.delete),
                    0,
                    null,
                    composer,
                    0,
                    12
                )
            } else {
                (composer as m_2).P()
            }
        },
        121443680,
        false
    )

    internal val lambda_6: (Any?, Any?) -> Any? = androidx.compose.runtime.internal.a_2(
        { composer: i_2, i: Int ->
            if ((i and 3) != 2 || !(composer as m_2).C()) {
                // Unlike lambda_4, passes null for the modifier and j_2 slots, takes field g of
                // the same i4_2 value as the style, and passes 0 and 65534 where lambda_4 passes
                // 48 and 65516.
                a4_2.b(
                    composerString(composer, R.string.please_input_keyword_to_search),
                    null,
                    0,
                    0,
                    null,
                    null,
                    null,
                    0,
                    null,
                    null,
                    0,
                    0,
                    false,
                    0,
                    0,
                    null,
                    ((composer as m_2).k(k4_2.a) as i4_2).g,
                    composer,
                    0,
                    0,
                    65534
                )
            } else {
                (composer as m_2).P()
            }
        },
        843083797,
        false
    )

    /**
     * lambda_7 and lambda_8 have identical bodies passing zd.d_2.g() with the back string; only
     * their keys differ, so each val is a distinct object and an edit to one does not reach the
     * other.
     */
    internal val lambda_7: (Any?, Any?) -> Any? = androidx.compose.runtime.internal.a_2(
        { composer: i_2, i: Int ->
            if ((i and 3) != 2 || !(composer as m_2).C()) {
                y0_2.b(
                    zd.d_2.g(),
                    composerString(composer, R.string.back),
                    0,
                    null,
                    composer,
                    0,
                    12
                )
            } else {
                (composer as m_2).P()
            }
        },
        -342314631,
        false
    )

    internal val lambda_8: (Any?, Any?) -> Any? = androidx.compose.runtime.internal.a_2(
        { composer: i_2, i: Int ->
            if ((i and 3) != 2 || !(composer as m_2).C()) {
                y0_2.b(
                    zd.d_2.g(),
                    composerString(composer, R.string.back),
                    0,
                    null,
                    composer,
                    0,
                    12
                )
            } else {
                (composer as m_2).P()
            }
        },
        -1042421771,
        false
    )

    internal val lambda_9: (Any?, Any?) -> Any? = androidx.compose.runtime.internal.a_2(
        { composer: i_2, i: Int ->
            if ((i and 3) != 2 || !(composer as m_2).C()) {
                // The only body here that names its image directly, Icons.Filled.Search from the
                // material icons library, paired with the search string.
                y0_2.b(
                    Icons.Filled.Search,
                    composerString(composer, R.string.search),
                    0,
                    null,
                    composer,
                    0,
                    12
                )
            } else {
                (composer as m_2).P()
            }
        },
        526773554,
        false
    )

    /**
     * lambda_10 and lambda_11 both use the clear string but with different images, ae.j_2.b() here
     * and be.d_2.k() in lambda_11, so swapping one val for the other changes what is passed to
     * y0_2.b.
     */
    internal val lambda_10: (Any?, Any?) -> Any? = androidx.compose.runtime.internal.a_2(
        { composer: i_2, i: Int ->
            if ((i and 3) != 2 || !(composer as m_2).C()) {
                y0_2.b(
                    ae.j_2.b(),
                    composerString(composer, R.string.clear),
                    0,
                    null,
                    composer,
                    0,
                    12
                )
            } else {
                (composer as m_2).P()
            }
        },
        2127482665,
        false
    )

    internal val lambda_11: (Any?, Any?) -> Any? = androidx.compose.runtime.internal.a_2(
        { composer: i_2, i: Int ->
            if ((i and 3) != 2 || !(composer as m_2).C()) {
                y0_2.b(
                    be.d_2.k(),
                    composerString(composer, R.string.clear),
                    0,
                    null,
                    composer,
                    0,
                    12
                )
            } else {
                (composer as m_2).P()
            }
        },
        -945638995,
        false
    )
}
