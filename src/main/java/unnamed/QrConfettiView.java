/*
 * Renders a QR code into a bitmap with a strip of eight rounded-square sprites below it, records
 * which modules are dark, and animates the code on screen. createQrFrame builds a BitmapState.
 * setFrame installs it and starts a reveal (state 2). Each draw call then advances progress and
 * picks a path. The paths are a per-module reveal drawn either as one batched drawVertices mesh or
 * as per-module bitmap draws, a spring pop-in of the new code that launches confetti from the
 * previous one, or a wave crossfade that breaks the previous code's modules into particles while
 * the new ones grow in. Every path shares the progress and timer fields, the particle arrays
 * (structure-of-arrays, swap-removed when expired) and the vertex buffers that ensureCapacity
 * sizes and putQuad fills.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;

import java.util.HashMap;
import java.util.Random;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.SharedConfig;

/**
 * Animated QR code transitions: reveals the modules of a rendered code and
 * spawns confetti-like particles when one code replaces another.
 */
public final class QrConfettiView {

  /**
   * Hard cap shared by both spawn sites; once particleCount reaches it, further modules simply
   * spawn nothing.
   */
  private static final int MAX_PARTICLES = 2400;

  /**
   * Shared by every instance and built lazily by getMaskBitmap; the getter is synchronized so
   * concurrent first calls build it once.
   */
  public static Bitmap maskBitmap;

  /** Normalized times at which the decay curve first reaches 0.5 and 0.8. */
  public static final float easeMidFraction;
  public static final float easeLateFraction;

  // damped-spring step response, clamped to 1
  public static float sampleDecay(final float x) {
    final double t = x;
    final double decay = Math.exp(-9.120752865260691 * t);
    final double phase = 4.417382225408931 * t;
    final double cos = Math.cos(phase);
    // The 1.02 factor lets the response pass 1 at a finite time so the clamp ends it exactly at 1;
    // at x = 0 the decay is 1 and cos is 1, so the result is (1 - 1) * 1.02 = 0.
    return (float) Math.min(1.0, (1.0 - (Math.sin(phase) * 2.0647416048350564 + cos) * decay) * 1.02);
  }

  static {
    // Scans 1001 evenly spaced times in [0,1] for the first one where the curve, sampled with the
    // same 0.467 time scale draw uses, reaches each threshold; if a threshold were never reached,
    // the defaults 0.5 and 0.8 are kept.
    float mid = 0.5f;
    for (int i = 0; i <= 1000; i++) {
      float t = i / 1000f;
      if (sampleDecay(t * 0.467f) >= 0.500f) {
        mid = t;
        break;
      }
    }
    float late = 0.8f;
    for (int i = 0; i <= 1000; i++) {
      float t = i / 1000f;
      if (sampleDecay(t * 0.467f) >= 0.800f) {
        late = t;
        break;
      }
    }
    easeMidFraction = mid;
    easeLateFraction = late;
  }

  /** Strip of eight white rounded squares with shrinking corner radii, used as module sprites. */
  public static synchronized Bitmap getMaskBitmap() {
    // Sprite i sits at x = i * 48, and draw code picks it by u0 = sprite * 48, so the 48-pixel
    // cell width must stay in step with the texture coordinates used in drawFrame.
    if (maskBitmap == null) {
      maskBitmap = Bitmap.createBitmap(384, 48, Bitmap.Config.ARGB_8888);
      final Canvas canvas = new Canvas(maskBitmap);
      final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      paint.setColor(Color.WHITE);
      final RectF rect = new RectF();
      for (int i = 0; i < 8; i++) {
        final int left = i * 48;
        rect.set(left + 1.5f, 1.5f, left + 48 - 1.5f, 46.5f);
        // Each rect is inset 1.5 px, so it is 45 px wide; sprite 0 has radius 22.5, half of 45,
        // making it a circle, while sprite 7 has (1 - 0.7) * 22.5 = 6.75, the squarest.
        final float radius = (1f - i * 0.7f / 7f) * 22.5f;
        canvas.drawRoundRect(rect, radius, radius, paint);
      }
    }
    return maskBitmap;
  }

  // ================================================================
  // QR bitmap rendering
  // ================================================================

  /**
   * Renders the code and samples which modules are dark; the returned bitmap holds
   * the code on top and the sprite strip below it.
   */
  public static BitmapState createQrFrame(final String dataString, final int desiredSize, final ErrorLevel ecLevel,
                                          final float marginRatio, final ColorDrawable finderEyeDrawable) {
    // Any failure in encoding or bitmap allocation is swallowed and null is returned, so callers
    // must handle a null frame.
    try {
      final HashMap<EncodeHint, Object> hints = new HashMap<>();
      hints.put(EncodeHint.ERROR_CORRECTION, ecLevel);
      // The encoder margin is zero; all later pixel math assumes the rendered code has a 16 px
      // border on each side, hence the repeated +16 offsets and the size - 32 below.
      hints.put(EncodeHint.MARGIN, 0);
      final QrBitmapRenderer barcodeEncoder = new QrBitmapRenderer((byte) 0);
      if (finderEyeDrawable != null) {
        barcodeEncoder.eyeDrawable = finderEyeDrawable;
      }
      final BitmapState frame = new BitmapState();
      final Bitmap grid = barcodeEncoder.render(dataString, desiredSize, desiredSize, hints, null, marginRatio, 0,
        Color.WHITE);
      frame.size = grid.getWidth();
      // The grid size comes from a second encode of the same string and level, so it matches the
      // rendered bitmap.
      final int modules = ((ModuleMatrix) QrEncoder.encode(dataString, ecLevel, hints).matrix).width;
      frame.modules = modules;
      // Example: a 512 px render of a 25-module code gives (512 - 32) / 25 = 19.2 px per module.
      frame.moduleSize = (frame.size - 32f) / modules;
      frame.dark = new boolean[modules * modules];
      frame.seeds = new float[modules * modules];
      // Seeding with the string's hash makes the per-module seeds, and so the reveal jitter and
      // wave order, repeat for the same data.
      final Random random = new Random(dataString.hashCode());
      for (int gy = 0; gy < frame.modules; gy++) {
        for (int gx = 0; gx < frame.modules; gx++) {
          // sample the module centre and two points left and right of it
          final int sx = (int) ((gx + 0.5f) * frame.moduleSize + 16f);
          // Three samples on one row, offset by -0.3, 0 and +0.3 of a module and clamped to the
          // bitmap; for module 0 of the 19.2 px example the centre is x = 25, giving samples at
          // 20, 25 and 30. A module counts as dark as soon as one sample has alpha above 40.
          final int sy = (int) AffineMath.apply(gy, 0.5f, frame.moduleSize, 16f);
          boolean dark = false;
          for (int o = -1; o <= 1 && !dark; o++) {
            dark = Color.alpha(grid.getPixel(Math.max(0, Math.min(frame.size - 1, (int) (o * frame.moduleSize * 0.3f) + sx)),
              sy)) > 40;
          }
          frame.dark[frame.modules * gy + gx] = dark;
          frame.seeds[frame.modules * gy + gx] = random.nextFloat();
        }
      }

      final Bitmap maskBitmap = getMaskBitmap();
      // A 2 px gap separates the code from the sprite strip; drawFrame addresses the sprites by v
      // = maskTop, so this offset is part of the texture layout.
      frame.maskTop = frame.size + 2;
      // Width is at least 384 so the whole sprite strip fits even when the code is rendered
      // smaller than the strip.
      frame.bitmap = Bitmap.createBitmap(Math.max(frame.size, maskBitmap.getWidth()), frame.maskTop + maskBitmap.getHeight(),
        Bitmap.Config.ARGB_8888);
      final Canvas canvas = new Canvas(frame.bitmap);
      canvas.drawBitmap(grid, 0f, 0f, null);
      canvas.drawBitmap(maskBitmap, 0f, frame.maskTop, null);
      // The grid has been copied into the combined bitmap, so its memory is released at once.
      grid.recycle();
      frame.bitmap.prepareToDraw();

      frame.sourceRect.set(0, 0, frame.size, frame.size);
      frame.centerSize = barcodeEncoder.centerSize;
      // The centre area is the renderer's reported centre size in modules plus one module on each
      // side, centred by integer division; for centerSize 96 at 19.2 px per module that is 5 + 2 =
      // 7 modules, so with 25 modules it spans indices 9 to 15.
      final int eyeModules = Math.round(frame.centerSize / frame.moduleSize) + 2;
      frame.centerStart = (frame.modules - eyeModules) / 2;
      frame.centerEnd = frame.centerStart + eyeModules;
      return frame;
    } catch (Exception e) {
      return null;
    }
  }

