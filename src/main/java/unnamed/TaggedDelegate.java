/*
 * Lets one object stand in for many unrelated callbacks. Each method casts the shared target to
 * the type it needs, so only the methods that match the object passed in (or built by the byte
 * constructor) may be called. A mismatch throws ClassCastException. Chat callbacks forward to the
 * holder's host delegate when a host is attached. Menu-glass getters forward to a profile's
 * provider or fall back to defaults. Frame loggers write FINE records through a Logger target, and
 * metadata setters check a key-type table before writing to a Bundle target. kind picks a branch
 * only where two roles share one method.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.media.MediaMetadataCompat;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.google.android.ads.mediationtestsuite.dataobjects.NetworkConfig;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.WeakHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MediaController;
import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.ProfileActivity;
import org.telegram.ui.StickersActivity;

public class TaggedDelegate implements ChatScreenListener, SearchListener, ProfileListener,
        ChatActionListener, DrawListener, SettingsListener, MenuGlassProvider, ScrollListener,
        ViewRequestListener, MediaListener, PhotoListener, PropertyProvider, FrameListener,
        EventTracker, AdapterListener, CallbackHolder {
    /**
     * Receiver of every cast below; its runtime type must match the role that the called method
     * assumes.
     */
    public final Object target;
    // Selects which of the merged roles this instance plays.
    public final byte kind;

    /**
     * Wraps an existing object and stores kind as given, so the caller chooses the branch taken by
     * onDismiss, onMenuAction, applyColor and get.
     */
    public TaggedDelegate(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Builds its own target from kind: 3 gives a map, 5 an empty Bundle, 8 the Logger used by the
     * log methods, and any other value a set.
     */
    public TaggedDelegate(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 3:
            // Capacity 0, load factor 0.75 and true make iteration follow access order, so reading
            // a key moves it to the end.
            this.target = new LinkedHashMap(0 ,0.75f,true);
            break;
            case 5:
            this.target = new Bundle();
            break;
            case 8:
            {
             Logger logger = Logger.getLogger(HttpLogger.class.getName());
            Level level = Level.FINE;
             // Both checks run before the logger is stored; level is only checked and never kept,
             // and isDebugEnabled queries FINE on its own.
             Checks.checkNotNull(level, "level");
            Checks.checkNotNull(logger, "logger");
            this.target = logger;
            break;
            }
            default:
                 // Backed by a WeakHashMap, so an element leaves the set once nothing else holds
                 // it strongly.
                 target = Collections.newSetFromMap(new WeakHashMap());
                 break;
        }
    }

    /**
     * Copies the metadata's bundle (field a) into a new Bundle, so later puts do not change the
     * source; kind 5 marks the Bundle role.
     */
    public TaggedDelegate(MediaMetadataCompat compat) {
        this.kind = 5;
        this.target = new Bundle(compat.a);
        BundleHelper.ensureClassLoader((Bundle) this.target);
    }

    // Hex of the buffer, cut to 64 bytes with a trailing "..." when longer.
    public static String previewBytes(Buffer2 buffer) {
        long size = buffer.size;
        if (size <= 64L) {
            return buffer.snapshot().d();
        }
        // Only the first 64 bytes are snapshotted: a 100-byte buffer prints 64 bytes of hex
        // followed by "...", while exactly 64 bytes prints all of them with no suffix.
        return buffer.snapshot((int) Math.min(size, 64L)).d() + "...";
    }

    /**
     * Logs and returns null for a null instance instead of throwing; otherwise it returns a kind 0
     * wrapper, for which get returns the instance itself.
     */
    public static  TaggedDelegate wrap(Object instance){
        if (instance == null) {
          Logs.error("instance cannot be null");
          return null;
        }
        return new TaggedDelegate(instance, (byte) 0);
    }


    /**
     * Checks listener before looper, so a call with both null reports the listener first;
     * listenerKey is passed on without a check.
     */
    public static ce7 createListenerHolder(Looper looper, Object listener, String listenerKey) {
        vqk.j(listener, "Listener must not be null");
        vqk.j(looper, "Looper must not be null");
        return new ce7(looper, listener, listenerKey);
    }


    private final void clearState() {
    }

    @Override
    public final TextSelector getTextSelectionHelper() {
        // Returns null while no host is attached to the ChatHolder target.
        ChatHost host = ((ChatHolder) this.target).host;
        if (host != null) {
            return host.delegate.getTextSelectionHelper();
        }
        return null;
    }

    @Override
    public final boolean onKeyEvent(int i, View view) {
        return false;
    }

    @Override
    public final void onUserUpdated(TLRPC.User user) {

    }

    @Override
    public final boolean isSearchActive() {
        return false;
    }


    @Override
    public final androidx.core.view.WindowInsetsCompat onApplyWindowInsets(View view, androidx.core.view.WindowInsetsCompat insets) {
        // Stores the insets returned by insets.getInsets(519) on the dialog and pads the content layout
        // with their left, top, right and bottom. It then requests a layout of the root
        // and returns WindowInsetsCompat.CONSUMED in place of the incoming insets.
        ReactionsPopupDialog dialog = (ReactionsPopupDialog) this.target;
        androidx.core.graphics.Insets systemBarsInsets = insets.getInsets(519);
        dialog.insets = systemBarsInsets;
        dialog.contentLayout.setPadding(systemBarsInsets.left, systemBarsInsets.top, systemBarsInsets.right, systemBarsInsets.bottom);
        dialog.rootLayout.requestLayout();
        return androidx.core.view.WindowInsetsCompat.CONSUMED;
    }
    @Override
    public final void setSearchQuery(CharSequence charSequence) {
        ChatHost host = ((ChatHolder) this.target).host;
        // A missing host, a null query or an empty query is ignored, so search never runs with an
        // empty string.
        if (host == null || charSequence == null || charSequence.length() <= 0) {
            return;
        }
        host.delegate.search(charSequence.toString());
    }


    /**
     * The message is built only when FINE is loggable, so the concatenation is skipped while debug
     * logging is off; needs the Logger target of kind 8.
     */
    public final void logRstStream(int type, int streamId, tt4 errorCode) {
        if (this.isDebugEnabled()) {
            ((Logger)this.target).log(Level.FINE,
                    UiUtils.getDirectionName(type) + " RST_STREAM: streamId=" + streamId + " errorCode=" + errorCode);
        }
    }

    @Override
    public final ChatHolderBase getHolder() {
        return (ChatHolder) this.target;
    }

    @Override
    public final ChatContent getConfig() {
        return ((ChatHolder) this.target).content;
    }

    @Override
    public final void onDismiss() {
        // Kind 18 does nothing; every other kind treats target as a StickersActivity and closes
        // it.
        switch (this.kind) {
            case 18:
            break;
            default:
                ((StickersActivity) target).closeScreen();
                break;
        }
    }

    @Override
    public final float getMenuGlassAlpha() {
        // Each menu-glass getter asks getMenuGlassProvider first and returns a fixed default when
        // the profile has no menu host.
        MenuGlassProvider provider = this.getMenuGlassProvider();
        if (provider != null) {
            return provider.getMenuGlassAlpha();
        }
        return 0.0F;
    }

    @Override
    public final void runOnUi(DispatchRunnable3 runnable) {
        runnable.run();
    }

    @Override
    public final void onPause() {

    }

    public final void logSettings(int i, SettingsFrame svSettingsOptions) {
        // Only parameters whose bit is set in setBits go into the EnumMap, so the log lists them
        // in enum order. For example, with setBits 0b101 only the parameters with bit 0 and bit 2
        // appear, each paired with values[bit].
        if (this.isDebugEnabled()) {
            EnumMap<SettingParam, Integer> settings = new EnumMap<>(SettingParam.class);
            for (SettingParam param : SettingParam.values()) {
                byte bit = param.bit;
                // Shift binds tighter than &, so this tests setBits & (1 << bit).
                if ((svSettingsOptions.setBits & 1 << bit) != 0) {
                    settings.put(param, Integer.valueOf(svSettingsOptions.values[bit]));
                }
            }
            ((Logger) this.target).log(Level.FINE, UiUtils.getDirectionName(i) + " SETTINGS: ack=false settings=" + settings);
        }
    }

    @Override
    public final int getMenuGlassRadius() {
        MenuGlassProvider provider = this.getMenuGlassProvider();
        if (provider != null) {
            return provider.getMenuGlassRadius();
        }
        return 0;
    }

    @Override
    public final void focusCurrentView() {
        // Passes whichever descendant of the fragment view holds focus at call time.
        AndroidUtilities.hideKeyboard(((ProfileViews) this.target).fragmentView.findFocus());
    }

    @Override
    public final void onContentChanged() {
        // Notifies the optional callback before the content view, and does nothing while no host
        // is attached.
        ChatHost host = ((ChatHolder) this.target).host;
        if (host == null) {
            return;
        }
         ChatDelegate a = host.delegate;
        ChatCallback callback = a.callback;
        if (callback != null) {
            callback.onChanged();
        }
        a.contentView.onContentChanged();
    }
    @Override
    public final int getMenuGlassTint(){
        MenuGlassProvider provider = this.getMenuGlassProvider();
        if (provider != null) {
            return provider.getMenuGlassTint();
        }
        return 0;
    }

    /**
     * Same FINE guard and Logger target as the other frame loggers; the increment is printed as
     * the raw long.
     */
    public final void logWindowUpdate(int i, int streamId, long windowSizeIncrement) {
        if (isDebugEnabled()) {
            ((Logger)this.target).log(Level.FINE,
                    UiUtils.getDirectionName(i) + " WINDOW_UPDATE: streamId=" + streamId + " windowSizeIncrement=" + windowSizeIncrement);
        }
    }

    @Override
    public final void onSelected(Object any) {

    }
    @Override
    public final int getMenuGlassBlur() {
        // Unlike the other getters, this one has no constant fallback: it reads a theme color
        // through the profile's resources provider.
        MenuGlassProvider provider = this.getMenuGlassProvider();
        if (provider != null) {
            return provider.getMenuGlassBlur();
        }
        ProfileActivity profviews = (ProfileActivity)this.target;
        return ThemeColors.getColor(ThemeColors.menuGlassFallbackKey,profviews.getResourceProvider());    }

    @Override
    public final int getMenuGlassWidth() {
        // Width and offset use the provider only when a header view exists and its state has
        // glassShown set; otherwise they return 0, even when a provider exists.
        MenuGlassProvider provider = this.getMenuGlassProvider();
        if (provider != null) {
            ProfileActivity profviews = (ProfileActivity)this.target;
            if (ProfileActivity.getHeaderView(profviews) != null) {
                if (ProfileActivity.getHeaderState(profviews).glassShown) {
                    return provider.getMenuGlassWidth();
                }
            }
        }
        return 0;
    }

    public final void putBitmap(String key, Bitmap bitmap) {
        // MediaMetadataCompat.d maps known keys to the value type they accept. A listed key whose
        // entry is not 2 is logged and not stored, while unlisted keys are always stored.
        eic playback = MediaMetadataCompat.d;
        if (playback.containsKey(key)
                && (Integer) playback.get(key) != 2) {
            WebRtcLog.error(StringFormat.concat("The ", key, " key cannot be used to put a Bitmap"));
        } else {
            ((Bundle) target).putParcelable(key, bitmap);
        }
    }



    @Override
    public final float getMenuGlassScale(){
        // Scale and height use -1 rather than 0 as the value when there is no provider.
        MenuGlassProvider provider = this.getMenuGlassProvider();
        if (provider != null) {
            return provider.getMenuGlassScale();
        }
        return -1.0F;
    }

    @Override
    public final void refreshLayout() {
        ChatHost host = ((ChatHolder) this.target).host;
        if (host != null) {
            host.delegate.refresh();
        }
    }

    @Override
    public final boolean onMenuAction(){
        // Always returns true. Kind 18 posts event 33 on the ChatBox's event bus only while the
        // screen is active; other kinds close the StickersActivity target.
        switch (this.kind){
            case 18:
                if (AndroidUtilities.isScreenActive()) {
                    ((ChatBox)this.target).eventBus.post(0L, 33, null, null, null, null);
                }

                return true;
            default:
            ((StickersActivity) target).closeScreen();
            return true;
        }

    }

    public final void putDuration(long value) {
        // DURATION is written only when the key is unlisted or listed with type 0; on rejection
        // the method logs and returns without writing.
        eic playback = MediaMetadataCompat.d;
        if (playback.containsKey("android.media.metadata.DURATION")
                && (Integer) playback.get("android.media.metadata.DURATION") != 0) {
            WebRtcLog.error("The android.media.metadata.DURATION key cannot be used to put a long");
            return;
        }
        ((Bundle) target).putLong("android.media.metadata.DURATION", value);
    }

    @Override
    public final int getMenuGlassDepth(){
        MenuGlassProvider provider = this.getMenuGlassProvider();
        if (provider != null) {
            return provider.getMenuGlassDepth();
        }
        return 0;
    }

    public final void putString(String key, String value) {
        // Keys listed with a type other than 1 are rejected; accepted values are stored through
        // putCharSequence.
        eic playback = MediaMetadataCompat.d;
        if (playback.containsKey(key)
                && (Integer) playback.get(key) != 1) {
            WebRtcLog.error(StringFormat.concat("The ", key, " key cannot be used to put a String"));
            return;
        }
        ((Bundle) target).putCharSequence(key, value);
    }
    public void requestFocusOrShow() {
        // A text editor or a view in edit mode takes focus itself; otherwise the current focus in
        // its window is used, falling back to the root's content view.
        View view = (View) target;
        if (view != null) {
            View focused;
            if (!view.isInEditMode() && !view.onCheckIsTextEditor()) {
                focused = view.getRootView().findFocus();
            } else {
                view.requestFocus();
                focused = view;
            }
            if  (focused == null)
                focused = view.getRootView().findViewById(android.R.id.content);
            if (focused != null && focused.hasWindowFocus()){
                // Posted only when that view's window has focus, so the task runs later on the
                // view's queue rather than inside this call.
                focused.post(new ViewTask(focused,(byte)7));
            }
        }
    }
    public void hideKeyboard() {
        View view = (View) target;
        if (view != null) {
            // Hides the input method for the view's window token, with flags 0.
            InputMethodManager imm = (InputMethodManager)view.getContext()
                    .getSystemService("input_method");
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
    /**
     * Returns null when the profile has no menu host; the check uses getMenuHost, while the
     * provider is read through getMenuHostView.
     */
    public final MenuGlassProvider getMenuGlassProvider(){
        ProfileActivity profviews = (ProfileActivity)this.target;
        if(ProfileActivity.getMenuHost(profviews) != null){
            return ProfileActivity.getMenuHostView(profviews).getMenuGlassColorProvider();
        }
        return null;
    }


    @Override
    public final View getChildAt(int index) {
        return ((androidx.recyclerview.widget.RecyclerView.LayoutManager) target).getChildAt(index);
    }
    @Override
    public final int getItemLeftOffset(View view) {
        // Subtracts the left margin to give the outer left edge. For example, if getDecoratedLeft returns 40
        // and leftMargin is 8, the result is 32.
        ViewGroup.MarginLayoutParams layoutParams = (nxa) view.getLayoutParams();
        return ((androidx.recyclerview.widget.RecyclerView.LayoutManager) this.target).getDecoratedLeft(view) - layoutParams.leftMargin;
    }

    @Override
    public final boolean hasSelection() {
        ChatHost host = ((ChatHolder) target).host;
        // False when no host is attached.
        return host != null && host.delegate.hasSelection();
    }

    @Override
    public final int getMenuGlassOffset(){
        MenuGlassProvider provider = this.getMenuGlassProvider();
        if (provider != null) {
        ProfileActivity profviews = (ProfileActivity)this.target;
        if (ProfileActivity.getHeaderView(profviews) != null) {
            if (ProfileActivity.getHeaderState(profviews).glassShown) {
                return provider.getMenuGlassOffset();
            }
            }
        }
        return 0;
    }

    @Override
    public final void setSlideOffset(float f) {
        // f is the slide fraction, with 1 ending the slide. Going forward moves page 0 left by f
        // widths while page 1 enters from the right; backward mirrors this. For example, with
        // width 100 and f 0.25 forward, page 0 sits at -25 and page 1 at 75.
        TabsView tabsView = (TabsView) target;
        TabPage[] tabViews = tabsView.pages;
        // Skips everything when f is 1 and page 1 is not visible (0 is View.VISIBLE). After a swap
        // the old page sits hidden in slot 1, so a repeated final call cannot swap the pages back.
        if (f != 1.0F || tabViews[1].getVisibility() == 0) {
            if (tabsView.forward) {
                TabPage page = tabViews[0];

                page.setTranslationX(-f * (float)page.getMeasuredWidth());
                // Page 1's position is computed from page 0's width, not its own.
                tabViews[1].setTranslationX((float)tabViews[0].getMeasuredWidth() - f * (float)tabViews[0].getMeasuredWidth());
            } else {
               TabPage page = tabViews[0];

                page.setTranslationX(f * (float)page.getMeasuredWidth());
                tabViews[1].setTranslationX(f * (float)tabViews[0].getMeasuredWidth() - (float)tabViews[0].getMeasuredWidth());
            }

            // At the end of the slide the pages trade slots and the outgoing page is hidden (8 is
            // View.GONE).
            if (f == 1.0F) {
                 TabPage rrTab = tabViews[0];
                tabViews[0] = tabViews[1];
                tabViews[1] = rrTab;
                rrTab.setVisibility(8);
            }
        }
    }

    /**
     * Opens only the first element, cast to String; an empty list throws
     * IndexOutOfBoundsException.
     */
    @Override
    public final void onSearchResult(SearchResultId searchId, ArrayList result) {
        ((SettingsFragment) this.target).openSearchResult((String) result.get(0), null, false);
    }

    @Override
    public final void setPlaybackRate(float f) {
        // Does nothing without an item; otherwise it stores the rate on the item before passing it
        // to MediaController.
        MessageHolder messageView = (MessageHolder) this.target;
        MessageObject messageDelegate = messageView.messageItem;
        if (messageDelegate == null) {
            return;
        }
        messageDelegate.speed = f;
        MediaController.getInstance().setPlaybackSpeed(messageView.messageItem, f);
    }


    /**
     * length is printed as given, while the bytes come from previewBytes, which shows at most 64.
     */
    public final void logData(int i, int streamId, Buffer2 source, int length, boolean endStream) {
        if (this.isDebugEnabled()) {
            ((Logger)this.target).log(Level.FINE,
                    UiUtils.getDirectionName(i) + " DATA: streamId=" + streamId + " endStream=" + endStream + " length=" + length + " bytes=" + previewBytes(source));
        }
    }
    @Override
    public final void applyColor(int i){
        // kind picks the owner that receives the color and the key it is set under. Kinds 25, 26
        // and the default also set a static ThemeColors field, and kind 25 rebuilds the owner's
        // parent action bar layout when one exists.
        switch (this.kind){
            case 27:
                ListItemClickTask2 sessionsFragment = (ListItemClickTask2) ((ListItemClickTask6)target).owner;
                sessionsFragment.setColor(i, "drawerHeaderGradientColor");
                break;
            case 25:
                ThemeColors.dialogTextColor = i;
                 ListItemClickTask b = (ListItemClickTask) ((ListItemClickTask6)target).owner;
                b.setColor(i, "dialogTextColor");
                if (ListItemClickTask.getParentLayout(b) != null) {
                    ((ActionBarLayout)ListItemClickTask.getParentLayoutRef(b)).rebuildAllFragmentViews(false,false);
                }
                break;
                case 26:
                 ThemeColors.contactsIconsColor = i;
                 ((ListItemClickTask4) ((ListItemClickTask6)target).owner).setColor(i, "contactsIconsColor");
                 break;
            default:
                ThemeColors.prefHeaderTitleColor = i;
                ListItemClickTask7 profListener = (ListItemClickTask7) ((ListItemClickTask6)target).owner;
                profListener.setColor(i, "prefHeaderTitleColor");
                break;
        }

    }
    /**
     * Copies debugData into a fresh buffer only while logging is on, so previewBytes can cut it to
     * 64 bytes; length reports the full size from debugData.c().
     */
    public final void logGoAway(int i, int lastGoodStreamId, tt4 errorCode, mf1 debugData) {
        if (this.isDebugEnabled()) {
            Buffer2 buffer = new Buffer2();
            buffer.write(debugData);
            ((Logger)this.target).log(Level.FINE,
                    UiUtils.getDirectionName(i) + " GO_AWAY: lastStreamId=" + lastGoodStreamId + " errorCode=" + errorCode + " length=" + debugData.c() + " bytes=" + previewBytes(buffer));
        }
    }

    @Override
    public final void setAlpha(float f) {
        MessageHolder messageHolder = (MessageHolder) target;
        MessageObject messageDelegate = messageHolder.messageItem;
        if (messageDelegate == null) {
            return;
        }
        messageDelegate.speed = f;
    }

    @Override
    public final void selectTab(int id, boolean ltr) {
        TabsView tabsView = (TabsView) this.target;
        TabPage[] tabPage = tabsView.pages;
        if (tabPage[0].tabId == id) {
            return;
        }
        // True only when id matches the tab strip's first tab id.
        tabsView.onFirstTab = id == tabsView.tabStrip.getFirstTabId();
        tabPage[1].tabId = id;
        tabPage[1].setVisibility(0);
        tabsView.updatePages(true);
        tabsView.forward = ltr;
        SearchField searchFieldView = tabsView.searchField;
       // Tab id 0 gets one hint string and every other id gets the other.
       if (id == 0) {
            searchFieldView.setSearchFieldHint(LocaleController.getString(2131743844, null));
        } else {
            searchFieldView.setSearchFieldHint(LocaleController.getString(2131743849, null));
        }
    }

    /**
     * Needs a Logger target; every log method checks this first.
     */
    public final boolean isDebugEnabled() {
        return ((Logger) target).isLoggable(Level.FINE);
    }

    @Override
    public final void onDetached() {
    }

    @Override
    public final Object get() {
        // Kind 0, as made by wrap, returns target itself. Every other kind reads a value from
        // target as a nested PropertyProvider and wraps it in a new ValueWrapper on each call.
        switch (this.kind) {
            case 0:
                return target;
            default:
                {
                    ProvidedValue value = (ProvidedValue) ((PropertyProvider) target).get();
                    return new ValueWrapper(value);
                }
        }
    }

    @Override
    public final String getEventType() {
        return "show_ad";
    }

    @Override
    public final HashMap getParameters() {
        // A new map is built on every call: format and adapter_class are always present, while
        // ad_unit and adapter_name are added only when non-null.
        HashMap map = new HashMap<>();
        NetworkConfig config = (NetworkConfig) this.target;
        if (config.c() != null) {
            map.put("ad_unit", config.c());
        }
        map.put("format", config.e().d().getFormatString());
        map.put("adapter_class", config.e().c());
        if (config.k() != null) {
            map.put("adapter_name", config.k());
        }
        return map;
    }

    /**
     * ack is always written as false.
     */
    public final void logPing(int i, long payload) {
        if (isDebugEnabled()) {
            ((Logger)this.target).log(Level.FINE,
                    UiUtils.getDirectionName(i) + " PING: ack=" + false + " bytes=" + payload);
        }
    }
    @Override
    public final float getMenuGlassHeight(){
        MenuGlassProvider provider = this.getMenuGlassProvider();
        if (provider != null) {
            return provider.getMenuGlassHeight();
        }
        return -1.0F;
    }

    @Override
    public final int getItemRightOffset(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (nxa) view.getLayoutParams();
        return ((androidx.recyclerview.widget.RecyclerView.LayoutManager) this.target).getDecoratedRight(view) + layoutParams.rightMargin;
    }

    @Override
    public final void onScrollChanged(int dx, int dy) {
        ChatHost host = ((ChatHolder) target).host;
        if (host == null) {
            return;
        }
        ChatDelegate chatDelegate = host.delegate;

        ChatCallback callback = chatDelegate.callback;
        if (callback != null) {
            callback.onScrolled(dx, dy);
        }
    }

    @Override
    public final void attachTextHost() {
        ChatHolder chatHolder = (ChatHolder) this.target;
        ChatHost host = chatHolder.host;
        if (host != null) {
            ChatContent content = chatHolder.content;
            host.delegate.attach(content);
        }
    }

    @Override
    public final void onSuggestionPicked(SuggestionItem suggestion) {
        SearchView searchView = (SearchView) target;
        // The flag is raised around setText and applySuggestion, so code that checks it can skip
        // the text change these two calls cause.
        searchView.ignoreChanges = true;
         String query = suggestion.text;
        searchView.queryView.setText(query);
        searchView.applySuggestion(query, suggestion);
        searchView.ignoreChanges = false;
        // The task (kind 20) runs 300 ms later on the UI thread, after focus has moved to the edit
        // text and the cursor has been placed at its end.
        AndroidUtilities.runOnUIThread(new DelayedTask(this,(byte)20), 300L);
        searchView.editText.requestFocus();
        SearchEditText editText = searchView.editText;
        editText.setSelection(editText.length());
    }

    @Override
    public final int getParentEnd() {
        androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager = (androidx.recyclerview.widget.RecyclerView.LayoutManager) this.target;
        return layoutManager.getWidth() - layoutManager.getPaddingRight();
    }

    @Override
    public final boolean isBusy() {
        return false;
    }

    @Override
    public final void onTextChanged(ArrayList result, Editable query, boolean a3, int b1, int c1, long b0, boolean a2, long a0) {
        
    }

    /**
     * Draw and bind both go to dispatchItem, with true for draw and false for bind; drawState is
     * not passed on.
     */
    @Override
    public final void onDrawItem(DrawState drawState, DrawInfo drawInfo, DrawCanvas drawCanvas, DrawContext drawContext) {
        ((ChatListView)this.target).dispatchItem(true,drawInfo,drawCanvas,drawContext);
    }

    /**
     * Needs a JsonConfig target. Each call makes a new writer configured from it, then finishes
     * the document and flushes before reading the StringWriter. An IOException is caught, and
     * whatever was written so far is returned.
     */
    public final String toJson(Object object) {
        StringWriter out = new StringWriter();
        try {
            JsonConfig config = (JsonConfig) this.target;
            JsonStreamWriter jsonWriter = new JsonStreamWriter(out, config.serializeNulls, config.htmlSafe, config.indent, config.lenient);
            jsonWriter.write(object);
            jsonWriter.finishDocument();
            jsonWriter.out.flush();
        } catch (IOException ioe) {
           
        }
        return out.toString();
    }

    @Override
    public final int getItemCount() {
        return ((androidx.recyclerview.widget.RecyclerView.LayoutManager)this.target).getPaddingLeft();
    }

    @Override
    public final void onBindItem(DrawState drawState, DrawInfo drawInfo, BindInfo bindInfo, BindContext bindContext) {
        ((ChatListView) target).dispatchItem(false, drawInfo, bindInfo, bindContext);
    }

    @Override
    public final void onPhotoSelected(PhotoInfo result) {
        // Does nothing without a host; otherwise it records the photo on the delegate before
        // selecting it in the content view.
        ChatHost host = ((ChatHolder) target).host;
        if (host == null) {
            return;
        }
        ChatDelegate chatDelegate = host.delegate;
        chatDelegate.setCurrentPhoto(result);
        chatDelegate.contentView.select(result, true);
    }

    @Override
    public final void onSendPhotos(int type, boolean notify, boolean scheduled, int ttl, int n, long groupedId1, boolean hasSpoiler, boolean isShowingCaption, long nextPhotoId) {
        ProfileViews profileView = (ProfileViews) this.target;
        if (profileView.getParentActivity() != null && profileView.attachAlert != null) {
            if (type != 8) {
                if (type != 7)  {
                    profileView.attachAlert.onButton(type);
                    profileView.onAttachButton(type);
                    return;
                }
                profileView.attachAlert.dismissAlert(true);
            }

            HashMap selectedPhotos = profileView.attachAlert.photoLayout.getSelectedPhotos();
            ArrayList selectedPhotosOrder = profileView.attachAlert.photoLayout.getSelectedPhotosOrder();
            // An empty selection sends nothing.
            if (!selectedPhotos.isEmpty()) {
                ArrayList photos = new ArrayList();

                // Walks the order list rather than the map, so photos are sent in selection order.
                // Each entry uses path, or imagePath when path is null, and each object is reset
                // after it is copied.
                for(int i = 0; i < selectedPhotosOrder.size(); ++i) {
                    MessageObject object = (MessageObject) selectedPhotos.get(selectedPhotosOrder.get(i));
                    SendingMedia photo = new SendingMedia();
                    String path = object.path;
                    if (path != null) {
                        photo.path = path;
                    } else {
                        photo.path = object.imagePath;
                    }

                    photos.add(photo);
                    object.reset();
                }

                profileView.sendPhotos(photos);
            }
        }
    }
}
