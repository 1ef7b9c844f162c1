/*
 * Adapts one object to many callback interfaces by forwarding each call to a single `target`, cast
 * to whatever type that method needs. `kind` records which constructor or caller set the instance
 * up, and only `onColorChosen` branches on it. The rest falls into a few groups: photo-viewer and
 * player callbacks, text-block editing callbacks, and slider range mapping through
 * `ProgressRange`. Colour getters blend two `ColorSource2` providers found through `p()` and
 * `s()`, weighted by `MenuPopupView.a`. `G` and `u` recursively validate and convert user data
 * into `Response2` trees, and `k` drains a concurrent map into batched SQL updates. An instance
 * can only serve the methods whose cast matches its target; any other call fails with a
 * ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.view.MenuItem;
import android.view.ViewPropertyAnimator;
import android.widget.EditText;

import com.google.android.ads.mediationtestsuite.dataobjects.TestResult;
import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.BuildFlags;
import org.telegram.messenger.ImageReceiver;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.PhotoViewer;
import org.telegram.ui.ThemeActivity;

/**
 * Every interface method reads the same `target` field, so which methods work on an instance
 * depends entirely on the runtime type passed to its constructor.
 */
public final class SplitterBase implements FolderCallbacks, ActionHandler, StateListener, StateCallback, ActionCallback, ProgressListener, StatusListener, ImageLoadListener, ValueCallback2, CaptionEditListener, PlayerEventListener, ScrollListener, ColorSource2, ViewDelegate, ColorChangeListener, MenuItemClickListener, ViewCallback {

    /**
     * Fixed at construction as 17, 3, 13 or a caller-supplied value. Only `onColorChosen` reads
     * it, treating 24 one way and every other value another way.
     */
    public final byte kind;
    /**
     * The single delegate for every callback. Its type is never checked before the cast, so a
     * mismatch surfaces as a ClassCastException at call time.
     */
    public final Object target;

    /**
     * Starts with an empty concurrent map of pending keys to values, which other threads may fill
     * and `k` later drains in batches.
     */
    public SplitterBase() {
        this.kind = (byte) 17;
        this.target = new ConcurrentHashMap();
    }

    public SplitterBase(Context context, AdSessionFactory sessionFactory) {
        this.kind = (byte) 3;
        MediaSessionHolder mediaSessionHolder = (MediaSessionHolder) sessionFactory.b;
        ParcelableSessionToken parcelableSessionToken = mediaSessionHolder.c;
        Collections.synchronizedSet(new HashSet());
        // From API level 29 the target is a `ModernSessionAdapter`, and below it a
        // `LegacySessionAdapter`. Both receive the same context and the token read from the
        // factory's session holder.
        if (Build.VERSION.SDK_INT >= 29) {
            this.target = new ModernSessionAdapter(context, parcelableSessionToken);
        } else {
            this.target = new LegacySessionAdapter(context, parcelableSessionToken);
        }
    }

