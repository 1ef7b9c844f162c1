/*
 * Text-carrying node whose accept dispatches on a fixed mode: 0 calls visitText, and every other
 * mode calls visitMarkup. Both pass this node.
 */
package unnamed;

public final class TextNode extends Node {

    public final byte mode;

    public String text;

    public TextNode(byte mode) {
        this.mode = mode;
    }

    @Override
    public final void accept(NodeVisitor visitor) {
        switch (mode) {
            case 0: {
                visitor.visitText(this);
                return;
            }
            default:
                visitor.visitMarkup(this);
        }
    }
}
