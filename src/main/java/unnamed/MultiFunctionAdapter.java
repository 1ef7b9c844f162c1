/*
 * One small class plays several callback roles, each keyed by the byte kind and acting on the
 * stored int value. Depending on kind it formats labels for a picker, notifies a value listener,
 * drives an audio player's mode, seek, repeat or shuffle, or stores the value in user config when
 * a dialog button is clicked.
 */
package unnamed;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.UserConfig;
import org.telegram.messenger.Utilities;
import org.telegram.ui.ActionBar.AlertDialog;

public final class MultiFunctionAdapter implements ValueCallback, IntTask, DialogDismisser, ValueConsumer3, ChangeListener {
    /**
     * Picks which behaviour each callback method runs.
     */
    public final byte kind;
    public final int value;

    public MultiFunctionAdapter(final int value, final byte kind) {
        super();
        this.kind = kind;
        this.value = value;
    }

    @Override
    public String formatLabel(final int n) {
        final int value = this.value;
        switch (this.kind) {
            case 0: {
                // For kind 0 the item equal to value shows a dash and others are zero-padded to
                // two digits, so 7 becomes "07" and 12 stays "12".
                return (n == value) ? "—" : String.format("%02d", n);
            }
            default: {
                String s = null;
                // For other kinds, n is a day offset from today, and offset 0 returns a fixed
                // localized string.
                if (n == 0) {
                    return LocaleController.getString(2131747173, null);
                }
                final LocalDate plus = LocalDate.now().plusDays(n);
                final int year = plus.getYear();
                // The date's start is taken as local midnight.
                final Instant instant = plus.atStartOfDay(ZoneId.systemDefault()).toInstant();
                // A date whose year equals value is shown as day and month plus weekday; any other
                // year gets the full date format.
                if (year == value) {
                    s = LocaleController.getInstance().getDayMonthFormatter().format(instant.toEpochMilli()) + ", " + LocaleController.getInstance().getWeekdayFormatter().format(instant.toEpochMilli());
                }else {
                    s = LocaleController.getInstance().getFullDateFormatter().format(instant.toEpochMilli());
                }
                return s;
            }
        }

    }

    @Override
    public void invoke(final Object o) {
        final int value = this.value;
        final ValueListener listener = (ValueListener)o;
        switch (this.kind) {
            // Kind 3 reports the value as set; every other kind reports it as changed.
            case 3: {
                listener.onValueSet(value);
                return;
            }
            default: {
                listener.onValueChanged(value);
            }
        }
    }

    @Override
    public int compute() {
        return this.value;
    }

    @Override
    public void accept(final Object o) {
        final byte kind = this.kind;
        final int value = this.value;
        switch (kind) {
            // Kinds 6, 7 and 8 map to shuffle, repeat and seek. Any other kind sets the player's
            // mode.
            default: {
                ((AudioPlayer)o).setMode(value);
                return;
            }
            case 8: {
                ((AudioPlayer)o).seekTo(value);
                return;
            }
            case 7: {
                ((AudioPlayer)o).setRepeat(value);
                return;
            }
            case 6: {
                ((AudioPlayer)o).setShuffle(value);
            }
        }
    }

    @Override
    public void onClick(final AlertDialog alertDialogBase, final int n) {
        // Both the dialog and the clicked index are ignored; only the stored value is saved.
        UserConfig.setValue(this.value);
        Utilities.Q();
    }
}