    /**
     * General-purpose constructor where the caller pairs a delegate with its kind. For
     * `onColorChosen`, a kind of 24 selects the contacts colour path and anything else the avatar
     * colour path.
     */
    public SplitterBase(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Keeps the `PageHost` from the adapter's `b` field; the cast fails here if that field holds
     * another type.
     */
    public SplitterBase(MultiCallbackAdapter multiCallbackAdapter) {
        this.kind = 13;
        this.target = (PageHost) multiCallbackAdapter.b;
    }

    /**
     * Fades the viewer's `n1` view out when `z` is true and in when false, making it clickable
     * only when shown. The guard compares clickability with the wanted state, so repeating the
     * same call does nothing and does not restart a running fade.
     */
    public final void A(boolean z) {
        Drawable[] drawableArr = PhotoViewer.sharedDrawables;
        PhotoViewer photoViewer = (PhotoViewer) this.target;
        boolean z2 = !z;
        if (photoViewer.n1.isClickable() != z2) {
            photoViewer.n1.setClickable(z2);
            // The view is set visible before either fade so a fade-in actually shows.
            // `clearAnimation` cancels any earlier fade before the new 150 ms animation and its
            // `TorchTask` end action start.
            photoViewer.n1.setVisibility(0);
            photoViewer.n1.clearAnimation();
            photoViewer.n1.animate().alpha(!z ? 1.0f : 0.0f).setInterpolator(Interpolators2.DEFAULT).setDuration(150L).withEndAction(new TorchTask(photoViewer, z2, (byte) 3));
        }
    }

    /**
     * Size of the slider range from `d` up to `e`; for example, d = 10 and e = 30 give 20. Callers
     * combine it with `d` to turn a fraction into a value.
     */
    @Override
    public final int B() {
        ProgressRange progressRange = (ProgressRange) this.target;
        return progressRange.e - progressRange.d;
    }

    /**
     * Inserts an empty paragraph block directly after the last list block whose id list contains
     * this row's block id `t`. It does nothing when the row has no block set holder, no block, a
     * zero id, or no matching block.
     */
    @Override
    public final void B0(CaptionEditText captionEditText) {
        TextInputRow textInputRow = (TextInputRow) this.target;
        BlockSetHolder blockSetHolder = textInputRow.s;
        if (blockSetHolder != null) {
            PageBlockHolder pageBlockHolder = textInputRow.a;
            if (pageBlockHolder != null) {
                BlockFragment blockFragment = ((ServiceWrapper) blockSetHolder).a;
                ArrayList arrayList = blockFragment.k2;
                long j = pageBlockHolder.t;
                // An id of 0 means the block carries no id to search for, so nothing is inserted.
                if (j != 0) {
                    int i = -1;
                    // The loop does not break, so the last match wins. If blocks at indices 2 and
                    // 5 both contain `t`, `i` ends at 5 and the new block goes in at 6.
                    for (int i2 = 0; i2 < arrayList.size(); i2++) {
                        if (((PageBlockHolder) arrayList.get(i2)).k.contains(j)) {
                            i = i2;
                        }
                    }
                    if (i >= 0) {
                        // `d()` runs on the details adapter before the list changes and `h()`
                        // after the fragment has refreshed, bracketing the modification.
                        BlockDetailsAdapter blockDetailsAdapter = blockFragment.I2;
                        if (blockDetailsAdapter != null) {
                            blockDetailsAdapter.d();
                        }
                        // The new paragraph copies the source block's id list, so later searches
                        // for the same id also find it. A non-empty copy is then passed to
                        // `ListUtils.x` with flag 1.
                        PageBlockHolder pageBlockHolder2 = new PageBlockHolder(new TL_iv.pageBlockParagraph(), 0, 0);
                        ArrayList arrayList2 = pageBlockHolder.k;
                        ArrayList arrayList3 = pageBlockHolder2.k;
                        arrayList3.addAll(arrayList2);
                        if (!arrayList3.isEmpty()) {
                            byte b = (byte) 1;
                            ListUtils.x(b, arrayList3);
                        }
                        arrayList.add(i + 1, pageBlockHolder2);
                        blockFragment.Y2();
                        blockFragment.X1.O(false);
                        BlockDetailsAdapter blockDetailsAdapter2 = blockFragment.I2;
                        if (blockDetailsAdapter2 != null) {
                            blockDetailsAdapter2.h();
                        }
                        // Posted rather than run inline, so the runnable sees the fragment after
                        // the refresh calls above have been processed.
                        blockFragment.post(new BlockRunnable(blockFragment, pageBlockHolder2, (byte) 26));
                    }
                }
            }
        }
    }

    /**
     * Handles the "continue" step of phone-number entry. When `AndroidUtilities.T1()` holds and
     * the controller's `s` flag is set, missing telephony permissions are requested or explained
     * first, and the method returns early. Otherwise it schedules the code screen 400 ms later.
     */
    public final void C(PhoneCodeScreenCallback phoneCodeScreenCallback) {
        PhoneEntryFragment phoneEntryFragment = (PhoneEntryFragment) this.target;
        phoneEntryFragment.j0 = true;
        AccountController2 accountController = phoneEntryFragment.z0;
        accountController.Z = false;
        accountController.D1(0, false);
        if (AndroidUtilities.T1()) {
            int iCheckSelfPermission;
            // Each permission is tracked as 1 when granted and 0 when missing; the call-log check
            // keeps a boolean instead.
            if (accountController.getParentActivity().checkSelfPermission("android.permission.READ_PHONE_STATE") == 0) {
                iCheckSelfPermission = 1;
            } else {
                iCheckSelfPermission = 0;
            }
            int iCheckSelfPermission2;
            if (accountController.getParentActivity().checkSelfPermission("android.permission.CALL_PHONE") == 0) {
                iCheckSelfPermission2 = 1;
            } else {
                iCheckSelfPermission2 = 0;
            }
            int i = Build.VERSION.SDK_INT;
            boolean z;
            // READ_CALL_LOG counts as granted below API 28, or whenever `BuildFlags.b()` is true.
            if (i < 28 || accountController.getParentActivity().checkSelfPermission("android.permission.READ_CALL_LOG") == 0 || BuildFlags.b()) {
                z = true;
            } else {
                z = false;
            }
            // READ_PHONE_NUMBERS is checked only from API 26 and counts as granted on older
            // releases.
            int iCheckSelfPermission3 = i >= 26 && accountController.getParentActivity().checkSelfPermission("android.permission.READ_PHONE_NUMBERS") != 0 ? 0 : 1;
            EditText editText = phoneEntryFragment.inputField;
            // An input of exactly "888" marks all four permissions as granted, so no prompt
            // appears and the flow falls through to the code screen.
            if (editText != null && "888".equals(editText.getText().toString())) {
                iCheckSelfPermission = 1;
                iCheckSelfPermission2 = 1;
                z = true;
                iCheckSelfPermission3 = 1;
            }
            if (accountController.s) {
                // The pending list is rebuilt on every call, so it only ever holds permissions
                // that are missing right now.
                accountController.n.clear();
                if (iCheckSelfPermission == 0) {
                    accountController.n.add("android.permission.READ_PHONE_STATE");
                }
                if (iCheckSelfPermission2 == 0) {
                    accountController.n.add("android.permission.CALL_PHONE");
                }
                if (!z) {
                    accountController.n.add("android.permission.READ_CALL_LOG");
                }
                if (iCheckSelfPermission3 == 0 && Build.VERSION.SDK_INT >= 26) {
                    accountController.n.add("android.permission.READ_PHONE_NUMBERS");
                }
                if (!accountController.n.isEmpty()) {
                    SharedPreferences sharedPreferencesU1 = MessagesController.u1();
                    // The system request (code 6) is made directly only when the "firstlogin" flag
                    // is already false and no rationale is due for READ_PHONE_STATE or
                    // READ_CALL_LOG. In that case the method returns whether or not the request
                    // throws, and the code screen is not scheduled from here.
                    if (!sharedPreferencesU1.getBoolean("firstlogin", true) && !accountController.getParentActivity().shouldShowRequestPermissionRationale("android.permission.READ_PHONE_STATE") && !accountController.getParentActivity().shouldShowRequestPermissionRationale("android.permission.READ_CALL_LOG")) {
                        try {
                            accountController.getParentActivity().requestPermissions((String[]) accountController.n.toArray(new String[0]), 6);
                            return;
                        } catch (Exception e) {
                            Logger2.h(e);
                            return;
                        }
                    }
                    // On first login, or when a rationale is due, the flag is cleared with a
                    // synchronous `commit` before the explanatory dialog is built. This way the
                    // next attempt takes the direct-request branch.
                    sharedPreferencesU1.edit().putBoolean("firstlogin", false).commit();
                    AlertDialog.Builder alertDialog$Builder = new AlertDialog.Builder(accountController.getParentActivity());
                    alertDialog$Builder.setPositiveButton(LocaleController.getString(2131751297, "Continue"), null);
                    int i2 = 2131820566;
                    AlertDialog alertDialogBase = alertDialog$Builder.dialog;
                    // Message choice: phone state missing together with call or call log gives the
                    // combined text; otherwise a missing call log gives the call-log text;
                    // otherwise the call text is used and `i2` switches to its second value before
                    // it goes to `o`.
                    if (iCheckSelfPermission == 0 && (iCheckSelfPermission2 == 0 || !z)) {
                        alertDialogBase.l0 = LocaleController.getString(2131754167, "AllowReadCallAndLog");
                    } else if (!z) {
                        alertDialogBase.l0 = LocaleController.getString(2131754166, "AllowReadCallLog");
                    } else {
                        alertDialogBase.l0 = LocaleController.getString(2131754168, "AllowReadCall");
                        i2 = 2131820675;
                    }
                    alertDialog$Builder.o(i2, 46, Theme.fixedColorsEnabled ? Theme.Pk : Theme.B0(null, Theme.h6, false), null);
                    alertDialog$Builder.p(Theme.h6, null);
                    // The dialog is kept in `f` on the controller, and `j0` is set again because
                    // the step is still in progress while the dialog shows.
                    accountController.f = accountController.showDialog(alertDialogBase);
                    phoneEntryFragment.j0 = true;
                    return;
                }
            }
        }
        // Reached when `T1()` is false, the controller's `s` flag is off, or nothing is missing.
        // `h.f(true, true)` runs immediately, and the runnable follows 400 ms later on the UI
        // thread.
        PhoneCodeScreenRunnable phoneCodeScreenRunnable = new PhoneCodeScreenRunnable((byte) 0, this, phoneCodeScreenCallback);
        int i3 = PhoneCodeScreenCallback.W;
        phoneCodeScreenCallback.h.f(true, true);
        AndroidUtilities.runOnUIThread(phoneCodeScreenRunnable, 400L);
    }

    @Override
    public final void D() {
    }

    /**
     * Without a buttons provider from `s()`, returns the menu provider's value, or 0 when that is
     * missing too. With one, passes the popup's `a` together with both values to `y03.f`.
     */
    @Override
    public final int E() {
        ColorSource2 colorSource2P = p();
        ColorSource2 colorSource2S = s();
        int iE = colorSource2P != null ? colorSource2P.E() : 0;
        return colorSource2S != null ? y03.f(((MenuPopupView) this.target).a, colorSource2S.E(), iE) : iE;
    }

    /**
     * Seeks the player to `a9` of `V()` and resumes it, for example V() = 10000 and a9 = 0.25 seek
     * to 2500. It then syncs the seek bar and schedules a follow-up after 860 ms. The runnable is
     * stored in `Z2` so the viewer can cancel it. Nothing happens when no player exists.
     */
    public final void F() {
        PhotoViewer photoViewer = (PhotoViewer) this.target;
        AudioPlayer2 audioPlayer2 = photoViewer.X2;
        if (audioPlayer2 == null) {
            return;
        }
        audioPlayer2.q0((long) (audioPlayer2.V() * photoViewer.a9));
        photoViewer.X2.h0();
        photoViewer.w8.setProgress(photoViewer.a9);
        photoViewer.m();
        DelayedRunnable4 delayedRunnable4 = new DelayedRunnable4(this, (byte) 25);
        photoViewer.Z2 = delayedRunnable4;
        AndroidUtilities.runOnUIThread(delayedRunnable4, 860L);
    }

    /**
     * Recursively converts a user value into a `Response2` tree, checking it as it goes. The
     * request's `d` field is the current field path (null inside lists), and its `c` field is the
     * dispatcher collecting touched paths in `c` and mask entries in `d`. A null result means the
     * value was a sentinel already recorded on the dispatcher, and it must not be written as a
     * field.
     */
    public final Response2 G(Object obj, ReadRequest readRequest) {
        FieldPath fieldPathB;
        FieldPath fieldPathB2 = (FieldPath) readRequest.d;
        EventDispatcher eventDispatcher = (EventDispatcher) readRequest.c;
        boolean z = true;
        if (obj instanceof Map) {
            Map map = (Map) obj;
            // An empty map still records its path as touched, so an empty object counts as written
            // rather than ignored, and it converts to an empty struct.
            if (map.isEmpty()) {
                if (fieldPathB2 != null && !fieldPathB2.isEmpty()) {
                    ((HashSet) eventDispatcher.c).add(fieldPathB2);
                }
                ResponseBuilder responseBuilderN = Response2.N();
                ProtoStruct protoStructS = ProtoStruct.s();
                responseBuilderN.k(protoStructS);
                return (Response2) responseBuilderN.c();
            }
            FieldsBuilder fieldsBuilderY = ProtoStruct.y();
            // Each entry is converted under the child path formed from its key. Entries that
            // convert to null, such as recorded deletes, are left out of the resulting struct.
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                // Only String keys are accepted; the message reports the offending key.
                if (!(entry.getKey() instanceof String)) {
                    throw readRequest.d(String.format("Non-String Map key (%s) is not allowed", entry.getKey()));
                }
                String str = (String) entry.getKey();
                Object value = entry.getValue();
                if (fieldPathB2 == null) {
                    fieldPathB = null;
                } else {
                    fieldPathB = (FieldPath) fieldPathB2.b(str);
                }
                ReadRequest readRequest2 = new ReadRequest(eventDispatcher, fieldPathB, false, (byte) 15);
                if (str.isEmpty()) {
                    throw readRequest2.d("Document fields must not be empty");
                }
                // Keys both starting and ending with two underscores are rejected only when the
                // child request's `f()` is true. For example "__id__" fails while "__id" passes.
                if (readRequest2.f() && str.startsWith("__") && str.endsWith("__")) {
                    throw readRequest2.d("Document fields cannot begin and end with \"__\"");
                }
                Response2 responseG = G(value, readRequest2);
                if (responseG != null) {
                    fieldsBuilderY.g(str, responseG);
                }
            }
            ResponseBuilder responseBuilderN2 = Response2.N();
            responseBuilderN2.j(fieldsBuilderY);
            return (Response2) responseBuilderN2.c();
        }
        // Sentinel values are allowed only when `readRequest.f()` holds and a path exists. Inside
        // lists the path is null, so they are rejected there.
        if (obj instanceof FieldValueBase) {
            FieldValueBase fieldValueBase = (FieldValueBase) obj;
            if (!readRequest.f()) {
                throw readRequest.d(fieldValueBase.a().concat("() can only be used with set() and update()"));
            }
            if (fieldPathB2 == null) {
                throw readRequest.d(fieldValueBase.a().concat("() is not currently supported inside arrays"));
            }
            // Dispatcher mode 2 records a delete at this path and drops the field. Mode 3 allows
            // deletes only at the top level, so one reaching here is an error after the
            // precondition confirms the path is non-empty. Every other mode rejects delete.
            if (fieldValueBase instanceof DeleteFieldValue) {
                int i = eventDispatcher.b;
                if (i == 2) {
                    ((HashSet) eventDispatcher.c).add(fieldPathB2);
                    return null;
                }
                if (i != 3) {
                    throw readRequest.d("FieldValue.delete() can only be used with update() and set() with SetOptions.merge()");
                }
                if (fieldPathB2.a.size() <= 0) {
                    z = false;
                }
                Preconditions6.b(z, "FieldValue.delete() at the top level should have already been handled.");
                throw readRequest.d("FieldValue.delete() can only appear at the top level of your update data");
            }
            // These sentinels add a mask entry pairing the path with `ConvertUtil2.a` and are
            // dropped from the output.
            if (fieldValueBase instanceof sz4) {
                ((ArrayList) eventDispatcher.d).add(new MaskEntry(fieldPathB2, ConvertUtil2.a));
                return null;
            }
            ErrorMessage errorMessage = ConvertUtil.a;
            Preconditions6.a("Unknown FieldValue type: %s", fieldValueBase.getClass().getName());
            throw null;
        }
        // Every plain value with a path, lists included, is recorded as a touched field.
        if (fieldPathB2 != null) {
            ((HashSet) eventDispatcher.c).add(fieldPathB2);
        }
        if (!(obj instanceof List)) {
            if (obj == null) {
                return DefaultConfig.c;
            }
            if (obj.getClass().isArray()) {
                throw readRequest.d("Arrays are not supported; use a List instead");
            }
            // A document reference must name the same database as the target `DatabaseId`;
            // otherwise the error lists both databases.
            if (obj instanceof DocumentReference) {
                DocumentReference documentReference = (DocumentReference) obj;
                DatabaseId databaseId = documentReference.b.c;
                DatabaseId databaseId2 = (DatabaseId) this.target;
                if (databaseId.equals(databaseId2)) {
                    return DefaultConfig.h(documentReference);
                }
                throw readRequest.d("Document reference is for database " + ((Object) databaseId.a) + "/" + ((Object) databaseId.b) + " but should be for database " + ((Object) databaseId2.a) + "/" + ((Object) databaseId2.b));
            }
            if (obj instanceof PipelineExpression) {
                throw readRequest.d("Pipeline expressions are not supported user objects");
            }
            // All remaining objects go through `DefaultConfig.f`. An IllegalArgumentException from
            // it is reported with the offending class name.
            try {
                return DefaultConfig.f(obj);
            } catch (IllegalArgumentException unused) {
                ErrorMessage errorMessage2 = ConvertUtil.a;
                throw readRequest.d("Unsupported type: " + obj.getClass().getName());
            }
        }
        // `readRequest.b` marks values that sit inside a list, so a list within a list fails
        // unless the dispatcher mode is 5.
        if (readRequest.b && eventDispatcher.b != 5) {
            throw readRequest.d("Nested arrays are not supported");
        }
        List list = (List) obj;
        ValuesBuilder valuesBuilderX = ValuesMessage.x();
        for (Object obj2 : list) {
            // List elements are converted with a null path and the in-list flag set. That is what
            // makes sentinels inside arrays fail the null-path check above.
            ReadRequest readRequest3 = new ReadRequest(eventDispatcher, null, true, (byte) 15);
            Response2 responseG2 = G(obj2, readRequest3);
            // An element that converts to null is replaced by a `Response2` built after calling
            // `X()`, so list positions are kept.
            if (responseG2 == null) {
                ResponseBuilder responseBuilderN3 = Response2.N();
                responseBuilderN3.e();
                ((Response2) responseBuilderN3.b).X();
                responseG2 = (Response2) responseBuilderN3.c();
            }
            valuesBuilderX.e();
            ((ValuesMessage) valuesBuilderX.b).t(responseG2);
        }
        ResponseBuilder responseBuilderN4 = Response2.N();
        responseBuilderN4.g(valuesBuilderX);
        return (Response2) responseBuilderN4.c();
    }

