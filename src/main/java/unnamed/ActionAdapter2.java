/*
 * Bridges many UI, web, audio and dialog callback interfaces onto one object. Each callback casts
 * the stored target to the type it expects, then forwards to it or works on its fields. Most
 * callbacks ignore kind. visit, onApplyWindowInsets and onDialogButtonClick switch on it, so the
 * kind given to the constructor must match the type that the chosen branch casts the target to, or
 * a ClassCastException follows. Several callbacks do nothing or return a fixed value. UI work from
 * the web message path and the delayed step of the cache-clearing dialog is posted through
 * AndroidUtilities.runOnUIThread.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.FileLoader;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.ImageReceiver;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.SharedConfig;
import org.telegram.messenger.Utilities;
import org.telegram.messenger.voip.CallAudioDevice;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.BubbleActivity;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.Components.Switch;
import org.telegram.ui.LaunchActivity;
import org.webrtc.voiceengine.WebRtcAudioRecord;

/**
 * One instance serves only the callbacks whose cast fits its target; calling a callback that casts
 * the target to an unrelated type fails at run time.
 */
public final class ActionAdapter2 implements DialogClickListener, ImageLoadListener, NavigationListener, ChangeListener, SwipeListener2, BadgeDrawer, ValueVisitor, RangeListener, ActionTarget, WebResourceHandler, ResumeListener, DecorationProvider, SwipeListener, ItemLongClickListener, ItemClickListener, ValueCallback3, BlurDrawer, WebRtcAudioRecord.WebRtcAudioRecordSamplesReadyCallback {
  /** Selects which behaviour the shared callbacks perform. */
  public final byte kind;
  /**
   * Receiver for every forwarding callback; it is final, so one adapter stays bound to one object
   * for its whole life.
   */
  public final Object target;

  /**
   * Stores the pair without checking it; a mismatch between target and kind shows up only when a
   * callback runs.
   */
  public ActionAdapter2(Object target, byte kind) {
    this.kind = kind;
    this.target = target;
  }

  /**
   * Handles a message posted from page script. It acts only when the message came from the target
   * web view, which owns a permission manager. That view must also be the manager's own web view,
   * and the payload must not be binary. Those other rejections are logged, while messages for any
   * other web view are dropped without logging.
   */
  @Override

  public void onRequest (WebView webView, TaggedHolder taggedHolder, Uri uri, boolean shouldOverride, JsReplyProxyWrapper jsReplyProxyWrapper) {
    ScrollableWebView mainWebViewProxy = (ScrollableWebView) target;
    PermissionManager bot = mainWebViewProxy.permissionManager;
    if (webView == mainWebViewProxy && bot != null) {
      if (webView == bot.webView && !taggedHolder.binary) {
        String webOrigin = PermissionManager.extractOrigin(uri != null ? uri.toString() : null);
        // With origin checking on, a message passes only if a trusted origin is set and it equals
        // both the origin of the page URI and the manager's current origin host; with checking
        // off, any origin passes.
        if (bot.originCheckEnabled && (TextUtils.isEmpty(bot.trustedOrigin) || (!TextUtils.equals(bot.trustedOrigin, webOrigin) || !TextUtils.equals(bot.trustedOrigin, bot.getOriginHost())))) {
          bot.logMessage("onBotWebMessage ignored: untrusted origin");
        } else {
          // The pending action is taken before the payload is parsed, so it is consumed even when
          // the message is then dropped for length, event type or bad JSON.
          PendingAction consumedBuffer = bot.takePendingAction();
          try {
            taggedHolder.checkType(0);
            String json = (String) taggedHolder.data;
            // Caps the JSON text at 1048576 characters (1024 × 1024); a null payload fails the
            // same check.
            if (json != null && json.length() <= 1048576) {
              JSONObject message = new JSONObject(json);
              // getString throws JSONException when eventType is missing, so that case lands in
              // the catch below and is logged as an exception rather than as an invalid event
              // type.
              String eventType = message.getString("eventType");
              if (!eventType.isEmpty() && eventType.length() <= 128) {
                // eventData is optional and is passed on as null when it is absent.
                String eventData = message.optString("eventData", null);
                // Dispatch runs later on the UI thread, carrying the manager, the view, the
                // consumed action and both event strings.
                AndroidUtilities.runOnUIThread(new DispatchRunnable(bot, webView, consumedBuffer, eventType, eventData, (byte) 8));
              } else {
                bot.logMessage("onBotWebMessage ignored: invalid event type");
              }
            } else {
              bot.logMessage("onBotWebMessage ignored: invalid payload length");
            }
          } catch (JSONException e) {
            FileLog.logError(e);
          }
        }
      } else {
        bot.logMessage("onBotWebMessage ignored: invalid source or payload");
      }
    }
  }

