package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.telegram.ui.Cells.HeaderCell;
import org.telegram.ui.Cells.TextCheckCell;

@RunWith(RobolectricTestRunner.class)
public class SettingsListTest {

    private boolean live = true;

    @Test
    public void settingsListShowsTheRowsItsFillCallbackAdds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseSearchFragment adapter = new BaseSearchFragment(null, activity, 0, 0, false, (items, list) -> {
            ArrayList<ItemHolder3> rows = (ArrayList<ItemHolder3>) items;
            rows.add(ItemHolder3.header("Voice"));
            rows.add(ItemHolder3.checkbox(6, "Live text").setChecked(live));
            rows.add(ItemHolder3.button(4, "Languages"));
            rows.add(ItemHolder3.shadow("Shown while you speak"));
        }, null);

        assertEquals(4, adapter.getItemCount());
        FrameLayout parent = new FrameLayout(activity);
        RecyclerView.ViewHolder header = adapter.createViewHolder(parent, adapter.getItemViewType(0));
        adapter.bindViewHolder(header, 0);
        assertEquals("Voice", ((HeaderCell) header.itemView).getTextView().getText().toString());
        assertFalse(adapter.isEnabled(header));

        RecyclerView.ViewHolder check = adapter.createViewHolder(parent, adapter.getItemViewType(1));
        adapter.bindViewHolder(check, 1);
        assertTrue(((TextCheckCell) check.itemView).isChecked());
        assertEquals(6, adapter.getItem(1).id);

        live = false;
        adapter.update(true);
        adapter.bindViewHolder(check, 1);
        assertFalse(((TextCheckCell) check.itemView).isChecked());
    }
}