    /**
     * Same blending as `E`, except the menu provider contributes only when the host's `h()` is
     * true. When `p()` returns non-null, `d` is non-null, so the `d.h()` call is reached only with
     * a host present.
     */
    @Override
    public final int H() {
        MenuPopupView menuPopupView = (MenuPopupView) this.target;
        ColorSource2 colorSource2P = p();
        ColorSource2 colorSource2S = s();
        int iH = (colorSource2P == null || !menuPopupView.d.h()) ? 0 : colorSource2P.H();
        return colorSource2S != null ? y03.f(menuPopupView.a, colorSource2S.H(), iH) : iH;
    }

    /**
     * Starts from the menu provider's value and, while the popup's `a` is below 1 and a host
     * exists, passes it to `y03.f` together with the host's buttons glass background colour.
     * Writing `!(a >= 1)` also sends a NaN `a` into that branch.
     */
    @Override
    public final int I1() {
        MenuPopupView menuPopupView = (MenuPopupView) this.target;
        ColorSource2 colorSource2P = p();
        int iI1 = colorSource2P != null ? colorSource2P.I1() : 0;
        if (!(menuPopupView.a >= 1.0f)) {
            MenuHost menuHost = menuPopupView.d;
            if (menuHost != null) {
                return y03.f(menuPopupView.a, menuHost.getButtonsGlassBackgroundColor(), iI1);
            }
        }
        return iI1;
    }

