/*
 * A ChatRecyclerView variant whose only change is to report an item size of 0 for every position;
 * its constructor passes all arguments straight to the superclass.
 */
package unnamed;

import android.content.Context;

public final class DefaultSizeProvider extends ChatRecyclerView {
   @Override
   public final Integer getItemSize(int position) {
      return 0;
   }

   public DefaultSizeProvider(Context context, int first, int second, boolean enabled, BiConsumerCallback consumerCallback, ValueVisitor valueVisitor, GestureCallback2 gestureCallback, RenderHost renderHost) {
      super(context, first, second, enabled, consumerCallback, valueVisitor, gestureCallback, renderHost);
   }
}
