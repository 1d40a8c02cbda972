/*
 * Maps between media time and byte position using two parallel arrays, timesUs and positions.
 * getPosition turns a byte position into a time, and getSeekPoints turns a time into one or two
 * byte positions. It always reports itself seekable and not live.
 */
package app.seek;

import media.ArrayUtil;

import extractor.SeekPoint;
import extractor.SeekPoints;

public final class TableSeekMap implements SeekMap {
    public final int bitrate;
    public final long durationUs;
    public final long offset;
    public final long[] positions;
    public final long[] timesUs;

    @Override
    public final long getDataEnd() {
        return this.offset;
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    public TableSeekMap(long[] timesUs, long[] positions, long durationUs, long ignoredPosition, long offset, int bitrate) {
        this.timesUs = timesUs;
        this.positions = positions;
        this.durationUs = durationUs;
        this.offset = offset;
        this.bitrate = bitrate;
    }

    @Override
    public final long getPosition(long position) {
        int floorIndex = ArrayUtil.floorIndex(this.positions, position, true);
        return this.timesUs[floorIndex];
    }

    @Override
    public final boolean isLive() {
        return false;
    }

    @Override
    public final SeekPoints getSeekPoints(long timeUs) {
        long[] times = this.timesUs;
        int floorIndex = ArrayUtil.floorIndex(times, timeUs, true);
        long[] positions = this.positions;
        SeekPoint seekPoint = new SeekPoint(times[floorIndex], positions[floorIndex]);
        // With times {0, 1000, 2000}, a request for 1500 whose floor entry is index 1 yields
        // points at 1000 and 2000; an exact hit or the last entry yields one point twice.
        if (times[floorIndex] < timeUs && floorIndex != times.length - 1) {
            int next = floorIndex + 1;
            return new SeekPoints(seekPoint, new SeekPoint(times[next], positions[next]));
        }
        return new SeekPoints(seekPoint, seekPoint);
    }

    @Override
    public final int getBitrate() {
        return this.bitrate;
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }
}
