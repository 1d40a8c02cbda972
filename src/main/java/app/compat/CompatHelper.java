package app.compat;

import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.inputmethod.EditorBoundsInfo;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.appcompat.app.d0_2;

import com.microsoft.identity.client.IAccount;
import com.microsoft.identity.nativeauth.NativeAuthPublicClientApplicationConfiguration;

import java.io.Serializable;

/**
 * Thin wrappers over typed overloads added in API level 33; callers must check the SDK level
 * before using any of them.
 */
public abstract class CompatHelper {
    public static Object readSerializableCompat(Parcel dest, ClassLoader loader) {
        return dest.readSerializable(loader, NativeAuthPublicClientApplicationConfiguration.class);
    }

    public static Object readAccount(Parcel dest, ClassLoader loader) {
        return dest.readSerializable(loader, IAccount.class);
    }

    public static Object getProfilePictureUri(Bundle bundle) {
        return bundle.getParcelable("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PROFILE_PICTURE_URI", Uri.class);
    }

    public static EditorBoundsInfo.Builder newEditorBoundsInfoBuilder() {
        return new EditorBoundsInfo.Builder();
    }

    public static Object getUsbDeviceExtra(Intent intent) {
        return intent.getParcelableExtra("device", UsbDevice.class);
    }

    public static BoringLayout.Metrics isBoring(CharSequence text, TextPaint paint, TextDirectionHeuristic textDir) {
        // Passing true turns on fallback line spacing, and null lets BoringLayout allocate new
        // metrics. The result is null when the text cannot be laid out as boring.
        return BoringLayout.isBoring(text, paint, textDir, true, null);
    }

    public static BoringLayout newBoringLayout(CharSequence source, TextPaint paint, int outerWidth, Layout.Alignment align, float spacingMult, float spacingAdd, BoringLayout.Metrics metrics, boolean includepad, boolean fallback, TextUtils.TruncateAt ellipsize, int ellipsizedWidth) {
        // The constructor takes fallback last, while this method takes it before ellipsize, so the
        // arguments are reordered here.
        return new BoringLayout(source, paint, outerWidth, align, spacingMult, spacingAdd, metrics, includepad, ellipsize, ellipsizedWidth, fallback);
    }

    public static Serializable getActionClass(Bundle bundle) {
        return bundle.getSerializable("ACTION_CLASS", Class.class);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, d0_2 onBackInvokedCallback) {
        // 1000000 is PRIORITY_OVERLAY, so this callback runs ahead of default-priority callbacks.
        dispatcher.registerOnBackInvokedCallback(1000000, onBackInvokedCallback);
    }

    public static OnBackInvokedCallback toBackInvokedCallback(Object obj) {
        // Throws ClassCastException if obj is not an OnBackInvokedCallback.
        return (OnBackInvokedCallback) obj;
    }
}
