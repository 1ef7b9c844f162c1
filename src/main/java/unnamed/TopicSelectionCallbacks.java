/*
 * Handles pointer, tap and gesture events for a topic list and routes each one to its
 * ListController host. Pointer moves go to the host, pointer-up is ignored, taps pick a callback
 * by mode and item, and gestures may open a topic menu. The host's callbacks are optional, and a
 * null one is skipped.
 */
package unnamed;

import android.view.View;

import java.io.Serializable;

import org.telegram.tgnet.TLRPC;

public final class TopicSelectionCallbacks implements PointerListener, ValueVisitor, GestureCallback2 {
   public final ListController host;

   public TopicSelectionCallbacks(ListController host) {
      super();
      this.host = host;
   }

   @Override
   public final void onPointerUp(float velocity, int pointerId) {
   }

   @Override
   public final void onPointerMove(int pointerId, float x, float y, PageState state) {
      this.host.handlePointerMove();
   }

   @Override
   public final void visit(Object itemObject, Object viewObject, Number positionNumber, Serializable xValue, Serializable yValue) {
      ItemHolder3 item = (ItemHolder3)itemObject;
      View view = (View)viewObject;
      Integer position = (Integer)positionNumber;
      Float x = (Float)xValue;
      Float y = (Float)yValue;
      ListController host = this.host;
      // In multi-select mode every tap toggles the item by itemId, including the -2 item. Outside
      // that mode, itemId -2 runs onCreateClick and any other item reports its key through
      // onItemClick.
      if (host.multiSelect) {
         ItemCallback callback = host.onItemToggle;
         if (callback != null) {
            callback.invoke(item.itemId, Boolean.FALSE);
         }
      } else if (item.itemId == -2L) {
         Runnable action = host.onCreateClick;
         if (action != null) {
            action.run();
         }
      } else {
         ItemCallback callback = host.onItemClick;
         if (callback != null) {
            callback.invoke(item.key, Boolean.FALSE);
         }
      }
   }

   @Override
   public final Boolean onGesture(ItemHolder3 item, View view, Integer position, Float x, Float y) {
      ListController host = this.host;
      boolean scrolling = host.topicsList.isScrolling;
      boolean handled = false;
      // The menu is considered only when neither list is scrolling and the payload is a forum
      // topic. Otherwise false is returned, so the gesture is not marked as handled.
      if (!scrolling && !host.searchList.isScrolling) {
         Object payload = item.object;
         if (payload instanceof TLRPC.TL_forumTopic) {
            handled = host.showTopicMenu((TLRPC.TL_forumTopic)payload, view, false);
         }
      }

      return handled;
   }
}