  /**
   * Only repaints the switch; pointer id, position and state are not used.
   */
  @Override

  public void onPointerMove (int pointerId, float x, float y, MotionState state) {
    ((Switch) target).invalidate();
  }

  @Override

  public void onRangeChanged (float left, int ageIdx) {
    
  }

  /**
   * Drawing is delegated to ViewUtils.drawDecoration, passing the list twice and the target as the
   * text source; parent must be a RecyclerListView or the casts fail.
   */
  @Override

  public void drawItemDecoration (Canvas c, RectF r, RecyclerView parent) {
    TextSink delegate = (TextSink) target;
    ViewUtils.drawDecoration(((RecyclerListView) parent), c, r, ((RecyclerListView) parent), delegate);
  }

  /**
   * The offset depends only on the parent; the target is not consulted.
   */
  @Override

  public float getItemOffset (RecyclerView parent) {
    return TextSink.getItemOffset(parent);
  }

  /**
   * Draws a page's numbered badge as it opens: openProgress 0 gives an invisible square, and 1
   * gives a fully rounded badge showing index + 1.
   */
  @Override

  public void drawSelectionBadge (Canvas canvas, RectF badgeBounds, float openProgress) {
    BadgeHost holder = (BadgeHost) ((PageState) target).host;
    Paint badgePaint = holder.badgePaint;
    Paint textPaint = holder.textPaint;
    // Fill alpha grows linearly up to 80 out of 255; at openProgress 0.5 it is 40.
    badgePaint.setAlpha((int) (80 * openProgress));
    // The corner radius runs from 0 to half the shorter side, so a fully open 40 × 40 badge
    // becomes a circle of radius 20.
    float rx = AndroidUtilities.lerp(0, Math.min(badgeBounds.width(), badgeBounds.height()) / 2f, openProgress);
    canvas.drawRoundRect(badgeBounds, rx, rx, badgePaint);
    // The number fades in only over the second half of the opening: openProgress 0.75 gives (0.75
    // − 0.5) / 0.5 = 0.5, and any value up to 0.5 gives 0, which skips the text.
    float showProgress = Utilities.clamp((openProgress - .5f) / .5f, 1f, 0f);
    if (showProgress > 0) {
      // The shared text paint's alpha is saved here and restored after drawing, so the fade does
      // not carry into later draws with this paint.
      int alpha = textPaint.getAlpha();
      textPaint.setAlpha((int) (alpha * showProgress));
      canvas.save();
      // Text scales with the badge against a 44 dp reference, capped at 2×; a 22 dp badge draws
      // its number at half size.
      float scale = Math.min(2f, Math.min(badgeBounds.height(), badgeBounds.width()) / (float) AndroidUtilities.dp(44));
      canvas.scale(scale, scale, badgeBounds.centerX(), badgeBounds.centerY());
      canvas.drawText(Integer.toString(holder.index + 1), badgeBounds.centerX(), badgeBounds.centerY() + AndroidUtilities.dp(5), textPaint);
      canvas.restore();
      textPaint.setAlpha(alpha);
    }
  }

  /**
   * The progress value is an index into the target list of cache limits, and the chosen entry is
   * saved under cache_limit through apply(). An index outside the list throws
   * IndexOutOfBoundsException.
   */
  @Override

  public void onProgress (int progress) {
    ArrayList<Integer> vals = (ArrayList<Integer>) target;
    SharedConfig.getPreferences().edit().putInt("cache_limit", vals.get(progress)).apply();
  }

