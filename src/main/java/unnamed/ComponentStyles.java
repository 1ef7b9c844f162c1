/*
 * Builds preset SpacingModel configurations for a RenderHost and also holds three helpers: an
 * inverse color blend, a FIPS-mode guard and a per-account ripple check. Each builder makes a new
 * model bound to the renderer and gives it a fresh bottomSpacing object chosen by a byte tag. It
 * then passes int pairs to the end, center and start setters and assigns up to four sizes through
 * AndroidUtilities.dp. Builders share no state, so every call returns an independent model.
 * Whatever a builder does not assign keeps the value the SpacingModel constructor gives it.
 */
package unnamed;

import android.graphics.Color;

import java.security.GeneralSecurityException;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.SharedConfig;
import org.telegram.ui.ActionBar.Theme;

/**
 * Abstract with only static members, so it works as a namespace and cannot be instantiated itself.
 */
public abstract class ComponentStyles {

    // ==================== STYLE BUILDERS ====================
    public static SpacingModel tonalStyle(RenderHost renderer) {
        // Tonal preset: end and center each get the same value twice, and only the two fixed sizes
        // are set; setStartSpacing, baseRatio and spacingRatio are not touched.
        SpacingModel s = new SpacingModel(renderer);
        s.bottomSpacing = new Logger5((byte) 3);
        s.setEndSpacing(0x28FFFFFF, 0x28FFFFFF);
        s.setCenterSpacing(0x14FFFFFF, 0x14FFFFFF);
        
        // dp converts density-independent units to pixels, so these sizes depend on the device: at
        // density 3, 0.6666667 dp is 2 pixels before rounding.
        s.fixedRatio = AndroidUtilities.dp(0.6666667f);
        s.fixedSpacingRatio = AndroidUtilities.dp(0.6666667f);
        return s;
    }

    public static SpacingModel surfaceStyle(RenderHost renderer) {
        SpacingModel s = new SpacingModel(renderer);
        // surfaceStyle and fabStyle set identical pairs and sizes and differ only in the
        // BackDispatcherProvider byte, so a change meant for both has to be made twice.
        s.bottomSpacing = new BackDispatcherProvider((byte) 20);
        s.setEndSpacing(0x11000000, 0x06FFFFFF);
        s.setCenterSpacing(0x20000000, 0x11FFFFFF);
        s.setStartSpacing(0x20000000, 0x04FFFFFF);
        
        s.baseRatio = AndroidUtilities.dp(2.667f);
        s.spacingRatio = AndroidUtilities.dp(0.85f);
        s.fixedRatio = AndroidUtilities.dp(0.4f);
        s.fixedSpacingRatio = AndroidUtilities.dp(0.4f);
        return s;
    }

    public static SpacingModel primaryStyle(RenderHost renderer) {
        SpacingModel s = new SpacingModel(renderer);
        // As in tonalStyle, transparentStyle and checkboxStyle, bottomSpacing is a Logger5 rather
        // than a BackDispatcherProvider or IconState.
        s.bottomSpacing = new Logger5((byte) 0);
        s.setEndSpacing(0x17000000, 0x17FFFFFF);
        s.setCenterSpacing(0x17000000, 0x17FFFFFF);
        s.setStartSpacing(0x11000000, 0x04FFFFFF);
        
        s.baseRatio = AndroidUtilities.dp(2.0f);
        s.spacingRatio = AndroidUtilities.dp(0.33333334f);
        s.fixedRatio = AndroidUtilities.dp(0.4f);
        s.fixedSpacingRatio = AndroidUtilities.dp(0.4f);
        return s;
    }

    public static SpacingModel filledStyle(RenderHost renderer) {
        SpacingModel s = new SpacingModel(renderer);
        s.bottomSpacing = new BackDispatcherProvider((byte) 16);
        s.setEndSpacing(0xFFFFFFFF, 0x28FFFFFF);
        s.setCenterSpacing(0xFFFFFFFF, 0x14FFFFFF);
        s.setStartSpacing(0x40000000, 0x00000000);
        
        s.baseRatio = AndroidUtilities.dp(3.6666667f);
        s.spacingRatio = AndroidUtilities.dp(0.6666667f);
        s.fixedRatio = AndroidUtilities.dp(0.5f);
        s.fixedSpacingRatio = AndroidUtilities.dp(0.5f);
        return s;
    }

