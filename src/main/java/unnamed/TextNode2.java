/*
 * Text-carrying node; accept calls the visitor's visit overload for this type.
 */
package unnamed;

public final class TextNode2 extends Payload2 {
    public String text;

    public TextNode2() {
        super();
    }

    @Override
    public final void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
