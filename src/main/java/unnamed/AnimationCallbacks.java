/*
 * Declares the calls an animation driver accepts: time, seek and delay control, target and start
 * values with a mode or step, value bounds, spring stiffness and damping ratio, speed, pause,
 * offset, scale, alpha and visibility, plus reset and finish. The interface fixes only the
 * signatures and sets no call order.
 */
package unnamed;

public interface AnimationCallbacks {
   void setCurrentTime(long time);

   void animateToValue(float value, int mode);

   void animateFromValue(float value, int mode);

   void setMinValue(float value);

   void setMaxValue(float value);

   void scheduleDelayedStep(int step, long delay);

   void setStiffness(float stiffness);

   void setDampingRatio(float dampingRatio);

   void seekWithFlag(long position, boolean flag);

   void reset();

   void setEnabledWithAlpha(boolean enabled, float alpha);

   void setTargetWithStep(float target, int step);

   void setMode2(int mode);

   void setSpeed(float speed);

   void setPaused(boolean paused);

   void setOffset(float offset);

   void setScale(float scale);

   void finish();

   void setDelay(long delay);

   void setAlpha(float alpha);

   void setVisible(boolean visible);
}
