/*
 * Builds FrameLayout and LinearLayout params from dp values. Every public builder only reorders
 * its arguments and forwards to makeFrame or makeLinear. Those two run width and height through
 * size, while each builder converts its own margins with dp before the call; the exceptions are
 * the two px builders, which pass margins as given. Builders without a gravity argument pass -1,
 * the platform's value for no gravity, and builders without margins pass zeros, so the result
 * matches a plain constructor call.
 */
package org.telegram.ui.Components;

import android.content.res.Resources;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Layout params in dp. A size below zero is MATCH_PARENT (-1) or WRAP_CONTENT (-2) as it stands; other
 * sizes and margins are dp unless the method says px. The callers name the same builders under many
 * names and argument orders; each name below keeps the order its callers use.
 */
public class LayoutHelper {

    /**
     * These match the platform's constants, which is why size can pass any negative size through
     * unchanged.
     */
    public static final int MATCH_PARENT = -1;
    public static final int WRAP_CONTENT = -2;

    /**
     * Converts with the system display density, not a per-view one, and rounds up: at density
     * 2.625, dp(16) is ceil(42) = 42 and dp(1) is ceil(2.625) = 3.
     */
    private static int dp(float value) {
        // Zero returns at once, without reading the display metrics.
        if (value == 0) {
            return 0;
        }
        // A negative margin rounds toward zero: at density 2.5, dp(-3) is ceil(-7.5) = -7.
        return (int) Math.ceil(Resources.getSystem().getDisplayMetrics().density * value);
    }

    private static int size(float size) {
        // Only non-negative sizes are treated as dp: 0 stays 0, 48 becomes 126 px at density
        // 2.625, and -1 or -2 stay the layout constants.
        return size < 0 ? (int) size : dp(size);
    }

    private static FrameLayout.LayoutParams makeFrame(float width, float height, int gravity, int left, int top, int right, int bottom) {
        // Gravity -1 is FrameLayout's value for no gravity; the frame then places the child at its
        // default top-start position.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size(width), size(height), gravity);
        // Margins arrive already in px; converting them here would scale the dp builders twice.
        params.setMargins(left, top, right, bottom);
        return params;
    }

    private static LinearLayout.LayoutParams makeLinear(float width, float height, float weight, int gravity, int left, int top, int right, int bottom) {
        // Weight 0 means the view takes only its measured size; a positive weight gives it a share
        // of the linear layout's leftover space.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size(width), size(height), weight);
        // Set after construction because this constructor takes no gravity; -1 leaves it unset, so
        // the LinearLayout's own gravity applies.
        params.gravity = gravity;
        params.setMargins(left, top, right, bottom);
        return params;
    }

    public static int centerVerticalGravity() {
        // The vertical-centre gravity that both createLinearHorizontal forms use.
        return android.view.Gravity.CENTER_VERTICAL;
    }

    public static FrameLayout.LayoutParams createMatchParams() {
        // Fills the parent in both directions, with no gravity and no margins.
        return makeFrame(MATCH_PARENT, MATCH_PARENT, -1, 0, 0, 0, 0);
    }

    /**
     * Margins come first here and the size last; all four margins are dp.
     */
    public static FrameLayout.LayoutParams create(float leftMargin, float topMargin, float rightMargin, float bottomMargin, int width, int height) {
        return makeFrame(width, height, -1, dp(leftMargin), dp(topMargin), dp(rightMargin), dp(bottomMargin));
    }

    /**
     * Width is int and height is float, so a height such as 40.5 dp keeps its fraction until dp
     * rounds it up to whole px.
     */
    public static FrameLayout.LayoutParams create(int width, float height, int gravity, float leftMargin, float topMargin, float rightMargin, float bottomMargin) {
        return makeFrame(width, height, gravity, dp(leftMargin), dp(topMargin), dp(rightMargin), dp(bottomMargin));
    }

    /**
     * Shares its name with the frame builders but returns LinearLayout params; the four-argument
     * call with a float weight in third place selects it.
     */
    public static LinearLayout.LayoutParams create(int width, int height, float weight, int gravity) {
        return makeLinear(width, height, weight, gravity, 0, 0, 0, 0);
    }

