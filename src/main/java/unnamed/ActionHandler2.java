/*
 * Maps a Flags2 action to a layout type, a can-handle check and a holder.
 */
package unnamed;

public interface ActionHandler2 {

    SpanTagHandler CODEC = new SpanTagHandler((byte) 29);

    public int getLayoutType(Flags2 action);

    public boolean canHandle(Flags2 action);

    public ActionHolder createHolder(Flags2 action);
}
