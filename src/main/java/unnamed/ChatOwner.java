package unnamed;

import android.content.Context;

import org.telegram.ui.ActionBar.BottomSheet;

/** A sheet over a chat that shows the chat's messages. */
public class ChatOwner extends BottomSheet {

    public ChatOwner(Context context, RenderHost resourcesProvider) {
        super(0, resourcesProvider, context, false);
    }
}
