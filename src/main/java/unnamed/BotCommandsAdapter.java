/*
 * Flattens bot command lists into three parallel lists and binds them into command rows of a
 * recycler list. updateCommands rebuilds the lists from the bot info map and refreshes the list,
 * and onBindViewHolder reads the same index from each list. The three lists must therefore stay
 * the same length and order.
 */
package unnamed;

import android.text.Spannable;
import android.text.SpannableStringBuilder;

import androidx.collection.LongSparseArray;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_bots;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.RecyclerListView;

public final class BotCommandsAdapter extends RecyclerListView.SelectionAdapter {

    /**
     * Command strings with a leading slash; the row count comes from this list.
     */
    public ArrayList commands;
    public ArrayList descriptions;
    public ArrayList ephemeralFlags;

    @Override
    public final boolean isEnabled(RecyclerView.ViewHolder holder) {
        return true;
    }

    /**
     * Walks every map entry in index order and skips null commands or commands with no text. A
     * skipped command adds to none of the three lists, so the indexes stay aligned.
     */
    public final void updateCommands(LongSparseArray chat) {
        commands.clear();
        descriptions.clear();
        ephemeralFlags.clear();

        for (int i = 0; i < chat.size(); ++i) {
            TL_bots.BotInfo botInfo = (TL_bots.BotInfo) chat.valueAt(i);

            for (int a = 0; a < botInfo.commands.size(); ++a) {
                TLRPC.BotCommand botCommand = botInfo.commands.get(a);
                if (botCommand == null || botCommand.command == null) {
                    continue;
                }
                commands.add("/" + botCommand.command);
                descriptions.add(botCommand.description);
                ephemeralFlags.add(Boolean.valueOf(botCommand.ephemeral));
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return commands.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BotCommandView botCommandView = (BotCommandView) holder.itemView;
        String commandText = (String) commands.get(position);

        // An ephemeral command gets a trailing " *" whose last character, the asterisk, is covered
        // by an icon span. For "/start" the text becomes "/start *", length 8, and the span covers
        // index 7 to 8.
        if ((Boolean) ephemeralFlags.get(position)) {
            IconSpan ephemeralDrawable = new IconSpan(2131232166, 0);
            ephemeralDrawable.setThemeKey(Theme.W6);
            ephemeralDrawable.paddingDp = 1;

            SpannableStringBuilder spannable = new SpannableStringBuilder(commandText);
            spannable.append(" *");
            spannable.setSpan(ephemeralDrawable, spannable.length() - 1, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            botCommandView.commandText.setText(spannable);
        } else {
            botCommandView.commandText.setText(commandText);
        }

        botCommandView.descriptionText.setText((CharSequence) descriptions.get(position));
        botCommandView.command = commandText;
    }
}
