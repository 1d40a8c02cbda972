// EmptyList and ListBuilder are internal stdlib types that are referenced directly
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.util2

import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewParent
import androidx.appcompat.widget.i3_2
import androidx.compose.animation.core.h1_2
import androidx.compose.ui.graphics.v
import androidx.compose.ui.graphics.vector.e_2
import androidx.compose.ui.graphics.vector.f0_2
import androidx.compose.ui.graphics.vector.f_2
import androidx.compose.ui.graphics.z0_2
import androidx.core.view.m0_2
import androidx.core.view.x0_2
import app.fingerprint.match.MatchEvent
import ads.ConfirmedAd
import client.ClientCallbacks
import icons.IconPaths
import shape.DefaultDocumentHandler
import shape.LegacyDocumentHandler
import shape.ShadowHost
import java.util.Collections
import java.util.regex.Pattern
import kotlin.collections.builders.ListBuilder

/**
 * Gathers static helpers on the companion object and a two-step client factory on the instance.
 * The document helpers check a Storage Access Framework URI's write grant and DocumentsContract
 * flags, test existence with a one-column query, map provider URIs to file paths and look up
 * installed document providers, reading columns through DocumentQueries and closing cursors
 * through it. The MatchEvent and ConfirmedAd conflict checks shift each time by withLevelOffset
 * and then apply endsApartButRelated. Two vector icons are built on first read and kept in
 * companion fields. createClient casts its callback arguments and delegates to buildClient, which
 * subclasses must override because the base version throws.
 */
