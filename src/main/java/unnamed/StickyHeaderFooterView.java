/*
 * FrameLayout that wraps a main view plus a RelativeLayout overlay of optional header and footer
 * text bars described by JSON. The main view is moved up by the wrapper's window y on every scroll
 * and global layout, which pins it to the window top. create() is the entry point: it sizes the
 * wrapper, adds the main view, registers itself through weak listener wrappers, then adds the bar
 * overlay last. Because the overlay is added last, it draws above the main view.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public final class StickyHeaderFooterView extends FrameLayout implements ViewTreeObserver.OnScrollChangedListener, ViewTreeObserver.OnGlobalLayoutListener {

    public View mainView;
    public final Context context;

    public StickyHeaderFooterView(Context context) {
        super(context);
        this.context = context;
    }

    public static StickyHeaderFooterView create(Context context, View mainView, ProgressConfig config) {
        StickyHeaderFooterView stickyView = new StickyHeaderFooterView(context);

        // The wrapper size comes from the first bar entry, converted from dp to pixels. For
        // example, 320x50 at density 2 gives 640x100. With no bars, or without resources or
        // display metrics, no layout params are set here.
        if (!config.bars.isEmpty()) {
            Resources res = stickyView.context.getResources();
            if (res != null) {
                DisplayMetrics dm = res.getDisplayMetrics();
                if (dm != null) {
                    BarSize bs = (BarSize) config.bars.get(0);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (bs.width * dm.density), (int) (bs.height * dm.density));
                    stickyView.setLayoutParams(layoutParams);
                }
            }
        }

        stickyView.mainView = mainView;
        stickyView.addView(mainView);


        AppState instance = AppContext.INSTANCE.appState;
        // The scroll listener is attached only while the weakly referenced view still exists and
        // its tree observer is alive. Otherwise the wrapper never gets scroll callbacks.
        WeakScrollListener weakScrollListener = new WeakScrollListener(stickyView, stickyView);
        View view = (View) ((WeakReference) weakScrollListener.listenerRef).get();
        ViewTreeObserver viewTreeObserver = null;
        if (view != null) {
            ViewTreeObserver viewTreeObserver2 = view.getViewTreeObserver();
            if (viewTreeObserver2 != null && viewTreeObserver2.isAlive()) {
                viewTreeObserver = viewTreeObserver2;
            }
        }
        if (viewTreeObserver != null) {
            weakScrollListener.attach(viewTreeObserver);
        }

        // The layout listener follows the same rule, so a wrapper with neither listener keeps the
        // main view at its initial position.
        WeakGlobalLayoutListener weakLayoutListener = new WeakGlobalLayoutListener(stickyView, stickyView);
        View butt2 = (View) ((WeakReference) weakLayoutListener.listenerRef).get();
        ViewTreeObserver viewTreeObserver3 = null;
        if (butt2 != null) {
            ViewTreeObserver obs = butt2.getViewTreeObserver();
            if (obs != null && obs.isAlive()) {
                viewTreeObserver3 = obs;
            }
        }
        if (viewTreeObserver3 != null) {
            weakLayoutListener.attach(viewTreeObserver3);
        }


        JSONObject json = config.json;
        RelativeLayout layout = new RelativeLayout(stickyView.context);

        // The header is pinned to the top of the shared overlay layout and the footer to the
        // bottom; either can be absent.
        JSONObject header = json.optJSONObject("header");
        if (header != null) {
            stickyView.addBar(header, layout, RelativeLayout.ALIGN_PARENT_TOP);
        }

        JSONObject footer = json.optJSONObject("footer");
        if (footer != null) {
            stickyView.addBar(footer, layout, RelativeLayout.ALIGN_PARENT_BOTTOM);
        }

        stickyView.addView(layout);

        return stickyView;
    }

    public final void addBar(JSONObject bar, RelativeLayout layout, int param) {
        // Each bar is a full-width, white-on-black, centred label. The defaults are empty text,
        // size 11, padding 0 and a height of 15dp, and padding and height are converted to pixels
        // through the app utilities.
        TextView textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundColor(Color.BLACK);
        textView.setGravity(Gravity.CENTER);

        String text = bar.optString("text", "");
        textView.setText(text);
        float textSize = (float) bar.optDouble("text_size", 11);
        textView.setTextSize(textSize);

        int paddingDp = (int) bar.optDouble("padding", 0);
        int padding = AdSdkHolder.holder.appUtils.dp(context, paddingDp);
        textView.setPadding(0, padding, 0, padding);

        int heightDp = (int) bar.optDouble("height", 15);
        int height = AdSdkHolder.holder.appUtils.dp(context, heightDp);

        RelativeLayout.LayoutParams barParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        barParams.addRule(param);
        layout.addView(textView, barParams);
    }

    @Override
    public void onScrollChanged() {
        // Setting y to the negative of the wrapper's window y cancels its offset. For example, a
        // wrapper at window y 300 places mainView at -300. onGlobalLayout repeats the same step.
        int[] xy = new int[2];
        this.getLocationInWindow(xy);
        this.mainView.setY(-xy[1]);
    }

    @Override
    public void onGlobalLayout() {
        int[] xy = new int[2];
        this.getLocationInWindow(xy);
        this.mainView.setY(-xy[1]);
    }
}
