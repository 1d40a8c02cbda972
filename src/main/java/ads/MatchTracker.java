/*
 * Groups match events of one configured type into clusters by start position, holds each cluster
 * until a due time, then turns it into confirmed ads. onMatch filters an event, then either joins
 * it to a cluster whose start is within 250 or opens a new cluster with a due time. It marks
 * clusters linked when MatchRules finds nearby events, and a link to a released group queues ads
 * in confirmed. advanceTo raises lastTime and processAll feeds events, and both then call
 * drainConfirmed. drainConfirmed returns the queued ads plus ads from each cluster whose due time
 * has passed, and records each released cluster in groups.
 */
package ads;

import app.fingerprint.match.MatchEvent;
import matching.MatchRules;

import io.github.tornerix.adaudio.probe.internal.core.MatchEvent$Type;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * {@link MatchTracker} 按起始位置把 {@link MatchEvent} 聚成簇，簇到期后输出确认的广告。
 */
public final class MatchTracker {

	/**
	 * Open clusters waiting for their due time; drainConfirmed removes them.
	 */
	public final ArrayList<MatchCluster> clusters = new ArrayList<>();

	/**
	 * Released clusters, cleared only by reset; used to drop repeated events and to relink later
	 * ones.
	 */
	public final ArrayList<ClusterGroup> groups = new ArrayList<>();

	/**
	 * Events from released or linked groups, deduplicated with sameMatch; only read to mark new
	 * clusters linked.
	 */
	public final ArrayList<MatchEvent> pending = new ArrayList<>();

	/**
	 * Ads queued by onMatch until the next drain returns them.
	 */
	public final ArrayList<ConfirmedAd> confirmed = new ArrayList<>();

	public final MatchEvent$Type type;

	public final int slotCount;

	public final int weight;

	/**
	 * Highest non-negative time given to advanceTo; while it is -1, no cluster is released.
	 */
	public long lastTime = -1L;

	public MatchTracker(MatchEvent$Type type, int slotCount, int weight) {
		this.type = type;
		this.slotCount = slotCount;
		this.weight = weight;
	}

	/**
	 * Only the rule key, the range and fromAnchor are compared, so ads that differ in score, rank,
	 * count or window count as duplicates and the first one stays.
	 */
	public static void addIfAbsent(ArrayList<ConfirmedAd> list, ConfirmedAd ad) {
		for (ConfirmedAd existing : list) {
			if (existing.ruleKey.equals(ad.ruleKey)
					&& existing.startPos == ad.startPos
					&& existing.endPos == ad.endPos
					&& existing.fromAnchor == ad.fromAnchor) {
				return;
			}
		}
		list.add(ad);
	}

