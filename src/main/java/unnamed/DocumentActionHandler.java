/*
 * Receives an asynchronous result for a chat owner and acts by type. Type 0 takes a MessageObject
 * and adds its document to the owner's music list; any other type shows a preset bulletin in the
 * owner's container view. For a document with a nonzero id the list is updated locally and a
 * save-music request is sent. With id 0, the local attachment file is handed to FileLoader
 * instead.
 */
package unnamed;

import android.net.Uri;
import android.widget.FrameLayout;

import java.io.File;

import org.telegram.messenger.FileLoader;
import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.Components.BulletinFactory;

public final class DocumentActionHandler implements Acceptor {

    public final byte type;

    public final ChatOwner owner;

    public DocumentActionHandler(ChatOwner owner, byte type){
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onResult(Object result) {
        ChatOwner chatOwner = owner;

        switch(type){
            case 0:
                MessageObject messageObject = (MessageObject) result;

                if (messageObject != null && chatOwner.musicList != null) {
                    TLRPC.Document document = messageObject.getDocument();
                    if (document != null) {
                        // A nonzero id lets the request name the document by its id, access hash
                        // and file reference.
                        if (document.id != 0) {

                            TLRPC.TL_account_saveMusic tL_account_saveMusic = new TLRPC.TL_account_saveMusic();
                            tL_account_saveMusic.id = new TLRPC.TL_inputDocument();
                            tL_account_saveMusic.id.id = document.id;
                            tL_account_saveMusic.id.access_hash = document.access_hash;
                            tL_account_saveMusic.id.file_reference = document.file_reference;
                            ChatOwnerActionArray actionArray = chatOwner.musicList;
                            if (actionArray != null) {
                                // The new item goes to the front of the list, and musicItems is
                                // then rebuilt from the list, so both hold the same order
                                // including the new item.
                                actionArray.items.add(0, actionArray.createItem(document));
                                actionArray.notifyItemsChanged();
                            }
                            chatOwner.musicItems.clear();
                            chatOwner.musicItems.addAll(chatOwner.musicList.items);
                            chatOwner.listAdapter.update();
                            // The request is sent with no completion callback, so its reply is not
                            // handled here; the list has already changed by this point.
                            ConnectionsManager.getInstance(chatOwner.currentAccount).sendRequest(tL_account_saveMusic, null);
                        } else {
                            AlertDialog dialog = new AlertDialog(3, null, chatOwner.getContext());
                            // The dialog is set up with a 180 ms delay but is not shown here; it
                            // travels with the BooleanCallback, and nothing happens if the
                            // attachment file is absent.
                            dialog.setDelay(180L);
                            File file = new File(messageObject.messageOwner.attachPath);
                            if (file.exists()) {
                                FileLoader.getInstance(chatOwner.currentAccount).processFile(new BooleanCallback(chatOwner, dialog, document, (byte) 4), file.getAbsolutePath());
                            }
                        }
                    }
                }
                return;

            default:
                Uri uri = (Uri) result;
                FrameLayout container = (FrameLayout) chatOwner.containerView;
                RenderHost renderHost = chatOwner.renderHost;
                new BulletinFactory(container, renderHost).create(BulletinPresets.PRESET, renderHost).show();
                return;
        }
    }
}
