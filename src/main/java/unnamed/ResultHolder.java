/*
 * MediaSource holder exposing a value and a Timeline. The builder constructor sets both value
 * fields to the builder's result and leaves metadata null. The other constructor keeps the given
 * object and records the masking source's timeline.
 */
package unnamed;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.MaskingMediaSource;

public final class ResultHolder implements MediaSource {
    public final ResponseTextHolder value;
   public final Object value2;
   public Timeline metadata;

    public ResultHolder(ResultBuilder builder) {
        this.value = (ResponseTextHolder) builder.result;
        this.value2 = this.value;
    }

   public ResultHolder(Object value, MaskingMediaSource info) {
      this.value2 = value;
      this.value = null;
      // The timeline is read once here; later changes to info are not picked up.
      this.metadata = info.getTimeline();
   }

   @Override
   public final Timeline timeline() {
      return this.metadata;
   }

   @Override
   public final Object value() {
      return this.value2;
   }
}
