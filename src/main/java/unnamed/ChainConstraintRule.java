/*
 * Positions a guide's anchor relative to an edge of the surrounding layout. addConstraints
 * attaches the anchor to one layout edge, chosen by orientation and by whichever of begin or end
 * is set, and links it both ways to the widget's own two edges. Once the anchor is ready, resolve
 * computes its value from that edge.
 */
package unnamed;

public final class ChainConstraintRule extends WidgetState {
 public ChainConstraintRule(LayoutWidget widget) {
  super(widget);
 }

 @Override
 public final void resolve(ConstraintItem dependency) {
  // Uses the first target, which is the layout edge added in addConstraints; the result is rounded
  // half up, e.g. 333 * 0.5 + 0.5 = 167.
  WidgetAnchor anchor = this.anchor;
  if (anchor.ready && !anchor.solved) {
   WidgetAnchor target = (WidgetAnchor)anchor.targets.get(0);
   GuideWidget guide = (GuideWidget)this.widget;
   anchor.setValue((int)(target.value * guide.percent + 0.5F));
  }

 }

 @Override
 public final void addConstraints() {
  LayoutWidget widget = this.widget;
  GuideWidget guide = (GuideWidget)widget;
  int begin = guide.begin;
  int end = guide.end;
  int orientation = guide.orientation;
  WidgetAnchor anchor = this.anchor;
  // Orientation 1 binds to horizontal edges and any other value to vertical ones; begin wins over
  // end, and with neither set the anchor is marked centered on the right edge.
  if (orientation == 1) {
   if (begin != -1) {
    anchor.targets.add(widget.layout.horizontal.left);
    this.widget.layout.horizontal.left.dependents.add(anchor);
    anchor.margin = begin;
   } else if (end != -1) {
    anchor.targets.add(widget.layout.horizontal.right);
    this.widget.layout.horizontal.right.dependents.add(anchor);
    anchor.margin = -end;
   } else {
    anchor.centered = true;
    anchor.targets.add(widget.layout.horizontal.right);
    this.widget.layout.horizontal.right.dependents.add(anchor);
   }

   this.linkTo(this.widget.horizontal.left);
   this.linkTo(this.widget.horizontal.right);
  } else {
   if (begin != -1) {
    anchor.targets.add(widget.layout.vertical.left);
    this.widget.layout.vertical.left.dependents.add(anchor);
    anchor.margin = begin;
   } else if (end != -1) {
    anchor.targets.add(widget.layout.vertical.right);
    this.widget.layout.vertical.right.dependents.add(anchor);
    anchor.margin = -end;
   } else {
    anchor.centered = true;
    anchor.targets.add(widget.layout.vertical.right);
    this.widget.layout.vertical.right.dependents.add(anchor);
   }

   this.linkTo(this.widget.vertical.left);
   this.linkTo(this.widget.vertical.right);
  }

 }

 public final void linkTo(WidgetAnchor other) {
  WidgetAnchor anchor = this.anchor;
  anchor.dependents.add(other);
  other.targets.add(anchor);
 }
}
