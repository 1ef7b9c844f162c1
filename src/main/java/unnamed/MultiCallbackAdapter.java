/*
 * Routes callbacks from many unrelated interfaces through one final class whose behavior depends
 * on the untyped object held in target. Each method either does nothing or casts target to the one
 * type it needs and reads from it or calls into it. A given instance therefore works only for the
 * methods whose cast matches its target. The byte variant chooses between branches in applyColor
 * and seekToFraction, and the list constructor fixes it at 17. The largest method, correctErrors,
 * runs a full decoder over the GaloisField held in target: syndromes, Euclidean step, root search,
 * error magnitudes and in-place correction.
 */
package unnamed;
import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.Surface;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import java.util.Collections;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;
import org.telegram.messenger.ImageReceiver;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.UndoView;
import org.telegram.ui.PhotoViewer;
import org.telegram.ui.ProfileActivity;
import org.telegram.ui.SecretMediaViewer;
import org.telegram.ui.ActionBar.Theme;

public final class MultiCallbackAdapter implements LocationUpdateListener, PaintViewDelegate, SeekBarDelegate, VideoFrameListener, WebViewFactoryAdapter, DismissibleDialog, EditorHost, ImageLoadListener, AnimationCallbacks, ProfileTtlDelegate, ConnectionListener, ColorChangeListener, ActionModeCallback2, GestureCallback3, CropAreaDelegate, TouchGestureListener, BannerAdSource
{
    /**
     * Selects the branch taken by applyColor (21 versus all others) and seekToFraction (6 versus
     * all others); no other method here reads it.
     */
    public final byte variant;
    /**
     * Untyped receiver for every callback; each method casts it to its own expected type, so
     * calling a method that does not match the object the instance was built with ends in
     * ClassCastException.
     */
    public Object target;
    
    public MultiCallbackAdapter(final byte variant) {
        super();
        this.variant = variant;
    }
    
    public MultiCallbackAdapter(final Object target, final byte variant) {
        super();
        this.variant = variant;
        this.target = target;
    }
    
    /**
     * Fixes variant at 17 and stores a read-only view of the list; changes the caller later makes
     * to that list stay visible through the view.
     */
    public MultiCallbackAdapter(final ArrayList target) {
        super();
        this.variant = 17;
        this.target = Collections.unmodifiableList(target);
    }
    
    @Override
    public void setComposeText(final CharSequence charSequence) {
        // Null or empty text is ignored, and nothing happens while the holder has no fragment.
        final FragmentHolder fragment2 = ((TextHolder)this.target).fragment;
        if (fragment2 != null && charSequence != null && charSequence.length() > 0) {
            fragment2.blockFragment.insertText(charSequence.toString());
        }
    }
    
    @Override
    public int getStepCount() {
        return ((ProgressHolder)this.target).maxValue;
    }
    
    @Override
    public BoundedContent getEditorState() {
        return (TextHolder)this.target;
    }
    
    @Override
    public void setPanelLocked(final boolean b) {
        final ViewerCallbacks viewer = ((ViewerHolder)this.target).viewer;
        if (viewer != null) {
            ((SplitterBase)viewer).onLockChanged(b);
        }
    }
    
    @Override
    public void setCurrentTime(final long n) {
    }
    
    @Override
    public boolean onDragStart(final View view, final float n, final float n2) {
        return false;
    }
    
    @Override
    public PageBlockHolder getSelection() {
        return ((TextHolder)this.target).block;
    }
    
    @Override
    public void cancelPending() {
        final VideoHost videoHost = (VideoHost)this.target;
        final RequestHandle pendingRequest = videoHost.pendingRequest;
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
    }
    
    @Override
    public void animateToValue(final float n, final int n2) {
    }
    
    @Override
    public void animateFromValue(final float n, final int n2) {
    }
    
