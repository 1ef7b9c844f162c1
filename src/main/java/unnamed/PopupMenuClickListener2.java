/*
 * Click handler for a media player's controls, owned by a ChatOwner and switched by a mode byte.
 * Mode 0 closes the player and unbinds its view. Any other mode builds and shows an ItemOptions
 * popup for the message MediaController is currently playing. Most item listeners are
 * ChatMenuListener instances that share the owner and builder, told apart by a mode byte. The
 * owner's locked, showThemeItem and compact states decide which items appear and whether they are
 * enabled.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MediaController;
import org.telegram.messenger.MessageObject;
import org.telegram.ui.Components.ItemOptions;
import org.telegram.ui.Components.LayoutHelper;

public final class PopupMenuClickListener2 implements View.OnClickListener {

    public final byte mode;
    public final ChatOwner owner;

    public PopupMenuClickListener2(ChatOwner owner, byte mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        byte b = this.mode;
        ChatOwner themeDelegate = this.owner;
        switch (b) {
            case 0: {
                // The player is closed before its view is bound to null, so the view is cleared
                // only after playback has stopped.
                themeDelegate.closePlayer();
                themeDelegate.playerView.bind(null, null);
                return;
            }
            default: {
                ThemeUpdater themeView = themeDelegate.themeView;
                MessageObject messageObject = MediaController.getInstance().playingMessageObject;
                // With nothing playing there is nothing to act on, so no menu is shown.
                if (messageObject == null) {
                    return;
                }
                UserContext userContext = themeDelegate.userContext;
                RenderHost renderHost = themeDelegate.renderHost;
                boolean z = false;
                ItemOptions builder = ItemOptions.create(userContext, renderHost, view, true);
                // The owner adds its submenu for this message. The returned builder is handed to
                // the first item's listener so that item can open it.
                ItemOptions builder2 = themeDelegate.fillSubMenu(builder, messageObject);
                // In compact layout this submenu entry and its gap are left out entirely.
                if (!themeDelegate.isCompact()) {
                    if (!themeDelegate.locked) {
                        z = true;
                    }
                    String string = LocaleController.getString(2131753765, null);
                    builder.addItem(2131232739, string, new OptionListener(builder, builder2, (byte)0), z);
                    // The right-hand icon is added only when unlocked, marking the entry as
                    // leading to the submenu. It is placed on the item just added.
                    if (!themeDelegate.locked && builder.getLastItem() != null) {
                        builder.getLastItem().setRightIcon(2131232288);
                    }
                    builder.addGap();
                }

                boolean z2 = true;
                ChatMenuListener listener = new ChatMenuListener(themeDelegate, builder, (byte)0);
                boolean z3;
                // The next two items are enabled only while the owner is not locked.
                if (!themeDelegate.locked) {
                    z3 = true;
                }
                else {
                    z3 = false;
                }

                String s = LocaleController.getString(2131749819, null);
                builder.addItem(2131232416, s, listener, z3);
                listener = new ChatMenuListener(themeDelegate, builder, (byte)1);
                if (!themeDelegate.locked) {
                    z3 = true;
                }
                else {
                    z3 = false;
                }

                s = LocaleController.getString(2131743548, null);
                builder.addItem(2131232711, s, listener, z3);
                listener = new ChatMenuListener(themeDelegate, builder, (byte)2);
                // The third item is enabled only for a message with a positive duration, so it
                // stays disabled when the duration is zero or unknown.
                if (messageObject.getDuration() <= 0) {
                    z2 = false;
                }

                s = LocaleController.getString(2131743381, null);
                builder.addItem(2131232526, s, listener, z2);
                // The owner keeps a reference to the created item in themeItem. updateColors
                // therefore runs after the item and its embedded view exist.
                if (themeDelegate.showThemeItem) {
                    Context context = builder.context;
                    RenderHost host = builder.renderHost;
                    ActionItem actionItem = new ActionItem(0, host, context, false, false);
                    builder.addView(actionItem);
                    themeDelegate.themeItem = actionItem;
                    actionItem.setTextAndIcon(LocaleController.getString(2131741302, null), 2131232133, null);
                    themeDelegate.themeItem.setOnClickListener(new ButtonListener(themeDelegate, builder, (byte)21));
                    // An Android View can have only one parent. The theme view is detached from
                    // wherever it was before it goes into the new item, or addView would throw.
                    AndroidUtilities.removeFromParent(themeView);
                    themeDelegate.themeItem.addView(themeView, 0, LayoutHelper.createFrame(-1.0F, -1));
                    themeDelegate.updateColors();
                }

                listener = new ChatMenuListener(themeDelegate, builder, (byte)3);
                boolean z4;
                // The bottom item's fourth argument is true only in compact layout.
                if (themeDelegate.isCompact()) {
                    z4 = true;
                }
                else {
                    z4 = false;
                }

                s = LocaleController.getString(2131744941, null);
                builder.addBottomItem(2131232359, listener, s, z4, true);
                // The offset is given as 64dp and converted to pixels for the current screen
                // density.
                builder.setYOffset(AndroidUtilities.dp(64.0F));
                builder.show();
            }
        }
    }
}
