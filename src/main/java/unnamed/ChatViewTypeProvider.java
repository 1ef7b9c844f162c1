/*
 * Maps rows of a mentions panel to a number. The first row or a switch-PM item gives 100, a
 * document gives 20, and any other row gives the layout manager's stored span size.
 */
package unnamed;

import org.telegram.tgnet.TLRPC;

public final class ChatViewTypeProvider extends TriggerBase {

    public final MentionsPanel owner;

    public ChatViewTypeProvider(MentionsPanel panel) {
        super((byte) 2);
        owner = panel;
    }

    @Override
    public final int getItemViewType(int index) {
        MentionsPanel panel = owner;
        MentionsAdapter adapter = panel.adapter;
        int position;
        Object item;
        if (index == 0 ||
                (item = adapter.getItem(position = index - 1)) instanceof TLRPC.TL_inlineBotSwitchPM) {
            return 100;
        }
        if (item instanceof TLRPC.Document) {
            return 20;
        }
        // When a switch button or item is present, the table is read at index minus one, else at
        // index itself. Spans are prepared first so that spanSizes is filled.
        int spanIndex = adapter.getSwitchButton() != null || adapter.switchItem != null ? position : index;
        GridLayoutManagerBase manager = panel.layoutManager;
        manager.prepareSpans();
        return manager.spanSizes.get(spanIndex);
    }
}