    @Override
    public void finishEditing() {
        // The details adapter is refreshed only when it is present, but the content view is
        // notified whenever a fragment exists.
        final FragmentHolder fragment2 = ((TextHolder)this.target).fragment;
        if (fragment2 != null) {
            final BlockFragment a = fragment2.blockFragment;
            final BlockDetailsAdapter i2 = a.detailsAdapter;
            if (i2 != null) {
                i2.refresh();
            }
            a.contentView.onContentChanged();
        }
    }
    
    @Override
    public void saveBrushSize(final float n) {
        // Persists the size under the "-1" key for this panel's variant before applying it to the
        // paint view; getBrushSize reads the same settings with the same key.
        final BrushPanel brushPanel = (BrushPanel)this.target;
        BrushSettings.forVariant(brushPanel.variant).setSize("-1", n);
        brushPanel.paintView.setBrushSize(n);
    }
    
    @Override
    public void setMinValue(final float n) {
    }
    
    @Override
    public void setMaxValue(final float n) {
    }
    
    @Override
    public void onMenuPrepared(final u88 menu) {
        final Toolbar toolbar = (Toolbar)this.target;
        final oa d0 = toolbar.a.d0;
        if (d0 == null || !d0.k()) {
            // Iterating the cast CopyOnWriteArrayList walks a snapshot, so holders added or
            // removed during a t() call do not disturb the loop.
            for (final SourceHolder sourceHolder : (CopyOnWriteArrayList<SourceHolder>)toolbar.q0.b) {
                sourceHolder.a.t();
            }
        }
        final yk7 y0 = toolbar.y0;
        if (y0 != null) {
            y0.O(menu);
        }
    }
    
    @Override
    public String[] getSupportedFeatures2() {
        return ((WebViewProviderFactoryBoundaryInterface)this.target).getSupportedFeatures();
    }
    
    @Override
    public void scheduleDelayedStep(final int n, final long n2) {
    }
    
    @Override
    public void refreshEditor() {
        final FragmentHolder fragment2 = ((TextHolder)this.target).fragment;
        if (fragment2 != null) {
            fragment2.blockFragment.reloadBlocks();
        }
    }
    
    @Override
    public void onSwipeRelease() {
        final ViewerCallbacks viewer = ((ViewerHolder)this.target).viewer;
        if (viewer != null) {
            final PhotoViewer photoViewer = (PhotoViewer)((SplitterBase)viewer).owner;
            // Only edit state 1 is applied on release; stateApplied is set before applyState runs.
            if (photoViewer.editState == 1) {
                photoViewer.stateApplied = true;
                photoViewer.applyState();
            }
        }
    }
    
    @Override
    public void onPointerStart(final View view, final float n, final float n2) {
    }
    
    @Override
    public void setStiffness(final float n) {
    }
    
    @Override
    public void onPointerEnd(final View view, final float n, final float n2) {
    }
    
    @Override
    public void setDampingRatio(final float n) {
    }
    
    @Override
    public void seekWithFlag(final long n, final boolean b) {
    }
    
    @Override
    public void runPendingAction(float n, final float n2) {
        final Runnable j = ((SpinnerDrawable)this.target).pendingAction;
        if (j != null) {
            j.run();
        }
    }
    
    @Override
    public boolean onMenuItemSelected(final u88 menu, final MenuItem menuItem) {
        return false;
    }
    
    @Override
    public void reset() {
    }
    
    @Override
    public void onItemSelected(final ListItem item) {
    }
    
    @Override
    public void setEnabledWithAlpha(final boolean b, final float n) {
        ((ValueConsumer)this.target).accept(Boolean.FALSE, n);
    }
    
    /**
     * Opens the settings screen from the profile, then closes its action sheet through dismiss.
     */
    @Override
    public void show() {
        ((ProfileActivity)this.target).presentFragment(new SettingsFragment());
        this.dismiss();
    }
    
    @Override
    public void setTargetWithStep(final float n, final int n2) {
    }
    