    /**
     * Uses -1 to mean "no value". If either side is missing, the buttons value is chosen when `a`
     * < 0.5 and the menu value otherwise; if both exist, they are interpolated. For example,
     * buttons 4, menu 8 and a = 0.25 give 5. Without a buttons provider, `f` equals `fJ`.
     */
    @Override
    public final float J() {
        MenuPopupView menuPopupView = (MenuPopupView) this.target;
        ColorSource2 colorSource2P = p();
        ColorSource2 colorSource2S = s();
        float fJ = colorSource2P != null ? colorSource2P.J() : -1.0f;
        float f = colorSource2S != null ? colorSource2S.J() : fJ;
        return (f < 0.0f || fJ < 0.0f) ? menuPopupView.a < 0.5f ? f : fJ : AndroidUtilities.lerp(f, fJ, menuPopupView.a);
    }

    @Override
    public final void K(CharSequence charSequence) {
    }

    @Override
    public final void L(Editable editable) {
        ((TextInputRow) this.target).h();
    }

    /**
     * Swaps the label and icon between two resources depending on the `p0` flag.
     */
    @Override
    public final void M() {
        ChatFragment3 chatFragment3 = (ChatFragment3) this.target;
        chatFragment3.h0.setText(LocaleController.getString(chatFragment3.p0 ? 2131743406 : 2131743405, null));
        chatFragment3.h0.setIcon(chatFragment3.p0 ? 2131232521 : 2131232510);
    }

