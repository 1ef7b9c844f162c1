package unnamed;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.ArrayList;

public abstract class ItemFactory {
    /** Creates one entry per key, all bound to the same delegate. */
    public static ArrayList createItems(ThemeDescriptionDelegate repo, int... ids) {
        // A null ids array throws; an empty one yields an empty list.
        ArrayList items = new ArrayList(ids.length);
        for (int id : ids) {
            // No view, paint or drawables; each entry carries only the delegate and its id.
            items.add(new ThemeDescription((View) null, 0, (Class[]) null, (Paint) null, (Drawable[]) null, repo, id));
        }
        return items;
    }
}
