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
 * it. Written in the plain screen form from what its callers use: the row indexes (obfuscated
 * names as the callers read them) are plain ints, -1 while a row is not shown, and J0 is the
 * row count; the answers to the save requests come back through F0, G0 and C0.
 */
public class PrivacyControlActivity extends BaseFragment {
    /** The rule this screen edits (the first constructor argument). */
    public final int rulesType;

    public int e0 = -1, f0 = -1, g0 = -1, h0 = -1, j0 = -1, k0 = -1, l0 = -1, m0 = -1, n0 = -1, o0 = -1, p0 = -1,
            q0 = -1, r0 = -1, s0 = -1, t0 = -1, u0 = -1, v0 = -1, w0 = -1, x0 = -1, y0 = -1, z0 = -1, B0 = -1,
            C0 = -1, D0 = -1, E0 = -1, F0 = -1, G0 = -1, H0 = -1, I0 = -1;
    /** Rows read through the static accessors below, named by the id PrivacyRuleIndex gives them. */
    private int row3 = -1, row5 = -1, row16 = -1, row17 = -1, row22 = -1, row27 = -1, row29 = -1, row31 = -1;
    /** The row count. */
    public int J0;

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
    public boolean T0;
    /** display_gifts_button of the global privacy settings. */
    public boolean V0;
    /** Whether unlimited, limited and unique gifts, gifts from channels and premium gifts are allowed. */
    public boolean X0 = true, Z0 = true, b1 = true, d1 = true, f1 = true;

    /** The second argument (callers pass false) is not used by this form. */
    public PrivacyControlActivity(int rulesType, boolean unused) {
        super();
        this.rulesType = rulesType;
        adapter = new ListAdapter();
    }

    public static int a0(PrivacyControlActivity activity) {
        return activity.row17;
    }

    public static int b0(PrivacyControlActivity activity) {
        return activity.row3;
    }

    public static int c0(PrivacyControlActivity activity) {
        return activity.row31;
    }

    public static int d0(PrivacyControlActivity activity) {
        return activity.row5;
    }

    public static int e0(PrivacyControlActivity activity) {
        return activity.row16;
    }

    public static int f0(PrivacyControlActivity activity) {
        return activity.row27;
    }

    public static int g0(PrivacyControlActivity activity) {
        return activity.row22;
    }

    public static int i0(PrivacyControlActivity activity) {
        return activity.row29;
    }

    /** Counts the rows again: the count is one past the last shown row. */
    public void updateRows() {
        int count = 0;
        for (int row : new int[] {e0, f0, row3, g0, row5, y0, h0, j0, k0, l0, m0, n0, o0, p0, q0, row16, row17, r0, s0,
                t0, u0, row22, v0, w0, x0, z0, row27, B0, row29, C0, row31, E0, D0, F0, G0, H0, I0}) {
            count = Math.max(count, row + 1);
        }
        J0 = count;
    }

    /** The answer to the rule's save request. */
    public void F0(TLRPC.TL_error error, TLObject response, AtomicInteger pending) {
        onSaveAnswer(error, pending);
    }

    /** The answer to the second save request. */
    public void G0(TLRPC.TL_error error, TLObject response, AtomicInteger pending) {
        onSaveAnswer(error, pending);
    }

    /** A failed save is shown and keeps the screen open; the last save to succeed calls C0. */
    private void onSaveAnswer(TLRPC.TL_error error, AtomicInteger pending) {
        if (error != null) {
            FileUtils.processError(currentAccount, error, this, null);
        } else if (pending.decrementAndGet() == 0) {
            C0();
        }
    }

    /** Every save has been answered: the screen closes. */
    public void C0() {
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
            return J0;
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
