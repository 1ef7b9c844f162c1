package org.telegram.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.telegram.ui.Cells.TextCheckCell;
import org.telegram.ui.Components.RecyclerListView;

@RunWith(RobolectricTestRunner.class)
public class RecyclerListViewTest {

    @Test
    public void tapReportsTheEnabledRowsPositionOnly() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerListView listView = new RecyclerListView(activity);
        listView.setLayoutManager(new LinearLayoutManager(activity));
        listView.setAdapter(new RecyclerListView.SelectionAdapter() {
            @Override
            public boolean isEnabled(RecyclerView.ViewHolder holder) {
                return holder.getAdapterPosition() != 0;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextCheckCell cell = new TextCheckCell(parent.getContext());
                cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 150));
                return new RecyclerListView.Holder(cell);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextCheckCell) holder.itemView).setTextAndCheck("Row " + position, false, true);
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        ArrayList<Integer> clicked = new ArrayList<>();
        listView.setOnItemClickListener((position, view) -> clicked.add(position));
        activity.setContentView(listView, new FrameLayout.LayoutParams(600, 600));
        ShadowLooper.idleMainLooper();

        tap(listView, listView.getChildAt(0));
        tap(listView, listView.getChildAt(2));
        assertEquals(1, clicked.size());
        assertEquals(2, (int) clicked.get(0));
    }

    private static void tap(RecyclerListView listView, View child) {
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        listView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        listView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }
}
