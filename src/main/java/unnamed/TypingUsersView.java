/*
 * Bottom-anchored vertical stack of at most three rows, one per user or chat, each showing a title
 * followed by status text, with rows animating in and out. addOrUpdateUser finds a row by its id
 * or creates one, updates its status, typing flag and time, then re-arms a shared hide task 500 ms
 * later. dispatchDraw measures how far up the visible rows reach and posts contentHeightListener
 * whenever that height changes. The view never accepts touches.
 */
package unnamed;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Canvas;
import android.graphics.RenderNode;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.AvatarDrawable;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.LaunchActivity;

public final class TypingUsersView extends LinearLayout {
  /**
   * Rows in insertion order; index 0 is the oldest and is the first dropped when a fourth row
   * arrives.
   */
  public final ArrayList<UserView> userViews = new ArrayList<>();
  /**
   * Shared hide task, re-posted by addOrUpdateUser and cancelled on detach.
   */
  public final VisibilityTask2 hideRunnable = new VisibilityTask2(this, (byte) 9);
  public UserBinder userBinder;
  public Runnable contentHeightListener;
  public RenderNode renderNode;
  public float contentOffset;
  /**
   * Height in pixels from the bottom up to just above the highest visible row, refreshed on each
   * draw.
   */
  public int contentHeight;

