/*
 * Runs one deferred operation on a WebAppSheet, picked by the action code fixed at construction,
 * so a single Runnable class can be posted for many sheet tasks. run reads the code and switches
 * on it. Codes 0 to 15 cover readiness, a keep-alive request for the web view query, button and
 * layout refreshes, back handling, dismissal, reload, swipe-driven background and spring updates,
 * opening the bot chat, a settings event, a bot setting update, opening a localized link, a call
 * launcher and a remove-confirm step. Code 14 chains into code 15 by handing a new instance to the
 * confirm dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;

import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.SendMessagesHelper;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.LaunchActivity;

public final class DelayedActionRunnable implements Runnable{
    /**
     * Selects the branch taken in run; any value without its own case falls to default and calls
     * dismiss(false), the same as code 15.
     */
    public final byte action;
    public final WebAppSheet target;

    public DelayedActionRunnable(WebAppSheet target, byte action){
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run(){
        byte currentAction = action;
        WebAppSheet sheet = target;
        switch(currentAction){
            default:
                sheet.dismiss(false);
                break;
            case 0:
                sheet.onReady();
                break;
            case 1:
                // The prolong request is sent only while the sheet is not dismissed and holds a
                // nonzero query id; otherwise this run does nothing.
                if(!sheet.dismissed && sheet.queryId != 0L){
                    TLRPC.TL_messages_prolongWebView request = new TLRPC.TL_messages_prolongWebView();
                    request.bot = MessagesController.getInstance(sheet.currentAccount).getInputUser(sheet.botId);
                    request.peer = MessagesController.getInstance(sheet.currentAccount).getInputPeer(sheet.peerId);
                    request.query_id = sheet.queryId;
                    request.silent = false;
                    // A nonzero replyToMsgId attaches a message reply, and flag bit 1 on the
                    // request marks reply_to as present.
                    if(sheet.replyToMsgId != 0){
                        SendMessagesHelper.ensureLoaded(sheet.currentAccount);
                        int replyToMsgId = sheet.replyToMsgId;
                        TLRPC.InputReplyTo replyTo = new TLRPC.TL_inputReplyToMessage();
                        replyTo.reply_to_msg_id = replyToMsgId;
                        request.reply_to = replyTo;
                        // If a monoforum peer is also set, it is added to the same reply, and bit
                        // 32 on reply_to marks that field.
                        if(sheet.monoforumPeerId != 0L){
                            replyTo.monoforum_peer_id = MessagesController.getInstance(sheet.currentAccount).getInputPeer(sheet.monoforumPeerId);
                            request.reply_to.flags |= 32;
                        }

                        request.flags |= 1;
                    }else if(sheet.monoforumPeerId != 0L){
                        TLRPC.TL_inputReplyToMonoForum replyTo = new TLRPC.TL_inputReplyToMonoForum();
                        request.reply_to = replyTo;
                        replyTo.monoforum_peer_id = MessagesController.getInstance(sheet.currentAccount).getInputPeer(sheet.monoforumPeerId);
                        request.flags |= 1;
                    }

                    // The response goes to a SheetRequestCallback bound to this sheet with code 1.
                    ConnectionsManager.getInstance(sheet.currentAccount).sendRequest(request, new SheetRequestCallback(sheet, (byte)1));
                }
                break;
            case 2:
                sheet.updateButtons();
                break;
            case 3:
                sheet.swipeContainer.requestLayout();
                break;
            case 4:
                // The header gets the back press first; onCloseRequested runs only when the header
                // does not consume it.
                if(!sheet.header.handleBackPress())
                    sheet.onCloseRequested();
                break;
            case 5:
                sheet.closeRequested = true;
                sheet.dismiss(true);
                break;
            case 6:
                sheet.reloadWebView();
                break;
            case 7:
                SwipeContainer container = sheet.swipeContainer;
                float swipeOffsetY = container.getSwipeOffsetY();
                Paint paint = sheet.backgroundPaint;
                // Alpha fades from 64 toward 0 as the swipe offset nears the container height,
                // with the ratio clamped to 0..1; e.g. offset 300 of height 1200 gives (1 - 0.25)
                // * 64 = 48, and offsets at or below zero keep 64.
                if(swipeOffsetY > 0.0F)
                    paint.setAlpha((int)((1.0F - MathUtil.clamp(container.getSwipeOffsetY() / container.getHeight(), 0.0F, 1.0F)) * 64.0F));
                else
                    paint.setAlpha(64);

                sheet.windowView.invalidate();
                sheet.header.invalidateViewPort(false, false);
                if(sheet.springAnimation != null){
                    // The spring target is 100 when 1 - min(top, translationY - top) / top exceeds
                    // 0.5, else 0; e.g. top offset 200 and translationY 260 give 1 - 60/200 = 0.7,
                    // so 100.
                    float finalPosition = (1.0F - Math.min(container.getTopActionBarOffsetY(),
                            container.getTranslationY() - container.getTopActionBarOffsetY()) / container.getTopActionBarOffsetY() > 0.5F
                            ? 1 : 0) * 100.0F;
                    SpringAnimation animation = sheet.springAnimation;
                    SpringForce spring = animation.getSpring();
                    // The spring is restarted only when its target changes, so repeated calls with
                    // the same target leave a running animation alone.
                    if((float)spring.getFinalPosition() != finalPosition){
                        spring.setFinalPosition(finalPosition);
                        animation.start();
                    }
                }

                if(sheet.fullscreen){
                    int bottom = sheet.insets.bottom;
                }else
                    container.getSwipeOffsetY();

                System.currentTimeMillis();
                break;
            case 8:
                sheet.header.invalidateViewPort(true, false);
                break;
            case 9:
                Activity activity = sheet.parentActivity;
                // The bot chat opens only when the parent activity is a LaunchActivity, but the
                // sheet is dismissed in either case.
                if(activity instanceof LaunchActivity)
                    ((LaunchActivity)activity).presentFragment(ChatFragment3.newInstance(sheet.botId));

                sheet.dismiss(true);
                break;
            case 10:
                HeaderComponent header = sheet.header;
                // getClass() throws NullPointerException on a null header before any field is
                // written.
                header.getClass();
                // The press time is stored before the event is sent.
                header.lastSettingsPressTime = System.currentTimeMillis();
                header.notifyEvent("settings_button_pressed", null);
                break;
            case 11:
                // Passes the static AccountInstance.settingEnabled as 1 or 0 for this bot.
                AccountInstance.getInstance(sheet.currentAccount).updateBotSetting(sheet.botId, AccountInstance.settingEnabled ? 1 : 0, null);
                break;
            case 12:
                // Opens in the browser the text of a localized string resource.
                BrowserLauncher.open(sheet.getContext(), LocaleController.getString(2131752607, null));
                break;
            case 13:
                int account = sheet.currentAccount;
                Context context = sheet.getContext();
                ResourceSet resources = ResourceSets.fromContext(sheet.getContext());
                ThemeDelegate themeDelegate = sheet.resourcesProvider;
                CallLauncher.launch(account, context, new BulletinFactory(resources, themeDelegate), sheet.botId);
                break;
            case 14:
                // The confirm callback is a new runnable with code 15, which dismisses the sheet
                // with dismiss(false) when it runs.
                WebAppSheet.showRemoveConfirm(sheet.currentAccount, sheet.botId, new DelayedActionRunnable(sheet, (byte)15));
                break;
            case 15:
                sheet.dismiss(false);
        }
    }
}
