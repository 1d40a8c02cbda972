/*
 * Mutable cluster of match events whose starts lie close together. It tracks the smallest and
 * largest end seen, the ads attached while linking, and the time at which it is released.
 */
package ads;

import app.fingerprint.match.MatchEvent;

import java.util.ArrayList;

public final class MatchCluster {

	public final ArrayList<MatchEvent> members = new ArrayList<>();

	public final ArrayList<ConfirmedAd> ads = new ArrayList<>();

	public final long startPos;

	public final long createdAt;

	public long minEnd;

	public long maxEnd;

	public boolean linked;

	public MatchCluster(MatchEvent event, long dl) {
		this.startPos = event.startPosition;
		// dl is the due time that MatchTracker computes; drainConfirmed releases the cluster once
		// the tracker time reaches it.
		this.createdAt = dl;
		this.maxEnd = this.minEnd = event.endPosition;
		this.members.add(event);
	}

	public static boolean sameMatch(MatchEvent first, MatchEvent second) {
		return first.groupName.equals(second.groupName)
				&& first.startPosition == second.startPosition
				&& first.endPosition == second.endPosition;
	}

	public static ConfirmedAd buildConfirmedAd(MatchEvent event, long anchor, int count) {
		// The event timestamp fills the anchor field, the passed anchor fills window, and
		// matchedLength fills rank.
		return new ConfirmedAd(event.groupName,
				event.startPosition,
				event.endPosition,
				event.timestamp,
				anchor,
				event.score,
				event.matchedLength,
				count,
				false
		);
	}
}
