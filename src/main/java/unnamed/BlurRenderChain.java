/*
 * Records a source render node into a chain of downscaled blur nodes and scales the result back up
 * to the source size for display. The constructor allocates the node arrays. captureNode
 * re-records the chain when its cache key changes or any display list is missing. offset shifts
 * the content node and the scaled nodes in opposite directions. The set methods put blur effects
 * on the first one or two blur slots, which the other slots draw from. The scale divisors and the
 * owner's downscale factor feed both the capture sizes and the blur radii.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.graphics.Shader;

import org.telegram.messenger.AccountInstance;

public final class BlurRenderChain {

    public final BlurChainOwner owner;
    public final RenderNode contentNode;
    public final RenderNode[] blurNodes;
    public final RenderNode[] scaledNodes;
    /**
     * True when no separate scaled nodes exist, that is levels of 0 or less without forceAllocate;
     * the blur nodes are then stretched in place instead of being redrawn into scaledNodes.
     */
    public final boolean sharedNodes;
    public byte scaleX, scaleY;
    public float offsetX, offsetY;
    public long cacheKey;

    public BlurRenderChain(BlurChainOwner owner, String label, int levels, boolean forceAllocate) {
        this.owner = owner;
        this.contentNode = RenderNodes.create();
        // One slot more than levels, so levels of 0 still gives one blur node.
        int slotCount = levels + 1;
        this.blurNodes = new RenderNode[slotCount];
        for (int i = 0; i < slotCount; i++) {
            RenderNodes.prepare();
            blurNodes[i] = RenderNodes.createNamed(new StringBuilder(label).append("_down_").append(levels).toString());
        }
        if (levels > 0 || forceAllocate) {
            this.scaledNodes = new RenderNode[slotCount];
            for (int i = 0; i < scaledNodes.length; i++) {
                scaledNodes[i] = RenderNodes.create();
            }
        } else {
            this.scaledNodes = this.blurNodes;
        }
        this.sharedNodes = scaledNodes == blurNodes;
        this.scaleX = 1;
        this.scaleY = 1;
    }

    public final void captureNode(RenderNode node) {
        int nodeWidth = node.getWidth();
        int nodeHeight = node.getHeight();

        // Example: downscale 0.25, width 1000 and scaleX 2 give dstW round(125.0) = 125,
        // scaleXFactor 125 / 1000 = 0.125 and layoutScaleX 1000 * 0.25 / 125 = 2.
        int dstW = Math.round(owner.downscale * (float) nodeWidth / scaleX);
        int dstH = Math.round(owner.downscale * (float) nodeHeight / scaleY);

        float scaleXFactor = (float) dstW / nodeWidth;
        float scaleYFactor = (float) dstH / nodeHeight;
        float layoutScaleX = (float) nodeWidth * owner.downscale / dstW;
        float layoutScaleY = (float) nodeHeight * owner.downscale / dstH;

        long cacheId = node.getUniqueId();
        // Chains the node id, the target size and the source size from a zero seed, so a change to
        // any of them gives a new key and forces a re-record.
        cacheId = AccountInstance.combineHash(AccountInstance.combineHash(AccountInstance.combineHash(AccountInstance.combineHash(
                AccountInstance.combineHash(0L, cacheId), dstW), dstH), nodeWidth), nodeHeight);

        boolean needsRedraw = !contentNode.hasDisplayList() || !blurNodes[0].hasDisplayList();

        for (int i = 0; i < blurNodes.length; i++) {
            needsRedraw |= !blurNodes[i].hasDisplayList();
            if (!sharedNodes) {
                needsRedraw |= !scaledNodes[i].hasDisplayList();
            }
        }

        // Re-record only when the source or its size changed, or a display list was dropped
        if (cacheKey != cacheId || needsRedraw) {
            cacheKey = cacheId;

            contentNode.setPosition(0, 0, nodeWidth, nodeHeight);
            Canvas c = contentNode.beginRecording(nodeWidth, nodeHeight);
            c.drawRenderNode(node);
            contentNode.endRecording();

            blurNodes[0].setPosition(0, 0, dstW, dstH);
            c = blurNodes[0].beginRecording(dstW, dstH);
            c.scale(scaleXFactor, scaleYFactor);
            c.drawRenderNode(contentNode);
            blurNodes[0].endRecording();

            // Every slot above 0 draws blurNodes[0], so the effect set on slot 0 reaches all of
            // them.
            for (int i = 0; i < blurNodes.length; i++) {
                blurNodes[i].setPosition(0, 0, dstW, dstH);
                c = blurNodes[i].beginRecording(dstW, dstH);
                if (i > 0) {
                    c.drawRenderNode(blurNodes[0]);
                } else {
                    c.scale(scaleXFactor, scaleYFactor);
                    c.drawRenderNode(contentNode);
                }
                blurNodes[i].endRecording();

                // Shared nodes are stretched back with pivot 0,0 so they grow from the top-left
                // corner; otherwise a separate full-size node records the scaled-up drawing of
                // each blur slot.
                if (sharedNodes) {
                    blurNodes[i].setScaleX(layoutScaleX);
                    blurNodes[i].setScaleY(layoutScaleY);
                    blurNodes[i].setPivotX(0f);
                    blurNodes[i].setPivotY(0f);
                } else {
                    scaledNodes[i].setPosition(0, 0, nodeWidth, nodeHeight);
                    c = scaledNodes[i].beginRecording(nodeWidth, nodeHeight);
                    c.scale(layoutScaleX, layoutScaleY);
                    c.drawRenderNode(blurNodes[i]);
                    scaledNodes[i].endRecording();
                }
            }
        }
    }

    public final void offset(float x, float y) {
        // Offsets add up modulo the divisor and reset to 0 when the divisor is below 2; with
        // scaleX 2, offsetX 1.5 and x 1 the result is 2.5 % 2 = 0.5.
        offsetX = scaleX >= 2 ? (offsetX + x) % scaleX : 0;
        offsetY = scaleY >= 2 ? (offsetY + y) % scaleY : 0;
        // The stored offsets change on every call, but they reach the nodes only when the owner
        // enables applyOffsets.
        if (owner.applyOffsets) {
            contentNode.setTranslationX(offsetX);
            contentNode.setTranslationY(offsetY);
            for (RenderNode n : scaledNodes) {
                n.setTranslationX(-offsetX);
                n.setTranslationY(-offsetY);
            }
        }
    }

    public final void setBlurRadius(float radius) {
        // Each axis radius goes through scaledRadius with that axis' divisor and uses CLAMP edges;
        // only slot 0 receives the effect.
        RenderEffect re = RenderEffect.createBlurEffect(
                BlurChainOwner.scaledRadius(radius, scaleX),
                BlurChainOwner.scaledRadius(radius, scaleY),
                Shader.TileMode.CLAMP);
        blurNodes[0].setRenderEffect(re);
    }

    public final void setBlurWithEffect(float radius, RenderEffect stackedEffect) {
        RenderEffect base = RenderEffect.createBlurEffect(
                BlurChainOwner.scaledRadius(radius, scaleX),
                BlurChainOwner.scaledRadius(radius, scaleY),
                Shader.TileMode.CLAMP);
        // createChainEffect applies stackedEffect first and then runs the blur on its output.
        RenderEffect combined = RenderEffect.createChainEffect(base, stackedEffect);
        blurNodes[0].setRenderEffect(combined);
    }

    public final void setSecondaryEffect(RenderEffect effect) {
        // Needs levels of 1 or more, since slot 1 exists only then.
        blurNodes[1].setRenderEffect(effect);
    }
}