    public static SpacingModel outlinedStyle(RenderHost renderer) {
        SpacingModel s = new SpacingModel(renderer);
        // IconState is the only bottomSpacing type here that also receives the renderer;
        // transparentIconStyle and sliderStyle use it too.
        s.bottomSpacing = new IconState(renderer, (byte) 0);
        // End and center pairs match filledStyle; this preset differs in the start pair's first
        // value and in leaving baseRatio and spacingRatio unset.
        s.setEndSpacing(0xFFFFFFFF, 0x28FFFFFF);
        s.setCenterSpacing(0xFFFFFFFF, 0x14FFFFFF);
        s.setStartSpacing(0x20000000, 0x00000000);
        
        s.fixedRatio = AndroidUtilities.dp(0.5f);
        s.fixedSpacingRatio = AndroidUtilities.dp(0.5f);
        return s;
    }

    public static SpacingModel chipStyle(RenderHost renderer) {
        SpacingModel s = new SpacingModel(renderer);
        s.bottomSpacing = new BackDispatcherProvider((byte) 18);
        s.setEndSpacing(0x28FFFFFF, 0x28FFFFFF);
        s.setCenterSpacing(0x14FFFFFF, 0x14FFFFFF);
        s.setStartSpacing(0x20000000, 0x00000000);
        
        s.baseRatio = AndroidUtilities.dp(3.3333333f);
        s.spacingRatio = AndroidUtilities.dp(0.6666667f);
        // The only preset whose fixedRatio differs from fixedSpacingRatio: 1 dp against two-thirds
        // of a dp.
        s.fixedRatio = AndroidUtilities.dp(1.0f);
        s.fixedSpacingRatio = AndroidUtilities.dp(0.6666667f);
        return s;
    }

    public static SpacingModel fabStyle(RenderHost renderer) {
        SpacingModel s = new SpacingModel(renderer);
        s.bottomSpacing = new BackDispatcherProvider((byte) 29);
        s.setEndSpacing(0x11000000, 0x06FFFFFF);
        s.setCenterSpacing(0x20000000, 0x11FFFFFF);
        s.setStartSpacing(0x20000000, 0x04FFFFFF);
        
        s.baseRatio = AndroidUtilities.dp(2.667f);
        s.spacingRatio = AndroidUtilities.dp(0.85f);
        s.fixedRatio = AndroidUtilities.dp(0.4f);
        s.fixedSpacingRatio = AndroidUtilities.dp(0.4f);
        return s;
    }

    public static SpacingModel textStyle(RenderHost renderer) {
        // No pair setter is called, so all three pairs keep the SpacingModel defaults; only
        // bottomSpacing and the fixed sizes change.
        SpacingModel s = new SpacingModel(renderer);
        s.bottomSpacing = new BackDispatcherProvider((byte) 25);
        s.fixedRatio = AndroidUtilities.dp(0.5f);
        s.fixedSpacingRatio = AndroidUtilities.dp(0.5f);
        return s;
    }

    // ==================== EXTENDED STYLE BUILDERS ====================
    /**
     * Style with every color and size set to zero.
     */
    public static SpacingModel transparentStyle(RenderHost renderer) {
        SpacingModel s = new SpacingModel(renderer);
        s.bottomSpacing = new Logger5((byte) 2);
        s.setEndSpacing(0, 0);
        s.setCenterSpacing(0, 0);
        s.setStartSpacing(0, 0);
        // Sizes are literal zeros rather than dp(0), so no density conversion runs;
        // transparentIconStyle repeats this with IconState instead of Logger5.
        s.baseRatio = 0;
        s.spacingRatio = 0;
        s.fixedRatio = 0;
        s.fixedSpacingRatio = 0;
        return s;
    }

    /**
     * Style with every color and size set to zero, using an icon state bound to the renderer.
     */
    public static SpacingModel transparentIconStyle(RenderHost renderer) {
        SpacingModel s = new SpacingModel(renderer);
        s.bottomSpacing = new IconState(renderer, (byte) 1);
        s.setEndSpacing(0, 0);
        s.setCenterSpacing(0, 0);
        s.setStartSpacing(0, 0);
        s.baseRatio = 0;
        s.spacingRatio = 0;
        s.fixedRatio = 0;
        s.fixedSpacingRatio = 0;
        return s;
    }

