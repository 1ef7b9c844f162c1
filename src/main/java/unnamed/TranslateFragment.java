/*
 * A sheet that translates sourceText into targetLanguage with an optional tone and shows the
 * result in a panel built by createAdapter. show starts a request at once: requestTranslation sets
 * a loading placeholder as resultText, sends the translate call and keeps its id in requestId so
 * cancelTranslation can cancel it. When pendingResult is set, the action button offers to use the
 * translation and is switched to loading when a request starts.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.ItemOptions;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;

public final class TranslateFragment extends BaseFragment3 {

    public boolean loaded;
    public int lastTextColor;
    public int lastBackgroundColor;
    public FrameLayout container;
    /**
     * Created in createAdapter; show and requestTranslation dereference it, so createAdapter must
     * run first.
     */
    public BaseSearchFragment translatePanel;
    public ImageView icon;
    public ActionButton actionButton;

    public String[] toneLabels;
    public String[] tones;
    /**
     * Index into tones; index 1 sends no tone.
     */
    public int toneIndex;
    /**
     * Id of the last sent request, set to -1 once cancelled.
     */
    public int requestId;

    public CharSequence resultText;
    public CharSequence sourceText;
    public String targetLanguage;
    public String sourceLanguage;
    public boolean translating;
    /**
     * When non-null, show turns the action button into a use-this-translation button.
     */
    public TranslationCallback pendingResult;

    @Override
    public final RecyclerListView.SelectionAdapter createAdapter(RecyclerListView list) {
        BaseSearchFragment panel = new BaseSearchFragment(list, this.getContext(), this.currentAccount, 0, true, new TranslateCallbacks(this, (byte) 0), this.resourcesProvider);
        this.translatePanel = panel;
        // Automatic loading is off; this class sets the panel's loading state itself.
        this.translatePanel.autoLoad = false;
        return panel;
    }

    @Override
    public final CharSequence getTitleText() {
        return "Translate";
    }

    @Override
    public final void applyTransitionProgress(float progress) {
        View iconView = this.icon;
        // Progress 0 shows the icon fully at scale 1, progress 1 hides it at scale 0.6, and 0.5
        // gives alpha 0.5 and scale 0.8.
        float visibility = 1.0f - progress;
        iconView.setAlpha(visibility);
        ImageView image = this.icon;
        image.setScaleX(AndroidUtilities.lerp(0.6f, 1.0f, visibility));
        image = this.icon;
        image.setScaleY(AndroidUtilities.lerp(0.6f, 1.0f, visibility));
    }

    public final void addOption(final ItemOptions parentBuilder, LinearLayout parent, final boolean isSelected, final String text, final Runnable action) {
        int background = Theme.menuItemTextKey;
        int highlighted = Theme.menuItemIconKey;
        ActionItem base = new ActionItem(1, this.resourcesProvider, this.getContext(), false, false);
        base.setPadding(AndroidUtilities.dp(18), 0, AndroidUtilities.dp(18), 0);
        base.setText(text);
        base.setChecked(isSelected);
        base.setColors(Theme.getColor(background, this.resourcesProvider), Theme.getColor(highlighted, this.resourcesProvider));
        // The press highlight is the text colour at 12% alpha.
        base.setSelectorColor(Theme.multAlpha(0.12f, Theme.getColor(background, this.resourcesProvider)));
        base.setOnClickListener(new ViewClickHandler(parentBuilder, isSelected, action, (byte) 1));
        // Rows span the full width (-1) and wrap their height (-2).
        parent.addView(base, LayoutHelper.createLinear(-1, -2));
    }

    public final void cancelTranslation() {
        // Any id of 0 or more counts as a live request.
        if (this.requestId >= 0) {
            ConnectionsManager.getInstance(this.currentAccount).cancelRequest(this.requestId, true);
            this.requestId = -1;
        }
    }

    public final void requestTranslation() {
        TLRPC.TL_textWithEntities source = new TLRPC.TL_textWithEntities();
        CharSequence[] text = new CharSequence[1];
        text[0] = this.sourceText;
        // text is passed as a one-element array and read back afterwards, so the text sent is
        // whatever getEntities leaves in it, with null becoming an empty string.
        source.entities = AccountInstance.getInstance(this.currentAccount).getEntities(text, true, true);
        source.text = text[0] == null ? "" : text[0].toString();
        if (this.pendingResult != null) {
            this.actionButton.setLoading(true);
        }
        SpannableStringBuilder loading = new SpannableStringBuilder();
        loading.append(LocaleController.getString(2131747506, null));
        LoadingSpan loadingSpan = new LoadingSpan(null, AndroidUtilities.dp(120.0f), 0, null);
        // 33 is SPAN_EXCLUSIVE_EXCLUSIVE; the loading span covers the whole placeholder.
        loading.setSpan(loadingSpan, 0, loading.length(), 33);
        this.resultText = loading;
        this.translating = true;
        TLRPC.TL_messages_translateText request = new TLRPC.TL_messages_translateText();
        request.to_lang = this.targetLanguage;
        request.flags |= 2;
        request.text.add(source);
        // A tone is attached, with flag 4, only for indexes other than 1; e.g. toneIndex 0 sends
        // tones[0].
        if (this.toneIndex != 1) {
            request.flags |= 4;
            request.tone = this.tones[this.toneIndex];
        }
        // A second TranslateCallbacks, separate from the panel's, receives the reply.
        this.requestId = ConnectionsManager.getInstance(this.currentAccount).sendRequestTyped(request, new EmptyRequestOptions((byte) 0), new TranslateCallbacks(this, (byte) 1));
        this.translatePanel.setLoading(true);
    }

    @Override
    public final void updateBottomBarTranslation() {
        super.updateBottomBarTranslation();
        if (this.offsetAnimator != null) {
            // The container moves up by the animator's current value, which must be a Float; with
            // no animator it returns to 0.
            this.container.setTranslationY(-((Float)this.offsetAnimator.getAnimatedValue()).floatValue());
        } else {
            View container = this.container;
            container.setTranslationY(0.0f);
        }
    }

    @Override
    public final void updateTheme() {
        View persistentCard = this.container;
        try {
            super.updateTheme();
            // The local holds the dialog background colour; both cached colours make the updates
            // below run only when it changes.
            int textColor = Theme.getColor(Theme.dialogBackgroundKey, this.resourcesProvider);
            if (textColor != this.lastTextColor) {
                this.lastTextColor =  textColor;
                this.applyBackgroundColor(textColor);
            }
            if (persistentCard != null && persistentCard.getBackground() instanceof GradientDrawable && textColor != this.lastBackgroundColor) {
                // The container's gradient starts fully transparent and then holds the colour for
                // its last two stops.
                this.lastBackgroundColor = textColor;
                ((GradientDrawable)persistentCard.getBackground()).setColors(new int[]{Theme.multAlpha(0.0f, textColor), textColor, textColor});
            }
        }
        catch (Exception e) {
            // Theme errors are logged instead of propagating.
            Logger2.logError(e);
        }
    }

    @Override
    public final void show() {
        ActionButton actionButton = this.actionButton;
        super.show();
        ActionBar bar = this.actionBar;
        if (bar != null) {
            bar.setTitle("Translate");
        }
        // Clears panel loading, then requestTranslation sets it again when it sends.
        this.translatePanel.setLoading(false);
        this.requestTranslation();
        if (this.pendingResult != null) {
            actionButton.setText("Use This Translation");
            actionButton.setOnClickListener(new DialogButtonClickListener(this, (byte) 3));
        }
    }

    public TranslateFragment(Context context, BaseFragment provider, boolean dialogOnly, boolean preferMeasuredSize, int sizeAdjustMode, RenderHost resourcesProvider) {
        super(context, provider, dialogOnly, preferMeasuredSize, sizeAdjustMode, resourcesProvider);
    }

}
