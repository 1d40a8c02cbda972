/*
 * Carries one skip request to the skip target: where the playhead was, where to jump, the ad range
 * and rule behind it, and the rules revision and seek it belongs to. All fields are final and are
 * set only by the constructor.
 */
package app.probe;

/**
 * A skip the probe asks of the player: seek from positionMs to targetMs, the end of the ad
 * adStartMs..adEndMs that rule ruleKey (of rules revision rulesRevision) found.
 */
public final class SettingsLambda {
    public final long requestId;
    public final long seekId;
    public final String mediaKey;
    public final String ruleKey;
    public final long rulesRevision;
    public final long adStartMs;
    public final long adEndMs;
    public final long targetMs;
    public final long positionMs;
    public final long sampledMs;
    public final float score;

    public SettingsLambda(long requestId, long seekId, String mediaKey, String ruleKey, long rulesRevision,
            long adStartMs, long adEndMs, long targetMs, long positionMs, long sampledMs, float score) {
        this.requestId = requestId;
        this.seekId = seekId;
        this.mediaKey = mediaKey;
        this.ruleKey = ruleKey;
        this.rulesRevision = rulesRevision;
        this.adStartMs = adStartMs;
        this.adEndMs = adEndMs;
        this.targetMs = targetMs;
        this.positionMs = positionMs;
        this.sampledMs = sampledMs;
        this.score = score;
    }
}
