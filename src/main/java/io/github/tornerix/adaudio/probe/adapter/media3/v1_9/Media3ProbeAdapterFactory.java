/*
 * Implements ProbeAdapterFactory for Media3 with an empty class body.
 */
package io.github.tornerix.adaudio.probe.adapter.media3.v1_9;

import mediasession.ProbeAdapterFactory;

public final class Media3ProbeAdapterFactory implements ProbeAdapterFactory {
}