    // Reed-Solomon decoding of the received words in place; returns the number of corrected symbols.
    public int correctErrors(final int[] array, final int n) throws CorrectionException {
        final GaloisField galoisField = (GaloisField)this.target;
        // An empty word is refused (IllegalArgumentException).
        if (array.length == 0) {
            MultiTaskHandler2.unsupported();
            return 0;
        }
        // Leading zero coefficients are stripped from a copy used only for syndrome evaluation:
        // {0,0,5,3} becomes {5,3} and {0,0} becomes {0}. The caller's array keeps its zeros, so
        // error positions, which are counted from its end, still line up.
        int[] copy = array;
        if (array.length > 1) {
            copy = array;
            if (array[0] == 0) {
                int n2;
                for (n2 = 1; n2 < array.length && array[n2] == 0; ++n2) {}
                if (n2 == array.length) {
                    copy = new int[] { 0 };
                }
                else {
                    copy = new int[array.length - n2];
                    System.arraycopy(array, n2, copy, 0, copy.length);
                }
            }
        }
        // One syndrome per check symbol: for each n3 the stripped word is evaluated at
        // expTable[n3], or at expTable[n3 + 1] when generatorBaseOne is set, and the result is
        // stored in reverse order at n - 1 - n3. n4 stays 1 only if every syndrome is zero.
        final int[] array2 = new int[n];
        int n4 = 1;
        for (int n3 = 0; n3 < n; ++n3) {
            final int point = galoisField.expTable[(galoisField.generatorBaseOne ? 1 : 0) + n3];
            int c2;
            // An evaluation point of 0 takes the last coefficient. A point of 1 XORs all the
            // coefficients, because addition in this field is XOR. Any other point uses Horner's
            // rule, multiplying the running value by point and adding the next coefficient.
            if (point == 0) {
                c2 = copy[copy.length - 1];
            }
            else if (point == 1) {
                c2 = 0;
                for (int i = 0; i < copy.length; ++i) {
                    final int n6 = copy[i];
                    final GaloisField shared = GaloisField.shared;
                    c2 ^= n6;
                }
            }
            else {
                c2 = copy[0];
                for (int i = 1; i < copy.length; ++i) {
                    c2 = galoisField.multiply(point, c2) ^ copy[i];
                }
            }
            array2[n - 1 - n3] = c2;
            if (c2 != 0) {
                n4 = 0;
            }
        }
        // When every syndrome is zero the word already checks out, so the array is left unchanged
        // and 0 corrections are reported.
        if (n4 != 0) {
            return 0;
        }
        // Starting state of the extended Euclidean step: d and d1 are the two remainders, with the
        // swap ordering them by d(). d2 starts at one and d3 at zero; this pair grows into the
        // error locator.
        FieldPolynomial d = new FieldPolynomial(galoisField, array2);
        FieldPolynomial d1 = galoisField.buildMonomial(n, 1);
        final FieldPolynomial zero = galoisField.zero;
        if (d1.d() >= d.d()) {
            final FieldPolynomial swap = d1;
            d1 = d;
            d = swap;
        }
        FieldPolynomial d2 = galoisField.one;
        FieldPolynomial d3 = zero;
        // Each pass divides d by d1 and collects the quotient terms in d4. It then rotates: d1
        // becomes the new remainder and d the old divisor, while d2 advances to d4 * d2 + d3 and
        // d3 keeps the previous d2. The loop ends once twice d1.d() falls below n.
        while (d1.d() << 1 >= n) {
            // A zero divisor cannot be divided by, so decoding stops here with a
            // CorrectionException.
            if (d1.e()) {
                throw new CorrectionException("r_{i-1} was zero");
            }
            final int b = galoisField.inverse(d1.c(d1.d()));
            FieldPolynomial d4 = zero;
            int n3;
            int c2;
            for (; d.d() >= d1.d() && !d.e(); d = d.a(d1.h(n3, c2))) {
                n3 = d.d() - d1.d();
                c2 = galoisField.multiply(d.c(d.d()), b);
                d4 = d4.a(galoisField.buildMonomial(n3, c2));
            }
            final FieldPolynomial d5 = d4.g(d2).a(d3);
            // The inner loop must leave the remainder below the divisor; a state where it does not
            // is reported as IllegalStateException rather than as a CorrectionException.
            if (d.d() >= d1.d()) {
                throw new IllegalStateException("Division algorithm failed to reduce polynomial? r: " + d + ", rLast: " + d1);
            }
            final FieldPolynomial d6 = d;
            d = d1;
            d1 = d6;
            d3 = d2;
            d2 = d5;
        }
        // Both results are scaled by the inverse of d2's constant coefficient, which normalizes
        // sigma; a zero constant has no inverse and aborts decoding.
        final int c4 = d2.c(0);
        if (c4 == 0) {
            throw new CorrectionException("sigmaTilde(0) was zero");
        }
        final int b2 = galoisField.inverse(c4);
        final FieldPolynomial[] array3 = { d2.f(b2), d1.f(b2) };
        final FieldPolynomial sigma = array3[0];
        final FieldPolynomial omega = array3[1];
        final int d6 = sigma.d();
        final int[] array4;
        // Error locations: when d6 is 1 the single location comes straight from sigma. Otherwise
        // every nonzero field element j below size is tried, and inverse(j) is recorded wherever
        // sigma.b(j) returns 0; the search stops early once d6 roots are found.
        if (d6 == 1) {
            array4 = new int[] { sigma.c(1) };
        }
        else {
            array4 = new int[d6];
            int found = 0;
            for (int j = 1; j < galoisField.size && found < d6; ++j) {
                if (sigma.b(j) == 0) {
                    array4[found] = galoisField.inverse(j);
                    ++found;
                }
            }
            // Finding fewer roots than d6 means the errors cannot all be placed, so decoding fails
            // instead of patching a partial set.
            if (found != d6) {
                throw new CorrectionException("Error locator degree does not match number of roots");
            }
        }
        final int length1 = array4.length;
        final int[] array5 = new int[length1];
        // Magnitude of each error: b3 is the inverse of the location, and the denominator is the
        // product, over all other locations, of location * b3 plus one. The bit expression flips
        // the lowest bit, which is XOR with 1, that is, adding one in this field.
        for (int n7 = 0; n7 < length1; ++n7) {
            final int b3 = galoisField.inverse(array4[n7]);
            int denominator = 1;
            for (int k = 0; k < length1; ++k) {
                if (n7 != k) {
                    final int c5 = galoisField.multiply(array4[k], b3);
                    denominator = galoisField.multiply(denominator, (c5 & 1) == 0 ? c5 | 1 : c5 & ~1);
                }
            }
            // The magnitude is omega.b(b3) divided by the denominator, then multiplied once more
            // by b3 when generatorBaseOne shifts the evaluation points by one.
            final int c6 = array5[n7] = galoisField.multiply(omega.b(b3), galoisField.inverse(denominator));
            if (galoisField.generatorBaseOne) {
                array5[n7] = galoisField.multiply(c6, b3);
            }
        }
        // Each location maps to an index counted from the end of the original array: with length
        // 10 and logTable[location] equal to 3, the index is 9 - 3 = 6. The magnitude is XORed
        // into that slot in place. Slots corrected earlier stay changed if a later location is
        // rejected, and the return value is the number of located errors.
        int index = 0;
        while (index < array4.length) {
            final int n10 = array.length - 1;
            final int n11 = array4[index];
            // A location of 0 has no logarithm, so the method hands off to
            // MultiTaskHandler2.unsupported and reports 0.
            if (n11 == 0) {
                MultiTaskHandler2.unsupported();
                return 0;
            }
            final int n12 = n10 - galoisField.logTable[n11];
            if (n12 < 0) {
                throw new CorrectionException("Bad error location");
            }
            array[n12] ^= array5[index];
            ++index;
        }
        return array4.length;
    }
    
