/*
 * A BiConsumer that passes each key/value pair, plus the shared StringBuilder, to one of three
 * static a methods, picked by the kind fixed at construction: 0 for BaggageEntry values, 1 for
 * String values, anything else for Integer keys.
 */
package io.opentelemetry.api.baggage.propagation;

import io.opentelemetry.api.baggage.BaggageEntry;
import io.opentelemetry.api.trace.propagation.internal.W3CTraceContextEncoding;

import java.util.function.BiConsumer;

import org.apache.commons.text.AlphabetConverter;

public final class a_2 implements BiConsumer {
  public final int a;
  public final StringBuilder b;

  public a_2(StringBuilder builder, int kind) {
    this.a = kind;
    this.b = builder;
  }

  @Override
  public final void accept(Object key, Object value) {
    switch (a) {
      case 0:
        W3CBaggagePropagator.a(this.b, (java.lang.String) key, (BaggageEntry) value);
        break;
      case 1:
        W3CTraceContextEncoding.a(this.b, (java.lang.String) key, (java.lang.String) value);
        break;
      default:
        AlphabetConverter.a(this.b, (java.lang.Integer) key, (java.lang.String) value);
        break;
    }
  }
}
