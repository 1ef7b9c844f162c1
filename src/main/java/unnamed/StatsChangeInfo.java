/*
 * Holds many text and flag fields for a statistics row. Its static helper turns a TL_stats
 * absolute value and its previous value into display parts.
 */
package unnamed;

import java.util.Locale;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.tl.TL_stats;

public final class StatsChangeInfo {
    public String textA;
    public boolean flagB;
    public boolean flagC;
    public String textD;
    public String textE;
    public String textF;
    public boolean flagG;
    public boolean flagH;
    public String text1;
    public String text2;
    public String text3;
    public boolean flag1;
    public String text4;
    public String text5;
    public String text6;
    public boolean flag2;
    public String text7;
    public String text8;
    public String text9;
    public boolean flag3;
    public String text10;
    public String text11;
    public String text12;
    public String text13;
    public String text14;
    public boolean flag4;
    public boolean flag5;
    public String text15;
    public String text16;
    public String text17;
    public boolean flag6;
    public boolean flag7;
    public String text18;
    public String text19;

    public static MultiRoleHolder toChangeInfo(TL_stats.TL_statsAbsValueAndPrev source) {
        // The change is truncated to int. The percent is relative to the size of the previous
        // value and stays 0 when previous is 0, which leaves the change text empty.
        int diff = (int) (source.current - source.previous);
        float percent = 0.0f;
        if (source.previous != 0.0) {
            float prev = (float) source.previous;
            percent = Math.abs(((float) diff) / prev) * 100.0f;
        }
        String current = AndroidUtilities.formatNumber((int) source.current, 0);
        String change = "";
        String suffix;
        if (diff == 0 || percent == 0.0f) {
            change = "";
        } else if (percent == ((int) percent)) {
            Locale locale = Locale.ENGLISH;
            suffix = "";
            if (diff > 0) {
                suffix = "+";
            }
            change = new StringBuilder(suffix).append(AndroidUtilities.formatNumber(diff, 0)).toString();
            change = new StringBuilder(change).append(" (").append((int) percent).append("%)").toString();
        } else {
            change = String.format(Locale.ENGLISH, "%s (%.1f%s)", new StringBuilder(diff > 0 ? "+" : "").append(AndroidUtilities.formatNumber(diff, 0)).toString(), percent, "%");
        }
        // A zero diff counts as positive.
        boolean positive = diff >= 0;
        boolean visible = true;
        // The row is hidden only when nothing changed and the current value is 0.
        if (diff == 0 && source.current == 0.0) {
            visible = false;
        }
        Boolean positiveObj = Boolean.valueOf(positive);
        Boolean visibleObj = Boolean.valueOf(visible);
        // primary holds the formatted current value and secondary the change text, followed by the
        // positive and visible flags.
        MultiRoleHolder result = new MultiRoleHolder((byte) 16, false);
        result.primary = current;
        result.secondary = change;
        result.tertiary = positiveObj;
        result.quaternary = visibleObj;
        return result;
    }
}