  /** Converts a [0,1] channel value to a clamped, rounded byte. */
  public static int toByteAlpha(final float alphaF) {
    // Example: 0.5 gives round(127.5) = 128; negative or above-1 inputs clamp to 0 or 255.
    return Math.max(0, Math.min(255, Math.round(alphaF * 255f)));
  }

  /** Position of the wave front, in module rows, for the crossfade at the given progress. */
  public static float computeCurve(final BitmapState frame, final float progress) {
    final float u = 1f - progress;
    // The eased factor 1 - (0.45u + 0.55)u² with u = 1 - progress goes from 0 at progress 0 to 1
    // at progress 1, rising fastest near the start.
    return AffineMath.apply(frame.modules, 6f, 1f - (u * 0.45f + 0.55f) * (u * u), -1.5f);
  }

  /** True for cells inside one of the three 7x7 finder patterns. */
  public static boolean isDataCell(final BitmapState frame, final int cx, final int cy) {
    // With 25 modules the corners are columns and rows 0 to 6, plus columns 18 to 24 in the top
    // rows and rows 18 to 24 in the left columns; the bottom-right corner is not included.
    return (cx < 7 && cy < 7) || (cx >= frame.modules - 7 && cy < 7) || (cx < 7 && cy >= frame.modules - 7);
  }

  public static float linearToSrgb(final float v) {
    // Standard sRGB encoding curve: linear below 0.0031308, a 1/2.4 power above; inverse of
    // srgbToLinear.
    return v <= 0.0031308f ? v * 12.92f : (float) Math.pow(v, 1f / 2.4f) * 1.055f - 0.055f;
  }

  /** Interpolates two colours in OKLab space; alpha is interpolated linearly. */
  public static int blendColorsOklab(float t, final int c1, final int c2) {
    // The end points return the input colours unchanged, so t outside [0,1] never extrapolates.
    if (t <= 0f) {
      return c1;
    }
    if (t >= 1f) {
      return c2;
    }

    final float r1 = srgbToLinear(Color.red(c1) / 255f);
    final float g1 = srgbToLinear(Color.green(c1) / 255f);
    final float b1 = srgbToLinear(Color.blue(c1) / 255f);
    final float r2 = srgbToLinear(Color.red(c2) / 255f);
    final float g2 = srgbToLinear(Color.green(c2) / 255f);
    final float b2 = srgbToLinear(Color.blue(c2) / 255f);

    // Linear RGB is mapped to LMS cone responses and cube-rooted, the first step of OKLab; the
    // second colour uses the same coefficients in a different operand order.
    float l1 = (float) Math.cbrt(b1 * 0.051445995f + (g1 * 0.53633255f + r1 * 0.41222146f));
    float m1 = (float) Math.cbrt(b1 * 0.10739696f + (g1 * 0.6806995f + r1 * 0.2119035f));
    float s1 = (float) Math.cbrt(b1 * 0.6299787f + (g1 * 0.28171885f + r1 * 0.08830246f));

    float l2 = (float) Math.cbrt(0.051445995f * b2 + (0.53633255f * g2 + 0.41222146f * r2));
    float m2 = (float) Math.cbrt(0.10739696f * b2 + (0.6806995f * g2 + 0.2119035f * r2));
    float s2 = (float) Math.cbrt(b2 * 0.6299787f + (g2 * 0.28171885f + r2 * 0.08830246f));

    // The cube-rooted responses of the two colours are mixed by t through ViewUtils2.mapRange.
    float l = ViewUtils2.mapRange(l2, l1, t, l1);
    float m = ViewUtils2.mapRange(m2, m1, t, m1);
    float s = ViewUtils2.mapRange(s2, s1, t, s1);

    // Cubing undoes the cube root before the inverse LMS matrix brings the values back to linear
    // RGB.
    l = l * l * l;
    m = m * m * m;
    s = s * s * s;

    float lr = 0.23096994f * s + (4.0767417f * l - 3.3077116f * m);
    float lg = 2.6097574f * m + -1.268438f * l - 0.34131938f * s;
    float lb = s * 1.7076147f + (l * -0.0041960864f - m * 0.7034186f);

    // Alpha is mixed on raw 0 to 255 values and truncated by the int cast.
    final float finalA = (Color.alpha(c2) - Color.alpha(c1)) * t + Color.alpha(c1);
    final int finalR = toByteAlpha(linearToSrgb(lr));
    final int finalG = toByteAlpha(linearToSrgb(lg));
    final int finalB = toByteAlpha(linearToSrgb(lb));

    // Colour channels that fall outside the gamut are clamped to 0 to 255 by toByteAlpha.
    return Color.argb((int) finalA, finalR, finalG, finalB);
  }

  /** Rises to 1.08 by t = 0.6, then settles back to 1. */
  public static float easeOvershoot(final float t) {
    // Below 0 and above 1 the curve is pinned to 0 and 1, so callers may pass unclamped times.
    if (t <= 0f) {
      return 0f;
    }
    if (t >= 1f) {
      return 1f;
    }
    if (t < 0.6f) {
      // Cubic ease-out scaled to 1.08; example t = 0.3 gives inv = 0.5 and (1 - 0.125) * 1.08 =
      // 0.945.
      final float inv = 1f - t / 0.6f;
      return (1f - inv * inv * inv) * 1.08f;
    }
    // A smoothstep-shaped fall from 1.08 at s = 0 to 1.08 - 0.08 = 1 at s = 1, continuous with the
    // first piece.
    final float s = (t - 0.6f) / 0.4f;
    return 1.08f - (3.0f - s * 2.0f) * (0.08f * s * s);
  }

