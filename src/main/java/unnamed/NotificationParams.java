/*
 * Adapts one stored target object to many callback interfaces, and each method casts that target
 * to the type it needs, so an instance only works through the methods that match the object it was
 * built with. The Bundle readers look up notification keys, parse their string values as booleans,
 * integers, longs or JSON arrays, and return null with a logged warning on bad input. Other
 * methods forward to editors, an audio renderer's event handler, a video player, a RecyclerView
 * layout manager, a WebView message listener or an API call task. The kind byte is fixed at
 * construction and picks the branch in onClose, onBack and setColor.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.mediationtestsuite.dataobjects.NetworkConfig;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.lang.reflect.InvocationHandler;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.MissingFormatArgumentException;

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface;
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ContactsController;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MediaController;
import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.Switch;
import org.telegram.ui.PhotoViewer;
import org.telegram.ui.ProfileActivity;
import org.telegram.ui.StickersActivity;

public class NotificationParams implements AudioSinkListener, VideoHost, ApiResponseCallback, ChatEnterViewListener2, ChangeListener, ThemeChangeListener, InsetsListener, ChildBoundsCallback, EditorHost, LanguageListener, ValueProvider, CueParser, TabDelegate, ColorChangeListener, BinderCall, WebMessageListenerBoundaryInterface, ExecuteParam, LoggedEvent, DataSink2 {
    /**
     * Set once by each constructor and never changed. Only onClose, onBack and setColor branch on
     * it. The Bundle constructor fixes it at 1, and the byte constructor creates a ParsableBytes
     * target only when it is 29.
     */
    public final byte kind;
    /**
     * The delegate that every method casts. A method whose cast does not match the stored object's
     * runtime type throws ClassCastException. The field is public and not final, so code outside
     * the class can replace it after construction.
     */
    public Object target;

    // Strips the "gcm.n." prefix from a notification key for log output.
    public static String stripPrefix(String key) {
        // The prefix is six characters long, so "gcm.n.title" becomes "title". A key without the
        // prefix, such as "from", is returned unchanged.
        return !key.startsWith("gcm.n.") ? key : key.substring(6);
    }

    // Falls back to the legacy "gcm.notification." prefix when the "gcm.n." key is absent.
    public final String getString(String key) {
        // The legacy spelling is tried only when the short-prefix key is missing, so a value under
        // the new name always wins even if the legacy key also exists. Example: with only
        // "gcm.notification.title" present, a call with "gcm.n.title" reads the legacy entry. Keys
        // without the "gcm.n." prefix are never rewritten.
        if (!((Bundle) this.target).containsKey(key) && key.startsWith("gcm.n.")) {
            String legacyKey = !key.startsWith("gcm.n.") ? key : key.replace("gcm.n.", "gcm.notification.");
            if (((Bundle) this.target).containsKey(legacyKey)) {
                key = legacyKey;
            }
        }
        // Gives null when neither key is present; Bundle.getString also gives null when the stored
        // value is not a String.
        return ((Bundle) this.target).getString(key);
    }

    /**
     * Accepts "1" or any casing of "true" as true. A missing key yields null, which
     * Boolean.parseBoolean treats as false, so an absent flag and an explicit false look the same
     * to callers.
     */
    public final boolean getBoolean(String key) {
        String string = getString(key);
        return "1".equals(string) || Boolean.parseBoolean(string);
    }

    /**
     * A missing or empty value returns null without logging. Only text that fails to parse as a
     * JSON array is logged, and that case also returns null, so callers cannot tell absent from
     * malformed input.
     */
    public final JSONArray getJsonArray(String key) {
        String string = getString(key);
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        try {
            return new JSONArray(string);
        } catch (JSONException unused) {
            Log.w("NotificationParams", "Malformed JSON for key " + stripPrefix(key) + ": " + string + ", falling back to default");
            return null;
        }
    }

    /**
     * Reads the sibling key made by appending "_loc_args", e.g. "gcm.n.body" reads
     * "gcm.n.body_loc_args". A missing, empty or malformed array gives null, which
     * getLocalizedText treats as a resource without arguments.
     */
    public final Object[] getLocArgs(String key) {
        JSONArray jsonArray = getJsonArray(key.concat("_loc_args"));
        if (jsonArray == null) {
            return null;
        }
        // Built as a String[] but returned as Object[], so it can be passed directly as format
        // varargs to Resources.getString. Each element goes through optString, so a JSON number 5
        // becomes "5".
        String[] args = new String[jsonArray.length()];
        for (int i = 0; i < args.length; i++) {
            args[i] = jsonArray.optString(i);
        }
        return args;
    }

    /**
     * Reads the "_loc_key" sibling, which getLocalizedText treats as the name of a string resource
     * when no literal text was sent.
     */
    public final String getLocKey(String key) {
        return getString(key.concat("_loc_key"));
    }

    /**
     * Resolution order: a non-empty literal value wins; otherwise the "_loc_key" value names a
     * string resource in packageName, and the "_loc_args" array, if any, fills its format
     * placeholders. Returns null when there is no loc key, when the resource is not found, or when
     * formatting fails because arguments are missing.
     */
    public final String getLocalizedText(Resources resources, String packageName, String key) {
        String string = getString(key);
        if (!TextUtils.isEmpty(string)) {
            return string;
        }
        String locKey = getLocKey(key);
        if (TextUtils.isEmpty(locKey)) {
            return null;
        }
        int identifier = resources.getIdentifier(locKey, "string", packageName);
        // Resources.getIdentifier returns 0 when no resource with that name and type exists in the
        // given package.
        if (identifier == 0) {
            Log.w("NotificationParams", new StringBuilder(stripPrefix(key.concat("_loc_key"))).append(" resource not found: ").append(key).append(" Default value will be used.").toString());
            return null;
        }
        Object[] locArgs = getLocArgs(key);
        if (locArgs == null) {
            // Without an args array the raw resource text is returned, and any placeholders in it
            // are left unformatted.
            return resources.getString(identifier);
        }
        try {
            // If the resource has two placeholders but only one argument was sent, formatting
            // throws MissingFormatArgumentException and the method returns null instead of partial
            // text. Extra arguments beyond the placeholders are ignored by Java's formatter and do
            // not fail.
            return resources.getString(identifier, locArgs);
        } catch (MissingFormatArgumentException e) {
            Log.w("NotificationParams", "Missing format argument for " + stripPrefix(key) + ": " + Arrays.toString(locArgs) + " Default value will be used.", e);
            return null;
        }
    }

    /**
     * Integer.valueOf takes only an optional sign and decimal digits, so "12" parses, while
     * "12.0", " 12" or a value outside the int range is logged and gives null.
     */
    public final Integer getInteger(String key) {
        String string = getString(key);
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        try {
            return Integer.valueOf(string);
        } catch (NumberFormatException unused) {
            Log.w("NotificationParams", "Couldn't parse value of " + stripPrefix(key) + "(" + string + ") into an int");
            return null;
        }
    }

    /**
     * At least two entries are required. An empty or one-element array is rejected through the
     * same logged catch as a parse failure. optLong falls back to 0 for an element that is not
     * numeric, so a partly bad array can still produce timings.
     */
    public final long[] getVibrateTimings() {
        JSONArray jsonArray = getJsonArray("gcm.n.vibrate_timings");
        if (jsonArray == null) {
            return null;
        }
        try {
            if (jsonArray.length() <= 1) {
                throw new JSONException("vibrateTimings have invalid length");
            }
            long[] timings = new long[jsonArray.length()];
            for (int i = 0; i < timings.length; i++) {
                timings[i] = jsonArray.optLong(i);
            }
            return timings;
        } catch (NumberFormatException | JSONException unused) {
            Log.w("NotificationParams", "User defined vibrateTimings is invalid: " + jsonArray + ". Skipping setting vibrateTimings.");
            return null;
        }
    }

    /**
     * Expects exactly three entries: a color string for Color.parseColor, then two ints copied as
     * they are. A wrong length lands in the JSONException catch. A color string parseColor can't
     * read throws IllegalArgumentException and lands in the second catch, which also logs the
     * exception message.
     */
    public final int[] getLightSettings() {
        JSONArray jsonArray = getJsonArray("gcm.n.light_settings");
        if (jsonArray == null) {
            return null;
        }
        // Allocated before validation but returned only after all three slots are filled. Every
        // failure path falls through to the final return of null.
        int[] settings = new int[3];
        try {
            if (jsonArray.length() != 3) {
                throw new JSONException("lightSettings don't have all three fields");
            }
            int parsedColor = Color.parseColor(jsonArray.optString(0));
            // The parsed value is compared with one fixed color and refused with an
            // IllegalArgumentException, which the second catch handles like an unparsable color.
            if (parsedColor == -16777216) {
                throw new IllegalArgumentException("Transparent color is invalid");
            }
            settings[0] = parsedColor;
            settings[1] = jsonArray.optInt(1);
            settings[2] = jsonArray.optInt(2);
            return settings;
        } catch (JSONException unused) {
            Log.w("NotificationParams", "LightSettings is invalid: " + jsonArray + ". Skipping setting LightSettings");
        } catch (IllegalArgumentException e) {
            Log.w("NotificationParams", "LightSettings is invalid: " + jsonArray + ". " + e.getMessage() + ". Skipping setting LightSettings");
        }
        return null;
    }

    /**
     * Static, so it can check a raw Bundle without building a wrapper. It reads "gcm.n.e" and then
     * its "gcm.notification." form, and returns true only when either holds exactly "1". Unlike
     * getBoolean, "true" is not accepted here.
     */
    public static boolean isEnabled(Bundle bundle) {
        return "1".equals(bundle.getString("gcm.n.e")) || "1".equals(bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification.")));
    }

    /**
     * Returns a copy that keeps only keys starting with "google.c.a." and the "from" key; the
     * stored bundle itself is left untouched.
     */
    public final Bundle filterBundle() {
        Bundle bundle = new Bundle((Bundle) this.target);
        // Iterates the original's key set while removing from the copy, so the loop never changes
        // the set it is walking.
        for (String key : ((Bundle) this.target).keySet()) {
            if (!key.startsWith("google.c.a.") && !key.equals("from")) {
                bundle.remove(key);
            }
        }
        return bundle;
    }

    /**
     * Same parse-or-null pattern as getInteger, but Long.parseLong also accepts values past the
     * int range, such as 5000000000.
     */
    public final Long getEventTime() {
        String string = getString("gcm.n.event_time");
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        try {
            return Long.valueOf(Long.parseLong(string));
        } catch (NumberFormatException unused) {
            Log.w("NotificationParams", "Couldn't parse value of " + stripPrefix("gcm.n.event_time") + "(" + string + ") into a long");
            return null;
        }
    }

    @Override
    public final void finishEditing() {
        // Does nothing while the view has no context state; otherwise it hands the view's current
        // action host to the fragment.
        RequestLayoutView requestLayoutView = (RequestLayoutView) this.target;
        ContextScopedState contextScopedState = requestLayoutView.contextState;
        if (contextScopedState != null) {
            ActionHost actionHost = requestLayoutView.actionHost;
            contextScopedState.fragment.finishEditing(actionHost);
        }
    }

    @Override
    public final void refreshEditor() {
        // The details adapter may be absent and is then skipped, but the content view is told
        // about the change in either case.
        ContextScopedState contextScopedState = ((RequestLayoutView) this.target).contextState;
        if (contextScopedState != null) {
            BlockFragment blockFragment = contextScopedState.fragment;
            BlockDetailsAdapter blockDetailsAdapter = blockFragment.detailsAdapter;
            if (blockDetailsAdapter != null) {
                blockDetailsAdapter.refresh();
            }
            blockFragment.contentView.onContentChanged();
        }
    }

    @Override
    public final boolean isEditing() {
        ContextScopedState contextScopedState = ((RequestLayoutView) this.target).contextState;
        // An unattached view, one without context state, reports false.
        return contextScopedState != null && contextScopedState.fragment.isEditing();
    }

    @Override
    public final void setComposeText(CharSequence charSequence) {
        ContextScopedState contextScopedState = ((RequestLayoutView) this.target).contextState;
        // Null or empty text is dropped, so insertText is only reached with at least one character
        // and only when context state exists.
        if (contextScopedState != null && charSequence != null && charSequence.length() > 0) {
            contextScopedState.fragment.insertText(charSequence.toString());
        }
    }

    @Override
    public final void clearEditor() {
        ContextScopedState contextScopedState = ((RequestLayoutView) this.target).contextState;
        if (contextScopedState != null) {
            contextScopedState.fragment.clearEditor();
        }
    }

    @Override
    public final LayoutHost getLayoutHost() {
        return (RequestLayoutView) this.target;
    }

    @Override
    public final void write(byte[] bytes, int offset, int length, ReadCallback readCallback) {
        // Parses one MP4-embedded WebVTT sample: the buffer holds a sequence of boxes, each with a
        // 4-byte size that counts the 8-byte header, then a 4-byte type. Cue boxes are opened and
        // their child boxes read, and any other box is skipped by its payload size. All cues found
        // go into one TimedCues output, whose two time fields get the same constant.
        ParsableBytes parsableBytes = (ParsableBytes) this.target;
        // The first argument is offset + length and the position then moves to offset, so
        // bytesLeft covers only this sample's bytes, not the whole array.
        parsableBytes.reset(length + offset, bytes);
        parsableBytes.setPosition(offset);
        ArrayList arrayList = new ArrayList();
        while (parsableBytes.bytesLeft() > 0) {
            // Each top-level box needs its 8 header bytes; fewer remaining bytes fail the check
            // with the message shown.
            ParserChecks.checkArgument("Incomplete Mp4Webvtt Top Level box header found.", parsableBytes.bytesLeft() >= 8);
            // The size field counts the 8 header bytes, so a box of size 40 leaves 32 bytes in
            // remaining for its children.
            int remaining = parsableBytes.readInt() - 8;
            // 'vttc' cue box
            if (parsableBytes.readInt() == 1987343459) {
                CharSequence charSequence = null;
                CueBuilder cueBuilder = null;
                int payloadSize;
                // Children are read until remaining reaches 0: each pass subtracts 8 header bytes
                // in the body and the payload in the update. Trace: a 40-byte cue holding one
                // 32-byte text child gives remaining 32, then 24 after the child header, then 0
                // after its 24-byte payload.
                for (; remaining > 0; remaining -= payloadSize) {
                    ParserChecks.checkArgument("Incomplete vtt cue box header found.", remaining >= 8);
                    int boxSize = parsableBytes.readInt();
                    int boxType = parsableBytes.readInt();
                    remaining -= 8;
                    payloadSize = boxSize - 8;
                    byte[] data = parsableBytes.data;
                    int position = parsableBytes.position;
                    int sdkInt = Platform.sdkInt;
                    // Every child payload is decoded as UTF-8 before skipBytes moves past it, even
                    // for child types that are then ignored.
                    String payload = new String(data, position, payloadSize, StandardCharsets.UTF_8);
                    parsableBytes.skipBytes(payloadSize);
                    // 'sttg' settings box, 'payl' text box
                    if (boxType == 1937011815) {
                        // When several settings or text children occur, the last one of each kind
                        // wins, because each assignment overwrites the previous one.
                        VttCueInfoBuilder infoBuilder = new VttCueInfoBuilder();
                        VttCueParser.parseSettings(payload, infoBuilder);
                        cueBuilder = infoBuilder.build();
                    } else if (boxType == 1885436268) {
                        charSequence = VttCueParser.parseText(null, payload.trim(), Collections.EMPTY_LIST);
                    }
                }
                // A cue box with no text child still yields a cue, with empty text.
                if (charSequence == null) {
                    charSequence = "";
                }
                SubtitleCue cue;
                // Without a settings child a default info builder is used, so every cue box yields
                // exactly one cue in the list.
                if (cueBuilder != null) {
                    cueBuilder.text = charSequence;
                    cue = cueBuilder.build();
                } else {
                    VttCueInfoBuilder infoBuilder = new VttCueInfoBuilder();
                    infoBuilder.text = charSequence;
                    cue = infoBuilder.build().build();
                }
                arrayList.add(cue);
                continue;
            }
            // Non-cue boxes are skipped whole, using the payload size read from their header.
            parsableBytes.skipBytes(remaining);
        }
        readCallback.onOutput(new TimedCues(-9223372036854775807L, -9223372036854775807L, arrayList));
    }

    @Override
    public final void seekTo(long position) {
        // The seek is skipped only when a remote session exists and its client is null or
        // inactive. With no remote session, or with an active client, the local player seeks.
        // Without a player nothing happens.
        VideoPlayer player = ((ReorderController) this.target).player;
        if (player != null) {
            RemoteSession remoteSession = player.remoteSession;
            if (remoteSession != null) {
                RemoteClient remoteClient = remoteSession.remoteClient;
                if (remoteClient == null || !remoteClient.isActive()) {
                    return;
                }
            }
            player.seekTo(position);
        }
    }

    @Override
    public final void onStateChanged(int state) {
    }

    @Override
    public final void onClose() {
        // Kind 12 ignores the close; every other kind treats the target as a StickersActivity and
        // closes it.
        switch (this.kind) {
            case 12:
                break;
            default:
                ((StickersActivity) this.target).close();
                break;
        }
    }

    @Override
    public final boolean onBack() {
        // Both branches report back as handled. For kind 12 the target is a GroupCallDialog, and
        // its navigator presents a screen only on tablets; other kinds close the StickersActivity
        // target.
        switch (this.kind) {
            case 12:
                if (AndroidUtilities.isTablet()) {
                    ((GroupCallDialog) this.target).navigator.present(0L, 33, null, null, null, null);
                }
                return true;
            default:
                ((StickersActivity) this.target).close();
                return true;
        }
    }

    @Override
    public final void onAction(String action) {
    }

    @Override
    public final void setListener(CaptionEditText captionEditText) {
        // The caption field is attached to the fragment before the content view shows it. Without
        // context state the call does nothing.
        ContextScopedState contextScopedState = ((RequestLayoutView) this.target).contextState;
        if (contextScopedState != null) {
            BlockFragment blockFragment = contextScopedState.fragment;
            blockFragment.attachCaption(captionEditText);
            blockFragment.contentView.showCaption(captionEditText, true);
        }
    }

    @Override
    public final ActionHost getSelection() {
        return ((RequestLayoutView) this.target).actionHost;
    }

    @Override
    public final void setSelectionRange(int start, int end) {
        // Forwarded only when both the context state and its details adapter exist; otherwise the
        // range is dropped without notice.
        ContextScopedState contextScopedState = ((RequestLayoutView) this.target).contextState;
        if (contextScopedState != null) {
            BlockDetailsAdapter blockDetailsAdapter = contextScopedState.fragment.detailsAdapter;
            if (blockDetailsAdapter != null) {
                blockDetailsAdapter.setSelectionRange(start, end);
            }
        }
    }

    @Override
    public final TextSelector getUndoStack() {
        // Returns the fragment's text selection helper, or null when the view has no context
        // state.
        ContextScopedState contextScopedState = ((RequestLayoutView) this.target).contextState;
        if (contextScopedState != null) {
            return contextScopedState.fragment.getTextSelectionHelper();
        }
        return null;
    }

    @Override
    public final SearchInputView findChild() {
        Object obj = this.target;
        // Scans the overlay container's children from index 0 upward and returns the first
        // SearchInputView, or null if there is none.
        ViewGroup viewGroup = ((ReorderController) obj).overlayContainer;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            if (viewGroup.getChildAt(i) instanceof SearchInputView) {
                return (SearchInputView) ((ReorderController) obj).overlayContainer.getChildAt(i);
            }
        }
        return null;
    }

    @Override
    public final SearchInputView createView() {
        OverlayHost overlayHost = (ReorderController) this.target;
        // The created flag is set before the overlay is built, so it stays set even if
        // createOverlay throws.
        overlayHost.overlayCreated = true;
        return overlayHost.createOverlay();
    }

    @Override
    public final Object get() {
        // Each call wraps the provider's current value in a new DependencyHolder, so two calls
        // return two distinct holders.
        Dependency dependency = (Dependency) ((ValueProvider) this.target).get();
        return new DependencyHolder(dependency);
    }

    private final void noop() {
    }

    @Override
    public final void setColor(int color) {
        // Each kind writes the color to a different Theme field and applies it to the picker owner
        // under a matching key. Kind 21 updates only the owner and no Theme field. For kind 19 the
        // action bar's fragment views are rebuilt only when the settings screen has a parent
        // layout.
        switch (this.kind) {
            case 19:
                Theme.dialogTextColor = color;
                DialogThemeSettings dialogThemeSettings = (DialogThemeSettings) ((ColorPickerHolder) this.target).owner;
                dialogThemeSettings.applyColor(color, "dialogTextColor");
                if (DialogThemeSettings.getParentLayout(dialogThemeSettings) != null) {
                    ((ActionBarLayout) DialogThemeSettings.getActionBarLayout(dialogThemeSettings)).rebuildAllFragmentViews(false, false);
                    break;
                }
                break;
            case 20:
                Theme.contactsIconsColor = color;
                ((ContactsThemeSettings) ((ColorPickerHolder) this.target).owner).applyColor(color, "contactsIconsColor");
                break;
            case 21:
                ((DrawerThemeSettings) ((ColorPickerHolder) this.target).owner).applyColor(color, "drawerHeaderGradientColor");
                break;
            default:
                Theme.prefHeaderTitleColor = color;
                ((ProfileThemeSettings) ((ColorPickerHolder) this.target).owner).applyColor(color, "prefHeaderTitleColor");
                break;
        }
    }

    /**
     * Position 0 builds the contact header and every other position builds a field cell. For field
     * cells the child views are created first and then filled from the phone or other list by
     * position, with an icon and a label chosen from the field's type, and a divider on all rows
     * but the last.
     */
    public final ViewGroup createItemView(Activity activity, int position) {
        ContactDetailsAlert alert = (ContactDetailsAlert) this.target;
        ArrayList otherFields = alert.otherFields;
        ArrayList phoneFields = alert.phoneFields;
        int viewType;
        if (position == 0) {
            viewType = 0;
        } else {
            viewType = 1;
        }
        ViewGroup group;
        if (viewType != 0) {
            ContactFieldCell cell = new ContactFieldCell(activity);
            group = cell;
            TextView valueView = new TextView(activity);
            cell.valueView = valueView;
            int valueColorKey = Theme.keyItemText;
            int layoutMode = ContactDetailsAlert.layoutMode;
            ThemeResources resourcesProvider = alert.resourcesProvider;
            // Read-only alerts get no switch, so the value and type margins on the switch side
            // shrink from 64 to 17 in both text directions.
            boolean readOnly = alert.readOnly;
            ThemeHelper.setTextColor(valueView, valueColorKey, resourcesProvider);
            valueView.setTextSize(1, 16.0F);
            valueView.setSingleLine(false);
            valueView.setGravity((LocaleController.isRTL ? 5 : 3) | 0x30);
            valueView.setEllipsize(TextUtils.TruncateAt.END);
            boolean rtl = LocaleController.isRTL;
            group.addView(valueView,
                    LayoutHelper.frame(-1, -1.0F, (rtl ? 5 : 3) | 0x30, rtl ? readOnly ? 17 : 64 : 72.0F, 10.0F,
                            rtl ? 72.0F : readOnly ? 17 : 64, 0.0F));
            TextView typeView = new TextView(activity);
            cell.typeView = typeView;
            ThemeHelper.setTextColor(typeView, Theme.keyItemSubtext, alert.resourcesProvider);
            TextStyles.applySize(typeView, 1, 13.0F, 1, 1);
            typeView.setSingleLine(true);
            typeView.setGravity(LocaleController.isRTL ? 5 : 3);
            boolean rtlType = LocaleController.isRTL;
            group.addView(typeView,
                    LayoutHelper.frame(-2, -2.0F, rtlType ? 5 : 3, rtlType ? readOnly ? 17 : 64 : 72.0F, 35.0F,
                            rtlType ? 72.0F : readOnly ? 17 : 64, 0.0F));
            ImageView iconView = new ImageView(activity);
            cell.iconView = iconView;
            iconView.setScaleType(ImageView.ScaleType.CENTER);
            ThemeHelper.setImageColor(iconView, Theme.keyItemIcon, alert.resourcesProvider, PorterDuff.Mode.MULTIPLY);
            boolean rtlIcon = LocaleController.isRTL;
            group.addView(iconView,
                    LayoutHelper.frame(-2, -2.0F, (rtlIcon ? 5 : 3) | 0x30, rtlIcon ? 0.0F : 20.0F, 20.0F,
                            rtlIcon ? 20.0F : 0.0F, 0.0F));
            // The switch exists only for editable alerts; the binding below checks it for null
            // before setting its state.
            if (!readOnly) {
                Switch checkBox = new Switch(activity, null);
                cell.checkBox = checkBox;
                int trackKey = Theme.keySwitchTrack;
                int trackCheckedKey = Theme.keySwitchTrackChecked;
                int backgroundKey = Theme.keyBackground;
                checkBox.setColors(trackKey, trackCheckedKey, backgroundKey, backgroundKey);
                group.addView(checkBox,
                        LayoutHelper.frame(37, 40.0F, (LocaleController.isRTL ? 3 : 5) | 0x10, 22.0F, 0.0F, 22.0F,
                                0.0F));
            }
        } else {
            ContactHeaderView header = new ContactHeaderView(activity);
            group = header;
            header.setOrientation(1);
            TLRPC.User user = alert.user;
            String status;
            int showsStatus;
            // A contact with exactly one phone and no other fields shows that number under the
            // name. Otherwise the formatted status is shown when the user has a status with a
            // nonzero expiry, and no second line when not.
            if (phoneFields.size() == 1 && otherFields.size() == 0) {
                status = ((VCardField) phoneFields.get(0)).getValue(true);
                showsStatus = 0;
            } else {
                TLRPC.UserStatus userStatus = user.status;
                if (userStatus != null && userStatus.expires != 0) {
                    status = LocaleController.formatUserStatus(alert.currentAccount, user, null, null);
                    showsStatus = 1;
                } else {
                    showsStatus = 1;
                    status = null;
                }
            }
            AvatarPlaceholder placeholder = new AvatarPlaceholder((ThemeResources) null);
            placeholder.setTextSize(AndroidUtilities.dp(30.0F));
            placeholder.setInfo(user);
            AvatarView avatarView = new AvatarView(activity);
            avatarView.setRoundRadius(AndroidUtilities.dp(40.0F));
            avatarView.setUser(user, placeholder);
            group.addView(avatarView, LayoutHelper.linear(80, 80, 49, 0, 32, 0, 0));
            TextView nameView = new TextView(activity);
            FontStyles.applyTitleSize(nameView, 1, 17.0F);
            ThemeHelper.setTextColor(nameView, Theme.keyTitleText, alert.resourcesProvider);
            nameView.setSingleLine(true);
            TextUtils.TruncateAt truncateAt = TextUtils.TruncateAt.END;
            nameView.setEllipsize(truncateAt);
            nameView.setText(ContactsController.formatName(0, user.first_name, user.last_name));
            int defaultBottomMargin = 27;
            // The name gets the 27 bottom margin only when no status line follows. Otherwise the
            // status line takes the bottom margin: 11 when it shows the phone number, 27 for an
            // online status.
            group.addView(nameView, LayoutHelper.linear(-2, -2, 49, 10, 10, 10, status != null ? 0 : 27));
            if (status != null) {
                TextView statusView = new TextView(activity);
                statusView.setTextSize(1, 14.0F);
                ThemeHelper.setTextColor(statusView, Theme.keyStatusText, alert.resourcesProvider);
                statusView.setSingleLine(true);
                statusView.setEllipsize(truncateAt);
                statusView.setText(status);
                group.addView(statusView,
                        LayoutHelper.linear(-2, -2, 49, 10, 3, 10, showsStatus == 0 ? 11 : defaultBottomMargin));
            }
        }
        if (viewType == 1) {
            ContactFieldCell cell = (ContactFieldCell) group;
            int phoneStart = alert.phoneStartRow;
            int typeIndex = 2;
            VCardField field;
            int iconRes;
            // Positions in the half-open range from phoneStartRow to phoneEndRow index the phone
            // list. All others are offset from otherStartRow into the other list, so these row
            // bounds must match the list sizes or ArrayList.get throws.
            if (position >= phoneStart && position < alert.phoneEndRow) {
                field = (VCardField) phoneFields.get(position - phoneStart);
                iconRes = 2131232313;
            } else {
                field = (VCardField) otherFields.get(position - alert.otherStartRow);
                // Types 1, 2, 3 and 5 each pick their own icon, type 6 picks by whether its kind
                // is ORG, and type 4 shares the fallback icon with every unlisted type.
                int type = field.type;
                if (type == 1) {
                    iconRes = 2131232524;
                } else if (type == 2) {
                    iconRes = 2131232511;
                } else if (type == 3) {
                    iconRes = 2131232505;
                } else if (type != 4) {
                    if (type == 5) {
                        iconRes = 2131232306;
                    } else if (type == 6) {
                        iconRes = "ORG".equalsIgnoreCase(field.getKind(true)) ? 2131232794 : 2131232495;
                    } else {
                        iconRes = 2131232483;
                    }
                } else {
                    iconRes = 2131232483;
                }
            }
            boolean needDivider;
            // Only the last row, rowCount - 1, goes without a divider.
            if (position != alert.rowCount - 1) {
                needDivider = true;
            } else {
                needDivider = false;
            }
            cell.valueView.setText(field.getValue(true));
            TextView typeView = cell.typeView;
            int fieldType = field.type;
            String label;
            // Types 3 to 6 use fixed localized labels. Other types derive the label from the raw
            // vCard property name before the first character with code 58, and an empty label when
            // that character is absent.
            if (fieldType == 4) {
                label = LocaleController.getString(2131751316, null);
            } else if (fieldType == 3) {
                label = LocaleController.getString(2131751309, null);
            } else if (fieldType == 5) {
                label = LocaleController.getString(2131751332, null);
            } else if (fieldType == 6) {
                label = "ORG".equalsIgnoreCase(field.getKind(true)) ? LocaleController.getString(2131751321, null) : LocaleController.getString(2131751320, null);
            } else {
                int indexOf = field.raw.indexOf(58);
                if (indexOf < 0) {
                    label = "";
                } else {
                    String name = field.raw.substring(0, indexOf);
                    // Type 20 drops the first two characters and keeps the text up to the first
                    // semicolon.
                    if (field.type == 20) {
                        name = name.substring(2).split(";")[0];
                    } else {
                        String[] parts = name.split(";");
                        // Keeps the last semicolon-separated part that has no character with code
                        // 61, so "TEL;CELL" gives "CELL". If every part contains that character,
                        // name stays the whole string.
                        for (int part = 0; part < parts.length; part++) {
                            if (parts[part].indexOf(61) < 0) {
                                name = parts[part];
                            }
                        }
                        // An "X-" extension prefix is removed before matching, so an extended type
                        // name can still match the known names below.
                        if (name.startsWith("X-")) {
                            name = name.substring(2);
                        }
                        // typeIndex starts at 2, so HOME keeps 2 through its empty case; an
                        // unknown name gets -1 and keeps its own text.
                        switch (name) {
                            case "MOBILE":
                                typeIndex = 0;
                                break;
                            case "CELL":
                                typeIndex = 1;
                                break;
                            case "HOME":
                                break;
                            case "PREF":
                                typeIndex = 3;
                                break;
                            case "WORK":
                                typeIndex = 4;
                                break;
                            case "OTHER":
                                typeIndex = 5;
                                break;
                            default:
                                typeIndex = -1;
                                break;
                        }
                        // MOBILE and CELL share one localized label; the other known names each
                        // map to their own.
                        switch (typeIndex) {
                            case 0:
                            case 1:
                                name = LocaleController.getString(2131745688, null);
                                break;
                            case 2:
                                name = LocaleController.getString(2131745690, null);
                                break;
                            case 3:
                                name = LocaleController.getString(2131745689, null);
                                break;
                            case 4:
                                name = LocaleController.getString(2131745675, null);
                                break;
                            case 5:
                                name = LocaleController.getString(2131745677, null);
                                break;
                            default:
                                break;
                        }
                    }
                    // Title-cases the final text, so an unmatched "FAX" becomes "Fax". Localized
                    // labels are recased the same way.
                    label = name.substring(0, 1).toUpperCase() + name.substring(1).toLowerCase();
                }
            }
            typeView.setText(label);
            Switch checkBox = cell.checkBox;
            // Null for read-only alerts, where no switch was created.
            if (checkBox != null) {
                checkBox.setChecked(field.checked, false);
            }
            cell.iconView.setImageResource(iconRes);
            cell.needDivider = needDivider;
            // Rows without a divider call setWillNotDraw(true), so the framework can skip their
            // onDraw.
            cell.setWillNotDraw(!needDivider);
        }
        return group;
    }

    @Override
    public final void setListener(ActiveScreen activeScreen) {
        ((ReorderController) this.target).setActiveScreen(activeScreen);
    }

    @Override
    public final void onSkip() {
        // Sets the wake flag on the owner of the registered wakeup listener; with no listener
        // nothing happens.
        WakeupListener wakeupListener = ((AudioPlaybackRenderer) this.target).wakeupListener;
        if (wakeupListener != null) {
            wakeupListener.owner.wakeRequested = true;
        }
    }

    @Override
    public final void onEnded() {
        ((AudioPlaybackRenderer) this.target).ended = true;
    }

    @Override
    public final void onAction2(MenuItemInfo menuItem, int i) {
        // The menu item and index are ignored; every call opens the target fragment.
        ActivityUtils.open((org.telegram.ui.ActionBar.ScreenFragment) this.target);
    }

    @Override
    public final void applyTheme(MessageObject messageObject) {
        // Refreshes the main list and, when present, the media layout's current list. It then sets
        // the background to a blend, with ratio 0.1, of the resolved peer color and the profile
        // background color.
        ProfileActivity profileActivity = (ProfileActivity) this.target;
        profileActivity.listView.refresh(true);
        ActionBarSheet actionBarSheet = profileActivity.mediaLayout;
        if (actionBarSheet != null && actionBarSheet.getCurrentListView() != null) {
            profileActivity.mediaLayout.getCurrentListView().refresh(true);
        }
        profileActivity.backgroundView.setBackgroundColor(ColorUtils2.blend(0.1f, profileActivity.resolveColor(profileActivity.peerColor.color), Theme.getColor(Theme.keyProfileBackground, profileActivity.getResourceProvider())));
    }

    @Override
    public final void onRender(MessageObject messageObject) {
        ProfileHeaderView headerView = ((ProfileActivity) this.target).headerView;
        // Only an expanded header resets its animator, to state true at progress 0, and redraws.
        if (headerView != null && headerView.expanded) {
            headerView.animator.setState(true, 0.0F);
            headerView.invalidate();
        }
    }

    @Override
    public final void onSeekRequest(long position) {
        AudioPlaybackRenderer renderer = (AudioPlaybackRenderer) this.target;
        // The flag is set before the handler check, so it holds even when no handler exists and no
        // event is posted.
        renderer.positionReset = true;
        MultiTypeHolder multiTypeHolder = renderer.eventDispatcher;
        // Events reach listeners only through the dispatcher's handler; with a null handler the
        // seek event is dropped.
        Handler handler = (Handler) multiTypeHolder.handler;
        if (handler != null) {
            handler.post(new PositionEventTask(multiTypeHolder, position, (byte) 2));
        }
    }

    @Override
    public final TextureView getTextureView() {
        // Returns null on every call; no texture view is ever supplied.
        return null;
    }

    @Override
    public final void onTimeout() {
        PhotoViewer photoViewer = (PhotoViewer) this.target;
        // Schedules hiding the controls only while the viewer is visible and a video is playing.
        if (photoViewer.visible && photoViewer.videoPlaying) {
            photoViewer.scheduleHideControls();
        }
    }

    @Override
    public final FrameLayout getContainer() {
        return ((ReorderController) this.target).container;
    }

    @Override
    public final FrameLayout getPlayerView() {
        return (ReorderController) this.target;
    }

    @Override
    public final ThemeResources getThemeResources() {
        return ((ReorderController) this.target).themeResources;
    }

    @Override
    public final void hideOverlay() {
        PhotoViewer photoViewer = (PhotoViewer) this.target;
        // Under the same visible-and-playing condition as onTimeout, cancels the pending hide
        // runnable, so the controls stay on screen.
        if (photoViewer.visible && photoViewer.videoPlaying) {
            AndroidUtilities.cancelRunOnUIThread(photoViewer.hideControlsRunnable);
        }
    }

    @Override
    public final void onBufferingChanged(int audioSessionId) {
        AudioPlaybackRenderer renderer = (AudioPlaybackRenderer) this.target;
        // The loudness controller gets the new session id only on API 35 and later; the session-id
        // event is posted on every API level.
        if (Build.VERSION.SDK_INT >= 35) {
            LoudnessController loudnessController = renderer.loudnessController;
            if (loudnessController != null) {
                loudnessController.setAudioSessionId(audioSessionId);
            }
        }
        MultiTypeHolder multiTypeHolder = renderer.eventDispatcher;
        Handler handler = (Handler) multiTypeHolder.handler;
        if (handler != null) {
            handler.post(new IntEventTask(multiTypeHolder, audioSessionId, (byte) 4));
        }
    }

    @Override
    public final View getChildAt(int index) {
        return ((androidx.recyclerview.widget.RecyclerView.LayoutManager) this.target).getChildAt(index);
    }

    @Override
    public final WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper windowInsets) {
        PaddedLayout paddedLayout = (PaddedLayout) this.target;
        // Stores the insets for the fixed type mask, pads the content by them, and requests a new
        // layout of the container. Returning CONSUMED stops the insets from being passed further
        // to the view's children.
        paddedLayout.insets = windowInsets.impl.getInsets(519);
        paddedLayout.content.setPadding(paddedLayout.insets.left, paddedLayout.insets.top, paddedLayout.insets.right, paddedLayout.insets.bottom);
        paddedLayout.container.requestLayout();
        return WindowInsetsWrapper.CONSUMED;
    }

    @Override
    public final void setProgress(long bytesWritten, int bufferSize, long elapsed) {
        MultiTypeHolder multiTypeHolder = ((AudioPlaybackRenderer) this.target).eventDispatcher;
        Handler handler = (Handler) multiTypeHolder.handler;
        if (handler != null) {
            // The task takes bufferSize first, then bytesWritten and elapsed, which is not the
            // order of this method's parameters.
            handler.post(new LongEventTask(multiTypeHolder, bufferSize, bytesWritten, elapsed, (byte) 0));
        }
    }

    @Override
    public final void pause() {
        WakeupListener wakeupListener = ((AudioPlaybackRenderer) this.target).wakeupListener;
        if (wakeupListener != null) {
            wakeupListener.onSleep();
        }
    }

    @Override
    public final long getCurrentPosition() {
        // Returns 0 when no player is attached.
        VideoPlayer player = ((ReorderController) this.target).player;
        if (player != null) {
            return player.getCurrentPosition();
        }
        return 0L;
    }

    @Override
    public final void onStateChanged(boolean enabled) {
        MultiTypeHolder multiTypeHolder = ((AudioPlaybackRenderer) this.target).eventDispatcher;
        Handler handler = (Handler) multiTypeHolder.handler;
        if (handler != null) {
            handler.post(new BooleanEventTask(multiTypeHolder, enabled, (byte) 3));
        }
    }

    @Override
    public final void release() {
        ((AudioPlaybackRenderer) this.target).resetState();
    }

    @Override
    public final long getStartPosition() {
        TrimRange trimRange = ((ReorderController) this.target).trimRange;
        if (trimRange == null) {
            return 0L;
        }
        // start is multiplied by duration, so it acts as a fraction: start 0.25 with duration 8000
        // gives 2000. The long cast truncates toward zero.
        return (long) (trimRange.start * trimRange.duration);
    }

    @Override
    public final long getDuration() {
        TrimRange trimRange = ((ReorderController) this.target).trimRange;
        if (trimRange == null) {
            return 0L;
        }
        // Returns the trimmed end position, end times duration, not the trimmed length: end 0.75
        // with duration 8000 gives 6000. With no trim range it returns 0.
        return (long) (trimRange.end * trimRange.duration);
    }

    @Override
    public final void onEvent(TypeCode typeCode) {
        MultiTypeHolder multiTypeHolder = ((AudioPlaybackRenderer) this.target).eventDispatcher;
        Handler handler = (Handler) multiTypeHolder.handler;
        if (handler != null) {
            // Posts an ObjectEventTask with tag byte 1; onCodeEvent posts the same task with tag
            // 0, and the tag is the only difference.
            handler.post(new ObjectEventTask(multiTypeHolder, typeCode, (byte) 1));
        }
    }

    @Override
    public final void onCodeEvent(TypeCode typeCode) {
        MultiTypeHolder multiTypeHolder = ((AudioPlaybackRenderer) this.target).eventDispatcher;
        Handler handler = (Handler) multiTypeHolder.handler;
        if (handler != null) {
            handler.post(new ObjectEventTask(multiTypeHolder, typeCode, (byte) 0));
        }
    }

    @Override
    public final void onError(Exception exc) {
        // The error is logged before the handler check, so it is recorded even when no handler
        // exists and nothing is dispatched.
        MediaLog.error("MediaCodecAudioRenderer", "Audio sink error", exc);
        MultiTypeHolder multiTypeHolder = ((AudioPlaybackRenderer) this.target).eventDispatcher;
        Handler handler = (Handler) multiTypeHolder.handler;
        if (handler != null) {
            handler.post(new ErrorEventTask(multiTypeHolder, exc, (byte) 1));
        }
    }

    @Override
    public final void markChanged() {
        ((AudioPlaybackRenderer) this.target).changed = true;
    }

    @Override
    public final void setMuted(boolean muted) {
        // Without a player the call does nothing; otherwise the muted flag is passed under a fixed
        // option id.
        VideoPlayer player = ((ReorderController) this.target).player;
        if (player != null) {
            player.setOption(-8713, muted);
        }
    }

    @Override
    public final void accept(Object client, Object completionSource) {
        // Writes the callback binder first and the request argument second into a parcel obtained
        // from the proxy, then transacts with code 2. Parcel values are read back in write order,
        // so this order is part of the call. The completion source is handed to the callback
        // binder.
        ServiceRequest request = (ServiceRequest) this.target;
        ServiceClient serviceClient = (BoundClient) client;
        TaskCompletionSource source = (TaskCompletionSource) completionSource;
        TaskResultCallback callback = new TaskResultCallback(source);
        ServiceProxy proxy = (RemoteService) serviceClient.getService();
        String argument = request.argument;
        Parcel parcel = proxy.obtainData();
        int marker = ParcelHelper.marker;
        parcel.writeStrongBinder(callback);
        parcel.writeString(argument);
        proxy.transact(parcel, 2);
    }

    @Override
    public final String getEventType() {
        return "show_ad";
    }

    @Override
    public final HashMap getParameters() {
        // "format" and "adapter_class" are always put. "ad_unit" and "adapter_name" are added only
        // when their value is non-null. All values come from the target's network config.
        HashMap map = new HashMap();
        NetworkConfig networkConfig = (NetworkConfig) this.target;
        if (networkConfig.c() != null) {
            map.put("ad_unit", networkConfig.c());
        }
        map.put("format", networkConfig.e().d().getFormatString());
        map.put("adapter_class", networkConfig.e().c());
        if (networkConfig.k() != null) {
            map.put("adapter_name", networkConfig.k());
        }
        return map;
    }

    @Override
    public final String[] getSupportedFeatures() {
        // Lists the two WebView boundary features, message listener and array buffer messages,
        // that onPostMessage relies on.
        return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
    }

    @Override
    public final void onPostMessage(WebView webView, InvocationHandler invocationHandler, Uri uri, boolean z, InvocationHandler invocationHandler2) {
        // Converts the boundary message and each of its ports into local wrappers, builds a read
        // request from the payload, and forwards it to the target listener with a reply proxy. A
        // message whose payload type is neither string nor array buffer is dropped without calling
        // the listener.
        WebMessageBoundaryInterface webMessageBoundaryInterface = (WebMessageBoundaryInterface) Ac3Util.convert(WebMessageBoundaryInterface.class, invocationHandler);
        InvocationHandler[] ports = webMessageBoundaryInterface.getPorts();
        WebMessagePortImpl[] messagePorts = new WebMessagePortImpl[ports.length];
        for (int i = 0; i < ports.length; i++) {
            InvocationHandler portHandler = ports[i];
            WebMessagePortImpl messagePort = new WebMessagePortImpl();
            messagePort.boundary = (WebMessagePortBoundaryInterface) Ac3Util.convert(WebMessagePortBoundaryInterface.class, portHandler);
            messagePorts[i] = messagePort;
        }
        // Payload type 0 is a string, 1 an array buffer; other types are ignored.
        ReadRequest request;
        // With the payload feature, the payload's type picks the request kind; without it, the
        // legacy getData string is always used.
        if (FeatureFlags.messagePayload.isSupported()) {
            WebMessagePayloadBoundaryInterface webMessagePayloadBoundaryInterface = (WebMessagePayloadBoundaryInterface) Ac3Util.convert(WebMessagePayloadBoundaryInterface.class, webMessageBoundaryInterface.getMessagePayload());
            int type = webMessagePayloadBoundaryInterface.getType();
            if (type != 0) {
                if (type != 1) {
                    request = null;
                } else {
                    request = new ReadRequest(webMessagePayloadBoundaryInterface.getAsArrayBuffer());
                }
            } else {
                request = new ReadRequest(webMessagePayloadBoundaryInterface.getAsString(), (byte) 17);
            }
        } else {
            request = new ReadRequest(webMessageBoundaryInterface.getData(), (byte) 17);
        }
        if (request != null) {
            IsomorphicObjectBoundaryInterface replyProxyBoundary = (JsReplyProxyBoundaryInterface) Ac3Util.convert(JsReplyProxyBoundaryInterface.class, invocationHandler2);
            ReplyProxy orCreatePeer = (ReplyProxy) replyProxyBoundary.getOrCreatePeer(new PeerFactory(replyProxyBoundary, (byte) 5));
            ((MessageListener) this.target).onMessage(webView, request, uri, z, orCreatePeer);
        }
    }

    @Override
    public final void onResponse(ApiResponse apiResponse) {
        ApiCallTask apiCallTask = (ApiCallTask) this.target;
        // The task must expect response type 1 or checkState fails with the type in the message.
        // The response is stored before complete(), and the second check fails if complete() did
        // not set completed.
        byte responseType = apiCallTask.responseType;
        boolean z = responseType == 1;
        StringBuilder sb = new StringBuilder();
        sb.append("Unexpected response type: ");
        sb.append((int) responseType);
        Preconditions2.checkState(sb.toString(), z);
        apiCallTask.response = apiResponse;
        apiCallTask.complete();
        Preconditions2.checkState("no success or failure set on method implementation", apiCallTask.completed);
    }

    @Override
    public final void onResponseWithExtra(ApiResponse apiResponse, ApiExtraResponse extraResponse) {
        // Same checks as onResponse but for response type 2, with both the response and the extra
        // response stored before completing.
        ApiCallTask apiCallTask = (ApiCallTask) this.target;
        byte responseType = apiCallTask.responseType;
        boolean z = responseType == 2;
        StringBuilder sb = new StringBuilder();
        sb.append("Unexpected response type: ");
        sb.append((int) responseType);
        Preconditions2.checkState(sb.toString(), z);
        apiCallTask.response = apiResponse;
        apiCallTask.extraResponse = extraResponse;
        apiCallTask.complete();
        Preconditions2.checkState("no success or failure set on method implementation", apiCallTask.completed);
    }

    @Override
    public final void onResult2(LookupResponse lookupResponse) {
        // No response-type check here; the lookup result is stored and the task completed, with
        // the same completed check afterwards.
        ApiCallTask apiCallTask = (ApiCallTask) this.target;
        apiCallTask.lookupResult = lookupResponse;
        apiCallTask.complete();
        Preconditions2.checkState("no success or failure set on method implementation", apiCallTask.completed);
    }

    @Override
    public final void onResult(ResponsePair responsePair) {
        Status status = (Status) responsePair.first;
        ResultPayload payload = (ResultPayload) responsePair.second;
        // Notifies the status callback, if one is set, stores the payload on the task as result
        // data, and then fails the task with the given status.
        ApiCallTask apiCallTask = (ApiCallTask) this.target;
        StatusCallback2 statusCallback2 = apiCallTask.statusCallback;
        if (statusCallback2 != null) {
            statusCallback2.onStatus(status);
        }
        apiCallTask.resultData = payload;
        StatusCallback2 statusCallback22 = apiCallTask.statusCallback;
        if (statusCallback22 != null) {
            statusCallback22.onStatus(status);
        }
        apiCallTask.fail(status);
    }

    // Maps multi-factor auth error messages to their numeric status codes.
    @Override
    public final void onFailure(Status status) {
        ApiCallTask apiCallTask = (ApiCallTask) this.target;
        String message = status.getStatusMessage();
        // Matching uses contains in a fixed order, so the first listed token found in the message
        // decides the code. A null message, or one with no listed token, keeps the original
        // status.
        if (message != null) {
            if (message.contains("MISSING_MFA_PENDING_CREDENTIAL")) {
                status = new Status(17081, null, null);
            } else if (message.contains("MISSING_MFA_ENROLLMENT_ID")) {
                status = new Status(17082, null, null);
            } else if (message.contains("INVALID_MFA_PENDING_CREDENTIAL")) {
                status = new Status(17083, null, null);
            } else if (message.contains("MFA_ENROLLMENT_NOT_FOUND")) {
                status = new Status(17084, null, null);
            } else if (message.contains("ADMIN_ONLY_OPERATION")) {
                status = new Status(17085, null, null);
            } else if (message.contains("UNVERIFIED_EMAIL")) {
                status = new Status(17086, null, null);
            } else if (message.contains("SECOND_FACTOR_EXISTS")) {
                status = new Status(17087, null, null);
            } else if (message.contains("SECOND_FACTOR_LIMIT_EXCEEDED")) {
                status = new Status(17088, null, null);
            } else if (message.contains("UNSUPPORTED_FIRST_FACTOR")) {
                status = new Status(17089, null, null);
            } else if (message.contains("EMAIL_CHANGE_NEEDS_VERIFICATION")) {
                status = new Status(17090, null, null);
            }
        }
        if (apiCallTask.responseType == 8) {
            apiCallTask.completed = true;
            throw null;
        }
        StatusCallback2 statusCallback2 = apiCallTask.statusCallback;
        if (statusCallback2 != null) {
            statusCallback2.onStatus(status);
        }
        apiCallTask.fail(status);
    }

    @Override
    public final void onSecondFactorRequired(LazyExtractor lazyExtractor) {
        // Stores the second-factor data on the task before failing it with the status looked up
        // for "REQUIRES_SECOND_FACTOR_AUTH".
        ApiCallTask apiCallTask = (ApiCallTask) this.target;
        apiCallTask.secondFactor = lazyExtractor;
        apiCallTask.fail(StyleRegistry.statusFor("REQUIRES_SECOND_FACTOR_AUTH"));
    }

    @Override
    public final void onResultWithData(Status status, PhoneAuthCredential phoneCredential) {
        // Requires response type 2, then stores the phone credential as result data and fails the
        // task with the given status, notifying any status callback.
        ApiCallTask apiCallTask = (ApiCallTask) this.target;
        byte responseType = apiCallTask.responseType;
        boolean z = responseType == 2;
        StringBuilder sb = new StringBuilder();
        sb.append("Unexpected response type ");
        sb.append((int) responseType);
        Preconditions2.checkState(sb.toString(), z);
        StatusCallback2 statusCallback2 = apiCallTask.statusCallback;
        if (statusCallback2 != null) {
            statusCallback2.onStatus(status);
        }
        apiCallTask.resultData = phoneCredential;
        StatusCallback2 statusCallback22 = apiCallTask.statusCallback;
        if (statusCallback22 != null) {
            statusCallback22.onStatus(status);
        }
        apiCallTask.fail(status);
    }

    @Override
    public final void setOverlay(SearchInputView searchInputView) {
        ((ReorderController) this.target).addOverlay(searchInputView);
    }

    @Override
    public final int getMarginLeft(View view) {
        // Subtracts the left margin from the decorated left edge, giving the child's outer left
        // edge with its margin included.
        return ((androidx.recyclerview.widget.RecyclerView.LayoutManager) this.target).getDecoratedLeft(view) - ((RecyclerView.LayoutParams) view.getLayoutParams()).leftMargin;
    }

    @Override
    public final int getMarginRight(View view) {
        // Adds the right margin to the decorated right edge, giving the outer right edge with its
        // margin included.
        return ((RecyclerView.LayoutParams) view.getLayoutParams()).rightMargin + ((androidx.recyclerview.widget.RecyclerView.LayoutManager) this.target).getDecoratedRight(view);
    }

    @Override
    public final int getCount() {
        // Returns the left padding. Together with getItemCount, which returns width minus right
        // padding, it bounds the usable horizontal range.
        return ((androidx.recyclerview.widget.RecyclerView.LayoutManager) this.target).getPaddingLeft();
    }

    @Override
    public final int getItemCount() {
        androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager = (androidx.recyclerview.widget.RecyclerView.LayoutManager) this.target;
        return layoutManager.getWidth() - layoutManager.getPaddingRight();
    }

    @Override
    public final void setSpeed(float speed) {
        // Ignored when nothing is playing; otherwise the speed is stored on the message and then
        // applied through the media controller for that same message.
        PlaybackSpeedHost speedHost = (PlaybackSpeedHost) this.target;
        MessageObject messageObject = speedHost.playingMessage;
        if (messageObject == null) {
            return;
        }
        messageObject.playbackSpeed = speed;
        MediaController.getInstance().setPlaybackSpeed(speedHost.playingMessage, speed);
    }

    @Override
    public final void setVolume(float speed) {
        MessageObject messageObject = ((PlaybackSpeedHost) this.target).playingMessage;
        if (messageObject == null) {
            return;
        }
        messageObject.playbackSpeed = speed;
    }

    @Override
    public final void setLanguage(String language) {
        // A null or empty language is ignored. Otherwise it is stored in the static config and
        // saved with apply(), which writes to disk in the background. The settings cell then shows
        // the new title if it exists.
        PlusSettings plusSettings = (PlusSettings) this.target;
        if (TextUtils.isEmpty(language)) {
            return;
        }
        PlusConfig.translationLanguage = language;
        PlusConfig.preferences.edit().putString("translationLanguage", PlusConfig.translationLanguage).apply();
        if (PlusSettings.getLanguageCell(plusSettings) != null) {
            PlusSettings.getLanguageCell(plusSettings).setValue(PlusSettings.getLanguageTitle(plusSettings));
        }
    }

    public void hideKeyboard() {
        // Hides the soft keyboard for the target view's window; a null target does nothing.
        View view = (View) this.target;
        if (view != null) {
            ((InputMethodManager) view.getContext().getSystemService("input_method"))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // Uses the view itself when it edits text, else the focused view or the content root.
    public void requestKeyboard() {
        View view = (View) this.target;
        if (view != null) {
            View focused;
            if (!view.isInEditMode() && !view.onCheckIsTextEditor()) {
                focused = view.getRootView().findFocus();
            } else {
                view.requestFocus();
                focused = view;
            }
            if (focused == null) {
                focused = view.getRootView().findViewById(android.R.id.content);
            }
            // The show request is posted only when the chosen view's window has focus; otherwise
            // nothing happens.
            if (focused != null && focused.hasWindowFocus()) {
                focused.post(new ViewRunnable(focused, (byte) 7));
            }
        }
    }

    public final boolean isConnected() {
        // False when no connection has been set on the holder.
        ClientConnection connection = ((ConnectionHolder) this.target).connection;
        return connection != null && connection.isConnected();
    }

    public NotificationParams(Bundle bundle) {
        // Takes a shallow copy of the bundle, so later put or remove calls on the caller's bundle
        // do not reach the readers. A null bundle always ends in an exception.
        this.kind = (byte) 1;
        if (bundle != null) {
            this.target = new Bundle(bundle);
        } else {
            TaggedAdapter.throwParameterIsNull("data");
            throw null;
        }
    }

    public NotificationParams(byte kind) {
        // Only kind 29 gets a target here, a fresh ParsableBytes used by write; other kinds leave
        // target null until it is assigned.
        this.kind = kind;
        switch (kind) {
            case 29:
                this.target = new ParsableBytes();
                break;
        }
    }

    public NotificationParams(Object obj, byte kind) {
        // General form: the caller supplies the target object that the methods for this kind will
        // cast.
        this.kind = kind;
        this.target = obj;
    }
}
