/*
 * A node holding a destination and a title. A NodeVisitor receives it as a link when kind is 0 and
 * as an image for any other kind.
 */
package unnamed;

public final class LinkReference extends Node {
  public final byte kind;
  public final String destination;
  public final String title;

  public LinkReference(String destination, String title, byte kind) {
    super();
    this.kind = kind;
    this.destination = destination;
    this.title = title;
  }

  @Override
  public final void accept(NodeVisitor visitor) {
    switch (this.kind) {
      case 0:
        visitor.visitLink(this);
        break;
      default:
        visitor.visitImage(this);
        break;
    }
  }

  @Override
  public final String describe() {
    byte kind = this.kind;
    String title = this.title;
    String destination = this.destination;
    // Both kinds give the same text. A null title prints as "null", for example destination=a,
    // title=null.
    switch (kind) {
      case 0:
        return "destination=" + destination + ", title=" + title;
      default:
        return "destination=" + destination + ", title=" + title;
    }
  }
}
