package unnamed;

import java.util.Objects;

/** Null-safe equality. */
public class Objects2 {

    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
