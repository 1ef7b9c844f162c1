/*
 * A RecyclerView adapter that builds a reactions editor list from the ReactionsEditor's state. It
 * always shows a top view and a placeholder text row; while any reaction is selected it adds a
 * header and then one cell per available reaction. Rows map to view types purely by position, so
 * getItemCount, getItemViewType and the position - 3 offset in onBindViewHolder must stay in step.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.RecyclerListView;

public final class ReactionsAdapter extends RecyclerView.Adapter {
   public final ReactionsEditor state;
   public final Context context;

   public ReactionsAdapter(ReactionsEditor editor, Context context) {
      this.state = editor;
      this.context = context;
   }

   @Override
   public final int getItemCount() {
      ReactionsEditor editor = this.state;
      boolean hasSelection = !editor.selectedReactions.isEmpty();
      int count = 0;
      // the header row and the reactions are only listed while something is selected
      if (hasSelection) {
         count = editor.availableReactions.size() + 1;
      }

      // Two rows always show. With 5 available reactions and a non-empty selection, the count is 5
      // + 1 + 2 = 8.
      return count + 1 + 1;
   }

   @Override
   public final int getItemViewType(int position) {
      byte viewType;
      // Position 0 is type 3 (top view), 1 is type 0 (placeholder), 2 is type 1 (header), and
      // every later row is type 2 (reaction cell).
      if (position == 0) {
         viewType = 3;
      } else if (position == 1) {
         viewType = 0;
      } else if (position == 2) {
         viewType = 1;
      } else {
         viewType = 2;
      }

      return viewType;
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      View view = holder.itemView;
      int viewType = this.getItemViewType(position);
      ReactionsEditor editor = this.state;
      if (viewType != 0) {
         if (viewType == 1) {
            ((HeaderTextCell)view).setText(LocaleController.getString(2131746298, null));
            return;
         }

         if (viewType != 2) {
            return;
         }

         ReactionCell cell = (ReactionCell)view;
         // Reaction rows begin at position 3, so position 3 binds the first available reaction.
         TLRPC.TL_availableReaction reaction = (TLRPC.TL_availableReaction)editor.availableReactions.get(position - 3);
         // The selected flag comes from whether selectedReactions holds the reaction's own
         // reaction value.
         cell.bind(reaction, editor.selectedReactions.contains(reaction.reaction), ReactionsEditor.getBindValue(editor));
      } else {
         PlaceholderView placeholder = (PlaceholderView)view;
         // The colour is applied again on every bind, not only when the view is created.
         ThemeHelper.applyColor(placeholder.getTextView(), ThemeKeys.placeholderText, null);
         // reactionsType 0, 1 and 2 each choose a text; any other value returns and sets no text.
         int reactionsType = editor.reactionsType;
         if (reactionsType == 1) {
            placeholder.setText(LocaleController.getString(2131750458, null));
         } else if (reactionsType == 0) {
            placeholder.setText(LocaleController.getString(2131750481, null));
         } else {
            if (reactionsType != 2) {
               return;
            }

            placeholder.setText(LocaleController.getString(2131750823, null));
         }
      }

   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Context context = this.context;
      if (viewType != 0) {
         if (viewType != 1) {
            if (viewType != 3) {
               // Every type other than 0, 1 and 3 gets a reaction cell.
               return new RecyclerListView.Holder(new ReactionCell(context, false, false));
            } else {
               FrameLayout layout = new FrameLayout(context);
               ReactionsEditor editor = this.state;
               // The one shared topView is detached from any earlier parent first, because Android
               // refuses to add a view that already has a parent.
               AndroidUtilities.removeFromParent(editor.topView);
               layout.addView(editor.topView);
               // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
               layout.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
               return new RecyclerListView.Holder(layout);
            }
         } else {
            return new RecyclerListView.Holder(new HeaderTextCell(context, 23));
         }
      } else {
         PlaceholderView placeholder = new PlaceholderView(context);
         return new RecyclerListView.Holder(placeholder);
      }
   }
}
