/*
 * Bottom tab strip plus pager for picking what to send as. Up to three tabs appear, based on which
 * sections exist and on the restricted flag. The view fades and scales in on creation.
 * hideWithAnimation runs once per showing: it animates out, notifies one page, and then reconciles
 * the host fragment's selection with the current send-as info. The active flag shared by the
 * constructor and hideWithAnimation guards against repeated hides. setSendAsPeer pushes a new peer
 * to the pages of kind 1.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.LayoutHelper;

public abstract class SendAsPickerView extends FrameLayout {

    public final DismissRunnable dismissAction;
    public final ArrayList pendingViews;
    public final SendAsInfo sendAsInfo;
    public final boolean restricted;
    public boolean active;
    public boolean isAnimating;
    public final TypedMarker themeDelegate;
    public ValueAnimator animator;

    public boolean shown;
    public TLRPC.Peer sendAsPeer;
    public final TabTouchInterceptor pager;
    public final TabsView tabsView;
    public final ChatFragment3 fragment;
    public final int accountId;
    public final ViewStateBuilder backgroundProvider;
    public final TLRPC.Chat chat;
    public final TLRPC.User user;

    public SendAsPickerView(Context context, ChatFragment3 fragment, ViewStateBuilder backgroundProvider, SendAsInfo sendAsInfo, TLRPC.User user, TLRPC.Chat chat, int accountId, TypedMarker themeDelegate, int selectedTab, boolean restricted) {
        super(context);
        dismissAction = new DismissRunnable(this, (byte) 18);
        pendingViews = new ArrayList(10);
        this.restricted = restricted;
        this.fragment = fragment;
        this.accountId = accountId;
        this.backgroundProvider = backgroundProvider;
        this.user = user;
        this.chat = chat;
        this.sendAsInfo = sendAsInfo;
        this.themeDelegate = themeDelegate;
        pager = new TabTouchInterceptor(this,context, themeDelegate);
        tabsView = new TabsView(context, themeDelegate);
        ButtonDrawable background = backgroundProvider.createBackground(tabsView, null, false);
        background.setColorSource(ComponentStyles.colorsFor(themeDelegate));
        background.options.special = true;
        background.setStrokeWidth(AndroidUtilities.dp(8.0F));
        background.setAllRadii(AndroidUtilities.dp(16.0F));
        tabsView.setBackground(background);
        int position = 0;
        // The first tab needs only its section, while tabs 1 and 2 also need restricted to be
        // false. Missing tabs are skipped with continue, so selectedTab is matched only against
        // tabs that were added.
        for(int tab = 0; tab < 3; tab++) {
            if(tab == 0 && sendAsInfo.firstSection != null) {
                tabsView.addTab(0, LocaleController.getString(2131747194, null));
            } else if(tab == 1 && sendAsInfo.secondSection != null && !restricted)
                tabsView.addTab(1, LocaleController.getString(2131747198, null));
            else if(tab == 2 && sendAsInfo.thirdSection != null && !restricted)
                tabsView.addTab(2, LocaleController.getString(2131747197, null));
            else
                continue;
            // Converts the requested tab id into its index among the added tabs. With sections 0
            // and 2 present and selectedTab 2, the index is 1. If selectedTab was not added,
            // position stays 0.
            if(tab == selectedTab)
                position = tabsView.tabs.size() - 1;
        }

        pager.setAdapter(new SendAsAdapter(this, context));
        pager.setPosition(position);
        tabsView.setSelectedTab(position);
        // The tab strip is 66 dp tall, and the pager keeps a 66 dp bottom margin so it sits
        // directly above the strip.
        addView(tabsView, LayoutHelper.createFrame(-1, 66, 87));
        addView(pager, LayoutHelper.createFrameWithMargins(-1, -1F, 119, 0.0F, 0.0F, 0.0F, 66F));
        tabsView.setOnTabClick(new ResultCallback29(this, (byte) 26));
        setOnTouchListener(new TouchDismissListener(this, restricted));
        // Marks the picker as showing so the first hideWithAnimation proceeds, then animates from
        // alpha 0 and scale 0.95 to full over 250 ms.
        active = true;
        setAlpha(0.0F);
        setScaleX(0.95F);
        setScaleY(0.95F);
        animate().alpha(1.0F).scaleX(1.0F).setDuration(250L).setInterpolator(Interpolators2.DEFAULT).scaleY(1.0F);
    }

    public final void hideWithAnimation(boolean restore) {
        // A second call returns at once, so the fade-out and fragment cleanup run only once per
        // showing.
        if(!active)
            return;
        active = false;
        animate().alpha(0.0F).scaleX(0.95F).scaleY(0.95F).setDuration(250L).setInterpolator(Interpolators2.DEFAULT).setListener(new HideOnEndListener(this, restore, (byte) 15));
        // Only the first page of kind 0 gets onHide; the loop stops after it.
        for(int i = 0; i < pager.pages.length; i++) {
            View view = pager.pages[i];
            if(!(view instanceof ChatPresenter))
                continue;
            ChatPresenter presenter = (ChatPresenter) view;
            if(presenter.kind == 0) {
                presenter.onHide();
                break;
            }
        }

        // The cast requires every instance to be a ChatFragmentAdapter, or a ClassCastException is
        // thrown.
        ChatFragmentAdapter chatFragmentAdapter = (ChatFragmentAdapter) this;
        ChatFragment3 chatFragment = chatFragmentAdapter.hostFragment;
        chatFragment.activePicker = null;
        chatFragment.onPickerHidden();
        if(chatFragment.sendAsInfo != null) {
            // A missing selection is first filled from the current info, but it is cleared again
            // if there is no current info.
            ChatInfo2 previous = chatFragment.selectedInfo;
            if(previous == null) {
                previous = chatFragment.sendAsInfo.currentInfo;
                chatFragment.selectedInfo = previous;
            }
            ChatInfo2 current = chatFragment.sendAsInfo.currentInfo;
            if(current == null) {
                chatFragment.selectedInfo = null;
                previous = null;
            }

            // Current content counts as present by mode: primaryValue in primary mode, non-empty
            // text when neither mode is set, or secondaryValue in secondary mode.
            if(previous != null && previous.loaded && current != null && current.loaded
                    && (current.primaryMode ? current.primaryValue != null
                        : !current.secondaryMode ? !TextUtils.isEmpty(current.text) : current.secondaryValue != null)) {
                chatFragment.selectedInfo = chatFragment.sendAsInfo.currentInfo;
                chatFragment.selectedInfo.dirty = false;
                if(chatFragment.currentMode == 2) {
                    chatFragment.applySelection(chatFragment.selectionTarget, chatFragment.selectedInfo);
                }
            } else
            if(chatFragment.selectedInfo != null) {
                chatFragment.selectedInfo.dirty = false;
                chatFragment.selectedInfo.baseValue = chatFragment.sendAsInfo.defaultBase;
                chatFragment.selectedInfo.extraValue = chatFragment.sendAsInfo.defaultExtra;
                chatFragment.selectedInfo.refresh();
                if(chatFragment.currentMode == 2) {
                    chatFragment.applySelection(chatFragment.selectionTarget, chatFragment.selectedInfo);
                }
            } else {
                ArrayList arraylist = new ArrayList();
                if(chatFragment.sendAsInfo.secondSection != null)
                    chatFragment.sendAsInfo.secondSection.collect(arraylist);
                // With no selection at all, the fragment's selection is reset.
                chatFragment.resetSelection();
            }
        }
        // The delayed EnterViewRunnable runs only when both the fragment's flag and the caller's
        // restore are set, and the flag is then cleared so it runs once.
        if(chatFragment.pendingRestore && restore) {
            AndroidUtilities.runOnUIThread(new EnterViewRunnable(chatFragmentAdapter, (byte) 0), 50L);
            chatFragment.pendingRestore = false;
        }
        // The input mode is reapplied on every hide, whichever branch ran.
        AndroidUtilities.applyInputMode(chatFragment.getParentActivity(), ChatFragment3.getInputMode(chatFragment));
    }

    public abstract void onHidden();

    public abstract void onVisibilityChanged(boolean visible);

    public void setSendAsPeer(TLRPC.Peer peer) {
        sendAsPeer = peer;
        // Every non-null page is cast to ChatPresenter, so any other page type would throw
        // ClassCastException; only pages of kind 1 refresh.
        for(int i = 0; i < pager.pages.length; i++) {
            if(pager.pages[i] != null) {
                ChatPresenter presenter = (ChatPresenter)pager.pages[i];
                if(presenter.kind == 1)
                    presenter.refreshPeer();
            }
        }

    }
}
