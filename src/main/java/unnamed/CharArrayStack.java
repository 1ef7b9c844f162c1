package unnamed;

import java.util.ArrayDeque;

/** The stack of spare char arrays that {@link CharArrayPool} keeps for reuse. */
public final class CharArrayStack extends ArrayDeque<char[]> {
}