  /** Caches per-cell positions, reveal delays and grid coordinates for every cell outside the centre area. */
  public static void initFrameCells(final BitmapState frame) {
    // Results are cached on the frame by testing cellX, so they are computed once per frame and
    // its dark and seeds arrays must not change afterwards.
    if (frame.cellX != null) {
      return;
    }
    // First pass counts the cells outside the centre square so the arrays can be sized exactly;
    // the second pass must skip the same cells in the same order.
    int n = 0;
    for (int cy = 0; cy < frame.modules; cy++) {
      for (int cx = 0; cx < frame.modules; cx++) {
        if (!(cx >= frame.centerStart && cx < frame.centerEnd && cy >= frame.centerStart && cy < frame.centerEnd)) {
          n++;
        }
      }
    }
    frame.cellCount = n;
    frame.cellX = new float[n];
    frame.cellY = new float[n];
    frame.cellDelay = new float[n];
    frame.cellDark = new boolean[n];
    // Four ints per cell, with column at index 4i and row at 4i + 1; readers use i << 2 to find
    // them.
    frame.cellCoords = new int[n << 2];
    final float centre = (frame.modules - 1) / 2f;
    // Half the diagonal, so a corner cell's distance normalises to about 1; for 25 modules, centre
    // 12 and maxR about 16.97.
    final float maxR = 1.4142f * centre;
    int ai = 0;
    for (int cy = 0; cy < frame.modules; cy++) {
      for (int cx = 0; cx < frame.modules; cx++) {
        if (cx >= frame.centerStart && cx < frame.centerEnd && cy >= frame.centerStart && cy < frame.centerEnd) {
          continue;
        }
        final int idx = frame.modules * cy + cx;
        final float dist = (float) Math.hypot(cx - centre, cy - centre) / maxR;
        // Taking the fractional part of seed * 3.17 gives a second value in [0,1) that differs
        // from the seed itself, which the crossfade uses for wave order.
        float rand = frame.seeds[idx] * 3.17f;
        rand -= (float) Math.floor(rand);
        final boolean isData = isDataCell(frame, cx, cy);
        frame.cellX[ai] = (cx + 0.5f) * frame.moduleSize + 16f;
        frame.cellY[ai] = AffineMath.apply(cy, 0.5f, frame.moduleSize, 16f);
        // Cells for which isDataCell is true get 0.85 of the distance delay and no jitter, so each
        // corner block moves together; for example the corner cell (0,0) waits 0.425 while an
        // outer cell at the same distance waits 0.5 plus up to 0.06.
        frame.cellDelay[ai] = isData ? dist * 0.5f * 0.85f : dist * 0.5f + rand * 0.06f;
        frame.cellDark[ai] = frame.dark[idx];
        frame.cellCoords[ai << 2] = cx;
        frame.cellCoords[(ai << 2) + 1] = cy;
        ai++;
      }
    }
  }

  /** Writes one quad (4 vertices, texture coordinates and colours) at quad index q. */
  public static void putQuad(final float pos[], final float uv[], final int col[], final int q,
                             final float x0, final float y0, final float x1, final float y1,
                             final float u0, final float v0, final float u1, final float v1, final int argb) {
    // Eight floats per quad in pos and uv (four x,y pairs in the order top-left, top-right,
    // bottom-right, bottom-left) and four colours; quad 3 starts at float 24 and colour 12. This
    // order matches the 0,1,2 and 0,2,3 triangles that ensureCapacity writes.
    final int b = q << 3;
    pos[b] = x0;
    pos[b + 1] = y0;
    pos[b + 2] = x1;
    pos[b + 3] = y0;
    pos[b + 4] = x1;
    pos[b + 5] = y1;
    pos[b + 6] = x0;
    pos[b + 7] = y1;
    uv[b] = u0;
    uv[b + 1] = v0;
    uv[b + 2] = u1;
    uv[b + 3] = v0;
    uv[b + 4] = u1;
    uv[b + 5] = v1;
    uv[b + 6] = u0;
    uv[b + 7] = v1;
    final int c = q << 2;
    col[c] = argb;
    col[c + 1] = argb;
    col[c + 2] = argb;
    col[c + 3] = argb;
  }

  public static float srgbToLinear(final float v) {
    // Standard sRGB decoding curve, the inverse of linearToSrgb.
    return v <= 0.04045f ? v / 12.92f : (float) Math.pow((v + 0.055f) / 1.055f, 2.4f);
  }

  /**
   * Frame currently shown; set by setFrame and read by every draw path.
   */
  public BitmapState currentFrame;
  // previous frame while a transition runs
  public BitmapState pendingFrame;
  /**
   * Particle state is kept as parallel arrays indexed 0 to particleCount - 1; each slot's eleven
   * entries must always be moved together.
   */
  public final float particleX[] = new float[MAX_PARTICLES];
  public final float particleY[] = new float[MAX_PARTICLES];
  public final float particleVelX[] = new float[MAX_PARTICLES];
  public final float particleVelY[] = new float[MAX_PARTICLES];
  public final float particleSize[] = new float[MAX_PARTICLES];
  public final float particleLife[] = new float[MAX_PARTICLES];
  public final float particleAge[] = new float[MAX_PARTICLES];
  public final float particleAngle[] = new float[MAX_PARTICLES];
  public final float particleSpin[] = new float[MAX_PARTICLES];
  // NaN marks burst particles of the crossfade
  public final float particleSettled[] = new float[MAX_PARTICLES];
  // 0 = square, 1 = square with a white flash, 2 = glowing dot
  public final byte particleType[] = new byte[MAX_PARTICLES];
  /**
   * Number of live particles; slots at and above it hold stale data.
   */
  public int particleCount;
  /**
   * 1 means no animation is running; any value below 1 makes draw animate.
   */
  public float progress = 1f;
  /**
   * Start time in milliseconds of the time-based progress; 0 means not started, and draw stamps it
   * on the first frame that needs it.
   */
  public long fadeStartTime;
  public boolean particlesPending;
  public boolean progressActive;
  public long animStartTime;
  public long lastFrameTime;
  public final RectF bounds = new RectF();
  public final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
  public final Paint particlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public final Rect srcRect = new Rect();
  public final RectF dstRect = new RectF();
  public final Random random = new Random();
  public float centerX;
  public float centerY;
  public int particleColor = Color.BLACK;
  public PorterDuffColorFilter colorFilter;
  /**
   * A value of 0 or more, like progressActive, switches the reveal to the configurable spring
   * timing in draw.
   */
  public float dragProgress = -1f;
  public float vertexPos[];
  public float vertexUv[];
  public int vertexColors[];
  public short vertexIndices[];
  public float fadeVertexPos[];
  public float fadeVertexUv[];
  public int fadeVertexColors[];
  /**
   * Indexed by module index of the previous frame, so it needs at least modules * modules entries;
   * true marks modules already burst into particles.
   */
  public boolean revealed[];
  /**
   * Picks the draw path: 2 is the reveal, 1 with pendingFrame is the spring pop-in, and other
   * values with pendingFrame give the wave crossfade.
   */
  public int state = 0;
  /**
   * Identity of the bitmap behind each paint's current shader, so a new BitmapShader is built only
   * when the frame bitmap changes.
   */
  public Bitmap oldShaderBitmap;
  public Bitmap newShaderBitmap;
  public final Paint shaderPaintOld = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
  public final Paint shaderPaintNew = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

  public final void setFrame(final BitmapState frame) {
    // Clearing both timers lets the next draw stamp fresh start times, and clearing pendingFrame
    // ends any transition still running.
    currentFrame = frame;
    pendingFrame = null;
    state = 2;
    progress = 0f;
    fadeStartTime = 0;
    animStartTime = 0;
    progressActive = false;
  }

