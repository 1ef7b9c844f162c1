/*
 * Result sink that routes dispatch by its mode byte, passing calls through
 * SessionController.execute together with the delegate sink.
 */
package unnamed;

public final class ModeDispatcher implements ResultSink {
   public final byte mode;
   public final ResultSink delegate;

   public ModeDispatcher(ResultSink delegate, byte mode) {
      this.mode = mode;
      this.delegate = delegate;
   }

   @Override
   public final Object dispatch(EventTarget target, ActionArgs args, int index) {
      byte mode = this.mode;
      ResultSink sink = this.delegate;
      switch(mode) {
         case 0:
            // this mode only goes through for a null target and still fails afterwards
            if(target == null) {
               SessionController.execute(null, args, index, sink, new LoadHandle(args, index, (byte)18));
               throw null;
            }
            throw new ClassCastException();
         default:
            // Any nonzero mode builds a SessionSink from the same target, args and index and
            // returns execute's result directly.
            return SessionController.execute(target, args, index, sink, new SessionSink(target, args, index, (byte)11));
      }
   }
}
