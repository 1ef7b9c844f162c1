/*
 * Runs queued SizeSpec steps against a RotatingFaceLayout one at a time, mapping each step's width
 * through ActionNames.ordinal to pick the action. Some actions finish at once and chain to the
 * next step; others only set rotation, matrix or animation state and return, so runNext must be
 * called again to go on. When the list runs out, the container's faceListener is cleared and
 * finishListener runs unless cancelled is set.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.RectF;
import android.opengl.Matrix;
import android.view.View;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.LayoutHelper;

public final class TransitionQueue {
   public final RotatingFaceLayout container;
   public final ArrayList<SizeSpec> steps = new ArrayList<>();
   /**
    * Index of the next step to run; it advances before the step acts, and nothing in this class
    * resets it.
    */
   public int stepIndex = 0;
   /**
    * Once true, runNext stops taking steps and skips finishListener.
    */
   public boolean cancelled = false;
   public final float[] savedMatrix = new float[16];
   public float[] matrix = new float[16];
   public int state;
   public byte phase;
   public float savedX;
   public float savedY;
   public FinishCallback finishListener;
   public boolean scrolling = false;

   public TransitionQueue(RotatingFaceLayout container) {
      this.container = container;
   }

   public final void addRotation(int value) {
      SizeSpec step = new SizeSpec(3, 0.0F, 0.0F, value, -1, 0.0F, null, null);
      this.steps.add(step);
   }

   // Executes the next queued step; immediate steps continue the chain, animated ones wait to be resumed.
   public final void runNext() {
      label133: {
         // The finish code below runs only when this test fails, once cancelled is set or
         // stepIndex reaches the end; every case breaks past it.
         if (!this.cancelled && this.stepIndex < this.steps.size()) {
            SizeSpec step = this.steps.get(this.stepIndex);
            // Incrementing before acting lets the recursive calls in cases 0 and 5 pick up the
            // following step.
            ++this.stepIndex;
            int type = ActionNames.ordinal(step.width);
            switch(type) {
            case 0:
               StepCallback callback = step.listener;
               if (callback != null) {
                  callback.run();
               }

               this.runNext();
               break label133;
            case 1:
               // Offsets are scaled by 0.01 and added to the current angles; an offset of 50 adds
               // 0.5 to rotationX.
               this.container.rotationX = step.offset * 0.01F + this.container.rotationX;
               this.container.rotationY = step.minX * 0.01F + this.container.rotationY;
               this.state = 1;
               this.phase = 1;
               break label133;
            case 2:
               this.state = step.mode;
               this.phase = step.mode;
               break label133;
            case 3:
               System.arraycopy(this.container.modelMatrix, 0, this.savedMatrix, 0, 16);
               // From identity, rotates by minus scale about z, then post-multiplies a turn chosen
               // by flags: 0 and 1 give ±90 about y, 2 and 3 ±90 about x, 4 gives 180 about y,
               // other values add none.
               float angle = step.scale;
               float[] rotation = new float[16];
               Matrix.setIdentityM(rotation, 0);
               if (angle != 0.0F) {
                  Matrix.rotateM(rotation, 0, -angle, 0.0F, 0.0F, 1.0F);
               }

               switch(step.flags) {
               case 0:
                  Matrix.rotateM(rotation, 0, 90.0F, 0.0F, 1.0F, 0.0F);
                  break;
               case 1:
                  Matrix.rotateM(rotation, 0, -90.0F, 0.0F, 1.0F, 0.0F);
                  break;
               case 2:
                  Matrix.rotateM(rotation, 0, 90.0F, 1.0F, 0.0F, 0.0F);
                  break;
               case 3:
                  Matrix.rotateM(rotation, 0, -90.0F, 1.0F, 0.0F, 0.0F);
                  break;
               case 4:
                  Matrix.rotateM(rotation, 0, 180.0F, 0.0F, 1.0F, 0.0F);
                  break;
               }

               this.matrix = rotation;
               this.state = step.mode;
               this.phase = step.mode;
               this.savedX = this.container.rotationX;
               this.savedY = this.container.rotationY;
               break label133;
            case 4:
               this.scrolling = true;
               final RotatingFaceLayout layout = this.container;
               View view = step.bounds;
               int face = step.flags;
               int noFace = RotatingFaceLayout.FACE_NONE;
               // Any running container animation is cancelled and dropped before a new one is
               // built.
               if (layout.animator != null) {
                  layout.animator.cancel();
                  layout.animator = null;
               }

               // Bounds are the view's offset from the layout, computed from their X and Y before
               // the view leaves its parent.
               RectF bounds = new RectF();
               bounds.left = view.getX() - layout.getX();
               bounds.top = view.getY() - layout.getY();
               bounds.right = bounds.left + (float)view.getWidth();
               bounds.bottom = bounds.top + (float)view.getHeight();
               AndroidUtilities.removeFromParent(view);
               // The child count before addView is the index the moved view receives, so faceRemap
               // and faceBounds are keyed by the new child.
               int childIndex = layout.getChildCount();
               layout.addView(view, LayoutHelper.createFrame(64, 64, 17));
               layout.registeredFaces.add(face);
               layout.faceRemap.put(childIndex, face);
               layout.faceBounds.put(childIndex, bounds);
               layout.highlightedFace = childIndex;
               layout.transition = 0.0F;
               layout.animator = ValueAnimator.ofFloat(0.0F, 1.0F);
               layout.animator.addUpdateListener(new AnimatorUpdateHandler2(layout, (byte)6));
               layout.animator.addListener(new SwitchAnimatorListener(layout, (byte)22));
               // Duration is mode shifted left by 4, that is mode × 16 ms; a mode of 20 gives 320
               // ms.
               layout.animator.setDuration((long)step.mode << 4);
               layout.animator.setInterpolator(Interpolators2.DECELERATE);
               layout.animator.start();
               break label133;
            case 5:
               boolean enabled;
               RotatingFaceLayout target;
               label103: {
                  target = this.container;
                  enabled = false;
                  if (step.minX > 0.0F) {
                     enabled = true;
                  }
                  break label103;
               }

               // Damping is on only for a positive minX; zero or negative turns it off, then the
               // queue continues at once.
               target.damping = enabled;
               this.runNext();
               break label133;
            default:
               break label133;
            }
         }

         this.container.faceListener = null;
         if (!this.cancelled) {
            FinishCallback listener = this.finishListener;
            if (listener != null) {
               listener.run();
            }
         }
      }

   }

   public final void addTranslation(float x, float y) {
      SizeSpec step = new SizeSpec(2, x, y, 0, -1, 0.0F, null, null);
      this.steps.add(step);
   }

   public final void addMirror(boolean mirrored) {
      // The flag is encoded as 1.0 or -1.0 in the second constructor argument.
      SizeSpec step = new SizeSpec(6, mirrored ? 1.0F : -1.0F, 0.0F, 0, -1, 0.0F, null, null);
      this.steps.add(step);
   }

   public final void addChild(FaceLayout face, int index, float value) {
      SizeSpec step = new SizeSpec(5, 0.0F, 0.0F, 32, index, value, face, null);
      this.steps.add(step);
   }
}
