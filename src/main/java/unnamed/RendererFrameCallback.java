/*
 * Frame callback that drives one of two animations on a Renderer, chosen by kind. Kind 0 lets a
 * flung rotation coast to a stop, and any other kind runs a continuous spin with a sweeping arc.
 * Each frame measures elapsed time from a stored timestamp, advances the angles, then reposts the
 * renderer's callback while the animation should continue.
 */
package unnamed;

import android.view.Choreographer;

public final class RendererFrameCallback implements Choreographer.FrameCallback {
    public final byte kind;
    public final Renderer renderer;

    public RendererFrameCallback(Renderer renderer, byte kind) {
        this.kind = kind;
        this.renderer = renderer;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        float dt;
        switch (kind) {
            case 0:
                Renderer renderer = this.renderer;
                if (renderer.running) {
                    // With no earlier timestamp the first frame assumes one 60 Hz frame, about
                    // 0.0167 s.
                    if (renderer.lastFrameTime == 0) {
                        dt = 0.016666668f;
                    } else {
                        // The step is capped at 0.05 s, so a 200 ms stall advances the animation
                        // as if only 50 ms had passed.
                        dt = Math.min(0.05f, ((float) (frameTimeNanos - renderer.lastFrameTime)) / 1.0E9f);
                    }
                    renderer.lastFrameTime = frameTimeNanos;
                    // rotation velocity decays exponentially with a 0.55 s time constant
                    float decay = (float) Math.exp((double) (-dt / 0.55f));
                    // Adds the distance a velocity decaying with a 0.55 s time constant covers
                    // over dt: for velocity 100 and dt 0.0167, decay is about 0.970 and the angle
                    // grows by 0.030 × 55 ≈ 1.64 degrees.
                    renderer.rotation = ((renderer.rotation + (((1.0f - decay) * (0.55f * renderer.rotationVelocity)))) % 360.0f);
                    renderer.rotationVelocity *= decay;
                    renderer.invalidate();
                    // Keeps running while the speed exceeds 0.5; otherwise it clears the velocity,
                    // the animating flag and the timestamp so the next start again uses the
                    // default step.
                    if (Math.abs(renderer.rotationVelocity) > 0.5f) {
                        Choreographer.getInstance().postFrameCallback(renderer.frameCallback);
                    } else {
                        renderer.rotationVelocity = 0.0f;
                        renderer.animating = false;
                        renderer.lastFrameTime = 0;
                    }
                }
                return;
            default:
                Renderer renderer2 = this.renderer;
                if (renderer2.active && renderer2.visible && renderer2.target != null) {
                    // The first spin frame has no earlier timestamp, so it moves nothing and only
                    // records the time.
                    if (renderer2.lastSpinTime == 0) {
                        dt = 0.0f;
                    } else {
                        dt = Math.min(0.05f, ((float) (frameTimeNanos - renderer2.lastSpinTime)) / 1.0E9f);
                    }
                    renderer2.lastSpinTime = frameTimeNanos;
                    // Only mode -1 advances the angles; in any other mode the callback keeps
                    // reposting without changing them.
                    if (renderer2.mode == -1) {
                        float decay2 = (float) Math.exp((double) (-dt / 0.75f));
                        // Base turn is spinSpeed degrees per second, or -18 when that is 0, plus a
                        // decaying extra velocity with a 0.75 s time constant.
                        renderer2.spinAngle = ((1.0f - decay2) * (0.75f * renderer2.spinVelocity) + ((renderer2.spinSpeed == 0.0f ? -18.0f : renderer2.spinSpeed) * dt + renderer2.spinAngle)) % 360.0f;
                        renderer2.spinVelocity *= decay2;
                        // The phase completes a full 2π cycle every 8 s, so sweepOffset swings
                        // between -9 and 9 over that period.
                        renderer2.sweepPhase = (dt * 3.141592653589793 * 2.0 / 8.0 + renderer2.sweepPhase) % 6.283185307179586;
                        renderer2.sweepOffset = 9.0f * (float) Math.sin((double) renderer2.sweepPhase);
                        renderer2.updateArc();
                    }
                    // Reposts for as long as the renderer is active, visible and has a target, and
                    // stops once any of these fails.
                    Choreographer.getInstance().postFrameCallback(renderer2.spinCallback);
                }
                return;
        }
    }
}