  public final void draw(final Canvas canvas, final float x, final float y, final float size) {
    final long currentTime = System.currentTimeMillis();
    // The first frame assumes about 16 ms, and long gaps are capped at 50 ms so particles do not
    // jump after a stall.
    final float deltaTime = lastFrameTime == 0 ? 0.016f : Math.min(0.05f, (currentTime - lastFrameTime) / 1000f);
    lastFrameTime = currentTime;
    if (currentFrame == null) {
      return;
    }

    // on hardware canvases the reveal is only animated from API 29 on with render mode 2
    if (state == 2 && progress < 1f && canvas.isHardwareAccelerated()
      && (Build.VERSION.SDK_INT < 29 || SharedConfig.getRenderMode() != 2)) {
      if (fadeStartTime == 0) {
        fadeStartTime = currentTime;
      }
      progress = 1f;
      progressActive = false;
    }

    // Time-based progress takes 380 ms for the reveal and 450 ms for transitions.
    final long transitionDuration = state == 2 ? 380 : 450;
    final float startProgress = progress;
    // Progress below 1 starts the clock on the first frame that sees it.
    if (startProgress < 1f && fadeStartTime == 0) {
      fadeStartTime = currentTime;
    }

    if (state == 2 && (dragProgress >= 0 || progressActive)) {
      if (animStartTime == 0) {
        animStartTime = currentTime;
      }
      progressActive = true;
      final float[] cfg = ConfigTable.values;
      // ConfigTable entry 51 is the spring duration in ms, at least 100; 53 is a percentage of
      // that time; 52 is a blend strength.
      float curveT = Math.min(1f, (currentTime - animStartTime) / Math.max(100f, cfg[51]));
      final float midFraction = cfg[53] / 100f;
      if (midFraction > 0.01f) {
        // remap time so that midFraction lands where the curve reaches 0.5
        final float mid = easeMidFraction;
        if (curveT < midFraction) {
          curveT = curveT * mid / midFraction;
        } else {
          // Piecewise-linear remap: curveT = midFraction maps to easeMidFraction and curveT = 1
          // still maps to 1; with midFraction 0.3, curveT 0.15 maps to half of easeMidFraction.
          curveT = (1f - mid) * (curveT - midFraction) / Math.max(0.01f, 1f - midFraction) + mid;
        }
      }
      // The 0.467 time scale is the same one the static initialiser used, so easeMidFraction and
      // easeLateFraction are positions on this exact curve.
      float gradualProgress = sampleDecay(curveT * 0.467f);

      final float endStoneStrength = cfg[52];
      // blend the tail towards a cubic Hermite segment that ends exactly at 1
      if (endStoneStrength > 0f && curveT > easeLateFraction) {
        final float lateT = easeLateFraction;
        final float lateFrameWin = 0.002f;
        final float lateY = sampleDecay(lateT * 0.467f);
        // Forward-difference slope of the curve over a 0.002 step after the late point.
        final float lateM = (sampleDecay((lateT + lateFrameWin) * 0.467f) - lateY) / lateFrameWin;
        final float k2 = 1f - lateT;
        // The start tangent is scaled to the remaining interval and capped at three times the
        // remaining rise, which keeps the cubic from overshooting 1.
        final float m2 = Math.min(lateM * k2, (1f - lateY) * 3.0f);
        final float u = (curveT - lateT) / k2;
        final float u2 = u * u;
        final float u3 = u2 * u;
        final float h00 = u3 * 2f - u2 * 3f + 1f;
        final float h10 = u3 - u2 * 2f + u;
        final float h01 = u3 * -2f + u2 * 3f;
        // Hermite cubic from lateY with tangent m2 to exactly 1 with zero end tangent.
        final float endStoneProgress = h01 * 1f + (h10 * m2 + h00 * lateY);
        // Strength 0 keeps the raw curve and 1 uses only the cubic; values in between mix them.
        gradualProgress = (endStoneProgress - gradualProgress) * endStoneStrength + gradualProgress;
      }
      // Progress never moves backwards from this frame's starting value, and curveT reaching 1
      // forces completion even if the curve has not reached 1.
      progress = Math.max(startProgress, curveT >= 1f ? 1f : Math.min(1f, gradualProgress));
      if (progress >= 1f) {
        progressActive = false;
      }
    } else if (startProgress < 1f) {
      // Linear timing, for example 190 ms into a 380 ms reveal gives 0.5.
      progress = Math.min(1f, (currentTime - fadeStartTime) / (float) transitionDuration);
    }

    final PorterDuffColorFilter colorFilter = this.colorFilter;
    final Paint bitmapPaint = this.bitmapPaint;
    // Applied on every frame, so a colour filter change shows on the next draw.
    bitmapPaint.setColorFilter(colorFilter);
    centerX = x + size / 2f;
    centerY = y + size / 2f;

    // The reveal always draws through drawFrame's mesh path because state is 2.
    if (state == 2 && progress < 1f) {
      drawFrame(canvas, currentFrame, x, y, size, progress);
    } else if (state == 1 && pendingFrame != null && progress < 1f) {
      final BitmapState pending = pendingFrame;
      if (particlesPending) {
        // launch confetti from the dark modules of the previous code
        particlesPending = false;
        // Maps pixels of the previous frame's bitmap to screen, since its size can differ from the
        // current one.
        final float pendingScale = size / pending.size;
        spawn:
        for (int cy = 0; cy < pending.modules; cy++) {
          for (int cx = 0; cx < pending.modules; cx++) {
            // Light modules and centre modules never spawn, and 40% of the others are skipped at
            // random to thin the confetti.
            if (!pending.dark[pending.modules * cy + cx]
              || (cx >= pending.centerStart && cx < pending.centerEnd && cy >= pending.centerStart && cy < pending.centerEnd)
              || random.nextFloat() < 0.4f) {
              continue;
            }
            // The labelled break leaves both loops once the particle arrays are full.
            if (particleCount >= MAX_PARTICLES) {
              break spawn;
            }
            final int pi = particleCount++;
            final float cellSize = pending.moduleSize;
            final float px = CellMath.toScreen(cx + 0.5f, cellSize, 16f, pendingScale, x);
            final float py = ((cy + 0.5f) * cellSize + 16f) * pendingScale + y;
            final float offsetX = px - centerX;
            // Horizontal distance from the view centre, at least 1.
            final float dist = Math.max(1f, Math.abs(offsetX));
            final float baseSpeed = AndroidUtilities.dp(1000f);
            final float speed = random.nextFloat() * AndroidUtilities.dp(900f) + baseSpeed;
            final float angle = (float) Math.toRadians((random.nextFloat() - 0.5f) * 36f);

            particleType[pi] = (byte) (random.nextFloat() < 0.12f ? 1 : 0);
            particleX[pi] = px;
            particleY[pi] = py;
            particleSize[pi] = (random.nextFloat() * 0.6f + 0.7f) * (pending.moduleSize * pendingScale);
            // The outward push grows with horizontal distance and saturates at half the size; a
            // module a quarter of the size right of centre gets 0.5 * 0.18 = 0.09 of its speed
            // outward, plus the sideways part of a launch angle within ±18 degrees of straight up.
            particleVelX[pi] = Math.min(1f, dist / (size * 0.5f)) * Math.signum(offsetX) * speed * 0.18f
              + (float) Math.sin(angle) * speed;
            particleVelY[pi] = -(float) Math.cos(angle) * speed;
            particleLife[pi] = RandomUtil.range(random, 0.06f, 0.24f);
            // negative age delays the launch, bottom rows first in groups of four
            particleAge[pi] = -((pending.modules - 1 - cy) / 4) * 0.018f;
            particleAngle[pi] = random.nextFloat() * 90f;
            particleSpin[pi] = (random.nextFloat() - 0.5f) * 720f;
            particleSettled[pi] = 1f;
          }
        }
      }

      // Progress is stretched so the spring finishes at progress 0.92, and the code is drawn at
      // plain scale for the rest of the transition.
      final float time = Math.max(0f, progress / 0.92f);
      if (time > 0f) {
        final float spring;
        if (time >= 1f) {
          spring = 1f;
        } else if (time < 0.45f) {
          final float rise = 1f - time / 0.45f;
          // The scale rises from 0.92 at time 0 to 1.04 at time 0.45.
          spring = (1f - rise * rise) * 0.12f + 0.92f;
        } else {
          final float settle = (time - 0.45f) / 0.55f;
          // Then it falls along a smoothstep from 1.04 back to exactly 1 at time 1.
          spring = 1.04f - (3f - settle * 2f) * (0.04f * settle * settle);
        }
        canvas.save();
        canvas.scale(spring, spring, centerX, centerY);
        drawFrame(canvas, currentFrame, x, y, size, time);
        canvas.restore();
      }
    } else if (!(progress >= 1f) && pendingFrame != null) {
      final BitmapState oldFrame = pendingFrame;
      final BitmapState newFrame = currentFrame;
      initFrameCells(oldFrame);
      initFrameCells(newFrame);
      final Rect bitmapRect = newFrame.sourceRect;
      // Old and new quads go into separate buffers, so capacity for the larger cell count covers
      // both.
      ensureCapacity(Math.max(oldFrame.cellCount, newFrame.cellCount));

      final Paint shaderPaintOld = this.shaderPaintOld;
      // Rebuilding the shader only when the bitmap object changes avoids a new BitmapShader every
      // frame.
      if (oldShaderBitmap != oldFrame.bitmap) {
        shaderPaintOld.setShader(new BitmapShader(oldFrame.bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        oldShaderBitmap = oldFrame.bitmap;
      }
      final Paint shaderPaintNew = this.shaderPaintNew;
      if (newShaderBitmap != newFrame.bitmap) {
        shaderPaintNew.setShader(new BitmapShader(newFrame.bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        newShaderBitmap = newFrame.bitmap;
      }

      // Each frame's front is measured in its own module rows, so codes of different sizes sweep
      // at matching rates.
      final float oldCurveProgress = computeCurve(oldFrame, progress);
      final float newCurveProgress = computeCurve(newFrame, progress);
      final float pendingScale = size / oldFrame.size;
      final float currentScale = size / newFrame.size;
      int vi = 0;

      for (int i = 0; i < oldFrame.cellCount; i++) {
        if (!oldFrame.cellDark[i]) {
          continue;
        }
        final int cx = oldFrame.cellCoords[i << 2];
        final int cy = oldFrame.cellCoords[(i << 2) + 1];
        final int idx = cy * oldFrame.modules + cx;
        // The front reaches bottom rows first; the seed adds up to 3.2 rows of random lag, so
        // edges break up unevenly.
        final float frontWave = oldFrame.seeds[idx] * 3.2f + (oldFrame.modules - 1 - cy);

        if (oldCurveProgress > frontWave) {
          // the wave has passed this module: burst it into particles once
          if (!revealed[idx]) {
            revealed[idx] = true;
            final float cellSize = oldFrame.moduleSize;
            final float px = CellMath.toScreen(cx + 0.5f, cellSize, 16f, pendingScale, x);
            final float py = ((cy + 0.5f) * cellSize + 16f) * pendingScale + y;
            final float offsetX = px - centerX;
            final float offsetY = py - centerY;
            final float cellPx = cellSize * pendingScale;
            final float dist = Math.max(1f, (float) Math.hypot(offsetX, offsetY));
            final float dirX = offsetX / dist;
            final float dirY = offsetY / dist;
            final float burstRoll = random.nextFloat();
            // About 12% of modules burst into 2 particles with the first one oversized, 58% into
            // 3, and 30% into 5.
            final boolean bigBurst = burstRoll < 0.12f;
            final int burstCount;
            if (bigBurst) {
              burstCount = 2;
            } else if (burstRoll < 0.7f) {
              burstCount = 3;
            } else {
              burstCount = 5;
            }
            for (int burst = 0; burst < burstCount; burst++) {
              if (particleCount >= MAX_PARTICLES) {
                break;
              }
              final int pi = particleCount++;
              final float sparkleRoll = random.nextFloat();
              // Glowing dots are never the first particle of a burst.
              final boolean sparkle = burst > 0 && sparkleRoll < 0.3f;
              final int type;
              if (sparkle) {
                type = 2;
              } else if (random.nextFloat() < 0.14f) {
                type = 1;
              } else {
                type = 0;
              }
              particleType[pi] = (byte) type;
              particleX[pi] = (random.nextFloat() - 0.5f) * cellPx * 0.5f + px;
              particleY[pi] = (random.nextFloat() - 0.5f) * cellPx * 0.5f + py;
              if (sparkle) {
                particleSize[pi] = AndroidUtilities.dpExact(random.nextFloat() * 0.9f + 0.9f);
              } else if (burst == 0 && bigBurst) {
                particleSize[pi] = (random.nextFloat() * 0.45f + 1.25f) * cellPx;
              } else {
                particleSize[pi] = (random.nextFloat() * 0.55f + 0.3f) * cellPx;
              }
              final float baseSpeed = AndroidUtilities.dp(110f);
              final float speed = random.nextFloat() * AndroidUtilities.dp(150f) + baseSpeed;
              final float damping = RandomUtil.range(random, 0.35f, 0.45f);
              particleVelX[pi] = (random.nextFloat() - 0.5f) * AndroidUtilities.dp(90f) + dirX * speed * damping;
              particleVelY[pi] = BlendMath.combine(1f, damping, speed, dirY * speed * damping) - AndroidUtilities.dp(30f);
              particleLife[pi] = RandomUtil.range(random, 0.2f, 0.3f);
              particleAge[pi] = 0f;
              particleAngle[pi] = random.nextFloat() * 90f;
              particleSpin[pi] = (random.nextFloat() - 0.5f) * 720f;
              particleSettled[pi] = Float.NaN;
            }
          }
        } else {
          // not reached yet: the old module shakes and sinks as the wave approaches
          final float oldFade = 1f - Math.min(1f, (frontWave - oldCurveProgress) / 2.2f);
          final float shakeX;
          if (oldFade > 0f) {
            // Each module gets its own phase from cy * 7 + cx * 13, so neighbours wobble out of
            // step.
            final float wobble = (float) Math.sin(progress * 60f + (cy * 7 + cx * 13));
            shakeX = AndroidUtilities.dpExact(1.4f) * wobble * oldFade;
          } else {
            shakeX = 0f;
          }
          // As oldFade grows from 0 to 1 over the 2.2 rows before the front, the module rises up
          // to 1.5 dp and shakes up to 1.4 dp.
          final float shakeY = AndroidUtilities.dpExact(1.5f) * -oldFade;

          final float cellSize = oldFrame.moduleSize;
          final float cellStonX0 = cx * cellSize + 16f;
          final float cellStonY0 = cy * cellSize + 16f;
          final float cellStonX1 = cellStonX0 + cellSize;
          final float cellStonY1 = cellSize + cellStonY0;
          // Texture coordinates are pixel positions in the old bitmap, which the shader samples
          // directly.
          putQuad(vertexPos, vertexUv, vertexColors, vi,
            ViewUtils2.scaleAndOffset(cellStonX0, pendingScale, x, shakeX),
            ViewUtils2.scaleAndOffset(cellStonY0, pendingScale, y, shakeY),
            ViewUtils2.scaleAndOffset(cellStonX1, pendingScale, x, shakeX),
            ViewUtils2.scaleAndOffset(cellStonY1, pendingScale, y, shakeY),
            cellStonX0, cellStonY0, cellStonX1, cellStonY1,
            (int) ScaleMath.weighted(oldFade, 0.25f, 1f, 255f) << 24 | getRgb());
          vi++;
        }
      }

      boolean allSettled = true;
      int vn = 0;
      for (int i = 0; i < newFrame.cellCount; i++) {
        if (!newFrame.cellDark[i]) {
          continue;
        }
        final int cx = newFrame.cellCoords[i << 2];
        final int cy = newFrame.cellCoords[(i << 2) + 1];
        // The new code fills in 1.6 rows behind the old code's front, using the same seed and row
        // layout.
        final float h = ViewUtils2.scaleAndOffset(newFrame.seeds[cy * newFrame.modules + cx], 3.2f,
          newFrame.modules - 1 - cy, 1.6f);
        if (newCurveProgress <= h) {
          allSettled = false;
        } else {
          // Each module grows over 2.4 rows of front travel.
          final float fill = Math.min(1f, (newCurveProgress - h) / 2.4f);
          final float cellSize = newFrame.moduleSize;
          final float stoneX0 = cx * cellSize + 16f;
          final float stoneY0 = cy * cellSize + 16f;
          final float stoneX1 = stoneX0 + cellSize;
          final float stoneY1 = stoneY0 + cellSize;
          final float easeFill = fill - 1f;
          // The scale starts at 0.35 at fill 0, overshoots to about 1.10 at fill 0.5 and settles
          // at exactly 1 at fill 1.
          final float stoneScale = (easeFill * 2.2f * easeFill + (easeFill * 3.2f * easeFill * easeFill + 1f)) * 0.65f
            + 0.35f;
          // A module switches to its exact quad once fill reaches 1, or once fill is past 0.4 and
          // the scale is within 0.01 of 1; its alpha is already full by fill 0.4.
          if (!(fill >= 1f) && (!(fill > 0.4f) || !(Math.abs(stoneScale - 1f) < 0.01f))) {
            // still growing: a scaled quad around the module centre
            final float px = (stoneX0 + stoneX1) * 0.5f * currentScale + x;
            final float py = (stoneY0 + stoneY1) * 0.5f * currentScale + y;
            final float half = ScaleMath.product(newFrame.moduleSize, 0.5f, currentScale, stoneScale);
            putQuad(fadeVertexPos, fadeVertexUv, fadeVertexColors, vn,
              px - half, py - half, px + half, py + half,
              stoneX0, stoneY0, stoneX1, stoneY1,
              (int) (Math.min(1f, fill * 2.5f) * 255f) << 24 | getRgb());
            vn++;
            allSettled = false;
          } else {
            putQuad(fadeVertexPos, fadeVertexUv, fadeVertexColors, vn,
              stoneX0 * currentScale + x, stoneY0 * currentScale + y,
              stoneX1 * currentScale + x, stoneY1 * currentScale + y,
              stoneX0, stoneY0, stoneX1, stoneY1,
              getRgb() | 0xff000000);
            vn++;
          }
        }
      }

      // The transition ends when no old module remains and every new module has settled; progress
      // is then forced to 1 so later frames draw the plain bitmap.
      if (vi == 0 && allSettled) {
        progress = 1f;
        dstRect.set(x, y, x + size, y + size);
        canvas.drawBitmap(newFrame.bitmap, bitmapRect, dstRect, bitmapPaint);
      } else {
        // Old quads are drawn first, so new modules appear on top.
        if (vi > 0) {
          canvas.drawVertices(Canvas.VertexMode.TRIANGLES, vi << 3, vertexPos, 0, vertexUv, 0,
            vertexColors, 0, vertexIndices, 0, vi * 6, shaderPaintOld);
        }
        if (vn > 0) {
          canvas.drawVertices(Canvas.VertexMode.TRIANGLES, vn << 3, fadeVertexPos, 0,
            fadeVertexUv, 0, fadeVertexColors, 0, vertexIndices, 0, vn * 6, shaderPaintNew);
        }
        // the centre area is always drawn straight from the new bitmap
        final float xco = ScaleMath.mulAddMul(newFrame.centerStart, newFrame.moduleSize, 16f, currentScale);
        final float yco = ScaleMath.mulAddMul(newFrame.centerEnd, newFrame.moduleSize, 16f, currentScale);
        canvas.save();
        // The clip is a square from centerStart to centerEnd modules on both axes, so only the
        // centre of the full bitmap shows.
        canvas.clipRect(xco + x, xco + y, yco + x, yco + y);
        dstRect.set(x, y, x + size, y + size);
        canvas.drawBitmap(newFrame.bitmap, bitmapRect, dstRect, bitmapPaint);
        canvas.restore();
      }
    } else {
      final BitmapState frame = currentFrame;
      dstRect.set(x, y, x + size, y + size);
      canvas.drawBitmap(frame.bitmap, frame.sourceRect, dstRect, bitmapPaint);
    }

    // --- particles ---
    for (int i = particleCount - 1; i >= 0; i--) {
      // Iterating downwards means the particle swapped into slot i has already been processed this
      // frame, so none is aged twice.
      particleAge[i] += deltaTime;
      if (particleAge[i] >= particleLife[i]) {
        // expired: move the last particle into this slot
        particleCount--;
        particleX[i] = particleX[particleCount];
        particleY[i] = particleY[particleCount];
        particleVelX[i] = particleVelX[particleCount];
        particleVelY[i] = particleVelY[particleCount];
        particleSize[i] = particleSize[particleCount];
        particleLife[i] = particleLife[particleCount];
        particleAge[i] = particleAge[particleCount];
        particleAngle[i] = particleAngle[particleCount];
        particleSpin[i] = particleSpin[particleCount];
        particleSettled[i] = particleSettled[particleCount];
        particleType[i] = particleType[particleCount];
        continue;
      }

      final boolean isDust = Float.isNaN(particleSettled[i]);
      if (!isDust) {
        // A negative age means the launch delay is still running; the particle stays still and
        // fully opaque.
        if (particleAge[i] < 0f) {
          // waiting for its launch: draw it as an unrotated square
          particlePaint.setColor(particleColor);
          particlePaint.setAlpha(255);
          final float halfSize = particleSize[i] / 2f;
          dstRect.set(particleX[i] - halfSize, particleY[i] - halfSize, particleX[i] + halfSize, particleY[i] + halfSize);
          final float radius = particleSize[i] * 0.3f;
          canvas.drawRoundRect(dstRect, radius, radius, particlePaint);
          continue;
        }
        // Example: dt = 0.016 keeps 0.896 of the velocity; the constant term then pushes velocity
        // towards negative y, so squares drift upward.
        final float drag = Math.max(0f, 1f - deltaTime * 6.5f);
        particleVelX[i] *= drag;
        particleVelY[i] = particleVelY[i] * drag - AndroidUtilities.dp(260f) * deltaTime;
      } else {
        // Burst particles get a weaker upward pull than squares, and their velocity goes through
        // ScaleMath.weighted.
        particleVelY[i] -= AndroidUtilities.dp(20f) * deltaTime;
        particleVelX[i] = ScaleMath.weighted(deltaTime, 2.4f, 1f, particleVelX[i]);
        particleVelY[i] = ScaleMath.weighted(deltaTime, 3.0f, 1f, particleVelY[i]);
        // Above 56 dp past the top of the bounds, the upward speed is damped by 15% per frame.
        if (!bounds.isEmpty() && particleY[i] < bounds.top - AndroidUtilities.dp(56f)) {
          particleVelY[i] *= 0.85f;
        }
      }

      particleX[i] += particleVelX[i] * deltaTime;
      particleY[i] += particleVelY[i] * deltaTime;
      particleAngle[i] += particleSpin[i] * deltaTime;

      final float lifeProgress = particleAge[i] / particleLife[i];
      float alpha;
      if (!isDust) {
        // Squares stay fully opaque for the first 35% of their life before fading.
        alpha = lifeProgress < 0.35f ? 1f : Ramp.fade(lifeProgress, 0.35f, 0.65f, 1f);
      } else if (lifeProgress < 0.08f) {
        // Dust fades in over the first 8% of its life.
        alpha = lifeProgress / 0.08f;
      } else {
        alpha = Ramp.fade(lifeProgress, 0.08f, 0.92f, 1f);
      }
      if (isDust && !bounds.isEmpty()) {
        // fade out once it rises above the bounds
        final float distPast = bounds.top - AndroidUtilities.dp(56f) - particleY[i];
        if (distPast > 0f) {
          // Fully transparent 24 dp above the ceiling line.
          alpha *= Math.max(0f, 1f - distPast / AndroidUtilities.dp(24f));
        }
      }
      final float remaining = 1f - lifeProgress;
      // At the end of life, squares keep 0.65 of their size and dust keeps 0.15.
      final float sizeFactor = 1f - (1f - remaining * remaining) * (!isDust ? 0.35f : 0.85f);
      final float currentSize = particleSize[i] * sizeFactor;

      // Glowing dots are a white core at 90% plus a halo 2.6 times wider at 22%.
      if (particleType[i] == 2) {
        particlePaint.setColor(Color.WHITE);
        final float alphaByte = alpha * 255f;
        particlePaint.setAlpha((int) (alphaByte * 0.9f));
        canvas.drawCircle(particleX[i], particleY[i], currentSize, particlePaint);
        particlePaint.setAlpha((int) (alphaByte * 0.22f));
        canvas.drawCircle(particleX[i], particleY[i], currentSize * 2.6f, particlePaint);
      } else {
        // particles outside the bounds are tinted towards white
        float brightness;
        if (!bounds.isEmpty()) {
          final float outsideX = Math.max(bounds.left - particleX[i], Math.max(0f, particleX[i] - bounds.right));
          final float outsideY = Math.max(bounds.top - particleY[i], Math.max(0f, particleY[i] - bounds.bottom));
          // Fully white 36 dp outside the bounds on either axis; an empty bounds disables the
          // tint.
          brightness = Math.min(1f, Math.max(outsideX, outsideY) / AndroidUtilities.dp(36f));
        } else {
          brightness = 0f;
        }
        int finalColor = particleColor;
        if (brightness > 0f) {
          finalColor = blendColorsOklab(brightness, finalColor, Color.WHITE);
        }
        particlePaint.setColor(finalColor);
        particlePaint.setAlpha((int) (alpha * 255f));
        canvas.save();
        canvas.rotate(particleAngle[i], particleX[i], particleY[i]);
        final float halfSize = currentSize / 2f;
        dstRect.set(particleX[i] - halfSize, particleY[i] - halfSize, particleX[i] + halfSize, particleY[i] + halfSize);
        final float radius = currentSize * 0.3f;
        canvas.drawRoundRect(dstRect, radius, radius, particlePaint);
        if (particleType[i] == 1) {
          // The white flash peaks at lifeProgress 0.3125 and is gone from 0.625 on.
          final float headRatio = (float) Math.sin(Math.min(1f, lifeProgress * 1.6f) * Math.PI);
          particlePaint.setColor(Color.WHITE);
          particlePaint.setAlpha((int) (alpha * 200f * headRatio));
          canvas.drawRoundRect(dstRect, radius, radius, particlePaint);
        }
        canvas.restore();
      }
    }
  }

  /** Draws one frame of the reveal animation of a single code. */
  public final void drawFrame(final Canvas canvas, final BitmapState frame, final float x, final float y, final float size,
                              final float currentProgress) {
    final Paint bitmapPaint = this.bitmapPaint;
    final RectF dstRect = this.dstRect;
    // The mesh path returns before the bitmap path, so code after this block only runs for states
    // other than 2.
    if (state == 2) {
      // mesh path: sprites and module quads are batched into one drawVertices call
      initFrameCells(frame);
      // The module-quad buffer must hold up to modules² module and centre quads plus up to
      // cellCount sprites copied after them, so 2 * cellCount covers both buffers.
      ensureCapacity(frame.modules * frame.modules + (frame.cellCount << 1));
      final Paint shaderPaintNew = this.shaderPaintNew;
      if (newShaderBitmap != frame.bitmap) {
        shaderPaintNew.setShader(new BitmapShader(frame.bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        newShaderBitmap = frame.bitmap;
      }
      final float s = size / frame.size;
      // The whole mesh fades in over the first 0.1 of progress.
      final float fadeIn = Math.min(1f, Math.max(0f, currentProgress) / 0.1f);
      final float halfCell = frame.moduleSize * 0.5f;
      boolean settled = true;
      int spriteCount = 0;
      int meshCount = 0;
      for (int i = 0; i < frame.cellCount; i++) {
        // Each cell animates over a 0.434 window that starts at its cached delay, clamped to
        // [0,1].
        float t = (currentProgress - frame.cellDelay[i]) / 0.434f;
        if (t < 0f) {
          t = 0f;
        } else if (t > 1f) {
          t = 1f;
        }
        final float eased;
        // Cubic ease-in-out; the second half gives 1 - 1/2 = 0.5 at t = 0.5, so the two halves
        // meet.
        if (t < 0.5f) {
          eased = ScaleMath.product(t, 4f, t, t);
        } else {
          final float inv = t * -2f + 2f;
          eased = 1f - inv * inv * inv * 0.5f;
        }
        final float cellX = frame.cellX[i] * s + x;
        final float cellY = frame.cellY[i] * s + y;
        if (frame.cellDark[i]) {
          // rounded sprite grows, then hands over to the exact module quad
          final float lock = eased > 0.75f ? 4f * (eased - 0.75f) : 0f;
          if (lock < 1f) {
            final float half = ScaleMath.mulAddMul(eased, 0.8f, 0.2f, halfCell * s);
            // The sprite index follows the ease from the round sprite 0 to the square sprite 7;
            // eased 0.5 picks int(3.5 + 0.5) = 4.
            final int sprite = Math.min(7, (int) (eased * 7f + 0.5f));
            // Sprites below about 1/255 alpha are skipped.
            final float spriteAlpha = (1f - lock) * fadeIn;
            if (spriteAlpha > 0.004f) {
              final int u0 = sprite * 48;
              final int v0 = frame.maskTop;
              putQuad(vertexPos, vertexUv, vertexColors, spriteCount,
                cellX - half, cellY - half, cellX + half, cellY + half,
                u0, v0, u0 + 48, v0 + 48,
                (int) (spriteAlpha * 255f) << 24 | getRgb());
              spriteCount++;
            }
            settled = false;
          }
          if (lock > 0f) {
            final int base = i << 2;
            final float cellSize = frame.moduleSize;
            final float x0 = frame.cellCoords[base] * cellSize + 16f;
            final float y0 = frame.cellCoords[base + 1] * cellSize + 16f;
            final float x1 = x0 + cellSize;
            final float y1 = y0 + cellSize;
            putQuad(fadeVertexPos, fadeVertexUv, fadeVertexColors, meshCount,
              x0 * s + x, y0 * s + y, x1 * s + x, y1 * s + y,
              x0, y0, x1, y1,
              (int) (fadeIn * 255f) << 24 | getRgb());
            meshCount++;
          }
        } else {
          // light cells show a shrinking, fading dot
          final float shrink = (1f - eased) * 0.2f;
          if (eased < 1f) {
            settled = false;
          }
          // The dot fades after eased 0.7.
          final float fade = eased < 0.7f ? 1f : Ramp.fade(eased, 0.7f, 0.3f, 1f);
          final float lightAlpha = 0.9f * fadeIn * fade;
          if (shrink > 0.01f && lightAlpha > 0.004f) {
            final float half = halfCell * s * shrink;
            final int v0 = frame.maskTop;
            putQuad(vertexPos, vertexUv, vertexColors, spriteCount,
              cellX - half, cellY - half, cellX + half, cellY + half,
              0f, v0, 48f, v0 + 48,
              (int) (lightAlpha * 255f) << 24 | getRgb());
            spriteCount++;
          }
        }
      }

      // the centre area fades out early in the animation
      final float centreFade = 1f - Math.max(0f, Math.min(1f, (currentProgress - 0.05f) / 0.45f));
      final float centreAlpha = CellMath.cubeComplement(centreFade, centreFade, centreFade, 1f);
      if (centreAlpha > 0f) {
        for (int cy = frame.centerStart; cy < frame.centerEnd; cy++) {
          for (int cx = frame.centerStart; cx < frame.centerEnd; cx++) {
            if (frame.dark[frame.modules * cy + cx]) {
              final float cellSize = frame.moduleSize;
              final float x0 = cx * cellSize + 16f;
              final float y0 = cy * cellSize + 16f;
              final float x1 = x0 + cellSize;
              final float y1 = y0 + cellSize;
              putQuad(fadeVertexPos, fadeVertexUv, fadeVertexColors, meshCount,
                x0 * s + x, y0 * s + y, x1 * s + x, y1 * s + y,
                x0, y0, x1, y1,
                (int) (fadeIn * 255f * centreAlpha) << 24 | getRgb());
              meshCount++;
            }
          }
        }
      }

      // Once every cell has finished and the fade-in is done, the exact bitmap is drawn instead of
      // the mesh.
      if (settled && fadeIn >= 1f) {
        dstRect.set(x, y, x + size, y + size);
        canvas.drawBitmap(frame.bitmap, frame.sourceRect, dstRect, bitmapPaint);
        return;
      }
      if (spriteCount > 0) {
        // append the sprite quads after the module quads
        System.arraycopy(vertexPos, 0, fadeVertexPos, meshCount << 3, spriteCount << 3);
        System.arraycopy(vertexUv, 0, fadeVertexUv, meshCount << 3, spriteCount << 3);
        System.arraycopy(vertexColors, 0, fadeVertexColors, meshCount << 2, spriteCount << 2);
      }
      // Sprites follow the module quads in one buffer, so one drawVertices call draws both with
      // sprites on top.
      final int total = meshCount + spriteCount;
      if (total > 0) {
        canvas.drawVertices(Canvas.VertexMode.TRIANGLES, total << 3, fadeVertexPos, 0, fadeVertexUv, 0,
          fadeVertexColors, 0, vertexIndices, 0, total * 6, shaderPaintNew);
      }
      return;
    }

    // bitmap path: each dark module is drawn on its own, scaled around its centre
    final float s = size / frame.size;
    // Only cells outside the centre and outside the three corner blocks get per-module draws here;
    // the corner blocks are drawn below.
    final float c = (frame.modules - 1) / 2f;
    final float maxR = 1.4142f * c;
    for (int cy = 0; cy < frame.modules; cy++) {
      for (int cx = 0; cx < frame.modules; cx++) {
        final int idx = frame.modules * cy + cx;
        if (!frame.dark[idx] || isDataCell(frame, cx, cy)) {
          continue;
        }

        final float dist = (float) Math.hypot(cx - c, cy - c);
        final float appear = RatioMath.divMulAdd(dist, maxR, 0.52f, 0.05f);
        // The front spends 0.367 of progress reaching full for each module, after a distance-based
        // start from RatioMath plus up to 0.06 of seed jitter.
        final float frontWave = (currentProgress - (frame.seeds[idx] * 0.06f + appear)) / 0.367f;
        if (frontWave <= 0f) {
          continue;
        }
        float alpha;
        if (frontWave >= 1f) {
          alpha = 1f;
        } else {
          final float t1 = 1f - frontWave;
          alpha = CellMath.cubeComplement(t1, t1, t1, 1f);
        }
        // On this path state is never 2, so the scale follows easeOvershoot and the alpha reaches
        // 1 at a sixth of the window.
        final float alphaCurve = state == 2 ? 0.6f * alpha + 0.4f : easeOvershoot(frontWave);
        if (state != 2) {
          alpha = Math.min(1f, frontWave * 6f);
        }

        if (cx >= frame.centerStart && cx < frame.centerEnd && cy >= frame.centerStart && cy < frame.centerEnd) {
          continue;
        }
        final float cellSize = frame.moduleSize;
        // Floor on the start and ceil on the end so the source rect covers every pixel the module
        // touches.
        final int srcX = (int) (cx * cellSize + 16f);
        final int srcY = (int) (cy * cellSize + 16f);
        final int srcX2 = (int) Math.ceil((cx + 1) * cellSize + 16f);
        final int srcY2 = (int) Math.ceil((cy + 1) * frame.moduleSize + 16f);
        srcRect.set(srcX, srcY, srcX2, srcY2);
        final float curCellCenterX = RatioMath.divMulAdd(srcX + srcX2, 2f, s, x);
        final float curCellCenterY = RatioMath.divMulAdd(srcY + srcY2, 2f, s, y);
        // The destination keeps the module centred and scales its half-sizes by the overshoot
        // curve.
        final float halfW = (srcX2 - srcX) / 2f * s * alphaCurve;
        final float halfH = (srcY2 - srcY) / 2f * s * alphaCurve;
        dstRect.set(curCellCenterX - halfW, curCellCenterY - halfH, curCellCenterX + halfW, curCellCenterY + halfH);

        bitmapPaint.setAlpha((int) (alpha * 255f));
        canvas.drawBitmap(frame.bitmap, srcRect, dstRect, bitmapPaint);
        bitmapPaint.setAlpha(255);
      }
    }

    // the three finder patterns pop in as whole blocks
    for (int k = 0; k < 3; k++) {
      int col = k == 1 ? frame.modules - 7 : 0;
      int row = k == 2 ? frame.modules - 7 : 0;
      // The corner blocks pop over the first 0.32 of progress, peaking at 1.08 at progress 0.192.
      final float et = currentProgress / 0.32f;
      if (et <= 0f) {
        continue;
      }
      final float cellSize = frame.moduleSize;
      final float left = CellMath.toScreen(col, cellSize, 16f, s, x);
      final float top = CellMath.toScreen(row, cellSize, 16f, s, y);
      col += 7;
      final float right = CellMath.toScreen(col, cellSize, 16f, s, x);
      row += 7;
      final float bottom = CellMath.toScreen(row, cellSize, 16f, s, y);
      final float scale = easeOvershoot(et);
      canvas.save();
      canvas.scale(scale, scale, (left + right) / 2f, (top + bottom) / 2f);
      // The scale applies to the clip too, and the clip reaches one pixel past the block, so only
      // the scaled block of the full bitmap shows.
      canvas.clipRect(left - 1f, top - 1f, right + 1f, bottom + 1f);
      dstRect.set(x, y, x + size, y + size);
      bitmapPaint.setAlpha(255);
      canvas.drawBitmap(frame.bitmap, frame.sourceRect, dstRect, bitmapPaint);
      canvas.restore();
    }
    bitmapPaint.setAlpha(255);
  }

  /** Grows the vertex buffers to hold at least the given number of quads. */
  public final void ensureCapacity(final int maxVertices) {
    // Buffers only grow; when they do, all seven arrays are reallocated together and earlier
    // contents are lost. The argument counts quads, not vertices.
    if (vertexPos == null || vertexPos.length < (maxVertices << 3)) {
      vertexPos = new float[maxVertices << 3];
      vertexUv = new float[maxVertices << 3];
      vertexColors = new int[maxVertices << 2];
      fadeVertexPos = new float[maxVertices << 3];
      fadeVertexUv = new float[maxVertices << 3];
      fadeVertexColors = new int[maxVertices << 2];
      // Index values are 4i + 3 at most and must fit in a short, which holds up to 8192 quads.
      vertexIndices = new short[maxVertices * 6];
      for (int i = 0; i < maxVertices; i++) {
        final int first = i << 2;
        // Two triangles per quad, (0,1,2) and (0,2,3), matching the corner order putQuad writes.
        vertexIndices[i * 6] = (short) first;
        vertexIndices[i * 6 + 1] = (short) (first + 1);
        vertexIndices[i * 6 + 2] = (short) (first + 2);
        vertexIndices[i * 6 + 3] = (short) first;
        vertexIndices[i * 6 + 4] = (short) (first + 2);
        vertexIndices[i * 6 + 5] = (short) (first + 3);
      }
    }
  }

  public final int getRgb() {
    // Drops the alpha byte so callers can OR in their own alpha in the top eight bits.
    return particleColor & 0xFFFFFF;
  }
}
