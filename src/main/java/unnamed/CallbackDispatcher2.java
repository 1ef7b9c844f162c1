/*
 * Adapts one of many unrelated callbacks to the single Transformer2 transform method. The type
 * byte, fixed at construction, picks the branch, and owner is cast to the class that branch
 * expects. Each branch then treats param as that callback's input and returns a Boolean, a Paint,
 * a playback result, a drawable factory or a runnable. A dispatcher built with a type whose owner
 * class doesn't match its branch fails with a ClassCastException on its first transform call, not
 * at construction.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.URLSpan;
import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ImageReceiver;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MediaController;
import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ProfileActivity;

public final class CallbackDispatcher2 implements Transformer2 {
    /**
     * Selects the switch branch; values 0 to 12 have their own case and every other value falls to
     * the default branch.
     */
    public final byte type;
    /**
     * Holds the callback target, declared as Object and cast per branch, so one class can serve
     * every branch.
     */
    public final Object owner;

    public CallbackDispatcher2(Object owner, byte type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final Object transform(Object param) {
        switch (type) {
            case 0: {
                // The owner's own linkFlags are passed along, and the call reports the span as
                // handled whatever handleUrlSpan does.
                ChatFragment3 callback = (ChatFragment3) owner;
                callback.handleUrlSpan((URLSpan) param, false, callback.linkFlags, null);
                return true;
            }
            case 1: {
                MediaHolder callback = (MediaHolder) owner;
                MessageObject msg = (MessageObject) param;
                // The message is stored on the holder before the MediaController call, so the
                // holder already records it when that call runs.
                callback.currentMessage = msg;
                ArrayList<MessageObject> list = MathUtils.listOf(msg);
                return MediaController.getInstance().s0(list, msg, 0L, true, null, 0L);
            }
            case 2: {
                LocationHolder callback = (LocationHolder) owner;
                View target = (View) param;
                ImageReceiver imageReceiver = new ImageReceiver(target);

                int RECT_COLOR = Theme.placeholderColor;
                // The first argument is 0.36 in a dark theme and 0.72 otherwise; the placeholder
                // colour comes from the theme.
                ImageStyle style = StyleFactory.create(0.12f * (Theme.current.isDark() ? 3 : 6),
                        RECT_COLOR);
                style.tinted = true;
                style.tintColor = Theme.overlayColor;
                ImageOptions options = new ImageOptions(style);

                // The scale argument is capped at 2, e.g. density 2.75 gives ceil 3 and then 2,
                // and density 1.5 gives 2.
                imageReceiver.a0(ImageLocation.forUrl(GeoUrls.staticMapUrl(callback.venue.geo, 300, 168, 15,
                        Math.min(2, (int) Math.ceil(AndroidUtilities.density)))), null, null, null, options, null, 0);
                // Ties the receiver's lifetime to the view's attach and detach events, since the
                // receiver is created here and not owned elsewhere.
                target.addOnAttachStateChangeListener(new ImageReceiverAttachListener(imageReceiver, (byte) 0));
                imageReceiver.setRoundRadius(AndroidUtilities.dp(14.0F));
                // mutate() gives this drawable its own state, so later changes don't affect other
                // drawables loaded from the same resource.
                Drawable background = target.getContext().getResources().getDrawable(2131231831).mutate();
                return new RippleLayerFactory(imageReceiver, background, (byte) 5);
            }
            case 3: {
                ListHost callback = (ListHost) owner;
                View child = (View) param;
                boolean isSelectable;
                // Views that are not direct children of the list have no holder in it and always
                // count as not selectable.
                if (child.getParent() != callback.listView) {
                    isSelectable = false;
                } else {
                    RecyclerView.ViewHolder holder = callback.listView.getChildViewHolder(child);
                    isSelectable = !BaseSearchFragment.isStaticViewType(holder.f);
                }
                return isSelectable;
            }
            case 4: {
                RingView callback = (RingView) owner;
                int index = (int) param;
                Paint[] arr = callback.paints;
                // Cycles through the paints, e.g. index 7 with 3 paints picks paints[1]; index
                // must be non-negative and the array non-empty, or the lookup throws.
                return arr[index % arr.length];
            }
            case 5: {
                ChatActivity3 callback = (ChatActivity3) owner;
                int which = (int) param;
                // Only which values 2 and 6 do anything; every value, handled or not, returns
                // true.
                if (which == 2) {
                    ActionSheet sheet = new ActionSheet(
                            callback.getContext(),
                            new SheetDelegate(callback),
                            false,
                            false,
                            false,
                            callback.themeProvider);
                    sheet.standalone = true;
                    sheet.setTitleText(LocaleController.getString(2131754359, null));
                    // The select listener is given both the owner and this sheet, so it can act on
                    // the sheet it belongs to.
                    sheet.onSelectListener = new Transition2(callback, sheet, (byte) 3);
                    sheet.setOnDismissListener(new DismissListener4((byte) 5));
                    // The page, prepare and content reset all happen before show(), so the sheet
                    // opens already set up.
                    sheet.selectPage(1, false);
                    sheet.prepare();
                    MediaController.C2 = true;

                    sheet.contentLayout.reset();
                    sheet.show();
                } else if (which == 6) {
                    SegmentSource source = callback.segmentSource;
                    // With no segment source set, which 6 does nothing.
                    if (source != null) {
                        source.open();
                    }
                }
                return true;
            }
            case 6: {
                PhoneCodeHandler callback = (PhoneCodeHandler) owner;
                TLRPC.TL_error error = (TLRPC.TL_error) param;
                boolean result;
                // A null error or any other error text returns false; only an expired code,
                // matched ignoring case, schedules the UI-thread runnable and returns true.
                if (error != null && "PHONE_CODE_EXPIRED".equalsIgnoreCase(error.text)) {
                    AndroidUtilities.runOnUIThread(new PhoneCodeRunnable(
                            callback,
                            (byte) 2));
                    result = true;
                } else {
                    result = false;
                }
                return result;
            }
            case 7: {
                ProfileActivity callback = (ProfileActivity) owner;
                URLSpan span = (URLSpan) param;
                boolean result;
                // A null span returns false; otherwise its URL is handed to the owner and true is
                // returned.
                if (span != null) {
                    callback.p3(span.getURL(), null);
                    result = true;
                } else {
                    result = false;
                }
                return result;
            }
            case 8: {
                SparseIntArray array = (SparseIntArray) owner;
                int key = (int) param;
                // A -1 default marks a missing key, so a missing key and a stored -1 both return
                // true; a stored 1 returns true and any other value, e.g. 0, returns false.
                int value = array.get(key, -1);
                if (value == -1) return true;
                return value == 1;
            }
            case 9: {
                MediaSearchSheet callback = (MediaSearchSheet) owner;
                MessageObject audio = (MessageObject) param;
                // Records the audio on the sheet before starting playback of a queue holding only
                // that message.
                callback.playingAudio = audio;
                ArrayList<MessageObject> queue =
                        MathUtils.listOf(audio);

                Object playbackResult = MediaController.getInstance()
                        .s0(queue, audio, 0L, true, null, 0L);
                return playbackResult;
            }
            case 10: {
                FallbackView callback = (FallbackView) owner;
                int index = (int) param;
                return callback.paints[index % callback.paints.length];
            }
            case 11: {
                SwatchView callback = (SwatchView) owner;
                int index = (int) param;
                return callback.paints[index % callback.paints.length];
            }
            case 12: {
                ChatRecyclerView callback = (ChatRecyclerView) owner;
                View view = (View) param;
                boolean isSelectable = false;
                // Unlike case 3, the owner is the RecyclerView itself, so parenthood is checked
                // against it directly.
                if (view.getParent() != callback) {
                    isSelectable = false;
                } else {
                    RecyclerView.ViewHolder holder = callback.getChildViewHolder(view);
                    isSelectable = !BaseSearchFragment.isStaticViewType(holder.f);
                }
                return isSelectable;
            }
            default: {
                ResultTask callback = (ResultTask) owner;
                Integer value = (Integer) param;
                // The runnable is only built and returned; running it is up to the caller.
                return new DispatchRunnable11(callback, value, (byte) 7);
            }
        }
    }
}
