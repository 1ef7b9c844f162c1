package unnamed;

import java.util.Objects;

/** Null-safe equality. */
public class Objects3 {

    public static boolean equalsNullable(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
