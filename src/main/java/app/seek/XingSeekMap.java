/*
 * Converts between time and byte position using an optional 100-entry table, which maps each whole
 * percent of the duration to a position on a 0 to 256 scale of dataSize. Without a table the map
 * is not seekable: positions map to time 0 and every seek lands just after the first frame.
 */
package app.seek;

import media.ArrayUtil;

import extractor.SeekPoint;
import extractor.SeekPoints;

public final class XingSeekMap implements SeekMap {
    public final long dataSize;
    public final long dataStart;
    public final long durationUs;
    public final long endPosition;
    public final int frameSize;
    public final long[] table;
    public final int bitrate;

    public XingSeekMap(long dataStart, int frameSize, long durationUs, int bitrate, long dataSize, long[] table) {
        this.dataStart = dataStart;
        this.frameSize = frameSize;
        this.durationUs = durationUs;
        this.bitrate = bitrate;
        this.dataSize = dataSize;
        this.table = table;
        // A dataSize of -1 leaves the data end unknown, also -1.
        this.endPosition = dataSize != -1 ? dataStart + dataSize : -1L;
    }

    @Override
    public final long getPosition(long position) {
        long offset = position - this.dataStart;
        if (isSeekable() && offset > this.frameSize) {
            this.table.getClass();
            // Offsets at or below frameSize return 0. For example, durationUs 100000000, dataSize
            // 25600 and offset 12800 give 128; with table[49]=120 and table[50]=130 the result is
            // 49000000 + 0.8 * 1000000 = 49800000.
            double fraction = (offset * 256.0d) / this.dataSize;
            int floorIndex = ArrayUtil.floorIndex(this.table, (long) fraction, true);
            long startTimeUs = (this.durationUs * floorIndex) / 100;
            long startFraction = this.table[floorIndex];
            long endTimeUs = (this.durationUs * (floorIndex + 1)) / 100;
            long endFraction = floorIndex == 99 ? 256L : this.table[floorIndex + 1];
            // The last entry interpolates up to 256, and equal neighbouring entries give fraction
            // 0 so there is no division by zero.
            if (startFraction == endFraction) {
                fraction = 0.0d;
            } else {
                fraction = (fraction - startFraction) / (endFraction - startFraction);
            }
            return Math.round(fraction * (endTimeUs - startTimeUs)) + startTimeUs;
        }
        return 0L;
    }

    @Override
    public final boolean isLive() {
        return false;
    }

    @Override
    public final SeekPoints getSeekPoints(long timeUs) {
        if (!isSeekable()) {
            SeekPoint seekPoint = new SeekPoint(0L, this.dataStart + this.frameSize);
            return new SeekPoints(seekPoint, seekPoint);
        }
        // The time is clamped into [0, durationUs] first; 0% maps to scale 0 and 100% or more to
        // 256.
        long clamped = ArrayUtil.clamp(timeUs, 0L, this.durationUs);
        double percent = (clamped * 100.0d) / this.durationUs;
        double scaledPosition = 0.0d;
        if (percent > 0.0d) {
            if (percent >= 100.0d) {
                scaledPosition = 256.0d;
            } else {
                int index = (int) percent;
                this.table.getClass();
                double previous = this.table[index];
                if (index == 99) {
                    scaledPosition = 256.0d;
                } else {
                    scaledPosition = this.table[index + 1];
                }
                // Interpolates linearly between neighbouring entries: with durationUs 10000000,
                // timeUs 2550000 gives 25.5%; table[25]=60 and table[26]=70 give 65, which over
                // dataSize 25600 is byte 6500.
                scaledPosition = ((scaledPosition - previous) * (percent - index)) + previous;
            }
        }
        long round = Math.round((scaledPosition / 256.0d) * this.dataSize);
        // The byte offset is kept between frameSize and dataSize - 1 before dataStart is added,
        // and the point keeps the clamped time.
        SeekPoint seekPoint = new SeekPoint(clamped, this.dataStart + ArrayUtil.clamp(round, this.frameSize, this.dataSize - 1));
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

    @Override
    public final boolean isSeekable() {
        return this.table != null;
    }

    @Override
    public final long getDataEnd() {
        return this.endPosition;
    }
}
