/*
 * One object serves several callback interfaces. Each callback casts the four generic Object
 * fields and the int index to the types it needs, so the constructor used must match the callback
 * that will fire. The handled events cover search results, a gift collection menu, a settings row,
 * a preview failure and dialog buttons. Only runAction also branches on mode.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnFailureListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.DialogObject;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.ItemOptions;

public final class GiftCollectionHandler implements Listener, ChangeListener,
        RangeListener, OnFailureListener, ResultCallback2 {
    /**
     * Read only by runAction: 1 selects the counter branch and any other value the purchase
     * branch; the preview constructor fixes it at 4.
     */
    public final byte mode;
    /**
     * Meaning depends on the callback: the request position in onResult, the account in
     * showCollectionMenu and the purchase branch, an int for bindCell in bindRow, a preview index
     * in onFailure, and a logged period in runAction mode 1.
     */
    public final int index;
    public final Object owner;
    public final Object payload;
    public final Object extra;
    public final Object target;

    /**
     * Used for onFailure: owner is the preview view, payload the bitmap, extra the parameters and
     * target the handler that receives results.
     */
    public GiftCollectionHandler(PreviewView previewView, Bitmap bitmap, int index, PreviewParams previewParams, ResultHandler2 resultHandler) {
        this.mode = (byte) 4;
        this.owner = previewView;
        this.payload = bitmap;
        this.index = index;
        this.extra = previewParams;
        this.target = resultHandler;
    }

    public GiftCollectionHandler(int index, Object owner, Object payload, ViewGroup extra, Object target, byte mode) {
        this.mode = mode;
        this.index = index;
        this.owner = owner;
        this.payload = payload;
        this.extra = extra;
        this.target = target;
    }

    public GiftCollectionHandler(Object owner, int index, Object payload, Object extra, Object target, byte mode) {
        this.mode = mode;
        this.owner = owner;
        this.index = index;
        this.payload = payload;
        this.extra = extra;
        this.target = target;
    }

    @Override
    public final void onResult(String query, ArrayList results) {
        ViewHolderController controller = (ViewHolderController) this.owner;
        String requestQuery = (String) this.payload;
        HashSet seenIds = (HashSet) this.extra;
        ArrayList newItems = (ArrayList) this.target;
        // A response whose index no longer matches the controller's position changes nothing.
        if (this.index == controller.position) {
            controller.state = 1;
            controller.query = requestQuery;
            Iterator it = results.iterator();
            while (it.hasNext()) {
                ResultItem item = (ResultItem) it.next();
                // seenIds filters ids already taken; with results a, b, c and b already seen, only
                // a and c are added to newItems and recorded.
                if (!seenIds.contains(item.id)) {
                    seenIds.add(item.id);
                    newItems.add(item);
                }
            }
            // Emptiness is judged on the unseen items only, and the non-empty branch stores those
            // unseen items in controller.items.
            if (newItems.isEmpty()) {
                controller.items = null;
                controller.done = true;
                controller.showEmpty();
            } else {
                controller.done = false;
                controller.loading = false;
                controller.destroy();
                ResultsListView resultsView = controller.view;
                if (resultsView != null) {
                    resultsView.setVisibility(View.VISIBLE);
                }
                controller.padding = AndroidUtilities.dp(10.0f);
                controller.items = newItems;
                // Start and end span the whole request query, for example 0 to 3 for "cat".
                controller.start = 0;
                controller.end = requestQuery.length();
                View view = controller.view;
                if (view != null) {
                    view.invalidate();
                }
                // The view and adapter may each be null, and are then skipped.
                RecyclerView.Adapter adapter = controller.adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public final Object showCollectionMenu(Integer collectionId, Object anchor) {
        HapticView hapticView = (HapticView) this.owner;
        BaseFragment actionBarDialog = (BaseFragment) this.payload;
        Context context = (Context) this.extra;
        RenderHost renderHost = (RenderHost) this.target;
        View view = (View) anchor;
        StarGiftCollections resolver = hapticView.collections;
        // Ids -1, -2 and 0, or a blocked view, return FALSE without building a menu.
        if (collectionId.intValue() == -1 || collectionId.intValue() == -2 || collectionId.intValue() == 0 || hapticView.blocked) {
            return Boolean.FALSE;
        }
        TL_stars.TL_starGiftCollection collection = null;
        int position = -1;
        // Linear search by collection_id; if none matches, collection stays null and position -1,
        // and those values are still passed to the actions below.
        for (int i = 0; i < resolver.getDisplayCollections().size(); i++) {
            if (((TL_stars.TL_starGiftCollection) resolver.getDisplayCollections().get(i)).collection_id == collectionId.intValue()) {
                collection = (TL_stars.TL_starGiftCollection) resolver.getDisplayCollections().get(i);
                position = i;
                break;
            }
        }
        // index serves as the account number here.
        int account = this.index;
        String peerName = DialogObject.format(MessagesController.forAccount(account).getChat(hapticView.chat));
        boolean isSelfPeer = resolver.isSelfPeer();
        // With no peer name, the menu goes on only when isSelfPeer is true.
        if (TextUtils.isEmpty(peerName) && !isSelfPeer) {
            return Boolean.FALSE;
        }
        ItemOptions builder = ItemOptions.create(actionBarDialog, view);
        builder.setDismissAction(new DismissAction(hapticView));
        // Each item's final argument is isSelfPeer, except the share item's, which is whether
        // peerName is non-empty.
        builder.addItem(2131232030, LocaleController.getString(2131749386, null), new MenuAction(hapticView, (byte) 2), isSelfPeer);
        builder.addItem(2131232708, LocaleController.getString(2131749382, null), new ShareAction(hapticView, account, peerName, collection, context, renderHost, actionBarDialog), !TextUtils.isEmpty(peerName));
        builder.addItem(2131232367, LocaleController.getString(2131749384, null), new DelayedAction(hapticView, collection, (byte) 12), isSelfPeer);
        builder.addItem(2131233226, LocaleController.getString(2131749383, null), new MenuAction(hapticView, (byte) 1), isSelfPeer);
        builder.addDestructiveItem(2131232359, new ReorderAction(hapticView, position, collection, (byte) 5), LocaleController.getString(2131749385, null), isSelfPeer, true);
        // The builder is kept on the view before show(), so the view holds the open menu.
        hapticView.menu = builder;
        builder.show();
        return Boolean.TRUE;
    }

    @Override
    public final void bindRow(IntSetting intSetting, int i) {
        IntSetting viewHolder = (IntSetting) this.owner;
        ListItem voiceEffect = (ListItem) this.payload;
        MinutesPagerAdapter adapter = (MinutesPagerAdapter) this.extra;
        TextView textView = (TextView) this.target;
        // Binds from the captured row, effect and adapter, first the cell and then the label text
        // view.
        FileUtils.bindCell(null, null, 0L, this.index, 3, viewHolder, voiceEffect, adapter);
        FileUtils.bindLabel(textView, viewHolder, voiceEffect, adapter);
    }

    @Override
    public final void onFailure(Exception exception) {
        PreviewView grid = (PreviewView) this.owner;
        Bitmap bitmap = (Bitmap) this.payload;
        int index = this.index;
        PreviewParams previewParams = (PreviewParams) this.extra;
        ResultHandler2 resultHandler = (ResultHandler2) this.target;
        // busy is cleared on every failure, before either branch runs.
        grid.busy = false;
        Logger2.error(exception);
        // Only this module-download failure, while the view is still attached, is retried, after
        // 2000 ms via RetryAction mode 8; any other failure delivers an empty list, so the handler
        // still gets an answer.
        if ((exception instanceof InvalidMessageException) && exception.getMessage() != null && exception.getMessage().contains("segmentation optional module to be downloaded") && grid.isAttachedToWindow()) {
            AndroidUtilities.runOnUIThread(new RetryAction(grid, bitmap, index, previewParams, (byte) 8), 2000L);
        } else {
            resultHandler.accept(new ArrayList());
        }
    }

    @Override
    public final void runAction(AlertDialog alertDialogBase, int i) {
        switch (this.mode) {
            case 1:
                // A one-element array used as a mutable counter shared with the caller.
                int[] counter = (int[]) this.owner;
                SharedPreferences.Editor editor = (SharedPreferences.Editor) this.payload;
                CheckBoxRow checkBoxRow = (CheckBoxRow) this.extra;
                String eventPrefix = (String) this.target;
                AndroidUtilities.logParams = new HashMap();
                // The logged values are the period and the counter before its increment: with
                // counter[0] = 2, "2" is logged and 3 is stored.
                AndroidUtilities.logParams.put("repeatPeriod", "" + this.index);
                AndroidUtilities.logParams.put("counter", "" + counter[0]);
                // In the same edit, one repeat-period key is removed and another is set to 15.
                editor.remove("repeatPeriod_28");
                editor.putInt("repeatPeriod_29", 15);
                int count = counter[0] + 1;
                counter[0] = count;
                editor.putInt("_counter_D", count);
                // When the checkbox is ticked, disableCheckForThemesLocal is set both on
                // PlusSettings and through saveBoolean.
                if (checkBoxRow.checkBox.checked) {
                    PlusSettings.disableCheckForThemesLocal = true;
                    PlusSettings.saveBoolean("disableCheckForThemesLocal", true);
                }
                // apply() writes the editor asynchronously; the event is then logged under the
                // prefix plus "Cancel".
                editor.apply();
                AndroidUtilities.logEvent(AndroidUtilities.logParams, eventPrefix.concat("Cancel"));
                return;
            default:
                PreviewDialogData dialogData = (PreviewDialogData) this.owner;
                Context context = (Context) this.payload;
                RenderHost renderHost = (RenderHost) this.extra;
                BiConsumerCallback callback = (BiConsumerCallback) this.target;
                PurchaseAction onConfirm = dialogData.onConfirm;
                CurrencyType ton = CurrencyType.TON;
                // A TON purchase that has an onConfirm action skips the price check: the dialog is
                // dismissed and that action runs.
                if (onConfirm == null || dialogData.currency != ton) {
                    StarGiftPriceInfo priceInfo = (StarGiftPriceInfo) dialogData.prices.get(dialogData.currency);
                    // If the chosen currency has no price, nothing happens.
                    if (priceInfo != null) {
                        StarsBalance staysPrice = priceInfo.price;
                        AccountInstance balanceSource = AccountInstance.getFor(this.index, dialogData.currency);
                        // A balance that is not ready yields null, which counts as enough to buy.
                        StarsBalance staysBalance = balanceSource.ready ? StarsBalance.fromRaw(balanceSource.getRawBalance()) : null;
                        // The purchase goes ahead when price ≤ balance, for example 30 ≤ 50; with
                        // price 50 and balance 30, the dialog for that currency is shown instead.
                        if (staysBalance == null || staysPrice.value <= staysBalance.value) {
                            GiftLoader loader = dialogData.loader;
                            // Any pending loader is cancelled and cleared before the callback gets
                            // the price and the dialog's selection.
                            if (loader != null) {
                                loader.cancel(false);
                                dialogData.loader = null;
                            }
                            callback.accept(priceInfo, alertDialogBase.getSelection(i, true, true));
                            return;
                        }
                        CurrencyType currency = dialogData.currency;
                        if (currency == CurrencyType.STARS) {
                            new ConfirmDialog(context, renderHost, staysPrice.getAmount(), 14, null, null, 0L).show();
                        } else if (currency == ton) {
                            new BottomDialog(context, renderHost, staysPrice, null).show();
                        }
                    }
                } else {
                    alertDialogBase.dismiss();
                    dialogData.onConfirm.run();
                }
        }
    }
}
