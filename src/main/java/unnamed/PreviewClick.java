/*
 * Click listener for a preview row's item that always ends by finishing the owning
 * PreviewFragment. Action 0 looks three fragments down the parent layout's stack; if that fragment
 * is a ChatFragment3, it schedules a ShareAction for the item 300 ms later on the UI thread. Any
 * other action stores the item's value as both the current and the saved value, marks the fragment
 * changed, refreshes its rows and applies the changes.
 */
package unnamed;

import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.BaseFragment;

public final class PreviewClick implements View.OnClickListener {

     public final byte action;
     public final PreviewRow owner;
     public final PreviewItem item;

     public PreviewClick(PreviewRow owner, PreviewItem item, byte action) {
          this.action = action;
          this.owner = owner;
          this.item = item;
     }

     @Override
     public final void onClick(View v) {
          byte action = this.action;
          PreviewItem item = this.item;
          PreviewRow owner = this.owner;
          switch (action) {
          case 0:
               {
                    PreviewFragment fragment = owner.host.fragment;
                    if (PreviewFragment.accessParentLayout(fragment) != null) {
                         // At least three fragments are needed so that size - 3 is a valid index;
                         // with a stack of 5 it reads index 2.
                         if (PreviewFragment.accessParentLayoutForSize(fragment).getFragmentStack().size() >= 3) {
                              BaseFragment temp = (BaseFragment) PreviewFragment.accessParentLayoutForGet(fragment).getFragmentStack().get(PreviewFragment.accessParentLayoutForIndex(fragment).getFragmentStack().size() - 3);
                              if (temp instanceof ChatFragment3) {
                                   // Because of the 300 ms delay, the share runs after
                                   // finishPreviewFragment below has already been called.
                                   AndroidUtilities.runOnUIThread(new ShareAction(owner, (ChatFragment3) temp, item, (byte) 11), 300);
                              }
                         }
                    }
                    fragment.finishPreviewFragment();
                    break;
               }
          default:
               {
                    PreviewFragment fragment = owner.host.fragment;
                    // The rows are refreshed only after both values and the changed flag are set,
                    // so updateRows and applyChanges see the new value.
                    fragment.currentValue = fragment.savedValue = item.value;
                    fragment.changed = true;
                    fragment.updateRows();
                    fragment.applyChanges();
                    fragment.finishPreviewFragment();
                    break;
               }
          }
     }
}
