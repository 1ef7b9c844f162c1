/*
 * Backs a RecyclerView list whose rows come from a list of items, and supports filtering through
 * an ItemFilter that receives this adapter. Each item's view type is matched against one of five
 * item types, and that type's kind decides the layout and view holder created and how the row is
 * bound. onCreateViewHolder and onBindViewHolder run the same search, so the holder cast in
 * binding matches the holder created for that view type. Binding sends row and checkbox clicks
 * back to this adapter through ClickHandler objects, and configuration rows report to the
 * LoadError listener passed in.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.mediationtestsuite.activities.ConfigurationItemDetailActivity;
import com.google.android.ads.mediationtestsuite.dataobjects.Caption;
import com.google.android.ads.mediationtestsuite.viewmodels.TestState;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

public final class DetailAdapter extends BaseListAdapter implements Filterable {
    public final LoadError eventHost;
    /**
     * Displayed list, kept apart from the final itemsMaster so items can point to a different list
     * while itemsMaster keeps the list passed to the constructor.
     */
    public List items;
    public final List itemsMaster;
    public DetailItemListener detailActivity;
    public CharSequence filterText;
    public ConfigurationItemDetailActivity hostActivity;
    public AdapterCallback callback;

    public DetailAdapter(LoadError listener, List items, ConfigurationItemDetailActivity detailActivity) {
        this.eventHost = listener;
        this.itemsMaster = items;
        this.items = items;
        this.detailActivity = detailActivity;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The item's own type goes through ListUtils2.viewTypeOf, the same mapping the type search
        // in onCreateViewHolder and onBindViewHolder compares against, so that search finds the
        // matching entry.
        return ListUtils2.viewTypeOf(((ListItem) this.items.get(position)).getViewType());
    }

    @Override
    public final Filter getFilter() {
        return new ItemFilter(this);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Linear search over the item types for the entry whose mapped view type equals viewType;
        // if none matches, itemType stays 0 and that value goes to getItemKind.
        int[] itemTypeList = StringUtils.getItemTypes(5);
        int len = itemTypeList.length;
        int i = 0;
        int itemType = 0;
        while (true) {
            if (i >= len) {
                break;
            }
            int t = itemTypeList[i];
            if (viewType != ListUtils2.viewTypeOf(t)) {
                i++;
            } else {
                itemType = t;
                break;
            }
        }
        // Each kind inflates its own layout and wraps it in its own holder type; a kind outside 0
        // to 4 returns null.
        switch (StringUtils.getItemKind(itemType)) {
            case 0:
                View rootView = LayoutInflater.from(parent.getContext()).inflate(2131492956, parent, false);
                HeaderViewHolder viewHolder = new HeaderViewHolder(rootView);
                // The header holder's itemView and titleView are assigned here, and the header
                // branch of onBindViewHolder relies on titleView being set.
                viewHolder.itemView = rootView;
                viewHolder.titleView = (TextView) rootView.findViewById(2131296598);
                return viewHolder;
            case 1:
                View rootView2 = LayoutInflater.from(parent.getContext()).inflate(2131492947, parent, false);
                return new TestStateViewHolder(rootView2);
            case 2:
                View rootView3 = LayoutInflater.from(parent.getContext()).inflate(2131492949, parent, false);
                return new NetworkViewHolder(rootView3);
            case 3:
                View rootView4 = LayoutInflater.from(parent.getContext()).inflate(2131492952, parent, false);
                LoadError loadError = this.eventHost;
                return new ConfigurationViewHolder(loadError, rootView4);
            case 4:
                View rootView5 = LayoutInflater.from(parent.getContext()).inflate(2131492955, parent, false);
                // Both buttons share one ActionViewHolder whose handler refers back to this
                // adapter; each button's ActionClickListener gets a different kind byte, 0 or 1.
                ActionHandler h = new ActionHandler(this, (byte) 28);
                ActionViewHolder vh = new ActionViewHolder(rootView5);
                vh.handler = h;
                Button firstButton = (Button) rootView5.findViewById(2131296606);
                firstButton.setOnClickListener(new ActionClickListener(vh, (byte) 0));
                Button secondButton = (Button) rootView5.findViewById(2131296597);
                secondButton.setOnClickListener(new ActionClickListener(vh, (byte) 1));
                return vh;
            default:
                return null;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Repeats the search from onCreateViewHolder, so the branch chosen here uses the same
        // holder type that was created for this view type; a different branch would fail the
        // holder casts below.
        int[] itemTypeList = StringUtils.getItemTypes(5);
        int viewType = getItemViewType(position);
        int itemType = 0;
        int len = itemTypeList.length;
        int i = 0;
        while (true) {
            if (i >= len) {
                break;
            }
            int t = itemTypeList[i];
            if (viewType != ListUtils2.viewTypeOf(t)) {
                i++;
            } else {
                itemType = t;
                break;
            }
        }
        ListItem item = (ListItem) this.items.get(position);
        switch (StringUtils.getItemKind(itemType)) {
            case 0:
                HeaderItem headerItem = (HeaderItem) item;
                HeaderViewHolder vh = (HeaderViewHolder) holder;
                vh.titleView.setText(headerItem.index);
                return;
            case 1:
                TestStateItem testStateItem = (TestStateItem) item;
                TestStateViewHolder vh2 = (TestStateViewHolder) holder;
                View itemView = vh2.itemView;
                ImageView imageView = vh2.iconView;
                Context context = itemView.getContext();
                TextView titleView = vh2.titleView;
                String title = testStateItem.title;
                TestState state = testStateItem.state;
                titleView.setText(title);
                vh2.subtitleView.setText(testStateItem.subtitle);
                // A null state hides the icon (visibility 8 is GONE); otherwise the icon is made
                // visible and given a drawable and a tint color resource read from the state.
                if (state != null) {
                    int drawableRes = state.a;
                    imageView.setVisibility(0);
                    imageView.setImageResource(drawableRes);
                    int tintRes = state.c;
                    ColorStateList tintStateList = ColorStateList.valueOf(context.getResources().getColor(tintRes));
                    imageView.setImageTintList(tintStateList);
                    return;
                }
                imageView.setVisibility(8);
                return;
            case 2:
                MatchableItem matchableItem = (MatchableItem) item;
                NetworkViewHolder networkViewHolder = (NetworkViewHolder) holder;
                View view = networkViewHolder.rootView;
                FlexboxLayout captionsLayout = networkViewHolder.captionsLayout;
                // Caption views are rebuilt on every bind, so the old ones are removed first;
                // otherwise a recycled holder would keep the captions of earlier items.
                captionsLayout.removeAllViewsInLayout();
                Context context2 = view.getContext();
                networkViewHolder.titleView.setText(matchableItem.getTitle());
                String subtitle = matchableItem.getSubtitle(context2);
                // A null subtitle hides the view rather than showing empty text; a non-null one
                // sets visibility back to 0, which a recycled holder may need after an earlier
                // hide.
                if (subtitle == null) {
                    networkViewHolder.subtitleView.setVisibility(8);
                } else {
                    networkViewHolder.subtitleView.setText(subtitle);
                    networkViewHolder.subtitleView.setVisibility(0);
                }
                CheckBox checkBox = networkViewHolder.checkBox;
                boolean isChecked = matchableItem.checked;
                checkBox.setChecked(isChecked);
                // The checkbox is shown only for clickable items and enabled per item; its
                // ClickHandler (kind 2) gets the item and the checkbox itself.
                checkBox.setVisibility(matchableItem.isClickable() ? 0 : 8);
                checkBox.setEnabled(matchableItem.isEnabled());
                checkBox.setOnClickListener(new ClickHandler(this, matchableItem, checkBox, (byte) 2));
                checkBox.setVisibility(matchableItem.isClickable() ? 0 : 8);
                ArrayList<Caption> captions = matchableItem.getCaptions();
                // With no captions the flex row is hidden; otherwise each caption gets a freshly
                // inflated CaptionView, and its icon, label and separator are looked up before
                // bind runs.
                if (captions.isEmpty()) {
                    captionsLayout.setVisibility(8);
                } else {
                    int len2 = captions.size();
                    for (int i2 = 0; i2 < len2; i2++) {
                        Caption nextCaption = captions.get(i2);
                        CaptionView captionView = new CaptionView(context2);
                        captionView.caption = nextCaption;
                        ((LayoutInflater) context2.getSystemService("layout_inflater")).inflate(2131492953, (ViewGroup) captionView);
                        captionView.icon = (ImageView) captionView.findViewById(2131296585);
                        captionView.label = (TextView) captionView.findViewById(2131296586);
                        captionView.separator = captionView.findViewById(2131296591);
                        if (nextCaption != null) {
                            captionView.bind();
                        }
                        captionView.bind();
                        captionsLayout.addView(captionView);
                    }
                    captionsLayout.setVisibility(0);
                }
                // The whole row gets a ClickHandler of kind 3 that is passed the same item twice,
                // once as the matchable item and once as the plain list item.
                view.setOnClickListener(new ClickHandler(this, matchableItem, item, (byte) 3));
                return;
            case 3:
                ConfigurationViewHolder vh3 = (ConfigurationViewHolder) holder;
                // Each bind resets the row to collapsed before refresh, so a recycled holder does
                // not keep another row's expanded state; the click listener is attached after
                // refresh.
                vh3.config = ((ConfigurationItem2) this.items.get(position)).config;
                vh3.expanded = false;
                vh3.refresh();
                vh3.itemView.setOnClickListener(vh3.onClickListener);
                return;
            default:
                return;
        }
    }
}
