/*
 * Routes clicks from several buttons of a compose screen through one listener, where the action
 * byte given at construction picks the branch in onClick. Every branch reaches the screen through
 * holder.target, and most go on to its controller. The branches clear the text, forward tone,
 * translate, retry and copy clicks, open a new compose sheet seeded from the current rich content,
 * reload, step the block adapter back or forward, open a picker sheet, or go back. Any other
 * action value drops the controller's last loading value and notifies state 90.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import org.telegram.tgnet.tl.TL_iv;

public final class ActionClickListener8 implements View.OnClickListener {
    public final HolderWrapper holder;
    /**
     * Values 0 to 10 each have their own case in onClick, and any other value falls through to the
     * default branch.
     */
    public final byte action;

    public ActionClickListener8(HolderWrapper holder, byte action) {
        this.action = action;
        this.holder = holder;
    }

    public final void onClick(View view) {
        switch(this.action) {
            case 0:
                this.holder.target.controller.clearText();
                // The buttons are refreshed after the text is cleared, in that order, so the
                // refresh sees the emptied text.
                this.holder.target.refreshButtons();
                return;
            case 1:
                this.holder.target.controller.onToneClick(view);
                return;
            case 2:
                this.holder.target.controller.onTranslateClick();
                return;
            case 3:
                this.holder.target.controller.onRetryClick();
                return;
            case 4:
                this.holder.target.controller.onCopyClick();
                return;
            case 5:
                ComposeHost host = this.holder.target;
                RichMessageBuilder richBuilder = host.controller.getRichBuilder();
                // Nothing opens when there is no rich builder or when its message has no blocks,
                // so the sheet is only shown for non-empty rich content.
                if (richBuilder != null) {
                    TL_iv.RichMessage richMessage = richBuilder.toRichMessage();
                    if (!richMessage.blocks.isEmpty()) {
                        Context context = host.getContext();
                        RenderHost resourcesProvider = host.resourcesProvider;
                        AiComposeSheet aiComposeSheet = new AiComposeSheet(context, resourcesProvider);
                        aiComposeSheet.setRichSource(richMessage);
                        // The source builder travels with the new sheet inside an ImageHolder with
                        // action 20.
                        aiComposeSheet.secondSuggestion = new ImageHolder(richBuilder, (byte) 20);
                        aiComposeSheet.show();
                    }
                }
                return;

            case 6:
                this.holder.target.reload(true, 0, 0, 0L, false);
                return;
            case 7:
                BlockDetailsAdapter adapter = this.holder.target.controller.blockAdapter;
                // The block adapter may be null, and then the previous and next clicks do nothing.
                if (adapter != null) {
                    adapter.showPrevious();
                    return;
                }

                return;
            case 8:
                BlockDetailsAdapter adapter2 = this.holder.target.controller.blockAdapter;
                if (adapter2 != null) {
                    adapter2.showNext();
                    return;
                }

                return;
            case 9:
                Context pickerContext = this.holder.target.getContext();
                int accountId = this.holder.target.accountId;
                RenderHost resourcesProvider2 = this.holder.target.resourcesProvider;
                // The picker gets a callback that wraps this listener's holder with action 21.
                ImageHolder imageAttachmentHost = new ImageHolder(this.holder, (byte) 21);

                PickerSheet pickerSheet = new PickerSheet(accountId, resourcesProvider2, imageAttachmentHost, pickerContext);
                pickerSheet.show();

                return;
            case 10:
                this.holder.target.onBack();
                return;
            default:
                this.holder.target.controller.lastLoading = null;
                this.holder.target.notifyState(90, 0);
                return;
        }
    }
}
