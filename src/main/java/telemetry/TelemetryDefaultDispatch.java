/*
 * Forwards an untyped payload to a default observer; null passes the cast, and any other non-List
 * payload throws ClassCastException.
 */
package telemetry;

import com.microsoft.identity.common.java.telemetry.observers.ITelemetryDefaultObserver;

import java.util.List;

/**
 * 把未定类型的负载转换为 List 后交给 {@link ITelemetryDefaultObserver}。
 */
public abstract class TelemetryDefaultDispatch {
  public static void dispatchDefault(ITelemetryDefaultObserver ob, Object payload) {
    ob.onReceived((List) payload);
  }
}
