/*
 * Handles list item taps for six kinds of screen, choosing the branch by the kind byte fixed at
 * construction. The host, payload and context slots are untyped, and each branch casts them (and
 * sometimes the tapped view) to the types it needs, so a handler must be built with the objects
 * its kind expects or the casts fail when a row is tapped. Kind 0 switches the enabled entry in a
 * section list, kind 1 handles user selection and per-user dialogs, kind 2 opens an options menu
 * for a draft, kind 3 forwards to a fragment, kind 4 drives an audio picker sheet, and any other
 * kind handles a link preview editor.
 */
package unnamed;
import org.telegram.messenger.DownloadController;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.util.AbstractMap;
import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.BuildFlags;
import org.telegram.messenger.DialogObject;
import org.telegram.messenger.FileLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Cells.CheckBoxCell;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Components.ItemOptions;
import org.telegram.ui.Components.RecyclerListView;

public final class ClickHandler6 implements RecyclerListView.OnItemClickListener {
   public final byte kind;
   public final NotificationCenter.NotificationCenterDelegate host;
   public final Object payload;
   public final Object context;

   public ClickHandler6(Object host, Object payload, Object context, byte kind) {
      this.kind = kind;
      this.host = (NotificationCenter.NotificationCenterDelegate)host;
      this.payload = payload;
      this.context = context;
   }

   /**
    * Both constructors fill the same three slots, but this one takes context before payload, so
    * the argument order differs between them.
    */
   public ClickHandler6(NotificationCenter.NotificationCenterDelegate holder, Context context, Object payload, byte kind) {
      this.kind = kind;
      this.host = holder;
      this.context = context;
      this.payload = payload;
   }

