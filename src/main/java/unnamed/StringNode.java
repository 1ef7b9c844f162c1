/*
 * Payload node holding one string value. accept dispatches to the visitor's visit overload for
 * StringNode.
 */
package unnamed;

public final class StringNode
        extends Payload2 {

    public String    value;
    @Override
    public void accept(NodeVisitor visitor) {
       visitor.visit(this);
    }
}
