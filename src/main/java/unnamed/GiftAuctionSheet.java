/*
 * Shows a sheet that lists gifts, with a full-width button pinned to the bottom. The constructor
 * sets up the base sheet, titles it from the gift count, pads the list and adds the button inside
 * the container's horizontal padding. The list adapter is created in createListAdapter and stored
 * in auctionAdapter, which the constructor then collapses.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.List;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;

public final class GiftAuctionSheet extends BaseFragment3 {
    public final List giftList;
    public BaseSearchFragment auctionAdapter;
    public final GiftAuctionHolder presenter;

    public GiftAuctionSheet(Context context, RenderHost renderer, GiftAuctionHolder presenter, List giftList) {
        super(context, null, false, false, 2, renderer);
        this.presenter = presenter;
        this.giftList = giftList;
        this.dimAmount = 0.2f;
        this.allowExpand = false;
        this.topOffset = AndroidUtilities.dp(12.0f);
        this.actionBar.setTitle(getTitle());
        this.updateLayout();
        // The 64dp bottom padding equals the 48dp button height plus its 16dp bottom margin, so
        // the last item can scroll clear of the button.
        listView.setPadding(horizontalPadding, AndroidUtilities.dp(9.0f), horizontalPadding, AndroidUtilities.dp(64.0f));
        listView.setOnItemClickListener(new ItemClickHandler((byte) 0));
        listView.setOverScrollMode(2);
        ActionButton buyButton = new ActionButton(renderer, context, true);
        buyButton.setOnClickListener(new ClickDispatcher6(this, (byte) 2));
        buyButton.setText(LocaleController.getString(2131746318, null), false, true);
        // Width -1 fills the parent, height is 48dp, gravity 80 places the button at the bottom,
        // and every side gets a 16dp margin. The side margins are then widened by
        // horizontalPadding so the button lines up with the list.
        FrameLayout.LayoutParams params = LayoutHelper.create(-1, 48.0f, 80, 16.0f, 16.0f, 16.0f, 16.0f);
        params.leftMargin += horizontalPadding;
        params.rightMargin += horizontalPadding;
        containerView.addView(buyButton, params);
        // auctionAdapter is assigned only in createListAdapter, so the base setup must have called
        // that method before this line, or this call throws a NullPointerException.
        auctionAdapter.setExpanded(false);
    }

    @Override
    public final RecyclerListView.SelectionAdapter createListAdapter(RecyclerListView list) {
        auctionAdapter = new BaseSearchFragment(listView, getContext(), accountIndex, 0, true, new Task2(this, (byte) 3), renderHost);
        auctionAdapter.animationsEnabled = false;
        return auctionAdapter;
    }

    @Override
    public final CharSequence getTitle() {
        // Returns null when no list was given. Otherwise it returns the plural form of the key for
        // the count, so three gifts select that key's form for 3.
        return giftList == null ? null : LocaleController.formatPlural(giftList.size(), "Gift2AuctionsAcquiredGifts");
    }
}