  /**
   * Only progress −1 is handled: it opens a confirmation sheet and returns true. Any other value
   * returns false. progress is unboxed, so null throws.
   */
  @Override

  public Object onConfirm (Integer progress, Object value) {
    ActionBarMenuItemPopupBadge owner = (ActionBarMenuItemPopupBadge) target;
    if (progress == -1) {
      new ActionSheetDialog(owner.context, LocaleController.getString(2131744989, null), new ConfirmCallback(owner, (byte) 8)).show();
      return true;
    }

    return false;
  }

  /**
   * Kind 12 opens the tapped item on the target; every other kind treats the target as a
   * transaction list. The cell, section and tap coordinates are cast but not used.
   */
  @Override

  public void visit (Object view, Object holder, Number pressed, Serializable xNorm, Serializable yNorm) {
    byte kind = this.kind;
    Object target = this.target;
    switch (kind) {
      default: {
        TransactionListView owner = (TransactionListView) target;
        RenderItem radioCell = (RenderItem) view;
        View cell = (View) holder;
        Integer pinnedSection = (Integer) pressed;
        Float x = (Float) xNorm;
        Float y = (Float) yNorm;
        ActionsPanel panelView = owner.panel;
        // A star transaction payload opens its detail sheet. Otherwise, if a reload is pending,
        // the flag is cleared before reload(), so later taps do not reload again until the flag is
        // set anew.
        if (radioCell.payload instanceof TL_stars.StarsTransaction) {
          ToStringHelper.showTransactionSheet(owner.getContext(), true, panelView.account, ActionsPanel.fragmentOf(panelView), (TL_stars.StarsTransaction) radioCell.payload, ActionsPanel.themeOf(panelView));
        } else if (owner.needsReload) {
          owner.needsReload = false;
          owner.reload();
        }

        return;
      }

      case 12: {
        ChatOwner recyclerPagerView = (ChatOwner) target;
        RenderItem radioCell = (RenderItem) view;
        View cell = (View) holder;
        Integer pinnedSection = (Integer) pressed;
        Float x = (Float) xNorm;
        Float y = (Float) yNorm;
        recyclerPagerView.openItem(radioCell);
        return;
      }
    }
  }

  /**
   * Rebuilds the wave effect around the header after a layout change. It does nothing below API
   * 31, without a wave group, or when neither forced nor globally enabled. Flags 4 or 2 in
   * navigationBarType trigger a fresh measure of the wave rectangles; the rest runs on every call
   * that gets past those checks.
   */
  @Override

