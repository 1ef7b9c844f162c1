/*
 * Immutable error code identified only by its name, which toString returns.
 */
package unnamed;

/** A named error code. */
public final class ErrorCode {

    public final String name;

    public ErrorCode(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
