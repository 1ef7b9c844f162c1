/*
 * Builds a short series around one timestamp of a larger source and reduces its values to peak
 * values per bucket. The main constructor copies a nine-point window centred on the timestamp's
 * index and kept inside the source's bounds, together with each line's metadata and values. It
 * then fixes the time step to one day and calls recalculate(). recalculate() lets the base class
 * recompute first, then fills samples with each line's peak per bucket, aiming for about 140
 * buckets.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public final class DownsampledSeries extends SeriesSource {
    public long[] values;
    public long[][] samples;
    public int sampleIndex;

    public DownsampledSeries(SeriesSource source, long value) {
        lines = new ArrayList<>();
        maxValue = 0L;
        minValue = Long.MAX_VALUE;
        startFraction = 0.0F;
        endFraction = 0.0F;
        startPosition = 0;
        endPosition = 0;
        // The window spans index-4 to index+4, and any overshoot past one bound shifts to the
        // other end. For 20 timestamps at index 2, start -2 becomes 0 and end 6 becomes 8. With
        // only 5 timestamps the window collapses to the whole array, 0 to 4.
        int index = Arrays.binarySearch(source.timestamps, value);
        int startIndex = index - 4;
        int endIndex = index + 4;
        if (startIndex < 0) {
            endIndex += -startIndex;
            startIndex = 0;
        }
        if (endIndex > source.timestamps.length - 1) {
            startIndex -= endIndex - (source.timestamps.length - 1);
            endIndex = source.timestamps.length - 1;
        }
        if (startIndex < 0) {
            startIndex = 0;
        }

        int length = endIndex - startIndex + 1;
        timestamps = new long[length];
        positions = new float[length];
        lines = new ArrayList<>();

        for (int j = 0; j < source.lines.size(); j++) {
            SeriesLine source1 = new SeriesLine();
            source1.values = new long[length];
            source1.key = ((SeriesLine) source.lines.get(j)).key;
            source1.label = ((SeriesLine) source.lines.get(j)).label;
            source1.color = ((SeriesLine) source.lines.get(j)).color;
            source1.altColor = ((SeriesLine) source.lines.get(j)).altColor;
            source1.styleKey = ((SeriesLine) source.lines.get(j)).styleKey;
            lines.add(source1);
        }

        int target = 0;
        for (int i = startIndex; i <= endIndex; i++) {
            timestamps[target] = source.timestamps[i];

            for (int j = 0; j < lines.size(); j++) {
                ((SeriesLine) lines.get(j)).values[target] = ((SeriesLine) source.lines.get(j)).values[i];
            }

            target++;
        }

        // 86,400,000 ms, which is one day.
        int dayMs = 1000 * 60 * 60 * 24;
        timeStep = dayMs;
        recalculate();
    }

    @Override
    public final void recalculate() {
        super.recalculate();
        int sampleCount = 140;
        sampleIndex = 0;
        int valueCount = positions.length;
        int seriesCount = lines.size();

        // step is never below 1. For 9 points, round(9/140) is 0, so step is 1 and each point
        // becomes its own sample.
        int step = Math.max(1, Math.round(valueCount / (float) sampleCount));
        int actualSamples = valueCount / step;
        samples = new long[seriesCount][actualSamples];

        long[] step0 = new long[seriesCount];

        for (int i = 0; i < valueCount; i++) {
            for (int j = 0; j < seriesCount; j++) {
                long timestamp = ((SeriesLine) lines.get(j)).values[i];
                // step0 holds each line's running maximum since the last emitted sample. It is
                // written out and reset whenever i is a multiple of step, so the first sample
                // holds point 0 alone.
                if (timestamp > step0[j]) {
                    step0[j] = timestamp;
                }
            }

            if (i % step == 0) {
                for (int j = 0; j < seriesCount; j++) {
                    samples[j][sampleIndex] = step0[j];
                    step0[j] = 0L;
                }
                sampleIndex++;

                if (sampleIndex >= actualSamples) {
                    break;
                }
            }
        }
    }

    public DownsampledSeries(JSONObject object) throws JSONException {
        super(object);
    }
}