abstract class DocumentUtils {
    companion object {
        const val NO_FLAGS = 0

        /**
         * Holds the delete-sweep icon once deleteSweepIcon has been read for the first time; it is
         * null until then.
         */
        @JvmField
        var cachedDeleteSweepIcon: f_2? = null

        /**
         * Holds the select-all icon once selectAllIcon has been read for the first time; it is
         * null until then.
         */
        @JvmField
        var cachedSelectAllIcon: f_2? = null

		/**
		 * Puts the float's IEEE bit pattern in the high 32 bits and 1 or 0 for the flag in the low
		 * 32 bits, which is the layout compareFloatPairs reads back. The shift discards the sign
		 * extension of negative bit patterns. Example: 1.0f has bits 0x3F800000, so (1.0f, true)
		 * gives 0x3F80000000000001 and (1.0f, false) gives 0x3F80000000000000.
		 */
		@JvmStatic
        fun packFloatAndFlag(f: Float, flag: Boolean): Long =
            ((if (flag) 1L else 0L) and 0xffffffffL) or (java.lang.Float.floatToIntBits(f).toLong() shl 32)

		@JvmStatic
		fun canWriteDocument(context: Context, uri: Uri): Boolean {
			// If our calling package does not have permission to write to the URI,
			// we should treat it as not writable
			if (context.checkCallingOrSelfUriPermission(uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != PackageManager.PERMISSION_GRANTED) return false
			// Otherwise, get the DocumentContract flags and then determine writability
			val mimeType = DocumentQueries.queryString(context, uri, DocumentsContract.Document.COLUMN_MIME_TYPE)
			// A missing flags value defaults to 0, so every flag test below fails and the result
			// is false.
			val flags = DocumentQueries.queryLong(context, uri, DocumentsContract.Document.COLUMN_FLAGS, 0).toInt()
			// && binds tighter than ||, so there are three alternatives: a typed document that
			// supports delete, a directory that supports creating children, or a typed document
			// that supports write. Example: a directory whose flags hold only
			// FLAG_DIR_SUPPORTS_CREATE counts as writable, while a document with an empty MIME
			// type never does.
			return !TextUtils.isEmpty(mimeType) &&
				flags and DocumentsContract.Document.FLAG_SUPPORTS_DELETE != 0 ||
				DocumentsContract.Document.MIME_TYPE_DIR == mimeType && flags and DocumentsContract.Document.FLAG_DIR_SUPPORTS_CREATE != 0 ||
				!TextUtils.isEmpty(mimeType) && flags and DocumentsContract.Document.FLAG_SUPPORTS_WRITE != 0
		}

		/**
		 * True when the ends are more than 250 apart and either the times are within 250
		 * of each other or the two ranges overlap.
		 */
		@JvmStatic
		fun endsApartButRelated(firstStart: Long, firstEnd: Long, firstTime: Long, secondStart: Long, secondEnd: Long, secondTime: Long): Boolean {
			// The end gap is an absolute difference computed by branching, and ends 250 or less
			// apart return false at once. Example: ends 1000 and 1300 differ by 300 and times 5000
			// and 5200 differ by 200, so the result is true. With times 5000 and 5600, the result
			// is true only if the ranges overlap.
			if ((if (firstEnd >= secondEnd) firstEnd - secondEnd else secondEnd - firstEnd) > 250L) {
				// The overlap test uses strict comparisons, so ranges that only touch, such as
				// 0..100 and 100..400, do not count as overlapping.
				return (if (firstTime >= secondTime) firstTime - secondTime else secondTime - firstTime) <= 250L ||
					(firstStart < secondEnd && secondStart < firstEnd)
			}
			return false
		}

		@JvmStatic
		fun eventsConflict(first: MatchEvent?, second: MatchEvent?): Boolean {
			// A null on either side gives false. Times are shifted by withLevelOffset first, so
			// two events with equal raw times at levels 7 and 9 end up 512 apart, beyond the 250
			// window, and can then conflict only through overlap.
			if (first != null && second != null) {
				if (endsApartButRelated(
						first.start, first.end, withLevelOffset(first.level, first.time),
						second.start, second.end, withLevelOffset(second.level, second.time)
					)
				) {
					return true
				}
			}
			return false
		}

		@JvmStatic
		fun adsConflict(first: ConfirmedAd?, second: ConfirmedAd?): Boolean {
			// Only first is tested for null. A null first gives false, but a non-null first with a
			// null second throws NullPointerException at the !! below.
			if (first != null) {
				val other = second!!
				if (endsApartButRelated(
						first.start, first.end, withLevelOffset(first.level, first.time),
						other.start, other.end, withLevelOffset(other.level, other.time)
					)
				) {
					return true
				}
			}
			return false
		}

		/**
		 * Strategy 1 selects LegacyDocumentHandler, and 0 or any other value, including negatives,
		 * falls back to DefaultDocumentHandler.
		 */
		@JvmStatic
		fun createStrategy(strategy: Int): DocumentQueries =
			when (strategy) {
				0 -> DefaultDocumentHandler()
				1 -> LegacyDocumentHandler()
				else -> DefaultDocumentHandler()
			}

		/**
		 * Returns a fresh, empty stdlib ListBuilder; the file-level suppression is what allows
		 * this internal type to be named here.
		 */
		@JvmStatic
		fun newListBuilder(): ListBuilder<Any?> = ListBuilder()

		/**
		 * Returns true if the document exists on the given URI.
		 *
		 * @param uri the File uri.
		 */
		@JvmStatic
		fun documentExists(context: Context, uri: Uri?): Boolean {
			val resolver = context.contentResolver
			var exists = false
			var cursor: Cursor? = null
			try {
				// Asks only for the document id column. A non-null cursor with at least one row
				// means the document exists, while a null cursor or zero rows leaves the result
				// false.
				cursor = resolver.query(uri!!, arrayOf(DocumentsContract.Document.COLUMN_DOCUMENT_ID), null, null, null)
				if (cursor != null && cursor.count > 0) {
					exists = true
				}
			} catch (e: Exception) {
				// Any failure returns false, including the NullPointerException that uri!! throws
				// when uri is null. The finally block still closes whatever cursor was opened.
				return false
			} finally {
				DocumentQueries.closeQuietly(cursor)
			}
			return exists
		}

		@JvmStatic
		val deleteSweepIcon: f_2
			get() {
				// The icon is built on the first read and stored in cachedDeleteSweepIcon, and
				// later reads return that same object without rebuilding the path.
				cachedDeleteSweepIcon?.let { return it }
				val builder = e_2("Filled.DeleteSweep", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
				val emptyPathData = f0_2.a
				val fill = z0_2(v.b)
				val path = h1_2(1)
				path.o(15.0f, 16.0f)
				path.l(4.0f)
				path.s(2.0f)
				path.l(-4.0f)
				path.g()
				IconPaths.startSubpath(path, 15.0f, 8.0f, 7.0f, 2.0f)
				path.l(-7.0f)
				path.g()
				path.o(15.0f, 12.0f)
				path.l(6.0f)
				path.s(2.0f)
				path.l(-6.0f)
				path.g()
				path.o(3.0f, 18.0f)
				path.i(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
				path.l(6.0f)
				path.i(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
				path.m(13.0f, 8.0f)
				IconPaths.closeSegment(path, 3.0f, 8.0f, 10.0f)
				path.o(14.0f, 5.0f)
				path.l(-3.0f)
				path.n(-1.0f, -1.0f)
				path.m(6.0f, 4.0f)
				path.m(5.0f, 5.0f)
				path.m(2.0f, 5.0f)
				path.s(2.0f)
				path.l(12.0f)
				path.g()
				e_2.a(builder, path.a, 0, fill)
				return builder.b().also { cachedDeleteSweepIcon = it }
			}

		@JvmStatic
		fun getPathFromUri(context: Context, uri: Uri?): String? {
			// Only three provider authorities are resolved. A null URI, any other authority or any
			// exception raised inside returns null.
			if (uri != null) {
				try {
					val authority = uri.authority
					// ExternalStorageProvider
					if ("com.android.externalstorage.documents" == authority) {
						// Document ids here have the form type:path. For example,
						// 'primary:Download/a.txt' yields type 'primary' and path
						// 'Download/a.txt', which resolves under the primary external storage
						// directory. An id without a colon makes split[1] throw, and the catch
						// turns that into null.
						val split = Pattern.compile(":").split(DocumentsContract.getDocumentId(uri))
						val type = split[0]
						val path = split[1]
						if ("primary".equals(type, ignoreCase = true)) {
							return "${Environment.getExternalStorageDirectory()}/$path"
						}
						var prefix: String? = null
						// For a non-primary volume, each external cache dir whose path contains
						// the type sets the prefix to everything up to and including the type. The
						// loop never stops early, so the last match wins. Example: type
						// '1234-ABCD' with cache dir '/storage/1234-ABCD/Android/data/x/cache'
						// gives prefix '/storage/1234-ABCD'. With no match, the code falls through
						// to null.
						for (externalCacheDir in context.externalCacheDirs) {
							val rawSavedPath = externalCacheDir.path
							val typeStartLocation = rawSavedPath.indexOf(type)
							if (typeStartLocation >= 0) {
								prefix = rawSavedPath.substring(0, typeStartLocation + type.length)
							}
						}
						if (prefix != null) {
							return "$prefix/$path"
						}
					}
					// DownloadsProvider
					else if ("com.android.providers.downloads.documents" == authority) {
						// The document id is parsed as a long, so a non-numeric id throws
						// NumberFormatException and yields null through the catch.
						val id = DocumentsContract.getDocumentId(uri)
						return DocumentQueries.queryString(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), id.toLong()), MediaStore.MediaColumns.DATA)
					}
					// MediaProvider
					else if ("com.android.providers.media.documents" == authority) {
						// Ids look like 'image:42': the type picks the MediaStore table, and 42 is
						// appended as the row id before the data column is read.
						val split = Pattern.compile(":").split(DocumentsContract.getDocumentId(uri))
						val type = split[0]
						val id = split[1]
						val contentUri = when (type) {
							"image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
							"video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
							"audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
							else -> {
								Log.d("d", "Unknown type in com.android.providers.media.documents: $type")
								return null
							}
						}
						return DocumentQueries.queryString(context, ContentUris.withAppendedId(contentUri, id.toLong()), MediaStore.MediaColumns.DATA)
					}
				} catch (e: Exception) {
					// unresolvable URIs yield null
				}
			}
			return null
		}

		@JvmStatic
		val selectAllIcon: f_2
			get() {
				// The icon is built on the first read and stored in cachedSelectAllIcon, and later
				// reads return that same object.
				cachedSelectAllIcon?.let { return it }
				val builder = e_2("Filled.SelectAll", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
				val emptyPathData = f0_2.a
				val fill = z0_2(v.b)
				val path = h1_2(1)
				path.o(3.0f, 5.0f)
				path.l(2.0f)
				path.m(5.0f, 3.0f)
				path.i(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
				path.g()
				path.o(3.0f, 13.0f)
				path.l(2.0f)
				path.s(-2.0f)
				IconPaths.closeSegment(path, 3.0f, 11.0f, 2.0f)
				IconPaths.startSubpath(path, 7.0f, 21.0f, 2.0f, -2.0f)
				IconPaths.closeSegment(path, 7.0f, 19.0f, 2.0f)
				path.o(3.0f, 9.0f)
				path.l(2.0f)
				path.m(5.0f, 7.0f)
				IconPaths.closeSegment(path, 3.0f, 7.0f, 2.0f)
				IconPaths.startSubpath(path, 13.0f, 3.0f, -2.0f, 2.0f)
				path.l(2.0f)
				path.m(13.0f, 3.0f)
				path.g()
				path.o(19.0f, 3.0f)
				path.s(2.0f)
				path.l(2.0f)
				path.i(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
				path.g()
				path.o(5.0f, 21.0f)
				path.s(-2.0f)
				path.m(3.0f, 19.0f)
				path.i(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
				path.g()
				path.o(3.0f, 17.0f)
				path.l(2.0f)
				path.s(-2.0f)
				IconPaths.closeSegment(path, 3.0f, 15.0f, 2.0f)
				path.o(9.0f, 3.0f)
				path.m(7.0f, 3.0f)
				path.s(2.0f)
				path.l(2.0f)
				path.m(9.0f, 3.0f)
				path.g()
				path.o(11.0f, 21.0f)
				path.l(2.0f)
				path.s(-2.0f)
				path.l(-2.0f)
				path.s(2.0f)
				path.g()
				IconPaths.startSubpath(path, 19.0f, 13.0f, 2.0f, -2.0f)
				path.l(-2.0f)
				path.s(2.0f)
				path.g()
				path.o(19.0f, 21.0f)
				path.i(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
				path.l(-2.0f)
				path.s(2.0f)
				path.g()
				path.o(19.0f, 9.0f)
				path.l(2.0f)
				path.m(21.0f, 7.0f)
				path.l(-2.0f)
				path.s(2.0f)
				path.g()
				path.o(19.0f, 17.0f)
				path.l(2.0f)
				path.s(-2.0f)
				path.l(-2.0f)
				path.s(2.0f)
				path.g()
				IconPaths.startSubpath(path, 15.0f, 21.0f, 2.0f, -2.0f)
				path.l(-2.0f)
				path.s(2.0f)
				path.g()
				path.o(15.0f, 5.0f)
				path.l(2.0f)
				path.m(17.0f, 3.0f)
				path.l(-2.0f)
				path.s(2.0f)
				path.g()
				path.o(7.0f, 17.0f)
				path.l(10.0f)
				path.m(17.0f, 7.0f)
				IconPaths.closeSegment(path, 7.0f, 7.0f, 10.0f)
				IconPaths.startSubpath(path, 9.0f, 9.0f, 6.0f, 6.0f)
				path.m(9.0f, 15.0f)
				path.m(9.0f, 9.0f)
				path.g()
				e_2.a(builder, path.a, 0, fill)
				return builder.b().also { cachedSelectAllIcon = it }
			}

		@JvmStatic
		fun hasProvider(context: Context, providerAuthority: String): Boolean {
			val providerIntent = Intent(DocumentsContract.PROVIDER_INTERFACE)
			// Lists the content providers that answer the DocumentsContract provider interface and
			// returns true on the first exact, case-sensitive authority match.
			for (info in context.packageManager.queryIntentContentProviders(providerIntent, 0)) {
				if (providerAuthority == info.providerInfo.authority) return true
			}
			return false
		}

		/**
		 * Returns an immutable one-element list, and a null argument gives a list that holds null.
		 */
		@JvmStatic
		fun singleton(o: Any?): List<*> = Collections.singletonList(o)

		/**
		 * Adds 256 per level below 9 to the time, saturating at Long.MAX_VALUE.
		 */
		@JvmStatic
		fun withLevelOffset(level: Int, time: Long): Long {
			// Levels 9 and above add nothing, and each level below 9 adds 256, so level 7 adds 512
			// and level -1 adds 2560. Because the offset is never negative, only overflow past
			// Long.MAX_VALUE needs checking. For example, time Long.MAX_VALUE - 100 with offset
			// 512 returns Long.MAX_VALUE.
			val offset = Math.max(0L, 9L - level) * 256L
			if (offset > 0L && time > Long.MAX_VALUE - offset) {
				return Long.MAX_VALUE
			}
			return time + offset
		}

		/**
		 * Sums the elevation of all parent views and passes it to the host when its overlay is enabled.
		 */
		@JvmStatic
		fun setParentElevation(view: View, host: ShadowHost) {
			// Nothing happens unless the host's overlay exists and is enabled.
			val overlay = host.state.overlay
			if (overlay != null && overlay.enabled) {
				var parent: ViewParent? = view.parent
				var elevation = 0.0f
				// The walk climbs while the parent is a View and stops at the first non-View
				// parent or at null, so a view with no parent sums to 0.
				while (parent is View) {
					val parentView: View = parent
					val viewAnimators = x0_2.a
					elevation += m0_2.i(parentView)
					parent = parent.getParent()
				}
				val state = host.state
				// State is written and invalidateElevation is called only when the total changed,
				// so repeated calls on an unchanged hierarchy cause no invalidation.
				if (state.parentElevation != elevation) {
					state.parentElevation = elevation
					host.invalidateElevation()
				}
			}
		}
	}

    /**
     * The casts succeed for null or ClientCallbacks arguments and throw ClassCastException for any
     * other callback object. The result is whatever buildClient returns.
     */
    open fun createClient(
        context: Context?,
        looper: Looper?,
        settings: i3_2?,
        options: Any?,
        connectionCallbacks: com.google.android.gms.common.api.f_2?,
        failureListener: com.google.android.gms.common.api.g_2?
    ): com.google.android.gms.common.api.c_2 =
        buildClient(context, looper, settings, options, connectionCallbacks as ClientCallbacks?, failureListener as ClientCallbacks?)

    open fun buildClient(
        context: Context?,
        looper: Looper?,
        settings: i3_2?,
        options: Any?,
        connectionCallbacks: ClientCallbacks?,
        failureListener: ClientCallbacks?
    ): com.google.android.gms.common.api.c_2 {
        // Subclasses must override buildClient, or createClient, because reaching this base
        // version always throws.
        throw UnsupportedOperationException("buildClient must be implemented")
    }
}