    public static FrameLayout.LayoutParams create(int width, int height, int gravity) {
        // Size and gravity only; the margins are zero.
        return makeFrame(width, height, gravity, 0, 0, 0, 0);
    }

    public static FrameLayout.LayoutParams createCenter(int width, int height, int gravity) {
        // Centring comes only from the gravity passed in; the result equals create with the same
        // three arguments.
        return makeFrame(width, height, gravity, 0, 0, 0, 0);
    }

    public static FrameLayout.LayoutParams createFloatParams(int width, float height, int gravity, float leftMargin, float topMargin, float rightMargin, float bottomMargin) {
        // Same as create with an int width, a float height, gravity and four dp margins.
        return makeFrame(width, height, gravity, dp(leftMargin), dp(topMargin), dp(rightMargin), dp(bottomMargin));
    }

    public static FrameLayout.LayoutParams createFrame(float width, float height, int gravity) {
        // Size and gravity only, with width and height both float.
        return makeFrame(width, height, gravity, 0, 0, 0, 0);
    }

    public static FrameLayout.LayoutParams createFrame(float width, float height, int gravity, float leftMargin, float topMargin, float rightMargin, float bottomMargin) {
        // The all-float form; a call with all int arguments resolves to the all-int overload
        // instead, which gives the same params.
        return makeFrame(width, height, gravity, dp(leftMargin), dp(topMargin), dp(rightMargin), dp(bottomMargin));
    }

    public static FrameLayout.LayoutParams createFrame(float width, float height, int gravity, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        return makeFrame(width, height, gravity, dp(leftMargin), dp(topMargin), dp(rightMargin), dp(bottomMargin));
    }

    /**
     * Height comes first, but this overload is chosen only when the first argument is a float:
     * createFrame(40f, MATCH_PARENT) is full width and 40dp tall, while createFrame(40,
     * MATCH_PARENT) resolves to the int overload and is 40dp wide.
     */
    public static FrameLayout.LayoutParams createFrame(float height, int width) {
        return makeFrame(width, height, -1, 0, 0, 0, 0);
    }

    public static FrameLayout.LayoutParams createFrame(float height, int width, int gravity, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        // Also height first, and reached only when the first argument is a float and the second an
        // int; the margins are dp.
        return makeFrame(width, height, gravity, dp(leftMargin), dp(topMargin), dp(rightMargin), dp(bottomMargin));
    }

    public static FrameLayout.LayoutParams createFrame(int width, float height, int gravity, float leftMargin, float topMargin, float rightMargin, float bottomMargin) {
        // Int and float margins give the same px, since each is converted by dp as a float; the
        // mixed forms only let calls with those argument types resolve.
        return makeFrame(width, height, gravity, dp(leftMargin), dp(topMargin), dp(rightMargin), dp(bottomMargin));
    }

    public static FrameLayout.LayoutParams createFrame(int width, float height, int gravity, int leftMargin, float topMargin, int rightMargin, float bottomMargin) {
        return makeFrame(width, height, gravity, dp(leftMargin), dp(topMargin), dp(rightMargin), dp(bottomMargin));
    }

    public static FrameLayout.LayoutParams createFrame(int width, float height, int gravity, int leftMargin, int topMargin, int rightMargin, float bottomMargin) {
        return makeFrame(width, height, gravity, dp(leftMargin), dp(topMargin), dp(rightMargin), dp(bottomMargin));
    }

    public static FrameLayout.LayoutParams createFrame(int width, float height, int gravity, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        return makeFrame(width, height, gravity, dp(leftMargin), dp(topMargin), dp(rightMargin), dp(bottomMargin));
    }

    public static FrameLayout.LayoutParams createFrame(int width, int height) {
        // Width first, with no gravity and no margins; a two-argument call with ints lands here.
        return makeFrame(width, height, -1, 0, 0, 0, 0);
    }

    public static FrameLayout.LayoutParams createFrame(int width, int height, int gravity, float leftMargin, int topMargin, float rightMargin, int bottomMargin) {
        return makeFrame(width, height, gravity, dp(leftMargin), dp(topMargin), dp(rightMargin), dp(bottomMargin));
    }

