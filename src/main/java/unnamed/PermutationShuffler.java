/*
 * Holds an int array treated as a permutation, together with its inverse, and builds larger ones
 * by inserting new elements at random positions. withRandomInsertions leaves this instance
 * unchanged. It returns a new instance whose Random is seeded from this one, so a chain of
 * insertions can be replayed from one starting seed.
 */
package unnamed;

import java.util.Arrays;
import java.util.Random;

public final class PermutationShuffler {
    public final int[] perm;
    /**
     * inverse[perm[i]] == i; every entry of perm must lie in 0 to perm.length - 1, or the
     * constructor throws ArrayIndexOutOfBoundsException.
     */
    public final int[] inverse;
    public final Random random;

    public PermutationShuffler() {
        this(new Random());
    }

    public PermutationShuffler(Random random) {
        this(new int[0], random);
    }

    public PermutationShuffler(int[] perm, Random random) {
        // The array is stored without copying, so later writes to it change perm but not inverse.
        this.perm = perm;
        this.random = random;
        this.inverse = new int[perm.length];
        int[] values;
        int length = (values = perm).length;

        for (int index = 0; index < length; ++index) {
            this.inverse[values[index]] = index;
        }
    }

    public final PermutationShuffler withRandomInsertions(int insertionCount) {
        int i;
        // A negative count throws NegativeArraySizeException, and zero returns an equal
        // permutation with a new Random.
        int[] positions = new int[insertionCount];
        int[] order = new int[insertionCount];
        i = 0;

        // Generate random insertion positions and a shuffled order of the new elements
        while (i < insertionCount) {
            // Each position lies in 0 to perm.length inclusive; positions may repeat, which places
            // several new elements side by side.
            positions[i] = this.random.nextInt(this.perm.length + 1);
            int current = i++;
            // This is an inside-out Fisher-Yates shuffle, so order ends as a random permutation of
            // 0 to insertionCount - 1.
            int swapIndex = this.random.nextInt(current + 1);
            order[current] = order[swapIndex];
            order[swapIndex] = current;
        }

        Arrays.sort(positions);
        int[] result = new int[this.perm.length + insertionCount];
        i = 0;
        int inserted = 0;

        // Build the new permutation
        for (int index = 0; index < this.perm.length + insertionCount; ++index) {
            // Sorted positions put new elements bound for position p just before old element p,
            // and p equal to perm.length appends them. For example, perm [0,1] with one insertion
            // at position 1 gives [1,0,2].
            if (inserted < insertionCount && i == positions[inserted]) {
                // Insert the new element
                result[index] = order[inserted++];
            } else {
                // Copy the existing element
                int existing = this.perm[i++];
                result[index] = existing;
                // Old values shift up by insertionCount, which leaves 0 to insertionCount - 1 free
                // for the new elements.
                if (result[index] >= 0) {
                    result[index] += insertionCount;
                }
            }
        }

        // Drawing the seed advances this instance's Random as well.
        return new PermutationShuffler(result, new Random(this.random.nextLong()));
    }
}