    @Override
    public boolean isReady() {
        return true;
    }
    
    @Override
    public WebViewProviderBoundaryInterface createWebView(final WebView webView) {
        return (WebViewProviderBoundaryInterface)b71.a(WebViewProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface)this.target).createWebView(webView));
    }
    
    @Override
    public void setMode2(final int n) {
    }
    
    @Override
    public void setSpeed(final float n) {
    }
    
    @Override
    public void dismiss() {
        ((ProfileActivity)this.target).actionSheet.close(null, null);
    }
    
    @Override
    public void applyColor(final int n) {
        // Variant 21 writes the drawer list color and marks the drawer as changed; every other
        // variant writes the preference header icon color. Both update the static Theme field
        // first, then persist the value under a key named after that field.
        switch (this.variant) {
            default: {
                Theme.prefHeaderIconsColor = n;
                ((PreferencesFragment)((SettingsHolder)this.target).owner).saveThemeInt(n, "prefHeaderIconsColor");
                return;
            }
            case 21: {
                Theme.drawerListColor = n;
                final DrawerFragment drawerFragment = (DrawerFragment)((SettingsHolder)this.target).owner;
                drawerFragment.saveThemeInt(n, "drawerListColor");
                drawerFragment.themeChanged = true;
                return;
            }
        }
    }
    
    @Override
    public void setAspectLock(final boolean aspectLock) {
        ((ViewerHolder)this.target).cropView.setAspectLock(aspectLock);
    }
    
    @Override
    public void invalidateView() {
        final View previewView = ((ClipParams)this.target).previewView;
        if (previewView != null) {
            previewView.invalidate();
        }
    }
    
    @Override
    public boolean isEditing() {
        final FragmentHolder fragment2 = ((TextHolder)this.target).fragment;
        return fragment2 != null && fragment2.blockFragment.isEditingText();
    }
    
    @Override
    public void showOverlay() {
        final ClipParams clipParams = (ClipParams)this.target;
        clipParams.overlay.controller.show();
        clipParams.toolbarView.setViewHidden(false);
    }
    
    @Override
    public void setPaused(final boolean b) {
    }
    
    @Override
    public float getBrushSize() {
        final BrushPanel brushPanel = (BrushPanel)this.target;
        final BrushItem currentBrush = brushPanel.paintView.getCurrentBrush();
        final int variant = brushPanel.variant;
        if (currentBrush == null) {
            // Without a current brush, the variant's default size is returned; otherwise it is the
            // stored size for the "-1" key and the brush's type.
            return BrushSettings.forVariant(variant).defaultSize;
        }
        return BrushSettings.forVariant(variant).getSize("-1", currentBrush.getType());
    }
    
    @Override
    public CharSequence getContentDescription() {
        // Progress is a fraction scaled by maxValue and rounded: progress 0.5 with maxValue 10
        // reads as "5".
        final ProgressHolder progressHolder = (ProgressHolder)this.target;
        final float maxValue = progressHolder.maxValue;
        return String.valueOf(Math.round(progressHolder.seekBar.getProgress() * maxValue + 0.0f));
    }
    
    @Override
    public long getLongPressDuration() {
        return ViewConfiguration.getLongPressTimeout();
    }
    
    @Override
    public StaticsBoundaryInterface getStatics() {
        return (StaticsBoundaryInterface)b71.a(StaticsBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface)this.target).getStatics());
    }
    
    @Override
    public void setListener(final CaptionEditText editText) {
        // The field is made active before it is bound to the content view.
        final FragmentHolder fragment2 = ((TextHolder)this.target).fragment;
        if (fragment2 != null) {
            final BlockFragment a = fragment2.blockFragment;
            a.setActiveField(editText);
            a.contentView.bindField(editText, true);
        }
    }
    
    @Override
    public void onIconChanged(final int n, final Drawable drawable) {
    }
    
    @Override
    public void onCancel() {
    }
    
    @Override
    public void setSelectionRange(final int n, final int n2) {
        final FragmentHolder fragment2 = ((TextHolder)this.target).fragment;
        if (fragment2 != null) {
            final BlockDetailsAdapter i2 = fragment2.blockFragment.detailsAdapter;
            if (i2 != null) {
                i2.setSelection(n, n2);
            }
        }
    }
    
    @Override
    public void clearEditor() {
        final TextHolder textHolder = (TextHolder)this.target;
        final FragmentHolder fragment = textHolder.fragment;
        if (fragment != null) {
            final PageBlockHolder block = textHolder.block;
            final BlockFragment a = fragment.blockFragment;
            a.bindBlock(block);
        }
    }
    
    @Override
    public void showThemeDialog(final ThemeDialogHost themeDialogHost, final ArrayList list) {
        // The list must hold at least one path, and that path needs a dot to build the companion
        // wallpaper name: "/t/blue.theme" gives "/t/blue_wallpaper.jpg". Without a dot,
        // lastIndexOf returns -1 and substring throws.
        final String path = (String)list.get(0);
        final File file = new File(path);
        final AlertDialog.Builder builder = new AlertDialog.Builder(((FragmentBase)((SettingsHolder)this.target).owner).getParentActivity());
        builder.setTitle(LocaleController.getString(2131754074, "ApplyThemeFile"));
        builder.setMessage(file.getName());
        final String s = path.substring(0, path.lastIndexOf(".")).concat("_wallpaper.jpg");
        final File file2 = new File(s);
        // When the wallpaper file exists, both names are shown. A selectedBackground still at
        // 1000001, which is also what is returned when the key is absent, is replaced by 113 with
        // selectedColor 0, written synchronously by commit.
        if (file2.exists()) {
            builder.setMessage(file.getName() + "\n" + file2.getName());
            final SharedPreferences sharedPreferences = ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", 0);
            if (sharedPreferences.getInt("selectedBackground", 1000001) == 1000001) {
                final SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putInt("selectedBackground", 113);
                edit.putInt("selectedColor", 0);
                edit.commit();
            }
        }
        // The OK listener receives the theme path, the wallpaper path and the wallpaper File;
        // Cancel only closes the dialog.
        builder.setPositiveButton(LocaleController.getString(2131746318, "OK"), new ThemeFileClickListener(this, path, s, file2, (byte)1));
        builder.setNegativeButton(LocaleController.getString(2131752291, "Cancel"), null);
        ((FragmentBase)((SettingsHolder)this.target).owner).showDialog(builder.create());
    }
    
    @Override
    public void onPanChanged(final float n, final float n2) {
    }
    
    @Override
    public void setOffset(final float n) {
    }
    
    @Override
    public void onImageLoaded(final ImageReceiver imageReceiver) {
        ((PageBlock)this.target).refresh(true);
    }
    
    @Override
    public void setScale(final float n) {
    }
    
    @Override
    public void onBackPressed() {
        final ClipParams clipParams = (ClipParams)this.target;
        // skipReset swallows exactly one back press and clears itself. Otherwise mode 1 and the
        // first entry of BrushItem.brushes are restored, so that list must not be empty.
        if (clipParams.skipReset) {
            clipParams.skipReset = false;
            return;
        }
        clipParams.modeSwitcher.select(1);
        clipParams.setBrush((BrushItem)BrushItem.brushes.get(0));
    }
    
    @Override
    public void onTouchEnd(final View view, final float n, final float n2) {
    }
    
    @Override
    public boolean clearSelection() {
        final ClipParams clipParams = (ClipParams)this.target;
        // Returns true when nothing was selected; with a selection present, it deselects and
        // returns false.
        final boolean b = clipParams.currentEntity == null;
        if (!b) {
            clipParams.selectEntity(null, true);
        }
        return b;
    }
    
    @Override
    public void finish() {
    }
    
    @Override
    public void setProgress(final boolean b, final float n) {
        final ProgressHolder progressHolder = (ProgressHolder)this.target;
        // Reverse of getContentDescription's mapping: n 0.25 with maxValue 8 sends 2 to the
        // viewer.
        progressHolder.viewer.setProgressValue(Math.round(progressHolder.maxValue * n + 0.0f), false);
    }
    
    @Override
    public void hideOverlay() {
        // Unlike showOverlay, hiding first drops any selected entity, so nothing stays selected
        // behind the hidden toolbar.
        final ClipParams clipParams = (ClipParams)this.target;
        if (clipParams.currentEntity != null) {
            clipParams.selectEntity(null, true);
        }
        clipParams.toolbarView.setViewHidden(true);
    }
    
    @Override
    public void onConnected(final Bundle bundle) {
        ((LocationClient)this.target).onConnected(bundle);
    }
    
    @Override
    public void onConnectionSuspended(final int n) {
        ((LocationClient)this.target).onConnectionSuspended(n);
    }
    
    @Override
    public void onFirstFrameRendered() {
        final VideoHost videoHost = (VideoHost)this.target;
        // The player receives the surface only once one exists; surfaceReady records that it has
        // been attached.
        final Surface surface = videoHost.surface;
        if (surface != null) {
            videoHost.player.setOutputSurface(surface);
            videoHost.surfaceReady = true;
        }
    }
    
    @Override
    public void onLocationChanged(final Location location) {
        // Null fixes are dropped before they reach the account.
        if (location == null) {
            return;
        }
        ((AccountInstance)this.target).onLocationUpdate(location);
    }
    
    @Override
    public void resetSurface() {
        final VideoHost videoHost = (VideoHost)this.target;
        if (videoHost.surface != null) {
            // updateSurface(0, 1) runs only while a surface is held.
            videoHost.updateSurface(0, 1);
        }
    }
    
    @Override
    public boolean isCancelled() {
        return false;
    }
    
    @Override
    public void startTimer() {
        ((SpinnerDrawable)this.target).timer.setRunning(true);
    }
    
    @Override
    public void setDelay(final long n) {
    }
    
    @Override
    public void onDetach() {
    }
    
    public void seekToFraction(float n) {
        final byte variant = this.variant;
        switch (variant) {
            default: {
                // Default branch: does nothing without a player. When V() returns the sentinel
                // -9223372036854775807 the seek call is skipped, but i0() is still invoked;
                // otherwise it seeks to n times that value.
                final SecretMediaViewer secretMediaViewer = (SecretMediaViewer)this.target;
                final oge player = secretMediaViewer.videoPlayer;
                if (player != null) {
                    final long f = player.V();
                    if (f != -9223372036854775807L) {
                        secretMediaViewer.videoPlayer.r0((long)(n * f), false);
                    }
                    secretMediaViewer.videoPlayer.i0();
                }
                return;
            }
            case 6: {
                final PhotoViewer photoViewer = (PhotoViewer)this.target;
                // Needs either a video player or a ready player holder; without one, the seek is
                // dropped and controls are not touched.
                if (photoViewer.videoPlayer == null) {
                    final PlayerHolder playerHolder = photoViewer.playerHolder;
                    if (playerHolder == null || !playerHolder.ready) {
                        return;
                    }
                }
                // While the trim bar is visible (0 is View.VISIBLE) and fullRangeSeek is off, n is
                // mapped into the trimmed window: left 0.2, right 0.6 and n 0.5 give 0.2 + 0.4 *
                // 0.5 = 0.4.
                if (!photoViewer.fullRangeSeek && photoViewer.trimLayout.getVisibility() == 0) {
                    n = photoViewer.trimTimeline.getLeftProgress() + (photoViewer.trimTimeline.getRightProgress() - photoViewer.trimTimeline.getLeftProgress()) * n;
                }
                final long n2 = photoViewer.getDuration();
                // With the duration at the sentinel, the fraction is kept in pendingSeekProgress;
                // otherwise it seeks to fraction times duration, so 0.4 of 10000 gives 4000.
                // Either way, controls update and dragging ends.
                if (n2 == -9223372036854775807L) {
                    photoViewer.pendingSeekProgress = n;
                }
                else {
                    photoViewer.seekTo((int)(n * n2));
                }
                photoViewer.updateControls(false);
                photoViewer.dragging = false;
                return;
            }
        }
    }
    
    @Override
    public void stopTimer() {
        ((SpinnerDrawable)this.target).timer.setRunning(false);
    }
    
    public SettingsData parseSettings(final JSONObject jsonObject) throws JSONException {
        final int int1 = jsonObject.getInt("settings_version");
        SettingsTransform settingsTransform;
        // Only settings version 3 has a dedicated transform; any other version is logged and
        // parsed with the fallback transform. A missing settings_version makes getInt throw
        // JSONException before either is chosen.
        if (int1 != 3) {
            Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version " + int1 + ". Using default settings values.", (Throwable)null);
            settingsTransform = new ResourceIds((byte)17);
        }
        else {
            settingsTransform = new SettingsTransform28((byte)28);
        }
        final TypeCode typeCode = (TypeCode)this.target;
        return settingsTransform.parse(typeCode, jsonObject);
    }
    
    @Override
    public TextSelector getUndoStack() {
        final FragmentHolder fragment2 = ((TextHolder)this.target).fragment;
        // A null return means no fragment is attached, so callers must cope with a missing helper.
        if (fragment2 == null) {
            return null;
        }
        return fragment2.blockFragment.getTextSelectionHelper();
    }
    
    @Override
    public void setAlpha(final float n) {
    }
    
    @Override
    public void updateSize(final int n, final int n2) {
        final ProfileActivity profileActivity = (ProfileActivity)this.target;
        final RectF tempRect = ProfileActivity.tempRect;
        // The auto-delete timer n is set for the profile's dialog first. The undo notice appears
        // only when user or chat info is loaded, and takes its period from userInfo when present,
        // else from chatInfo.
        final long a = profileActivity.getDialogId();
        profileActivity.getMessagesController().setAutoDeleteTimer(n, a);
        if (profileActivity.userInfo != null || profileActivity.chatInfo != null) {
            final UndoView undoView = profileActivity.undoView;
            final TLRPC.User user = profileActivity.getMessagesController().getUser(a);
            final TLRPC.UserFull userInfo = profileActivity.userInfo;
            undoView.showWithAction(a, n2, user, (userInfo != null) ? userInfo.ttl_period : profileActivity.chatInfo.ttl_period, null, null);
        }
    }
    
    @Override
    public void onImageDraw(final ImageReceiver imageReceiver, final boolean b, final boolean b2, final boolean b3) {
    }
    
    @Override
    public void setVisible(final boolean b) {
    }
    
    @Override
    public void redrawFrame() {
        final ViewerCallbacks viewer = ((ViewerHolder)this.target).viewer;
        if (viewer != null) {
            ((PhotoViewer)((SplitterBase)viewer).owner).containerView.invalidate();
        }
    }
    
    // Hit test against the bounds temporarily grown by 9dp on each side.
    @Override
    public boolean isPointInBounds(final float n, final float n2) {
        final int m = AndroidUtilities.dp(9.0f);
        final SpinnerDrawable spinnerDrawable = (SpinnerDrawable)this.target;
        final RectF g = spinnerDrawable.bounds;
        final float n3 = (float)(-m);
        g.inset(n3, n3);
        final boolean contains = g.contains(n, n2);
        final float n4 = (float)m;
        // The second inset undoes the first, leaving the shared bounds rect as it was for drawing
        // and later hit tests.
        g.inset(n4, n4);
        return contains;
    }
    
    @Override
    public AdLoadResult createBannerAd() {
        final AdRequestBuilder adRequestBuilder = (AdRequestBuilder)this.target;
        // Requests the "BANNER" format with a fresh empty Bundle and the other arguments null or
        // 0, then returns what the loaded adapter's zzb() yields.
        return (AdLoadResult)adRequestBuilder.loadAd(adRequestBuilder.context, null, "BANNER", null, null, 0, null, new Bundle(), null).adapter.zzb();
    }
}
