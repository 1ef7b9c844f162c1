/*
 * Feeds bot slash commands to a selectable list. setBotInfo flattens the commands of every bot
 * info into three parallel lists. Binding reads the same position from each list to fill a command
 * cell.
 */
package unnamed;

import android.text.SpannableStringBuilder;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_bots;
import org.telegram.ui.ActionBar.Theme;

public final class BotCommandAdapter
        extends SelectableListAdapter {
    /**
     * commands, descriptions and ephemeralFlags always grow together, so one position indexes all
     * three. setBotInfo clears them first, so they must already be assigned.
     */
    public ArrayList commands;
    public ArrayList descriptions;
    public ArrayList ephemeralFlags;

    /**
     * Every row is selectable.
     */
    @Override
    public final boolean isEnabled(RecyclerView.ViewHolder holder) {
        return true;
    }

    public final void setBotInfo(MediaSettings botInfos) {
        this.commands.clear();
        this.descriptions.clear();
        this.ephemeralFlags.clear();
        for (int i = 0; i < botInfos.size(); i++)
        {
            TL_bots.BotInfo localBotInfo = (TL_bots.BotInfo)botInfos.get(i);
            for (int j = 0; j < localBotInfo.commands.size(); j++)
            {
                TLRPC.BotCommand localBotCommand = (TLRPC.BotCommand)localBotInfo.commands.get(j);
                // Entries with no command object or no command text are skipped entirely, which
                // keeps the three lists aligned. A command "start" is stored as "/start".
                if ((localBotCommand != null) && (localBotCommand.command != null))
                {
                    this.commands.add("/" + localBotCommand.command);
                    this.descriptions.add(localBotCommand.description);
                    this.ephemeralFlags.add(Boolean.valueOf(localBotCommand.ephemeral));
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount()
    {
        return this.commands.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        BotCommandCell cell = (BotCommandCell)holder.itemView;
        String command = (String)this.commands.get(position);
        // Ephemeral commands get " *" appended, and the "*" is drawn as a themed icon span
        // covering exactly the last character. Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
        if (((Boolean)this.ephemeralFlags.get(position)).booleanValue())
        {
            ImageSpanWithOffset localImageSpanWithOffset = new ImageSpanWithOffset(2131232169, 0);
            localImageSpanWithOffset.setColorKey(Theme.botCommandIconKey);
            localImageSpanWithOffset.alignment = 1;
            SpannableStringBuilder localSpannableStringBuilder = new SpannableStringBuilder(command);
            localSpannableStringBuilder.append(" *");
            localSpannableStringBuilder.setSpan(localImageSpanWithOffset, localSpannableStringBuilder.length() - 1, localSpannableStringBuilder.length(), 33);
            cell.commandView.setText(localSpannableStringBuilder);
        }
        else
        {
            cell.commandView.setText(command);
        }
        cell.descriptionView.setText((CharSequence)this.descriptions.get(position));
        // The cell keeps the plain command text, without the icon marker.
        cell.command = command;
    }
}
