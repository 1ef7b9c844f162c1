/*
 * Contract for RecyclerView touch handling: deciding interception, handling events and reacting to
 * disallow-intercept requests.
 */
package unnamed;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public interface RecyclerTouchListener {
    void onRequestDisallowInterceptTouchEvent(boolean disallow);

    void onTouchEvent(RecyclerView recyclerView, MotionEvent e);

    boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e);
}
