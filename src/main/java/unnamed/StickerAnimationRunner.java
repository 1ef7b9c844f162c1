/*
 * Runs one animation frame for a card of draggable stickers and reposts itself while anything
 * still moves. Each frame it derives a time step, restores unplaced layers once from their saved
 * state, advances every layer's springs and runs its per-state logic, then updates the hint
 * labels, particles, rings and card-tilt springs. It reads and writes many fields of the shared
 * CardStickerView, so the frame's order of steps matters. The runner stops when it detaches, when
 * updateLayoutBounds reports nothing to draw, or once every spring settles, no ring is left and
 * touches are not being ignored.
 */
package unnamed;

import android.graphics.RectF;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Random;

import org.json.JSONObject;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ImageReceiver;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.R;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.tl.TL_stories;
import org.telegram.tgnet.tl.TL_wallet;

/**
 * Frame callback posted with postOnAnimation; one instance reposts itself, so a single chain of
 * frames runs until the end condition at the bottom of run fails.
 */
public final class StickerAnimationRunner implements Runnable {
    /**
     * View whose fields hold all animation state; the runner keeps none of its own, so frames can
     * stop and restart without losing progress.
     */
    public final CardStickerView stickerView;

    public StickerAnimationRunner(CardStickerView stickerView) {
        this.stickerView = stickerView;
    }

