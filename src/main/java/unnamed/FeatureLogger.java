/*
 * Sends one shared LogBuilder to the LogSink on response and resume events and flushes it on stop,
 * each only while FeatureFlags.loggingEnabled is true; pause and start do nothing.
 */
package unnamed;

import android.content.Context;

public final class FeatureLogger implements StartListener, ReportListener, SessionListener {
   public final LogSink sink;
   public final LogBuilder builder;

   public FeatureLogger(Context context, LogSink sink) {
      this.sink = sink;
      // The builder is made once here and reused by every callback rather than rebuilt per event.
      this.builder = LogBuilderFactory.create(context, 13);
   }

   @Override
   public final void onPause() {
   }

   @Override
   public final void onResponse(ResponseInfoParcel response) {
      if ((Boolean) FeatureFlags.loggingEnabled.getValue()) {
         String label = response.toAdapterInfo().toString();
         // The builder is shared, so a later onResume submits it still carrying the label from the
         // last response, now marked finished.
         LogBuilder builder = this.builder;
         builder.setLabel(label);
         builder.setFinished(false);
         this.sink.submit(builder);
      }
   }

   @Override
   public final void onResume() {
      if ((Boolean) FeatureFlags.loggingEnabled.getValue()) {
         LogBuilder builder = this.builder;
         builder.setFinished(true);
         this.sink.submit(builder);
      }
   }

   @Override
   public final void onStart() {
   }

   @Override
   public final void onStop() {
      if ((Boolean) FeatureFlags.loggingEnabled.getValue()) {
         this.builder.flush();
      }
   }
}
