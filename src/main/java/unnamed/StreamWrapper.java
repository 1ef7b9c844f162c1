/*
 * Subclass of StreamWrapperBase that only passes the StreamSource to the base constructor.
 */
package unnamed;

public final class StreamWrapper extends StreamWrapperBase {
   public StreamWrapper(StreamSource source) {
      super(source);
   }
}
