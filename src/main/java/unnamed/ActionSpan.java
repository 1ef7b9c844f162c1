/*
 * Clickable text span whose click and drawing behaviour are both chosen by a byte action code
 * fixed at construction. The target and payload fields are untyped. Each branch of onClick and
 * updateDrawState casts them to the types its action expects, so a span built with mismatched
 * objects fails with a ClassCastException only when it is clicked or drawn. The three constructors
 * differ only in argument order and declared types, and all store the same three fields. Codes
 * without a branch fall to the default handling.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.BulletinFactory;

public final class ActionSpan extends ClickableSpan {
    /**
     * Selects the branch in both onClick and updateDrawState. Code 10 has a drawing branch but no
     * click branch, so its clicks take the default copy-and-run path.
     */
    public final byte action;
    /**
     * Object the action works through: a fragment, view, dialog, holder or callback, depending on
     * the code.
     */
    public final Object target;
    public final Object payload; // Text or span the action works on.

    /**
     * Any action code may be passed here, so the casts in onClick must match this String payload
     * and fragment target.
     */
    public ActionSpan(byte action, String payload, BaseFragment target) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }

    public ActionSpan(Object target, Object payload, byte action) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }

    public ActionSpan(Object payload, Runnable target, byte action) {
        this.action = action;
        this.payload = payload;
        this.target = target;
    }

    @Override
    public final void onClick(View widget) {
        switch (action) {
            case 3: {
                // Code 3 hands the span back to the fragment, but only while its span delegate is
                // set. Otherwise the click does nothing.
                MessageFragment fragment = (MessageFragment) target;
                if (fragment.spanDelegate != null) {
                    fragment.handleSpanClick((CharacterStyle) payload);
                }
                return;
            }
            case 2: {
                // Codes 2 and 4 open the same fixed username web page with the payload appended as
                // the name. They differ only in which view type supplies the Context.
                Context context = ((SpannableTextView) target).getContext();
                BrowserLauncher.openUrl(context, "https://fragment.com/username/" + (String) payload);
                return;
            }
            case 4: {
                Context context = ((ProfileView) target).getContext();
                BrowserLauncher.openUrl(context, "https://fragment.com/username/" + (String) payload);
                return;
            }
            case 6:
                ((SpanCallback) target).run();
                return;
            case 8:
                // Codes 8 and 1 copy the payload as plain text. They show a copy bulletin only
                // when the holder can show one and the hideMsgDeletedHint setting is off. Any
                // exception, such as a failed cast, is logged and the click is dropped.
                try {
                    ClipboardManager clipboard = (ClipboardManager) ApplicationLoader.applicationContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("label", (String) payload);
                    clipboard.setPrimaryClip(clip);
                    if (BulletinFactory.canShowBulletin((CopyHolder) target) && !PlusSettings.hideMsgDeletedHint) {
                        BulletinFactory.createCopyBulletin((CopyHolder) target).show();
                    }
                } catch (Exception e) {
                    Logger2.logException(e);
                }
                return;
            case 7: {
                ClipboardManager clipboard = (ClipboardManager) ApplicationLoader.applicationContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("label", (String) payload);
                clipboard.setPrimaryClip(clip);
                // Code 7 always confirms with a text bulletin on the holder's fragment, themed by
                // that fragment's resource provider.
                BulletinFactory.of(((ChatSpanHolder) target).fragment).createTextBulletin(LocaleController.getString(2131747658, null), ((ChatSpanHolder) target).fragment.getResourceProvider()).show();
                return;
            }
            case 1:
                try {
                    ClipboardManager clipboard = (ClipboardManager) ApplicationLoader.applicationContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("label", (String) payload);
                    clipboard.setPrimaryClip(clip);
                    if (BulletinFactory.canShowBulletin((UsernameFragment) target) && !PlusSettings.hideMsgDeletedHint) {
                        BulletinFactory.createCopyBulletin((UsernameFragment) target).show();
                    }
                } catch (Exception e) {
                    Logger2.logException(e);
                }
                return;
            case 0: {
                Presenter presenter = (Presenter) target;
                // Code 0 lets the presenter open the wrapped span at the presenter's stored
                // anchor, with 0 as the last argument.
                presenter.openSpan((ClickableSpan) payload, presenter.anchor, 0f);
                return;
            }
            case 9:
                URLSpan span = (URLSpan) payload;
                BaseDialog2 dialog = (BaseDialog2) target;

                // A custom link handler takes precedence, and its Boolean result decides whether
                // the dialog closes. Without a handler, the URL opens through the owning fragment,
                // and nothing happens when the dialog has no fragment.
                if (dialog.linkClickHandler != null) {
                    boolean dismiss = (boolean) dialog.linkClickHandler.transform(span);
                    if (dismiss) dialog.dismiss();
                } else {
                    BaseFragment parentDialog = dialog.fragment;
                    if (parentDialog != null) {
                        FileUtils.openLink(parentDialog, span.getURL(), false, false);
                    }
                }
                return;
            case 5: {
                CharacterStyle style = (CharacterStyle) payload;
                // User spans handle their own click. Any other style is reported to the message
                // cell's delegate with false as the last flag, and is dropped if no delegate is
                // set.
                if (style instanceof UserClickableSpan) {
                    ((UserClickableSpan) style).onClick(widget);
                } else {
                    MessageCell holder = ((ChatHolder) target).cell;
                    ChatListener2 listener = holder.delegate;
                    if (listener != null) {
                        listener.onSpanPressed(holder, style, false);
                    }
                }
                return;
            }
            default:
                // The default case copies the payload text, then runs the target. A non-String
                // payload or a non-Runnable target throws here.
                AndroidUtilities.addToClipboard((String) payload);
                ((Runnable) target).run();
                return;
        }
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        switch (action) {
            // Code 10 skips the superclass styling, so the paint keeps its current color and only
            // loses the underline.
            case 10:
                ds.setUnderlineText(false);
                break;
            case 6:
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                // Code 6 keeps the link style without the underline, then recolors the text from
                // the theme, using the payload as the render host for the color lookup.
                ds.setColor(Theme.getColor(Theme.keySpanText, (RenderHost) payload));
                break;
            case 4:
            case 2:
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                break;
            case 1:
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                break;
            case 8:
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                break;
            case 9:
                // setColor below also overwrites the paint alpha. So the lower of the paint alpha
                // and the current color's alpha byte is saved first and restored afterwards.
                // Example: paint alpha 128 with an opaque color gives min(128, 255) = 128.
                int browserAlpha = Math.min(ds.getAlpha(), ds.getColor() >> 24 & 0xFF);
                // The text is underlined unless the URL span is an UnderlineExempt. There is no
                // super call here, so the theme link color replaces the default link color.
                if (!(((URLSpan) payload) instanceof UnderlineExempt)) {
                    ds.setUnderlineText(true);
                }
                ds.setColor(Theme.getColor(null, Theme.keyLinkText, false));
                ds.setAlpha(browserAlpha);
                break;
            default:
                super.updateDrawState(ds);
                break;
        }
    }
}