  public void updateLayout (int navigationBarType) {
    HeaderInsetController thiz = (HeaderInsetController) target;
    NotificationObserver2 enhancedDraw = thiz.observer;
    WaveGroup adaptivePlayer = thiz.waveGroup;
    if (Build.VERSION.SDK_INT >= 31 && adaptivePlayer != null) {
      ArrayList<Wave> waves = adaptivePlayer.waves;
      if (thiz.forced || NotificationObserver2.getInstance().enabled) {
        if (BitFlags.contains(navigationBarType, 4) || BitFlags.contains(navigationBarType, 2)) {
          WaveLayout sampler = enhancedDraw.createLayout();
          // Without an anchor view, the layout is used without being measured.
          if (thiz.anchorView != null) {
            sampler.measure(thiz.anchorView.getY(), thiz.containerView.getWidth(), thiz.anchorView.getY() + thiz.anchorView.getHeight());
          }

          adaptivePlayer.count = sampler.count;
          // The wave list only grows, adding one Wave per new index. When count drops, surplus
          // waves stay in the list, but the loops below touch only the first count entries.
          while (adaptivePlayer.count > waves.size()) {
            waves.add(new Wave(waves.size()));
          }

          for (int i = 0; i < adaptivePlayer.count; i++) {
            Wave wave = waves.get(i);
            RectF sample = sampler.getRect(i);
            wave.bounds.set(sample);
            // Copies the group's step counts, style and four offsets into each measured wave.
            wave.setSteps(adaptivePlayer.innerSteps, adaptivePlayer.outerSteps, adaptivePlayer.maxSteps);
            wave.setStyle(adaptivePlayer.style);
            int a = adaptivePlayer.offsetLeft;
            int b = adaptivePlayer.offsetTop;
            int c = adaptivePlayer.offsetRight;
            int d = adaptivePlayer.offsetBottom;
            wave.offsetLeft = a;
            wave.offsetTop = b;
            wave.offsetRight = c;
            wave.offsetBottom = d;
          }
        }

        adaptivePlayer.parent = thiz.parentView;
        adaptivePlayer.container = thiz.containerView;
        // Detail is on when the observer's level is 0 or below. On uses 5 inner and 10 outer
        // steps, off uses 1 and 1, and maxSteps is the larger of the two, 10 or 1.
        boolean enable = !(enhancedDraw.level > 0);
        // Steps are pushed to the waves and the group is relaid out only when the mode flips, not
        // on every call.
        if (adaptivePlayer.active != enable) {
          adaptivePlayer.active = enable;
          boolean small = !enable;
          byte n = (byte) (small ? 1 : 5);
          byte n2 = (byte) (small ? 1 : 10);
          adaptivePlayer.innerSteps = n;
          adaptivePlayer.outerSteps = n2;
          adaptivePlayer.maxSteps = Math.max(n, n2);
          for (int i = 0; i < adaptivePlayer.count; i++) {
            waves.get(i).setSteps(adaptivePlayer.innerSteps, adaptivePlayer.outerSteps, adaptivePlayer.maxSteps);
          }

          adaptivePlayer.relayout();
        }

        int p = enhancedDraw.width;
        int q = enhancedDraw.height;
        adaptivePlayer.width = p;
        adaptivePlayer.height = q;
        // On every call that gets this far, size is copied from the observer and the group is
        // relaid out and redrawn; then the optional onUpdate hook runs.
        adaptivePlayer.relayout();
        adaptivePlayer.redraw();
        Runnable run = thiz.onUpdate;
        if (run != null) {
          run.run();
        }
      }
    }
  }

  @Override

  public void onImageLoaded (ImageReceiver imageReceiver) {
    
  }

  /**
   * Applies system insets according to kind, and returns CONSUMED from every branch.
   */
  @Override

