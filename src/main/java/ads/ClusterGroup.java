/*
 * Snapshot of a released cluster's events with its chosen ad, which may be null. The list must be
 * non-empty, since start comes from its first event.
 */
package ads;

import app.fingerprint.match.MatchEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ClusterGroup {
	public final List<MatchEvent> members;

	public final long start;

	public final ConfirmedAd ad;

	public ClusterGroup(List<MatchEvent> m, ConfirmedAd ad) {
		this.members = Collections.unmodifiableList(new ArrayList<>(m));
		this.start = m.get(0).startPosition;
		this.ad = ad;
	}
}
