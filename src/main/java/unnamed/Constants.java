/*
 * Holds a single static integer constant, a default size of 56.
 */
package unnamed;

public abstract class Constants {
   public static final int DEFAULT_SIZE = 56;
}
