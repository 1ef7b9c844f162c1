/*
 * Robolectric tests of the house ad that ChatNativeAdViewHolder binds into a plain FrameLayout
 * row. One lays the row out at a fixed width and checks where the close button lands against the
 * bubble. The other binds twice and counts the row's children. The layout test reads the close
 * button from child index 0 and the bubble from index 1 of the row given to the holder.
 */
package org.telegram.plus.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChatNativeAdViewHolderTest {

    /** The close button sits in the strip the bubble leaves free, not under the bubble. */
    @Test
    public void theCloseButtonIsNotCoveredByTheBubble() {
        FrameLayout item = new FrameLayout(RuntimeEnvironment.getApplication());
        ChatNativeAdViewHolder holder = new ChatNativeAdViewHolder(item);
        // The listener does nothing, since the tests only look at the views the bind adds; 10 is
        // passed as it stands.
        holder.bindHouseAd(10, new ChatNativeAdViewHolder.ChatNativeAdViewInterface() {
            @Override
            public void onAdNativeFailed() {
            }

            @Override
            public void onClose() {
            }
        });
        // The row is exactly 1080 pixels wide and unbounded in height, so it takes the height of
        // its content; the layout call then gives each child real edges to compare.
        item.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        item.layout(0, 0, item.getMeasuredWidth(), item.getMeasuredHeight());
        View close = item.getChildAt(0);
        View bubble = item.getChildAt(1);
        assertTrue(close.getWidth() > 0);
        // The close button's left edge at or past the bubble's right edge means the two never
        // overlap horizontally.
        assertTrue(close.getLeft() >= bubble.getRight());
    }

    /** A recycled row bound with the house ad again holds one close button and one bubble, not two of each. */
    @Test
    public void aRowBoundAgainWithTheHouseAdHoldsOneButtonAndOneBubble() {
        FrameLayout item = new FrameLayout(RuntimeEnvironment.getApplication());
        ChatNativeAdViewHolder holder = new ChatNativeAdViewHolder(item);
        ChatNativeAdViewHolder.ChatNativeAdViewInterface listener = new ChatNativeAdViewHolder.ChatNativeAdViewInterface() {
            @Override
            public void onAdNativeFailed() {
            }

            @Override
            public void onClose() {
            }
        };
        holder.bindHouseAd(10, listener);
        holder.bindHouseAd(10, listener);
        // This holds only if the second bind replaces what the first added instead of adding
        // another pair.
        assertEquals(2, item.getChildCount());
    }
}