   @Override
   public final void onItemClick(int position, View view) {
      byte kind = this.kind;
      Object payload = this.payload;
      Object context = this.context;
      NotificationCenter.NotificationCenterDelegate host = this.host;
      switch (kind) {
         case 0: {
            ChatSectionView sectionView = (ChatSectionView)host;
            org.telegram.ui.ActionBar.AlertDialog parentDialog = (org.telegram.ui.ActionBar.AlertDialog)payload;
            Context viewContext = (Context)context;
            SectionRowView rowView = (SectionRowView)view;
            // This branch indexes sectionItems with the raw position, unlike the later branches,
            // which subtract one.
            ChatInfoItem item = (ChatInfoItem)sectionView.sectionItems.get(position);
            // A premium-only entry tapped by a non-premium user only opens a dialog, and tapping
            // an entry that is already enabled does nothing.
            if (item.premiumOnly && !UserConfig.isPremium()) {
               parentDialog.showDialog(new ChatDialog(parentDialog, 10, true));
            } else if (!AppIconSwitcher.isIconEnabled(item)) {
               // The list scrolls smoothly to the clicked position.
               androidx.recyclerview.widget.RecyclerView.SmoothScroller scroller = new ListIndicatorItem(viewContext);
               scroller.setTargetPosition(position);
               sectionView.listView.getLayoutManager().startSmoothScroll(scroller);
               // The tapped entry becomes the only enabled one, and the rows mirror that: the
               // tapped row is highlighted with animation and every other child loses its
               // highlight.
               AppIconSwitcher.enableOnlyIcon(item);
               int rowHeight = SectionRowView.ROW_HEIGHT;
               rowView.setHighlighted(true, true);
               // Every child of the section view is cast to SectionRowView, so the view must hold
               // only such rows.
               for (int child = 0; child < sectionView.getChildCount(); child++) {
                  SectionRowView childRow = (SectionRowView)sectionView.getChildAt(child);
                  if (childRow != rowView) {
                     childRow.setHighlighted(false, true);
                  }
               }

               NotificationCenter center = NotificationCenter.getGlobalInstance();
               int eventCode = NotificationCenter.EVENT_CODE;
               center.postNotificationName(296, 5, item);
            }

            return;
         }
         case 1: {
            GiftDialogInfo dialog = (GiftDialogInfo)host;
            AbstractMap selectedUsers = dialog.selectedUsers;
            PeerSelectCallback selectCallback = (PeerSelectCallback)payload;
            ClickHandler5 multiSelectCallback = (ClickHandler5)context;
            DialogContainer container = dialog.userContext;
            // Adapter items sit one below the list position, so the item for position 3 is adapter
            // index 2; a null item ends the branch.
            ItemListAdapter item = dialog.adapter.getItem(position - 1);
            if (item != null) {
               // An item with viewType 1 and kind 3 only opens a confirmation dialog whose two
               // actions are further callbacks on this dialog.
               if (item.viewType == 1 && item.kind == 3) {
                  AlertHelper.createConfirmDialog(dialog.getContext(), LocaleController.getString(2131750592, null),
                     LocaleController.getString(2131750598, null), null, new BirthdaySetupCallback(dialog, (byte)2),
                     new ContactSearchTask(dialog, (byte)3), false, false, dialog.resourceProvider).show();
               } else if (selectCallback != null) {
                  // When a select callback is present, the tap reports one id. A channel payload
                  // reports the item's viewType, a user reports its id, and a chat reports its id
                  // negated (chat 42 becomes -42). Other payloads report nothing.
                  if (item.isPayloadOf(ChannelPayload.class)) {
                     dialog.onSelected(item.viewType);
                  } else {
                     Object itemPayload = item.payload;
                     if (itemPayload instanceof TLRPC.User) {
                        dialog.onSelected(((TLRPC.User)itemPayload).id);
                     } else if (itemPayload instanceof TLRPC.Chat) {
                        dialog.onSelected(-((TLRPC.Chat)itemPayload).id);
                     }
                  }
               } else {
                  Object itemPayload = item.payload;
                  if (itemPayload instanceof TLRPC.User) {
                     if (multiSelectCallback != null) {
                        TLRPC.User user = (TLRPC.User)itemPayload;
                        ViewGroup contactList = dialog.contactList;
                        // remove both tests and toggles. A non-null result means the user was
                        // already selected and is now deselected, which skips the limit check. A
                        // null result means this is a new selection.
                        if (selectedUsers.remove(Long.valueOf(user.id)) == null) {
                           int size = selectedUsers.size();
                           // At most ten users can be selected. With ten already chosen, tapping
                           // an eleventh shows the limit bulletin, tries haptic feedback and
                           // returns without adding anyone, so the count stays at ten.
                           if (size >= 10) {
                              RenderHost resourceProvider = dialog.resourceProvider;
                              new BulletinFactory(container, resourceProvider)
                                 .createIconMessage(2131820590, 36, LocaleController.formatPluralString(10, "BotMultiContactsSelectorLimit"))
                                 .show(true);
                              // The success path and the exception path both return, so a haptic
                              // failure cannot let the user be added.
                              try {
                                 container.performHapticFeedback(3, 2);
                                 return;
                              } catch (Exception e) {
                                 return;
                              }
                           }
                           selectedUsers.put(user.id, user);
                        }

                        // The final state is read back after the toggle and applied to every
                        // adapter item and visible row with the same user id, since one user can
                        // appear in more than one row.
                        boolean selected = selectedUsers.containsKey(user.id);
                        for (int index = 0; index < dialog.adapter.items.size(); index++) {
                           ItemListAdapter other = dialog.adapter.getItem(index);
                           if (other != null && other.payload instanceof TLRPC.User && other.userId == user.id) {
                              other.checked = selected;
                           }
                        }

                        // Visible rows are set directly with animation because nothing rebinds
                        // them here; the adapter flags cover rows bound later.
                        for (int child = 0; child < contactList.getChildCount(); child++) {
                           View childView = contactList.getChildAt(child);
                           if (childView instanceof ContactRowView) {
                              ContactRowView rowView = (ContactRowView)childView;
                              TLRPC.User rowUser = rowView.getUser();
                              if (rowUser != null && rowUser.id == user.id) {
                                 rowView.setChecked(selected, true);
                              }
                           }
                        }

                        ActionButton actionButton = dialog.actionButton;
                        if (actionButton != null) {
                           // The button shows the new count and is disabled once the selection is
                           // empty.
                           actionButton.setCount(selectedUsers.size(), true);
                           actionButton.setEnabled(!selectedUsers.isEmpty());
                        }
                     } else {
                        TLRPC.User user = (TLRPC.User)itemPayload;
                        AndroidUtilities.hideKeyboard(dialog.searchField);
                        // Without multi-select, the tapped user opens one of three flows: an
                        // editor when useEditor is set, a bulletin when the user id is disallowed,
                        // and otherwise a settings dialog.
                        if (dialog.useEditor) {
                           NotificationManagerUtils editor = new NotificationManagerUtils(dialog.getContext(), dialog.resourceProvider, user,
                              new ContactSearchTask(dialog, (byte)1));
                           // The editor gets the parent layout only on phones; on tablets it is
                           // shown without it.
                           if (!AndroidUtilities.isTablet()) {
                              editor.setParent(dialog.parentLayout);
                           }

                           editor.show();
                        } else if (UserUtils.isGiftsDisallowedById(user.id)) {
                           RenderHost resourceProvider = dialog.resourceProvider;
                           BulletinFactory alert = new BulletinFactory(container, resourceProvider);
                           MathUtils2.showMessage(LocaleController.formatString(2131741488, null, null, DialogObject.format(user.id)), alert, 2131820620, 36);
                        } else {
                           ArrayList contacts = ContactListBuilder.build(1, dialog.includeAll);
                           BuildFlags.check();
                           GiftSettings settings = new GiftSettings(dialog.getContext(), dialog.accountNum, user.id, contacts,
                              new BirthdaySetupCallback(dialog, (byte)0));
                           long id = user.id;
                           BirthdayGroup birthdays = dialog.birthdays;
                           // The contact flag is true only when a birthdays group exists and
                           // contains this user.
                           settings.setContactFlag(birthdays == null || !birthdays.containsUser(id) ? false : true);
                           settings.show();
                        }
                     }
                  }
               }
            }

            return;
         }
         case 2: {
            MenuHost menuHost = (MenuHost)host;
            MenuContext menuContext = (MenuContext)payload;
            AccountState accountState = (AccountState)context;
            MenuItemView itemView = (MenuItemView)view;
            DraftSnapshot draft = itemView.draft;
            ItemOptions builder = ItemOptions.create(menuContext, new RtlHost(), view);
            // The header is a formatted string built around draft.mediaType rendered as a date.
            builder.setHeader(15, -1, LocaleController.formatString(2131747538, null, null, LocaleController.formatDate(draft.mediaType, true)));
            builder.addDivider();
            builder.addItem(2131232570, LocaleController.getString(2131746256, null), new MenuActionListener(accountState, draft, (byte)28), false);
            boolean notEdited = !draft.isEdited;
            // This checkable item starts checked when the draft is not edited.
            builder.addCheckableItem(2131232354, LocaleController.getString(2131751283, null), new MenuActionListener(menuHost, itemView, (byte)29), notEdited);
            // This is true when the menu's user is the account's own client user or
            // menuHost.canEdit() returns true; the expression is the negation of "another user and
            // not editable".
            boolean canManage = menuHost.userId != UserConfig.getInstance(menuHost.accountNum).getClientUserId() && !menuHost.canEdit() ? false : true;
            builder.addCheckableItem(2131232359, LocaleController.getString(2131751060, null), new MenuToggleListener(menuHost, draft, (byte)0), canManage);
            builder.show();
            return;
         }
         case 3:
            ((NotificationsExceptionFragment)host).handleClick((Context)context, (String)payload, view, position);
            return;
         case 4: {
            MediaSearchSheet sheet = (MediaSearchSheet)host;
            Acceptor acceptor = (Acceptor)payload;
            RtlHost rtlHost = (RtlHost)context;
            if (view instanceof AudioCell) {
               MessageObject message = ((AudioCell)view).getMessage();
               if (message != null) {
                  // The sheet stops observing downloads and cancels any load for the previous
                  // selection before deciding anything, so this handler leaves at most one of its
                  // audio loads running.
                  DownloadController.getInstance(sheet.accountNum).removeObserver(sheet);
                  if (sheet.selectedAudio != null) {
                     FileLoader.getInstance(sheet.accountNum).cancelLoad(sheet.selectedAudio.getFileName());
                     sheet.selectedAudio = null;
                  }

                  // A message that is neither sending nor editing is downloaded if it has a media
                  // URL and becomes selectedAudio. A message with either flag set is passed to the
                  // delegate, and the sheet and any parent sheet are dismissed.
                  if (!message.isSending && !message.isEditing) {
                     String url = message.getMediaUrl();
                     if (!TextUtils.isEmpty(url)) {
                        sheet.selectedAudio = message;
                        DownloadController.getInstance(sheet.accountNum).load(url, message, sheet);
                        FileLoader.getInstance(sheet.accountNum).loadFile(message.getFileName(), message, 1, 0);
                     }
                  } else {
                     sheet.delegate.onMessageSelected(message);
                     MediaSearchSheet parentSheet = sheet.parentSheet;
                     if (parentSheet != null) {
                        parentSheet.dismiss();
                     }

                     sheet.dismiss();
                  }
               }
            } else {
               // Non-audio rows also map to adapter index position minus one. viewType 1 opens a
               // nested sheet with this sheet as its parent, 2 cancels the loader, 3 and 4 start
               // the two searches, and other types do nothing.
               ItemListAdapter item = sheet.listAdapter.getItem(position - 1);
               if (item != null) {
                  int viewType = item.viewType;
                  if (viewType == 1) {
                     (new MediaSearchSheet(sheet.getContext(), true, sheet, acceptor, rtlHost)).show();
                  } else if (viewType == 2) {
                     sheet.dataLoader.cancel();
                  } else if (viewType == 3) {
                     sheet.searchGlobalAudio();
                  } else if (viewType == 4) {
                     sheet.searchInlineBot();
                  }
               }
            }

            return;
         }
         default: {
            ClickTarget target = (ClickTarget)host;
            Context viewContext = (Context)context;
            PreviewHost previewHost = (PreviewHost)payload;
            FocusState titleFocus = target.titleFocus;
            FocusState bodyFocus = target.bodyFocus;
            ItemListAdapter item = target.adapter.getItem(position - 1);
            if (item != null) {
               // A web page item opens the preview dialog only when webPage is set and not judged
               // invalid; otherwise control falls through to the checkbox check.
               if (item.isPayloadOf(WebPagePayload.class)) {
                  TLRPC.WebPage webPage = target.webPage;
                  if (webPage != null && !ClickTarget.isInvalidPage(webPage)) {
                     BackHandlerDialog previewDialog = new BackHandlerDialog(viewContext, target.accountNum);
                     PreviewParams params = new PreviewParams();
                     // The body input supplies the title, and the title input supplies the
                     // description only while useTitle is on; otherwise the description is null.
                     params.title = bodyFocus.input.getText().toString();
                     params.description = target.useTitle ? titleFocus.input.getText().toString() : null;
                     TLRPC.WebPage currentPage = target.webPage;
                     params.webPage = currentPage;
                     params.showSiteName = target.showSiteName;
                     params.allowPreview = target.allowPreview;
                     ThemeConfig onApply = new ThemeConfig(target, (byte)15);
                     previewDialog.params = params;
                     // the media option is only shown for pages with a photo or a media document
                     int visibility = currentPage != null && (currentPage.photo != null || MessageObject.isMediaDocument(currentPage.document)) ? 0 : 8;
                     ToggleRowView mediaToggle = previewDialog.mediaToggle;
                     mediaToggle.setVisibility(visibility);
                     previewDialog.previewView.bind(previewDialog.currentAccount, params, false);
                     // Both toggles show inverted flags: positionToggle is checked when previews
                     // are not allowed, and mediaToggle is checked when the site name is not
                     // shown.
                     boolean positionChecked = !params.allowPreview;
                     previewDialog.positionToggle.setChecked(positionChecked, false);
                     mediaToggle.setChecked(!params.showSiteName, false);
                     previewDialog.onApply = onApply;
                     PreviewImageSource imageSource = new PreviewImageSource(previewHost, (byte)6);
                     previewDialog.imageView.setImageDrawable(imageSource);
                     previewDialog.show();
                     // Returning here keeps a web page item from also reaching the checkbox
                     // branch.
                     return;
                  }
               }

               if (item.viewType == 2 && view instanceof CheckBoxCell) {
                  ((CheckBoxCell)view).setChecked(target.useTitle ^= true);
                  target.adapter.refreshItems(true);
                  if (target.useTitle) {
                     titleFocus.requestFocus();
                  } else {
                     bodyFocus.requestFocus();
                  }
               }
            }

            return;
         }
      }
   }
}