	/**
	 * Rejects null events, other types, blank group names, negative starts and ranges with end <=
	 * start before any state changes.
	 */
	public void onMatch(MatchEvent event) {
		if (event == null) {
			return;
		}
		long start = event.startPosition;
		if (event.type != type) {
			return;
		}
		if (event.groupName == null || event.groupName.trim().isEmpty()) {
			return;
		}
		if (start < 0) {
			return;
		}
		long end = event.endPosition;
		if (end <= start) {
			return;
		}
		int len = event.matchedLength;
		long ts = event.timestamp;

		MatchCluster found = null;
		for (MatchCluster cluster : clusters) {
			long distance = (cluster.startPos >= start ? cluster.startPos - start : start - cluster.startPos);
			// 60L * 250 / 60 is 250. The first cluster in list order whose start lies within 250
			// is used, so starts 1000 and 1250 join while 1000 and 1251 do not.
			if (distance >= 0 && distance <= 60L * 250 / 60) {
				found = cluster;
				break;
			}
		}

		if (found != null) {
			boolean dup = false;
			// An event with the same name and range as an existing member is not added, so minEnd
			// and maxEnd change only for new members.
			for (MatchEvent other : found.members) {
				if (MatchCluster.sameMatch(other, event)) {
					dup = true;
					break;
				}
			}
			if (!dup) {
				found.members.add(event);
				found.minEnd = Math.min(found.minEnd, end);
				found.maxEnd = Math.max(found.maxEnd, end);
			}
		} else {
			for (ClusterGroup group : groups) {
				long d1 = group.start >= start ? group.start - start : start - group.start;
				if (d1 >= 0 && d1 <= 60L * 250 / 60) {
					// 所有成员的结束位置都接近时视为已处理过的匹配
					boolean allNear = true;
					for (MatchEvent member : group.members) {
						long e1 = member.endPosition;
						long ed1 = e1 >= end ? e1 - end : end - e1;
						if (ed1 > 60L * 250 / 60) {
							allNear = false;
							break;
						}
					}
					// Returning here skips creating a cluster and every linking step below, so the
					// event has no effect.
					if (allNear) {
						return;
					}
				}
			}
			long due;
			if (type == MatchEvent$Type.FULL_MATCHED) {
				// Gives due = ts + (max(0, slotCount - len) + 1) * weight. For example, slotCount
				// 10, len 7, weight 100 and ts 5000 give 4 * 100 = 400, so due is 5400.
				long slots = Math.max(0L, (long) slotCount - len) + 1L;
				long unit = weight;
				long delay;
				// slots is at least 1, so a delay of zero only comes from a weight of zero or
				// less.
				if (slots > 0L && unit > 0L) {
					// 防止乘法溢出
					if (slots > Long.MAX_VALUE / unit) {
						delay = Long.MAX_VALUE;
					} else {
						delay = slots * unit;
					}
				} else {
					delay = 0L;
				}
				// Clamps to Long.MAX_VALUE instead of overflowing.
				due = Long.MAX_VALUE - ts < delay ? Long.MAX_VALUE : ts + delay;
			} else {
				due = MatchRules.addPenalty(len, ts);
			}
			found = new MatchCluster(event, due);
			clusters.add(found);
		}

		// Runs even when the event was a duplicate. A nearby member in another open cluster marks
		// both clusters linked.
		for (MatchCluster cluster : clusters) {
			if (cluster == found) {
				continue;
			}
			for (MatchEvent member : cluster.members) {
				if (MatchRules.isNearby(event, member)) {
					found.linked = true;
					cluster.linked = true;
					break;
				}
			}
		}

		// A nearby pending event marks only this cluster linked.
		for (MatchEvent member : pending) {
			if (MatchRules.isNearby(event, member)) {
				found.linked = true;

				break;
			}
		}

		// For each released group with a nearby member, the group's events join pending. If the
		// group has a chosen ad, candidates are built from it.
		for (ClusterGroup group : groups) {
			List<MatchEvent> members = group.members;
			ConfirmedAd lastAd = group.ad;
			for (MatchEvent member : members) {
				if (MatchRules.isNearby(member, event)) {
					found.linked = true;
					markPending(members);
					if (lastAd != null) {
						ArrayList<ConfirmedAd> candidates = new ArrayList<>();
						ConfirmedAd updated = new ConfirmedAd(lastAd.ruleKey,
								lastAd.startPos,
								lastAd.endPos,
								lastAd.anchor,
								lastAd.window,
								lastAd.score,
								lastAd.rank,
								lastAd.count,
								/* fromAnchor */ true
						);
						addIfAbsent(candidates, updated);
						for (MatchEvent done : members) {
							ConfirmedAd memberAd = MatchCluster.buildConfirmedAd(done,
									lastAd.window,
									/* count */ members.size()
							);

							// Skipped because addIfAbsent would keep it beside the fromAnchor
							// copy, since their fromAnchor values differ.
							if (memberAd.ruleKey.equals(lastAd.ruleKey)
									&& memberAd.startPos == lastAd.startPos
									&& memberAd.endPos == lastAd.endPos) {
								continue;
							}
							addIfAbsent(candidates, memberAd);
						}
						// This event's window is lastTime, or its own timestamp while no time has
						// been set.
						addIfAbsent(candidates, MatchCluster.buildConfirmedAd(event, lastTime < 0 ? ts : lastTime, 1));
						// Each candidate is kept once on this cluster, using the same key as
						// addIfAbsent. It is also queued in confirmed, so the next drain returns
						// it before this cluster is due.
						for (ConfirmedAd candidate : candidates) {
							boolean exists = false;
							for (ConfirmedAd existing : found.ads) {
								if (existing.ruleKey.equals(candidate.ruleKey)
										&& existing.startPos == candidate.startPos
										&& existing.endPos == candidate.endPos
										&& existing.fromAnchor == candidate.fromAnchor) {
									exists = true;

									break;
								}
							}
							if (!exists) {
								found.ads.add(candidate);
							}
							addIfAbsent(confirmed, candidate);
						}
					}
					// Only the first nearby member of a group acts; later groups are still
					// checked.
					break;
				}
			}
		}
	}

