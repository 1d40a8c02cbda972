/*
 * Declares the Play services Feature named CLIENT_TELEMETRY at version 1, and a one-element array
 * holding that same instance.
 */
package app.telemetry;

import com.google.android.gms.common.Feature;

public abstract class TelemetryFeatures {
    public static final Feature clientTelemetryFeature = new Feature("CLIENT_TELEMETRY", 1);
    public static final Feature[] protocolVersion = {clientTelemetryFeature};
}