    @Override
    public final boolean N(boolean z) {
        return false;
    }

    @Override
    public final int O0() {
        MenuPopupView menuPopupView = (MenuPopupView) this.target;
        ColorSource2 colorSource2P = p();
        ColorSource2 colorSource2S = s();
        int iO0 = (colorSource2P == null || !menuPopupView.d.h()) ? 0 : colorSource2P.O0();
        return colorSource2S != null ? y03.f(menuPopupView.a, colorSource2S.O0(), iO0) : iO0;
    }

    @Override
    public final int V() {
        ColorSource2 colorSource2P = p();
        ColorSource2 colorSource2S = s();
        int iV = colorSource2P != null ? colorSource2P.V() : 0;
        return colorSource2S != null ? y03.f(((MenuPopupView) this.target).a, colorSource2S.V(), iV) : iV;
    }

    /**
     * Same missing-value and interpolation rules as `J`, applied to `Y0`.
     */
    @Override
    public final float Y0() {
        MenuPopupView menuPopupView = (MenuPopupView) this.target;
        ColorSource2 colorSource2P = p();
        ColorSource2 colorSource2S = s();
        float fY0 = colorSource2P != null ? colorSource2P.Y0() : -1.0f;
        float fY02 = colorSource2S != null ? colorSource2S.Y0() : fY0;
        return (fY02 < 0.0f || fY0 < 0.0f) ? menuPopupView.a < 0.5f ? fY02 : fY0 : AndroidUtilities.lerp(fY02, fY0, menuPopupView.a);
    }

