package unnamed;

public final class ResultHolder implements MediaSource {
   public final Object value;
   public MediaTimeline metadata;

   /**
    * info must not be null. Its timeline reference is read once, here.
    */
   public ResultHolder(Object value, MediaInfo info) {
      this.value = value;
      this.metadata = info.timeline;
   }

   @Override
   public final MediaTimeline timeline() {
      return this.metadata;
   }

   @Override
   public final Object value() {
      return this.value;
   }
}
