/*
 * Holds platform checks and conversions used around media handling: whether the default display
 * reports Dolby Vision HDR, whether a metadata entry can be kept, completion of a callback from a
 * status, and an unsigned long to double conversion. The static methods share no state. Subclasses
 * supply keyed lookup through contains and get.
 */
package app.util;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Parcelable;
import android.view.Display;

import androidx.media3.common.i0_2;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import tasks.CompletionSource;

public abstract class MediaCompat {
    public static androidx.compose.ui.graphics.vector.f_2 iconCache;
    public static androidx.compose.ui.graphics.vector.f_2 secondIconCache;
    public static androidx.compose.ui.graphics.vector.f_2 thirdIconCache;

    public static boolean isHdrSupported(Context context) {
        Display defaultDisplay;
        // Display id 0 is the default display; a missing service or display yields false.
        DisplayManager dm = (DisplayManager) context.getSystemService("display");
        if (dm != null) {
            defaultDisplay = dm.getDisplay(0);
        } else {
            defaultDisplay = null;
        }
        if (defaultDisplay != null && defaultDisplay.isHdr()) {
            Display.HdrCapabilities caps = defaultDisplay.getHdrCapabilities();
            if (caps != null) {
                // HDR type 1 is Dolby Vision
                for (int type : caps.getSupportedHdrTypes()) {
                    if (type == 1) {
                        return true;
                    }
                }
            }
            return false;
        }
        return false;
    }

    public static boolean isCompatibleFormat(i0_2 configuration) {
        // Orientation and location entries are always accepted; timestamp and typed-value entries
        // are checked below, and any other type is rejected.
        if (!(configuration instanceof metadata.OrientationEntry) && !(configuration instanceof metadata.LocationEntry)) {
            if (configuration instanceof metadata.TimestampEntry) {
                metadata.TimestampEntry spatialConfig = (metadata.TimestampEntry) configuration;
                // Both times must fit in an unsigned 32-bit value, at most 4294967295.
                if (spatialConfig.creationTime > 4294967295L) {
                    return false;
                }
                return spatialConfig.modificationTime <= 4294967295L;
            }
            if (configuration instanceof metadata.TypedValueEntry) {
                int cueCode = ((metadata.TypedValueEntry) configuration).typeIndicator;
                return cueCode == 1 || cueCode == 23;
            }
            return false;
        }
        return true;
    }

    public static void completeWithResult(Status status, Parcelable result, CompletionSource callback) {
        // A status.b of zero or below completes the callback with result; any positive value
        // completes it with an ApiException wrapping the status.
        if (status.b <= 0) {
            callback.setResult(result);
        } else {
            callback.setException(new ApiException(status));
        }
    }

    public static final double unsignedLongToDouble(long x) {
        // Splits x into its top 53 bits, scaled by 2048, and its low 11 bits so the value is read
        // as unsigned; x = -1 gives about 1.8446744073709552E19 rather than -1.0.
        return (double) (x >>> 11) * 2048 + ((double) (x & 2047));
    }

    public abstract boolean contains(androidx.compose.ui.modifier.h key);

    public abstract Object get(androidx.compose.ui.modifier.h key);
}
