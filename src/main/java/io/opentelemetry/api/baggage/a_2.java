/*
 * Static helpers for Baggage held in a Context under BaggageContextKey.KEY: b stores it, g returns
 * the raw lookup, which is null when nothing is stored, and f and d fall back to the empty
 * ImmutableBaggage from e.
 */
package io.opentelemetry.api.baggage;

import io.opentelemetry.context.Context;
import io.opentelemetry.context.d_2;

/**
 * Baggage utilities
 */
public abstract class a_2 {
  public static boolean a(Baggage baggage) {
    // Empty means zero entries.
    return baggage.size() == 0;
  }

  public static Context b(Baggage baggage, Context context) {
    return context.with(BaggageContextKey.KEY, baggage);
  }

  public static BaggageBuilder c() {
    return ImmutableBaggage.builder();
  }

  public static Baggage d() {
    return f(d_2.u());
  }

  public static Baggage e() {
    return ImmutableBaggage.empty();
  }

  public static Baggage f(Context context) {
    Baggage baggage = context.get(BaggageContextKey.KEY);
    if (baggage != null) return baggage;
    else return e();
  }

  public static Baggage g(Context context) {
    return context.get(BaggageContextKey.KEY);
  }
}
