/*
 * Click listener whose mode picks an action on a PageDataHolder. Modes 0 and 1 deselect every row
 * in the first or second page's container, reset that page's selectedId to 0, deselect its header
 * selector and refresh the page. Mode 2 forwards a back press to the sticker picker when one
 * exists. Any other mode focuses the current page's input field and feeds it a synthetic tap.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public final class TabClickListener
        implements View.OnClickListener {
    public final byte mode;
    public final PageDataHolder fcpd;

    public TabClickListener(PageDataHolder fcpd, byte mode) {
        this.mode = mode;
        this.fcpd = fcpd;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {

            case 0: {
                FirstPageState fps = fcpd.firstPage;
                ViewGroup vg = fps.container;
                SelectableRowView v;
                int group = vg.getChildCount();
                int pos = 0;
                do {
                    if (pos >= group) {
                        break;
                    }
                    // Every child of the container is cast to SelectableRowView, so any other kind
                    // of child throws ClassCastException.
                    v = (SelectableRowView) vg.getChildAt(pos);
                    v.setSelectedState(false, true);
                    pos++;

                } while (true);
                // selectedId 0 is the value this listener uses for "nothing selected" on both
                // pages.
                fps.selectedId = 0;
                fps.header.selector.setSelectedState(false, true);
                fps.refresh();
                break;
            }
            case 1: {


                SecondPageState sps = fcpd.secondPage;
                ViewGroup vg = sps.container;
                int group = vg.getChildCount();
                for (int pos = 0; pos < group; pos++) {
                    SelectableRowView v = (SelectableRowView) vg.getChildAt(pos);
                    v.setSelectedState(false, true);
                }
                sps.selectedId = 0;
                sps.header.selector.setSelectedState(false, true);
                sps.refresh();
                break;
            }
            case 2: {


                StickerPickerCallbacks mspgv = fcpd.stickerPicker;
                if (mspgv != null)
                    mspgv.onBackPressed();
                break;
            }


            default: {
                PageBinding binding;
                // Page index 0 maps to the first binding and 1 to the second. Any other index
                // falls back to the third.
                int page = fcpd.viewPager.getCurrentItem();
                if (page == 0) {
                    binding = fcpd.firstBinding;
                } else if (page == 1) {
                    binding = fcpd.secondBinding;
                } else {
                    binding = fcpd.thirdBinding;
                }

                if (binding != null) {

                    InputField cv = binding.inputView;
                    cv.requestFocus();

                    // Action 0 is ACTION_DOWN and action 1 is ACTION_UP, both at (0, 0). The input
                    // field therefore handles a full tap in addition to gaining focus.
                    MotionEvent event = MotionEvent.obtain(0, 0, 0, 0.0F, 0.0F, 0);
                    cv.onTouchEvent(event);
                    // Each obtained event is recycled right after use to return it to the
                    // MotionEvent pool.
                    event.recycle();

                    MotionEvent event2 = MotionEvent.obtain(0, 0, 1, 0.0F, 0.0F, 0);
                    cv.onTouchEvent(event2);
                    event2.recycle();
                    return;
                }
                break;
            }



        }
    }
}
