/*
 * Registers a list-cell factory for TON Connect sessions that creates TonSessionCellView rows and
 * fills them with the session manifest's icon, name and formatted URL.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.Components.RecyclerListView;

public final class TonSessionCellFactory extends ViewFactory {
    public static final int viewType;

    static {
        viewType = 0;
        // Runs once on class load, so the factory is registered as soon as the class initializes.
        ViewFactory.register(new TonSessionCellFactory());
    }

    @Override
    public final void bindDetails(View view, ItemHolder3 itemHolder3, boolean lastItem, BaseSearchFragment baseSearchFragment, ChatRecyclerView recyclerView) {
        TonSessionCellView cellView = (TonSessionCellView) view;
        TL_wallet.tonConnectSession session = (TL_wallet.tonConnectSession) itemHolder3.item;

        TL_wallet.tonConnectManifest manifest = session.manifest;
        if (manifest == null) {
            // With no manifest, the method returns and the view keeps whatever it showed before.
            return;
        }

        TLRPC.WebDocument icon = manifest.icon;
        if (icon != null) {
            // The icon is converted to an image location and loaded with the 28_28 filter, and the
            // manifest is passed as the parent object.
            cellView.iconView.setImage(
                    ImageLocation.forWebDocument(DocumentConverter.convert(icon)),
                    "28_28",
                    null,
                    session.manifest
            );
        }

        cellView.titleView.setText(session.manifest.name);

        // The URL is shown through AndroidUtilities.formatUrl with false as its flag.
        cellView.urlView.setText(AndroidUtilities.formatUrl(session.manifest.url, false));
    }

    @Override
    public final View createView(Context context, RecyclerListView recyclerListView, int i, RenderHost renderHost) {
        return new TonSessionCellView(context, renderHost);
    }
}
