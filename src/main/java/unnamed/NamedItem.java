/*
 * Node with title, URL and description that dispatches itself to the visitor's visit method.
 */
package unnamed;

public final class NamedItem extends Node {
    public String title;
    public String url;
    public String description;

    @Override
    public final void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