    /**
     * Order matters here. `D0(null, true)` runs first, then, only when `M0` is set, the input host
     * is reset and the flag cleared so the reset happens once. `O0(false)` runs last in every
     * case.
     */
    @Override
    public final void a() {
        ClipParams clipParams = (ClipParams) this.target;
        clipParams.D0(null, true);
        if (clipParams.M0) {
            InputHost inputHost = clipParams.E2;
            inputHost.t1.f.d();
            inputHost.k0(-1, false, true);
            clipParams.M0 = false;
        }
        clipParams.O0(false);
    }

    @Override
    public final void onValuesPicked(int i, int i2, boolean z) {
        ((BaseDelegate) this.target).x0(i, i2, z);
    }

    @Override
    public final boolean b() {
        return false;
    }

    @Override
    public final ActiveScreen c() {
        return ((ClipParams) this.target).J0;
    }

    /**
     * Acts only when `z` is true and the activity currently has a drawer owner.
     */
    @Override
    public final void d(boolean z) {
        DrawerOwner drawerOwner;
        if (z && (drawerOwner = ((LaunchActivity) this.target).Q0) != null) {
            drawerOwner.f();
        }
    }

    /**
     * Kind 24 stores the colour in `Theme.Mr` and saves it under "contactsStatusColor". Every
     * other kind stores it in `Theme.Bs` and saves it under "prefAvatarColor". The static theme
     * field is updated before the settings call.
     */
    @Override
    public final void onColorChosen(int i) {
        byte b = this.kind;
        Object obj = this.target;
        switch (b) {
            case 24:
                Theme.Mr = i;
                ((ContactsSettings) ((SettingsHolder) obj).b).a0(i, "contactsStatusColor");
                break;
            default:
                Theme.Bs = i;
                ((AvatarSettings) ((SettingsHolder) obj).b).a0(i, "prefAvatarColor");
                break;
        }
    }

    @Override
    public final void f() {
    }

    /**
     * Shows the viewer again: first `c()` on the nested object, then unhides the view and calls
     * `e0.i2(true, true)`.
     */
    @Override
    public final void g() {
        PhotoViewerHolder photoViewerHolder = (PhotoViewerHolder) this.target;
        photoViewerHolder.b.a.c();
        photoViewerHolder.x.setViewHidden(false);
        Drawable[] drawableArr = PhotoViewer.sharedDrawables;
        photoViewerHolder.e0.i2(true, true);
    }

    /**
     * Maps the bar's progress fraction onto the range and rounds it; for example, d = 10, e = 30
     * and progress 0.5 read as "20". `d` is a byte, so the lower bound lies between -128 and 127.
     */
    @Override
    public final CharSequence getContentDescription() {
        ProgressRange progressRange = (ProgressRange) this.target;
        byte b = progressRange.d;
        return String.valueOf(Math.round((progressRange.b.getProgress() * (progressRange.e - b)) + b));
    }

    /**
     * Passes the edited text to the fragment's `N2`, then to `g2.w` with `true`; nothing happens
     * without a block set holder.
     */
    @Override
    public final void h(CaptionEditText captionEditText) {
        TextInputRow textInputRow = (TextInputRow) this.target;
        BlockSetHolder blockSetHolder = textInputRow.s;
        if (blockSetHolder != null) {
            BlockFragment blockFragment = ((ServiceWrapper) blockSetHolder).a;
            blockFragment.N2(captionEditText);
            blockFragment.g2.w(captionEditText, true);
        }
    }

    @Override
    public final void onDrawableReplaced(int i, Drawable drawable) {
    }

    /**
     * Fades `e` to full opacity over 320 ms, with a listener called on each animation frame.
     */
    @Override
    public final void i() {
        PhotoViewerHolder photoViewerHolder = (PhotoViewerHolder) this.target;
        ViewPropertyAnimator viewPropertyAnimatorDuration = photoViewerHolder.e.animate().alpha(1.0f).setDuration(320L);
        viewPropertyAnimatorDuration.setUpdateListener(new TickUpdateListener(photoViewerHolder, (byte) 26));
        viewPropertyAnimatorDuration.setInterpolator(Interpolators2.DEFAULT);
    }

    @Override
    public final boolean i0(CaptionEditText captionEditText) {
        return false;
    }

    /**
     * Stores the loaded ad before reporting SUCCESS and then calling `d.h()`, so both calls can
     * see the stored ad.
     */
    @Override
    public final void j(NativeAdHolder nativeAdHolder) {
        NativeAdCallback nativeAdCallback = (NativeAdCallback) this.target;
        nativeAdCallback.f = nativeAdHolder;
        nativeAdCallback.a.x(TestResult.SUCCESS);
        nativeAdCallback.d.h();
    }

    /**
     * Uses only the first list element, so an empty list throws IndexOutOfBoundsException.
     */
    @Override
    public final void j0(ColorProviderHost colorProviderHost, ArrayList arrayList) {
        ((SettingItemIds) this.target).p7((String) arrayList.get(0), null, false);
    }