	/**
	 * Negative times are ignored and lastTime never goes back, so advanceTo(500) then
	 * advanceTo(300) leaves 500.
	 */
	public synchronized List<ConfirmedAd> advanceTo(long dl) {
		if (dl >= 0) {
			lastTime = Math.max(lastTime, dl);
		}
		return drainConfirmed();
	}

	public synchronized List<ConfirmedAd> processAll(List<MatchEvent> events) {
		if (events != null) {
			for (MatchEvent event : events) {
				onMatch(event);
			}
		}
		return drainConfirmed();
	}

	/**
	 * Adds each event that sameMatch finds absent from pending.
	 */
	public void markPending(List<MatchEvent> list) {
		outer:
		for (MatchEvent event : list) {
			for (MatchEvent other : pending) {
				if (MatchCluster.sameMatch(other, event)) {
					continue outer;
				}
			}
			pending.add(event);
		}
	}

	public synchronized void reset() {
		clusters.clear();
		groups.clear();
		pending.clear();
		confirmed.clear();
		lastTime = -1L;
	}

	public List<ConfirmedAd> drainConfirmed() {
		ArrayList<ConfirmedAd> out = new ArrayList<>(confirmed);
		confirmed.clear();
		// Queued ads come first; with no time set or no open cluster, only they are returned.
		if (lastTime < 0 || clusters.isEmpty()) {
			return out.isEmpty() ? Collections.emptyList() : Collections.unmodifiableList(out);
		}
		for (Iterator<MatchCluster> it = clusters.iterator(); it.hasNext(); ) {
			MatchCluster cluster = it.next();
			long dl = lastTime;
			long due = cluster.createdAt;
			ArrayList<ConfirmedAd> clusterAds = cluster.ads;
			ArrayList<MatchEvent> members = cluster.members;
			// A cluster is released once lastTime >= its due time, so due 5400 is released at
			// 5400.
			if (dl < due) {
				continue;
			}
			it.remove();
			long spread = cluster.minEnd >= cluster.maxEnd ? cluster.minEnd - cluster.maxEnd : cluster.maxEnd - cluster.minEnd;
			// A cluster whose ends spread more than 250 apart, or that is linked, gets no best ad.
			// Its stored ads plus one ad per member are returned only if it already holds ads.
			if (spread > 60L * 250 / 60 || cluster.linked) {
				markPending(members);
				if (!clusterAds.isEmpty()) {
					for (ConfirmedAd clusterAd : clusterAds) {
						addIfAbsent(out, clusterAd);
					}
					ArrayList<ConfirmedAd> memberAds = new ArrayList<>(members.size());
					for (MatchEvent member : members) {
						memberAds.add(MatchCluster.buildConfirmedAd(member, dl, members.size()));
					}

					for (ConfirmedAd c : memberAds) {
						addIfAbsent(out, c);
					}
				}
				// A group with a null ad only feeds pending when a later event comes near it, and
				// yields no candidates.
				groups.add(new ClusterGroup(members, /* ad */ null));
				continue;
			}
			MatchEvent best = members.get(0);
			for (int i = 1; i < members.size(); i++) {
				MatchEvent member = members.get(i);
				// Picks the longest matchedLength, then the higher score, then the earlier
				// timestamp, then the smaller group name; lengths 7 and 9 choose 9 whatever the
				// scores.
				boolean better = member.matchedLength != best.matchedLength
						? member.matchedLength > best.matchedLength
						: Float.compare(member.score, best.score) != 0
						? Float.compare(member.score, best.score) > 0
						: member.timestamp != best.timestamp
						? member.timestamp < best.timestamp
						: member.groupName.compareTo(best.groupName) < 0;
				if (better) {
					best = member;
				}
			}
			ConfirmedAd ad = MatchCluster.buildConfirmedAd(best, dl, members.size());
			addIfAbsent(out, ad);
			groups.add(new ClusterGroup(members, ad));
		}
		// An empty result is the shared immutable empty list; otherwise the caller gets an
		// unmodifiable list built fresh for this call.
		return out.isEmpty() ? Collections.emptyList() : Collections.unmodifiableList(out);
	}
}
