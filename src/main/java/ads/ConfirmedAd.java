/*
 * Immutable value for one confirmed ad: a required rule key, a start and end range, and scoring
 * details. Equality covers every field and hashCode uses the same fields, so equal ads hash alike.
 * toString shows only the rule key and the range.
 */
package ads;

import java.util.Objects;

public final class ConfirmedAd {

	public final String ruleKey;

	public final long startPos;

	public final long endPos;

	public final long anchor;

	public final long window;

	public final float score;

	public final int rank;

	public final int count;

	public final boolean fromAnchor;

	public ConfirmedAd(
			String ruleKey, long startPos, long endPos, long anchor, long window, float score, int rank, int count,
			boolean fromAnchor
	) {
		// A null ruleKey throws NullPointerException here, and equals depends on this because it
		// calls this.ruleKey.equals directly.
		this.ruleKey = Objects.requireNonNull(ruleKey, "规则 ID 不能为空");
		this.startPos = startPos;
		this.endPos = endPos;
		this.anchor = anchor;
		this.window = window;
		this.score = score;
		this.rank = rank;
		this.count = count;
		this.fromAnchor = fromAnchor;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof ConfirmedAd)) {
			return false;
		}
		ConfirmedAd that = (ConfirmedAd) o;
		// Float.compare treats two NaN scores as equal and 0.0 and -0.0 as different, which agrees
		// with the boxed Float that hashCode uses.
		return (this.startPos) == (that.startPos) && (this.endPos) == (that.endPos)
				&& (this.anchor) == (that.anchor)
				&& (this.window) == (that.window)
				&& Float.compare(this.score, that.score) == 0
				&& (this.rank) == (that.rank)
				&& (this.count) == (that.count)
				&& (this.fromAnchor) == (that.fromAnchor) && this.ruleKey.equals(that.ruleKey);
	}

	@Override
	public int hashCode() {
		return Objects.hash(ruleKey, startPos, endPos, anchor, window, score, rank, count, fromAnchor);
	}

	@Override
	public String toString() {
		return "ConfirmedAd{" + ruleKey + ", " + startPos + ".." + endPos + "}";
	}
}
