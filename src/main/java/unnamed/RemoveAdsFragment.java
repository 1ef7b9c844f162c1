/*
 * Builds a list screen offering four fixed-price items as ProductItem rows, plus a bottom purchase
 * button whose label and action depend on billing readiness. reloadProducts rebuilds the item list
 * and gives each optional row an adapter position, or -1 when the row is absent. It runs in the
 * constructor and again whenever the NotificationCenter event n5 arrives, between registration in
 * onCreate and removal in dismiss. onMeasure precomputes each row's top offset with one reusable
 * cell view. updateBottomButton reads the selected row, so selectedIndex must index items.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

public final class RemoveAdsFragment extends BaseListFragment implements ChatPageHost {
    /**
     * Fixed product rows rebuilt by reloadProducts; emptied when the user is missing or on a load
     * error.
     */
    public final ArrayList items;
    /**
     * Index into items, not an adapter position; reset to 0 once products are present.
     */
    public int selectedIndex;
    public boolean showPromo;
    public boolean showRestore;
    public int headerIndex;
    public int footerIndex;
    public int productsStartIndex;
    public final TLRPC.User user;
    /**
     * Total adapter row count, grown by one for each index reloadProducts assigns.
     */
    public int itemCount;
    public int productsEndIndex;
    public List products;
    public int promoIndex;
    public int restoreIndex;
    /**
     * One shared cell that onMeasure binds to every item in turn to measure it.
     */
    public final ProductCellView bottomContentView;
    public int spacerIndex;
    public boolean hasLoadedProducts;
    public BottomButtonView bottomButton;
    public int bottomIndex;
    public final PaintHolder strokePaintHolder;
    public final PaintHolder fillPaintHolder;
    /**
     * Sum of all item heights from the last onMeasure.
     */
    public int contentHeight;
    public int restoreButtonIndex;

    public RemoveAdsFragment(org.telegram.ui.ActionBar.BaseFragment provider, TLRPC.User user, boolean promoTapped) {
        super(provider, true);

        this.items = new ArrayList();
        this.selectedIndex = 0;
        this.restoreButtonIndex = -1;
        this.showPromo = false;
        this.showRestore = false;
        this.products = new ArrayList();

        this.initDefaults();
        // user must be set before reloadProducts below, which reads user.id.
        this.user = user;
        // showPromo needs all three conditions, while showRestore drops the ad-position
        // requirement, so showRestore can be true while showPromo is false.
        this.showPromo = AdManager.showAdPositionOptions && promoTapped && !AdManager.shouldSkipAds();
        this.showRestore = promoTapped && !AdManager.shouldSkipAds();

        this.fillPaintHolder = new PaintHolder(Theme.ol, Theme.pl, -1, -1, null);
        this.fillPaintHolder.enabled = true;
        this.fillPaintHolder.translateX = 0.0F;
        this.fillPaintHolder.translateY = 0.0F;
        this.fillPaintHolder.scale = 1.0F;
        this.fillPaintHolder.pivotX = 0.0F;
        this.fillPaintHolder.pivotY = 0.0F;

        // Differs from the fill holder by its two extra theme colours, stroke style and a 1.5
        // stroke width scaled through AndroidUtilities.N.
        this.strokePaintHolder = new PaintHolder(
                Theme.ol,
                Theme.pl,
                Theme.ql,
                Theme.rl,
                null
        );

        this.strokePaintHolder.paint.setStyle(Paint.Style.STROKE);
        this.strokePaintHolder.paint.setStrokeWidth(AndroidUtilities.N(1.5f));

        this.bottomContentView = new ProductCellView(this.getContext());
        this.reloadProducts();

        this.listView.setOnItemClickListener(new ItemClickListener(this, (byte) 5));
        this.listView.setOverScrollMode(2);

        Path cornerPath = new Path();
        this.listView.setSelectorTransformer(new SelectorTransformer(this, cornerPath, (byte) 2));
    }

    @Override
    public final ListAdapter createAdapter(ListAdapterFactory factory) {
        return new ProductAdapter(this);
    }

    @Override
    public final CharSequence getTitle() {
        return LocaleController.getString(2131744516, null);
    }

    @Override
    public final void onMeasure(int width, int height) {
        width = View.MeasureSpec.getSize(width);
        height = View.MeasureSpec.getSize(height);
        int y = 0;

        // Measure each product cell to record its top offset and the total height
        for (int index = 0; index < this.items.size(); ++index) {
            ProductItem item = (ProductItem) this.items.get(index);
            // Each item is measured with exact width and at-most height. For example, heights 60,
            // 60 and 72 give tops 0, 60 and 120 and a contentHeight of 192.
            this.bottomContentView.bind(item);
            this.bottomContentView.measure(
                    View.MeasureSpec.makeMeasureSpec(width, 1073741824),
                    View.MeasureSpec.makeMeasureSpec(height, -2147483648)
            );
            ((ProductItem) this.items.get(index)).top = y;
            y += this.bottomContentView.getMeasuredHeight();
        }

        this.contentHeight = y;
    }

    @Override
    public final void onInitLayout(FragmentContainer container) {
        this.bottomButton = new BottomButtonView(this.resourceProvider, this.getContext(), true);

        FrameLayout layout = new FrameLayout(this.getContext());
        layout.addView(this.bottomButton, LayoutHelper.createFrame(-1, 48.0F, 16, 16.0F, 0.0F, 16.0F, 0.0F));
        layout.setBackgroundColor(Theme.B0(Theme.D5, this.resourceProvider));
        container.addView(layout, LayoutHelper.createFrame(-1, 68, 80));
    }

    @Override
    public final void didReceivedNotification(int id, int account, Object... args) {
        // Only n5 is acted on, and it rebuilds all rows from scratch.
        if (id == NotificationCenter.n5) {
            this.reloadProducts();
        }
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        // Unregisters after super.dismiss, pairing with the registration in onCreate so the
        // listener does not outlive the screen.
        NotificationCenter.getGlobalInstance().removeObserver(this, NotificationCenter.n5);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        NotificationCenter.getGlobalInstance().addObserver(this, NotificationCenter.n5);
    }

    public final void reloadProducts() {
        this.items.clear();
        this.itemCount = 0;
        // Rows are only built when the user is found; otherwise items stays empty and the layout
        // below yields zero product rows.
        if (MessagesController.getInstance(this.currentAccount).getUser(this.user.id) != null) {
            ArrayList productIds = new ArrayList();
            ProductData data = new ProductData();
            data.amount = 2L;
            data.currency = "EUR";
            data.productId = "remove_ads";

            this.items.add(new ProductItem(data));

            ProductData data2 = new ProductData();
            data2.amount = 5L;
            data2.currency = "EUR";
            data2.productId = "remove_ads_5";

            this.items.add(new ProductItem(data2));

            ProductData data3 = new ProductData();
            data3.amount = 11L;
            data3.currency = "EUR";
            data3.productId = "remove_ads_10";

            this.items.add(new ProductItem(data3));

            ProductData data4 = new ProductData();
            data4.amount = 23L;
            data4.currency = "EUR";
            data4.productId = "remove_ads_20";

            this.items.add(new ProductItem(data4));

            // Product ids are requested only from a ready billing client. If it is not ready, the
            // list stays empty, showLoadError drops the fixed rows, and the row indices keep their
            // previous values.
            if (BillingController.getInstance().isReady()) {
                productIds.add(BillingController.PRODUCT_ID_1);
                productIds.add(BillingController.PRODUCT_ID_2);
                productIds.add(BillingController.PRODUCT_ID_3);
                productIds.add(BillingController.PRODUCT_ID_4);
            }

            if (productIds.isEmpty()) {
                this.showLoadError();
                return;
            } else {
                long startTime = System.currentTimeMillis();
                // The query is asynchronous; its callback receives the start time taken just
                // before the call.
                BillingController.getInstance().queryProducts(productIds, new ProductsCallback(this, startTime, (byte) 12));
            }
        }

        // products is not filled in this method, so this only runs when an earlier load has
        // already stored products.
        if (!this.items.isEmpty() && !this.products.isEmpty()) {
            this.selectedIndex = 0;
            this.updateBottomButton(false);
        }

        this.headerIndex = -1;

        // Rows are numbered in order. With both flags true, rewarded ads on and four items:
        // promoIndex 0, restoreIndex 1, footerIndex 2, products 3 to 6 with productsEndIndex 7
        // exclusive, restoreButtonIndex 7, bottomIndex 8, spacerIndex 9, itemCount 10. promoIndex
        // follows showRestore and restoreIndex follows showPromo.
        if (this.showRestore) {
            this.promoIndex = this.itemCount++;
        } else {
            this.promoIndex = -1;
        }

        if (this.showPromo) {
            this.restoreIndex = this.itemCount++;
        } else {
            this.restoreIndex = -1;
        }

        if (this.showPromo) {
            this.footerIndex = this.itemCount++;
        } else {
            this.footerIndex = -1;
        }

        this.productsStartIndex = this.itemCount;
        this.itemCount += this.items.size();
        this.productsEndIndex = this.itemCount;

        if (AdManager.rewardedEnabled && !AdManager.shouldSkipAds()) {
            this.restoreButtonIndex = this.itemCount++;
        } else {
            this.restoreButtonIndex = -1;
        }

        // The bottom and spacer rows always exist, so itemCount is at least 2 after a full run.
        this.bottomIndex = this.itemCount++;
        this.spacerIndex = this.itemCount++;
    }

    public final void showLoadError() {
        this.items.clear();
        this.itemCount = 0;
        // The empty-state work is handed to AndroidUtilities.p3 instead of running inline.
        AndroidUtilities.p3(new EmptyStateLoader(this, (byte) 1));
    }

    public final void updateBottomButton(boolean animated) {
        // When LocaleController.isRTL is set, animation is always off.
        if (LocaleController.isRTL) {
            animated = false;
        }

        // Requires a non-empty items list, selectedIndex in range, and bottomButton already
        // created by onInitLayout.
        if (BillingController.getInstance().isReady() && ((ProductItem) this.items.get(this.selectedIndex)).details != null) {
            String text = LocaleController.b0(
                        2131744513,
                        null,
                        null,
                        ((ProductItem) this.items.get(this.selectedIndex)).getPrice()
                );

            this.bottomButton.setup(text, new RestoreCallback(this, (byte) 7), animated);
            this.bottomButton.setFlickerDisabled(false);
        } else {
            // This fallback ignores the animated argument and animates whenever isRTL is false;
            // flicker stays disabled.
            this.bottomButton.setup(LocaleController.getString(2131747494, null), new ButtonCallback((byte) 16), !LocaleController.isRTL);
            this.bottomButton.setFlickerDisabled(true);
        }
    }
}
