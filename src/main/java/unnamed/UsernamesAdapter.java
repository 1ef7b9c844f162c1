/*
 * Feeds the username-editing list. Rows are a header, the input cell, and a title/subtitle row,
 * then, when the fragment has usernames, a second header, one row per username and a closing
 * placeholder. getItemViewType fixes each row's type from its position. onCreateViewHolder builds
 * the cell for each of the five types, and onBindViewHolder fills it from the fragment's state.
 * Each getItemCount call also rebuilds the list view's itemRanges.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import org.telegram.messenger.LocaleController;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.RecyclerListView;

public final class UsernamesAdapter extends RecyclerListView.SelectionAdapter {
    public final UsernameFragment fragment;

    public UsernamesAdapter(UsernameFragment usernameFragment) {
        this.fragment = usernameFragment;
    }

    @Override
    public final boolean isUsernameHolder(ListItemHolder holder) {
        // Only type 4 rows, the username entries, return true.
        return holder.viewType == 4;
    }

    @Override
    public final int getItemCount() {
        UsernameFragment usernameFragment = this.fragment;
        ItemListView listView = usernameFragment.listView;
        ArrayList<TLRPC.TL_username> usernames = usernameFragment.usernames;
        // When the list view exists, its ranges are cleared or created on every count query and
        // then refilled. For example, 2 usernames add packRange(3, 5), covering the second header
        // at 3 and the username rows 4 and 5.
        if (listView != null) {
            ArrayList ranges = listView.itemRanges;
            if (ranges != null) {
                ranges.clear();
            } else {
                listView.itemRanges = new ArrayList();
            }
            if (usernames.size() > 0) {
                usernameFragment.listView.itemRanges.add(Long.valueOf(UiUtilities.packRange(3, usernames.size() + 3)));
            }
        }
        int extraRows = 0;
        if (usernames.size() > 0) {
            // The username block adds the second header, one row per username and the trailing
            // placeholder. For example, 2 usernames give 3 + 4 = 7 rows.
            extraRows = usernames.size() + 2;
        }
        return 3 + extraRows;
    }

    @Override
    public final int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        if (position == 1) {
            return 3;
        }
        if (position == 2) {
            return 1;
        }
        if (position == 3) {
            return 0;
        }
        // From position 4 on, every row is a username except the last, which is the placeholder.
        // For example, with 7 rows, positions 4 and 5 are usernames and 6 is type 2.
        return position != getItemCount() - 1 ? 4 : 2;
    }

    @Override
    public final void onBindViewHolder(ListItemHolder holder, int position) {
        String text;
        UsernameFragment usernameFragment = this.fragment;
        long userId = usernameFragment.userId;
        int viewType = holder.viewType;
        View view = holder.itemView;
        if (viewType != 0) {
            if (viewType != 2) {
                if (viewType != 3) {
                    if (viewType == 4) {
                        // Username rows start at position 4, so position - 4 indexes the
                        // fragment's list.
                        TLRPC.TL_username tL_username = (TLRPC.TL_username) usernameFragment.usernames.get(position - 4);
                        UsernameStatusView usernameStatusView = (UsernameStatusView) view;
                        // The fragment keeps a reference to the cell showing the editable
                        // username. If a recycled cell is rebound to a non-editable one, that
                        // reference is cleared.
                        if (tL_username.editable) {
                            usernameFragment.linkCell = usernameStatusView;
                        } else if (usernameFragment.linkCell == usernameStatusView) {
                            usernameFragment.linkCell = null;
                        }
                        // The second argument is true for every username row except the last,
                        // which sits at count - 2.
                        usernameStatusView.bindUsername(tL_username, position < getItemCount() - 2, false, usernameFragment.userId);
                    }
                } else {
                    // edited is true only while the stored username is written into the field, and
                    // is reset to false right after.
                    usernameFragment.edited = true;
                    UsernameInputCell inputCell = (UsernameInputCell) view;
                    usernameFragment.usernameCell = inputCell;
                    inputCell.editText.setText(usernameFragment.username);
                    usernameFragment.edited = false;
                }
            } else {
                PlaceholderView placeholderView = (PlaceholderView) view;
                // A nonzero userId selects the alternative strings, both here and in the first
                // header.
                if (userId != 0) {
                    text = LocaleController.getString(2131752651, null);
                } else {
                    text = LocaleController.getString(2131741371, null);
                }
                placeholderView.setText(text);
            }
        } else {
            HeaderTextCell headerCell = (HeaderTextCell) view;
            // Position 3 is the second header and always shows the same text.
            if (position != 0) {
                text = LocaleController.getString(2131741372, null);
            } else if (userId != 0) {
                text = LocaleController.getString(2131752702, null);
            } else {
                text = LocaleController.getString(2131743589, null);
            }
            headerCell.setText(text);
        }
    }

    @Override
    public final ListItemHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        UsernameFragment usernameFragment = this.fragment;
        if (viewType != 0) {
            if (viewType != 1) {
                if (viewType != 2) {
                    if (viewType != 3) {
                        if (viewType != 4) {
                            // An unknown view type gets no holder.
                            return null;
                        }
                        return new RecyclerListView.Holder(new UsernameEditField(this, usernameFragment.getParentActivity(), usernameFragment.getResourceProvider()));
                    }
                    return new RecyclerListView.Holder(new UsernameInputCell(usernameFragment, usernameFragment.getParentActivity()));
                }
                return new RecyclerListView.Holder(new PlaceholderView(usernameFragment.getParentActivity()));
            }
            TitleSubtitleLayout titleSubtitleLayout = new TitleSubtitleLayout(usernameFragment, usernameFragment.getParentActivity());
            titleSubtitleLayout.setTag(Integer.valueOf(-33024));
            return new RecyclerListView.Holder(titleSubtitleLayout);
        }
        return new RecyclerListView.Holder(new HeaderTextCell(usernameFragment.getParentActivity()));
    }
}
