package org.telegram.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;

import unnamed.ContactsScrollListener;

/**
 * The contacts list. Written in the plain screen form from what its callers use (names
 * as they call them): the search state that the list's scroll listener reads, and the floating
 * button that scrolling moves out and back in. The list's rows are not written in this form.
 */
public class ContactsActivity extends BaseFragment {
    /** The search field is open. */
    public boolean searching;
    /** Something has been typed into the search field. */
    public boolean searchTyped;
    /** The floating button, null while the screen has none. */
    public View floatingButton;
    /** Whether the floating button is shown. */
    public boolean floatingButtonShown = true;

    public ContactsActivity(Bundle args) {
        super(args);
    }

    /** Moves the floating button in or out, as floatingButtonShown says. */
    public void updateFloatingButton() {
        if (floatingButton == null) {
            return;
        }
        floatingButton.animate().translationY(floatingButtonShown ? 0 : AndroidUtilities.dp(100)).setDuration(300).start();
    }

    @Override
    public View createView(Context context) {
        createBackActionBar(context);
        FrameLayout frameLayout = new FrameLayout(context);
        RecyclerListView listView = new RecyclerListView(context);
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.addOnScrollListener(new ContactsScrollListener(this));
        frameLayout.addView(listView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        fragmentView = frameLayout;
        return fragmentView;
    }
}
