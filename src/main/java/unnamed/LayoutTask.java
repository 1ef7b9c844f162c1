/*
 * Runnable that relayouts a LayoutContainer. Mode 0 only calls relayout; any other mode first
 * applies the container's offset to each child, marks the container laid out, and then relayouts.
 */
package unnamed;

public final class LayoutTask implements Runnable
{

    public final byte mode;
    public final LayoutContainer layout;

    public LayoutTask(LayoutContainer layout, byte mode)
    {
        this.mode = mode;
        this.layout = layout;
    }

    @Override
    public final void run()
    {
        LayoutContainer view = layout;
        switch (mode)
        {
        case 0:
            view.relayout();
            break;

        default:
            LayoutChild[] children = view.children;
            int len = children.length;
            for (int a = 0; a < len; a++)
            {
                children[a].applyOffset(view.offset);
            }

            // Set before relayout so the flag is already true when relayout runs.
            view.laidOut = true;
            view.relayout();
            break;
        }
    }
}
