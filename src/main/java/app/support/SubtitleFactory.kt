/*
 * Serves as one object for many interfaces, choosing its behaviour by the integer
 * cueReplacementBehavior. With value 5, the subtitle methods a, b and k accept the same nine MIME
 * types. a sorts them into two groups, b reports them as supported, and k builds a parser for
 * each. With 16, B, r and w throw UnsupportedOperationException. The remaining overrides are
 * no-ops or return fixed values. Top-level helpers serialize a list of Bundle-convertible items to
 * Parcel bytes and build a single-segment Path.
 */
package app.support

import android.graphics.Path
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.SystemClock
import android.util.Log
import androidx.media3.common.MimeTypes
import androidx.media3.common.n1_2
import androidx.media3.common.r_2
import androidx.media3.exoplayer.video.VideoSink.VideoSinkException
import com.google.common.collect.ImmutableList
import java.util.Locale
import od.u0_2

class SubtitleFactory(
    @JvmField val cueReplacementBehavior: Int,
) : z3.s_2, v3.n_2, w4.i_2, x2.u, x3.b0_2, y0.c_2, z3.g_2, z3.r_2 {

    override fun a(format: r_2): Int {
        // With 5, DVB, PGS, MP4VTT, TX3G and VobSub give 2, while VTT, SSA, SubRip and TTML give
        // 1. Any other behaviour value gives 1 without looking at the format.
        return when (cueReplacementBehavior) {
            5 -> when (format.n) {
                MimeTypes.APPLICATION_DVBSUBS,
                MimeTypes.APPLICATION_PGS,
                MimeTypes.APPLICATION_MP4VTT,
                MimeTypes.APPLICATION_TX3G,
                MimeTypes.APPLICATION_VOBSUB -> 2
                MimeTypes.TEXT_VTT,
                MimeTypes.TEXT_SSA,
                MimeTypes.APPLICATION_SUBRIP,
                MimeTypes.APPLICATION_TTML -> 1
                else ->
                    throw IllegalArgumentException("Unsupported MIME type: ${format.n}")
            }
            else -> 1
        }
    }

    override fun b(format: r_2): Boolean {
        return when (cueReplacementBehavior) {
            // This mirrors the type list in a and k, so every type reported here has a parser in
            // k.
            5 -> when (format.n) {
                MimeTypes.TEXT_SSA -> true
                MimeTypes.TEXT_VTT -> true
                MimeTypes.APPLICATION_MP4VTT -> true
                MimeTypes.APPLICATION_SUBRIP -> true
                MimeTypes.APPLICATION_TX3G -> true
                MimeTypes.APPLICATION_PGS -> true
                MimeTypes.APPLICATION_VOBSUB -> true
                MimeTypes.APPLICATION_DVBSUBS -> true
                MimeTypes.APPLICATION_TTML -> true
                else -> false
            }
            else -> false
        }
    }

    override fun k(format: r_2): w4.k_2 {
        return when (cueReplacementBehavior) {
            // The format's q field is passed to the DVB, TX3G, SSA and VobSub parsers. PGS and
            // VobSub share a3.r_2 but with different arguments.
            5 -> when (format.n) {
                MimeTypes.APPLICATION_DVBSUBS -> y4.g_2(format.q)
                MimeTypes.APPLICATION_PGS -> a3.r_2(22)
                MimeTypes.APPLICATION_MP4VTT -> cb.b_2(9)
                MimeTypes.TEXT_VTT -> androidx.appcompat.app.z_2(24)
                MimeTypes.APPLICATION_TX3G -> d5.a_2(format.q)
                MimeTypes.TEXT_SSA -> a5.b_2(format.q)
                MimeTypes.APPLICATION_VOBSUB -> a3.r_2(format.q)
                MimeTypes.APPLICATION_SUBRIP -> b5.a_2()
                MimeTypes.APPLICATION_TTML -> c5.e_2()
                else -> throw IllegalArgumentException("Unsupported MIME type: ${format.n}")
            }
            else -> throw IllegalStateException("This SubtitleParser.Factory doesn't support any formats.")
        }
    }

    /**
     * The uri and headers are ignored, and the same two extractors come back on every call, built
     * with flag values 16 and 32.
     */
    override fun e(uri: Uri?, responseHeaders: Map<String?, MutableList<String?>?>?): Array<z3.p> {
        val extractorFactory = w4.i_2.n0
        return arrayOf<z3.p>(
            t4.l_2(extractorFactory, 16),
            t4.h(extractorFactory, 32, null, ImmutableList.of(), null)
        )
    }

    override fun f() {
        // The outer lock lets only one caller compute the time at a time. Once c is set, later
        // calls return at the inner check.
        synchronized(w3.b_2.a) {
            val lock = w3.b_2.b
            synchronized(lock) {
                if (w3.b_2.c) {
                    return
                }
            }
            // The value is computed outside the inner lock and then stored together with the flag.
            val time = w3.b_2.a()
            synchronized(lock) {
                SystemClock.elapsedRealtime()
                w3.b_2.d = time
                w3.b_2.c = true
            }
        }
    }

    private fun onSegment(z: z3.z_2) {}
    private fun reset() {}

    override fun B(id: Int, type: Int): z3.g0_2 {
        return when (cueReplacementBehavior) {
            16 -> throw UnsupportedOperationException()
            else -> z3.o_2()
        }
    }

    override fun D(time: Long): Long {
        // Returns this constant whatever time is passed.
        return -9223372036854775807L
    }

    override fun c() {}

    override fun d(time: Long): Long {
        return time
    }

    override fun g(exception: VideoSinkException) {}

    override fun h() {}

    override fun i(): y0.b_2 {
        // The result always holds a single entry, the current default locale.
        return y0.b_2(listOf(y0.a_2(Locale.getDefault())))
    }

    override fun j() {}

    override fun l() {}

    override fun m(languageTag: String): Locale {
        val locale = Locale.forLanguageTag(languageTag)
        // A malformed tag such as "en_US" resolves to "und". The error is logged, but the
        // undetermined locale is still returned.
        if (locale.toLanguageTag() == "und") {
            Log.e(
                "Locale",
                "The language tag " + languageTag +
                    " is not well-formed. Locale is resolved to Undetermined. Note that underscore '_' is not a valid subtags delimiter and must be replaced with '-'."
            )
        }
        return locale
    }

    override fun onVideoSizeChanged(videoSize: n1_2) {}

    override fun r() {
        when (cueReplacementBehavior) {
            16 -> throw UnsupportedOperationException()
            else -> return
        }
    }

    override fun u(time: Long): Float {
        return 1.0f
    }

    override fun w(z: z3.z_2) {
        when (cueReplacementBehavior) {
            16 -> throw UnsupportedOperationException()
            else -> return
        }
    }
}


fun serializeBundles(list: ImmutableList<*>, timeUs: Long): ByteArray {
    // Each element is converted through this function and cast to Bundle. An element it maps to
    // something else fails with ClassCastException.
    val toBundleFunction = u0_2(26)
    val cueBundleList = ArrayList<Bundle>(
        list.size
    )
    for (bundleable in list) {
        cueBundleList.add(
            toBundleFunction.apply(bundleable) as Bundle
        )
    }
    val bundle = Bundle()
    // A reader must use the keys "c" for the list and "d" for the time. An empty input still
    // writes an empty list.
    bundle.putParcelableArrayList(
        "c", cueBundleList
    )
    bundle.putLong("d", timeUs)
    val parcel = Parcel.obtain()
    parcel.writeBundle(bundle)
    // The bytes are copied out before recycle, so they stay valid after the Parcel returns to the
    // pool. Parcel bytes are not meant for long-term storage.
    val bytes = parcel.marshall()
    parcel.recycle()
    return bytes
}

fun createLinePath(x1: Float, y1: Float, x2: Float, y2: Float): Path {
    // Holds one open segment with no close, so it is suited to stroking.
    val path = Path()
    path.moveTo(x1, y1)
    path.lineTo(x2, y2)
    return path
}
