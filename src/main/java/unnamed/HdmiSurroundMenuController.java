/*
 * Keeps three unrelated sets of state in the same untyped fields, and which set applies depends on
 * the constructor that ran. The audio constructor and refresh read HDMI plug state and supported
 * encodings, build OutputCapabilities, and push any change to the listener's sink. The menu
 * constructor backs a popup-menu host: addMenuItem fills a popup layout, and showMenuOverlay
 * reports overlay visibility to the container and owner. The call-stream constructor lets fail or
 * finish run once, guarded by menuVisible, then either stores the stream or hands it to the
 * delayed stream before decrementing the listener's pending count.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.RectF;
import android.media.AudioDeviceInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.media3.common.util.Util;

import io.grpc.Status;

import java.util.List;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.ActionBarPopupWindow;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

/**
 * Every field is an Object that is cast where it is used, so each method works only on an instance
 * built by the constructor that stored the matching types.
 */
public final class HdmiSurroundMenuController implements d98 {
   public final Object host;
   public final Object owner;
   /**
    * Holds the audio attributes in the audio constructor and the ClientStreamBase that finish
    * hands a stream to in the call-stream path.
    */
   public Object delayedStream;
   /**
    * Holds the routed audio device, the popup layout that menu items go into, or the finished
    * stream, depending on the constructor.
    */
   public Object pendingResult;
   public final Object openOverlay;

   public final Object menuFactory;
   public final Object frostedProgressTarget;
   public final Object glassColorProvider;
   public Object buttonsProvider;
   public Object resourcesProvider;
   /**
    * Serves as the overlay-open flag in the menu path, the already-finalized flag in finish, and
    * the gate that lets setAudioCapabilities publish anything.
    */
   public boolean menuVisible;

   public HdmiSurroundMenuController(Context context, SinkListener listener, d60 attributes, AudioDeviceInfo routedDevice) {
      this.host = context.getApplicationContext();
      this.owner = listener;
      this.delayedStream = attributes;
      this.pendingResult = routedDevice;
      // The settings observer below receives this handler, so its change callbacks run on the
      // current looper, or on the main looper when the thread has none.
      Looper looper = Util.getCurrentOrMainLooper();
      this.openOverlay = new Handler(looper, null);
      this.menuFactory = new AudioRouteCallback(this, (byte) 0);
      this.frostedProgressTarget = new MultiPurposeReceiver(this, (byte) 2);
      String manufacturer = Build.MANUFACTURER;
      ImmutableList3 surroundEncodings = OutputCapabilities.SURROUND_ENCODINGS;
      Uri settingUri;
      // The global surround setting is watched only on these two manufacturers; elsewhere
      // glassColorProvider stays null and no observer exists.
      if (manufacturer.equals("Amazon") || manufacturer.equals("Xiaomi")) {
         settingUri = Settings.Global.getUriFor("external_surround_sound_enabled");
      } else {
         settingUri = null;
      }

      SettingsObserver observer;
      if (settingUri != null) {
         observer = new SettingsObserver(this, (Handler) this.openOverlay, ((Context) this.host).getContentResolver(), settingUri, (byte) 0);
      } else {
         observer = null;
      }

      this.glassColorProvider = observer;
   }

   /**
    * Needs the menu constructor, because host must be a MenuContainerLayout and pendingResult must
    * be the popup layout it created. Each item is a full-width frame 48dp tall.
    */
   public final void addMenuItem(int icon, String text, boolean destructive, Runnable onClick) {
      Context context = ((MenuContainerLayout) this.host).getContext();
      RenderHost resources = (RenderHost) this.resourcesProvider;
      ActionItem item = new ActionItem(0, resources, context, false, false);
      item.setPadding(AndroidUtilities.dp(18.0F), 0, AndroidUtilities.dp(18.0F), 0);
      item.setMinimumWidth(AndroidUtilities.dp(232.0F));
      item.setTextAndIcon(text, icon, null);
      int iconColor;
      int textColor;
      // A destructive item uses one colour for both text and icon; otherwise text and icon take
      // separate theme colours.
      if (destructive) {
         iconColor = Theme.destructiveColor;
         textColor = iconColor;
      } else {
         textColor = Theme.menuItemTextColor;
         iconColor = Theme.menuItemIconColor;
      }

      item.setColors(textColor, iconColor);
      // The selector takes the text colour (destructive or normal) with the 0.12 factor,
      // independent of the icon colour chosen above.
      textColor = Theme.menuItemTextColor;
      if (destructive) {
         textColor = Theme.destructiveColor;
      }

      item.setSelectorColor(0.12F, textColor);
      // The click listener wraps the runnable together with this controller rather than calling
      // onClick directly.
      item.setOnClickListener(new RunnableClickListener(this, onClick, (byte) 2));
      ((ActionBarPopupWindow.ActionBarPopupWindowLayout) this.pendingResult).a(item, LayoutHelper.createFrame(-1, 48));
   }

