/*
 * Shared callback for a quick-reply fragment. As a dialog listener it confirms or closes the
 * fragment according to mode. As a list item visitor it opens a quick-reply chat or changes the
 * list's collapsed or expanded state and then rebuilds the rows, but only after the fragment's
 * selector has declined the click.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import java.io.Serializable;

import org.telegram.ui.ActionBar.AlertDialog;

public final class ChatActionHandler implements ChangeListener, ValueVisitor {
    public final QuickReplyFragment fragment;
    public final byte mode;
    
    public ChatActionHandler(QuickReplyFragment fragment, byte mode) {
        this.mode = mode;
        this.fragment = fragment;
    }
    
    @Override
    public final void onNavigate(AlertDialog dialog, int which) {
        byte mode = this.mode;
        QuickReplyFragment fragment = this.fragment;
        // Mode 0 confirms; every other mode closes the fragment.
        switch (mode) {
            case 0:
                fragment.onDialogConfirmed();
                break;
            default:
                fragment.finishFragment();
                break;
        }
    }
    
    @Override
    public final void visit(Object item, Object viewArg, Number positionArg, Serializable startArg, Serializable endArg) {
        ItemHolder3 holder = (ItemHolder3) item;
        View view = (View) viewArg;
        Integer position = (Integer) positionArg;
        Float startValue = (Float) startArg;
        Float endValue = (Float) endArg;
        
        QuickReplyFragment fragment = this.fragment;
        
        // If the selector consumes the click, no list action runs.
        if (!fragment.selector.consumeClick(holder)) {
            int type = holder.id;
            // Item id 2, or any item with view type 17, opens ChatFragment3 for the current user
            // in chat mode 5 with quick reply name hello.
            if (type == 2 || holder.viewType == 17) {
                Bundle bundle = new Bundle();
                bundle.putLong("user_id", fragment.getUserConfig().getUserId());
                bundle.putInt("chatMode", 5);
                bundle.putString("quick_reply", "hello");
                ChatFragment3 chatFragment = new ChatFragment3(bundle);
                fragment.presentFragment(chatFragment);
            } else if (type == 1) {
                // Id 1 flips collapsed, while ids 3 and 4 set expanded on both the fragment and
                // its selector so the two stay in step; other ids do nothing. Each path updates
                // the adapter before recalculating the rows.
                fragment.collapsed ^= true;
                fragment.listView.adapter.update(true);
                fragment.updateRows(true);
            } else if (type == 3) {
                ItemSelector selector = fragment.selector;
                fragment.expanded = true;
                selector.expanded = true;
                fragment.listView.adapter.update(true);
                fragment.updateRows(true);
            } else if (type == 4) {
                ItemSelector selector = fragment.selector;
                fragment.expanded = false;
                selector.expanded = false;
                fragment.listView.adapter.update(true);
                fragment.updateRows(true);
            }
        }
    }
}
