/*
 * One class implements many unrelated callback interfaces. The kind byte set at construction
 * decides the behaviour of the methods that switch on it, and the other methods ignore it. get and
 * setValue read or write either a load progress or a sheet swipe offset depending on kind, so the
 * object passed must match the kind or the cast fails. Two static helpers, an asset grammar loader
 * and a blend-mode accessor, need no instance.
 */
package unnamed;

import android.graphics.BlendMode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.telegram.messenger.ImageReceiver;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MediaController;
import org.telegram.messenger.Utilities;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.Components.ChatAttachAlertPhotoLayout;
import org.telegram.ui.Components.CheckBoxBase;
import org.telegram.utils.code.highlight.PrismaHighlighter;

public final class MultiTypeDelegate implements DayLabelFormatter, ClickHandler, ListViewHost, ListScrollHandler, FloatGetter, ValueFormatter, ImageAnimationHandler, ImageSetListener, io6, FloatSetter, ValueResolver, DrawableChangeListener, PlaybackTargetListener, TouchInterceptor, SelectionChecker {
    // Selects which behaviour the shared callbacks below take.
    public final byte kind;

    public MultiTypeDelegate(byte b) {
        this.kind = b;
    }

    /**
     * The dialog argument is not kept. This constructor only fixes kind at 3, which takes the
     * default branch of every switch.
     */
    public MultiTypeDelegate(StarsRevenueDialog starsRevenueDialog) {
        kind = (byte) 3;
    }

