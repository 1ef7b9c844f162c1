/*
 * Searches for the best way to split a list of items into rows. It builds up to three item
 * orderings and a set of row-size patterns, then scores every pairing twice with
 * PartitionEvaluator: once on the multipliers and once on their reciprocals with inverted width
 * bounds. The evaluators write into one shared MosaicResult. Orderings that move items away from
 * the base order carry a small per-item penalty.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public abstract class PartitionSearch {

    public static MosaicResult findBestPartition(float[] multipliers, float[] widthOffset,
            float minWidth, float maxWidth,
            int[] priorityOrder, float constantHeight) {
        int itemCount = multipliers.length;
        MosaicResult m = new MosaicResult();

        // With no items, only a target width is set. It is constantHeight (or 1 when that is not
        // positive) clamped into [minWidth, maxWidth]. For example, min 100, max 300 and height 0
        // give max(100, min(300, 1)) = 100.
        if (itemCount == 0) {
            m.targetWidth = Math.max(minWidth, Math.min(maxWidth, constantHeight > 0 ? constantHeight : 1.0f));
            m.widths = new float[0];
            m.order = new int[0];
            m.rowSizes = new int[0];
            return m;
        }

        // Seeded with Float.MAX_VALUE before any evaluator runs.
        m.bestCost = Float.MAX_VALUE;

        // priorityOrder의 순서를 따르도록 baseOrder를 사전 정렬
        Integer[] boxedOrder = new Integer[itemCount];
        for (int i = 0; i < itemCount; i++)
            boxedOrder[i] = i;
        if (priorityOrder != null) {
            // Item indices are reordered by priorityOrder before anything else, so base positions
            // and the change penalty are measured against that order.
            Arrays.sort(boxedOrder, new KeyComparator(priorityOrder, (byte) 7));
        }
        int[] baseOrder = new int[itemCount];
        for (int i = 0; i < itemCount; i++)
            baseOrder[i] = boxedOrder[i];

        int[][] allowedOrderings;
        if (itemCount <= 1) {
            allowedOrderings = new int[][] { baseOrder };
        } else {
            Integer[] boxed = new Integer[itemCount];
            for (int i = 0; i < itemCount; i++)
                boxed[i] = baseOrder[i];
            // Orders items by multiplier. sorted2 below is the exact reverse of this order.
            Arrays.sort(boxed, new FloatArrayComparator(multipliers, (byte) 3));
            int[] sorted1 = new int[itemCount];
            int[] sorted2 = new int[itemCount];
            for (int i = 0; i < itemCount; i++) {
                sorted1[i] = boxed[i];
                sorted2[itemCount - 1 - i] = boxed[i];
            }

            // An ordering identical to the base is dropped, so the same sequence is never scored
            // twice.
            if (Arrays.equals(sorted1, baseOrder))
                allowedOrderings = new int[][] { baseOrder, sorted2 };
            else if (Arrays.equals(sorted2, baseOrder))
                allowedOrderings = new int[][] { baseOrder, sorted1 };
            else
                allowedOrderings = new int[][] { baseOrder, sorted1, sorted2 };
        }

        int[][] allBreakPatterns;

        // Up to 8 items, every composition is listed, which gives 2^(n-1) patterns. Bit b set
        // means a row break after item b.
        if (itemCount <= 8) {
            int numBreaks = itemCount - 1;
            allBreakPatterns = new int[1 << numBreaks][];
            for (int pattern = 0; pattern < (1 << numBreaks); pattern++) {
                int groupCount = Integer.bitCount(pattern) + 1;
                int[] partition = new int[groupCount];
                int currentGroupIdx = 0;
                int currentGroupSize = 1;

                for (int bit = 0; bit < numBreaks; bit++) {
                    // Example: 4 items and pattern 0b101 set bits 0 and 2, giving rows [1, 2, 1].
                    if ((pattern & (1 << bit)) != 0) {
                        partition[currentGroupIdx] = currentGroupSize;
                        currentGroupSize = 1;
                        currentGroupIdx++;
                    } else {
                        currentGroupSize++;
                    }
                }
                // The final row is closed after the loop, because no break bit follows the last
                // item.
                partition[currentGroupIdx] = currentGroupSize;
                allBreakPatterns[pattern] = partition;
            }
        } else {
            // Above 8 items, only balanced patterns are tried: one or two per row count, so the
            // pattern count grows linearly.
            ArrayList<int[]> patternList = new ArrayList<>();
            for (int numRows = 1; numRows <= itemCount; numRows++) {
                int min = itemCount / numRows;
                int rem = itemCount % numRows;
                int[] leftHeavy = new int[numRows];
                int[] rightHeavy = new int[numRows];

                for (int r = 0; r < numRows; r++) {
                    leftHeavy[r] = min + (r < rem ? 1 : 0);
                    // Example: 10 items in 3 rows give leftHeavy [4, 3, 3] and rightHeavy [3, 3,
                    // 4]. When the items divide evenly, the two are equal and only one is kept.
                    rightHeavy[r] = min + (r >= numRows - rem ? 1 : 0);
                }

                patternList.add(leftHeavy);
                if (rem != 0)
                    patternList.add(rightHeavy);
            }
            allBreakPatterns = patternList.toArray(new int[0][]);
        }

        float[] inverseMultipliers = new float[itemCount];
        for (int i = 0; i < itemCount; i++) {
            float value = multipliers[i];
            // Non-positive multipliers map to 0 rather than dividing by zero or flipping sign.
            inverseMultipliers[i] = value > 0 ? 1.0f / value : 0;
        }
        float[] adjustedW0 = new float[itemCount];
        for (int i = 0; i < itemCount; i++) {
            adjustedW0[i] = widthOffset[i];
        }

        // Search over the original values.
        PartitionEvaluator searchDp = new PartitionEvaluator(multipliers, adjustedW0, minWidth, maxWidth,
                constantHeight);

        // Same search over the reciprocal values with the bounds inverted and swapped.
        PartitionEvaluator justifiedDp = new PartitionEvaluator(inverseMultipliers, adjustedW0, 1.0f / maxWidth, 1.0f / minWidth,
                constantHeight > 0 ? 1.0f / constantHeight : 0);

        // Penalty for each item placed away from its base position.
        final float CHANGE_PENALTY_UNIT = 0.05f;

        for (int[] orderPermutation : allowedOrderings) {
            int numChanged = 0;
            for (int i = 0; i < orderPermutation.length; i++) {
                if (orderPermutation[i] != baseOrder[i])
                    numChanged++;
            }
            // Example: 3 items away from their base positions cost 3*0.05 = 0.15.
            float changePenalty = numChanged * CHANGE_PENALTY_UNIT;

            for (int[] couplicationPartition : allBreakPatterns) {
                searchDp.evaluate(orderPermutation, couplicationPartition, changePenalty, m, false);
                if (couplicationPartition.length > 1) {
                    // The reciprocal search runs only for patterns with more than one row.
                    justifiedDp.evaluate(orderPermutation, couplicationPartition, changePenalty, m, true);
                }
            }
        }

        return m;
    }
}
