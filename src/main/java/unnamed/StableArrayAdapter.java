/*
 * ArrayAdapter that reports each row's position as its id and declares those ids stable.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;

public final class StableArrayAdapter extends ArrayAdapter {
    public StableArrayAdapter(Context context, int resource, int textViewResourceId, Object[] objects) {
        super(context, resource, textViewResourceId, objects);
    }

    @Override
    public final long getItemId(int position) {
        // Because the id is the position, an id names the same item only while items keep their
        // positions.
        return position;
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }
}
