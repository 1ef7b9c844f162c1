/*
 * Models a guide line that the constraint solver places inside its parent. Orientation 1 makes it
 * vertical, placed on x; any other value makes it horizontal, placed on y. Its position comes from
 * begin, end or percent, tried in that order, where -1 marks an unset value. addToSolver turns
 * that choice into equations against the parent's matching pair of anchors. resolve later reads
 * the solved anchor position back into x or y and stretches the line across the parent.
 * setPosition sets a fixed margin and marks the guide dirty, so the next addToSolver pins the
 * anchor to that margin once the anchor is resolved.
 */
package unnamed;

import java.util.ArrayList;

public final class Guideline extends ConstraintWidget {
   /**
    * Set by setPosition and cleared only after addToSolver has pinned a resolved anchor;
    * hasChanged and needsSolve both report it.
    */
   public boolean dirty;
   public float percent;
   /**
    * Offset from the parent's begin anchor; end is instead an offset back from the parent's end
    * anchor. -1 means unset.
    */
   public int begin;
   public int end;
   public int orientation;
   public ConstraintAnchor anchor;

   public Guideline() {
      super();
      this.percent = -1.0F;
      this.begin = -1;
      this.end = -1;
      this.anchor = this.leftAnchor;
      this.orientation = 0;
      // The list's only entry and every slot of anchorArray point to this one anchor, so lookups
      // through any side find it; setOrientation rebuilds the same layout.
      this.anchorList.clear();
      this.anchorList.add(this.anchor);
      ConstraintAnchor[] anchors = this.anchorArray;
      int i = 0;

      for (int length = anchors.length; i < length; i++) {
         anchors[i] = this.anchor;
      }
   }

   @Override
   public final void resolve(LinearSystem system, boolean optimize) {
      // Without a parent there is nothing to size against, so the geometry is left untouched.
      if (this.parent == null) {
         return;
      }

      ConstraintAnchor anchor = this.anchor;
      int position = LinearSystem.getAnchorPosition(anchor);
      if (this.orientation == 1) {
         this.x = position;
         this.y = 0;
         this.setHeight(this.parent.getHeight());
         this.setWidth(0);
      } else {
         this.x = 0;
         this.y = position;
         this.setWidth(this.parent.getWidth());
         this.setHeight(0);
      }
   }

   public final void setPosition(int position) {
      this.anchor.setMargin(position);
      this.dirty = true;
   }

   public final void setOrientation(int orientation) {
      // Setting the current orientation again does nothing, so the anchor and its lists stay as
      // they were.
      if (this.orientation != orientation) {
         this.orientation = orientation;
         ArrayList list = this.anchorList;
         list.clear();
         ConstraintAnchor newAnchor;
         if (this.orientation == 1) {
            newAnchor = this.verticalAnchor;
         } else {
            newAnchor = this.leftAnchor;
         }

         this.anchor = newAnchor;
         list.add(newAnchor);
         ConstraintAnchor[] anchors = this.anchorArray;
         int i = 0;

         for (int length = anchors.length; i < length; i++) {
            anchors[i] = this.anchor;
         }
      }
   }

   @Override
   public final void addToSolver(LinearSystem system, boolean optimize) {
      ConstraintWidget parent = this.parent;
      if (parent != null) {
         ConstraintAnchor beginAnchor = parent.getAnchor(2);
         ConstraintAnchor endAnchor = parent.getAnchor(4);
         ConstraintWidget widget = this.parent;
         boolean wrapContent;
         if (widget != null && widget.dimensionBehaviour[0] == 2) {
            wrapContent = true;
         } else {
            wrapContent = false;
         }

         // Orientation 1 keeps anchors 2 and 4 with dimensionBehaviour[0]; orientation 0 switches
         // to anchors 3 and 5 with dimensionBehaviour[1].
         if (this.orientation == 0) {
            beginAnchor = parent.getAnchor(3);
            endAnchor = parent.getAnchor(5);
            widget = this.parent;
            wrapContent = widget != null && widget.dimensionBehaviour[1] == 2;
         }

         // If dirty but the anchor is not yet resolved, control falls through to the offset
         // equations and dirty stays set.
         if (this.dirty) {
            ConstraintAnchor anchor = this.anchor;
            if (anchor.resolved) {
               SolverVariable guide = system.createObjectVariable(anchor);
               system.addConstant(guide, this.anchor.getMargin());
               // Here the margin replaces the offset equations. Under wrap content, the guide only
               // bounds the parent: the end stays at or after it, and when end is set the begin
               // also stays at or before it.
               if (this.begin != -1) {
                  if (wrapContent) {
                     system.addGreaterEqual(system.createObjectVariable(endAnchor), guide, 0, 5);
                  }
               } else if (this.end != -1 && wrapContent) {
                  SolverVariable endVariable = system.createObjectVariable(endAnchor);
                  system.addGreaterEqual(guide, system.createObjectVariable(beginAnchor), 0, 5);
                  system.addGreaterEqual(endVariable, guide, 0, 5);
               }

               this.dirty = false;
               return;
            }
         }

         if (this.begin != -1) {
            SolverVariable guide = system.createObjectVariable(this.anchor);
            // Equality at strength 8: with begin 16, the guide sits 16 past the parent's begin
            // anchor.
            system.addEquality(guide, system.createObjectVariable(beginAnchor), this.begin, 8);
            if (wrapContent) {
               system.addGreaterEqual(system.createObjectVariable(endAnchor), guide, 0, 5);
            }
         } else if (this.end != -1) {
            SolverVariable guide = system.createObjectVariable(this.anchor);
            SolverVariable endVariable = system.createObjectVariable(endAnchor);
            // With end 16, the guide sits 16 before the parent's end anchor.
            system.addEquality(guide, endVariable, -this.end, 8);
            if (wrapContent) {
               system.addGreaterEqual(guide, system.createObjectVariable(beginAnchor), 0, 5);
               system.addGreaterEqual(endVariable, guide, 0, 5);
            }
         } else if (this.percent != -1.0F) {
            SolverVariable guide = system.createObjectVariable(this.anchor);
            SolverVariable endVariable = system.createObjectVariable(endAnchor);
            float percent = this.percent;
            // guide = percent * end
            SolverRow row = system.createRow();
            // With percent 0.25 and the end anchor at 400, the guide settles at 100.
            row.variables.put(guide, -1.0F);
            row.variables.put(endVariable, percent);
            system.addConstraint(row);
         }
      }
   }

   @Override
   public final boolean isSolverEnabled() {
      return true;
   }

   @Override
   public final ConstraintAnchor getAnchor(int type) {
      // Only sides that match the orientation return the guide's anchor; every other combination
      // gives null.
      int side = StringUtils.toSide(type);
      if (side == 1 || side == 3) {
         if (this.orientation == 1) {
            return this.anchor;
         }
      } else if (side == 2 || side == 4) {
         if (this.orientation == 0) {
            return this.anchor;
         }
      }

      return null;
   }

   @Override
   public final boolean hasChanged() {
      return this.dirty;
   }

   @Override
   public final boolean needsSolve() {
      return this.dirty;
   }
}
