/*
 * Routes a click on a Cell2 by kind: kind 0 hands a ClickHandler and a DismissListener7 to the
 * cell's controller and replays a drawable, and any other kind calls refresh(false) only while
 * binding.l0 carries no tag.
 */
package unnamed;

import android.view.View;

public final class AnimatedClickListener implements View.OnClickListener {
  public final byte kind;
  public final Cell2 owner;

  public AnimatedClickListener(Cell2 owner, byte kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final void onClick(View view) {
    byte kind = this.kind;
    Cell2 cell = this.owner;
    switch (kind) {
      case 0:
        AnimatedDrawable4 animation = cell.animationView;
        DrawableView2 swapped = cell.animation;
        cell.controller.n(cell.pendingItem != null, new ClickHandler(cell, (byte) 1),
                new DismissListener7(cell, (byte) 24), 0);
        cell.playing = false;
        // The swapped drawable is attached to animationView first, then given frame 0 and end
        // frame 43, and play() is called last.
        animation.setAnimation(swapped);
        swapped.setCurrentFrame(0);
        swapped.setEndFrame(43);
        animation.play();
        break;
      default:
        if (cell.binding.l0.getTag() == null) {
          cell.refresh(false);
        }
    }
  }
}
