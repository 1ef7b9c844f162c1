/*
 * Handles long presses and preview-drag callbacks for items in a container's page list.
 * onItemLongClick first rejects the press when the sheet disables actions or the list shows the
 * sheet's own adapter. When previewing is enabled (and fastScrollState is not 11), it forwards the
 * press to the list's item-click or swipe listener. Otherwise it picks a reaction from
 * fastScrollState and the clicked view's type: a participant menu, a message menu, a chat or user
 * preview, or the sheet's long-press handler. onPreviewMove and onPreviewFinish pass drag progress
 * and the end of the gesture to the owner's preview dialog, but only when the display is wider
 * than it is tall.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBarPopupWindow;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.ProfileActivity;

/**
 * Pairs the sheet that owns the menus and previews with the container whose page list and
 * fastScrollState decide how a press is handled.
 */
public final class PreviewGestureListener implements ExtendedLongClickListener {
    public final ActionBarSheet owner;
    public final ListContainerLayout host;

    public PreviewGestureListener(ActionBarSheet owner, ListContainerLayout host) {
        this.owner = owner;
        this.host = host;
    }

    @Override
    public final boolean onItemLongClick(float x, float y, int position, View view) {
        View childView = view;        
        ActionBarSheet sheet = this.owner;
        ChatInfoHolder chatInfo = sheet.chatInfo;

        // Returning false leaves the press unconsumed when actions are disabled.
        if (sheet.actionsDisabled) return false;
    
        ListContainerLayout container = this.host;

        // Presses on rows of the sheet's own adapter are not handled here.
        if (container.pageList.getAdapter() == sheet.sheetAdapter)   
        {
            return false;
        }

        // fastScrollState 11 is excluded here, so that state always ends at the long-press handler
        // further down, even with previewing enabled.
        if (sheet.previewEnabled && container.fastScrollState != 11) 
        {
            RecyclerListView pageList = container.pageList;
            ItemClickListener itemClickListener = pageList.itemClickListener;
            
            // With previewing on, the press becomes a plain item click if that listener exists,
            // otherwise a swipe at (0, 0). It is reported as consumed even when neither listener
            // is set.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position, view);
                return true;
            }
            
            SwipeListener swipeListener = pageList.swipeListener;
            
            if (swipeListener != null) {
                swipeListener.onSwipe(0f, 0f, position, view);
                return true;
            }

            return true;
        } else {
            int position2 = position;
            int currentValue = container.fastScrollState;

            // State 7 on a TextCell opens the menu for a chat participant.
            if (currentValue == 7 && view instanceof TextCell)   
            {
                // A non-empty visibleIndexes maps adapter positions to participant indexes. For
                // example, a press at position 2 with visibleIndexes [0, 4, 5] selects participant
                // 5. A position past the end of visibleIndexes is rejected.
                if (!chatInfo.visibleIndexes.isEmpty())
                {
                    if (position >= chatInfo.visibleIndexes.size())
                    {
                        return false;
                    }

                    position2 = (Integer) chatInfo.visibleIndexes.get(position);
                }

                // The mapped index must lie inside the participant list, or the press goes
                // unhandled.
                if (position2 >= 0 && position2 < chatInfo.chatFull.participants.participants.size())
                {
                    TLRPC.ChatParticipant participant = chatInfo.chatFull.participants.participants.get(position2);
                    RecyclerListView parentView = (RecyclerListView) view.getParent();

                    // Searches the RecyclerView's children for the one at the pressed adapter
                    // position, so the menu anchors on that child. If none matches, the pressed
                    // view is kept.
                    for (int i = 0; i < parentView.getChildCount(); i++)
                    {
                        View child = parentView.getChildAt(i);
                        
                        if (parentView.getChildAdapterPosition(child) == position)
                        {
                            childView = child;
                            break;
                        }
                    }

                    return sheet.showParticipantMenu(participant, true, childView);
                } else {
                    return false;
                }

            } else if (
                currentValue == 1 
                && view instanceof FileCell
            ) {
                // These state and cell pairs open the message menu with 0 as the third argument: 1
                // with FileCell, 3 with VoiceCell, and 2 or 4 with MediaCell.
                MessageObject message = ((FileCell) view).getMessage();
                return sheet.showMessageMenu(message, view, 0, true);
            } else if (
                currentValue == 3 && view instanceof VoiceCell
            ) {
                MessageObject message2 = ((VoiceCell) view).getMessage();
                return sheet.showMessageMenu(message2, view, 0, true);
            } else if ((
                currentValue == 2 
                || currentValue == 4
            ) && view instanceof MediaCell) {
                MessageObject message3 = ((MediaCell) view).getMessage();
                return sheet.showMessageMenu(message3, view, 0, true);
            } else {
                // State 5 on a UserCell opens the message menu for its parent object, which is
                // cast to MessageObject.
                if (currentValue == 5 && view instanceof UserCell) {
                    MessageObject message4 = (MessageObject) ((UserCell) view).getParentObject();
                    return sheet.showMessageMenu(message4, view, 0, true);
                }

                // By operator precedence, state 0 needs only a SlideMenuView, while the special
                // modes also need sheet.isPreviewable(). Here the current fastScrollState is
                // passed to the menu instead of 0, and a cell without a message is left unhandled.
                if ((
                    currentValue == 0 || ActionBarSheet.isSpecialMode(currentValue) 
                    && sheet.isPreviewable()
                ) && view instanceof SlideMenuView) {
                    MessageObject message5 = ((SlideMenuView) view).getMessageObject();
                    
                    if (message5 != null) {
                        return sheet.showMessageMenu(message5, view, container.fastScrollState, true);
                    } else {
                        return false;
                    }
                }

                // State 10 previews the chat or user at the pressed position of the sheet's list
                // adapter. position2 equals position here, since only state 7 remaps it.
                if (currentValue == 10) {
                    ChatListAdapter listAdapter = sheet.listAdapter;
                    ArrayList items = listAdapter.items;
                    ActionBarSheet chatFragment = listAdapter.chatFragment;
                    
                    // Out-of-range positions, and items that are neither TLRPC.Chat nor
                    // TLRPC.User, are still reported as consumed.
                    if (position2 >= 0 && position2 < items.size()) {
                        TLObject object = (TLObject) items.get(position2);
                        Bundle bundle = new Bundle();
                        boolean isChat = object instanceof TLRPC.Chat;
                        
                        if (isChat) {
                            bundle.putLong("chat_id", ((TLRPC.Chat) object).id);
                        } else {
                            if (!(object instanceof TLRPC.User)) {
                                return true;
                            }
                            
                            bundle.putLong("user_id", ((TLRPC.User) object).id);
                        }
                        
                        // The new fragment receives chat_id or user_id through its Bundle.
                        ChatFragment3 fragment = new ChatFragment3(bundle);
                        org.telegram.ui.ActionBar.BaseFragment dialog = chatFragment.previewDialog;
                        RenderHost resourcesProvider = chatFragment.resourcesProvider;
                        
                        // blurred snapshot of the profile behind the preview
                        if (dialog instanceof ProfileActivity) {
                            ProfileActivity activity = (ProfileActivity) dialog;
                            if (activity.k0 != null) {
                                // The snapshot is one sixth of the fragment view's size, and the
                                // canvas is scaled by the same 1/6 so the whole view fits. A 1080
                                // x 1920 view gives a 180 x 320 bitmap, blurred with radius max(7,
                                // 320 / 180) = max(7, 1) = 7.
                                int measuredWidth = (int) ((float) activity.fragmentView.getMeasuredWidth() / 6.0f);
                                int measuredHeight = (int) ((float) activity.fragmentView.getMeasuredHeight() / 6.0f);
                                Bitmap createBitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas(createBitmap);
                                canvas.scale(0.16666667f, 0.16666667f);
                                activity.fragmentView.draw(canvas);
                                Utilities.stackBlurBitmap(createBitmap, Math.max(7, Math.max(measuredWidth, measuredHeight) / 180));
                                // The blurred bitmap becomes k0's background, and k0 is made
                                // visible at alpha 0.
                                activity.k0.setBackground(new BitmapDrawable(createBitmap));
                                activity.k0.setAlpha(0.0f);
                                activity.k0.setVisibility(View.VISIBLE);
                            }
                        }
                        
                        ActionBarPopupWindow.ActionBarPopupWindowLayout popupLayout = new ActionBarPopupWindow.ActionBarPopupWindowLayout(2131232952, 2, resourcesProvider, chatFragment.getContext());
                        
                        // The popup layout is themed with Theme.surfaceKey through the list
                        // adapter's resources provider.
                        ThemeUtils3.apply(Theme.surfaceKey, resourcesProvider, popupLayout);
                        
                        // Chats get a preview with a two-item menu, each item at least 160 wide.
                        // The second item's listener carries the chat and its list position.
                        if (isChat) {
                            TLRPC.Chat chat = (TLRPC.Chat) object;

                            ActionItem primaryItem = new ActionItem(chatFragment.getContext(), false, false);
                            primaryItem.setTextAndIcon(LocaleController.getString(2131746284, null), 2131232321, null);
                            primaryItem.setMinimumWidth(160);
                            TypedClickListener clickListener = new TypedClickListener(listAdapter, (byte) 28);
                            primaryItem.setOnClickListener(clickListener);
                            popupLayout.addView(primaryItem);
                            ActionItem secondaryItem = new ActionItem(chatFragment.getContext(), false, false);
                            secondaryItem.setTextAndIcon(LocaleController.getString(2131744958, null), 2131232273, null);
                            secondaryItem.setMinimumWidth(160);
                            ChatItemClickListener chatClickListener = new ChatItemClickListener(listAdapter, chat, position2, (byte) 19);
                            secondaryItem.setOnClickListener(chatClickListener);
                            popupLayout.addView(secondaryItem);
                            dialog.presentFragmentAsPreviewWithMenu(fragment, popupLayout);
                            return true;
                        }

                        // Users get a preview without a menu.
                        if (object instanceof TLRPC.User) {
                            dialog.presentFragmentAsPreview(fragment);
                            return true;
                        }
                    }
                    
                    return true;
                }

                // State 11 hands the view to the sheet's long-press handler. Any other state or
                // cell combination is left unhandled.
                if (currentValue == 11) {
                    sheet.longPressHandler.onItemLongPress(view);
                    return true;
                }
                
                return false;
            }
        }
    }

    @Override
    public final void onPreviewFinish() {
        org.telegram.ui.ActionBar.BaseFragment dialog = this.owner.previewDialog;
        
        if (dialog != null) {
            Point displaySize = AndroidUtilities.displaySize;
            // Ends the preview only when a preview dialog exists and the display's width exceeds
            // its height. Otherwise nothing happens.
            if (displaySize.x > displaySize.y) {
                dialog.finishPreviewFragment();
            }
        }
    }

    @Override
    public final void onPreviewMove(float f) {
        org.telegram.ui.ActionBar.BaseFragment dialog = this.owner.previewDialog;
        if (dialog != null) {
            Point displaySize = AndroidUtilities.displaySize;
            // Movement is passed on under the same conditions as onPreviewFinish.
            if (displaySize.x > displaySize.y) {
                dialog.movePreviewFragment(f);
            }
        }
    }
}
