/*
 * Holds the processor count that the Java runtime reported when the class was initialized.
 */
package unnamed;

public abstract class ProcessorInfo {
   public static final int processorCount = Runtime.getRuntime().availableProcessors();
}