    @Override
    public final void dismissDialog(AlertDialog dialog, int i) {
        // Kinds 6 and 7 call Utilities.Q() instead of dismissing, and kind 6 first re-enables
        // ThemeColors. Every other kind just dismisses the dialog.
        switch (kind) {
            case 1:
                dialog.dismiss();
                break;
            case 6:
                ThemeColors.setEnabled(true);
                Utilities.Q();
                break;
            case 7:
                Utilities.Q();
                break;
            case 19:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }

    @Override
    public final String formatLifetime(int i) {
        // 0 means forever, and values from 1 to 20 are passed through unchanged. Larger values
        // step by 5, so 21 gives (21 - 16) * 5 = 25 and 22 gives 30. Negative values also take the
        // last formula.
        if (i == 0) {
            return LocaleController.getString(2131743365, "ShortMessageLifetimeForever");
        }
        if (i >= 1 && i < 21) {
            return ii7.f0(i);
        }
        return ii7.f0((i - 16) * 5);
    }

    @Override
    public final Object formatValue(Integer num, Object obj) {
        Integer count = (Integer) obj;
        // A key of 0 formats the count as a pluralised "Stars" string; any other key yields just
        // the digits.
        if (num.intValue() == 0) {
            return LocaleController.formatPluralString(',', "Stars", count);
        }
        return String.valueOf(count);
    }

    @Override
    public final yq3 createDataSource() {
        return new w30(org.telegram.messenger.ApplicationLoader.applicationContext);
    }

    @Override
    public final float get(Object obj) {
        byte b = this.kind;
        switch (b) {
            // Kind 13 reads a LoadingProgressView's progress, kind 15 a SheetContainer's swipe
            // offset, and every other kind an AnimatedProgressItem's animation progress.
            case 13:
                return ((LoadingProgressView) obj).loadProgress;
            case 15:
                return ((SheetContainer) obj).getSwipeOffsetY();
            default:
                return ((AnimatedProgressItem) obj).animationProgress;
        }
    }

    @Override
    public final Object resolveValue(Object obj) {
        switch (kind) {
            case 17: {
                SheetProperty property = SheetContainer.swipeProperty;
                return Boolean.FALSE;
            }
            default:
                return CheckBoxBase.H;
        }
    }

    @Override
    public final boolean isRegistered(ky7 entry) {
        byte b = kind;
        // Kind 18 reports nothing as registered; other kinds test whether the entry is among the
        // values of ChatAttachAlertPhotoLayout.b2.
        if (b != 18) {
            return ChatAttachAlertPhotoLayout.b2.containsValue(entry);
        }
        return false;
    }

    @Override
    public final void setValue(Object obj, float f) {
        byte b = this.kind;
        switch (b) {
            // Kind 14 sets the load progress that kind 13 reads; every other kind sets the swipe
            // offset that kind 15 reads.
            case 14:
                ((LoadingProgressView) obj).setLoadProgress(f);
                return;
            default:
                ((SheetContainer) obj).setSwipeOffsetY(f);
                return;
        }
    }

    @Override
    public final void onDrawableChanged(int i, Drawable drawable) {
    }

    @Override
    public final void onImageSet(ImageReceiver imageReceiver) {
    }

    @Override
    public final Boolean shouldIntercept(ItemView itemView, View view, Integer num, Float f, Float f2) {
        return Boolean.FALSE;
    }

    @Override
    public final void notifyPlayback(int i, int i2, boolean z) {
        byte b = this.kind;
        switch (b) {
            // Both branches issue the same call, so kind does not change the outcome here.
            case 10:
                MediaController.getInstance().G0(1, i, z, false);
                return;
            default:
                MediaController.getInstance().G0(1, i, z, false);
                return;
        }
    }

    @Override
    public final void invalidateBounds(View view, RectF rectF) {
        view.invalidate();
    }

    @Override
    public final RecyclerView getRecyclerView(View view) {
        return ((ChartFrameLayout) view).contentView;
    }

    @Override
    public final float getListOffset(RecyclerView view) {
        return RecyclerOffsets.computeOffset(view);
    }

    @Override
    public final void resetList(RecyclerView view) {
        RecyclerViewHelper.reset(view);
    }

    @Override
    public final void resetAnimation(ImageReceiver imageReceiver, boolean z, boolean z2, boolean z3) {
        // Only an AnimatedIconDrawable is reset: it goes back to frame 0, is stopped and has its
        // progress state cleared. Any other drawable, or none, is left alone.
        Drawable drawable = imageReceiver.t();
        if (drawable instanceof AnimatedIconDrawable) {
            AnimatedIconDrawable animatedIconDrawable = (AnimatedIconDrawable) drawable;
            animatedIconDrawable.setCurrentFrame(0);
            animatedIconDrawable.stop();
            animatedIconDrawable.setProgressState(false, 0.0f);
        }
    }

    @Override
    public final int getPriority(RenderHost resourceProvider, boolean z) {
        // Always returns the lowest possible int, whatever the arguments.
        return Integer.MIN_VALUE;
    }

    /**
     * Reads the whole grammars.dat asset into memory in 8 KB chunks and builds a CodeHighlighter
     * over a PrismaHighlighter made from those bytes. I/O errors propagate to the caller.
     */
    public static CodeHighlighter loadGrammars() throws IOException {
        InputStream stream = org.telegram.messenger.ApplicationLoader.applicationContext.getAssets().open("grammars.dat");
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            while (true) {
                int read = stream.read(buffer);
                if (read != -1) {
                    byteArrayOutputStream.write(buffer, 0, read);
                } else {
                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                    byteArrayOutputStream.close();
                    PrismaHighlighter highlighter = new PrismaHighlighter(byteArray);
                    CodeHighlighter result = new CodeHighlighter(highlighter);
                    stream.close();
                    return result;
                }
            }
        } catch (Throwable error) {
            // On any failure the stream is closed before rethrowing. An error from that close is
            // attached as suppressed, so the first error is the one the caller sees.
            if (stream != null) {
                try {
                    stream.close();
                } catch (Throwable closeError) {
                    error.addSuppressed(closeError);
                }
            }
            throw error;
        }
    }

    /**
     * BlendMode exists only from Android API level 29, so this must not be called on older
     * releases.
     */
    public static BlendMode plusBlendMode() {
        return BlendMode.PLUS;
    }
}