   @Override
   public final ButtonDrawable createMenuOverlay(MenuPopupView overlay) {
      // Builds a stateful drawable for the overlay, gives it the menu glass colours, and sets the
      // 22dp roundness with factor 6.
      ButtonDrawable drawable = ((ViewStateBuilder) this.menuFactory).createStateFull(overlay, null, false);
      drawable.setColorSource((ColorSource2) this.glassColorProvider);
      ActionNames.setRoundness(drawable, AndroidUtilities.dp(22.0F), 6.0F);
      return drawable;
   }

   @Override
   public final int getButtonsGlassBackgroundColor() {
      return ((ButtonsGlassPalette) this.buttonsProvider).getBackgroundColor();
   }

   @Override
   public final ColorSource2 getButtonsGlassColorProvider() {
      return (ButtonsGlassPalette) this.buttonsProvider;
   }

   /**
    * Each of these getters returns a fixed value, so anchor tint, extra space below, max height
    * and rise are 0 and dim alpha is -1.
    */
   @Override
   public final int getMenuAnchorTint() {
      return 0;
   }

   @Override
   public final int getMenuDimAlpha() {
      return -1;
   }

   @Override
   public final int getMenuExtraBelow() {
      return 0;
   }

   @Override
   public final ColorSource2 getMenuGlassColorProvider() {
      return (ColorSource2) this.glassColorProvider;
   }

   @Override
   public final View getMenuHostView() {
      return ((MenuOwner) this.owner).fragment.contentView;
   }

   @Override
   public final int getMenuMaxHeight() {
      return 0;
   }

   @Override
   public final RenderHost getMenuResourcesProvider() {
      return (RenderHost) this.resourcesProvider;
   }

   @Override
   public final int getMenuRise() {
      return 0;
   }

   @Override
   public final View getMenuView() {
      return ((MenuContainerLayout) this.host).getContainer();
   }

   @Override
   public final MenuPopupView getOpenMenuOverlay() {
      MenuPopupView overlay;
      // Returns the overlay only while showMenuOverlay last received a non-null overlay.
      if (this.menuVisible) {
         overlay = (MenuPopupView) this.openOverlay;
      } else {
         overlay = null;
      }

      return overlay;
   }

   @Override
   public final boolean isMenuAnimating() {
      return false;
   }

   @Override
   public final boolean isMenuBlurEnabled() {
      return true;
   }

   /**
    * These flags are fixed: showing and dismissing always report true, while animating and visible
    * report false.
    */
   @Override
   public final boolean isMenuDismissing() {
      return true;
   }

   @Override
   public final boolean isMenuShowing() {
      return true;
   }

   @Override
   public final boolean isMenuVisible() {
      return false;
   }

   /**
    * Writes the owner's menu bounds into the caller's rect and reports true whatever the rect
    * holds.
    */
   @Override
   public final boolean isTouchInMenu(d9 menu, RectF rect) {
      ((MenuOwner) this.owner).fillMenuRect(rect);
      return true;
   }

   /**
    * Collects encodings first, then combines them with the HDMI plug state, attributes and routed
    * device to build capabilities.
    */
   public final void refresh() {
      List formats = this.getSupportedFormats();
      Context context = (Context) this.host;
      d60 attributes = (d60) this.delayedStream;
      AudioDeviceInfo routedDevice = (AudioDeviceInfo) this.pendingResult;
      ImmutableList3 surroundEncodings = OutputCapabilities.SURROUND_ENCODINGS;
      IntentFilter filter = new IntentFilter("android.media.action.HDMI_AUDIO_PLUG");
      // Passing a null receiver only reads the current sticky intent.
      Intent stickyIntent = context.registerReceiver(null, filter);
      // The result is published only if it differs from the last stored capabilities.
      this.setAudioCapabilities(OutputCapabilities.create(context, stickyIntent, attributes, routedDevice, formats));
   }

   @Override
   public final void setMenuGlassFrostedProgress(float progress) {
      FrostedBackground background = (FrostedBackground) this.frostedProgressTarget;
      // The frosted background given to the menu constructor may be null, in which case progress
      // is ignored.
      if (background != null) {
         background.setFrostedProgress(progress);
      }

   }

   @Override
   public final void showMenuOverlay(MenuPopupView overlay, d9 menu) {
      boolean visible;
      // A non-null overlay means the menu is open; null means it closed.
      if (overlay != null) {
         visible = true;
      } else {
         visible = false;
      }

      // The field is set before the owner is notified, so getOpenMenuOverlay already matches the
      // new state during that call.
      this.menuVisible = visible;
      ((MenuContainerLayout) this.host).setCenterMenuVisible(visible);
      ((MenuOwner) this.owner).setMenuOpen(this.menuVisible);
   }

