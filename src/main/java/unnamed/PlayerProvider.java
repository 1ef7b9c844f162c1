/*
 * Builds an ImageLabeler for a PlayerRequest. It picks the batch source from the installed Google
 * Play services version and pairs it with the default MessagingTask.
 */
package unnamed;

import android.content.Context;

public final class PlayerProvider extends EventDispatcher2 {
   public final ContextProvider contextProvider;
   public PlayerProvider(ContextProvider contextProvider) {
      this.contextProvider = contextProvider;
   }

   @Override
   public final Object createPlayer(Object input) {
      PlayerRequest request = (PlayerRequest)input;
      Context context = this.contextProvider.get();
      int version = GooglePlayConstants.getPlayServicesVersion(context);
      BatchSource batchSource;
      // A version of 204700000 or higher gets the Play-backed source; any lower value gets the
      // legacy source.
      if (version >= 204700000) {
         batchSource = new PlayBatchSource(context, request);
      } else {
         batchSource = new LegacyBatchSource(context, request);
      }

      MessagingTask task = MessagingPrefs.getDefaultInstance();
      return new ImageLabeler(request, batchSource, task);
   }
}
