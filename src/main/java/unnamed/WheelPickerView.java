/*
 * LinearLayout of wheel pickers whose behavior depends on variant. Variant 0, from the Activity
 * constructor, draws a centered colon and, in 12-hour mode, an AM or PM label beside the hour
 * wheel. Variants 1 to 7, from the other constructor, hold three pickers and on each measure give
 * them 5 visible rows in portrait or 3 in landscape, with matching heights. The measuring flag
 * ties onMeasure to requestLayout so that layout requests arriving during those child changes are
 * dropped; variant 0 uses the same field differently.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.widget.LinearLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;

public final class WheelPickerView extends LinearLayout {
    /**
     * 0 selects the clock drawing, 1 to 7 the three-picker sizing, and any other value plain
     * LinearLayout behavior in every overridden method.
     */
    public final byte variant;
    // In the time variant this remembers whether the cached AM/PM label shows AM.
    public boolean measuring;
    /**
     * Variant 0 expects an HourPicker here; variants 1 to 7 store the last picker.
     */
    public final WheelNumberPicker wheel;
    /**
     * Variants 1 to 7 store the middle picker; variant 0 starts with null and dispatchDraw creates
     * the label on first use.
     */
    public Object amPmLabel;
    /**
     * A TextLabel colon in variant 0, the first picker in variants 1 to 7.
     */
    public final Object primaryLabel;

    public WheelPickerView(Activity activity, HourPicker hourPicker) {
        super(activity);
        this.variant = 0;
        this.wheel = hourPicker;
        this.primaryLabel = new TextLabel(":", 18.0f, null);
    }

    /**
     * Fields take roles by position, whatever their names: firstPicker goes to primaryLabel,
     * middlePicker to amPmLabel, lastPicker to wheel. The variant decides which concrete picker
     * types onMeasure will cast them to.
     */
    public WheelPickerView(Context context, WheelNumberPicker firstPicker, WheelNumberPicker middlePicker, WheelNumberPicker lastPicker, byte variant) {
        super(context);
        this.variant = variant;
        this.primaryLabel = firstPicker;
        this.amPmLabel = middlePicker;
        this.wheel = lastPicker;
        this.measuring = false;
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        switch (this.variant) {
            case 0: {
                TextLabel separator = (TextLabel) this.primaryLabel;
                // Centered by subtracting the label width: a 200 px wide view with a 10 px label
                // draws from x 95, at half height.
                separator.draw((getWidth() - separator.width) / 2.0f, getHeight() / 2.0f, 1.0f, Theme.getColor(null, Theme.pickerTextColorKey, false), canvas);
                if (!LocaleController.is24HourFormat) {
                    // The value is reduced modulo 24 first, so 13 gives PM and 25 gives AM (25 %
                    // 24 = 1).
                    boolean isAm = ((HourPicker) this.wheel).getValue() % 24 < 12;
                    TextLabel amPm;
                    // A new label is built only when AM/PM flipped since the last draw or none is
                    // cached, so steady redraws reuse one TextLabel.
                    if (this.measuring != isAm || (amPm = (TextLabel) this.amPmLabel) == null) {
                        this.measuring = isAm;
                        amPm = new TextLabel(isAm ? "AM" : "PM", 18.0f, null);
                        this.amPmLabel = amPm;
                    }
                    // The label sits dp(43) right of center and dp(1) below the vertical middle.
                    amPm.draw((getWidth() / 2.0f) + AndroidUtilities.dp(43.0f), (getHeight() / 2.0f) + AndroidUtilities.dp(1.0f), 1.0f, Theme.getColor(null, Theme.pickerTextColorKey, false), canvas);
                }
                // Children are drawn after both labels, so the pickers paint over the text
                // wherever they overlap.
                super.dispatchDraw(canvas);
                break;
            }
            default:
                super.dispatchDraw(canvas);
                break;
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        switch (this.variant) {
            case 1: {
                // Each cast throws ClassCastException if the constructor got picker types that do
                // not match this variant.
                ScheduleMinutePicker lastPicker = (ScheduleMinutePicker) this.wheel;
                ScheduleHourPicker middlePicker = (ScheduleHourPicker) this.amPmLabel;
                WheelNumberPicker firstPicker = (WheelNumberPicker) this.primaryLabel;
                // While set, requestLayout on this view returns without effect; it is cleared
                // before super.onMeasure so later requests pass through.
                this.measuring = true;
                Point point = AndroidUtilities.displaySize;
                int count = 5;
                // Wider than tall counts as landscape: 1920x1080 gives 3 rows, 1080x1920 gives 5.
                if (point.x > point.y) {
                    count = 3;
                }
                firstPicker.setItemCount(count);
                middlePicker.setItemCount(count);
                lastPicker.setItemCount(count);
                // Each row is dp(42) tall, so with dp(42) at 84 px five rows give 420 px and three
                // give 252 px.
                firstPicker.getLayoutParams().height = AndroidUtilities.dp(42.0f) * count;
                middlePicker.getLayoutParams().height = AndroidUtilities.dp(42.0f) * count;
                lastPicker.getLayoutParams().height = AndroidUtilities.dp(42.0f) * count;
                this.measuring = false;
                // Measuring after the heights are set lets the new heights count in this same
                // pass.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                break;
            }
            case 2: {
                // Same sizing as variant 1, with the reminder picker types.
                ReminderMinutePicker lastPicker = (ReminderMinutePicker) this.wheel;
                ReminderHourPicker middlePicker = (ReminderHourPicker) this.amPmLabel;
                WheelNumberPicker firstPicker = (WheelNumberPicker) this.primaryLabel;
                this.measuring = true;
                Point point = AndroidUtilities.displaySize;
                int count = 5;
                if (point.x > point.y) {
                    count = 3;
                }
                firstPicker.setItemCount(count);
                middlePicker.setItemCount(count);
                lastPicker.setItemCount(count);
                firstPicker.getLayoutParams().height = AndroidUtilities.dp(42.0f) * count;
                middlePicker.getLayoutParams().height = AndroidUtilities.dp(42.0f) * count;
                lastPicker.getLayoutParams().height = AndroidUtilities.dp(42.0f) * count;
                this.measuring = false;
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                break;
            }
            case 3: {
                TimerMinutePicker lastPicker = (TimerMinutePicker) this.wheel;
                TimerHourPicker middlePicker = (TimerHourPicker) this.amPmLabel;
                WheelNumberPicker firstPicker = (WheelNumberPicker) this.primaryLabel;
                this.measuring = true;
                Point point = AndroidUtilities.displaySize;
                int count = 5;
                if (point.x > point.y) {
                    count = 3;
                }
                firstPicker.setItemCount(count);
                middlePicker.setItemCount(count);
                lastPicker.setItemCount(count);
                firstPicker.getLayoutParams().height = AndroidUtilities.dp(42.0f) * count;
                middlePicker.getLayoutParams().height = AndroidUtilities.dp(42.0f) * count;
                lastPicker.getLayoutParams().height = AndroidUtilities.dp(42.0f) * count;
                this.measuring = false;
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                break;
            }
            case 4: {
                DeadlineMinutePicker lastPicker = (DeadlineMinutePicker) this.wheel;
                DeadlineHourPicker middlePicker = (DeadlineHourPicker) this.amPmLabel;
                WheelNumberPicker firstPicker = (WheelNumberPicker) this.primaryLabel;
                this.measuring = true;
                Point point = AndroidUtilities.displaySize;
                int count = 5;
                if (point.x > point.y) {
                    count = 3;
                }
                firstPicker.setItemCount(count);
                middlePicker.setItemCount(count);
                lastPicker.setItemCount(count);
                firstPicker.getLayoutParams().height = AndroidUtilities.dp(42.0f) * count;
                middlePicker.getLayoutParams().height = AndroidUtilities.dp(42.0f) * count;
                lastPicker.getLayoutParams().height = AndroidUtilities.dp(42.0f) * count;
                this.measuring = false;
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                break;
            }
            case 5: {
                // Same sizing as variant 1, except the first picker must be a PeriodDayPicker and
                // each picker gets its count and height together.
                PeriodHourPicker middlePicker = (PeriodHourPicker) this.amPmLabel;
                PeriodDayPicker firstPicker = (PeriodDayPicker) this.primaryLabel;
                WheelNumberPicker lastPicker = this.wheel;
                this.measuring = true;
                Point point = AndroidUtilities.displaySize;
                int count = 5;
                if (point.x > point.y) {
                    count = 3;
                }
                firstPicker.setItemCount(count);
                firstPicker.getLayoutParams().height = AndroidUtilities.dp(42.0f) * count;
                middlePicker.setItemCount(count);
                middlePicker.getLayoutParams().height = AndroidUtilities.dp(42.0f) * count;
                lastPicker.setItemCount(count);
                lastPicker.getLayoutParams().height = AndroidUtilities.dp(42.0f) * count;
                this.measuring = false;
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                break;
            }
            case 6: {
                // No concrete picker types are cast here, so any WheelNumberPicker fits.
                WheelNumberPicker middlePicker = (WheelNumberPicker) this.amPmLabel;
                WheelNumberPicker firstPicker = (WheelNumberPicker) this.primaryLabel;
                WheelNumberPicker lastPicker = this.wheel;
                this.measuring = true;
                Point point = AndroidUtilities.displaySize;
                int count = 5;
                if (point.x > point.y) {
                    count = 3;
                }
                firstPicker.setItemCount(count);
                middlePicker.setItemCount(count);
                lastPicker.setItemCount(count);
                firstPicker.getLayoutParams().height = AndroidUtilities.dp(42.0f) * count;
                middlePicker.getLayoutParams().height = AndroidUtilities.dp(42.0f) * count;
                lastPicker.getLayoutParams().height = AndroidUtilities.dp(42.0f) * count;
                this.measuring = false;
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                break;
            }
            case 7: {
                CalendarMinutePicker lastPicker = (CalendarMinutePicker) this.wheel;
                CalendarHourPicker middlePicker = (CalendarHourPicker) this.amPmLabel;
                WheelNumberPicker firstPicker = (WheelNumberPicker) this.primaryLabel;
                this.measuring = true;
                Point point = AndroidUtilities.displaySize;
                int count = 5;
                if (point.x > point.y) {
                    count = 3;
                }
                firstPicker.setItemCount(count);
                middlePicker.setItemCount(count);
                lastPicker.setItemCount(count);
                firstPicker.getLayoutParams().height = AndroidUtilities.dp(42.0f) * count;
                middlePicker.getLayoutParams().height = AndroidUtilities.dp(42.0f) * count;
                lastPicker.getLayoutParams().height = AndroidUtilities.dp(42.0f) * count;
                this.measuring = false;
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                break;
            }
            default:
                // Variant 0 and unknown variants measure as a plain LinearLayout.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                break;
        }
    }

    @Override
    public final void requestLayout() {
        // Variants 1 to 7 drop the request while onMeasure has measuring set; all others forward
        // it, so variant 0's use of the same field never blocks layout.
        switch (this.variant) {
            case 1:
                if (!this.measuring) {
                    super.requestLayout();
                    return;
                }
                return;
            case 2:
                if (!this.measuring) {
                    super.requestLayout();
                    return;
                }
                return;
            case 3:
                if (!this.measuring) {
                    super.requestLayout();
                    return;
                }
                return;
            case 4:
                if (!this.measuring) {
                    super.requestLayout();
                    return;
                }
                return;
            case 5:
                if (!this.measuring) {
                    super.requestLayout();
                    return;
                }
                return;
            case 6:
                if (!this.measuring) {
                    super.requestLayout();
                    return;
                }
                return;
            case 7:
                if (!this.measuring) {
                    super.requestLayout();
                    return;
                }
                return;
            default:
                super.requestLayout();
                return;
        }
    }
}