    public static FrameLayout.LayoutParams createFrame(int width, int height, int gravity, int leftMargin, float topMargin, int rightMargin, int bottomMargin) {
        return makeFrame(width, height, gravity, dp(leftMargin), dp(topMargin), dp(rightMargin), dp(bottomMargin));
    }

    public static FrameLayout.LayoutParams createFrame(int width, int height, int gravity, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        return makeFrame(width, height, gravity, dp(leftMargin), dp(topMargin), dp(rightMargin), dp(bottomMargin));
    }

    public static FrameLayout.LayoutParams createFrameLayoutParams(int width, int height, int gravity, int leftMargin, float topMargin, int rightMargin, float bottomMargin) {
        // Another name for createFrame with these argument types; the margins are dp.
        return makeFrame(width, height, gravity, dp(leftMargin), dp(topMargin), dp(rightMargin), dp(bottomMargin));
    }

    public static FrameLayout.LayoutParams createFrameMargins(float height, int width, int gravity, float leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        // Height comes before width, as in createFrame(float, int, ...); the margins are dp.
        return makeFrame(width, height, gravity, dp(leftMargin), dp(topMargin), dp(rightMargin), dp(bottomMargin));
    }

    public static FrameLayout.LayoutParams createFrameParams(int width, float height, int gravity, float leftMargin, float topMargin, float rightMargin, float bottomMargin) {
        return makeFrame(width, height, gravity, dp(leftMargin), dp(topMargin), dp(rightMargin), dp(bottomMargin));
    }

    public static FrameLayout.LayoutParams createFrameParamsWithGravity(int width, int height, int gravity) {
        // One of several three-argument frame builders, among them createGravity, createLayout,
        // frame and frameParams, that all build the same params from size and gravity.
        return makeFrame(width, height, gravity, 0, 0, 0, 0);
    }

    public static FrameLayout.LayoutParams createFramePx(float height, int width, int gravity, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        // Width and height are still dp via size; only the margins are taken as px, so pass values
        // that are already scaled.
        return makeFrame(width, height, gravity, leftMargin, topMargin, rightMargin, bottomMargin);
    }

    public static FrameLayout.LayoutParams createFrameRelative(int width, int height, float weight, int gravity, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        // Returns FrameLayout params, with the margins in dp.
        return makeFrame(width, height, gravity, dp(leftMargin), dp(topMargin), dp(rightMargin), dp(bottomMargin));
    }

    public static FrameLayout.LayoutParams createFrameWithGravity(int width, int height, int gravity) {
        return makeFrame(width, height, gravity, 0, 0, 0, 0);
    }

    public static FrameLayout.LayoutParams createFrameWithMargins(float width, float height, int gravity, float leftMargin, float topMargin, float rightMargin, float bottomMargin) {
        // The all-float form; width and height may be fractional dp, and dp rounds them up.
        return makeFrame(width, height, gravity, dp(leftMargin), dp(topMargin), dp(rightMargin), dp(bottomMargin));
    }

    public static FrameLayout.LayoutParams createFrameWithMargins(int width, int height, int weight, int gravity, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        // Gravity is the fourth argument here, not the third; returns FrameLayout params.
        return makeFrame(width, height, gravity, dp(leftMargin), dp(topMargin), dp(rightMargin), dp(bottomMargin));
    }

    public static FrameLayout.LayoutParams createGravity(int width, int height, int gravity) {
        return makeFrame(width, height, gravity, 0, 0, 0, 0);
    }

    public static FrameLayout.LayoutParams createGravityParams(int width, int height, int gravity) {
        return makeFrame(width, height, gravity, 0, 0, 0, 0);
    }

    public static FrameLayout.LayoutParams createLayout(int width, int height, int gravity) {
        return makeFrame(width, height, gravity, 0, 0, 0, 0);
    }

    public static LinearLayout.LayoutParams createLinear(float leftMargin, float topMargin, float rightMargin, float bottomMargin, int width, int height) {
        // Margins first, then size; no weight and no gravity.
        return makeLinear(width, height, 0, -1, dp(leftMargin), dp(topMargin), dp(rightMargin), dp(bottomMargin));
    }

    public static LinearLayout.LayoutParams createLinear(float weight, int width, int height, int leftMargin, int rightMargin, int bottomMargin) {
        // Weight leads, and there is no top-margin argument, so the top margin is 0.
        return makeLinear(width, height, weight, -1, dp(leftMargin), 0, dp(rightMargin), dp(bottomMargin));
    }

