/*
 * Handles rejection of the skip callback by the host executor: it finishes the holder with the
 * flag true, then reports an INTERNAL error for the same seek id.
 */
package app.probe;

import ads.AdHolder;
import ads.ErrorCallback;

import io.github.tornerix.adaudio.probe.ProbeErrorCode;

public final class ProbeRejectHandler implements ErrorCallback {
    public final AdHolder holder;
    public final long seekId;
    public final Probe probe;

    public ProbeRejectHandler(Probe probe, long seekId, AdHolder holder) {
        this.probe = probe;
        this.seekId = seekId;
        this.holder = holder;
    }

    @Override
    public final void onError(RuntimeException runtimeException) {
        this.probe.finishHolder(this.seekId, this.holder, true);
        this.probe.reportError(this.seekId, ProbeErrorCode.INTERNAL, "宿主 Executor 拒绝跳转回调", false);
    }
}
