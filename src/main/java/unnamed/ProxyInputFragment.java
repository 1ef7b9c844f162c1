/*
 * A proxy entry screen: three rows pick a proxy mode, and five text fields hold the server, port,
 * username, password and secret, each filled from proxySettings. createView builds every view and
 * then runs updateButtonState, setMode and checkClipboard in that order. setMode shows or hides
 * fields and info text for modes 1, 2 and 3 and then rechecks the connect button. That button's
 * enabled state, color and the header action follow the field contents, with an optional 200 ms
 * animation. While the screen is resumed, a clipboard listener shows an extra button whenever the
 * clipboard holds a valid proxy link.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.transition.ChangeBounds;
import android.transition.Fade;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashSet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Cells.ShadowSectionCell;
import org.telegram.ui.Components.EditTextBoldCursor;
import org.telegram.ui.Components.LayoutHelper;

public final class ProxyInputFragment extends BaseFragment {
    /**
     * Color progress of the connect button, from 0 (disabled) to 1 (enabled). It starts at 1 and
     * is also the start value of the next animation.
     */
    public float animationProgress;
    /**
     * Created lazily on the first animated state change and then reused; it is only cancelled,
     * never set back to null.
     */
    public ValueAnimator buttonAnimator;
    /**
     * Start and end progress for the running button animation: index 0 is the progress when it
     * started, index 1 is the target, 0 or 1.
     */
    public float[] animationValues;
    /**
     * Last enabled state applied to the button; updateButtonState does nothing while the computed
     * state equals it.
     */
    public boolean isButtonEnabled;
    /**
     * Last scroll background color applied by updateColors, so an unchanged theme color is not set
     * again.
     */
    public int cachedBackgroundColor;

    public ToggleButtonView headerAction;
    /**
     * Current proxy mode, 1 to 3 once setMode has run; it stays 0 until then.
     */
    public int mode;
    public ContentLinearLayout contentLayout;
    /**
     * Row i is drawn as selected when mode equals i + 1, set at the end of setMode.
     */
    public ProxyTypeRadioRow[] modeRows;
    /**
     * Indices: 0 server, 1 port, 2 username, 3 password, 4 secret, matching the settings values
     * loaded into them in createView.
     */
    public EditTextBoldCursor[] inputFields;
    public LinearLayout inputContainer;
    public SettingsValueCell clipboardButton;
    public SettingsValueCell connectButton;
    /**
     * Index 0 follows the mode rows, index 1 follows the connect button, and index 2 sits under
     * the clipboard button and shares its visibility.
     */
    public ShadowSectionCell[] sectionViews;
    public PlaceholderView[] infoViews;
    public ProxyScrollView scrollView;

    public ClipboardManager.OnPrimaryClipChangedListener clipListener;
    /**
     * The valid link parsed from the current clipboard text, or null; non-null exactly when the
     * clipboard button is shown by checkClipboard.
     */
    public ProxyLink clipboardProxy;
    /**
     * Clipboard text from the last check, so an unchanged clipboard is not parsed again.
     */
    public String lastClipboardText;
    public ClipboardManager clipboardManager;
    public ProxySettingsHolder proxySettings;

    /**
     * When false, the entry transition does not focus the first field or open the keyboard.
     */
    public boolean allowAutoFocus;
    public boolean pendingFlag;

    // ── Lifecycle ───────────────────────────────────────────────────────

    public ProxyInputFragment() {
        // Delegates with null arguments, so proxySettings still starts from ProxyLink.DEFAULT.
        this(null);
    }

    public ProxyInputFragment(Bundle args) {
        super(args);
        sectionViews = new ShadowSectionCell[3];
        infoViews = new PlaceholderView[2];
        modeRows = new ProxyTypeRadioRow[3];
        animationProgress = 1.0f;
        animationValues = new float[2];
        isButtonEnabled = true;
        // One listener instance, so onPause removes the same object onResume added.
        clipListener = new ClipboardChangeListener(this, (byte) 0);
        // Holds the initial field values and mode that createView reads.
        proxySettings = new ProxySettingsHolder(ProxyLink.DEFAULT);
        allowAutoFocus = true;
    }

    @Override
    public boolean useSimpleActionBar() { return true; }

    @Override
    public FadingEdgeScrollView getScrollViewForSimpleGlass() { return scrollView; }

    @Override
    public boolean isSupportEdgeToEdge() { return true; }

    // ── Theme ───────────────────────────────────────────────────────────

    @Override
    public ArrayList getThemeDescriptions() {
        // Called before createView, inputFields is still null, so the else branch adds entries
        // with no view instead of one pair per field.
        ArrayList<ThemeDescriptor> descriptions = new ArrayList<>();
        descriptions.add(new ThemeDescriptor(scrollView, 32768, (Class[]) null, (Paint) null, (Drawable[]) null, (ThemeDescriptorDelegate) null, ThemeColors.scrollBackgroundKey));
        descriptions.add(new ThemeDescriptor(inputContainer, 1, (Class[]) null, (Paint) null, (Drawable[]) null, (ThemeDescriptorDelegate) null, ThemeColors.inputBackgroundKey));
        for (int i = 0; i < modeRows.length; i++) {
        }
        if (inputFields != null) {
            for (int i = 0; i < inputFields.length; i++) {
                descriptions.add(new ThemeDescriptor(inputFields[i], 8388608, (Class[]) null, (Paint) null, (Drawable[]) null, (ThemeDescriptorDelegate) null, ThemeColors.editTextColorKey));
                descriptions.add(new ThemeDescriptor(inputFields[i], 8390656, (Class[]) null, (Paint) null, (Drawable[]) null, (ThemeDescriptorDelegate) null, ThemeColors.editHintTextKey));
            }
        } else {
            descriptions.add(new ThemeDescriptor((View) null, 4, (Class[]) null, (Paint) null, (Drawable[]) null, (ThemeDescriptorDelegate) null, ThemeColors.editCursorKey));
            descriptions.add(new ThemeDescriptor((View) null, 8388608, (Class[]) null, (Paint) null, (Drawable[]) null, (ThemeDescriptorDelegate) null, ThemeColors.editTextColorKey));
        }
        descriptions.add(new ThemeDescriptor((View) null, 1, (Class[]) null, (Paint) null, (Drawable[]) null, (ThemeDescriptorDelegate) null, ThemeColors.inputBackgroundKey));
        for (int i = 0; i < sectionViews.length; i++) {
        }
        for (int i = 0; i < infoViews.length; i++) {
        }
        return descriptions;
    }

    @Override
    public void addThemeColorKeys(HashSet themeKeys) {
        // Adds the keys this screen colors on top of those the base class registers.
        super.addThemeColorKeys(themeKeys);
        themeKeys.add(ThemeColors.headerKey);
        themeKeys.add(ThemeColors.headerTextKey);
        themeKeys.add(ThemeColors.rowTextKey);
        themeKeys.add(ThemeColors.editTextKey);
        themeKeys.add(ThemeColors.editHintKey);
        themeKeys.add(ThemeColors.editLineKey);
        themeKeys.add(ThemeColors.linkKey);
        themeKeys.add(ThemeColors.errorKey);
        themeKeys.add(ThemeColors.okKey);
        themeKeys.add(ThemeColors.scrollBackgroundKey);
    }

    @Override
    public void onThemeColorsChanged() {
        try {
            super.onThemeColorsChanged();
            // The null check covers theme changes that arrive before createView has built the
            // button.
            if (connectButton != null) {
                // A running animator updates the button color itself
                if (buttonAnimator == null || !buttonAnimator.isRunning()) {
                    ThemeBinder.setTextColorKey(connectButton.getTextView(),
                            isButtonEnabled ? ThemeColors.textAccentKey : ThemeColors.textDisabledKey, null);
                }
            }
            // The whole update sits in a try block; any exception is logged rather than thrown
            // into the theme change.
            updateColors();
        } catch (Exception e) {
            FileLog.logException(e);
        }
    }

    // ── Lifecycle callbacks ─────────────────────────────────────────────

    @Override
    public void onResume() {
        super.onResume();
        // Lets the window resize when the keyboard opens, so the lower fields and buttons can be
        // scrolled into view.
        AndroidUtilities.requestAdjustResize(getParentActivity(), classGuid);
        // clipboardManager is assigned only in createView, so this relies on the view having been
        // created before the first resume.
        clipboardManager.addPrimaryClipChangedListener(clipListener);
        // Rechecks immediately because the clipboard may have changed while the listener was off.
        checkClipboard();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors onResume, so clipboard changes are only tracked while the screen is in front.
        clipboardManager.removePrimaryClipChangedListener(clipListener);
    }

    @Override
    public void onTransitionAnimationEnd(boolean enter, boolean finished) {
        // Focuses the server field only on entry, when the second flag is false and auto focus is
        // allowed.
        if (enter && !finished && allowAutoFocus) {
            inputFields[0].requestFocus();
            AndroidUtilities.showKeyboard(inputFields[0]);
        }
    }

    // ── Methods ─────────────────────────────────────────────────────────

    public void checkClipboard() {
        ShadowSectionCell[] sections = sectionViews;
        ClipData clip = clipboardManager.getPrimaryClip();
        ProxyLink proxyLink = null;
        String text;

        if (clip != null && clip.getItemCount() > 0) {
            try {
                // coerceToText can turn non-text items into text; any failure is treated like an
                // empty clipboard.
                text = clip.getItemAt(0).coerceToText(fragmentView.getContext()).toString();
            } catch (Exception ignored) {
                text = null;
            }
        } else {
            text = null;
        }

        // TextUtils.equals handles null on either side, so two empty reads in a row count as
        // unchanged.
        if (!TextUtils.equals(text, lastClipboardText)) {
            // Reset before parsing so a failed or invalid parse leaves no stale link behind.
            clipboardProxy = null;
            lastClipboardText = text;

            if (text != null) {
                try {
                    proxyLink = ProxyLink.fromUri(Uri.parse(text));
                } catch (Exception ignored) {
                    // the clipboard text is not a proxy link
                }
                // A link that parses but fails isValid is ignored just like unparseable text.
                if (proxyLink != null && proxyLink.isValid()) {
                    clipboardProxy = proxyLink;
                }
            }

            if (clipboardProxy != null) {
                // Visibility is only changed when it differs, so repeated checks do not relayout.
                if (clipboardButton.getVisibility() != View.VISIBLE) {
                    clipboardButton.setVisibility(View.VISIBLE);
                    sections[2].setVisibility(View.VISIBLE);
                }
            } else if (clipboardButton.getVisibility() != View.GONE) {
                clipboardButton.setVisibility(View.GONE);
                sections[2].setVisibility(View.GONE);
            }
        }
    }

    /**
     * Computes whether the current fields form a usable proxy and applies that to the connect
     * button and header action, animating when asked. The early returns make it a no-op before
     * createView has built the views.
     */
    public void updateButtonState(boolean animated) {
        if (connectButton == null || headerAction == null) {
            return;
        }

        EditTextBoldCursor field0 = inputFields[0];
        if (field0 == null) {
            return;
        }
        EditTextBoldCursor field1 = inputFields[1];
        if (field1 == null) {
            return;
        }

        boolean enabled;
        // In mode 3 the button needs a non-empty normalized server and a secret that parseSecret
        // accepts. Every other mode needs a non-empty server and a port that parses to a non-zero
        // number. Example: server filled and port "0" leaves the button disabled.
        if (mode == 3) {
            enabled = !TextUtils.isEmpty(ProxyTextUtils.normalize(field0.getText().toString()))
                    && ProxyTextUtils.parseSecret(inputFields[4].getText().toString()) != null;
        } else {
            enabled = field0.length() != 0
                    && Utilities.parseInt(inputFields[1].getText().toString()).intValue() != 0;
        }

        // Returning early here keeps an animation that is already heading to the same state from
        // being restarted.
        if (isButtonEnabled == enabled) {
            return;
        }

        // A reused animator is cancelled before new start and end values are set. A new animator
        // is only created when the change is animated.
        if (buttonAnimator != null) {
            buttonAnimator.cancel();
        } else if (animated) {
            buttonAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
            buttonAnimator.setDuration(200L);
            buttonAnimator.addUpdateListener(new AnimationUpdateListener(this, (byte) 24));
        }

        if (animated) {
            // The animation runs from the current progress to 1 when enabling or to 0 when
            // disabling.
            animationValues[0] = animationProgress;
            animationValues[1] = enabled ? 1.0f : 0.0f;
            buttonAnimator.start();
        } else {
            // Without animation the progress jumps to its end value and the color key is set
            // directly.
            animationProgress = enabled ? 1.0f : 0.0f;
            ThemeBinder.setTextColorKey(connectButton.getTextView(),
                    enabled ? ThemeColors.textAccentKey : ThemeColors.textDisabledKey, null);
        }

        connectButton.setEnabled(enabled);
        headerAction.setSelectedAnimated(enabled, animated);
        // Recorded last, after both widgets are updated, so the next call compares against the
        // state just applied.
        isButtonEnabled = enabled;
    }

    /**
     * Switches the visible fields and info text for modes 1, 2 and 3, optionally with a 250 ms
     * transition. It then updates the row selection and the connect button. Calling it with the
     * current mode does nothing.
     */
    public void setMode(int newMode, boolean animated, LottieLoadedTask lottieTask) {
        ProxyTypeRadioRow[] rows = modeRows;
        PlaceholderView[] infos = infoViews;

        if (mode == newMode) {
            return;
        }

        mode = newMode;
        // Ends any running transition on the layout first, so a quick second switch starts from
        // final positions.
        TransitionManager.endTransitions(contentLayout);
        if (animated) {
            TransitionSet transition = new TransitionSet()
                    .addTransition(new Fade(2))
                    .addTransition(new ChangeBounds())
                    .addTransition(new Fade(1))
                    .setInterpolator(Interpolators2.standard)
                    .setDuration(250L);
            // The optional task is passed to a listener attached to the transition, so it is only
            // wired up when there is a transition to listen to.
            if (lottieTask != null) {
                transition.addListener(new TransitionDispatcher(lottieTask, (byte) 2));
            }
            // Begun before the visibility changes below, so those changes are what the transition
            // animates.
            TransitionManager.beginDelayedTransition(contentLayout, transition);
        }

        // Mode 1 shows port, username and password and hides the secret. The server field is never
        // hidden in any mode.
        if (mode == 1) {
            infos[0].setVisibility(View.VISIBLE);
            infos[1].setVisibility(View.GONE);
            ((View) inputFields[4].getParent()).setVisibility(View.GONE);
            ((View) inputFields[3].getParent()).setVisibility(View.VISIBLE);
            ((View) inputFields[2].getParent()).setVisibility(View.VISIBLE);
            ((View) inputFields[1].getParent()).setVisibility(View.VISIBLE);
        } else if (mode == 2) {
            infos[0].setVisibility(View.GONE);
            infos[1].setVisibility(View.VISIBLE);
            infos[1].setText(new StringBuilder(
                    Locales.getString(2131741529, null))
                    .append("\n\n")
                    .append(Locales.getString(2131741528, null))
                    .toString());

            // When a chat id is stored under "proxy_dialog", the info text is extended with that
            // chat's username and title. A zero id or a chat not found in MessagesController keeps
            // the shorter text.
            long proxyDialogId = MessagesController.getGlobalMainSettings().getLong("proxy_dialog", 0L);
            if (proxyDialogId != 0L) {
                String username = null;
                String title = null;
                // The stored id is negated before lookup; for example a stored 5 looks up chat -5.
                TLRPC.Chat chat = getMessagesController().getChat(-proxyDialogId);
                if (chat != null) {
                    username = chat.username;
                    title = chat.title;
                    infos[1].setText(new StringBuilder(
                            Locales.getString(2131741529, "UseProxyTelegramInfo"))
                            .append("\n\n")
                            .append(Locales.getString(2131741528, "UseProxyTelegramInfo2"))
                            .append("\n\n@")
                            .append(username)
                            .append("\n\n")
                            .append(title)
                            .toString());
                }
            }

            ((View) inputFields[4].getParent()).setVisibility(View.VISIBLE);
            ((View) inputFields[3].getParent()).setVisibility(View.GONE);
            ((View) inputFields[2].getParent()).setVisibility(View.GONE);
            ((View) inputFields[1].getParent()).setVisibility(View.VISIBLE);
        } else if (mode == 3) {
            // Mode 3 shows only the server and secret fields, hiding port, username and password.
            infos[0].setVisibility(View.GONE);
            infos[1].setVisibility(View.VISIBLE);
            infos[1].setText(Locales.getString(2131741524, null));
            ((View) inputFields[4].getParent()).setVisibility(View.VISIBLE);
            ((View) inputFields[3].getParent()).setVisibility(View.GONE);
            ((View) inputFields[2].getParent()).setVisibility(View.GONE);
            ((View) inputFields[1].getParent()).setVisibility(View.GONE);
            // the port field is hidden in this mode, so a fixed value is used
            inputFields[1].setText("443");
        }

        // All three rows are updated so exactly one, or none for other mode values, is selected.
        rows[0].setSelected(mode == 1, animated);
        rows[1].setSelected(mode == 2, animated);
        rows[2].setSelected(mode == 3, animated);
        // The validity rules depend on mode, and mode 3 has just set the port text, so the button
        // state is recomputed.
        updateButtonState(animated);
    }

    /**
     * Shows the link in a QR code dialog. The bitmap placed in the dialog's image view is rendered
     * at 60 by 60 dp from a logo path.
     */
    public void showImageDialog(Context context, String link) {
        QrCodeDialog dialog = new QrCodeDialog(context,
                Locales.getString(2131743537, null),
                link,
                Locales.getString(2131744788, null),
                true);
        String logoPath = UiUtils.getLogoPath(null, 2131820776);
        Bitmap qrBitmap = ImageRenderer.render(
                AndroidUtilities.dp(60.0f), AndroidUtilities.dp(60.0f), logoPath);
        dialog.imageView.setImageBitmap(qrBitmap);
        showDialog(dialog);
    }

    /**
     * Builds the view tree: mode rows, a section, a container with five fields, two info views,
     * the clipboard button pinned at the top, the connect button and a closing section. It then
     * resets button, mode and clipboard state and applies the stored settings.
     */
    @Override
    public View createView(Context context) {
        PlaceholderView[] infos = infoViews;
        ProxySettingsHolder settings = proxySettings;
        ShadowSectionCell[] sections = sectionViews;
        ProxyTypeRadioRow[] rows = modeRows;

        setHasOwnBackground(true);
        simpleActionBar.setTitle(Locales.getString(2131744897, null));
        simpleActionBar.setBackButtonImage(2131231368);
        ParentLayout parent = parentLayout;
        if (parent != null && ((ActionBarLayout) parent).j1) {
            simpleActionBar.setOccupyStatusBar(false);
        }
        simpleActionBar.setActionBarMenuOnItemClick(new ActionBarMenuListener(this, (byte) 16));

        headerAction = simpleActionBar.t(
                Locales.getString(2131744115, null));

        fragmentView = new FrameLayout(context);

        // Custom colors, when enabled, replace the theme window background.
        int bgColor = ThemeColors.useCustomColors ? ThemeColors.customBackgroundColor
                : ThemeColors.getThemeColor(null, ThemeColors.windowBackgroundKey, false);
        fragmentView.setBackgroundColor(bgColor);

        contentLayout = new ContentLinearLayout(context);

        scrollView = new ProxyScrollView(context, contentLayout, resourceProvider, true);
        scrollView.setDrawBackground(true);
        scrollView.setFillViewport(true);
        scrollView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        UiUtils.setViewBackgroundColor(scrollView,
                ThemeColors.getThemeColor(null, ThemeColors.scrollBackgroundKey, false));

        ((FrameLayout) fragmentView).addView(scrollView,
                LayoutHelper.createFrame(-1.0f, -1));
        // 1 is vertical orientation, so rows, fields and buttons stack top to bottom.
        contentLayout.setOrientation(1);
        // Width matches the scroll view and height wraps content; with fillViewport the layout
        // still stretches to at least the viewport.
        scrollView.addView(contentLayout, new FrameLayout.LayoutParams(-1, -2));

        // One listener instance is shared by all three mode rows.
        ProxyClickListener proxyClickListener = new ProxyClickListener(this, (byte) 0);
        for (int i = 0; i < 3; i++) {
            // The value compared to mode when drawing the initial selection; mode is usually still
            // 0 here, and setMode applies the real selection later.
            int modeValue = ProxyLink.modeForIndex(i);
            String modeTitle;
            if (i == 0) {
                modeTitle = Locales.getString(2131741534, null);
            } else {
                modeTitle = i == 1
                        ? Locales.getString(2131741531, null)
                        : Locales.getString(2131741525, null);
            }

            rows[i] = new ProxyTypeRadioRow(context, null);
            ThemeUtils3.bindBackground(rows[i], ThemeColors.createSelectorDrawable(true),
                    ThemeUtils3.colorsFor(ThemeColors.inputBackgroundKey),
                    ThemeUtils3.colorsFor(ThemeColors.inputBackgroundPressedKey), null);
            // The row index is stored as its tag; all rows share the same listener.
            rows[i].setTag(i);

            // Only the last row passes false as the third argument to setData.
            if (i == 0) {
                rows[i].setData(modeTitle,
                        modeValue == mode, true);
            } else if (i == 1) {
                rows[i].setData(modeTitle,
                        modeValue == mode, true);
            } else {
                rows[i].setData(modeTitle,
                        modeValue == mode, false);
            }

            contentLayout.addView(rows[i], LayoutHelper.createLinear(-1, 50));
            rows[i].setOnClickListener(proxyClickListener);
        }

        ShadowSectionCell chipView = new ShadowSectionCell(context, null);
        sections[0] = chipView;
        contentLayout.addView(chipView, LayoutHelper.createLinear(-1, -2));

        inputContainer = new LinearLayout(context);
        inputContainer.setOrientation(1);
        inputContainer.setElevation(AndroidUtilities.dp(1.0f));
        inputContainer.setOutlineProvider(null);
        contentLayout.addView(inputContainer, LayoutHelper.createLinear(-1, -2));

        // Each field is wrapped in its own FrameLayout. setMode toggles that parent, not the
        // field, so the whole 64 dp slot collapses.
        inputFields = new EditTextBoldCursor[5];
        for (int i = 0; i < 5; i++) {
            FrameLayout frame = new FrameLayout(context);
            inputContainer.addView(frame, LayoutHelper.createLinear(-1, 64));

            inputFields[i] = new EditTextBoldCursor(context);
            inputFields[i].setTag(i);
            inputFields[i].setTextSize(1, 16.0f);

            ThemeBinder.setEditTextColorKey(inputFields[i], ThemeColors.editTextColorKey, null);

            EditTextBoldCursor cursor = inputFields[i];
            ThemeBinder.setTextColorKey(cursor, ThemeColors.editCursorKey, null);

            // With custom colors enabled, fixed hint, text and cursor colors are set after the
            // theme keys are bound.
            if (ThemeColors.useCustomColors) {
                inputFields[i].setHintColor(ThemeColors.customHintColor);
            }
            if (ThemeColors.useCustomColors) {
                inputFields[i].setTextColor(ThemeColors.customTextColor);
            }

            inputFields[i].setBackground(null);
            ThemeBinder.setCursorColorKey(inputFields[i], ThemeColors.editCursorKey, null);
            if (ThemeColors.useCustomColors) {
                inputFields[i].setCursorColor(ThemeColors.customTextColor);
            }

            inputFields[i].setCursorSize(AndroidUtilities.dp(20.0f));
            inputFields[i].setCursorWidth(1.5f);
            inputFields[i].setSingleLine(true);
            // Gravity 5 or 3 is right or left by layout direction, combined with 16 for vertical
            // centering.
            inputFields[i].setGravity((Locales.isRtl ? 5 : 3) | 16);
            ThemeBinder.setEditHintColorKey(inputFields[i], ThemeColors.editHintTextKey, null);
            inputFields[i].setTransformHintToHeader(true);
            EditTextBoldCursor cursor2 = inputFields[i];
            ThemeBinder.setUnderlineColorKeys(cursor2, ThemeColors.editUnderlineKey, ThemeColors.editUnderlineActiveKey,
                    ThemeColors.editErrorKey, null);

            if (i == 0) {
                inputFields[i].setInputType(524305);
                // Watchers are attached to the server, port and secret fields, the three inputs
                // updateButtonState reads.
                inputFields[i].addTextChangedListener(new PortTextWatcher(this, (byte) 0));
            } else if (i == 1) {
                inputFields[i].setInputType(2);
                inputFields[i].addTextChangedListener(new PortTextWatcher(this, (byte) 1));
            } else if (i == 3) {
                inputFields[i].setInputType(129);
                // Reapplied after the password input type so the hidden text keeps the default
                // typeface.
                inputFields[i].setTypeface(Typeface.DEFAULT);
                inputFields[i].setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                inputFields[i].setInputType(524289);
            }

            if (i == 4) {
                inputFields[i].addTextChangedListener(new PortTextWatcher(this, (byte) 2));
            }
            inputFields[i].setImeOptions(268435461);

            if (i == 0) {
                inputFields[i].setHintText(Locales.getString(2131741543, null));
                // Initial values come from proxySettings; the port is shown as its decimal text.
                inputFields[i].setText(settings.settings.server);
            } else if (i == 1) {
                inputFields[i].setHintText(Locales.getString(2131741538, null));
                inputFields[i].setText(Integer.toString(settings.settings.port));
            } else if (i == 2) {
                inputFields[i].setHintText(Locales.getString(2131741526, null));
                inputFields[i].setText(settings.settings.username);
            } else if (i == 3) {
                inputFields[i].setHintText(Locales.getString(2131741539, null));
                inputFields[i].setText(settings.settings.password);
            } else if (i == 4) {
                inputFields[i].setHintText(Locales.getString(2131741536, null));
                inputFields[i].setText(settings.settings.secret);
            }

            EditTextBoldCursor field = inputFields[i];
            // Puts the cursor after the loaded text.
            field.setSelection(field.length());
            inputFields[i].setPadding(0, 0, 0, 0);

            // Only the first field gets a 12 dp top margin; the rest sit flush in their 64 dp
            // frames.
            frame.addView(inputFields[i], LayoutHelper.createFrame(-1, -1.0f, 51,
                    17.0f, i == 0 ? 12.0f : 0.0f, 17.0f, 0.0f));
            inputFields[i].setOnEditorActionListener(new EditorActionListener(this, (byte) 19));
        }

        for (int i = 0; i < 2; i++) {
            PlaceholderView info = new PlaceholderView(context);
            infos[i] = info;
            if (i == 0) {
                info.setText(Locales.getString(2131741540, null));
            } else {
                info.setText(new StringBuilder(
                        Locales.getString(2131741529, null))
                        .append("\n\n")
                        .append(Locales.getString(2131741528, null))
                        .toString());
                // The second info view starts hidden; setMode picks which info view is visible.
                infos[i].setVisibility(View.GONE);
            }
            contentLayout.addView(infos[i], LayoutHelper.createLinear(-1, -2));
        }

        clipboardButton = new SettingsValueCell(fragmentView.getContext());
        SafeRippleDrawable clipRipple = ThemeColors.createSelectorDrawable(true);
        ColorSpec clipColorState = ThemeUtils3.colorsFor(ThemeColors.inputBackgroundKey);
        ColorSpec clipPressedState = ThemeUtils3.colorsFor(ThemeColors.inputBackgroundPressedKey);
        clipboardButton.setBackground(clipRipple);
        ThemeUtils3.bindBackground(clipboardButton, clipRipple, clipColorState, clipPressedState, null);
        clipboardButton.setData(
                Locales.getString(2131745864, null), false);
        ThemeBinder.setTextColorKey(clipboardButton.getTextView(), ThemeColors.textAccentKey, null);
        clipboardButton.setOnClickListener(new ProxyClickListener(this, (byte) 1));
        // Inserted at index 0, above the mode rows, and hidden until checkClipboard finds a valid
        // link.
        contentLayout.addView(clipboardButton, 0, LayoutHelper.createLinear(-1, -2));
        clipboardButton.setVisibility(View.GONE);

        ShadowSectionCell chipView2 = new ShadowSectionCell(fragmentView.getContext(), null);
        sections[2] = chipView2;
        // Inserted at index 1, directly under the clipboard button, and hidden together with it.
        contentLayout.addView(chipView2, 1, LayoutHelper.createLinear(-1, -2));
        sections[2].setVisibility(View.GONE);

        connectButton = new SettingsValueCell(context);
        SafeRippleDrawable connectRipple = ThemeColors.createSelectorDrawable(true);
        ColorSpec connectColorState = ThemeUtils3.colorsFor(ThemeColors.inputBackgroundKey);
        ColorSpec connectPressedState = ThemeUtils3.colorsFor(ThemeColors.inputBackgroundPressedKey);
        connectButton.setBackground(connectRipple);
        ThemeUtils3.bindBackground(connectButton, connectRipple, connectColorState, connectPressedState, null);
        connectButton.setData(
                Locales.getString(2131743548, null), false);
        ThemeBinder.setTextColorKey(connectButton.getTextView(), ThemeColors.textAccentKey, null);
        contentLayout.addView(connectButton, LayoutHelper.createLinear(-1, -2));
        // Receives the context as well as the fragment when it handles connect clicks.
        connectButton.setOnClickListener(new ContextClickListener(this, context, (byte) 8));

        ShadowSectionCell chipView3 = new ShadowSectionCell(context, null);
        sections[1] = chipView3;
        contentLayout.addView(chipView3, LayoutHelper.createLinear(-1, -2));

        // Needed before checkClipboard below and before onResume registers the listener.
        clipboardManager = (ClipboardManager) context.getSystemService("clipboard");
        // Forces the stored state to enabled, so the following call disables the button without
        // animation when the loaded fields fail the checks.
        isButtonEnabled = true;
        animationProgress = 1.0f;
        updateButtonState(false);
        // Resetting mode to 0 lets setMode get past its same-mode guard for any stored mode from 1
        // to 3.
        mode = 0;
        setMode(settings.settings.mode, false, null);
        clipboardProxy = null;
        // Clearing the last text means the first check compares fresh; an empty clipboard still
        // matches null and leaves the button hidden.
        lastClipboardText = null;
        checkClipboard();

        return fragmentView;
    }

    /**
     * Reapplies theme colors to the scroll background and to every field's text, cursor and hint.
     * Any exception is logged instead of thrown.
     */
    public void updateColors() {
        try {
            if (scrollView != null) {
                int currentColor = ThemeColors.getThemeColor(null, ThemeColors.scrollBackgroundKey, false);
                // Compared against the cached color so the background is only reset when the theme
                // color changed.
                if (currentColor != cachedBackgroundColor) {
                    cachedBackgroundColor = currentColor;
                    UiUtils.setViewBackgroundColor(scrollView, currentColor);
                }
            }
            if (inputFields != null) {
                ThemeColors.refreshThemeColor(ThemeColors.editTextColorKey);
                ThemeColors.refreshThemeColor(ThemeColors.editCursorKey);
                ThemeColors.refreshThemeColor(ThemeColors.editHintTextKey);
                int i = 0;
                while (i < inputFields.length) {
                    // Null entries are skipped, so a partly built field array does not stop the
                    // loop.
                    if (inputFields[i] != null) {
                        ThemeBinder.setCursorTint(inputFields[i], 34, ThemeColors.editTextColorKey, null);
                        EditTextBoldCursor cursor = inputFields[i];
                        ThemeBinder.setCursorColorKey(cursor, ThemeColors.editCursorKey, null);
                        EditTextBoldCursor hintView = inputFields[i];
                        ThemeBinder.setEditHintColorKey(hintView, ThemeColors.editHintTextKey, null);
                    }
                    i++;
                }
            }
        } catch (Exception e) {
            FileLog.logException(e);
        }
    }
}