  public TypingUsersView(LaunchActivity activity) {
    super(activity);
    setOrientation(LinearLayout.VERTICAL);
    // Bottom gravity keeps rows stacked against the lower edge, so new rows push older ones
    // upward.
    setGravity(Gravity.BOTTOM);

    int dp = AndroidUtilities.dp(22f);
    setPadding(dp, 0, dp, 0);
    setClipToPadding(false);

    // Appearing rows fade in and scale up from 0.6, disappearing rows fade out, and siblings shift
    // over 320 ms, all with no start delay.
    LayoutTransition layoutTransition = new LayoutTransition();
    layoutTransition.enableTransitionType(LayoutTransition.CHANGING);
    layoutTransition.setDuration(320);
    Interpolators2 interpolator = Interpolators2.INTERPOLATOR;
    layoutTransition.setInterpolator(LayoutTransition.CHANGE_DISAPPEARING, interpolator);
    layoutTransition.setInterpolator(LayoutTransition.CHANGING, interpolator);
    layoutTransition.setInterpolator(LayoutTransition.CHANGE_APPEARING, interpolator);
    layoutTransition.setAnimator(LayoutTransition.APPEARING,
        ObjectAnimator.ofPropertyValuesHolder(null,
            PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f),
            PropertyValuesHolder.ofFloat(View.SCALE_X, 0.6f, 1f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.6f, 1f)));
    layoutTransition.setInterpolator(LayoutTransition.APPEARING, interpolator);
    layoutTransition.setAnimator(LayoutTransition.DISAPPEARING,
        ObjectAnimator.ofFloat(null, View.ALPHA, 1f, 0f));
    layoutTransition.setStartDelay(LayoutTransition.APPEARING, 0L);
    layoutTransition.setStartDelay(LayoutTransition.CHANGE_APPEARING, 0L);
    layoutTransition.setStartDelay(LayoutTransition.DISAPPEARING, 0L);
    layoutTransition.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 0L);
    setLayoutTransition(layoutTransition);
  }

  public final void addOrUpdateUser(
      int currentAccountId,
      long dialogId,
      long amount,
      String message,
      boolean load) {
    ArrayList<UserView> arrayList2 = userViews;
    Iterator<UserView> iterator = arrayList2.iterator();
    UserView userView = null;
    // Linear search; with at most three rows it stays short.
    do {
      if (!iterator.hasNext()) {
        break;
      }
      UserView userView2 = iterator.next();
      // Rows are matched by comparing userId with amount, the same value the new row is built
      // with, so repeated calls with the same amount update one row.
      if (userView2.userId == amount) {
        userView = userView2;
        break;
      }
    } while (true);
    if (userView == null) {
      // Blank text never creates a row, but an existing row is still updated with it.
      if (message.trim().isEmpty()) {
        return;
      }

      userView = new UserView(this, getContext(), amount);

      final MessagesController accountController = MessagesController.getInstance(currentAccountId);
      String title;
      // The title is a user's display name, a chat's title, or empty when dialogId resolves to
      // neither.
      TLObject object = accountController.getUserOrChat(dialogId);
      if (object instanceof TLRPC.User) {
        title = UserUtils.getDisplayNameWithFallback((TLRPC.User) object, true);
      } else if (object instanceof TLRPC.Chat) {
        title = ((TLRPC.Chat) object).title;
      } else {
        title = "";
      }

      final AvatarDrawable avatarDrawable = new AvatarDrawable((RenderHost) null);
      avatarDrawable.setInfo(object);
      userView.avatarView.bind(object, avatarDrawable, null);

      // The title gets the app font and two trailing spaces; nameEnd marks where status text
      // begins, so a title of "Ann" gives nameEnd 5.
      SpannableStringBuilder ssb = new SpannableStringBuilder(title);
      ssb.setSpan(new FontSpan(AndroidUtilities.getTypefaceFamily()), 0, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      ssb.append("  ");

      userView.nameEnd = ssb.length();

      userView.nameView.setText(ssb, TextView.BufferType.EDITABLE);

      arrayList2.add(userView);
      addView(userView, LayoutHelper.create(0f, 6f, 0f, 0f, -1, -2));

      // Keep at most three rows, dropping the oldest.
      while (arrayList2.size() > 3) {
        // Removed from both the list and the layout so the two stay in step.
        UserView userView2 = arrayList2.get(0);
        arrayList2.remove(userView2);
        removeView(userView2);
      }
    }

    // Status text is set from the trimmed message, placed after nameEnd.
    userView.status.update( userView.nameEnd, -1, message.trim());
    userView.typing = load;
    userView.time = SystemClock.uptimeMillis();

    Runnable runnable = hideRunnable;
    // Cancelling before re-posting means the hide task runs only after 500 ms without another
    // update.
    removeCallbacks(runnable);
    int i = 500;
    if (!arrayList2.isEmpty()) {
      postDelayed(runnable, i);
    }
  }

  @Override
  public final void dispatchDraw(Canvas canvas) {
    super.dispatchDraw(canvas);
    // Starts at the full height and lowers to 6 dp above the top of the highest visible,
    // non-transparent child; for a height of 300 with the top child at y 200 and 6 dp equal to 12
    // px, newH is 188 and contentHeight 112.
    float newH = getHeight();
    for (int i = 0; i < getChildCount(); ++i) {
      View child = getChildAt(i);
      if (child.getVisibility() == View.VISIBLE && child.getAlpha() > 0.0f) {
        newH = Math.min(newH, child.getY() - AndroidUtilities.dp(8f - 2f));
      }
    }

    // Rounded to whole pixels; with no visible children newH stays at the full height and the
    // result is 0.
    final int contentHeight = Math.max(0, (int) Math.round(getHeight() - newH));
    if (contentHeight != this.contentHeight) {
      this.contentHeight = contentHeight;
      Runnable listener = this.contentHeightListener;
      if (listener != null) {
        // Posted rather than called, so the listener runs after this draw pass.
        post(listener);
      }
    }
  }

  @Override
  public final boolean dispatchTouchEvent(
      MotionEvent motionEvent) {
    // Returning false without dispatching keeps touches from this view and its rows, leaving them
    // to views beneath.
    return false;
  }

  public int getContentHeight() {
    return contentHeight;
  }

  @Override
  public final void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Stops a pending hide task from running after the view leaves the window.
    removeCallbacks(hideRunnable);
  }

  public void setOnContentHeightChanged(
      Runnable runnable) {
    this.contentHeightListener = runnable;
  }
}
