/*
 * Forwards an untyped payload to an aggregated observer; a null payload passes the cast, and any
 * other non-Map payload throws ClassCastException.
 */
package telemetry;

import com.microsoft.identity.common.java.telemetry.observers.ITelemetryAggregatedObserver;

import java.util.Map;

/**
 * 把未定类型的负载转换为 Map 后交给 {@link ITelemetryAggregatedObserver}。
 */
public abstract class TelemetryAggregatedDispatch {
  public static void dispatchAggregated(
      ITelemetryAggregatedObserver ob, Object payload
  ) {
    ob.onReceived((Map) payload);
  }
}
