package org.telegram.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.RecyclerListView;

import unnamed.FileUtils;

/**
 * The editor of one privacy rule: who it lets through (currentType) and the users always let
 * through (includeList) or never (excludeList), with the global privacy settings shown beside
 * it. Written in the plain screen form from what its callers use: the row indexes (named by the
 * id PrivacyRuleIndex gives them) are plain ints, -1 while a row is not shown, and rowCount is the
 * row count; the answers to the save requests come back through onRuleSaveAnswer, onSecondSaveAnswer and onSavesDone.
 */
public class PrivacyControlActivity extends BaseFragment {
    /** The rule this screen edits (the first constructor argument). */
    public final int rulesType;

    public int row1 = -1, row2 = -1, row4 = -1, row7 = -1, row8 = -1, row9 = -1, row10 = -1, row11 = -1, row12 = -1, row13 = -1, row14 = -1,
            row15 = -1, row18 = -1, row19 = -1, row20 = -1, row21 = -1, row23 = -1, row24 = -1, row25 = -1, row6 = -1, row26 = -1, row28 = -1,
            row30 = -1, row33 = -1, row32 = -1, row34 = -1, row35 = -1, row36 = -1, row37 = -1;
    /** Rows read through the static accessors below, named by the id PrivacyRuleIndex gives them. */
    private int row3 = -1, row5 = -1, row16 = -1, row17 = -1, row22 = -1, row27 = -1, row29 = -1, row31 = -1;
    /** The row count. */
    public int rowCount;

    /** The chosen audience (0 to 2), the index into listFlags. */
    public byte currentType;
    public final boolean[] listFlags = new boolean[3];
    public final boolean[] includeFlags = new boolean[2];
    /** The list type that a users-select result is the never-let-through list for. */
    public int excludeRulesType;
    public ArrayList<Long> includeList = new ArrayList<>();
    public ArrayList<Long> excludeList = new ArrayList<>();
    public ListAdapter adapter;

    /** hide_read_marks of the global privacy settings. */
    public boolean hideReadMarks;
    /** display_gifts_button of the global privacy settings. */
    public boolean displayGiftsButton;
    /** Whether unlimited, limited and unique gifts, gifts from channels and premium gifts are allowed. */
    public boolean unlimitedGiftsAllowed = true, limitedGiftsAllowed = true, uniqueGiftsAllowed = true, channelGiftsAllowed = true, premiumGiftsAllowed = true;

    /** The second argument (callers pass false) is not used by this form. */
    public PrivacyControlActivity(int rulesType, boolean unused) {
        super();
        this.rulesType = rulesType;
        adapter = new ListAdapter();
    }

    public static int getRow17(PrivacyControlActivity activity) {
        return activity.row17;
    }

    public static int getRow3(PrivacyControlActivity activity) {
        return activity.row3;
    }

    public static int getRow31(PrivacyControlActivity activity) {
        return activity.row31;
    }

    public static int getRow5(PrivacyControlActivity activity) {
        return activity.row5;
    }

    public static int getRow16(PrivacyControlActivity activity) {
        return activity.row16;
    }

    public static int getRow27(PrivacyControlActivity activity) {
        return activity.row27;
    }

    public static int getRow22(PrivacyControlActivity activity) {
        return activity.row22;
    }

    public static int getRow29(PrivacyControlActivity activity) {
        return activity.row29;
    }

    /** Counts the rows again: the count is one past the last shown row. */
    public void updateRows() {
        int count = 0;
        for (int row : new int[] {row1, row2, row3, row4, row5, row6, row7, row8, row9, row10, row11, row12, row13, row14, row15, row16, row17, row18, row19,
                row20, row21, row22, row23, row24, row25, row26, row27, row28, row29, row30, row31, row32, row33, row34, row35, row36, row37}) {
            count = Math.max(count, row + 1);
        }
        rowCount = count;
    }

    /** The answer to the rule's save request. */
    public void onRuleSaveAnswer(TLRPC.TL_error error, TLObject response, AtomicInteger pending) {
        onSaveAnswer(error, pending);
    }

    /** The answer to the second save request. */
    public void onSecondSaveAnswer(TLRPC.TL_error error, TLObject response, AtomicInteger pending) {
        onSaveAnswer(error, pending);
    }

    /** A failed save is shown and keeps the screen open; the last save to succeed calls onSavesDone. */
    private void onSaveAnswer(TLRPC.TL_error error, AtomicInteger pending) {
        if (error != null) {
            FileUtils.processError(currentAccount, error, this, null);
        } else if (pending.decrementAndGet() == 0) {
            onSavesDone();
        }
    }

    /** Every save has been answered: the screen closes. */
    public void onSavesDone() {
        finishFragment();
    }

    @Override
    public View createView(Context context) {
        createBackActionBar(context);
        RecyclerListView listView = new RecyclerListView(context);
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.setAdapter(adapter);
        fragmentView = listView;
        return fragmentView;
    }

    /** The screen's rows; none of their cells is written in this form. */
    public class ListAdapter extends RecyclerListView.SelectionAdapter {
        public void refresh() {
            notifyDataSetChanged();
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            return false;
        }

        @Override
        public int getItemCount() {
            return rowCount;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerListView.Holder(new View(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }
    }
}
