/*
 * Callback interface for a host: stack-trace reporting, share text built from a context, title,
 * view and optional activity, view clicks, touch events, three-int date changes, and title and
 * subtitle text.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public interface ViewActionCallback {
	void reportStackTrace(StackTraceElement[] st);

	String getShareText(Context context, String title, View view);

	String getShareTextWithActivity(Context context, String title, View view, Activity act);
	
	void onViewClicked(View view);

	void onDateChanged(int i, int j, int k);

	void onTouchEvent(MotionEvent ev);

	String getShareTextForView(Context context, View view, Activity act);

	String getTitle(Context context);

	String getSubtitle(Context context);
}
