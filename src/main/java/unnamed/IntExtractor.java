/*
 * Maps an object to an int, with kind choosing how source is read: 0 looks up a View in a HashMap,
 * 1 indexes an ArrayList by an Integer, 2 gives a CustomSpan's start in a SpannableStringBuilder,
 * and any other kind takes element 1 of the int array an IdentityHashMap holds for a table cell.
 */
package unnamed;

import android.graphics.RectF;
import android.text.SpannableStringBuilder;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.function.ToIntFunction;

import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.ProfileActivity;

public final class IntExtractor implements ToIntFunction{
    public final byte kind;
    public final Object source;

    public IntExtractor(Object source, byte kind){
        this.kind = kind;
        this.source = source;
    }

    @Override public final int applyAsInt(Object value){
        byte kind = this.kind;
        Object source = this.source;
        return switch(kind){
            // Unboxing throws NullPointerException when the view has no entry.
            case 0 -> (int)((HashMap)source).get((View)value);
            case 1 -> {
                ArrayList list = (ArrayList)source;
                RectF rect = ProfileActivity.tempRect;
                yield (int)list.get((int)value);
            }
            case 2 -> ((SpannableStringBuilder)source).getSpanStart((CustomSpan)value);
            default -> ((int[])((IdentityHashMap)source)
                    .get((TL_iv.pageTableCell)value))[1];
        };
    }
}
