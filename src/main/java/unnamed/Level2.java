/*
 * Four shared instances stand for the prefix kinds; the constructor is private, so these are the
 * only instances and compare by identity.
 */
package unnamed;

/** How a key's output is prefixed. */
public final class Level2 {

    public static final Level2 TINK = new Level2("TINK");
    public static final Level2 CRUNCHY = new Level2("CRUNCHY");
    public static final Level2 RAW = new Level2("RAW");
    public static final Level2 NO_PREFIX = new Level2("NO_PREFIX");

    public final String name;

    private Level2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
