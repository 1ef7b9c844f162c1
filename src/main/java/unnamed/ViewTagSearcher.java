/*
 * Searches a view tree depth-first for a tagged view, but only descends through views that are
 * registered in viewMap.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

import org.telegram.messenger.R;

public final class ViewTagSearcher {

    public static final ArrayList pool = new ArrayList();

    public WeakReference rootRef;
    public SparseArray tagMap;
    public WeakHashMap viewMap;

    public final View findTaggedView(View view) {
        WeakHashMap weakHashMap = this.viewMap;
        // A null map or an unregistered view returns null without visiting its children, so an
        // unregistered parent hides its whole subtree.
        if (weakHashMap != null && weakHashMap.containsKey(view)) {
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                // Children are visited from the last index to the first, and the first non-null
                // result wins.
                for (int i = viewGroup.getChildCount() - 1; i >= 0; i--) {
                    View findTaggedView = findTaggedView(viewGroup.getChildAt(i));
                    if (findTaggedView != null) {
                        return findTaggedView;
                    }
                }
            }
            // The tag under R.id.tag_view_tag is read as an ArrayList; a null tag or an empty list
            // falls through to null.
            ArrayList arrayList = (ArrayList) view.getTag(R.id.tag_view_tag);
            if (arrayList != null) {
                int last = arrayList.size() - 1;
                if (last >= 0) {
                    arrayList.get(last).getClass();
                    Errors.throwClassCast();
                }
            }
        }
        return null;
    }
}
