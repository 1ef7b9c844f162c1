/*
 * One object serves four callback interfaces, and what target and extra hold depends on which
 * callback fires and on the type byte. accept attaches or detaches a surface on a player.
 * applySpanText replaces the formatting over start..end with a new span. onItemSelected either
 * shows or dismisses panel items, or turns a typed user id into a mention span. onTaskResult posts
 * a TaskRunnable11 to the playback host.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.view.Surface;
import android.widget.EditText;

import java.util.ArrayList;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.ui.ActionBar.AlertDialog;

public final class SpanEditTask implements TaskResultListener, ChangeListener, SpanTextListener, ValueConsumer3 {
   public final byte type;
   public final int start;
   public final int end;
   public final Object target;
   public final Object extra;

   /**
    * The first two constructors store the same fields and differ only in argument order.
    */
   public SpanEditTask(Object target, int start, Object extra, int end, byte type) {
      this.type = type;
      this.target = target;
      this.start = start;
      this.extra = extra;
      this.end = end;
   }

   public SpanEditTask(Object target, Object extra, int start, int end, byte type) {
      this.type = type;
      this.target = target;
      this.extra = extra;
      this.start = start;
      this.end = end;
   }

   /**
    * This constructor fixes type 3, with an OffsetView as target and the callback as extra, as
    * applySpanText expects.
    */
   public SpanEditTask(OffsetView view, int start, int end, SpanCallback callback) {
      this.type = 3;
      this.target = view;
      this.start = start;
      this.end = end;
      this.extra = callback;
   }

   /**
    * Expects target to be a SessionController, extra to be a Surface or null, and value to be an
    * AudioPlayer.
    */
   public final void accept(Object value) {
      SessionController session = (SessionController)this.target;
      Surface surface = (Surface)this.extra;
      AudioPlayer player = (AudioPlayer)value;
      ((EventTarget)session.playerRef.get()).getClass();
      // A null surface clears both the player's surface and the session's holder. Otherwise a new
      // FakeSurfaceHolder built from start and end is kept on the session and handed to the
      // player.
      if (surface == null) {
         player.setSurface(null);
         session.surfaceHolder = null;
      } else {
         session.surfaceHolder = new FakeSurfaceHolder(surface, this.start, this.end);
         player.setSurface(session.surfaceHolder);
      }

   }

   public final void applySpanText(String spanText) {
      OffsetView view = (OffsetView)this.target;
      SpanCallback callback = (SpanCallback)this.extra;
      Editable text = view.getText();
      int start = this.start;
      int end = this.end;
      CharacterStyle[] spans = text.getSpans(start, end, CharacterStyle.class);
      if (spans != null && spans.length > 0) {
         int count = spans.length;

         // Trim overlapping styles so they stay outside the new span's range
         for(int i = 0; i < count; ++i) {
            CharacterStyle style = spans[i];
            // Emoji and line-height spans are left untouched. For any other style, the parts
            // outside the range are re-added: a style covering 2..10 with range 4..7 becomes 2..4
            // and 7..10.
            if (!(style instanceof EmojiSpan) && !(style instanceof CustomLineHeightSpan)) {
               int spanStart = text.getSpanStart(style);
               int spanEnd = text.getSpanEnd(style);
               text.removeSpan(style);
               if (spanStart < start) {
                  text.setSpan(style, spanStart, start, 33);
               }

               if (spanEnd > end) {
                  text.setSpan(style, end, spanEnd, 33);
               }
            }
         }
      }

      // Failures from createSpan are swallowed, and the completion listener and callback still run
      // afterwards.
      try {
         text.setSpan(view.createSpan(spanText), start, end, 33);
      } catch (Exception ignored) {
      }

      CompletionCallback listener = view.completionListener;
      if (listener != null) {
         listener.onComplete();
      }

      if (callback != null) {
         callback.run();
      }

   }

   public final void onItemSelected(AlertDialog dialog, int which) {
      byte type = this.type;
      int end = this.end;
      Object extra = this.extra;
      Object target = this.target;
      switch (type) {
         case 2:
            PanelHolder holder = (PanelHolder)target;
            ArrayList items = (ArrayList)extra;
            AnimatedPanel panel = (AnimatedPanel)holder.panel;
            int start = this.start;
            // Only a start value of 105 shows the item list; any other value dismisses, passing
            // end.
            if (start == 105) {
               panel.showItems(items, start, true, false, null);
            } else {
               panel.dismissItems(end);
            }
            break;
         default:
            OffsetView view = (OffsetView)target;
            EditText input = (TextBuffer)extra;
            int spanStart = this.start;
            // Empty input does nothing. Non-numeric text prints a stack trace and adds no span. A
            // numeric id that is unknown to the current account shows an alert instead.
            if (!TextUtils.isEmpty(input.getText())) {
               try {
                  long userId = Long.parseLong(input.getText().toString());
                  if (MessagesController.getInstance(UserConfig.selectedAccount).getUser(userId) != null) {
                     // The mention span covers start..end of the view's text, and only a known
                     // user gets one.
                     view.getText().setSpan(new MentionSpan(String.valueOf(userId), 3, null), spanStart, end, 33);
                     CompletionCallback listener = view.completionListener;
                     if (listener != null) {
                        listener.onComplete();
                     }
                  } else {
                     ActivityUtils.showAlert(view.getContext(), LocaleController.getString(2131741472, "UserRestricted"));
                  }
               } catch (NumberFormatException e) {
                  e.printStackTrace();
               }
            }
      }

   }

   public final void onTaskResult(Envelope result) {
      byte type = this.type;
      Object extra = this.extra;
      Object target = this.target;
      switch (type) {
         case 0:
            AdaptivePlayback playback = (AdaptivePlayback)target;
            MediaSegment segment = (MediaSegment)extra;
            // Case 0 posts a TaskRunnable11 of type 1 carrying the segment. The default case posts
            // one of type 0 carrying the audio request. Both are posted with zero delay.
            playback.host.post(new TaskRunnable11(playback, this.start, segment, this.end, result, (byte)1), 0L);
            break;
         default:
            AdaptivePlayback audioPlayback = (AdaptivePlayback)target;
            AudioRequest request = (AudioRequest)extra;
            audioPlayback.host.post(new TaskRunnable11(audioPlayback, this.start, request, this.end, result, (byte)0), 0L);
      }

   }
}