    // Flushes pending entries in batches of at most 900 bound parameters until nothing is left.
    public final void k(BatchCallback batchCallback) {
        // Each pass builds at most one UPDATE statement and hands it to the callback. The loop
        // ends once a pass finds nothing left to take.
        while (true) {
            ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) this.target;
            boolean isEmpty = concurrentHashMap.isEmpty();
            ValuePair valuePair = null;
            if (!isEmpty) {
                ArrayList arrayList = new ArrayList();
                StringBuilder sb = new StringBuilder();
                StringBuilder sb2 = new StringBuilder();
                // `remove` returns null when another thread already took the key; such keys are
                // skipped and not counted in `i`.
                Iterator it = concurrentHashMap.keySet().iterator();
                int i = 0;
                while (it.hasNext()) {
                    // Each entry adds four parameters and the limit is checked before taking the
                    // next key, so a batch holds at most 225 entries (4 × 225 = 900).
                    if (arrayList.size() >= 900) {
                        break;
                    }
                    PendingKey pendingKey = (PendingKey) it.next();
                    PendingValue pendingValue = (PendingValue) concurrentHashMap.remove(pendingKey);
                    if (pendingValue != null) {
                        i++;
                        arrayList.add(pendingKey.a);
                        // Placeholders are numbered by list position after each add. The first
                        // entry uses ?1 for path, ?2 and ?3 for the read time and ?4 for the new
                        // document_type; the second starts at ?5.
                        int size = arrayList.size();
                        arrayList.add(Integer.valueOf(pendingKey.b));
                        int size2 = arrayList.size();
                        arrayList.add(Integer.valueOf(pendingKey.c));
                        int size3 = arrayList.size();
                        arrayList.add(Integer.valueOf(pendingValue.a));
                        int size4 = arrayList.size();
                        sb.append(" WHEN path=?");
                        sb.append(size);
                        ListUtils.w(size2, size3, " AND read_time_seconds=?", " AND read_time_nanos=?", sb);
                        sb.append(" THEN ?");
                        sb.append(size4);
                        // " OR" goes only between row conditions, never before the first one.
                        if (sb2.length() > 0) {
                            sb2.append(" OR");
                        }
                        ListUtils.w(size, size2, " (path=?", " AND read_time_seconds=?", sb2);
                        sb2.append(" AND read_time_nanos=?");
                        sb2.append(size3);
                        sb2.append(')');
                    }
                }
                // `i` is zero when every key seen was removed concurrently; then no statement is
                // built and the method returns.
                if (i != 0) {
                    // The WHERE clause picks exactly the rows named in the CASE branches, so ELSE
                    // NULL is never applied to a row this statement updates.
                    String str = "UPDATE remote_documents SET document_type = CASE" + ((Object) sb) + " ELSE NULL END WHERE" + ((Object) sb2);
                    valuePair = new ValuePair(str, arrayList.toArray(), (byte) 14);
                }
            }
            if (valuePair == null) {
                return;
            }
            batchCallback.b((String) valuePair.b, (Object[]) valuePair.c);
        }
    }

    @Override
    public final void onReceiverReady(ImageReceiver imageReceiver) {
        EdgeListener edgeListener = ((ChatHolder) this.target).h.Z0;
        if (edgeListener != null) {
            edgeListener.d();
        }
    }

    @Override
    public final void m() {
    }

    @Override
    public final boolean n() {
        return true;
    }

    /**
     * Turns a slider fraction into a range value for the theme screen; for example, d = 2, e = 12
     * and f = 0.5 give 7.
     */
    @Override
    public final void o(boolean z, float f) {
        ProgressRange progressRange = (ProgressRange) this.target;
        ThemeActivity themeActivity = progressRange.r;
        byte b = progressRange.d;
        themeActivity.E0(Math.round((progressRange.e - b) * f + b));
    }

    @Override
    public final void o0() {
        ((PhotoViewerHolder) this.target).x.setViewHidden(true);
    }

    /**
     * Defaults to 0 without a menu provider; with a buttons provider, interpolates from its value
     * to the menu value by `a`.
     */
    @Override
    public final float o1() {
        ColorSource2 colorSource2P = p();
        ColorSource2 colorSource2S = s();
        float fO1 = colorSource2P != null ? colorSource2P.o1() : 0.0f;
        return colorSource2S != null ? AndroidUtilities.lerp(colorSource2S.o1(), fO1, ((MenuPopupView) this.target).a) : fO1;
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        ((fu5) this.target).onConnectionFailed(connectionResult);
    }

    @Override
    public final void onError(AudioPlayer2 audioPlayer2, Exception exc) {
    }

    /**
     * Forwards the item to the holder's menu callback with feature id 0 and returns its result.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        return ((MenuHolder) this.target).b.a.onMenuItemSelected(0, menuItem);
    }

    /**
     * Creates a `LongPressRunnable` with kind 23 and hands it to `AndroidUtilities.n3`.
     */
    @Override
    public final void onRenderedFirstFrame() {
        AndroidUtilities.n3(new LongPressRunnable(this, (byte) 23));
    }

    @Override
    public final void onRenderedFirstFrame(PlayerEvent playerEvent) {
    }

    @Override
    public final void onSeekFinished(PlayerEvent playerEvent) {
    }

    @Override
    public final void onSeekStarted(PlayerEvent playerEvent) {
    }

    /**
     * State 4 dismisses the dialog. Any other state cancels the pending `q0` before re-posting it
     * after 16 ms, so at most one copy is queued.
     */
    @Override
    public final void onStateChanged(boolean z, int i) {
        MediaPreviewDialog mediaPreviewDialog = (MediaPreviewDialog) this.target;
        if (i == 4) {
            mediaPreviewDialog.dismiss();
        } else {
            AndroidUtilities.s(mediaPreviewDialog.q0);
            AndroidUtilities.runOnUIThread(mediaPreviewDialog.q0, 16L);
        }
    }

    @Override
    public final boolean onSurfaceDestroyed(SurfaceTexture surfaceTexture) {
        return false;
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    @Override
    public final void onVideoSizeChanged(int i, int i2, int i3, float f) {
    }

    /**
     * Menu glass colour provider of the popup's host, or null when the popup has no host.
     */
    public final ColorSource2 p() {
        MenuHost menuHost = ((MenuPopupView) this.target).d;
        if (menuHost != null) {
            return menuHost.getMenuGlassColorProvider();
        }
        return null;
    }

    @Override
    public final void q(int i, int i2) {
    }

    @Override
    public final void r() {
    }

    /**
     * Returns the buttons provider only while `a` is below 1. At `a` = 1 the blending getters use
     * the menu provider alone.
     */
    public final ColorSource2 s() {
        MenuPopupView menuPopupView = (MenuPopupView) this.target;
        if (menuPopupView.a < 1.0f) {
            MenuHost menuHost = menuPopupView.d;
            if (menuHost != null) {
                return menuHost.getButtonsGlassColorProvider();
            }
        }
        return null;
    }

    /**
     * Ignored while the row's `x` flag is set or the selection is empty (start equals end). The
     * work is posted so it runs after the edit text has handled the current event.
     */
    @Override
    public final void t(CaptionEditText captionEditText, int i, int i2) {
        TextInputRow textInputRow = (TextInputRow) this.target;
        if (textInputRow.x || i == i2) {
            return;
        }
        BlockSetHolder blockSetHolder = textInputRow.s;
        if (blockSetHolder != null) {
            TextSelector textSelectionHelper = ((ServiceWrapper) blockSetHolder).a.getTextSelectionHelper();
            if (textSelectionHelper == null) {
                return;
            }
            byte b = (byte) 4;
            captionEditText.post(new TaskRunnable11(this, captionEditText, i2, textSelectionHelper, i, b));
        }
    }

    @Override
    public final int t1() {
        ColorSource2 colorSource2P = p();
        ColorSource2 colorSource2S = s();
        int iT1 = colorSource2P != null ? colorSource2P.t1() : 0;
        return colorSource2S != null ? y03.f(((MenuPopupView) this.target).a, colorSource2S.t1(), iT1) : iT1;
    }

    /**
     * Converts the map with `MapUtils.b` and `EventDispatcher.e`, then checks it with `G`. A
     * result for which `J()` holds is wrapped in a `NativeResult`; any other result is logged and
     * gives null.
     */
    public final NativeResult u(HashMap map, ReadRequest readRequest) {
        if (!map.getClass().isArray()) {
            Response2 responseG = G(MapUtils.b(map, EventDispatcher.e), readRequest);
            if (responseG.J()) {
                return new NativeResult(responseG);
            }
            ErrorMessage errorMessage = ConvertUtil.a;
            Logger5.k("Invalid data. Data must be a Map<String, Object> or a suitable POJO object, but it was of type: ".concat(map.getClass().getName()));
            return null;
        }
        Logger5.k("Invalid data. Data must be a Map<String, Object> or a suitable POJO object, but it was an array");
        return null;
    }

    @Override
    public final boolean v(CaptionEditText captionEditText) {
        return false;
    }

    @Override
    public final void onImageUpdated(ImageReceiver imageReceiver, boolean z, boolean z2, boolean z3) {
    }

    @Override
    public final void x() {
    }

    /**
     * A group entry for `i` with its `b` flag set gives `MapKey.c.b` of the group's `a`. Otherwise
     * the default `MapKey.c` is returned, unless an item key listed for `i` appears in the
     * schema's `c` map. In that case `ActivityReadyCallback.c()` runs and the result is null.
     */
    public final yl6 y(int i) {
        SchemaHolder schemaHolderO = ((BlockHost) this.target).o();
        HashMap map = schemaHolderO.c;
        HashMap map2 = schemaHolderO.d;
        GroupEntry groupEntry = (GroupEntry) schemaHolderO.g.get(i);
        yl6 result;
        if (groupEntry != null && groupEntry.b) {
            result = MapKey.c.b(groupEntry.a);
        } else {
            result = MapKey.c;
            if (map2.containsKey(i)) {
                Iterator it = ((List) map2.get(i)).iterator();
                ItemKey itemKey;
                do {
                    if (!it.hasNext()) {
                        return result;
                    }
                    itemKey = (ItemKey) it.next();
                } while (!map.containsKey(itemKey));
                ActivityReadyCallback.c();
                result = null;
            }
        }
        return result;
    }

    /**
     * Only wraps this instance, the splitter and the text in a new `StringIterator`; no splitting
     * happens in this call.
     */
    public final StringIterator z(h71 splitter, CharSequence charSequence) {
        return new StringIterator(this, splitter, charSequence);
    }
}