    /**
     * Layers are stepped before the hint, particles and card tilt, because later steps read the
     * springs, spawned effects and states that the layer loop just changed.
     */
    @Override
    public final void run() {
        float dt;
        CardStickerView self = stickerView;
        // A detached view stops the chain without reposting, and lastTouchTime keeps its last
        // value.
        if (self.detached || !self.isAttachedToWindow()) {
            return;
        }

        long now = SystemClock.uptimeMillis();
        // lastTouchTime of 0 marks the first frame of a new chain, so a nominal 1/60 s step is
        // used instead of a gap since the last run.
        if (self.lastTouchTime == 0L) {
            dt = 0.016666668f;
        } else {
            long delta = now - self.lastTouchTime;
            dt = (float) delta / 1000.0f;
            // The step is capped at 32 ms, so after a stall of 50 ms the springs advance by 0.032
            // s rather than 0.05 s and cannot overshoot.
            dt = Math.min(0.032f, dt);
        }
        // The timestamp is stored before the early return below, so the next frame measures from
        // now even if this one draws nothing.
        self.lastTouchTime = now;

        // When the bounds report nothing to draw the frame ends without reposting; a later trigger
        // has to start the chain again.
        boolean needsRedraw = self.updateLayoutBounds();
        if (!needsRedraw) {
            return;
        }
        boolean stillAnimating = false;

        for (RippleLayer layer : (Collection<RippleLayer>) self.stickerViews.values()) {

            DampedSpring alphaSpring = layer.alphaSpring;
            DampedSpring lifetimeSpring = layer.rotationSpring;
            String address = layer.id;
            DampedSpring progressSpring = layer.progressSpring;
            ImageReceiver imageReceiver = layer.imageReceiver;
            DampedSpring popSpring = layer.popSpring;
            DampedSpring ySpring = layer.ySpring;
            DampedSpring xSpring = layer.xSpring;
            DampedSpring scaleSpring = layer.scaleSpring;

            // Each layer is restored once; the initialized flag keeps later frames from
            // overwriting positions the user has since changed.
            if (!layer.initialized) {
                layer.initialized = true;
                // Preview mode ignores saved preferences, so every layer there starts from its
                // default springs.
                String stored = self.preview ? null : self.prefs.getString(address, null);

                if (self.card != null) {
                    TL_wallet.cardSticker sticker = self.findCardSticker(address);
                    if (sticker != null) {
                        TL_stories.MediaAreaCoordinates coords = sticker.coordinates;
                        boolean mirrored = false;
                        // With card data the coordinates come from the card sticker, and only the
                        // mirrored flag is read from the saved JSON; bad JSON leaves mirrored
                        // false.
                        if (stored != null) {
                            try {
                                JSONObject json = new JSONObject(stored);
                                mirrored = json.optBoolean("q");
                            } catch (Exception ignored) {
                            }
                        }
                        self.applyCoordinates(layer, coords, mirrored);
                    }
                } else if (stored != null) {
                    JSONObject json = null;
                    try {
                        json = new JSONObject(stored);
                    } catch (Exception ignored) {
                    }

                    // Without card data, scale and rotation default to 1 and 0 when missing, while
                    // x and y are fractions of the card size, e.g. x 0.25 on a 400 px card puts
                    // the layer at 100 px.
                    if (json != null) {
                        try {
                            double scaleValue = json.optDouble("s", 1.0);
                            scaleSpring.snapTo((float) scaleValue);
                            double angle = json.optDouble("r", 0.0);
                            lifetimeSpring.snapTo((float) angle);
                            layer.mirrored = json.optBoolean("q");
                            // getDouble throws when x or y is missing, which skips the rest of
                            // this block; scale, rotation and mirrored are then already applied
                            // but the layer is not moved to state 2.
                            float x = (float) json.getDouble("x") * self.cardWidth;
                            float y = (float) json.getDouble("y") * self.cardHeight;
                            float scale = scaleSpring.target;

                            xSpring.snapTo(x);
                            ySpring.snapTo(y);
                            scaleSpring.snapTo(scale);

                            // A restored layer goes straight to state 2 and gets the next z-order
                            // stamp, so later restores draw above earlier ones.
                            layer.state = 2;
                            layer.stamp = ++self.zOrderCounter;

                            alphaSpring.snapTo(1.0f);
                            long orderStamp = layer.orderStamp;

                            // The arrange stamp is assigned only once, so a layer keeps its place
                            // in arrange order after later restores.
                            if (orderStamp == 0L) {
                                layer.orderStamp = ++self.arrangeCounter;
                            }
                            // The saved selected sticker becomes both current and previous with
                            // dragFactor 1, so no selection transition is animated on restore.
                            if (address.equals(self.selectedStickerId)) {
                                self.currentSticker = layer;
                                self.previousSticker = layer;
                                self.dragFactor = 1.0f;
                                self.pushStyleToLayer();
                            }
                        } catch (Exception ignored) {

                        }
                    }
                }
            }

            if (layer.isActive()) {
                layer.tick();
            }
            // The bitwise OR makes advance run on every spring even after one has reported motion.
            for (DampedSpring spring : layer.springs) {
                stillAnimating = spring.advance(dt) | stillAnimating;
            }
            byte state = layer.state;
            // State 1 is the drop-in: the layer's displayed position is the spring position plus
            // the offset springs, compared against the target with Utilities.w.
            if (state == 1) {
                float moreX = xSpring.position + layer.offsetX.position;
                float moreY = ySpring.position + layer.offsetY.position;

                float wherex = xSpring.target;
                float wherey = ySpring.target;
                float distanceX = Utilities.w(moreX, moreY, wherex, wherey);
                // The ring spawns once per drop, when progressSpring falls below 0.36 and the
                // Utilities.w value is under dp(24).
                if (!layer.ringSpawned && progressSpring.position < 0.36f && distanceX < AndroidUtilities.dp(24.0f)) {
                    layer.ringSpawned = true;
                    Vector3 ring = new Vector3();
                    ring.x = xSpring.target;
                    ring.y = ySpring.target;
                    self.removedViews.add(ring);
                }

                // The particle burst fires once, later and closer than the ring (below 0.22 and
                // under dp(12)); wide layers get stiffer, less damped tilt settings and a larger
                // kick.
                if (!layer.particlesSpawned && progressSpring.position < 0.22f && distanceX < AndroidUtilities.dp(12.0f)) {
                    layer.particlesSpawned = true;
                    DampedSpring recovered = layer.labelSpring;

                    float farDistance = layer.wide ? 420.0f : 260.0f;
                    float slowerFactor = layer.wide ? 0.38f : 0.85f;

                    // labelSpring snaps to 1 and targets 0, so it decays back on its own after the
                    // impact.
                    recovered.snapTo(1.0f);
                    recovered.target = 0.0f;
                    self.tiltSpring.stiffness = farDistance;
                    self.tiltSpring.damping = slowerFactor;
                    self.tiltSpring.velocity -= layer.wide ? 0.75f : 0.28f;
                    float minDistance = layer.wide ? 3.4f : 1.4f;

                    // The card is kicked toward the drop point: a wide layer dropped at the right
                    // edge adds (1.0 - 0.5) * 2 * 3.4 = 3.4 to the reorder velocity, and a drop at
                    // the centre adds nothing.
                    self.reorderSpring.velocity += (xSpring.target / self.cardWidth - 0.5f) * 2.0f * minDistance;
                    self.fadeSpring.velocity += (ySpring.target / self.cardHeight - 0.5f) * 2.0f * minDistance;
                    if (layer.wide) {

                        Random random = new Random();
                        // 14 particles start at the target with base angles i / 14 of a full turn,
                        // about 25.7 degrees apart, jittered through ActionNames.randomRange; each
                        // speed is between dp(265) and dp(445).
                        for (int i = 0; i < 14; ++i) {
                            Particle p = new Particle();
                            float ring = 0.35f;
                            float angle = (float) (i / 14.0f * 3.141592653589793 * 2.0);
                            float angleOffset = ActionNames.randomRange(random, ring, angle);
                            float ringDistance = random.nextFloat() * AndroidUtilities.dp(180.0f) + AndroidUtilities.dp(265.0f);
                            p.x = xSpring.target;
                            p.y = ySpring.target;
                            p.vx = (float) Math.cos(angleOffset) * ringDistance;
                            p.vy = (float) Math.sin(angleOffset) * ringDistance;
                            float randomFloat = random.nextFloat();
                            float lifetime = randomFloat * AndroidUtilities.dp(1.1f) + AndroidUtilities.dp(0.8f);
                            p.life = lifetime;

                            float randomLifetime = ActionNames.randomRange(random, 0.35f, 0.7f);
                            p.maxLife = randomLifetime;

                            float rotation = random.nextFloat() * 360.0f;
                            p.spin = rotation;

                            self.pendingRequests.add(p);
                        }
                    }

                    // A layer that was waiting to be selected becomes active only after its
                    // impact, and pendingStickerId is cleared so this happens once.
                    if (address.equals(self.pendingStickerId)) {
                        self.setActiveSticker(layer, false);
                        self.pendingStickerId = null;
                    }
                }

                // The first time bounceSpring drops below 0.3, popSpring gets a downward velocity
                // kick and haptic feedback fires; bumped keeps both to once per drop.
                if (!layer.bumped && layer.bounceSpring.position < 0.3f) {
                    layer.bumped = true;
                    popSpring.velocity -= 1.4f;
                    self.performHapticFeedback(3);
                }

                // Settling into state 2 needs the bump done, the Utilities.w value under 0.5, and
                // popSpring within 0.004 of 1 with speed under 0.02; x and y then snap exactly to
                // target.
                if (layer.bumped && distanceX < 0.5f && Math.abs(popSpring.position - 1.0f) < 0.004f && Math.abs(popSpring.velocity) < 0.02f) {
                    layer.state = 2;
                    xSpring.snapTo(xSpring.target);
                    ySpring.snapTo(ySpring.target);
                }
                stillAnimating = true;
            } else if (state == 4) {
                float t2 = layer.animT;
                float div = layer.speed;

                float t = ResourceUtils2.clampMax(dt, div, t2, 1.0f);
                layer.animT = t;

                // Ease-out progress of the fly-to-slot animation.
                float remaining = 1.0f - t;
                // Quadratic ease-out: at t = 0.5, remaining is 0.5 and inv is 0.75, while
                // removeValue is its complement, 0.25.
                float inv = 1.0f - remaining * remaining;

                float removeValue = 1.0f - inv;
                float scale;

                NftItemView view = self.findViewFor(layer);
                // The slot view's own scale animates over the first half of the flight only, since
                // sncurve reaches 1 at t = 0.5.
                float sncurve = Utilities.clamp01(t / 0.5f);
                if (view != null) {
                    scale = AndroidUtilities.lerp(layer.baseScale, 1.0f, MiscUtils.scaleReverseOffset(sncurve, 2.0f, 3.0f, sncurve * sncurve));

                    view.setScaleX(scale);
                    view.setScaleY(scale);
                } else {
                    scale = 1.0f;
                }

                RectF rect = self.getStickerRect(layer);

                // With no slot rectangle, the layer only shrinks toward 0 from its start scale.
                if (rect == null) {
                    popSpring.snapTo(removeValue * layer.startScale);
                } else {
                    float da = (float) Math.sin(inv * 3.141592653589793);
                    float dPower = AndroidUtilities.dp(90.0f);
                    float dImpact = Utilities.w(rect.centerX(), rect.centerY(), layer.startX, layer.startY);

                    // Arc height is 0.28 of the Utilities.w value for start and slot centre,
                    // capped at dp(90); the lift removeValue * 2 * inv * arcHeight is 0 at both
                    // ends and peaks at half arcHeight when inv is 0.5.
                    float arcHeight = Math.min(dPower, dImpact * 0.28f);

                    xSpring.snapTo(AndroidUtilities.lerp(layer.startX, rect.centerX(), inv));
                    ySpring.snapTo(AndroidUtilities.lerp(layer.startY, rect.centerY(), inv) - removeValue * 2.0f * inv * arcHeight);

                    // The final scale converts slot width into layer scale, dividing out the view
                    // scale applied above and baseSize.
                    float finalscale = rect.width() / scale;
                    finalscale = self.getStickerScale(layer) * finalscale / self.baseSize();

                    float scaleStart = layer.startScale;
                    scaleStart = AndroidUtilities.lerp(scaleStart, finalscale, inv);
                    scaleStart = MiscUtils.scaleAffine(da, 0.05f, 1.0f, scaleStart);

                    // da is sin(pi * inv), so progress and the scale bump peak midway and return
                    // to 0 on arrival.
                    popSpring.snapTo(AndroidUtilities.lerp(1.0f, scale, inv) * scaleStart);
                    progressSpring.snapTo(da * 0.8f);
                    float canBeTaken2 = layer.baseRotation;
                    // Rotation moves linearly from baseRotation toward baseRotation +
                    // normalizeAngle(-baseRotation) as inv goes 0 to 1.
                    lifetimeSpring.snapTo(CardStickerView.normalizeAngle(-canBeTaken2) * inv + canBeTaken2);
                    // Alpha stays 1 until inv reaches 0.35 and falls to 0 at 0.75, e.g. inv 0.55
                    // gives 0.5.
                    alphaSpring.snapTo(Utilities.clamp01(1.0f - (inv - 0.35f) / 0.4f));
                }
                // On arrival the layer is reset and the slot view gets a short 70 ms press to
                // 0.955 scale, finished by EndActionRunnable.
                if (t >= 1.0f) {
                    self.resetSticker(layer);
                    if (view != null) {
                        view.animate().scaleX(0.955f).scaleY(0.955f).setDuration(70L).setInterpolator(null).withEndAction(new EndActionRunnable(view, (byte) 1)).start();
                    }
                }
                stillAnimating = true;
            } else if (state == 5) {
                // State 5 keeps running until popSpring drops under 0.03, then the layer is reset.
                if (popSpring.position < 0.03f) {
                    self.resetSticker(layer);
                }
                stillAnimating = true;
            }

            // highlighted is cleared only in state 0; a layer in any other inactive state keeps
            // its previous value.
            if (layer.isActive()) {
                layer.highlighted = true;
            } else if (layer.state == 0) {
                layer.highlighted = false;
            }
            // While the layer's animation runs, at least 2 frames set loadFailed, and the receiver
            // is reset only when settleSpring targets 0, fewer than 2 frames exist and the reload
            // exception does not apply.
            DrawableView2 animatedDrawable = imageReceiver.getAnimation();
            if (animatedDrawable != null && animatedDrawable.animating) {
                DrawableView2 animatedDrawable2 = imageReceiver.getAnimation();
                int frameCount = animatedDrawable2 == null ? 0 : animatedDrawable2.frameCount;
                if (frameCount >= 2) {
                    layer.loadFailed = true;
                }
                boolean canBeTaken = layer.reloadPending && !layer.loadFailed && layer.state == 2;
                if (layer.settleSpring.target == 0.0f && !canBeTaken && animatedDrawable2 != null && frameCount < 2) {
                    imageReceiver.x0();
                    imageReceiver.L0 = false;
                    layer.reloadPending = false;
                }
                stillAnimating = true;
            }
        }

        DampedSpring hintScaleSpring = self.scaleSpring;
        DampedSpring hintRotateSpring = self.rotateSpring;
        boolean preview = self.preview;
        boolean hintRedraw;

        // Hint handling runs outside preview only; in preview the hint adds nothing to the redraw
        // decision.
        if (!preview) {
            if (self.showHint) {
                RippleLayer currentSticker = self.primarySticker;
                NftItemView firstVisibleView;
                RippleLayer bestLayer;
                // The current hint layer is kept while it is still in state 0, has a gift, and its
                // view exists and is visible; otherwise a new one is searched for.
                if (currentSticker != null && currentSticker.state == 0
                        && (firstVisibleView = self.findViewFor(currentSticker)) != null
                        && self.isViewVisible(firstVisibleView)
                        && CardStickerView.hasGift(self.primarySticker)) {
                    bestLayer = self.primarySticker;
                } else {
                    bestLayer = null;

                    float primaryTop = 0.0f;
                    float primaryLeft = 0.0f;

                    ArrayList attachedViews = self.attachedViews;
                    int count2 = attachedViews.size();

                    for (int i = 0; i < count2; ++i) {
                        NftItemView nftItemView = (NftItemView) attachedViews.get(i);

                        RippleLayer stickerLayer = (RippleLayer) self.stickerViews.get(nftItemView.nftItem.address);
                        if (stickerLayer == null || stickerLayer.state != 0 || !CardStickerView.hasGift(stickerLayer) || !nftItemView.isAttachedToWindow() || !self.isViewVisible(nftItemView)) {
                            continue;
                        }

                        RectF stickerRect = self.getStickerRect(stickerLayer);
                        if (stickerRect != null) {
                            if (bestLayer == null) {
                                primaryTop = stickerRect.top;
                                primaryLeft = stickerRect.left;
                                bestLayer = stickerLayer;
                            } else {
                                float primaryBottom = stickerRect.top;
                                // The topmost candidate wins, with tops within 1 px counted as
                                // equal and broken by the smaller left, e.g. tops 100 and 100.5
                                // pick the one further left.
                                if (primaryBottom < primaryTop - 1.0f || (Math.abs(primaryBottom - primaryTop) <= 1.0f && stickerRect.left < primaryLeft)) {
                                    primaryTop = stickerRect.top;
                                    primaryLeft = stickerRect.left;
                                    bestLayer = stickerLayer;
                                }
                            }
                        }
                    }
                }

                // Switching hint layers clears the saved drop position and spin, so the wobble and
                // target restart for the new layer.
                if (bestLayer != null && bestLayer != self.primarySticker) {
                    self.primarySticker = bestLayer;
                    self.savedPosition = null;
                    self.lastSpin = 0.0f;
                }
            }

            RippleLayer hintLayer = self.primarySticker;
            NftItemView currentSticker = hintLayer == null ? null : self.findViewFor(hintLayer);
            // The hint shows only while its layer sits unplaced in a visible view and no dismissal
            // is pending or touches ignored.
            boolean stickerPresent = self.showHint && hintLayer != null && hintLayer.state == 0 && CardStickerView.hasGift(hintLayer) && currentSticker != null && self.isViewVisible(currentSticker) && !self.dismissPending && !self.ignoreTouch;
            if (hintLayer != null && (stickerPresent || self.hintPending)) {
                hintLayer.tick();
                // The drop position is computed once per hint layer, aimed at 60% across and 68%
                // down the card.
                if (self.savedPosition == null && hintLayer.cardRef != null) {
                    self.savedPosition = self.findDropPosition(hintLayer, self.cardWidth * 0.6f, self.cardHeight * 0.68f, true);
                    hintLayer.mirrored = false;
                }
            }

            hintRotateSpring.target = stickerPresent ? 1.0f : 0.0f;
            // The scale hint needs an active or pending hint, a saved drop position and an
            // outline; if any is missing it targets 0.
            hintScaleSpring.target = !stickerPresent && !self.hintPending || self.savedPosition == null || CardStickerView.getOutline(hintLayer) == null ? 0.0f : 1.0f;
            boolean hintChanged = hintRotateSpring.advance(dt) | hintScaleSpring.advance(dt);

            float rotate = hintRotateSpring.position;
            boolean hintAnimating = rotate > 0.002f || hintScaleSpring.position > 0.002f;
            float spin;
            if (hintAnimating) {
                // Spin accumulates only while either hint spring is above 0.002, and resets once
                // both fade out.
                spin = self.lastSpin += dt;
            } else {
                self.lastSpin = 0.0f;
                if (!self.showHint && !self.hintPending) {
                    self.savedPosition = null;
                }
                spin = 0.0f;
            }

            NftItemView wobbleView;
            if (hintLayer != null && hintLayer.state == 0 && hintLayer.previewRef != null && rotate > 0.002f) {
                // Wobble repeats every 2 seconds of spin; the view is hidden only while the
                // strongest wobble component, weighted by the rotate spring, reaches 0.003.
                float[] wobble = self.computeWobble(spin % 2.0f);
                float displacement = Math.max(wobble[0], Math.max(wobble[1], wobble[2]));
                float weight = Utilities.clamp01(hintRotateSpring.position);
                if (weight * displacement >= 0.003f) {
                    wobbleView = currentSticker;
                } else {
                    wobbleView = null;
                }
            } else {
                wobbleView = null;
            }

            NftItemView previousTarget = self.dragTarget;
            // The previous target is restored to full alpha before the new one is hidden, so at
            // most one slot view is hidden by the hint.
            if (previousTarget != null && previousTarget != wobbleView) {
                View dragView = previousTarget.itemView;
                if (dragView.getAlpha() != 1.0f) {
                    dragView.setAlpha(1.0f);
                }
                previousTarget.invalidate();
            }
            self.dragTarget = wobbleView;
            if (wobbleView != null) {
                View dragView = wobbleView.itemView;
                if (dragView.getAlpha() != 0.0f) {
                    dragView.setAlpha(0.0f);
                }
                wobbleView.invalidate();
            }

            // The merge label appears only after the rotate spring passes the halfway point.
            NftItemView labelAnchor = stickerPresent && hintRotateSpring.position > 0.5f ? currentSticker : null;
            RectF outlineBounds = self.hitRect;

            labels:
            if (self.getParent() instanceof ViewGroup) {
                RectF hintPath;
                if (labelAnchor == null) {
                    hintPath = null;
                } else {
                    hintPath = self.getStickerRect(self.primarySticker);
                }

                if (hintPath != null) {
                    BaseBubbleDrawable hintLabel = self.titleView;
                    if (hintLabel == null) {
                        hintLabel = self.createLabel(R.string.CardStickerMerge, true);
                        self.titleView = hintLabel;
                    } else if (self.hintVisible) {
                        boolean labelVisible = hintLabel.visible;
                        if (!labelVisible) {
                            self.hintVisible = false;
                            self.hintPending = false;
                            self.showHint = false;

                            if (labelVisible) {
                                hintLabel.hide(true);
                            }

                            if (!preview) {
                                MessagesController.getMainSettings().edit().putBoolean("walletcardstickerhint", true).apply();
                            }

                            self.scheduleInvalidate();
                            break labels;
                        }
                    }

                    CardStickerView.positionLabel(hintLabel, hintPath.centerX(), hintPath.top + AndroidUtilities.dp(4.0f));

                    BaseBubbleDrawable titleHint = self.titleView;
                    if (!titleHint.visible) {
                        titleHint.show();
                    }

                    self.hintVisible = true;
                } else {
                    self.hintVisible = false;

                    BaseBubbleDrawable titleHint = self.titleView;
                    if (titleHint != null && titleHint.visible) {
                        titleHint.hide(true);
                    }
                }

                Callback8 callbacks;
                // The reminder label needs a pending hint, the scale spring past 0.5, ready
                // callbacks and a successful outline update.
                if (self.hintPending && hintScaleSpring.position > 0.5f && (callbacks = self.callbacks) != null && callbacks.isReady() && self.updateOutline()) {
                    if (self.subtitleView == null) {
                        self.subtitleView = self.createLabel(R.string.CardStickerSendReminder, false);
                    }
                    self.transformedPath.computeBounds(outlineBounds, true);
                    float[] above = self.mapPoint(outlineBounds.centerX(), outlineBounds.top);
                    // The label is placed dp(2) plus dp(56) above the mapped outline top; if that
                    // lies under the action bar and status bar, it is placed below the outline
                    // with its mode switched.
                    float labelTop = above[1] - AndroidUtilities.dp(2.0f) - AndroidUtilities.dp(56.0f);
                    int statusBarHeight = AndroidUtilities.statusBarHeight;
                    // Not enough room above the outline: show the reminder below it instead.
                    if (labelTop < org.telegram.ui.ActionBar.ActionBar.getCurrentActionBarHeight() + statusBarHeight) {
                        float[] below = self.mapPoint(outlineBounds.centerX(), outlineBounds.bottom);
                        BaseBubbleDrawable label = self.subtitleView;
                        float labelX = below[0];
                        float labelY = below[1] + AndroidUtilities.dp(2.0f);
                        CardStickerView.setLabelMode(label, 1);
                        label.setArrowPosition(0.0f, labelX - label.getPaddingLeft());
                        label.setTranslationY(labelY);
                        label.invalidate();
                    } else {
                        CardStickerView.positionLabel(self.subtitleView, above[0], above[1] - AndroidUtilities.dp(2.0f));
                    }

                    BaseBubbleDrawable subtitle = self.subtitleView;
                    if (!subtitle.visible) {
                        subtitle.show();
                    }
                } else {
                    BaseBubbleDrawable subtitle = self.subtitleView;
                    if (subtitle != null && subtitle.visible) {
                        subtitle.hide(true);
                    }
                }
            }

            hintRedraw = hintChanged || hintAnimating;
        } else {
            hintRedraw = false;
        }

        boolean spatial = stillAnimating | hintRedraw;

        // Particles are walked backwards so removal by index does not skip the next one.
        for (int j = self.pendingRequests.size() - 1; j >= 0; --j) {
            Particle particle = (Particle) self.pendingRequests.get(j);
            particle.age += dt;
            // Velocity decays as exp(-2.4 * dt), about 0.961 per 1/60 s frame, before moving the
            // position.
            float decay = (float) Math.exp((double) (-2.4f * dt));
            float vx = (particle.vx *= decay);
            float vy = (particle.vy *= decay);
            particle.x += vx * dt;
            particle.y += vy * dt;
            particle.spin += dt * 90.0f;

            // A particle is removed once its age reaches maxLife; life is not used here.
            if (particle.age >= particle.maxLife) {
                self.pendingRequests.remove(j);
            }
        }

        if (!self.pendingRequests.isEmpty()) {
            spatial = true;
        }

        // Rings live 0.42 seconds of accumulated z before removal.
        for (int k = self.removedViews.size() - 1; k >= 0; --k) {
            Vector3 ring = (Vector3) self.removedViews.get(k);
            ring.z += dt;
            if (ring.z > 0.42f) {
                self.removedViews.remove(k);
            }
        }

        float dragFactor = self.dragFactor;
        if (dragFactor < 1.0f) {
            // dragFactor eases toward 1, slower while committing (0.45) than otherwise (1.2), and
            // the style is pushed each frame it changes.
            self.dragFactor = ResourceUtils2.clampMax(dt, self.committing ? 0.45f : 1.2f, dragFactor, 1.0f);
            self.pushStyleToLayer();
            spatial = true;
        }

        boolean isRemoving = false;
        for (RippleLayer layer : (Collection<RippleLayer>) self.stickerViews.values()) {
            if (layer.state == 5) {
                isRemoving = true;
            }
        }

        DampedSpring dismissSpring = self.dismissSpring;
        // The first term holds the dismiss target at 1 while dragging in discard mode only once it
        // is already above 0; removal or a dragged sticker also set it to 1.
        dismissSpring.target = self.dragging && self.discardMode && dismissSpring.target > 0.0f || isRemoving || self.stickerDragged ? 1.0f : 0.0f;
        DampedSpring hideSpring = self.hideSpring;
        boolean overTrash = self.overTrash;
        hideSpring.target = !overTrash && !isRemoving && !self.stickerDragged ? 0.0f : 1.0f;

        boolean sparkleChanged;
        DampedSpring sparkleSpring = self.sparkleSpring;
        // While a sticker is dragged, sparkle runs by dt * 60 per frame up to 66, about 1.1
        // seconds, then snaps back to 0 and clears stickerDragged.
        if (self.stickerDragged) {
            sparkleSpring.snapTo(Math.min(66.0f, dt * 60.0f + sparkleSpring.position));
            DampedSpring sparkle = self.sparkleSpring;
            if (sparkle.position >= 66.0f) {
                self.stickerDragged = false;
                sparkle.snapTo(0.0f);
            }

            sparkleChanged = true;
        } else {
            sparkleSpring.target = overTrash ? 28.0f : 0.0f;
            // Otherwise sparkle targets 28 over the trash and 0 elsewhere, and spatial feeds into
            // the keep-animating result here.
            sparkleChanged = spatial | sparkleSpring.advance(dt);
        }

        boolean keepAnimating = sparkleChanged | (self.dismissSpring.advance(dt) | self.hideSpring.advance(dt) | self.tiltSpring.advance(dt) | self.reorderSpring.advance(dt) | self.fadeSpring.advance(dt));
        self.stickerLayer.setStickerImpact(self.tiltSpring.position);
        AnimationState2 layerState = self.stickerLayer;
        // Reorder and fade positions are clamped to [-1, 1] and scaled by 10 for the card's impact
        // rotation.
        float clampedX = Math.max(-1.0f, Math.min(1.0f, self.reorderSpring.position));
        float clampedY = Math.max(-1.0f, Math.min(1.0f, self.fadeSpring.position));
        int rotationXSign = layerState.rotationXSign;
        // Probe the projection once to find which direction each rotation axis tilts the card.
        if (rotationXSign == 0) {
            RequestParameters params = new RequestParameters((byte) 3);
            float[] corners = new float[8];
            params.computeCorners(1000, 600, 0.0f, 5.0f, false, corners);
            // Two projections at 1000 by 600 with 5 degrees on one axis compare opposite edge
            // lengths; the shorter edge gives the sign, cached so the probe runs once.
            layerState.rotationYSign = Math.hypot(corners[2] - corners[4], corners[3] - corners[5]) < Math.hypot(corners[0] - corners[6], corners[1] - corners[7]) ? 1 : -1;
            params.computeCorners(1000, 600, 5.0f, 0.0f, false, corners);
            if (Math.hypot(corners[4] - corners[6], corners[5] - corners[7]) < Math.hypot(corners[0] - corners[2], corners[1] - corners[3])) {
                rotationXSign = 1;
            } else {
                rotationXSign = -1;
            }
            layerState.rotationXSign = rotationXSign;
        }

        float rotationX = rotationXSign * clampedY * 10.0f;
        float rotationY = layerState.rotationYSign * clampedX * 10.0f;
        CardRenderer renderer = layerState.renderer;
        // The renderer is reapplied only when the impact rotation changes, reusing the current
        // touch rotation.
        if (renderer.impactRotationX != rotationX || renderer.impactRotationY != rotationY) {
            renderer.impactRotationX = rotationX;
            renderer.impactRotationY = rotationY;
            renderer.apply(renderer.touchRotationX, renderer.touchRotationY);
        }

        self.touchSlopX = self.stickerLayer.getCardRotationX();
        self.startAngle = self.stickerLayer.getCardRotationY();
        ArrayList attachedViews = self.attachedViews;
        int count = attachedViews.size();
        for (int idx = 0; idx < count; idx++) {
            NftItemView itemView = (NftItemView) attachedViews.get(idx);
            RippleLayer stickerLayer = (RippleLayer) self.stickerViews.get(itemView.nftItem.address);
            if (stickerLayer != null) {
                // Slot views show progress 0 only for layers still in state 0; every other state
                // counts as placed.
                float progress = stickerLayer.state == 0 ? 0.0f : 1.0f;
                itemView.applyState(stickerLayer.highlighted, true, progress);
            }
        }

        // All three views are invalidated each frame, even when the chain stops below.
        self.invalidate();
        self.frontView.invalidate();
        self.backView.invalidate();
        // Reposting keeps lastTouchTime so the next dt measures the real gap; stopping sets it to
        // 0 so a restarted chain begins with the nominal step.
        if (keepAnimating || !self.removedViews.isEmpty() || self.ignoreTouch) {
            self.postOnAnimation(this);
            return;
        }

        self.lastTouchTime = 0L;
    }

}
