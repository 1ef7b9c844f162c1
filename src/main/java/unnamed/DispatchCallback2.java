/*
 * Bundles one callback body, chosen by kind, with three captured values: a target object, a holder
 * object and a long. This lets one class serve many asynchronous results. Both constructors fill
 * the same fields and differ only in argument order. When accept gets a result, the kind byte
 * picks a branch. That branch casts target, holder and value to the types it expects and uses
 * number as its own id, time or amount. Each branch finishes in that call by passing a result to a
 * holder callback, updating storage or view state, or handing work to another callback object.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_payments;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.tgnet.tl.TL_stories;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.DataSettingsActivity;
import org.telegram.ui.ProfileActivity;

public final class DispatchCallback2 implements Callback10{
    /**
     * Values 0 to 9 pick a numbered case in accept, and any other value falls to the peer-to-chat
     * lookup in default.
     */
    public final byte kind;
    public final Object target;
    public final Object holder;
    /**
     * Its meaning depends on kind: the start time in case 2, the gift id in case 4, the expected
     * account id in case 5, the peer id in case 8 and the user id in case 9.
     */
    public final long number;

    public DispatchCallback2(Object target, Object holder, long number, byte kind) {
        this.kind=kind;
        this.target=target;
        this.holder=holder;
        this.number=number;
    }

    /**
     * An overload that takes number before holder; the resulting fields are identical to the other
     * constructor's.
     */
    public DispatchCallback2(Object target, long number, Object holder, byte kind) {
        this.kind=kind;
        this.target=target;
        this.number=number;
        this.holder=holder;
    }

    // kind selects which captured callback body handles the value
    @Override
    public final void accept(Object value){
        switch (kind){
            default:
                AccountHolder accountHolder=(AccountHolder) target;
                TLRPC.Peer peer=(TLRPC.Peer) value;
                TLRPC.Chat chat;
                long l;
                // Only chat and channel peers can resolve to a chat, and any other peer type
                // reports null to the holder callback.
                if(peer instanceof TLRPC.TL_peerChat||peer instanceof TLRPC.TL_peerChannel){
                    // The chat id wins, and channel_id is used only when chat_id is zero.
                    if(peer.chat_id!=0L){
                        l=peer.chat_id;
                    }else{
                        l=peer.channel_id;
                    }
                    // A zero number accepts any non-zero peer id. Otherwise the peer must match
                    // number: number 42 with channel_id 42 looks up chat 42, while channel_id 7
                    // reports null.
                    if(number==0L&&l!=0L){
                        chat=accountHolder.getMessagesController().getChat(l);
                        ((ChatResultCallback)holder).accept(chat);
                    }else if(peer.chat_id==number||peer.channel_id==number){
                        chat=accountHolder.getMessagesController().getChat(number);
                        ((ChatResultCallback)holder).accept(chat);
                    }else{
                        ((ChatResultCallback)holder).accept(null);
                    }
                }else{
                    ((ChatResultCallback)holder).accept(null);
                }
                return;
            case 0:
                AccountHolder summaryHolder=(AccountHolder) target;
                MessageObject messageItem=(MessageObject) holder;
                TLRPC.TL_textWithEntities summary=(TLRPC.TL_textWithEntities) value;
                TLRPC.Message message=messageItem.message;
                // The summary is set on the message first, so the stored copy and the posted event
                // both carry it.
                message.summaryText=summary;
                // A cleared summary also closes the summarized view, so it isn't left open with no
                // text.
                if(summary==null){
                    message.summarizedOpen=false;
                }
                // The message is saved under number before event 129 is posted for the same
                // account, so listeners see a message that is already persisted.
                summaryHolder.getMessagesStorage().updateMessage(number,messageItem.message);
                EventCenter.getInstance(summaryHolder.currentAccount).post(129,messageItem,Boolean.TRUE);
                return;
            case 1:
                ParticipantOwner participantOwner=(ParticipantOwner) target;
                TLRPC.User participantUser=(TLRPC.User) holder;
                TLRPC.ChannelParticipant channelParticipant=(TLRPC.ChannelParticipant)value;
                long migratedChannelId=number;
                // The update is posted through AndroidUtilities.runOnUIThread rather than run inline, with
                // number passed on as the migrated channel id.
                AndroidUtilities.runOnUIThread(new ParticipantUpdateTask(participantOwner,channelParticipant,
                        participantUser,migratedChannelId,(byte) 7));
                return;
            case 2:
                DataSettingsActivity dataSettingsActivity=(DataSettingsActivity) target;
                DataSettingsTask dataSettingsTask=(DataSettingsTask) holder;
                Long rawResetCacheDuration=(Long) value;
                // The pending dataSettingsTask is cancelled before the result is applied.
                AndroidUtilities.cancelPending(dataSettingsTask);
                long ts=System.currentTimeMillis();
                long startTime=number;
                boolean needsRedraw=dataSettingsActivity.needsRefresh;
                // needsRefresh stays true once set. Otherwise it turns true only when more than
                // 120 ms passed since startTime: a start of 1000 and now 1150 gives 150 and so
                // true, while now 1100 gives 100 and leaves it false.
                if(!needsRedraw) {
                    needsRedraw=ts-startTime>120L;
                }
                dataSettingsActivity.needsRefresh=needsRedraw;
                dataSettingsActivity.cachedValue=rawResetCacheDuration;
                dataSettingsActivity.dirty=false;
                // A row is refreshed only when rowsView exists, and useFlag picks row 1 over row
                // 0.
                if(dataSettingsActivity.rowsView!=null){
                    int row=dataSettingsActivity.useFlag?1:0;
                    if(row>=0){
                        dataSettingsActivity.updateRow(row);
                    }
                }
                return;
            case 3: {
                PanelHost panelHost=(PanelHost) target;
                AlertDialog alertDialogBase=(AlertDialog)holder;
                Runnable onComplete=(Runnable)value;
                // dismissAfter(150) is requested before either path below runs.
                alertDialogBase.dismissAfter(150L);
                AnimatedPanel animatedPanel=panelHost.panel;
                Boolean isBotParticipant=animatedPanel.info.bot_participant;
                // Only a non-null, true bot_participant starts the bot, using number as the bot id
                // and the panel's peer user; null or false runs onComplete at once.
                if(isBotParticipant!=null&&isBotParticipant){
                    MessagesController accountController=animatedPanel.getMessagesController();
                    TLRPC.User form=accountController.getUser(animatedPanel.peerId);
                    accountController=animatedPanel.getMessagesController();
                    long botId=number;
                    int classGuid=0;
                    // onComplete goes to startBot both directly and wrapped in a RunnableCallback
                    // of kind 12.
                    RunnableCallback runnableCallback=
                            new RunnableCallback(onComplete,(byte)12);
                    accountController.startBot(botId,form,classGuid,
                            null,animatedPanel,false,onComplete,runnableCallback);
                }else{
                    onComplete.run();
                }
                return;
            }
            case 4:
                StarGiftAuctionController starGiftAuctionController=(StarGiftAuctionController)
                        target;
                TL_payments.TL_StarGiftAuctionState starGiftAuctionState=(TL_payments.TL_StarGiftAuctionState)holder;
                ArrayList responseItems=(ArrayList) value;
                long giftId=number;
                StarGiftAuctionController.AuctionSnapshot targetHolder=
                        starGiftAuctionController.getOrCreateHolder(giftId);
                // The items are put on the snapshot before onAuctionState runs with the same
                // giftId and state.
                targetHolder.items=responseItems;
                starGiftAuctionController.onAuctionState(giftId,starGiftAuctionState);
                return;
            case 5:
                WalletManager walletManager=(WalletManager)target;
                Callback10 scgTask=(Callback10)holder;
                WalletAccount wm=(WalletAccount)value;
                long l2=number;
                // The account is passed on only when number equals the manager's current account
                // id; a result for any other account reaches the callback as null.
                WalletAccount jj=l2==walletManager.getAccountId()?wm:null;
                scgTask.accept(jj);
                return;
            case 6:
                ActionRunnable actionRunnable=(ActionRunnable)target;
                TLRPC.TL_messageActionStarGiftOnchainOffer starGift=
                        (TLRPC.TL_messageActionStarGiftOnchainOffer)holder;
                Boolean resumed=(Boolean) value;
                // actionRunnable runs for every result, and only a false flag then clears pending
                // state for number and shows the gift error.
                actionRunnable.run();
                if(!resumed){
                    GiftToasts.clearPending(number);
                    GiftToasts.showError(2131748697,starGift.gift);
                }
                return;
            case 7:
                TL_stars.TL_starGiftUnique giftUnique=(TL_stars.TL_starGiftUnique)target;
                String giftName=(String) holder;
                boolean isGiftActivated=(Boolean) value;
                // An activated gift gets a text that includes number formatted as a balance, while
                // the other text carries only the gift name.
                String text=isGiftActivated?
                        LocaleController.formatString(2131748689,null,
                                null,giftName,StarGiftHelper.formatBalanceString(number)):
                        LocaleController.formatString(2131748766,null,
                                null,giftName);
                StarGiftHelper.scheduleGiftRefresh(giftUnique,text);
                return;

            case 8:
                ProfileActivity profileActivity=(ProfileActivity) target;
                Context context=(Context)holder;
                TL_payments.connectedBotStarRef starRef=(TL_payments. connectedBotStarRef)value;
                long peerId=number;
                // number is passed on as the peer id, together with the captured context.
                profileActivity.showStarRef(context,peerId,starRef);
                return;


            case 9:
                GiftDepositHost giftDepositHost=(GiftDepositHost)target;
                MessagesController accountController=(MessagesController)holder;
                TL_stories.TL_premium_boostsStatus boostsStatus=(TL_stories.TL_premium_boostsStatus)value;
                long myUserId=number;
                // With limit 5, level 3 refreshes boosts through a BoostStatusCallback and returns
                // early, leaving loading on. Level 5, or a null status, stops loading and
                // refreshes the boost UI.
                if(boostsStatus!=null){
                    int i = accountController.appConfig.boostLimits.get();
                    if(boostsStatus.level<i){
                        BoostsStatusRequester boostsRequester=accountController.getBoostsRequester();
                        boostsRequester.refreshMyBoosts(myUserId,boostsStatus,new
                                BoostStatusCallback(giftDepositHost,boostsStatus,myUserId,accountController,(byte)8));
                        return;
                    }
                }
                giftDepositHost.loadingView.setLoading(false);
                giftDepositHost.refreshBoostUi(true);
                return;
        }
    }

}
