package unnamed;

public final class ResultHolder implements MediaSource {
    public final ResponseTextHolder value;
   public final Object value2;
   public MediaTimeline metadata;

    public ResultHolder(ResultBuilder builder) {
        // The cast throws ClassCastException if builder.result holds another type.
        this.value = (ResponseTextHolder) builder.result;
        this.value2 = this.value;
    }

   /**
    * info must not be null. Its timeline reference is read once, here.
    */
   public ResultHolder(Object value, MediaInfo info) {
      this.value2 = value;
      this.value = null;
      this.metadata = info.timeline;
   }

   @Override
   public final MediaTimeline timeline() {
      return this.metadata;
   }

   @Override
   public final Object value() {
      return this.value2;
   }
}