    public static ExtendedStyleBuilder sliderStyle(RenderHost renderer) {
        // Builds an ExtendedStyleBuilder, whose constructor takes the renderer twice, and assigns
        // the same members as the other presets; baseRatio and spacingRatio stay unset.
        ExtendedStyleBuilder s = new ExtendedStyleBuilder(renderer, renderer);
        s.bottomSpacing = new IconState(renderer, (byte) 2);
        s.setEndSpacing(0xFFFFFFFF, 0x20FFFFFF);
        s.setCenterSpacing(0xFFFFFFFF, 0x14FFFFFF);
        s.setStartSpacing(0x20000000, 0x00000000);
        s.fixedRatio = AndroidUtilities.dp(0.55f);
        s.fixedSpacingRatio = AndroidUtilities.dp(0.55f);
        return s;
    }

    public static SpacingModel minimalStyle(RenderHost renderer) {
        SpacingModel s = new SpacingModel(renderer);
        s.bottomSpacing = new BackDispatcherProvider((byte) 21);
        s.setEndSpacing(0x11000000, 0x06FFFFFF);
        s.setCenterSpacing(0x20000000, 0x11FFFFFF);
        s.setStartSpacing(0x20000000, 0x04FFFFFF);
        // Same three pairs as surfaceStyle and fabStyle, with smaller base and spacing sizes (1.75
        // and 0.6 dp instead of 2.667 and 0.85 dp).
        s.baseRatio = AndroidUtilities.dp(1.75f);
        s.spacingRatio = AndroidUtilities.dp(0.6f);
        s.fixedRatio = AndroidUtilities.dp(0.4f);
        s.fixedSpacingRatio = AndroidUtilities.dp(0.4f);
        return s;
    }

    public static SpacingModel checkboxStyle(RenderHost renderer) {
        SpacingModel s = new SpacingModel(renderer);
        s.bottomSpacing = new Logger5((byte) 1);
        s.setEndSpacing(0xFFFFFFFF, 0x20FFFFFF);
        s.setCenterSpacing(0x00000000, 0x20FFFFFF);
        s.setStartSpacing(0x48000000, 0x04FFFFFF);
        s.baseRatio = AndroidUtilities.dp(0.6666667f);
        // spacingRatio is an explicit 0 here, as in switchStyle and iconButtonStyle, rather than
        // being left at its default.
        s.spacingRatio = 0;
        s.fixedRatio = AndroidUtilities.dp(0.67f);
        s.fixedSpacingRatio = AndroidUtilities.dp(0.67f);
        return s;
    }

    public static SpacingModel switchStyle(RenderHost renderer) {
        SpacingModel s = new SpacingModel(renderer);
        s.bottomSpacing = new BackDispatcherProvider((byte) 28);
        // switchStyle and iconButtonStyle share end and center pairs whose second value is 0; they
        // differ in the bottomSpacing byte, the start pair's first value and baseRatio.
        s.setEndSpacing(0x44FFFFFF, 0x00000000);
        s.setCenterSpacing(0x22FFFFFF, 0x00000000);
        s.setStartSpacing(0x26000000, 0x00000000);
        s.baseRatio = AndroidUtilities.dp(4.0f);
        s.spacingRatio = 0;
        s.fixedRatio = AndroidUtilities.dp(0.6666667f);
        s.fixedSpacingRatio = AndroidUtilities.dp(0.6666667f);
        return s;
    }

    public static SpacingModel iconButtonStyle(RenderHost renderer) {
        SpacingModel s = new SpacingModel(renderer);
        s.bottomSpacing = new BackDispatcherProvider((byte) 17);
        s.setEndSpacing(0x44FFFFFF, 0x00000000);
        s.setCenterSpacing(0x22FFFFFF, 0x00000000);
        s.setStartSpacing(0x38000000, 0x00000000);
        s.baseRatio = AndroidUtilities.dp(3.5f);
        s.spacingRatio = 0;
        s.fixedRatio = AndroidUtilities.dp(0.6666667f);
        s.fixedSpacingRatio = AndroidUtilities.dp(0.6666667f);
        return s;
    }

    public static SpacingModel tooltipStyle(RenderHost renderer) {
        SpacingModel s = new SpacingModel(renderer);
        s.bottomSpacing = new BackDispatcherProvider((byte) 19);
        s.setEndSpacing(0xFFFFFFFF, 0x20FFFFFF);
        s.setCenterSpacing(0xFFFFFFFF, 0x14FFFFFF);
        s.setStartSpacing(0x16333333, 0x00000000);
        // Tooltip has the largest sizes of any preset: base 8 dp and spacing about 2.33 dp.
        s.baseRatio = AndroidUtilities.dp(8.0f);
        s.spacingRatio = AndroidUtilities.dp(2.3333333f);
        s.fixedRatio = AndroidUtilities.dp(0.55f);
        s.fixedSpacingRatio = AndroidUtilities.dp(0.55f);
        return s;
    }