    public static LinearLayout.LayoutParams createLinear(int width, int height) {
        // Plain linear params: weight 0, gravity unset and no margins.
        return makeLinear(width, height, 0, -1, 0, 0, 0, 0);
    }

    public static LinearLayout.LayoutParams createLinear(int width, int height, int gravity) {
        return makeLinear(width, height, 0, gravity, 0, 0, 0, 0);
    }

    public static LinearLayout.LayoutParams createLinear(int width, int height, int gravity, float leftMargin, float topMargin, float rightMargin, float bottomMargin) {
        // The float-margin form, with weight 0 and gravity third.
        return makeLinear(width, height, 0, gravity, dp(leftMargin), dp(topMargin), dp(rightMargin), dp(bottomMargin));
    }

    public static LinearLayout.LayoutParams createLinear(int width, int height, int weight, int gravity, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        // Weight is taken as an int and widens to float, so weight 1 and 1f give the same params.
        return makeLinear(width, height, weight, gravity, dp(leftMargin), dp(topMargin), dp(rightMargin), dp(bottomMargin));
    }

    public static LinearLayout.LayoutParams createLinearGravity(int width, int height, int gravity, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        return makeLinear(width, height, 0, gravity, dp(leftMargin), dp(topMargin), dp(rightMargin), dp(bottomMargin));
    }

    public static LinearLayout.LayoutParams createLinearGravityMargins(int width, int height, int gravity, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        return makeLinear(width, height, 0, gravity, dp(leftMargin), dp(topMargin), dp(rightMargin), dp(bottomMargin));
    }

    /** Wraps its content, centred vertically, with only a left and a right margin. */
    public static LinearLayout.LayoutParams createLinearHorizontal(float leftMargin, int rightMargin) {
        // For example, createLinearHorizontal(12f, 8) at density 2 gives margins of 24 px on the
        // left and 16 px on the right.
        return makeLinear(WRAP_CONTENT, WRAP_CONTENT, 0, centerVerticalGravity(), dp(leftMargin), 0, dp(rightMargin), 0);
    }

    public static LinearLayout.LayoutParams createLinearHorizontal(int leftMargin, float rightMargin) {
        // One argument must be a float literal: with two ints, neither overload is more specific,
        // and the call does not compile.
        return makeLinear(WRAP_CONTENT, WRAP_CONTENT, 0, centerVerticalGravity(), dp(leftMargin), 0, dp(rightMargin), 0);
    }

    public static LinearLayout.LayoutParams createLinearInt(int width, int height, int gravity, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        // Same params as linear, linearMargins and the other seven-argument linear builders that
        // take gravity third and int dp margins.
        return makeLinear(width, height, 0, gravity, dp(leftMargin), dp(topMargin), dp(rightMargin), dp(bottomMargin));
    }

    public static LinearLayout.LayoutParams createLinearLayoutParams(int width, int height, int gravity, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        return makeLinear(width, height, 0, gravity, dp(leftMargin), dp(topMargin), dp(rightMargin), dp(bottomMargin));
    }

    public static LinearLayout.LayoutParams createLinearMargins(float leftMargin, float topMargin, float rightMargin, float bottomMargin, int width, int height) {
        // Margins first, then size, like createLinear with six arguments.
        return makeLinear(width, height, 0, -1, dp(leftMargin), dp(topMargin), dp(rightMargin), dp(bottomMargin));
    }

    public static LinearLayout.LayoutParams createLinearMargins(int width, int height, int gravity, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        return makeLinear(width, height, 0, gravity, dp(leftMargin), dp(topMargin), dp(rightMargin), dp(bottomMargin));
    }

    public static LinearLayout.LayoutParams createLinearParams(float weight, int width, int height) {
        // Weight leads, then size; createLinearWeight, createWeighted and linearWeightParams give
        // the same result.
        return makeLinear(width, height, weight, -1, 0, 0, 0, 0);
    }

    public static LinearLayout.LayoutParams createLinearParamsWithMargins(int width, int height, float weight, int gravity, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        // Weight is third and gravity fourth; the margins are dp.
        return makeLinear(width, height, weight, gravity, dp(leftMargin), dp(topMargin), dp(rightMargin), dp(bottomMargin));
    }

