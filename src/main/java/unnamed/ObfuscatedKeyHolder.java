/*
 * Each instance adapts many unrelated callback interfaces by holding a type byte and a target
 * object. Each method casts target to the class it needs and then works on it or forwards to it,
 * so calling a method on an instance whose target is of another class throws ClassCastException.
 * The real work falls into a few groups: X25519 key generation and agreement through a
 * java.security Provider, big-endian and seven-bit integer reads from a ByteStream, HTTP header
 * collection and WebSocket subprotocol checks, a media session trust check, biometric error
 * routing, and UI callbacks for the photo viewer, chat screen, seek bar and reader. Most other
 * interface methods are empty or return a fixed value. Only the constructors and getValue read the
 * type byte; everything else depends on what target holds.
 */
package unnamed;

import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.KeyAgreement;

import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stories;
import org.telegram.ui.PhotoViewer;

public class ObfuscatedKeyHolder implements SecretAgreement, SeekBarDelegate, CaptionsEditorDelegate, ChatInputDelegate,
        PanelDelegate, DrawerListener, ValueSource, CheckableDelegate, NotificationSink, TitleDelegate, PickerDelegate,
        SuccessContinuation, InstanceFactory, Invalidatable, Redrawable, ChangeObserver, StateListener,
        PlaybackDelegate, TimelineDelegate, ToggleListener {
    // DER prefix of a PKCS#8-encoded X25519 private key
    public static final byte[] pkcs8Prefix = {
            0x30, 0x2E, 0x02, 0x01, 0x00, 0x30, 0x05, 0x06, 0x03, 0x2B, 0x65, 0x6E, 0x04, 0x22, 0x04, 0x20
    };

    // DER prefix of an X.509-encoded X25519 public key
    public static final byte[] x509Prefix = {
            0x30, 0x2A, 0x30, 0x05, 0x06, 0x03, 0x2B, 0x65, 0x6E, 0x03, 0x21, 0x00
    };

    /**
     * Set once by each constructor. getValue switches on it, giving 27 and 23 their own branches,
     * and the single-byte constructor uses 3 to choose a node provider.
     */
    public final byte type;
    public static volatile ObfuscatedKeyHolder sharedInstance;
    /**
     * Created lazily by getInstance and written only while lock is held; volatile so other threads
     * see the finished holder.
     */
    public static volatile ObfuscatedKeyHolder appInstance;
    /**
     * Monitor that getInstance holds, so only one application holder is ever built; it is
     * initialised in the static block.
     */
    public static final Object lock;
    /**
     * Each method casts this to the class it expects. Every constructor sets it except the (byte,
     * boolean) one, which leaves it null until a caller assigns it, as getInstance does.
     */
    public Object target;

    /**
     * Returns the process-wide holder and builds it on the first call: a type-1 holder whose
     * target is a type-7 MediaSessionHelper given the application context and its ContentResolver.
     * This means the context passed in is not itself stored. Every call takes the lock, so
     * concurrent first calls still produce a single instance.
     */
    public static ObfuscatedKeyHolder getInstance(Context context) {
        synchronized (lock) {
            ObfuscatedKeyHolder holder = appInstance;
            if (holder == null) {
                Context applicationContext = context.getApplicationContext();
                holder = new ObfuscatedKeyHolder((byte) 1, false);
                MediaSessionHelper helper = new MediaSessionHelper((byte) 7, false);
                helper.context = applicationContext;
                helper.contentResolver = applicationContext.getContentResolver();
                holder.target = helper;
                appInstance = holder;
            }
            return holder;
        }
    }

    /**
     * Parses one "Name: value" header line into headers, which maps each name to a list of its
     * values. The split stops at the first colon, so "X: a:b" gives name "X" and value "a:b", and
     * a line with no colon is ignored. Name and value are trimmed, and a repeated name appends to
     * its existing list in arrival order.
     */
    public static void addHeaderLine(String line, TreeMap headers) {
        String[] parts = line.split(":", 2);
        if (parts.length < 2) {
            return;
        }
        String name = parts[0].trim();
        String value = parts[1].trim();
        List values = (List) headers.get(name);
        if (values == null) {
            values = new ArrayList();
            headers.put(name, values);
        }
        values.add(value);
    }

    @Override
    public final void onAnimatingChanged(boolean animating) {
    }

    /**
     * Generates an X25519 pair through the Provider in target and strips the DER wrappers to leave
     * raw 32-byte keys. The private encoding must be 48 bytes (16-byte pkcs8Prefix plus 32) and
     * the public one 44 bytes (12-byte x509Prefix plus 32), so each copyOfRange starts right after
     * its prefix. Checks run in this order: private length, private prefix, public length, public
     * prefix. The first failure goes to KeyErrors.invalid, and null is returned if that call comes
     * back.
     */
    public final RawKeyPair generateKeyPair() throws NoSuchAlgorithmException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("XDH", (Provider) this.target);
        // Size 255 selects the X25519 curve for the XDH algorithm.
        generator.initialize(255);
        KeyPair pair = generator.generateKeyPair();
        byte[] encodedPrivate = pair.getPrivate().getEncoded();
        if (encodedPrivate.length == 48) {
            if (ByteArrays.hasPrefix(pkcs8Prefix, encodedPrivate)) {
                byte[] privateKey = Arrays.copyOfRange(encodedPrivate, 16, encodedPrivate.length);
                byte[] encodedPublic = pair.getPublic().getEncoded();
                if (encodedPublic.length == 44) {
                    if (ByteArrays.hasPrefix(x509Prefix, encodedPublic)) {
                        byte[] publicKey = Arrays.copyOfRange(encodedPublic, 12, encodedPublic.length);
                        return new RawKeyPair(privateKey, publicKey);
                    }
                    KeyErrors.invalid("Invalid encoded public key prefix");
                    return null;
                }
                KeyErrors.invalid("Invalid encoded public key length");
                return null;
            }
            KeyErrors.invalid("Invalid encoded private key prefix");
            return null;
        }
        KeyErrors.invalid("Invalid encoded private key length");
        return null;
    }

    @Override
    public final boolean onItemLongPress(int position, View view) {
        return false;
    }

    @Override
    public final void onUserSelected(TLRPC.User user) {
    }

    @Override
    public final boolean canHandle() {
        return false;
    }

    @Override
    public final void seekTo(long position) {
        // Seeks only when the viewer has a player and that player's callController exists and is
        // active; otherwise the call does nothing.
        PhotoViewer viewer = ((PhotoOverlay) this.target).photoViewer;
        PlayerController player = viewer.X2;
        if (player != null) {
            CallController callController = player.callController;
            if (callController != null && callController.isActive()) {
                viewer.X2.seekTo(position);
            }
        }
    }

    @Override
    public final boolean isVisible() {
        return false;
    }

    @Override
    public final boolean isLocked() {
        return false;
    }

    @Override
    public final void onSave() {

    }

    @Override
    public final void onEditorOpened() {
    }

    @Override
    public final void onEditorClosed() {
    }

    @Override
    public final void onSearchOpened() {
    }

    @Override
    public final void onItemClick(MessageObject item, View view, int position) {
    }

    @Override
    public final void onSearchClosed() {
    }

    @Override
    public final void onAttachButtonClicked() {
    }

    @Override
    public final void onExpand() {
    }

    @Override
    public final void onNotification(DispatchRunnable3 callback) {
        // Dispatches the callback on the EventCenter of the account that the ReminderFragment
        // target belongs to.
        EventCenter.getInstance(ReminderFragment.getAccount((ReminderFragment) this.target)).dispatch(callback);
    }

    @Override
    public final void onCollapse() {
    }

    @Override
    public final void onSearchChanged(CharSequence query) {
    }

    @Override
    public final FrameLayout getContainer() {
        return ((PhotoOverlay) this.target).photoViewer.v0;
    }

    @Override
    public final void onScrollChanged(boolean scrolled) {
    }

    @Override
    public final void onSelectionChanged() {
    }

    @Override
    public final boolean isEditing() {
        return false;
    }

    @Override
    public final void onModeChanged(int mode) {
    }

    @Override
    public final void onPanelOpened() {
    }

    @Override
    public final RenderHost getResourceProvider() {
        return ((PhotoOverlay) this.target).resourceProvider;
    }

    @Override
    public final void onUpdate(Object value) {
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final void invalidateView() {
        ((VideoPlayerView) this.target).view.invalidate();
    }

    @Override
    public final void onPanelClosed() {
    }

    @Override
    public final void onCancelRecord() {
    }

    @Override
    public final void onMessageSent(CharSequence text, boolean notify, int option, int secondOption, long value) {
        // Sends text to every dialog id in selectedDialogIds. Nothing happens when there is no
        // messageSender or nothing is selected.
        ChatScreen chat = (ChatScreen) this.target;
        ArrayList dialogIds = chat.selectedDialogIds;
        if (chat.messageSender != null && !dialogIds.isEmpty()) {
            ArrayList keys = new ArrayList();

            for (int index = 0; index < dialogIds.size(); ++index) {
                // Each selected id becomes a DialogKey with 0 as its second part.
                keys.add(DialogKey.create(((Long) chat.selectedDialogIds.get(index)).longValue(), 0L));
            }

            boolean quickShare = chat.quickShare;
            MessageSender sender = chat.messageSender;
            // Quick-share goes through sendWithOption and passes the quickShare flag; otherwise
            // send is used with false as its fourth argument.
            if (quickShare) {
                sender.sendWithOption(chat, keys, text, notify, option, secondOption, null, quickShare);
            } else {
                sender.send(chat, keys, text, false, notify, option, secondOption, null);
            }

        }
    }

    @Override
    public final void onWindowChanged(boolean first, boolean second) {

    }

    /**
     * Only progress reaches the VideoSeekView; position, velocity and state are ignored.
     */
    @Override
    public final void onFrameChanged(int position, float progress, float velocity, PagerState state) {
        ((VideoSeekView) this.target).setDrawerProgress(progress);
    }

    @Override
    public final FrameLayout getFrameLayout() {
        return (PhotoOverlay) this.target;
    }

    @Override
    public final TL_stories.StoryItem getStoryItem() {
        return null;
    }

    @Override
    public final void onPageCreated() {
    }

    @Override
    public final void onTitleChanged(String title) {
        ((BaseFragment3) this.target).setTitle(title, false);
    }

    @Override
    public final void onIndexChanged(int index) {
    }

    @Override
    public final void onTextSelected(View view, CharSequence text, boolean selected) {
    }

    @Override
    public final void onLayoutDone() {
    }

    /**
     * Reverses generateKeyPair: raw 32-byte keys are rewrapped with pkcs8Prefix and x509Prefix so
     * the Provider's KeyFactory can parse them, then a one-shot XDH agreement yields the shared
     * secret. Each length is checked just before its key is built, so a wrong-size private key
     * fails before the public key is examined. For raw keys from two generateKeyPair calls, A's
     * private key with B's public key gives the same bytes as B's private key with A's public key.
     */
    @Override
    public final byte[] computeSharedSecret(byte[] privateKeyBytes, byte[] publicKeyBytes)
            throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException {
        Provider provider = (Provider) this.target;
        KeyFactory keyFactory = KeyFactory.getInstance("XDH", provider);
        if (privateKeyBytes.length != 32) {
            throw new InvalidKeyException("Invalid X25519 private key");
        }
        PrivateKey privateKey = keyFactory.generatePrivate(
                new PKCS8EncodedKeySpec(ArrayConcat.concat(pkcs8Prefix, privateKeyBytes)));
        if (publicKeyBytes.length != 32) {
            throw new InvalidKeyException("Invalid X25519 public key");
        }
        PublicKey publicKey = keyFactory.generatePublic(
                new X509EncodedKeySpec(ArrayConcat.concat(x509Prefix, publicKeyBytes)));
        KeyAgreement agreement = KeyAgreement.getInstance("XDH", provider);
        agreement.init(privateKey);
        // True marks this as the last phase, which two-party XDH needs before generateSecret.
        agreement.doPhase(publicKey, true);
        return agreement.generateSecret();
    }

    @Override
    public final void onAlphaChanged(float alpha, int flags) {
        // The layer type is reset on every call. The content view is hidden only when alpha is
        // exactly 0 and keepVisible is false. On devices whose lower-cased model starts with the
        // prefix checked here, at SDK 28 or lower, focusTarget also loses focusable-in-touch-mode.
        // panelStateChanged with 512 is posted whatever the alpha.
        VideoSeekView view = (VideoSeekView) this.target;
        view.contentView.setLayerType(0, null);
        if (alpha == 0.0F && !view.keepVisible) {
            view.contentView.setVisibility(4);
            if (Build.MODEL.toLowerCase().startsWith("zte") && Build.VERSION.SDK_INT <= 28) {
                view.focusTarget.setFocusableInTouchMode(false);
            }
        }

        EventCenter center = EventCenter.getGlobal();
        center.post(EventCenter.panelStateChanged, 512);
    }

    @Override
    public final void onEnabledChanged(boolean enabled) {
    }

    @Override
    public final boolean isChecked() {
        // Uses the controller's delegate when one exists; otherwise falls back to the global
        // toggle.
        MediaSessionController controller = (MediaSessionController) this.target;
        if (MediaSessionController.peekDelegate(controller) != null) {
            return MediaSessionController.getDelegate(controller).isChecked();
        }
        return GlobalToggle.instance.isOn();
    }

    @Override
    public final boolean isAnimating() {
        return false;
    }

    @Override
    public final void onStartTracking() {
    }

    @Override
    public final void onProgress(float progress) {
    }

    @Override
    public final long getCaptionsTrimStart() {
        return ((PhotoOverlay) this.target).getCaptionsTrimStart();
    }

    @Override
    public final boolean onTouch(MotionEventWrapper event) {
        return false;
    }

    @Override
    public final void onTimelineChanged(TimelineSegment segment) {
        ((PhotoOverlay) this.target).setTimeline(segment);
    }

    @Override
    public final void onSendOptions(int first, int second, int third, long start, long end, boolean enabled) {
    }

    @Override
    public final void onClosed() {
    }

    @Override
    public final void onPlayerStateChanged(ActionCallback callback) {
        ((PhotoOverlay) this.target).setActionCallback(callback);
    }

    @Override
    public final void onStopTracking() {
    }

    @Override
    public final void onStateChanged(int state, boolean animated) {
        ControlsView controls = ((ControlsHost) this.target).controls;
        controls.state = state;
        controls.update(true);
    }

    @Override
    public final void onDismiss() {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onCheckedChanged(boolean checked) {
        // When the wrapper is a ControllerWrapper, its inner controller's toggled flag is flipped
        // (^= true) and its state and views are refreshed first. The outer controller is then set
        // to whatever isChecked reports, with false as the second argument, and redrawn.
        MediaSessionController controller = (MediaSessionController) this.target;
        if (MediaSessionController.peekWrapper(controller) instanceof ControllerWrapper) {
            MediaSessionController wrapped = ((ControllerWrapper) MediaSessionController.getWrapper(controller)).controller;
            wrapped.toggled ^= true;
            wrapped.updateState();
            wrapped.updateViews(false);
        }

        controller.setChecked(isChecked(), false);
        controller.updateViews(false);
    }

    @Override
    public final Object getValue() {
        // Type 27 returns target itself. Type 23 returns the browser of the MediaBrowserHolder
        // inside the BrowserHolder target. Any other type treats target as a ContextHolder and
        // builds a new ResourceLoader on every call.
        switch (this.type) {
            case 27:
                return this.target;
            case 23:
                MediaBrowserHolder browserHolder = (MediaBrowserHolder) ((BrowserHolder) this.target).source;
                return browserHolder.browser;
        }

        ContextHolder contextHolder = (ContextHolder) this.target;
        Context context = (Context) contextHolder.context;
        return new ResourceLoader(context);
    }

    @Override
    public final CharSequence getContentDescription() {
        // Reports the seek bar position in the holder's own units: progress is scaled by max minus
        // min, offset by min and rounded. With min 10, max 30 and progress 0.5 the text is "20".
        SeekBarHolder holder = (SeekBarHolder) this.target;
        byte min = holder.min;
        float range = (float) (holder.max - min);
        return String.valueOf(Math.round(holder.seekBar.getProgress() * range + min));
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onSendMessage(int first, boolean notify, boolean silent, int second, int third, long date,
            boolean scheduled, boolean edited, long id) {
    }

    @Override
    public final ReplyTarget getReplyTarget() {
        return null;
    }

    @Override
    public final void onLoadingChanged() {
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        // When the view becomes visible while the player is playing, wasPlaying is recorded,
        // viewer.m() is called and playback pauses. When it hides again with wasPlaying set, the
        // flag is cleared and playback resumes only if Y2 is false and T0() returns false. Without
        // a player nothing changes.
        PhotoOverlay overlay = (PhotoOverlay) this.target;
        PhotoViewer viewer = overlay.photoViewer;
        PlayerController player = viewer.X2;
        if (player != null) {
            if (visible) {
                if (player.isPlaying()) {
                    overlay.wasPlaying = true;
                    viewer.m();
                    viewer.X2.pause();
                }
            } else if (overlay.wasPlaying) {
                overlay.wasPlaying = false;
                if (!viewer.Y2 && !viewer.T0()) {
                    viewer.X2.play();
                }
            }
        }
    }

    public NodeInfo getTabAt(int id) {
        return null;
    }

    @Override
    public final void invalidate() {
        ((ViewHolderWrapper) this.target).view.invalidate();
    }

    @Override
    public final void onFocusLost() {
    }

    @Override
    public final void onDataChanged(Object value) {
        // A null value is ignored. Otherwise the error is routed, and afterwards the view model's
        // errorData is always reset to null, creating the LiveValue first if it is missing.
        AuthErrorData errorData = (AuthErrorData) value;
        AuthFragment fragment = (AuthFragment) this.target;
        if (errorData != null) {
            int errorCode = errorData.errorCode;
            CharSequence errorMessage = errorData.errorMessage;
            // Codes outside 1–5 and 7–15, for example 6 or 0, are folded into 8 before any other
            // check.
            switch (errorCode) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                    break;
                default:
                    errorCode = 8;
            }

            Context context = fragment.getHostContext();
            int sdkInt = Build.VERSION.SDK_INT;
            handled: {
                // Below SDK 29, codes 7 and 9 switch to confirming the device credential when the
                // keyguard is secure and the allowed authenticators include device credential. The
                // break then skips all error display.
                if (sdkInt < 29 && (errorCode == 7 || errorCode == 9) && context != null) {
                    KeyguardManager keyguardManager = KeyguardCompat.getManager(context);
                    boolean secure;
                    if (keyguardManager == null) {
                        secure = false;
                    } else {
                        secure = KeyguardCompat.isSecure(keyguardManager);
                    }

                    if (secure && AuthenticatorTypes.isDeviceCredentialAllowed(
                            fragment.viewModel.getAllowedAuthenticators())) {
                        fragment.launchConfirmCredential();
                        break handled;
                    }
                }

                // On the fingerprint-dialog path, a missing message is taken from ErrorMessages
                // for the code.
                if (fragment.isFingerprintDialog()) {
                    if (errorMessage == null) {
                        errorMessage = ErrorMessages.forCode(fragment.getHostContext(), errorCode);
                    }

                    AuthViewModel viewModel = fragment.viewModel;
                    // Code 5 reports a cancel only when cancelSource is 0 or 3, and always closes
                    // the prompt.
                    if (errorCode == 5) {
                        byte cancelSource = viewModel.cancelSource;
                        if (cancelSource == 0 || cancelSource == 3) {
                            fragment.reportCanceled(errorCode, errorMessage);
                        }

                        fragment.closePrompt();
                    } else {
                        int delay = 0;
                        // If an error was shown before, this one is reported at once. Otherwise it
                        // is first shown in the dialog and then reported by ErrorRunnable after a
                        // delay. errorShown is set afterwards, so the next error skips the display
                        // step.
                        if (viewModel.errorShown) {
                            fragment.reportError(errorCode, errorMessage);
                        } else {
                            fragment.showError(errorMessage);
                            Handler handler = fragment.handler;
                            ErrorRunnable runnable = new ErrorRunnable(fragment, errorCode, errorMessage, (byte) 1);
                            Context hostContext = fragment.getHostContext();
                            // devices listed in this resource get no delay before the error is sent
                            boolean excluded = false;
                            if (hostContext != null) {
                                String model = Build.MODEL;
                                // The prefix array is read only at SDK 28; at any other level the
                                // delay is always 2000 ms.
                                if (sdkInt == 28 && model != null) {
                                    String[] prefixes = hostContext.getResources().getStringArray(2130903047);

                                    for (int i = 0; i < prefixes.length; ++i) {
                                        if (model.startsWith(prefixes[i])) {
                                            excluded = true;
                                            break;
                                        }
                                    }
                                }
                            }

                            if (!excluded) {
                                delay = 2000;
                            }

                            handler.postDelayed(runnable, (long) delay);
                        }

                        fragment.viewModel.errorShown = true;
                    }
                } else {
                    // Other dialogs build a fallback message from a string resource, a space and
                    // the code, such as "<text> 8" for code 8, and report it immediately.
                    if (errorMessage == null) {
                        StringBuilder builder = new StringBuilder();
                        builder.append(fragment.getText(2131689590));
                        builder.append(" ");
                        builder.append(errorCode);
                        errorMessage = builder.toString();
                    }

                    fragment.reportError(errorCode, errorMessage);
                }
            }

            AuthViewModel viewModel = fragment.viewModel;
            LiveValue errorValue = viewModel.errorData;
            if (errorValue == null) {
                errorValue = new LiveValue();
                viewModel.errorData = errorValue;
            }

            // Clearing errorData leaves null behind instead of this error, whichever branch ran
            // above.
            AuthViewModel.postValue(errorValue, null);
        }
    }

    @Override
    public final void onFocusChanged() {
    }

    @Override
    public final void onContentChanged() {
    }

    @Override
    public final boolean isSimpleAudio() {
        return false;
    }

    public NodeInfo getTabAtInternal(int focus) {
        return null;
    }

    public final StringBuilder getTextBuffer() {
        // Returns the target's text buffer only when target is a TextBufferHolder and the builder
        // is non-empty; an empty builder also yields null. The builder itself is returned, so a
        // caller's edits show up in the writer.
        ByteIterator2 source = (ByteIterator2) this.target;
        if (source instanceof TextBufferHolder) {
            StringBuilder builder = ((TextBufferHolder) source).writer.builder;
            if (builder.length() != 0) {
                return builder;
            }
        }

        return null;
    }

    @Override
    public final int onMeasure() {
        return 0;
    }

    @Override
    public final boolean onScale(float scale) {
        return false;
    }

    public final boolean isTrustedMediaController(MediaSessionInfo info) {
        // Decides whether the app behind the session token may control media sessions. It accepts
        // special uids, held permissions or an enabled notification listener, and rejects unknown
        // packages.
        MediaSessionHelper helper = (MediaSessionHelper) this.target;
        SessionToken token = info.token;
        int uid = token.uid;
        String packageName = token.packageName;

        try {
            int sdkInt = Build.VERSION.SDK_INT;
            // On SDK 23 this package name is accepted without any lookup.
            if (sdkInt == 23 && packageName.equals("android.media.session.MediaController")) {
                return true;
            }

            ApplicationInfo applicationInfo = ((Context) helper.context).getPackageManager()
                    .getApplicationInfo(packageName, 0);
            // A null ApplicationInfo returns false. An unknown package lands in the catch below,
            // which logs a warning and returns false.
            if (applicationInfo == null) {
                return false;
            }

            // Before SDK 28 a token whose uid is not the installed package's uid is refused.
            if (sdkInt < 28 && applicationInfo.uid != uid) {
                return false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            StringBuilder builder = new StringBuilder();
            builder.append("Package ");
            builder.append(packageName);
            builder.append(" doesn't exist");
            Logs.warn("MediaSessionManager", builder.toString());
            return false;
        }

        // Access is granted if uid is 1000 or this process's uid, or if the token holds
        // STATUS_BAR_SERVICE or MEDIA_CONTENT_CONTROL. If all four fail, the package must own an
        // enabled notification listener.
        if (uid != 1000 && uid != android.os.Process.myUid()
                && !helper.hasPermission(token, "android.permission.STATUS_BAR_SERVICE")
                && !helper.hasPermission(token, "android.permission.MEDIA_CONTENT_CONTROL")) {
            // The setting is a colon-separated list of flattened component names. The first entry
            // whose package equals packageName grants access; entries that do not parse are
            // skipped, and an unset setting or no match returns false.
            String listeners = Settings.Secure.getString((ContentResolver) helper.contentResolver,
                    "enabled_notification_listeners");
            if (listeners != null) {
                String[] components = listeners.split(":");

                for (int i = 0; i < components.length; ++i) {
                    ComponentName componentName = ComponentName.unflattenFromString(components[i]);
                    if (componentName != null && componentName.getPackageName().equals(packageName)) {
                        return true;
                    }
                }

                return false;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public final boolean isEnabledForInput() {
        return true;
    }

    @Override
    public final TLRPC.Peer getSendAsPeer() {
        return null;
    }

    @Override
    public final void onProgressReset(float progress) {
    }

    @Override
    public final boolean isLoading() {
        return false;
    }

    @Override
    public final void onCancel() {
    }

    public boolean performAction(int id, int action, Bundle arguments) {
        return false;
    }

    @Override
    public final TimelineSegment getTimeline() {
        return ((PhotoOverlay) this.target).getTimeline();
    }

    public final byte readByte() {
        // A negative read means end of stream and goes to StreamErrors.endOfStream. Values 0 to
        // 255 are narrowed to a signed byte, so 200 becomes -56.
        int value = ((ByteStream) this.target).read();
        if (value >= 0) {
            return (byte) value;
        } else {
            StreamErrors.endOfStream();
            return 0;
        }
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final TLRPC.TL_channels_sendAsPeers getSendAsPeers() {
        return null;
    }

    // big-endian 32-bit integer
    public final int readInt() {
        // Java evaluates operands left to right, so the first byte read lands in the top eight
        // bits: bytes 0x12 0x34 0x56 0x78 give 0x12345678. The & 0xff undoes the sign extension of
        // each byte.
        return (readByte() & 0xff) << 24 | (readByte() & 0xff) << 16 | (readByte() & 0xff) << 8 | readByte() & 0xff;
    }

    @Override
    public final TimelineSegment getChildTimeline() {
        // Returns the first child of timelineContainer that is a TimelineSegment, or null when
        // none is.
        ViewGroup container = ((PhotoOverlay) this.target).timelineContainer;

        for (int i = 0; i < container.getChildCount(); ++i) {
            if (container.getChildAt(i) instanceof TimelineSegment) {
                return (TimelineSegment) container.getChildAt(i);
            }
        }

        return null;
    }

    @Override
    public final void onTick() {
    }

    @Override
    public final void onTrack() {
    }

    @Override
    public final Task then(Object value) {
        // With null settings a warning is logged and nothing is sent. Otherwise the controller
        // prepares, sends cached reports with the stored settings and completes sendCompletion.
        // Both paths return a task already completed with null, so a chained continuation runs
        // either way.
        AppSettings settings = (AppSettings) value;
        PrefsKeyHolder holder = (PrefsKeyHolder) this.target;
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", (Throwable) null);
            return Tasks.forResult(null);
        } else {
            ReportController controller = (ReportController) holder.controller;
            ReportFileFilter fileFilter = ReportController.fileFilter;
            controller.prepare();
            controller.reportManager.sendReports(null, (ReportSettings) controller.settingsHolder.settings);
            controller.sendCompletion.trySetResult(null);
            return Tasks.forResult(null);
        }
    }

    @Override
    public final void onVolumeChanged(float volume, int flags) {
    }

    // four bytes of seven bits each (synchsafe integer)
    public final int readVarint32() {
        // Only the low seven bits of each byte count, and the first byte read is the most
        // significant. Bytes 0x00 0x00 0x02 0x01 give (2 << 7) | 1 = 257, and the largest possible
        // result is 2^28 - 1.
        return (readByte() & 0x7f) << 21 | (readByte() & 0x7f) << 14 | (readByte() & 0x7f) << 7 | readByte() & 0x7f;
    }

    @Override
    public final void onQueueChanged(ArrayList items, Editable text, boolean notify, int first, int second, long date,
            boolean scheduled, long id) {
    }

    @Override
    public final long getPosition() {
        return ((PhotoOverlay) this.target).getCaptionsVideoPosition();
    }

    @Override
    public final void onGestureEnd(boolean cancelled) {
    }

    @Override
    public final void onSelected(MessageObject item) {
        // Opens a chat for the chosen item on the dialog's parent fragment, then dismisses the
        // dialog.
        ShareDialog dialog = (ShareDialog) this.target;
        dialog.parentFragment.presentFragment(ChatFragmentFactory.create(dialog.account, item));
        dialog.dismiss();
    }

    @Override
    public final Object createEnumSet() {
        // Builds an empty EnumSet from the generic type in target: for EnumSet<Color> the first
        // type argument, Color.class, is passed to EnumSet.noneOf. A raw type, or a type argument
        // that is not a Class such as a wildcard, goes to TypeErrors.invalid, and null is returned
        // if that call comes back.
        Type type = (Type) this.target;
        if (type instanceof ParameterizedType) {
            Type elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (elementType instanceof Class) {
                return EnumSet.noneOf((Class) elementType);
            }

            TypeErrors.invalid(type, "Invalid EnumSet type: ");
        } else {
            TypeErrors.invalid(type, "Invalid EnumSet type: ");
        }

        return null;
    }

    @Override
    public final int getLength() {
        return 0;
    }

    @Override
    public final long getCaptionsTrimEnd() {
        return ((PhotoOverlay) this.target).getCaptionsTrimEnd();
    }

    public final void skip(long count) {
        long skipped;
        // The stream's skip can move fewer bytes than asked, so the loop asks again for the
        // remainder: with count 10 and a first skip of 6, the next request is 4. A result of zero
        // or less is treated as end of stream and ends the loop.
        for (long total = 0L; total < count; total += skipped) {
            skipped = ((ByteStream) this.target).skip(count - total);
            if (skipped <= 0L) {
                StreamErrors.endOfStream();
                break;
            }
        }
    }

    @Override
    public final void onIndexSelected(int index) {
        ((BaseFragment3) this.target).select(index, 0, 0, 0, true, true);
    }

    public final void validateSubprotocols(WalletKey response, TreeMap headers) throws HandshakeException {
        // Only the first Sec-WebSocket-Protocol value is examined. A missing header or an empty
        // first value passes. Any non-empty value ends in a HandshakeException with code 19 that
        // names the protocol and carries response.
        List values = (List) headers.get("Sec-WebSocket-Protocol");
        if (values != null) {
            String protocol = (String) values.get(0);
            if (protocol != null && protocol.length() != 0) {
                synchronized (((HandshakeHolder) this.target).lock) {
                }
                throw new HandshakeException(19,
                        "The protocol contained in the Sec-WebSocket-Protocol header is not supported: ".concat(protocol),
                        response);
            }
        }
    }

    @Override
    public final boolean isTrimStartDragging() {
        return false;
    }

    // writes the message as a group: wire type 3 opens it, wire type 4 closes it
    public final void writeMessage(int fieldNumber, Object message, MessageSchema schema) throws IOException {
        // The schema writes the body through writer.wrapper, which the WireWriter constructor sets
        // to the holder made for that writer.
        WireWriter writer = (WireWriter) this.target;
        MessageBody body = (MessageBody) message;
        writer.writeTag(fieldNumber, 3);
        schema.writeTo(body, writer.wrapper);
        writer.writeTag(fieldNumber, 4);
    }

    @Override
    public final boolean onTime(long time) {
        return false;
    }

    @Override
    public final int getRange() {
        // Width of the seek bar's value range; with min 10 and max 30 it is 20.
        SeekBarHolder holder = (SeekBarHolder) this.target;
        return holder.max - holder.min;
    }

    @Override
    public final void onTextChanged(CharSequence query, boolean fromSearch, boolean animated) {
        ChatScreen chat = (ChatScreen) this.target;
        // Every text change posts a ChatTask of kind 12 to run 100 ms later, even when there is no
        // search view.
        UiThread.post(new ChatTask(chat, (byte) 12), (long) 100);
        ChatSearchView searchView = chat.searchView;
        if (searchView != null) {
            // Changes that come from the search view run immediately, and only while the view is
            // visible.
            if (fromSearch) {
                if (searchView.visible) {
                    searchView.search(query, true);
                }

            } else {
                // Other changes are debounced: any pending search is cancelled and a new one is
                // posted 1000 ms ahead, so typing "abc" within a second runs a single search for
                // "abc".
                ChatSearchRunnable pending = chat.pendingSearch;
                if (pending != null) {
                    UiThread.cancel(pending);
                }

                chat.pendingSearch = new ChatSearchRunnable(this, query, (byte) 20);
                UiThread.post(chat.pendingSearch, 1000L);
            }
        }
    }

    @Override
    public final void onSizeChanged(boolean fromUser, float progress) {
        SeekBarHolder holder = (SeekBarHolder) this.target;
        org.telegram.ui.o page = holder.page;
        byte min = holder.min;
        // Maps progress onto the font-size range the same way getContentDescription does: with min
        // 12, max 30 and progress 0.5, size is round(18 × 0.5 + 12) = 21.
        int size = Math.round(((float) (holder.max - min)) * progress + (float) min);
        // Nothing happens if the size is unchanged. A new size is stored in ReaderSettings and
        // saved under "iv_font_size" with commit, which writes synchronously. Then the adapter's N
        // is cleared, page.j0() is called and the holder is redrawn.
        if (size != ReaderSettings.fontSize) {
            ReaderSettings.fontSize = size;
            SharedPreferences.Editor editor = PreferenceStore.getGlobal().edit();
            editor.putInt("iv_font_size", ReaderSettings.fontSize);
            editor.commit();
            page.M0[0].getAdapter().N.clear();
            page.j0();
            holder.invalidate();
        }

    }

    public ObfuscatedKeyHolder(byte type) {
        this.type = type;
        // Type 3 gets a node provider chosen by SDK level, using the Api26 class from SDK 26 up;
        // every other type gets an empty CopyOnWriteArrayList as target.
        switch (type) {
            case 3:
                if (Build.VERSION.SDK_INT >= 26) {
                    this.target = new NodeProviderApi26(this);
                    return;
                }

                this.target = new NodeProviderLegacy(this);
                return;
            default:
                this.target = new CopyOnWriteArrayList();
        }
    }

    static {
        // Initialised in the static block so lock exists before any call to getInstance.
        lock = new Object();
    }

    /**
     * Stores an existing target as given, for types whose methods cast it directly.
     */
    public ObfuscatedKeyHolder(Object target, byte type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Leaves target null; the caller must assign it before any method that reads target, as
     * getInstance does.
     */
    public ObfuscatedKeyHolder(byte type, boolean unused) {
        this.type = type;
    }

    /**
     * Type 10; Checks.checkNotNull(holder) runs before the holder is stored as target.
     */
    public ObfuscatedKeyHolder(MlHolder holder) {
        this.type = 10;
        Checks.checkNotNull(holder);
        this.target = holder;
    }

    /**
     * Type 14; links writer and holder both ways, so writeMessage can hand writer.wrapper to the
     * schema.
     */
    public ObfuscatedKeyHolder(WireWriter writer) {
        this.type = 14;
        Charset charset = Encodings.defaultCharset;
        this.target = writer;
        writer.wrapper = this;
    }
}