  public InsetsWrapper onApplyWindowInsets (View view, InsetsWrapper insets) {
    byte kind = this.kind;
    Object target = this.target;
    switch (kind) {
      default: {
        // Pads the content view by the system insets, then requests layout on the view that
        // received them, even when there is no content view.
        PaddedContainer me = (PaddedContainer) target;
        Insets ai = AndroidUtilities.getSystemInsets(insets, false);
        View v2 = me.contentView;
        if (v2 != null) {
          v2.setPadding(ai.left, ai.top, ai.right, ai.bottom);
        }

        view.requestLayout();
        return InsetsWrapper.CONSUMED;
      }

      case 15: {
        AnimatorHost2 owner = (AnimatorHost2) target;
        Insets ai = AndroidUtilities.getSystemInsets(insets, false);
        AnimatorHostView overlay = owner.hostView;
        int left = ai.left;
        int top = ai.top;
        int right = ai.right;
        int bottom = ai.bottom;
        // Margins and the change callback are touched only when some inset value differs from the
        // stored one, so repeated identical insets cause no layout pass. Only bottom, left and
        // right become margins; top is kept in lastInsets only.
        if (overlay.lastInsets.left != left || overlay.lastInsets.top != top || overlay.lastInsets.right != right || overlay.lastInsets.bottom != bottom) {
          overlay.lastInsets.set(left, top, right, bottom);
          FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) overlay.contentView.getLayoutParams();
          layoutParams.bottomMargin = overlay.lastInsets.bottom;
          layoutParams.leftMargin = overlay.lastInsets.left;
          layoutParams.rightMargin = overlay.lastInsets.right;
          overlay.requestLayout();
          overlay.onInsetsChanged();
        }

        return InsetsWrapper.CONSUMED;
      }

      case 19: {
        InsetsAwareView holder = (InsetsAwareView) target;
        // Keeps only the bottom of the type 2 insets and repaints; no padding is set.
        holder.bottomInset = insets.impl.getInsets(2).bottom;
        holder.invalidate();
        return InsetsWrapper.CONSUMED;
      }

      case 0: {
        InsetsHost thiz = (InsetsHost) target;
        Insets ai = AndroidUtilities.getSystemInsets(insets, false);
        InsetsPanel insetsPanel = (InsetsPanel) thiz.panel;
        // Padding applies only when the insets were dispatched to the target's own panel; insets
        // for any other view are still returned as consumed.
        if (insetsPanel == view) {
          View launcher = insetsPanel.content;
          if (launcher != null) {
            launcher.setPadding(ai.left, ai.top, ai.right, ai.bottom);
          }
        }

        return InsetsWrapper.CONSUMED;
      }
    }
  }

  @Override

  public void onRecyclerAttached (RecyclerView listView) {
    Interpolation2.setup(listView);
  }

  /**
   * Clears the paused flag and replays a stored pending intent once, nulling it afterwards. It
   * then resumes the layout and posts appResumed with the resumed activity.
   */
  @Override

  public void onAppResumed (CalculatorPanel activity) {
    BubbleActivity bubbleActivity = (BubbleActivity) target;
    SharedConfig.paused = false;
    if (bubbleActivity.pendingIntent != null) {
      bubbleActivity.handleIntent(bubbleActivity.pendingIntent, bubbleActivity.pendingIsNew, bubbleActivity.pendingRestore, true, bubbleActivity.pendingState);
      bubbleActivity.pendingIntent = null;
    }

    bubbleActivity.layout.resume();
    NotificationCenter.getGlobalInstance().postNotification(NotificationCenter.appResumed, activity);
  }

  @Override

  public void drawBlur (Canvas canvas, int layer) {
    ((BlurContainer) target).dispatchDrawImplBlur(canvas, layer);
  }

  @Override

  public void onDrawableChanged (int index, Drawable drawable) {
    
  }

  /**
   * Dragging is never allowed, and move events are ignored.
   */
  @Override

  public boolean canDrag (View view) {
    return false;
  }

  @Override

  public void onMove (View view, float x, float y) {
    
  }

  /**
   * Handles a swipe by row type. Type 1 opens a dialog picker, 2 shows an options popup for the
   * row's entry, and 4 shows a confirmation alert; other types do nothing.
   */
  @Override

  public void onSwipe (float x, float y, int position, View view) {
    AnimatedPanel thiz = (AnimatedPanel) target;
    ArrayList<PanelItem> items = thiz.items;
    if (items.get(position).type == 1) {
      Bundle args = Interpolation.createBundle("onlySelect", "checkCanWrite", true, false);
      int f = thiz.mode;
      // The mode picks the picker's dialogsType: 1 gives 6, 2 gives 5, and anything else gives 4.
      if (f == 1) {
        args.putInt("dialogsType", 6);
      } else if (f == 2) {
        args.putInt("dialogsType", 5);
      } else {
        args.putInt("dialogsType", 4);
      }

      args.putBoolean("allowGlobalSearch", false);
      AnimatedPanel fragment = new AnimatedPanel(args);
      // The new fragment reports its choice back to this panel through the delegate.
      fragment.delegate = new SelectionDelegate(thiz, fragment, (byte) 8);
      thiz.presentFragment(fragment);
    } else if (items.get(position).type == 2) {
      DialogEntry dialog = items.get(position).entry;
      OptionsPopup popup = new OptionsPopup(view.getContext(), thiz);
      popup.setCompact(false);
      popup.setParentWindow(PermissionDialogs.createPopupWindow(popup, view, x, y));
      popup.setCallback(new EntryActionCallback(thiz, dialog, (byte) 1));
    } else if (items.get(position).type == 4) {
      AlertDialog alert = PermissionDialogs.createAlert(thiz.getParentActivity(), LocaleController.getString(2131746408, null), LocaleController.getString(2131746409, null), LocaleController.getString(2131751060, null), new ConfirmAction(thiz, (byte) 13), null).dialog;
      alert.show();
      alert.applyButtonColors();
    }
  }

  /**
   * Toggles selection of the pressed message. It returns true only when selection is allowed and
   * the view is a message cell; otherwise it returns false and changes nothing.
   */
  @Override

  public boolean onToggleSelection (int position, View view) {
    EditorView contentView = (EditorView) target;
    ActionBarMenuItemPopupBadge flowAdapter = contentView.selection;
    if (!flowAdapter.fragment.selectionDisabled && view instanceof SlideMenuView) {
      MessageObject messageObject = ((SlideMenuView) view).getMessageObject();
      if (flowAdapter.isSelected(messageObject)) {
        flowAdapter.deselect(messageObject);
      } else {
        flowAdapter.select(messageObject);
      }

      return true;
    }

    return false;
  }

  @Override

  public RecyclerView getRecyclerView (View parent) {
    return ((ListTransitionProvider) target).findRecyclerView(parent);
  }

  /**
   * Forwards each batch of recorded samples to the target through CallAudioDevice.
   */
  @Override

  public void onWebRtcAudioRecordSamplesReady (WebRtcAudioRecord.AudioSamples samples) {
    CallAudioDevice.forwardRecordedSamples((CallAudioDevice.SamplesCallback) target, samples);
  }

  /**
   * Kinds 7, 8, 9 and 18 just run the target task. Kind 4 opens this app's system details screen,
   * and 10 opens a giveaway's gift code from the top fragment. Any other kind starts the
   * cache-clearing flow. The dialog and button index are not used.
   */
  @Override

  public void onDialogButtonClick (AlertDialog dialog, int which) {
    byte kind = this.kind;
    Object target = this.target;
    switch (kind) {
      case 4: {
        Context context = (DialogHost) target;
        try {
          // If the settings screen cannot be started, for example when no activity handles the
          // intent, the exception is logged instead of thrown.
          Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
          intent.setData(Uri.parse("package:" + ApplicationLoader.applicationContext.getPackageName()));
          context.startActivity(intent);
        } catch (Exception e) {
          FileLog.logError(e);
        }

        return;
      }

      case 18: {
        ((DispatchRunnable) target).run();
        return;
      }

      case 7: {
        ((TaskRunnable) target).run();
        return;
      }

      case 8: {
        ((TaskRunnable) target).run();
        return;
      }

      case 9: {
        ((DeferredTask) target).run();
        return;
      }

      case 10: {
        TLRPC.TL_payments_giveawayInfoResults results = (TLRPC.TL_payments_giveawayInfoResults) target;
        // Nothing opens when no fragment is on top.
        BaseFragment lastFragment = LaunchActivity.getLastFragment();
        if (lastFragment != null) {
          GiftCodeLauncher.openGiftCode(lastFragment, results.gift_code_slug, null);
        }

        return;
      }

      default: {
        ProgressDialogHost thisx = (ProgressDialogHost) target;
        // The progress sheet can be neither dismissed nor cancelled, so the user cannot close it
        // while clearing runs.
        ProgressSheet progressDialog = new ProgressSheet((byte) 0, thisx.getContext(), false);
        progressDialog.prepare();
        progressDialog.dismissible = false;
        progressDialog.setCancelable(false);
        Context context = thisx.getContext();
        ViewGroupHost layout = new ViewGroupHost(context, (byte) 4);
        AnimatedDrawable4 imageView = new AnimatedDrawable4(context);
        imageView.setAutoRepeat(true);
        imageView.setAnimation(2131820919, 150, 150, null);
        // Children stack top-down at 16, 176, 226, 261 and 289 dp: the animation, the counter
        // title, the progress bar, the loading text and the description.
        layout.addView(imageView, LayoutHelper.create(150, 150f, 49, 0f, 16f, 0f, 0f));
        imageView.play();
        CounterView counterView = new CounterView(context, false, true, true);
        layout.titleView = counterView;
        Interpolators2 i = Interpolators2.DEFAULT;
        counterView.setAnimationProperties(0.35f, 120L, i);
        counterView.setGravity(1);
        int i1 = Theme.keyDialogText;
        ThemeUtils3.tintText(counterView, i1, null);
        counterView.setTextSize(AndroidUtilities.dp(24));
        counterView.setTypeface(AndroidUtilities.getMediumTypeface());
        layout.addView(counterView, LayoutHelper.create(-1, 32.0F, 49, 0f, 176f, 0f, 0f));
        RenderHostView progress = new RenderHostView(context);
        Paint paint1 = progress.progressPaint = new Paint(1);
        Paint paint2 = progress.trackPaint = new Paint(1);
        progress.animator = new TimedAnimator(350L, progress, i);
        int j7 = Theme.keyProgress;
        paint1.setColor(Theme.getColor(null, j7, false));
        paint2.setColor(Theme.multAlpha(0.2F, Theme.getColor(null, j7, false)));
        layout.progressView = progress;
        layout.addView(progress, LayoutHelper.create(240, 5f, 49, 0f, 226f, 0f, 0f));
        TextView loadingText = new TextView(context);
        loadingText.setGravity(1);
        ViewUtils2.setupTextStyle(loadingText, i1, null, 1, 16);
        loadingText.setText(LocaleController.getString(2131751613, null));
        layout.addView(loadingText, LayoutHelper.create(-1, -2f, 49, 0f, 261f, 0f, 0f));
        TextView textView = new TextView(context);
        textView.setGravity(1);
        ThemeUtils3.tintText(textView, i1, null);
        ViewUtils2.setupText(14.0F, 1, 2131751612, textView, null);
        layout.addView(textView, LayoutHelper.create(240, -2f, 49, 0f, 289f, 0f, 0f));
        layout.setProgress(0);
        progressDialog.customView = layout;
        // Single-element arrays act as mutable cells shared by the progress callback, the delayed
        // runnable and the completion future; size starts at -1.
        boolean[] isCount = new boolean[1];
        float[] progressValue = new float[1];
        boolean[] canceled = new boolean[1];
        ActionRunnable11 callback = new ActionRunnable11(thisx, layout, progressValue, canceled, (byte) 19);
        long[] size = new long[1];
        size[0] = -1;
        // A UI-thread task runs 150 ms later with the count and size cells and the sheet.
        AndroidUtilities.runOnUIThread(new ActionRunnable11(thisx, isCount, size, progressDialog, (byte) 20), 150);
        ImageLoadCallback clearCache = thisx.controller;
        BooleanPairCallback callbackx = new BooleanPairCallback(progressValue, canceled, callback, (byte) 5);
        ProgressDialogFuture future = new ProgressDialogFuture(isCount, layout, size, progressDialog, (byte) 0);
        ChartData chartChangesView = clearCache.chartData;
        // Pending chart work and its animation stop, and all file loads are cancelled, before the
        // clearing task is queued on the file loader's cache queue.
        if (chartChangesView != null) {
          chartChangesView.cancel();
        }

        CacheChartView chartViewData = clearCache.chartView;
        if (chartViewData != null) {
          chartViewData.stop();
          clearCache.chartView.setAnimating(false);
        }

        clearCache.getFileLoader().cancelAll();
        clearCache.getFileLoader().getClass();
        FileLoader.cacheQueue.post(new ClearCacheTask(clearCache, callbackx, future, (byte) 0));
        // The chart data and the chart's model are cleared right after queueing, without waiting
        // for the task.
        clearCache.chartData = null;
        CacheChartView chartView = clearCache.chartView;
        if (chartView != null) {
          chartView.setCacheModel(null);
        }

        return;
      }
    }
  }

  /**
   * Refreshes the cell only for a non-animated image served from the memory cache; other results
   * are ignored.
   */
  @Override

  public void onImageResult (ImageReceiver imageReceiver, boolean inMemoryCache, boolean animated, boolean fromNavigator) {
    ChatCellView cell = (ChatCellView) target;
    if (inMemoryCache && !animated) {
      cell.refresh();
    }
  }

  @Override

  public void onDone () {
    
  }
}