    public static LinearLayout.LayoutParams createLinearWeight(float weight, int width, int height) {
        return makeLinear(width, height, weight, -1, 0, 0, 0, 0);
    }

    public static LinearLayout.LayoutParams createLinearWeight(int width, int height, float weight, int gravity) {
        // Weighted, with gravity and no margins.
        return makeLinear(width, height, weight, gravity, 0, 0, 0, 0);
    }

    public static LinearLayout.LayoutParams createLinearWeighted(int width, int height, float weight, int gravity) {
        return makeLinear(width, height, weight, gravity, 0, 0, 0, 0);
    }

    public static LinearLayout.LayoutParams createLinearWeighted(int width, int height, float weight, int gravity, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        return makeLinear(width, height, weight, gravity, dp(leftMargin), dp(topMargin), dp(rightMargin), dp(bottomMargin));
    }

    public static LinearLayout.LayoutParams createLinearWidth(float height, int width) {
        // Height comes first: createLinearWidth(48, MATCH_PARENT) is full width and 48dp tall.
        return makeLinear(width, height, 0, -1, 0, 0, 0, 0);
    }

    public static LinearLayout.LayoutParams createLinearWithGravity(int width, int height, int gravity, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        return makeLinear(width, height, 0, gravity, dp(leftMargin), dp(topMargin), dp(rightMargin), dp(bottomMargin));
    }

    public static LinearLayout.LayoutParams createMargins(int width, int height, float weight, int gravity, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        return makeLinear(width, height, weight, gravity, dp(leftMargin), dp(topMargin), dp(rightMargin), dp(bottomMargin));
    }

    public static FrameLayout.LayoutParams createParams(int width, int height, int gravity) {
        return makeFrame(width, height, gravity, 0, 0, 0, 0);
    }

    public static FrameLayout.LayoutParams createScroll(int width, int height, int gravity) {
        // The same three-argument frame builder as the others, from size and gravity.
        return makeFrame(width, height, gravity, 0, 0, 0, 0);
    }

    public static FrameLayout.LayoutParams createWeight(float leftMargin, float topMargin, float rightMargin, float bottomMargin, int width, int height) {
        // Returns FrameLayout params with no gravity; margins lead, as in create with six
        // arguments.
        return makeFrame(width, height, -1, dp(leftMargin), dp(topMargin), dp(rightMargin), dp(bottomMargin));
    }

    public static LinearLayout.LayoutParams createWeighted(float weight, int width, int height) {
        return makeLinear(width, height, weight, -1, 0, 0, 0, 0);
    }

    public static LinearLayout.LayoutParams createWeightedParams(int width, int height, float weight, int gravity) {
        return makeLinear(width, height, weight, gravity, 0, 0, 0, 0);
    }

    public static FrameLayout.LayoutParams createWithGravity(int width, int height, int gravity) {
        return makeFrame(width, height, gravity, 0, 0, 0, 0);
    }

    public static LinearLayout.LayoutParams createWithMargins(int width, int height, float weight, int gravity, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        // Linear params with weight third, gravity fourth and dp margins.
        return makeLinear(width, height, weight, gravity, dp(leftMargin), dp(topMargin), dp(rightMargin), dp(bottomMargin));
    }

    public static FrameLayout.LayoutParams frame(int width, float height, int gravity, float leftMargin, float topMargin, float rightMargin, float bottomMargin) {
        // Frame params with float dp margins and gravity third.
        return makeFrame(width, height, gravity, dp(leftMargin), dp(topMargin), dp(rightMargin), dp(bottomMargin));
    }

    public static FrameLayout.LayoutParams frame(int width, int height, int gravity) {
        // Size and gravity only, like the frame-builder variants that follow.
        return makeFrame(width, height, gravity, 0, 0, 0, 0);
    }

    public static FrameLayout.LayoutParams frameGravity(int width, int height, int gravity) {
        return makeFrame(width, height, gravity, 0, 0, 0, 0);
    }

    public static FrameLayout.LayoutParams frameLayoutParams(int width, int height, int gravity) {
        return makeFrame(width, height, gravity, 0, 0, 0, 0);
    }

