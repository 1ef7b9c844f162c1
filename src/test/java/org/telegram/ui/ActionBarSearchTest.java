package org.telegram.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.ActionBar.ActionBarMenu;
import org.telegram.ui.ActionBar.BaseFragment;

@RunWith(RobolectricTestRunner.class)
public class ActionBarSearchTest {

    @Test
    public void searchItemOpensTheFieldAndBackClosesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActionBarLayout layout = new ActionBarLayout(activity);
        activity.setContentView(layout);
        StringBuilder typed = new StringBuilder();
        int[] collapsed = new int[1];
        BaseFragment fragment = new BaseFragment() {
            @Override
            public View createView(Context context) {
                ActionBarMenu item = actionBar.createMenu().addItem(1, 0).setIsSearchField(true);
                item.searchListener = new ActionBarMenu.SearchListener() {
                    @Override
                    public void onTextChanged(EditText editText) {
                        typed.setLength(0);
                        typed.append(editText.getText());
                    }

                    @Override
                    public void onSearchCollapse() {
                        collapsed[0]++;
                    }
                };
                return fragmentView = new View(context);
            }
        };
        layout.presentFragment(new BaseFragment() {
        });
        layout.presentFragment(fragment);
        ActionBarMenu item = fragment.actionBar.getMenu().getItem(1);
        item.performClick();
        assertTrue(item.isSearchFieldVisible());
        item.getSearchField().setText("abc");
        assertEquals("abc", typed.toString());
        assertTrue(layout.onBackPressed());
        assertFalse(item.isSearchFieldVisible());
        assertEquals(1, collapsed[0]);
        assertSame(fragment, layout.getLastFragment());
    }
}
