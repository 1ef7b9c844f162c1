/*
 * Static null check that passes the message to TaggedAdapter.failNull when obj is null.
 */
package unnamed;

public abstract class Preconditions4 {

  public static void checkNotNull(Object obj, String message) {

    if (obj == null) {

      TaggedAdapter.failNull(message);
    }
  }
}
