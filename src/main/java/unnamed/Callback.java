/*
 * A callback whose one method is a no-op until an implementer overrides it.
 */
package unnamed;

public interface Callback {

    default void onCallback() {
    }
}