    public static FrameLayout.LayoutParams frameParams(int width, int height, int gravity) {
        return makeFrame(width, height, gravity, 0, 0, 0, 0);
    }

    public static FrameLayout.LayoutParams frameParamsSimple(int width, int height, int gravity) {
        return makeFrame(width, height, gravity, 0, 0, 0, 0);
    }

    public static FrameLayout.LayoutParams frameWithGravity(int width, int height, int gravity) {
        return makeFrame(width, height, gravity, 0, 0, 0, 0);
    }

    public static FrameLayout.LayoutParams frameWithMargins(int width, float height, int gravity, float leftMargin, float topMargin, float rightMargin, float bottomMargin) {
        // Same as frame with seven arguments; the margins are dp.
        return makeFrame(width, height, gravity, dp(leftMargin), dp(topMargin), dp(rightMargin), dp(bottomMargin));
    }

    public static FrameLayout.LayoutParams frameWithPixelMargins(float height, int width, int gravity, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        // Height first, and the margins are taken as px, as in createFramePx.
        return makeFrame(width, height, gravity, leftMargin, topMargin, rightMargin, bottomMargin);
    }

    public static FrameLayout.LayoutParams gravityParams(int width, int height, int gravity, float leftMargin, float topMargin, float rightMargin, float bottomMargin) {
        // Frame params with float dp margins.
        return makeFrame(width, height, gravity, dp(leftMargin), dp(topMargin), dp(rightMargin), dp(bottomMargin));
    }

    public static LinearLayout.LayoutParams linear(int width, int height, float weight, int gravity) {
        // Weight third, gravity fourth, no margins.
        return makeLinear(width, height, weight, gravity, 0, 0, 0, 0);
    }

    public static LinearLayout.LayoutParams linear(int width, int height, int gravity, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        return makeLinear(width, height, 0, gravity, dp(leftMargin), dp(topMargin), dp(rightMargin), dp(bottomMargin));
    }

    public static LinearLayout.LayoutParams linearFull(int width, int height, int gravity, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        return makeLinear(width, height, 0, gravity, dp(leftMargin), dp(topMargin), dp(rightMargin), dp(bottomMargin));
    }

    public static LinearLayout.LayoutParams linearMargins(int width, int height, float weight, int gravity, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        // Overloaded on arity: eight arguments take a weight in third place, while seven take
        // gravity there.
        return makeLinear(width, height, weight, gravity, dp(leftMargin), dp(topMargin), dp(rightMargin), dp(bottomMargin));
    }

    public static LinearLayout.LayoutParams linearMargins(int width, int height, int gravity, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        return makeLinear(width, height, 0, gravity, dp(leftMargin), dp(topMargin), dp(rightMargin), dp(bottomMargin));
    }

    public static LinearLayout.LayoutParams linearParamsWithMargins(int width, int height, int gravity, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        return makeLinear(width, height, 0, gravity, dp(leftMargin), dp(topMargin), dp(rightMargin), dp(bottomMargin));
    }

    public static LinearLayout.LayoutParams linearWeightParams(float weight, int width, int height) {
        return makeLinear(width, height, weight, -1, 0, 0, 0, 0);
    }

    public static LinearLayout.LayoutParams linearWeighted(int width, int height, float weight, int gravity, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        // Weighted linear params with dp margins.
        return makeLinear(width, height, weight, gravity, dp(leftMargin), dp(topMargin), dp(rightMargin), dp(bottomMargin));
    }

    public static LinearLayout.LayoutParams linearWithGravity(int width, int height, int gravity, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        return makeLinear(width, height, 0, gravity, dp(leftMargin), dp(topMargin), dp(rightMargin), dp(bottomMargin));
    }

    public static LinearLayout.LayoutParams linearWithMargins(int width, int height, int gravity, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        return makeLinear(width, height, 0, gravity, dp(leftMargin), dp(topMargin), dp(rightMargin), dp(bottomMargin));
    }

    public static LinearLayout.LayoutParams newLinear(int width, int height, int gravity, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        // Same as linear with seven arguments; the margins are dp.
        return makeLinear(width, height, 0, gravity, dp(leftMargin), dp(topMargin), dp(rightMargin), dp(bottomMargin));
    }
}