    // ==================== UTILITY METHODS ====================
    /**
     * Computes the color which, drawn with opacity {@code ratio} over the source color,
     * gives the target color.
     * @param ratio Opacity of the resulting color, clamped to 0..1
     * @param sourceColor Color underneath (0xAARRGGBB)
     * @param targetColor Color to reach (0xAARRGGBB)
     * @return Overlay color; transparent when ratio is 0, opaque target when ratio is 1
     */
    public static int blendColor(float ratio, int sourceColor, int targetColor) {
        // Clamping comes first, so a ratio of 1.5 is handled as 1 and -0.2 as 0.
        ratio = MathUtil.clamp(ratio, 0f, 1f);
        // Returning here keeps the division by ratio below from ever seeing zero.
        if (ratio <= 0f) return 0x00000000;
        // At full opacity the result must equal the target, so the source is ignored and the
        // target's own alpha is replaced by 255.
        if (ratio >= 1f) {
            int targetA = 255;
            int targetR = Color.red(targetColor);
            int targetG = Color.green(targetColor);
            int targetB = Color.blue(targetColor);
            return Color.argb(targetA, targetR, targetG, targetB);
        }
        int sourceR = Color.red(sourceColor);
        int sourceG = Color.green(sourceColor);
        int sourceB = Color.blue(sourceColor);
        int targetR2 = Color.red(targetColor);
        int targetG2 = Color.green(targetColor);
        int targetB2 = Color.blue(targetColor);
        float inverseRatio = 1f - ratio;
        // Each channel solves target = result * ratio + source * (1 - ratio) for result. Example:
        // ratio 0.5, source 100, target 150 gives (150 - 50) / 0.5 = 200. A target the overlay
        // cannot reach is clamped: source 200, target 50 at 0.5 gives -100, stored as 0.
        int resolvedR = MathUtil.clampInt(Math.round((targetR2 - sourceR * inverseRatio) / ratio), 0, 255);
        int resolvedG = MathUtil.clampInt(Math.round((targetG2 - sourceG * inverseRatio) / ratio), 0, 255);
        int resolvedB = MathUtil.clampInt(Math.round((targetB2 - sourceB * inverseRatio) / ratio), 0, 255);
        // Only the ratio sets alpha, e.g. 0.5 gives round(127.5) = 128; neither input's alpha is
        // read on this path.
        int alpha = MathUtil.clampInt(Math.round(ratio * 255), 0, 255);
        return Color.argb(alpha, resolvedR, resolvedG, resolvedB);
    }

    public static void checkFipsCompliance() {
        // The exception is raised and caught in one block and handed to CompatHelper.wrapAndThrow,
        // so the method declares no checked exception; with FIPS mode off it returns without doing
        // anything.
        try {
            if (FipsMode.isEnabled()) {
                throw new GeneralSecurityException("Cannot use non-FIPS-compliant AeadConfigurationV1 in FIPS mode");
            }
        } catch (GeneralSecurityException e) {
            CompatHelper.wrapAndThrow(e);
        }
    }

    /**
     * Whether the ripple effect is shown for the given account, taking the renderer's
     * state (or the default theme state when there is no renderer) into account.
     */
    public static boolean shouldShowRipple(int currentAccount, RenderHost renderer) {
        boolean themeEnabled = (renderer != null) ? renderer.isEnabled() : (Theme.INSTANCE.isDefaultEnabled());
        // When SharedConfig.isSupported() is false, the result is always false.
        boolean shouldShow = SharedConfig.isSupported();
        if (shouldShow) {
            // Which account option can veto depends on themeEnabled: optionA when it is false,
            // optionB when it is true. Example: supported, renderer enabled, optionA on and
            // optionB off returns true. The account is looked up only while shouldShow is still
            // true.
            if (!themeEnabled && MessagesController.getAccount(currentAccount).resourceCache.optionA.enabled) {
                shouldShow = false;
            }
        }
        if (shouldShow) {
            if (themeEnabled && MessagesController.getAccount(currentAccount).resourceCache.optionB.enabled) {
                shouldShow = false;
            }
        }
        return shouldShow;
    }
}
