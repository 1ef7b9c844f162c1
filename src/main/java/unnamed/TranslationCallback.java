/*
 * Receives translation results for the owning dialog and writes them into its views.
 * onLanguagesChosen records the language pair, puts it in the header title, then hands the text to
 * onTranslated. onTranslated wraps the text without entities, converts it to a Spannable and shows
 * the result view. On an error, the result view is still shown, after an error bulletin appears
 * and the chosen language is reset.
 */
package unnamed;

import android.text.Spannable;
import android.widget.FrameLayout;

import java.io.IOException;
import java.util.ArrayList;

import org.telegram.messenger.LocaleController;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.Components.BulletinFactory;

public final class TranslationCallback implements TranslationListener {
    public final BaseDialog2 owner;
    public String sourceLanguage;
    public String targetLanguage;

    public TranslationCallback(BaseDialog2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onTranslated(String translated) {
        TLRPC.TL_textWithEntities textWithEntities = new TLRPC.TL_textWithEntities();
        textWithEntities.text = translated;
        // Plain text: the entity list is empty, so no formatting ranges are passed.
        textWithEntities.entities = new ArrayList<>();
        Spannable spannable = BaseDialog2.toSpannable(textWithEntities);
        this.owner.translatedTextView.setText(spannable);
        this.owner.contentSwitcher.show(this.owner.resultView);
    }

    @Override
    public final void onTranslationError(IOException e) {
        BaseDialog2 dialog = this.owner;
        FrameLayout container = (FrameLayout) dialog.containerView;
        RenderHost resourcesProvider = dialog.resourcesProvider;
        // The message is the localized error string, a newline, then the exception's toString.
        String errorText = new StringBuilder(LocaleController.getString(2131741733, null)).append('\n').append(e).toString();
        new BulletinFactory(container, resourcesProvider).createErrorBulletin(errorText, null).show();
        BaseDialog2 bottomSheet = this.owner;
        // Resets currentLanguage to originalLanguage and shows that language's title on the
        // button.
        bottomSheet.languageButton.textView.setText(BaseDialog2.languageTitle(bottomSheet.currentLanguage = bottomSheet.originalLanguage, null, null));
        this.owner.contentSwitcher.show(this.owner.resultView);
    }

    @Override
    public final void onLanguagesChosen(String translated, String sourceLanguage, String targetLanguage) {
        this.sourceLanguage = sourceLanguage;
        this.targetLanguage = targetLanguage;
        // Example: source "en" and target "de" give "Translation en-de" when the string resolves
        // to its "Translation" fallback.
        String string = new StringBuilder(LocaleController.getString(2131741738, "Translation")).append(" ").append(this.sourceLanguage).append("-").append(this.targetLanguage).toString();
        BottomSheet bottomSheet = this.owner;
        bottomSheet.headerTitle = string;
        bottomSheet.hasHeaderTitle = true;
        this.onTranslated(translated);
    }
}
