/*
 * Runs a bottom sheet that asks a server-side AI to rewrite a message under one of three tabs:
 * built-in translation with an optional tone, a chosen or custom tone, or grammar proofreading.
 * The source comes from setPlainSource or setRichSource. show() restores any saved per-chat style
 * and calls sendComposeRequest, which builds a request for the selected tab and marks that tab
 * pending before sending it through ConnectionsManager. It skips the request when it matches the
 * cached one for the tab. Per-tab output fields are read back by getCurrentText and getRichResult,
 * and applyResult hands the result to the rich or plain callback. The loading flag, requestId and
 * pending flags are shared state, and the tone-list observer is added in the constructor and
 * removed in dismiss.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.SystemClock;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_aicompose;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

public final class AiComposeSheet extends BaseFragment3 implements NotificationCenter.NotificationCenterDelegate {
    /**
     * Tab indices follow the order of the three addTab calls in the constructor. They also index
     * the three-slot plainRequests and richRequests arrays, so every tab value must stay within
     * 0..2.
     */
    private static final int TAB_BUILTIN = 0;
    private static final int TAB_TONE = 1;
    private static final int TAB_GRAMMAR = 2;
    public final ImageView iconView;
    public final FrameLayout tabContainer;
    public final AiComposeOptionsView tabBar;
    public final FrameLayout inputContainer;
    public final Holder inputField;
    public final AiComposeOptionsView toneSelector;
    public final LinearLayout bottomBar;
    public final LoadingButton applyButton;
    public final LoadingButton toneButton;
    public final LoadingButton sendButton;
    public final FrameLayout resultContainer;
    public final boolean[] pressedFlag = new boolean[1];
    public final boolean[] dragFlag = new boolean[1];
    public final int[] anchorLocation = new int[2];
    public final int[] parentLocation = new int[2];
    /**
     * Initialised at declaration, so it reads currentAccount as set by the superclass constructor.
     * The constructor loads it and marks it active, and dismiss marks it inactive again.
     */
    public final AiComposeToneStore toneCache = MessagesController.getInstance(currentAccount).getAiComposeToneStore();
    /**
     * Created lazily in getTitleText together with titleText. sendComposeRequest calls start on it
     * without a null check, so getTitleText must have run before any request is sent; show() calls
     * it before its own request.
     */
    public Animation2 loadingDrawable;
    /**
     * Tone used by the built-in tab. setTone and the saved-style restore in show set it, and a
     * null value makes the built-in request fall back to InputAiComposeTone.fromDefault(null).
     */
    public TL_aicompose.AiComposeTone composeTone;
    /**
     * Title of composeTone, or null when the tone is absent or has an empty title.
     * buildCurrentResult puts it before the language name in the result label.
     */
    public String toneTitle;
    /**
     * Shared by the built-in and tone tabs; the grammar tab ignores it and sends only proofread.
     */
    public boolean emojify;
    /**
     * Language passed through AutoTranslateManager.toLanguageCode for requests and through
     * getLanguageName for the result label. It is first read from the
     * "translate_to_language_input" setting.
     */
    public String translateLang;
    public BindCallback adapter;
    public String titleText;
    public ArrowSpan arrowSpan;
    public HintPopup anchorView;
    public boolean visibleFlag = true;
    public SwitchValueCell autoTranslate;
    /**
     * Last sheet color applied by updateTheme; the bottom-bar gradient is rebuilt only when the
     * theme color differs from it.
     */
    public int lastColor;
    /**
     * Receives plain-text results in applyResult and is one of the conditions in canSaveResult.
     * richResultCallback takes precedence over it whenever both are set.
     */
    public QuadConsumer onToneChanged;
    public RichResultCallback richResultCallback;
    public StyleChangeCallback onStyleSaved;
    /**
     * When both actions are null, updateButtons gives the apply button its other label and click
     * code.
     */
    public Callback10 primaryAction;
    public Callback10 secondaryAction;
    /**
     * Chooses whether the standalone sendButton or the bottomBar is shown. wasReadOnly remembers
     * the last applied value so that animated updates only run on a change.
     */
    public boolean readOnly;
    /**
     * Makes the saved-style restore in show run at most once per sheet instance.
     */
    public boolean autoApplied;
    /**
     * getCurrentText reads this field for the grammar tab. The loading placeholder for that tab is
     * written to outputText2.
     */
    public CharSequence outputTextCached2;
    public String draftText;
    /**
     * Dialog id stored by bindChat. A value of 0 makes canSaveResult false, which turns off the
     * per-chat style row.
     */
    public long chatKey;
    public boolean groupMode;
    public boolean loading, hasError;
    /**
     * Id of the in-flight request, or -1 when none. cancelPendingRequest cancels it and resets it
     * to -1.
     */
    public int requestId = -1;
    /**
     * True while the prompt field text differs from customPrompt. updateClearState only animates
     * when this changes.
     */
    public boolean clearVisible;
    public CharSequence sourceText;
    public TL_iv.RichMessage sourceRich;
    /**
     * Rewritten text for each tab. Each slot is replaced by a shimmering placeholder while its
     * request is in flight.
     */
    public CharSequence outputText0, outputText1, outputText2;
    public TL_iv.RichMessage outputRich0, outputRich1, outputRich2;
    /**
     * Set for a tab when its request is sent. While a flag is set, getCurrentText and
     * getRichResult return null for that tab, so a stale or placeholder value is never applied.
     */
    public boolean pendingTab0, pendingTab1, pendingTab2;
    /**
     * Prompt last committed for the single-use custom tone, sent as custom_prompt, with "" when it
     * is empty. updateButtons and updateClearState compare it with the field text to detect an
     * unsent edit.
     */
    public String customPrompt;
    // Cached request per tab for duplicate detection
    public final TLRPC.TL_messages_composeMessageWithAI[] plainRequests = new TLRPC.TL_messages_composeMessageWithAI[3];
    /**
     * Last rich request per tab. A new rich request with equal proofread, emojify, tone and
     * language is not sent.
     */
    public final TLRPC.TL_messages_composeRichMessageWithAI[] richRequests = new TLRPC.TL_messages_composeRichMessageWithAI[3];
    public boolean wasReadOnly;
    // Deferred animation — prevents flicker on fast loading
    public DeferredLayoutTask pendingAnimation;
    /**
     * updateButtons compares loading against this to decide whether a deferred loading animation
     * is needed. lastChangeTime is the uptime base for the 300 ms minimum when loading ends.
     */
    public boolean lastLoading;
    public long lastChangeTime;

    /**
     * Builds the sheet in this order: action-bar icon, tab bar, prompt field, tone selector,
     * bottom bar with apply and tone buttons, separate send button and result container. It then
     * configures the list and registers for tone changes. adapter.update near the end relies on
     * createAdapter having already assigned adapter.
     */
    public AiComposeSheet(Context ctx, RenderHost resourcesProvider) {
        super(ctx, null, true, true, 2, resourcesProvider);

        // The store is loaded before reloadToneList below reads toneCache.tones.
        toneCache.load();
        toneCache.active = true;

        int cc = Theme.keyAccentIcon;

        iconView = new ImageView(ctx);
        iconView.setScaleType(ImageView.ScaleType.CENTER);
        iconView.setImageResource(2131231411);
        ThemeUtils3.setImageTint(iconView, cc, resourcesProvider, PorterDuff.Mode.SRC_ATOP);
        SafeRippleDrawable bg = Theme.createSelectorDrawable(Theme.multAlpha(0.1f, Theme.getColor(cc, resources)), 1, -1);
        ColorSpec sd = ThemeUtils3.alphaColor(0.1f, cc);
        iconView.setBackground(bg);
        ThemeUtils3.bindBackground(iconView, bg, null, sd, resourcesProvider);
        // A 54dp square icon pinned to the bottom-right of the action bar with an 8dp right
        // margin. applyTransitionProgress fades and shrinks it.
        actionBar.addView(iconView, LayoutHelper.createFrame(54, 54,
                Gravity.RIGHT|Gravity.BOTTOM,0,0,8,0));
        PressEffects.apply(iconView, 0.1f, 1.5f);
        iconView.setOnClickListener(new PopupActionListener(this, (byte) 9));

        tabContainer = new FrameLayout(ctx);
        tabBar = new AiComposeOptionsView(ctx, currentAccount, 0, false, resourcesProvider);
        tabBar.setPadding(AndroidUtilities.dp(4),
                AndroidUtilities.dp(4), AndroidUtilities.dp(4),
                AndroidUtilities.dp(4));
        int tc = Theme.keyInputBackground;
        ShapeDrawable tbg = Theme.createRoundRectDrawable(AndroidUtilities.dp(28),
                Theme.getColor(tc, resourcesProvider));
        ColorSpec tak = ThemeUtils3.colorsFor(tc);
        tabBar.setBackground(tbg);
        ThemeUtils3.bindBackground(tabBar, tbg,tak,
                null, resourcesProvider);
        tabBar.setRoundRadius(28);
        // All three tabs get the same listener kind with the same code, so the tab switch itself
        // carries no per-tab handler.
        tabBar.addTab(2131232856, LocaleController.getString(R.string.AiCompose_BuiltIn, null),
                new AiComposeToneListener(this, (byte) 3));
        tabBar.addTab(R.drawable.menu_profile_2, LocaleController.getString(R.string.AiCompose_Tone, null),
                new AiComposeToneListener(this, (byte) 3));
        tabBar.addTab(R.drawable.msg_check,LocaleController.getString(R.string.AiCompose_Grammar,null),
                new AiComposeToneListener(this, (byte) 3));
        // The tone tab starts selected. show() may switch to another tab when the chat has a saved
        // style.
        tabBar.selectTab(TAB_TONE, true);
        tabContainer.addView(tabBar, LayoutHelper.createFrame(-1, -1, Gravity.FILL, 12, 0, 12, 0));

        inputContainer = new FrameLayout(ctx);
        String hint = LocaleController.getString(R.string.AiCompose_InputHint, null);
        // The prompt field's length limit comes from the account's server-side AI compose limits
        // rather than a constant.
        int limit = MessagesController.getInstance(currentAccount)
                .aiComposeLimits.promptMaxLength.get();
        inputField = new Holder(ctx, hint, true, false, limit, resourcesProvider);
        PromptEditText et = inputField.editText;
        et.setImeOptions(EditorInfo.IME_ACTION_DONE);
        et.setMaxLines(5);
        ShapeDrawable ibg = Theme.createRoundRectDrawable(AndroidUtilities.dp(20),Theme.getColor(tc, resourcesProvider));
        ColorSpec iak = ThemeUtils3.colorsFor(tc);
        inputField.setBackground(ibg);
        ThemeUtils3.bindBackground(inputField, ibg,iak,
                null, resourcesProvider);
        et.addTextChangedListener(new PromptTextWatcher(this));
        inputContainer.addView(inputField, LayoutHelper.createFrame(-1,-2));
        inputContainer.setPadding(AndroidUtilities.dp(6),
                0, AndroidUtilities.dp(6), 0);
        et.setPadding(AndroidUtilities.dp(11), AndroidUtilities.dp(15), AndroidUtilities.dp(53), AndroidUtilities.dp(15));

        toneSelector = new AiComposeOptionsView(ctx, currentAccount, 0, true, resourcesProvider);
        toneSelector.setDivider(true);
        toneSelector.setPadding(AndroidUtilities.dp(8),AndroidUtilities.dp(8),AndroidUtilities.dp(8),AndroidUtilities.dp(8));
        toneSelector.setRoundRadius(12);
        toneSelector.customToneHandler = new DispatchFunction(this,resourcesProvider, ctx, (byte) 0);
        // sourceRich is still null here, so the single-use custom tone entry is not added. It only
        // appears once setRichSource reloads the list.
        reloadToneList();
        toneSelector.selectTab(-1, true);

        String lc = MessagesController.getMainSettings()
                .getString("translate_to_language_input",
                        BaseDialog2.getDefaultLanguage());
        // Falls back when both the stored setting and the default language are null.
        translateLang = (lc != null) ? lc :
                AutoTranslateManager.getFallbackLanguage();

        showHandle = false;
        headerPaddingBottom = AndroidUtilities.dp(12);
        topPaddingRatio = 0.35f;
        int ss = Theme.keySheetBackground;
        setSheetColor(Theme.getColor(ss, resources));

        bottomBar = new LinearLayout(ctx);
        bottomBar.setOrientation(LinearLayout.HORIZONTAL);
        bottomBar.setPadding(AndroidUtilities.dp(12), AndroidUtilities.dp(6), AndroidUtilities.dp(12), AndroidUtilities.dp(12));
        // The three evenly spaced stops make the bar go from fully transparent to the opaque sheet
        // color over its top half. updateTheme rebuilds the same gradient when the color changes.
        bottomBar.setBackground(new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{
                        Theme.multAlpha(0f,
                                Theme.getColor(ss, resources)),
                        Theme.getColor(ss,
                                resources),
                        Theme.getColor(ss,
                                resources)
                }));

        // The apply button takes all remaining width through weight 1, and the 48x48 tone button
        // sits to its right with a 10dp gap.
        applyButton = new LoadingButton(resourcesProvider, ctx, true);
        applyButton.setRoundRadius(24);
        applyButton.setScaleLoading(true);
        bottomBar.addView(applyButton, LayoutHelper.createLinearWeight
                (-1, 48, 1.0f, Gravity.FILL));

        toneButton = MathUtils3.createRoundedPanel(24, resourcesProvider, ctx, true);
        toneButton.setOnClickListener(new PopupActionListener(this, (byte) 10));
        toneButton.setOnLongClickListener(new LongClickHandler3(this,
                resourcesProvider, ctx, (byte) 0));
        bottomBar.addView(toneButton, LayoutHelper.createLinearMargins(48, 48,
                Gravity.RIGHT, 10, 0, 0, 0));

        sendButton = MathUtils3.createRoundedPanel(24, resourcesProvider, ctx, true);
        String sendText = LocaleController.getString(R.string.AiCompose_Send, null);
        SpannableStringBuilder sb = new SpannableStringBuilder(sendText);
        sb.append(" ");
        // The badge span covers only the text appended after the space, so the localized label
        // keeps its normal style.
        int startIndex = sb.length();
        sb.append("x50");
        sb.setSpan(new CountBadgeSpan(), startIndex, sb.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sendButton.setText(sb);
        sendButton.setOnClickListener(new SendButtonClickListener(this, resourcesProvider, (byte) 0));

        // The bottom bar and the send button occupy the same bottom slot. updateButtons shows
        // exactly one of them when called without animation, and cross-fades them when animated.
        FrameLayout.LayoutParams lp1 = LayoutHelper.createFrame
                (ViewGroup.LayoutParams.MATCH_PARENT, -2, Gravity.BOTTOM);
        lp1.leftMargin += horizontalInset;
        lp1.rightMargin += horizontalInset;
        contentView.addView(bottomBar, lp1);

        FrameLayout.LayoutParams lp2 = LayoutHelper.createFrame
                (-1, 48, Gravity.BOTTOM, 12, 6, 12, 12);
        lp2.leftMargin += horizontalInset;
        lp2.rightMargin += horizontalInset;
        contentView.addView(sendButton, lp2);

        resultContainer = new FrameLayout (ctx);

        // Result area 200dp high, kept 60dp above the bottom so it sits over the button row.
        FrameLayout.LayoutParams lpFl2 = LayoutHelper.createFrame
                (-1, 200, Gravity.BOTTOM, 0, 0, 0, 60);
        lpFl2.leftMargin += horizontalInset;
        lpFl2.rightMargin += horizontalInset;
        contentView.addView(resultContainer, lpFl2);
        // Applied without animation so the initial visibility of the send button and bar is set
        // immediately. wasReadOnly and readOnly both start false.
        updateButtons(false);
        // 66dp of bottom padding equals the bar's 6dp top padding, the 48dp buttons and the 12dp
        // bottom padding, so the last list rows can scroll clear of the bar.
        listView.setPadding(horizontalInset, 0, horizontalInset, AndroidUtilities.dp(66));
        listView.setClipToPadding(false);
        listView.applyDefaultStyle();

        listView.setOnItemClickListener(new ListItemClickListener(this, (byte) 0)
        );

        ignoreScroll = true;

        ComposeItemAnimator animator =
                new ComposeItemAnimator(this);
        // Change animations and delayed animations are off; only add, remove and move animations
        // run, over 300 ms.
        animator.delayAnimations = false;
        animator.animateChanges = false;
        animator.setAnimationInterpolator(Interpolators2.DEFAULT);
        animator.setAnimationDuration(300);
        listView.setItemAnimator(animator);

        listView.setOnScrollListener(new ListScrollListener(this, (byte) 0));

        adapter.update(false);
        AndroidUtilities.runOnUIThread(new SheetTask(this, (byte) 0));

        // Paired with removeObserver in dismiss. Every aiComposeTonesChanged notification for this
        // account rebuilds the tone list.
        NotificationCenter.getInstance(currentAccount)
                .addObserver(this, NotificationCenter.aiComposeTonesChanged);
    }

    /**
     * Flattens one page block into plain text, which setRichSource uses for language detection.
     * Text blocks append their rich text, media blocks append only a caption when present, and
     * tables append only their title. Lists join their items with newlines and recurse into nested
     * blocks, and any other block type appends nothing. For example, a list whose items are "a"
     * and a nested paragraph "b" yields "a\nb".
     */
    public static void appendBlockPlainText(TL_iv.PageBlock block, StringBuilder sb) {
        if (block instanceof TL_iv.pageBlockHeading1
                || block instanceof TL_iv.pageBlockHeading2
                || block instanceof TL_iv.pageBlockHeading3
                || block instanceof TL_iv.pageBlockHeading4
                || block instanceof TL_iv.pageBlockHeading5
                || block instanceof TL_iv.pageBlockHeading6
                || block instanceof TL_iv.pageBlockParagraph
                || block instanceof TL_iv.pageBlockPreformatted
                || block instanceof TL_iv.pageBlockFooter) {
            appendRichPlainText(block.text, sb);
        } else if (block instanceof TL_iv.pageBlockMap
                || block instanceof TL_iv.pageBlockAudio
                || block instanceof TL_iv.pageBlockDocument
                || block instanceof TL_iv.pageBlockVideo
                || block instanceof TL_iv.pageBlockPhoto
                || block instanceof TL_iv.pageBlockSlideshow
                || block instanceof TL_iv.pageBlockCollage) {
            TL_iv.PageCaption cap = block.caption;
            if (cap != null) {
                appendRichPlainText(cap.text, sb);
            }
        } else if (block instanceof TL_iv.pageBlockTable) {
            TL_iv.RichText title = ((TL_iv.pageBlockTable) block).title;
            if (title != null) {
                appendRichPlainText(title, sb);
            }
        } else if (block instanceof TL_iv.pageBlockList) {
            TL_iv.pageBlockList lst = (TL_iv.pageBlockList) block;
            // The separator is written before every item except the first, so the output never
            // ends with a newline.
            for (int j = 0; j < lst.items.size(); j++) {
                if (j > 0) sb.append("\n");
                TL_iv.PageListItem item = lst.items.get(j);
                if (item instanceof TL_iv.TL_pageListItemText) {
                    appendRichPlainText(((TL_iv.TL_pageListItemText) item).text, sb);
                } else if (item instanceof TL_iv.TL_pageListItemBlocks) {
                    ArrayList<TL_iv.PageBlock> ib =
                            ((TL_iv.TL_pageListItemBlocks) item).blocks;
                    for (int bi = 0; bi < ib.size(); bi++) {
                        if (bi > 0) sb.append("\n");
                        appendBlockPlainText(ib.get(bi), sb);
                    }
                }
            }
        } else if (block instanceof TL_iv.pageBlockOrderedList) {
            TL_iv.pageBlockOrderedList lst = (TL_iv.pageBlockOrderedList) block;
            for (int j = 0; j < lst.items.size(); j++) {
                if (j > 0) sb.append("\n");
                TL_iv.PageListOrderedItem item = lst.items.get(j);
                if (item instanceof TL_iv.TL_pageListOrderedItemText) {
                    appendRichPlainText(((TL_iv.TL_pageListOrderedItemText) item).text, sb);
                } else if (item instanceof TL_iv.TL_pageListOrderedItemBlocks) {
                    ArrayList<TL_iv.PageBlock> ib =
                            ((TL_iv.TL_pageListOrderedItemBlocks) item).blocks;
                    for (int bi = 0; bi < ib.size(); bi++) {
                        if (bi > 0) sb.append("\n");
                        appendBlockPlainText(ib.get(bi), sb);
                    }
                }
            }
        }
    }

    /**
     * A plain node appends its string, and a concatenation recurses into its parts in order. Any
     * other non-null node is a wrapper whose inner text field is followed. A null node appends
     * nothing and ends the recursion. For example, a bold node around a concatenation of "Hi " and
     * "there" yields "Hi there".
     */
    public static void appendRichPlainText(TL_iv.RichText rt, StringBuilder sb) {
        if (rt instanceof TL_iv.textPlain) {
            sb.append(((TL_iv.textPlain) rt).text);
        } else if (rt instanceof TL_iv.textConcat) {
            TL_iv.textConcat tc = (TL_iv.textConcat) rt;
            for (int i = 0; i < tc.texts.size(); i++) {
                appendRichPlainText(tc.texts.get(i), sb);
            }
        } else if (rt != null) {
            appendRichPlainText(rt.text, sb);
        }
    }

    /**
     * Walks blocks the same way as appendBlockPlainText but converts text with
     * SpanUtils.toSpanned, so the result keeps styling. Only the text-block case passes the block
     * itself as the second argument; captions, table titles and list items pass null.
     * getCurrentText uses it to turn a rich result into a CharSequence.
     */
    public static void appendBlockSpanned(TL_iv.PageBlock block, SpannableStringBuilder sb) {
        if (block instanceof TL_iv.pageBlockHeading1
                || block instanceof TL_iv.pageBlockHeading2
                || block instanceof TL_iv.pageBlockHeading3
                || block instanceof TL_iv.pageBlockHeading4
                || block instanceof TL_iv.pageBlockHeading5
                || block instanceof TL_iv.pageBlockHeading6
                || block instanceof TL_iv.pageBlockParagraph
                || block instanceof TL_iv.pageBlockPreformatted
                || block instanceof TL_iv.pageBlockFooter) {
            sb.append(SpanUtils.toSpanned(block.text, block, true));
        } else if (block instanceof TL_iv.pageBlockMap
                || block instanceof TL_iv.pageBlockAudio
                || block instanceof TL_iv.pageBlockDocument
                || block instanceof TL_iv.pageBlockVideo
                || block instanceof TL_iv.pageBlockPhoto
                || block instanceof TL_iv.pageBlockSlideshow
                || block instanceof TL_iv.pageBlockCollage) {
            TL_iv.PageCaption cap = block.caption;
            if (cap != null) {
                sb.append(SpanUtils.toSpanned(cap.text, null, true));
            }
        } else if (block instanceof TL_iv.pageBlockTable) {
            TL_iv.RichText title = ((TL_iv.pageBlockTable) block).title;
            if (title != null) {
                sb.append(SpanUtils.toSpanned(title, null, true));
            }
        } else if (block instanceof TL_iv.pageBlockList) {
            TL_iv.pageBlockList lst = (TL_iv.pageBlockList) block;
            for (int j = 0; j < lst.items.size(); j++) {
                if (j > 0) sb.append("\n");
                TL_iv.PageListItem item = lst.items.get(j);
                if (item instanceof TL_iv.TL_pageListItemText) {
                    sb.append(SpanUtils.toSpanned(((TL_iv.TL_pageListItemText) item).text, null, true));
                } else if (item instanceof TL_iv.TL_pageListItemBlocks) {
                    ArrayList<TL_iv.PageBlock> ib =
                            ((TL_iv.TL_pageListItemBlocks) item).blocks;
                    for (int bi = 0; bi < ib.size(); bi++) {
                        if (bi > 0) sb.append("\n");
                        appendBlockSpanned(ib.get(bi), sb);
                    }
                }
            }
        } else if (block instanceof TL_iv.pageBlockOrderedList) {
            TL_iv.pageBlockOrderedList lst = (TL_iv.pageBlockOrderedList) block;
            for (int j = 0; j < lst.items.size(); j++) {
                if (j > 0) sb.append("\n");
                TL_iv.PageListOrderedItem item = lst.items.get(j);
                if (item instanceof TL_iv.TL_pageListOrderedItemText) {
                    sb.append(SpanUtils.toSpanned(((TL_iv.TL_pageListOrderedItemText) item).text, null, true));
                } else if (item instanceof TL_iv.TL_pageListOrderedItemBlocks) {
                    ArrayList<TL_iv.PageBlock> ib =
                            ((TL_iv.TL_pageListOrderedItemBlocks) item).blocks;
                    for (int bi = 0; bi < ib.size(); bi++) {
                        if (bi > 0) sb.append("\n");
                        appendBlockSpanned(ib.get(bi), sb);
                    }
                }
            }
        }
    }

    // Shows the AI compose bulletin with the account's request limits.
    public static void showAiComposeMenu(ResultHelper helper, int account) {
        // With no container there is nowhere to show the bulletin, so the call does nothing.
        if (helper.getContainer() == null) return;
        AiComposeLimits config = MessagesController.getInstance(account).aiComposeLimits;
        boolean isPremium = UserConfig.getInstance(account).isPremium();
        // Non-premium users get a message formatted with both the free and the premium limit;
        // premium users get one with only the premium limit. linkify wires links in the text to
        // PremiumLinkClick.
        helper.createBulletin(
                !isPremium ? 2131820819 : 2131820620,
                LocaleController.getString(2131754973, null),
                AndroidUtilities.linkify(!isPremium
                                ? LocaleController.formatString(2131754974, null, null,
                                        Integer.valueOf(config.freeLimit.get()),
                                        Integer.valueOf(config.premiumLimit.get()))
                                : LocaleController.formatString(2131754975, null, null,
                                        Integer.valueOf(config.premiumLimit.get())),
                        -1, 0, new PremiumLinkClick(helper, (byte) 0), null)
        ).show();
    }

    /**
     * Stores the adapter in the field the rest of the sheet updates through, with its own update
     * animations disabled; ItemsProvider supplies the rows.
     */
    @Override
    public final SheetAdapter createAdapter(ChildPanelView rv) {
        adapter = new BindCallback(rv,getContext(),
                currentAccount, 0,
                true, new ItemsProvider(this, (byte) 0),resources);
        adapter.animateUpdates = false;
        return adapter;
    }

    /**
     * The title and the looping loading drawable are created together on the first call. Later
     * calls return the cached title, and the drawable is what sendComposeRequest shows beside the
     * title.
     */
    @Override
    public final CharSequence getTitleText() {
        if (titleText == null) {
            titleText = LocaleController.getString(R.string.AiCompose_AppName, null);
            loadingDrawable =
                    new Animation2(2131820619,
                            AndroidUtilities.dp(24),
                            AndroidUtilities.dp(24));
            loadingDrawable.setAutoRepeat(true);
            loadingDrawable.setPlaybackMode
                    (1);
        }
        return titleText;
    }

    /**
     * Progress 0 leaves the icon fully visible at scale 1, and progress 1 hides it at scale 0.6.
     * At 0.5 the alpha is 0.5 and the scale 0.8.
     */
    @Override
    public final void applyTransitionProgress(float progress) {
        float reverse = 1f - progress;
        iconView.setAlpha(reverse);
        iconView.setScaleX(AndroidUtilities.lerp(0.6f, 1f, reverse));
        iconView.setScaleY(AndroidUtilities.lerp(0.6f, 1f, reverse));
    }


    /**
     * Adds one checkable row to a popup layout. The click goes to ToneOptionClickListener along
     * with the builder, the selected state and the action to run.
     */
    public final void addToneOption(PopupMenuBuilder menuBuilder,
                       LinearLayout aiPopupLayout,
                       boolean selected,
                       String title, Runnable action) {
        int text = Theme.keyMenuItemText;
        int select = Theme.keyMenuItemIcon;
        ActionItem menuItem = new ActionItem
                (1,resources, getContext(), false, false);
        menuItem.setPadding(AndroidUtilities.dp(18),
                0, AndroidUtilities.dp(18), 0);
        menuItem.setText(title);
        menuItem.setChecked(selected);
        menuItem.setColors(Theme.getColor(text,resources),
                Theme.getColor(select,resources));
        menuItem.setSelectorColor(Theme.multAlpha(0.12f,Theme.getColor(text,resources)));
        menuItem.setOnClickListener(new ToneOptionClickListener(menuBuilder, selected, action, (byte) 0));
        aiPopupLayout.addView(menuItem, LayoutHelper.createLinear(-1, -2));
    }

    /**
     * Construct a compose request from current UI state for the given tab.
     */
    public final TLRPC.TL_messages_composeMessageWithAI buildComposeRequest(int tab) {
        // The returned request has no text; callers fill req.text. The built-in tab sets language,
        // tone and emojify, the grammar tab sets only proofread, and any other tab value returns
        // an empty request. On the tone tab the selection maps by type: the custom item becomes a
        // single-use prompt, a saved tone becomes its id and access hash, a default tone keeps its
        // tone value, and no selection leaves tone null.
        TLRPC.TL_messages_composeMessageWithAI req =
                new TLRPC.TL_messages_composeMessageWithAI();
        if (tab == TAB_BUILTIN) {
            req.translate_to_lang =
                    AutoTranslateManager.toLanguageCode(translateLang);
            req.tone = composeTone != null
                    ? TL_aicompose.InputAiComposeTone.from(composeTone)
                    : TL_aicompose.InputAiComposeTone.fromDefault(null);
            req.emojify = emojify;
        } else if (tab == TAB_TONE) {
            TL_aicompose.AiComposeTone sel = toneSelector.getSelectedTone();
            if (sel instanceof AiComposeToneItem2) {
                TL_aicompose.inputAiComposeToneSingleUse toneReq =
                        new TL_aicompose.inputAiComposeToneSingleUse();
                toneReq.custom_prompt = TextUtils
                        .isEmpty(customPrompt) ? "" : customPrompt;
                req.tone = toneReq;
            } else if (sel instanceof TL_aicompose.TL_aiComposeTone) {
                TL_aicompose.inputAiComposeToneID toneReq =
                        new TL_aicompose.inputAiComposeToneID();
                toneReq.id = ((TL_aicompose.TL_aiComposeTone) sel).id;
                toneReq.access_hash = ((TL_aicompose.TL_aiComposeTone) sel).access_hash;
                req.tone = toneReq;
            } else if (sel instanceof TL_aicompose.TL_aiComposeToneDefault) {
                TL_aicompose.inputAiComposeToneDefault toneReq =
                        new TL_aicompose.inputAiComposeToneDefault();
                toneReq.tone = ((TL_aicompose.TL_aiComposeToneDefault) sel).tone;
                req.tone = toneReq;
            }
            req.emojify = emojify;
        } else if (tab == TAB_GRAMMAR) {
            req.proofread = true;
        }
        return req;
    }


    /**
     * Clears only the network side and the spinner; the pending flags, output fields and buttons
     * are left for the caller. setTone calls it right before sending the replacement request.
     */
    public final void cancelPendingRequest() {
        if (requestId >= 0) {
            ConnectionsManager.getInstance(currentAccount)
                    .cancelRequest(requestId, true);
            requestId = -1;
        }
        loading = false;
        TitleTextView titleTextView = actionBar.getTitleTextView();
        if (titleTextView != null) titleTextView.setRightDrawable(null);
    }

    /**
     * Snapshots the current style for per-chat saving, or returns null when it cannot be saved.
     * That happens when there is no tab bar, when the request would change nothing, or when it
     * uses a single-use prompt that cannot be reused. The title for the built-in tab is the tone
     * title plus the capitalized language name, for example "Formal Spanish". The tone tab uses
     * the tone's title or the generic tone label, the grammar tab uses its label, and " + Emoji"
     * is appended when emojify is set.
     */
    public final CachedStyle buildCurrentResult() {
        AiComposeOptionsView tb = tabBar;
        if (tb == null) return null;
        int tab = tb.getSelectedTab();
        TLRPC.TL_messages_composeMessageWithAI req =
                buildComposeRequest(tab);
        // On the tone tab with nothing selected, tone and language are both null and proofread is
        // false, so this returns null.
        if (!req.proofread && req.translate_to_lang == null
                && req.tone == null) return null;
        if (req.tone instanceof
                TL_aicompose.inputAiComposeToneSingleUse) return null;
        CachedStyle r = new CachedStyle();
        r.tab = tab;
        r.proofread = req.proofread;
        r.emojify = req.emojify;
        r.translateLang = req.translate_to_lang;
        r.tone = req.tone;
        if (tab == TAB_BUILTIN) {
            String lang = BaseDialog2.capitalize(BaseDialog2.getLanguageName(translateLang, null, null));
            String tt = toneTitle;
            StringBuilder sb = new StringBuilder();
            r.title = tt != null ? StringUtils.concat(tt," ",lang,sb) : lang;
        } else if (tab == TAB_TONE) {
            TL_aicompose.AiComposeTone sel =
                    toneSelector.getSelectedTone();
            r.title = (sel instanceof AiComposeToneItem2
                    || sel == null || TextUtils.isEmpty(sel.title))
                    ? LocaleController.getString(R.string.AiCompose_Tone, null) : sel.title;
        } else {
            r.title = LocaleController.getString(R.string.AiCompose_Grammar, null);
        }
        if (r.emojify) {
            StringBuilder vb = new StringBuilder();
            vb.append(r.title).append(" + Emoji");
            r.title = vb.toString();
        }
        return r;
    }

    // Reload the tone list when the tones change
    @Override
    public final void didReceivedNotification(int id, int account, Object... args) {
        if (id == NotificationCenter.aiComposeTonesChanged) reloadToneList();
    }

    /**
     * Unregisters the observer and deactivates the tone store before the base dismissal, undoing
     * what the constructor set up.
     */
    @Override
    public final void dismiss() {
        NotificationCenter.getInstance(currentAccount).removeObserver
                (this, NotificationCenter.aiComposeTonesChanged);
        if (toneCache != null) toneCache.active = false;
        super.dismiss();
    }

    /**
     * While the sheet's translation animator runs, the bar is moved up by the animator's current
     * value; otherwise it is reset to its resting position.
     */
    @Override
    public final void updateBottomBarTranslation() {
        super.updateBottomBarTranslation();
        // Keep the bottom bar in step with the sheet's translation animator.
        ValueAnimator a = translationAnimator;
        if (a != null) {
            bottomBar.setTranslationY(
                    -(Float) a.getAnimatedValue());
        } else {
            bottomBar.setTranslationY(0);
        }
    }

    /**
     * The background gradient is rebuilt only when the sheet color actually changes. Any exception
     * during re-theming is logged rather than propagated.
     */
    @Override
    public final void updateTheme() {
        try {
            super.updateTheme();
            int c = Theme.getColor(Theme.keySheetBackground, resources);
            if (c != lastColor) {
                lastColor = c;
                setSheetColor(c);

                int[] colors = new int[]{
                        Theme.multAlpha(0f, c), c, c
                };

                bottomBar.setBackground(new GradientDrawable
                        (GradientDrawable.Orientation.TOP_BOTTOM, colors));
            }
        } catch (Exception e) {
            FileLog.error(e);
        }
    }

    // Whether the source is a rich message (set via setRichSource).
    public final boolean hasRichSource() {
        // Drives which request type, tone list and result accessor are used everywhere else in the
        // sheet.
        return sourceRich != null;
    }

    // Get the text from the currently visible cached result.
    public final CharSequence getCurrentText() {
        // A rich result is converted block by block and joined with newlines, and null is returned
        // when none is available. getRichResult already returns null while loading or pending.
        if (hasRichSource()) {
            TL_iv.RichMessage rich = getRichResult();
            if (rich != null) {
                SpannableStringBuilder sb = new SpannableStringBuilder();
                for (int i = 0; i < rich.blocks.size(); i++) {
                    if (i > 0) sb.append("\n");
                    appendBlockSpanned(rich.blocks.get(i), sb);
                }
                return sb; }
            return null;
        }
        if (loading) return null;
        int tab = tabBar.getSelectedTab();
        // The built-in and grammar tabs have no fallback, so they return null until a result
        // arrives. The tone tab shows the unchanged source when it has no output.
        if (tab == 0) return pendingTab0 ? null : outputText0;
        if (tab == 2) return pendingTab2 ? null : outputTextCached2;
        return pendingTab1 ? null : (outputText1 != null ? outputText1 : sourceText);
    }

    // Whether the per-chat style row applies: it needs the row, a text callback,
    // no group mode, a plain source and a chat.
    public final boolean canSaveResult() {
        // All five conditions must hold, so bindChat has to run with a non-zero dialog id before
        // show for a saved style to be restored.
        return autoTranslate != null
                && onToneChanged != null
                && !groupMode
                && !hasRichSource()
                && chatKey != 0;
    }


    /**
     * Finds the list child whose row holds the tone selector and pins the hint just below it.
     * Adapter positions are offset by one when looked up. For example, a row top of 300 px, height
     * 100 px and scale 0.9 give a target of 390. The translation is only rewritten when it moves
     * by more than half a pixel. When the row is not on screen the hint is made invisible, and
     * with animate it is also hidden through hide(true).
     */
    public final void positionAnchorView(boolean animate) {
        if (anchorView != null) {
            View targetView = null;
            for (int i = 0; i < listView.getChildCount(); i++) {
                View child = listView.getChildAt(i);
                int pos = listView.getChildAdapterPosition(child) - 1;
                RenderItem item = adapter.getItem(pos);
                if (item != null && item.view == toneSelector) {
                    targetView = child;
                    break;
                }
            }
            if (targetView != null) {
                anchorView.setVisibility(View.VISIBLE);
                targetView.getLocationInWindow(anchorLocation);
                ((View) anchorView.getParent())
                        .getLocationInWindow(parentLocation);
                int rowTop = anchorLocation[1] - parentLocation[1];
                float scale = targetView.getScaleY();
                float h = targetView.getHeight();
                float targetY = rowTop + h * scale;
                if (Math.abs(anchorView.getTranslationY() - targetY) > 0.5f) {
                    anchorView.setTranslationY(targetY);
                }
            } else if (!animate) {
                anchorView.setVisibility(View.INVISIBLE);
            } else {
                anchorView.setVisibility(View.INVISIBLE);
                anchorView.hide(true);
            }
        }
    }

    /**
     * Builds a rich-message row for list position cr.
     */
    public final RenderItem createRichItem(int cr, TL_iv.RichMessage resultRich, boolean animateMessage) {
        // Falls back to the source rich message when no result is given.
        TL_iv.RichMessage message = resultRich != null ? resultRich : sourceRich;
        int viewType = RichMessageItemFactory.viewType;
        RenderItem item = RenderItem.of(RichMessageItemFactory.class);
        item.richMessage = message;
        item.index = cr;
        item.animated = animateMessage;
        return item;
    }

    /**
     * Keeps the "always use in this chat" row in step with the selection. If a style is saved and
     * differs from the current one, the saved style is overwritten with the current one and
     * onStyleSaved runs, so while the row is on it follows the user's latest choice. The switch is
     * checked exactly when a saved style exists. The value text shows an arrow followed by the
     * saved or current title, and its visibility animates between 0 and 1.
     */
    public final void refreshAlwaysRow() {
        if (!canSaveResult()) return;
        CachedStyle always = AiComposeStyleCache.getStyle(currentAccount, chatKey);
        CachedStyle current = buildCurrentResult();
        if (always != null && current != null) {
            // The title is part of the comparison, so a tone whose title changes counts as a
            // different style and is re-saved.
            boolean match = always.tab == current.tab
                    && always.proofread == current.proofread
                    && always.emojify == current.emojify
                    && TextUtils.equals(always.translateLang, current.translateLang)
                    && TL_aicompose.InputAiComposeTone.equals(AiComposeStyleCache.normalizeTone(always.tone),
                            AiComposeStyleCache.normalizeTone(current.tone))
                    && TextUtils.equals(always.title, current.title);
            if (!match) {
                AiComposeStyleCache.saveStyle(currentAccount, chatKey, current);
                if (onStyleSaved != null) onStyleSaved.run();
                always = current;
            }
        }
        boolean isOn = always != null;
        CachedStyle display = isOn ? always : current;
        // The label is set only once per row instance, and it is a fixed English string, not a
        // localized resource.
        if (!autoTranslate.textSet) {
            autoTranslate.textSet = true;
            autoTranslate.setTextAndValue
                    ("Always use in this chat", "", false, false, false);
        }
        SpannableStringBuilder val = null;
        if (display != null) {
            if (arrowSpan == null) arrowSpan = new ArrowSpan();
            val = new SpannableStringBuilder("→");
            val.setSpan(arrowSpan, 0, 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            val.append(display.title);
        }
        boolean animateMessage = autoTranslate.isLaidOut() && autoTranslate.isAttachedToWindow();
        float endVal;
        if (val != null) {
            autoTranslate.getValueTextView().setText(val);
            endVal = 1.0f;
        } else {
            endVal = 0.0f;
        }
        // The animation is restarted either when the target changes or when no animator is running
        // and progress has not yet reached the target.
        if (autoTranslate.targetProgress != endVal
                || autoTranslate.progressAnimator == null && autoTranslate.progress != endVal) {
            autoTranslate.targetProgress = endVal;
            if (autoTranslate.progressAnimator != null) {
                // Listeners are removed before cancel so the old animator's listeners do not run
                // when it is cancelled.
                autoTranslate.progressAnimator.removeAllListeners();
                autoTranslate.progressAnimator.cancel();
                autoTranslate.progressAnimator = null;
            }
            // A row that is not laid out or not attached jumps straight to the final value instead
            // of animating.
            if (!animateMessage) {
                // Not laid out yet: jump straight to the value.
                autoTranslate.progress = endVal;
                autoTranslate.requestLayout();
            } else {
                ValueAnimator a = ValueAnimator.ofFloat(autoTranslate.progress, endVal);
                autoTranslate.progressAnimator = a; a.addUpdateListener(new AnimatorUpdateDispatcher2(autoTranslate, (byte) 0));
                a.addListener(new AnimatorListener(autoTranslate, (byte) 0));
                a.setDuration(240);
                a.setInterpolator(Interpolators2.DEFAULT);
                a.start();
            }
        }
        autoTranslate.setChecked(isOn);
    }

    /**
     * Sends one compose request for the selected tab, first refreshing the per-chat row so the
     * saved style follows the selection. It returns without changing any state when the request
     * equals the last one for the tab or would change nothing. Otherwise it sets loading, clears
     * the error, starts the title spinner, marks the tab pending and stores requestId. Rich
     * sources send the page blocks with their photos and documents; plain sources send text with
     * entities.
     */
    public final void sendComposeRequest() {
        refreshAlwaysRow();
        ActionBar ab = actionBar;
        AiComposeOptionsView tabBar = this.tabBar;
        if (hasRichSource()) {
            String empty = "";
            int tab = tabBar.getSelectedTab();
            TLRPC.TL_messages_composeRichMessageWithAI req =
                    new TLRPC.TL_messages_composeRichMessageWithAI();
            req.flags |= 16;
            TL_iv.RichMessage source = sourceRich;
            TL_iv.TL_inputRichMessage payload = new TL_iv.TL_inputRichMessage();
            if (source != null) {
                payload.rtl = source.rtl;
                payload.blocks = new ArrayList<>(source.blocks.size());
                for (int i = 0; i < source.blocks.size(); i++) {
                    payload.blocks.add(ChatRouter.toInputBlock(source.blocks.get(i)));
                }
                ArrayList<TLRPC.Photo> photos = source.photos;
                if (photos != null && !photos.isEmpty()) {
                    payload.flags |= 4;
                    for (int i = 0; i < photos.size(); i++) {
                        TLRPC.Photo photo = photos.get(i);
                        TLRPC.InputPhoto inputPhoto = new TLRPC.TL_inputPhoto();
                        inputPhoto.id = photo.id;
                        inputPhoto.access_hash = photo.access_hash;
                        byte[] fileReference = photo.file_reference;
                        // A missing file reference is replaced with an empty array, so every input
                        // photo carries a non-null byte array.
                        if (fileReference == null) {
                            fileReference = new byte[0];
                        }
                        inputPhoto.file_reference = fileReference;
                        payload.photos.add(inputPhoto);
                    }
                }
                ArrayList<TLRPC.Document> documents = source.documents;
                if (documents != null && !documents.isEmpty()) {
                    payload.flags |= 8;
                    for (int i = 0; i < documents.size(); i++) {
                        TLRPC.Document document = documents.get(i);
                        TLRPC.InputDocument inputDocument = new TLRPC.TL_inputDocument();
                        inputDocument.id = document.id;
                        inputDocument.access_hash = document.access_hash;
                        byte[] fileReference = document.file_reference;
                        if (fileReference == null) {
                            fileReference = new byte[0];
                        }
                        inputDocument.file_reference = fileReference;
                        payload.documents.add(inputDocument);
                    }
                }
            }
            req.text = payload;

            // Mirrors the tab mapping in buildComposeRequest for the rich request type, so any
            // change to one mapping has to be made in both.
            if (tab == TAB_BUILTIN) {
                req.translate_to_lang = AutoTranslateManager
                        .toLanguageCode(translateLang);
                req.tone = composeTone != null
                        ? TL_aicompose.InputAiComposeTone.from(composeTone)
                        : TL_aicompose.InputAiComposeTone.fromDefault(null);
                req.emojify = emojify;
            } else if (tab == TAB_TONE) {
                TL_aicompose.AiComposeTone sel = toneSelector.getSelectedTone();
                if (sel instanceof AiComposeToneItem2) {
                    TL_aicompose.inputAiComposeToneSingleUse toneReq =
                            new TL_aicompose.inputAiComposeToneSingleUse();
                    toneReq.custom_prompt = !TextUtils.isEmpty
                            (customPrompt) ? customPrompt : empty;
                    req.tone = toneReq;
                } else if (sel instanceof TL_aicompose.TL_aiComposeTone) {
                    TL_aicompose.inputAiComposeToneID toneReq = new TL_aicompose.inputAiComposeToneID();
                    toneReq.id = ((TL_aicompose.TL_aiComposeTone) sel).id;
                    toneReq.access_hash = ((TL_aicompose.TL_aiComposeTone) sel).access_hash;
                    req.tone = toneReq;
                } else if (sel instanceof TL_aicompose.TL_aiComposeToneDefault) {
                    TL_aicompose.inputAiComposeToneDefault toneReq = new TL_aicompose.inputAiComposeToneDefault();
                    toneReq.tone = ((TL_aicompose.TL_aiComposeToneDefault) sel).tone;
                    req.tone = toneReq;
                }
                req.emojify = emojify;
            } else if (tab == TAB_GRAMMAR) {
                req.proofread = true;
            }

            TLRPC.TL_messages_composeRichMessageWithAI last =
                    richRequests[tab];
            // Only the style fields are compared, not the text, so a changed source with an
            // unchanged style is not resent by this check.
            boolean skip = last != null
                    && last.proofread == req.proofread
                    && last.emojify == req.emojify
                    && TL_aicompose.InputAiComposeTone.equals(last.tone, req.tone)
                    && TextUtils.equals(last.translate_to_lang, req.translate_to_lang);
            if (skip) return;
            // A request with no emoji, proofreading, tone or language would change nothing. The
            // tone tab with no selection is the usual case.
            if (!req.emojify && !req.proofread && req.tone == null
                    && req.translate_to_lang == null) return;
            // State is set before sending so that updateButtons and the response callback both see
            // the request as in flight.
            loading = true;
            hasError = false;
            updateButtons(true);
            TitleTextView
                    titleTextView = ab.getTitleTextView();
            titleTextView.setRightDrawable(loadingDrawable);
            loadingDrawable.start();
            if (tab == TAB_BUILTIN) {
                pendingTab0 = true;
            } else if (tab == TAB_TONE) pendingTab1 = true;
            else if (tab == TAB_GRAMMAR) pendingTab2 = true;
            // The callback is given the title view, the tab and the request; the last argument
            // differs between the rich and plain paths.
            requestId = ConnectionsManager.getInstance(currentAccount)
                    .sendRequestTyped(req,new EmptyRequestOptions((byte) 0), new DispatchCallback
                            (this,titleTextView,tab, req, (byte) 1));
            adapter.update(true);
        } else {
            TLRPC.TL_textWithEntities payload = new
                    TLRPC.TL_textWithEntities();
            // The text is passed in a one-element array, and the code reads index 0 back
            // afterwards. The text sent is therefore whatever getEntities leaves there, with an
            // empty string when it is null.
            CharSequence[] markdownHolder = new CharSequence[]{sourceText};
            MessagesController controller = MessagesController.getInstance(currentAccount);
            payload.entities = controller.getEntities
                    (markdownHolder, true, true);
            CharSequence sequence = markdownHolder[0];
            payload.text = sequence != null ? sequence.toString() : "";
            int tab = tabBar.getSelectedTab();
            TLRPC.TL_messages_composeMessageWithAI req =
                    buildComposeRequest(tab);
            req.text = payload;
            TLRPC.TL_messages_composeMessageWithAI last = plainRequests[tab];
            boolean skip = last != null
                    && last.proofread == req.proofread
                    && last.emojify == req.emojify
                    && TL_aicompose.InputAiComposeTone.equals(last.tone, req.tone)
                    && TextUtils.equals(last.translate_to_lang, req.translate_to_lang);
            if (skip) return;
            if (!req.emojify && !req.proofread && req.tone == null
                    && req.translate_to_lang == null) return;
            loading = true;
            hasError = false;
            updateButtons(true);
            TitleTextView titleTextView = ab.getTitleTextView();
            titleTextView.setRightDrawable(loadingDrawable);
            loadingDrawable.start();

            // Size the loading placeholder after the text currently shown for the tab.
            int tabIndex = tabBar.getSelectedTab();
            // Picks the text whose length sizes the placeholder: the tab's current output when
            // present, otherwise the source. On the grammar tab with no outputText2, the first two
            // checks do not apply, so the seed stays sourceText.
            CharSequence seed = sourceText;
            if (tabIndex == TAB_BUILTIN) {
                if (outputText0 != null) seed = outputText0;
            }
            if (tabIndex == TAB_TONE) {
                if (outputText1 != null) seed = outputText1;
            }
            CharSequence target;
            if (tabIndex != TAB_GRAMMAR || (target = outputText2) == null) {
                target = seed;
            }

            TextPaint paint = new TextPaint();
            paint.setTextSize(AndroidUtilities.dp(16));
            // Available width is the screen width minus 64dp and both horizontal insets. For
            // example, 1080 px at density 3 with no inset gives 1080 - 192 = 888 px.
            int avail = AndroidUtilities.displaySize.x - AndroidUtilities.dp(64)
                    - horizontalInset - horizontalInset;
            StaticLayout layout = new StaticLayout
                    (target, paint, avail,
                            Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
            // The placeholder has as many lines as the laid-out text, limited to 1..10, so a
            // 25-line text shows 10 shimmer lines and an empty one shows 1.
            int numLines = MathUtils4.clamp(layout.getLineCount(), 1, 10);
            SpannableStringBuilder builder =
                    new SpannableStringBuilder();
            for (int i = 0; i < numLines; i++) {
                if (i > 0) builder.append("\n");
                // Math.random is below 1, so each line's extra width is a random 0..49 dp, which
                // makes the shimmer lines uneven.
                int lineLength = (int) (Math.random() * 50);
                int lineWidth = AndroidUtilities.dp(lineLength);
                int startIdx = builder.length();
                int radius = AndroidUtilities.dp(6);
                // Each line holds the localized analyzing string, covered by a half-transparent
                // animated LoadingTextSpan with rounded 6dp corners.
                builder.append(LocaleController.getString(R.string.AiCompose_Analyzing, null));
                LoadingTextSpan span =
                        new LoadingTextSpan(null, lineWidth, 0,
                                null);
                span.radius = radius;
                span.alpha = 0.5f;
                span.animating = true;
                builder.setSpan(span, startIdx,
                        builder.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The placeholder replaces the tab's previous output. The pending flag set alongside
            // it keeps getCurrentText from returning the placeholder.
            if (tab == TAB_BUILTIN) {
                pendingTab0 = true;
                outputText0 = builder;
            } else if (tab == TAB_TONE) {
                pendingTab1 = true;
                outputText1 = builder;
            } else if (tab == TAB_GRAMMAR) {
                pendingTab2 = true;
                outputText2 = builder;
            }
            requestId = ConnectionsManager.getInstance(currentAccount)
                    .sendRequestTyped
                            (req, new EmptyRequestOptions((byte) 0),
                            new DispatchCallback
                                    (this,titleTextView,tab, req, (byte) 0));
            adapter.update(true);
        }
    }

    // Apply the current result to the target chat via callback.
    public final void applyResult(int replyTo, int topicId, boolean animateMessage) {
        // When a rich callback is set, only a rich result can be applied; a missing rich result
        // does nothing even if onToneChanged is also set.
        if (richResultCallback != null) {
            TL_iv.RichMessage result = getRichResult();
            if (result != null) {
                richResultCallback.onRichResult
                        (result, replyTo, topicId, animateMessage);
            }
        } else if (onToneChanged != null && getCurrentText() != null) {
            onToneChanged.accept
                    (getCurrentText(), replyTo, topicId, animateMessage);
        }
    }

    /**
     * Stores the chat, the group mode and the plain-text consumer. The switch row is created only
     * on the first call and reused afterwards. canSaveResult needs both this row and the consumer.
     */
    public final void bindChat(long dialogId, boolean groupMode,
                  QuadConsumer quadCallback) {
        this.chatKey = dialogId;
        this.groupMode = groupMode;
        this.onToneChanged = quadCallback;
        if (autoTranslate == null) {
            autoTranslate = new
                    SwitchValueCell
                    (21,
                    resources, getContext(), false);
            autoTranslate.getCheckBox().d
                    (Theme.keySwitchTrack,
                            Theme.keySwitchTrackChecked,
                            Theme.keyInputBackground,
                            Theme.keyInputBackground);
            autoTranslate.setBackground(Theme.createSelectorDrawable
                    (Theme.getColor(Theme.keyListSelector, resources), 2, -1));
            autoTranslate.setOnClickListener(
                    new PopupActionListener(this, (byte) 8));
        }
    }

    // Rebuild the tone list, clearing the selection when it is gone.
    public final void reloadToneList() {
        // The selection is captured before the list is cleared so it can be compared after the
        // rebuild.
        AiComposeOptionsView tb = toneSelector;
        TL_aicompose.AiComposeTone sel =
                tb.getSelectedTone();
        tb.toneContainer.removeAllViews();
        // The single-use custom tone entry is offered only for rich sources, ahead of the null
        // entry and the stored tones.
        if (hasRichSource()) {
            tb.addTone(new
                    AiComposeToneItem2(), new AiComposeToneListener(this, (byte) 0));
        }
        tb.addTone(null, new AiComposeToneListener(this, (byte) 0));
        ArrayList cache = toneCache.tones;
        for (int i = 0; i < cache.size(); i++) {
            tb.addTone((TL_aicompose.AiComposeTone) cache.get(i), new AiComposeToneListener(this, (byte) 0));
        }
        // The comparison is by reference. When the previous selection is not selected after the
        // rebuild, the selection is cleared.
        if (sel != tb.getSelectedTone()) tb.selectTone(null, true);
    }

    /**
     * rich must be non-null because its blocks are read immediately. The flattened plain text is
     * only used for language detection. The tone list is rebuilt so the custom single-use entry
     * appears.
     */
    public final void setRichSource(TL_iv.RichMessage rich) {
        sourceRich = rich;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rich.blocks.size(); i++) {
            if (i > 0) sb.append("\n");
            appendBlockPlainText(rich.blocks.get(i), sb);
        }
        LanguageDetector.detectLanguage(sb.toString(), new LanguageDetectedCallback(this, (byte) 0),
                new LanguageDetectErrorCallback((byte) 0), false);
        reloadToneList();
    }

    /**
     * Spanned input is copied as plain text, and then only the listed span types are re-attached
     * at their original ranges with EXCLUSIVE_EXCLUSIVE flags. Other spans and the original span
     * flags are dropped, and the re-attached span objects are the same instances as in the input.
     * Non-spanned input is stored as a String.
     */
    public final void setPlainSource(CharSequence text) {
        CharSequence src = text instanceof Spanned
                ? new SpannableStringBuilder(text.toString())
                : text.toString();
        if (text instanceof Spanned) {
            SpannableStringBuilder dst = (SpannableStringBuilder) src;
            Spanned spanned = (Spanned) text;
            // Span types carried over from the source text
            Class[] types = {
                    StyleRunSpan.class, MonospaceSpan.class, TextEffects.class,
                    LinkSpan.class, PlainLinkSpan.class, RtlSpan.class,
                    MentionSpan.class, FormattedDateSpan.class,
                    CommandSpan.class, HashtagSpan.class, EmojiSpan.class
            };

            // Each span is placed on the copy at the same start and end, which stay valid because
            // the copy holds the identical characters.
            for (int i = 0; i < types.length; i++) {
                Object[] spans = spanned.getSpans(0, spanned.length(), types[i]);
                for (int j = 0; j < spans.length; j++) {
                    dst.setSpan(
                            spans[j],
                            spanned.getSpanStart(spans[j]),
                            spanned.getSpanEnd(spans[j]),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                }
            }
        }
        sourceText = src;
        LanguageDetector.detectLanguage(text.toString(), new LanguageDetectedCallback(this, (byte) 1),
                new LanguageDetectErrorCallback((byte) 1), false);
    }

    /**
     * Returns null while any request is loading or while the selected tab is pending. The tone tab
     * falls back to the unchanged source message, and the other tabs have no fallback.
     */
    public final TL_iv.RichMessage getRichResult() {
        if (loading) return null;
        int tab = tabBar.getSelectedTab();
        if (tab == TAB_BUILTIN) return pendingTab0 ? null : outputRich0;
        if (tab == TAB_GRAMMAR) return pendingTab2 ? null : outputRich2;
        return pendingTab1 ? null : (outputRich1 != null ? outputRich1 : sourceRich);
    }

    /**
     * Cancels before resending, so only the newest request is in flight. The duplicate check in
     * sendComposeRequest still prevents a resend when the tone maps to the same request as before.
     */
    public final void setTone(TL_aicompose.AiComposeTone t) {
        composeTone = t;
        toneTitle = t != null && !TextUtils.isEmpty(t.title) ? t.title : null;
        cancelPendingRequest();
        sendComposeRequest();
        adapter.update(true);
    }

    /**
     * Sets the title, which also creates the loading drawable, before any request is sent. It
     * restores the saved per-chat style at most once, then refreshes the list, sends the first
     * request and updates the buttons.
     */
    @Override
    public final void show() {
        super.show();
        if (actionBar != null)
            actionBar.setTitle(getTitleText());
        // The tone button is shown only outside group mode and only when a rich or plain result
        // callback exists.
        toneButton.setVisibility(!groupMode && (richResultCallback != null || onToneChanged != null) ?
                View.VISIBLE : View.GONE);
        SpannableStringBuilder sb = new SpannableStringBuilder
                (LocaleController.getString(R.string.BotWebViewChangePermissions, null));
        IconSpan span =
                new IconSpan(groupMode ?
                        R.drawable.msg_saved :
                        R.drawable.magic_stick_empty, 0);
        span.offsetY = AndroidUtilities.dp(1);
        sb.setSpan(span, 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        toneButton.setText(sb);
        if (!autoApplied
                && canSaveResult()) {
            autoApplied = true;
            CachedStyle cached = AiComposeStyleCache.getStyle(currentAccount, chatKey);
            if (cached != null) {
                int tab = cached.tab;
                AiComposeOptionsView tabBar = this.tabBar;
                // A saved tone-tab style is restored only when a matching tone still exists.
                // Otherwise the defaults stay, with the tone tab selected and no tone chosen.
                if (tab == TAB_TONE) {
                    TL_aicompose.InputAiComposeTone aiTone = cached.tone;
                    TL_aicompose.AiComposeTone target = AiComposeStyleCache.findMatchingTone(currentAccount, aiTone);
                    if (target != null) {
                        AiComposeOptionsView ts = toneSelector;
                        if (ts != null) {
                            emojify = cached.emojify;
                            tabBar.selectTab(TAB_TONE, false);
                            ts.selectTone(target, false);
                        }
                    }
                } else if (tab == TAB_BUILTIN && cached.translateLang != null) {
                    emojify = cached.emojify;
                    translateLang = cached.translateLang;
                    TL_aicompose.InputAiComposeTone targetAiToneItem = cached.tone;
                    composeTone = AiComposeStyleCache.findMatchingTone(currentAccount, targetAiToneItem);
                    toneTitle = composeTone != null && !TextUtils.isEmpty(composeTone.title) ?
                            composeTone.title : null;
                    tabBar.selectTab(TAB_BUILTIN, false);
                } else if (tab == TAB_GRAMMAR) {
                    tabBar.selectTab(TAB_GRAMMAR, false);
                }
            }
        }
        adapter.update(false);
        sendComposeRequest();
        updateButtons(true);
    }

    /**
     * Chooses the apply button's label and click code from the error state, an unsent custom
     * prompt or the available actions. It then schedules the loading-state animation. When loading
     * starts, the change waits 150 ms so fast responses do not flicker. When loading ends, it
     * waits whatever remains of 300 ms since lastChangeTime: ending 120 ms after gives a 180 ms
     * delay, and after 400 ms it runs at once.
     */
    public final void updateButtons(boolean animated) {
        boolean isHE = hasError;
        LoadingButton actionButton = applyButton;
        if (isHE) {
            actionButton.setText(LocaleController.getString(2131746318, null));
            actionButton.setOnClickListener(new PopupActionListener(this, (byte) 0));
        } else {
            AiComposeOptionsView tb = tabBar;
            boolean isTone = (tb != null ? tb.getSelectedTab() : 0) == TAB_TONE;
            if (isTone && toneSelector.getSelectedTone() instanceof AiComposeToneItem2
                    && !TextUtils.equals(inputField.getText().toString(), customPrompt)) {
                actionButton.setText(LocaleController.getString(R.string.AiCompose_Generate, null));
                actionButton.setOnClickListener(new PopupActionListener(this, (byte) 1));
            } else if (secondaryAction == null && primaryAction == null) {
                actionButton.setText(LocaleController.getString(2131746318, null));
                actionButton.setOnClickListener(new PopupActionListener(this, (byte) 3));
            } else {
                actionButton.setText(LocaleController.getString(2131754999, null));
                actionButton.setOnClickListener(new PopupActionListener(this, (byte) 2));
            }
        }
        boolean isLoading = loading;
        // Any earlier scheduled task is cancelled first, so only the most recent loading state is
        // animated.
        if (pendingAnimation != null) {
            AndroidUtilities.cancelRunOnUIThread(pendingAnimation);
            pendingAnimation = null;
        }
        if (isLoading != lastLoading) {
            long delay;
            if (isLoading) {
                delay = 150L;
            } else {
                delay = Math.max
                        (0L, 300L -
                                (SystemClock.uptimeMillis() - lastChangeTime));
            }
            pendingAnimation = new DeferredLayoutTask(this, isLoading, (byte) 1);
            if (delay <= 0L) {
                pendingAnimation.run();
            } else
                AndroidUtilities.runOnUIThread(pendingAnimation, delay);
        }
        // Animated calls return here when readOnly has not changed; non-animated calls always
        // reapply visibility and alpha.
        if (animated && wasReadOnly == readOnly) return;
        wasReadOnly = readOnly;
        View btn = sendButton;
        View bar = bottomBar;
        if (!animated) {
            btn.setVisibility(readOnly ? View.VISIBLE : View.GONE);
            btn.setAlpha(readOnly ? 1f : 0f);
            bar.setVisibility(readOnly ? View.GONE : View.VISIBLE);
            bar.setAlpha(readOnly ? 0f : 1f);
        } else {
            // Both views are made visible so they can cross-fade over 320 ms; SheetTask runs as
            // each end action.
            btn.setVisibility(View.VISIBLE);
            bar.setVisibility(View.VISIBLE);
            btn.animate().alpha(readOnly ? 1f : 0f)
                    .setInterpolator(Interpolators2.DEFAULT).setDuration(320)
                    .withEndAction(new SheetTask(this, (byte) 1)).start();
            bar.animate().alpha(!readOnly ? 1f : 0f)
                    .setInterpolator(Interpolators2.DEFAULT).setDuration(320)
                    .withEndAction(new SheetTask(this, (byte) 2)).start();
        }
    }

    /**
     * The prompt text is shown at full alpha while it differs from customPrompt and at 0.5 alpha
     * when it matches. The method returns early when that state is unchanged, so the list is only
     * refreshed on a transition.
     */
    public final void updateClearState() {
        boolean equals = TextUtils.equals(customPrompt, inputField.editText.getText().toString());
        boolean show = !equals;
        if (clearVisible == show)
            return;
        ViewPropertyAnimator animate = inputField.editText
                .animate();
        clearVisible = show;
        StringUtils.animateAlphaTo(animate, show ? 1f : 0.5f, 320);
        adapter.update(true);
    }

}