   public HdmiSurroundMenuController(MenuContainerLayout container, MenuOwner menuOwner, MenuPopupView overlay, ViewStateBuilder factory, FrostedBackground background, ColorSource2 glassColors, ButtonsGlassPalette buttonsPalette, RenderHost resources) {
      this.host = container;
      this.owner = menuOwner;
      this.openOverlay = overlay;
      this.menuFactory = factory;
      this.frostedProgressTarget = background;
      this.glassColorProvider = glassColors;
      this.buttonsProvider = buttonsPalette;
      this.resourcesProvider = resources;
      // This popup layout is the one addMenuItem appends items to.
      this.pendingResult = new ActionBarPopupWindow.ActionBarPopupWindowLayout(container.getContext(), resources);
   }

   public HdmiSurroundMenuController(TransportHandle transport, CallMethodInfo method, HeaderBag headers, CallSettings settings, MultiTypeHolder listener, InflateUtils[] tracers) {
      // A fresh private object used only as the lock in finish.
      this.resourcesProvider = new Object();
      this.host = transport;
      this.owner = method;
      this.openOverlay = headers;
      this.menuFactory = settings;
      // Captures the call scope current on the constructing thread.
      this.frostedProgressTarget = CallScope.current();
      this.glassColorProvider = listener;
      this.buttonsProvider = tracers;
   }

   /**
    * Rejects an OK status and a second finalization, sanitizes the status, and finishes with a
    * failed stream marked PROCESSED that carries the tracers.
    */
   public final void fail(Status status) {
      Preconditions3.checkArgument("Cannot fail with OK status", !status.isOk());
      Preconditions3.checkState("apply() or fail() already called", !this.menuVisible);
      Status sanitized = StatusUtils.sanitizeStatus(status);
      InflateUtils[] tracers = (InflateUtils[]) this.buttonsProvider;
      DeliveryStatus progress = DeliveryStatus.PROCESSED;
      this.finish(new FailedStream(sanitized, progress, tracers));
   }

   /**
    * Runs at most once. A second call, or a call after fail, fails the state check because
    * menuVisible is already true.
    */
   public final void finish(ChatStateListener stream) {
      boolean finalized = this.menuVisible;
      Preconditions3.checkState("already finalized", !finalized);
      // Set before taking the lock, so a repeated call is rejected even if it races the storing
      // below.
      this.menuVisible = true;
      boolean storedDirectly;
      synchronized (this.resourcesProvider) {
         // The stream is kept directly when no delayed stream was handed out before.
         if (this.pendingResult == null) {
            this.pendingResult = stream;
            storedDirectly = true;
         } else {
            storedDirectly = false;
         }
      }

      // In both branches the listener's pending count is decremented, and the caller that brings
      // it to 0 flushes the pending statuses.
      if (storedDirectly) {
         DelayedCredentials target = (DelayedCredentials) ((MultiTypeHolder) this.glassColorProvider).target;
         if (target.pendingCount.decrementAndGet() == 0) {
            target.flushPendingStatuses();
         }
      } else {
         // A delayed stream must have been handed out; setStream may return a task, which runs
         // here outside the lock.
         Preconditions3.checkState("delayedStream is null", this.delayedStream != null);
         StreamActionTask pendingTask = ((ClientStreamBase) this.delayedStream).setStream(stream);
         if (pendingTask != null) {
            pendingTask.run();
         }

         DelayedCredentials target = (DelayedCredentials) ((MultiTypeHolder) this.glassColorProvider).target;
         if (target.pendingCount.decrementAndGet() == 0) {
            target.flushPendingStatuses();
         }
      }
   }

   /**
    * On API 32 and above, buttonsProvider supplies the encodings when it is set; otherwise an
    * empty list is returned.
    */
   public final List getSupportedFormats() {
      if (Build.VERSION.SDK_INT >= 32) {
         PdcFormats formats = (PdcFormats) this.buttonsProvider;
         if (formats != null) {
            return formats.getEncodings();
         }
      }

      java.util.ListIterator sharedOrder = ImmutableList3.EMPTY_ITERATOR;
      return EmptyAwareList.EMPTY;
   }

   public final void setAudioCapabilities(OutputCapabilities capabilities) {
      // Nothing is published unless menuVisible is set and the capabilities differ from the last
      // stored value.
      if (this.menuVisible && !capabilities.equals((OutputCapabilities) this.resourcesProvider)) {
         this.resourcesProvider = capabilities;
         AudioOutputSink sink = (AudioOutputSink) ((SinkListener) this.owner).sink;
         // The sink checks that it is being called on its own thread before its state is touched.
         sink.verifyThread();
         OutputCapabilities current = sink.capabilities;
         // A sink that has no capabilities yet is left untouched; only an existing, different
         // value is replaced.
         if (current != null && !capabilities.equals(current)) {
            sink.capabilities = capabilities;
            ThreadDispatcher dispatcher = sink.dispatcher;
            if (dispatcher != null) {
               // Once the sink's capabilities change, any attached dispatcher is notified with -1
               // and a new notification object.
               dispatcher.dispatch(-1, new BackDispatcherProvider((byte) 10));
            }
         }
      }

   }
}
