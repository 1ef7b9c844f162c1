/*
 * Bundles many unrelated callback interfaces into one class: each instance keeps a kind tag and a
 * single delegate object chosen by its constructor, and every interface method casts that delegate
 * to the type it expects. An instance is therefore usable only through the methods that match its
 * delegate. The two largest paths are QR symbol decoding (unmask, read codewords, de-interleave,
 * correct errors per block, parse segments) and an HTTP request loop with conditional headers and
 * a single retry. A lazily built, class-locked singleton wraps a shared preference holder, and the
 * remaining methods forward UI events to the delegate.
 */
package unnamed;

import android.app.Dialog;
import android.content.ClipDescription;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.google.android.ads.mediationtestsuite.activities.ConfigurationItemDetailActivity;
import com.google.android.ads.mediationtestsuite.dataobjects.BatchAdRequestManager;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.BuildVars;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.ChatActivityEnterView;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.PhotoViewer;

public final class Wrapper2 implements MenuPresenterCallback, ViewerStateListener, ScanResultListener, ItemClickListener,
        BundleAccess, FolderEditListener, MenuHoverListener, ContentQuery, InstanceProvider, LongPressListener,
        Invalidatable, ResultObserver, DrawerToggleListener, MenuItemClickHandler, Counter, ObjectFactory,
        ClientCloseable, PanelCallbacks {
    /**
     * Created lazily by getInstance; read and written only while holding the Wrapper2 class lock.
     */
    public static Wrapper2 instance;
    /**
     * Set by each constructor; the byte constructor switches on it to pick a delegate, and
     * toString checks it for 26.
     */
    public final byte kind;
    /**
     * The one object every interface method casts to its own expected type, such as the QR
     * decoder, a ContentProviderClient, a menu host or a counter. Calling a method whose expected
     * type differs from the delegate's ends in ClassCastException. Kind 26 through the byte
     * constructor leaves it null.
     */
    public Object delegate;

    /**
     * Kind 18 builds the error-correction decoder over the QR field that decodeMatrix relies on.
     * Kind 26 leaves delegate unset. Every other kind gets a fresh AtomicLong starting at zero for
     * increment.
     */
    public Wrapper2(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 18:
                this.delegate = new DelegatingHost(GaloisField.QR_FIELD, (byte) 12);
                return;
            case 26:
                return;
            default:
                this.delegate = new AtomicLong();
                return;
        }
    }

    /**
     * The null check and the store run under one lock, so only the first caller's context builds
     * the instance; later callers get that same object whatever context they pass.
     */
    public static final Wrapper2 getInstance(Context context) {
        Wrapper2 result;
        synchronized (Wrapper2.class) {
            result = Wrapper2.instance;
            if (result == null) {
                result = new Wrapper2(context);
                Wrapper2.instance = result;
            }
        }
        return result;
    }

    @Override
    public final void onAttached(AttachInfo info) {
    }

    @Override
    public final String getLabel() {
        return ((QrScanSession) this.delegate).label;
    }

    @Override
    public final void hideView() {
        ((PhotoEditSession) this.delegate).toolsView.setViewHidden(true);
    }

    @Override
    public final void showView() {
        PhotoEditSession session = (PhotoEditSession) this.delegate;
        session.parent.controller.restore();
        session.toolsView.setViewHidden(false);
        PhotoViewer photoViewer = session.photoViewer;
        photoViewer.updateControls(true, true);
    }

    @Override
    public final void onSizeChanged(int width, int height) {
    }

    @Override
    public final void fadeIn() {
        PhotoEditBase session = (PhotoEditSession) this.delegate;
        // Fades the content view to full opacity over 320 ms; the session goes to the update
        // listener so it is consulted on each animation frame.
        session.contentView.animate().alpha(1.0F).setDuration(320L)
                .setUpdateListener(new AnimationUpdateDispatcher(session, (byte) 3))
                .setInterpolator(Interpolators2.DEFAULT);
    }

    @Override
    public final boolean dispatchEvent(MenuModel menu) {
        MenuPresenterHost host = (MenuPresenterHost) this.delegate;
        // Only submenus are forwarded. Events for the host's own root menu return false, and so do
        // submenu events when no callback is set.
        if (menu != host.menu) {
            MenuEntry item = ((SubMenuModel) menu).item;
            MenuPresenterCallback callback = host.callback;
            if (callback != null) {
                return callback.dispatchEvent(menu);
            }
        }
        return false;
    }

    @Override
    public final void increment() {
        ((AtomicLong) this.delegate).getAndAdd(1L);
    }

    // Unmasks the symbol, reads its codewords, corrects errors per block and parses the data segments.
    public final DecodeResult decodeMatrix(ObjectDescriber parser) {
        try {
            // Version and format info are each read twice: layoutVersion drives module layout and
            // the expected codeword count, while version drives the block structure, and their
            // totals must agree further down.
            QrVersion version = parser.readVersion();
            ErrorLevel ecLevel = parser.readFormatInfo().ecLevel;
            FormatInfo formatInfo = parser.readFormatInfo();
            QrVersion layoutVersion = parser.readVersion();
            // The format's data-mask index selects a pattern, and every module where it holds is
            // flipped in place, so the parser's own matrix stays unmasked for the reads below.
            int mask = MethodType.values(8)[formatInfo.dataMask];
            BitMatrix matrix = (BitMatrix) parser.matrix;
            // Both loops use height, so the matrix is taken to be square.
            int dimension = matrix.height;
            for (int row = 0; row < dimension; row++) {
                for (int column = 0; column < dimension; column++) {
                    if (MaskPattern.isMasked(mask, row, column)) {
                        matrix.flip(column, row);
                    }
                }
            }
            // Mark the regions that hold function patterns instead of data.
            int versionSize = layoutVersion.versionNumber << 2;
            // Side length is 4 × version + 17, e.g. 21 for version 1 and 45 for version 7.
            int patternSize = versionSize + 17;
            int totalCodewords = layoutVersion.totalCodewords;
            BitMatrix functionPattern = new BitMatrix(patternSize, patternSize);
            // Arguments read as left, top, width, height. A 9×9 block covers the top-left finder,
            // its separator and format bits. For version 1 the top-right block starts at column 13
            // (8 wide, 9 tall) and the bottom-left block at row 13 (9 wide, 8 tall).
            functionPattern.setRegion(0, 0, 9, 9);
            int finderOffset = versionSize + 9;
            functionPattern.setRegion(finderOffset, 0, 8, 9);
            functionPattern.setRegion(0, finderOffset, 9, 8);
            int[] centers = layoutVersion.alignmentCenters;
            int centerCount = centers.length;
            // Each pair of centre coordinates marks a 5×5 alignment square, except (first, first),
            // (first, last) and (last, first), which would land on finders. Version 1 has no
            // centres, so nothing is marked.
            for (int x = 0; x < centerCount; x++) {
                int top = centers[x] - 2;
                for (int y = 0; y < centerCount; y++) {
                    if ((x != 0 || y != 0 && y != centerCount - 1) && (x != centerCount - 1 || y != 0)) {
                        functionPattern.setRegion(centers[y] - 2, top, 5, 5);
                    }
                }
            }
            // Timing strips along row and column 6, 4 × version modules long from offset 9; for
            // version 1 that is positions 9 to 12.
            functionPattern.setRegion(6, 9, 1, versionSize);
            functionPattern.setRegion(9, 6, versionSize, 1);
            // From version 7 up, two 3×6 version-information blocks sit at 4 × version + 6, i.e.
            // 11 modules in from the far edge, beside the top-right and bottom-left finders.
            if (layoutVersion.versionNumber > 6) {
                int versionInfoOffset = versionSize + 6;
                functionPattern.setRegion(versionInfoOffset, 0, 3, 6);
                functionPattern.setRegion(0, versionInfoOffset, 6, 3);
            }
            // Read the codewords column pair by column pair, alternating direction.
            byte[] rawCodewords = new byte[totalCodewords];
            int column;
            // Reading starts at the bottom-right corner; column is the right-hand column of the
            // current two-column strip.
            int lastRow = column = dimension - 1;
            boolean readingUp = true;
            int rawOffset = 0;
            int bitsRead = 0;
            int currentByte = 0;
            for (; column > 0; column -= 2) {
                // Column 6 holds the vertical timing pattern, so from there the strip shifts one
                // left and each pair stays on data columns. The loop ends once column reaches 0.
                if (column == 6) {
                    column--;
                }
                for (int count = 0; count < dimension; count++) {
                    int row;
                    // Strips alternate upward and downward. Within a row the right module is read
                    // before the left one.
                    if (readingUp) {
                        row = lastRow - count;
                    } else {
                        row = count;
                    }
                    for (int k = 0; k < 2; k++) {
                        int x = column - k;
                        // Function-pattern modules are skipped. Bits are packed most significant
                        // first, and every eighth bit completes a codeword; a final group of fewer
                        // than eight bits is dropped.
                        if (!functionPattern.get(x, row)) {
                            bitsRead++;
                            currentByte <<= 1;
                            if (matrix.get(x, row)) {
                                currentByte |= 1;
                            }
                            if (bitsRead == 8) {
                                rawCodewords[rawOffset] = (byte) currentByte;
                                rawOffset++;
                                bitsRead = 0;
                                currentByte = 0;
                            }
                        }
                    }
                }
                readingUp = !readingUp;
            }
            // A count other than the layout's total means the geometry or version read does not
            // fit, so the symbol is rejected.
            if (rawOffset != totalCodewords) {
                throw FormatError.get();
            }
            // If the two versions disagree on the total, control skips to Checks.fail and null.
            if (totalCodewords == version.totalCodewords) {
                // Split the interleaved codewords into their blocks.
                CodewordBlock ecInfo = version.ecBlocks[ecLevel.ordinal()];
                EcBlockGroup[] groups = (EcBlockGroup[]) ecInfo.data;
                byte ecCodewords = ecInfo.count;
                int totalBlocks = 0;
                for (EcBlockGroup group : groups) {
                    totalBlocks += group.count;
                }
                CodewordBlock[] blocks = new CodewordBlock[totalBlocks];
                int blockCount = 0;
                // Blocks are built in group order, each sized data plus EC codewords; the
                // de-interleaving below assumes groups with shorter blocks come first.
                for (EcBlockGroup group : groups) {
                    int i = 0;
                    while (i < group.count) {
                        byte dataCodewords = group.dataCodewords;
                        byte[] blockBytes = new byte[ecCodewords + dataCodewords];
                        blocks[blockCount] = new CodewordBlock(dataCodewords, blockBytes);
                        i++;
                        blockCount++;
                    }
                }
                // longerStart ends as the index of the first block longer than block 0. Example:
                // 18 EC codewords per block, with two blocks of 15 data and two of 16, gives
                // lengths 33, 33, 34, 34. The backward scan stops at index 1, so longerStart is 2.
                // When all blocks are the same length it equals totalBlocks.
                int shorterLength = ((byte[]) blocks[0].data).length;
                int longerStart;
                for (longerStart = totalBlocks - 1; longerStart >= 0
                        && ((byte[]) blocks[longerStart].data).length != shorterLength; longerStart--) {}
                longerStart++;
                int shorterDataLength = shorterLength - ecCodewords;
                int rawIndex = 0;
                // Codewords are interleaved round-robin: first byte of each block, then the
                // second, and so on. In the example 15 rounds over 4 blocks take 60 bytes.
                for (int i = 0; i < shorterDataLength; i++) {
                    int j = 0;
                    while (j < blockCount) {
                        ((byte[]) blocks[j].data)[i] = rawCodewords[rawIndex];
                        j++;
                        rawIndex++;
                    }
                }
                // Only the longer blocks have a 16th data byte, which takes 2 more bytes in the
                // example.
                int longer = longerStart;
                while (longer < blockCount) {
                    ((byte[]) blocks[longer].data)[shorterDataLength] = rawCodewords[rawIndex];
                    longer++;
                    rawIndex++;
                }
                // This is block 0's shorter length, so i runs over the EC positions. Shorter
                // blocks store at i and longer ones at i + 1 because of their extra data byte. The
                // example adds 18 rounds of 4, for a total of 60 + 2 + 72 = 134.
                int longestLength = ((byte[]) blocks[0].data).length;
                for (int i = shorterDataLength; i < longestLength; i++) {
                    int j = 0;
                    while (j < blockCount) {
                        int offset = j < longerStart ? i : i + 1;
                        ((byte[]) blocks[j].data)[offset] = rawCodewords[rawIndex];
                        j++;
                        rawIndex++;
                    }
                }
                // Output keeps data codewords only: 15 + 15 + 16 + 16 = 62 in the example.
                int totalData = 0;
                for (int i = 0; i < totalBlocks; i++) {
                    totalData += blocks[i].count;
                }
                byte[] resultBytes = new byte[totalData];
                int errorsCorrected = 0;
                int resultOffset = 0;
                for (int blockIndex = 0; blockIndex < totalBlocks; blockIndex++) {
                    CodewordBlock block = blocks[blockIndex];
                    byte[] codewordBytes = (byte[]) block.data;
                    byte dataCount = block.count;
                    int length = codewordBytes.length;
                    int[] codewordInts = new int[length];
                    // Bytes are widened to unsigned 0–255 values. The decoder corrects
                    // codewordInts in place given the EC codeword count and returns how many
                    // errors it fixed.
                    for (int i = 0; i < length; i++) {
                        codewordInts[i] = codewordBytes[i] & 0xff;
                    }
                    int corrected;
                    try {
                        corrected = ((DelegatingHost) this.delegate).correctErrors(codewordInts, codewordBytes.length - dataCount);
                    } catch (CorrectionException e) {
                        // An uncorrectable block becomes ChecksumError: a fresh one when stack
                        // traces are enabled, otherwise the shared instance.
                        throw ErrorConfig.withStackTraces ? new ChecksumError() : ChecksumError.shared;
                    }
                    // Only the corrected data part is copied back and appended to resultBytes; EC
                    // codewords are discarded.
                    for (int i = 0; i < dataCount; i++) {
                        codewordBytes[i] = (byte) codewordInts[i];
                    }
                    errorsCorrected += corrected;
                    int i = 0;
                    while (i < dataCount) {
                        resultBytes[resultOffset] = codewordBytes[i];
                        i++;
                        resultOffset++;
                    }
                }
                BitReader bits = new BitReader(resultBytes);
                StringBuilder text = new StringBuilder(50);
                ArrayList byteSegments = new ArrayList<>(1);
                // Structured-append sequence and parity stay −1 unless such a header appears.
                int saSequence = -1;
                int saParity = -1;
                boolean fc1InEffect = false;
                boolean fnc1First = false;
                boolean fnc1Second = false;
                CharsetEci currentEci = null;
                try {
                    EncodingMode mode;
                    do {
                        EncodingMode terminator = EncodingMode.TERMINATOR;
                        // Fewer than four bits left counts as an implicit terminator. Indicators
                        // 6, 10, 11, 12, 14 and 15 throw IllegalArgumentException, which the
                        // surrounding catch turns into FormatError.
                        if (bits.available() >= 4) {
                            int modeBits = bits.readBits(4);
                            switch (modeBits) {
                                case 0:
                                    mode = terminator;
                                    break;
                                case 1:
                                    mode = EncodingMode.NUMERIC;
                                    break;
                                case 2:
                                    mode = EncodingMode.ALPHANUMERIC;
                                    break;
                                case 3:
                                    mode = EncodingMode.STRUCTURED_APPEND;
                                    break;
                                case 4:
                                    mode = EncodingMode.BYTE;
                                    break;
                                case 5:
                                    mode = EncodingMode.FNC1_FIRST_POSITION;
                                    break;
                                case 7:
                                    mode = EncodingMode.ECI;
                                    break;
                                case 8:
                                    mode = EncodingMode.KANJI;
                                    break;
                                case 9:
                                    mode = EncodingMode.FNC1_SECOND_POSITION;
                                    break;
                                case 13:
                                    mode = EncodingMode.HANZI;
                                    break;
                                default:
                                    throw new IllegalArgumentException();
                            }
                        } else {
                            mode = terminator;
                        }
                        // Branches by ordinal. 0 ends the loop, 3 reads two 8-bit
                        // structured-append fields, 5 reads a character-set designator, and 7 and
                        // 8 set the FNC1 flags. 9 reads a subset, and every other ordinal reads a
                        // count before decoding.
                        switch (mode.ordinal()) {
                            case 0:
                                break;
                            case 3:
                                // Needs 16 bits left; otherwise the symbol is rejected instead of
                                // reading past the end.
                                if (bits.available() < 16) {
                                    throw FormatError.get();
                                }
                                saSequence = bits.readBits(8);
                                saParity = bits.readBits(8);
                                break;
                            case 5: {
                                int firstByte = bits.readBits(8);
                                int eciValue;
                                // Designators take one, two or three bytes: a leading 0 bit leaves
                                // 7 value bits, 10 leaves 14 and 110 leaves 21. Example: 0x1A has
                                // its top bit clear, giving 26; 0x80 followed by 0x05 gives 5.
                                if ((firstByte & 0x80) == 0) {
                                    eciValue = firstByte & 0x7f;
                                } else if ((firstByte & 0xc0) == 128) {
                                    eciValue = (firstByte & 0x3f) << 8 | bits.readBits(8);
                                } else {
                                    if ((firstByte & 0xe0) != 192) {
                                        throw FormatError.get();
                                    }
                                    eciValue = (firstByte & 0x1f) << 16 | bits.readBits(16);
                                }
                                // Values outside 0–899, or with no entry in CharsetEci.BY_VALUE,
                                // reject the symbol. A valid one replaces any earlier designator
                                // and applies to later byte segments and to the symbology
                                // modifier.
                                if (eciValue < 0 || eciValue >= 900) {
                                    throw FormatError.get();
                                }
                                currentEci = (CharsetEci) CharsetEci.BY_VALUE.get(eciValue);
                                if (currentEci == null) {
                                    throw FormatError.get();
                                }
                                break;
                            }
                            case 7:
                                // fc1InEffect is passed to alphanumeric decoding; the two position
                                // flags only shape the symbology modifier.
                                fc1InEffect = true;
                                fnc1First = true;
                                break;
                            case 8:
                                fc1InEffect = true;
                                fnc1Second = true;
                                break;
                            case 9: {
                                // Reads a 4-bit subset and a count; only subset 1 is decoded.
                                int subset = bits.readBits(4);
                                int count = bits.readBits(mode.countBits(version));
                                if (subset == 1) {
                                    SegmentDecoder.decodeHanzi(bits, text, count);
                                }
                                break;
                            }
                            default: {
                                // Each decoder appends to text. Byte segments also record their
                                // raw bytes in byteSegments and use currentEci when one was set.
                                int count = bits.readBits(mode.countBits(version));
                                switch (mode.ordinal()) {
                                    case 1:
                                        SegmentDecoder.decodeNumeric(bits, text, count);
                                        break;
                                    case 2:
                                        SegmentDecoder.decodeAlphanumeric(bits, text, count, fc1InEffect);
                                        break;
                                    case 4:
                                        SegmentDecoder.decodeByte(bits, text, count, currentEci, byteSegments);
                                        break;
                                    case 6:
                                        SegmentDecoder.decodeKanji(bits, text, count);
                                        break;
                                    // Any other ordinal reaching here is not a data mode and
                                    // rejects the symbol.
                                    default:
                                        throw FormatError.get();
                                }
                                break;
                            }
                        }
                    } while (mode != EncodingMode.TERMINATOR);
                } catch (IllegalArgumentException e) {
                    // IllegalArgumentException thrown anywhere in the segment loop ends up as
                    // FormatError.
                    throw FormatError.get();
                }
                // Odd values mean no designator was seen, even values mean one was. Example: a
                // designator plus FNC1 in first position gives 4; neither gives 1.
                int symbologyModifier = currentEci != null ? fnc1First ? 4 : fnc1Second ? 6 : 2
                        : fnc1First ? 3 : fnc1Second ? 5 : 1;
                String decodedText = text.toString();
                // An empty list is handed on as null.
                ArrayList segments = byteSegments.isEmpty() ? null : byteSegments;
                String ecLevelName = ecLevel.toString();
                DecodeResult decoded = new DecodeResult(resultBytes, decodedText, segments, ecLevelName, saSequence,
                        saParity, symbologyModifier);
                decoded.errorsCorrected = errorsCorrected;
                return decoded;
            }
            Checks.fail();
            return null;
        } catch (Throwable thrown) {
            // Any throwable, checked or not, propagates unchanged through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final boolean onCommandClick(int position, View view) {
        ChatActivityEnterView enterView = (ChatActivityEnterView) this.delegate;
        // Only command rows are handled. The command goes into the field followed by a space and
        // the popup closes; other views return false, so the click is not consumed.
        if (view instanceof CommandItemView) {
            enterView.setFieldText(((CommandItemView) view).getCommand() + " ");
            enterView.commandsPopup.dismiss();
            return true;
        }
        return false;
    }

    @Override
    public final void onQrTextReceived(String text) {
        QrScanSession session = (QrScanSession) this.delegate;
        try {
            // The receive time is stored before the event is built, so it is kept even when
            // building the JSON payload fails; that failure is only logged.
            session.lastReceivedAt = System.currentTimeMillis();
            session.sendEvent("qr_text_received", new JSONObject().put("data", text));
        } catch (JSONException e) {
            FileLog.e(e);
        }
    }

    @Override
    public final void close() {
        try {
            // The client comes from the (Context, Uri) constructor and may be null, in which case
            // nothing happens. The type checks run in order, so an AutoCloseable client is closed
            // and release() is the fallback. Failures escape through sneakyThrow.
            ContentProviderClient client = (ContentProviderClient) this.delegate;
            if (client != null) {
                if (client instanceof AutoCloseable) {
                    ((AutoCloseable) client).close();
                    return;
                }
                if (client instanceof ExecutorService) {
                    ExecutorCloser.close((ExecutorService) client);
                    return;
                }
                client.release();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void removeCallbacks(MenuModel menu, MenuEntry item) {
        ((CascadingPopup) this.delegate).handler.removeCallbacksAndMessages(menu);
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String[] selectionArgs) {
        ContentProviderClient client = (ContentProviderClient) this.delegate;
        // A null client yields null. Otherwise the selection is fixed to "query = ?" with
        // selectionArgs filling the placeholder, and a RemoteException is logged and yields null
        // instead of propagating.
        if (client == null) {
            return null;
        }
        try {
            return client.query(uri, projection, "query = ?", selectionArgs, null, null);
        } catch (RemoteException e) {
            Log.w("FontsProvider", "Unable to query the content provider", e);
            return null;
        }
    }

    @Override
    public final boolean canHandle(String action, ActionPayload payload) {
        return false;
    }

    public final ClipDescription getDescription2() {
        return ((ResultHandler) this.delegate).getDescription();
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    public final int computeKeyboardHeight(boolean withExtra) {
        KeyboardHost host = (KeyboardHost) this.delegate;
        int stored;
        if (host.isLandscape()) {
            stored = host.landscapeKeyboardHeight;
        } else {
            stored = host.keyboardHeight;
        }
        // The stored height for the current orientation wins when positive; otherwise a saved
        // preference is read, defaulting to 200 dp. padding.extra is added, and withExtra adds
        // another 200 dp.
        int height = (stored <= 0
                ? MessagesController.getMainPreferences().getInt(host.isLandscape() ? "kbd_height_land3" : "kbd_height", AndroidUtilities.dp(200.0F))
                : stored) + host.padding.extra;
        if (withExtra) {
            height += AndroidUtilities.dp(200.0F);
        }
        int containerHeight = host.containerHeight;
        // With a known container height the result is clamped between 100 dp and the space left
        // after top padding, header and top view. Example at 2 px per dp: stored 0 and no
        // preference give 400; with container 1000, top padding 50, header 112 and no top view,
        // min(400, 838) = 400, which is above 200, so 400.
        if (containerHeight > 0) {
            View topView = host.getTopView();
            int topViewHeight = topView != null ? topView.getMeasuredHeight() : 0;
            return Math.max(AndroidUtilities.dp(100.0F),
                    Math.min(height, containerHeight - host.padding.top - host.getHeaderHeight() - topViewHeight));
        }
        return height;
    }

    @Override
    public final Object provide() {
        // The delegate's target is taken as the Context. Codec, clock and bundle are built fresh
        // on every call, so callers never share one bundle.
        Context context = (Context) ((ObfuscatedKeyHolder) this.delegate).target;
        DefaultCodec codec = new DefaultCodec((byte) 1);
        DefaultClock clock = new DefaultClock((byte) 0);
        return new ServiceBundle(context, codec, clock, (byte) 10);
    }

    @Override
    public final void onStateChanged(MenuModel menu, boolean allClosing) {
        // A closing submenu also closes its root menu with close(false); the callback, if set, is
        // then told about any menu.
        if (menu instanceof SubMenuModel) {
            ((SubMenuModel) menu).parentMenu.getRootMenu().close(false);
        }
        MenuPresenterCallback callback = ((MenuPresenterHost) this.delegate).callback;
        if (callback != null) {
            callback.onStateChanged(menu, allClosing);
        }
    }

    @Override
    public final boolean onTouchEvent(float x, float y, int position, View view) {
        ChatActivity activity = (ChatActivity) this.delegate;
        // A press on a cell's avatar goes to onAvatarClick and consumes the touch. Other clicks go
        // to handleItemClick with the list's recorded touch y, not the y passed in.
        if (view instanceof DialogCell) {
            DialogCell cell = (DialogCell) view;
            if (cell.avatarPressed) {
                activity.onAvatarClick(cell.getDialogId(), view);
                return true;
            }
        }
        DialogsListView listView = activity.listView;
        return activity.handleItemClick(view, position, x, listView.touchY);
    }

    @Override
    public final void invalidate() {
        ((PreviewView) ((ViewRef) this.delegate).view).invalidate();
    }

    @Override
    public final void finishPreview() {
        Point size = AndroidUtilities.displaySize;
        // Acts only when the display is wider than tall; onDrag follows the same rule.
        if (size.x > size.y) {
            ((ChatActivity) this.delegate).finishPreviewFragment();
        }
    }

    @Override
    public final void onResult(Object result) {
        Boolean confirmed = (Boolean) result;
        AuthFragment fragment = (AuthFragment) this.delegate;
        // Nothing happens unless result is true.
        if (confirmed) {
            if (fragment.isDeviceCredentialMode()) {
                fragment.showDeviceCredentialPrompt();
            } else {
                AuthViewModel viewModel = fragment.viewModel;
                // Negative text comes from the view model first, then the prompt's negative button
                // text (an empty string when that is null). The resource string is used only when
                // there is no prompt info. The fragment then reports error 13 and dismisses.
                String negativeText = viewModel.negativeText;
                if (negativeText == null) {
                    PromptOptions promptInfo = viewModel.promptInfo;
                    if (promptInfo != null) {
                        negativeText = promptInfo.negativeButtonText;
                        if (negativeText == null) {
                            negativeText = "";
                        }
                    } else {
                        negativeText = null;
                    }
                }
                fragment.sendError(13, negativeText == null ? fragment.getText(2131689590) : negativeText);
                fragment.dismiss(2);
            }
            // Cleared whenever result is true, whichever branch ran.
            fragment.viewModel.setNegativePressed(false);
        }
    }

    @Override
    public final void onDrawerToggle(boolean opened) {
        // Only an opening drawer refreshes the side menu, and only when one exists.
        if (opened) {
            SideMenuView sideMenu = ((LaunchActivity) this.delegate).sideMenu;
            if (sideMenu != null) {
                sideMenu.refresh();
            }
        }
    }

    @Override
    public final void scheduleCallback(MenuModel menu, MenuEntry item) {
        CascadingPopup popup = (CascadingPopup) this.delegate;
        Handler handler = popup.handler;
        OpenMenuInfo none = null;
        // Every pending hover callback is cleared first, whatever its token, so at most one
        // remains pending afterwards.
        handler.removeCallbacksAndMessages(null);
        ArrayList openMenus = popup.openMenus;
        int size = openMenus.size();
        int index;
        // Linear search for the menu among the open menus. If it is not open, nothing new is
        // posted. Otherwise the runnable gets the menu opened after it, or null when it is the
        // last one, and runs 200 ms from now, tokened by menu so removeCallbacks can cancel it.
        for (index = 0; true; index++) {
            if (index >= size) {
                index = -1;
                break;
            }
            if (menu == ((OpenMenuInfo) openMenus.get(index)).menu) {
                break;
            }
        }
        if (index == -1) {
            return;
        }
        index++;
        OpenMenuInfo next = index < openMenus.size() ? (OpenMenuInfo) openMenus.get(index) : none;
        handler.postAtTime(new HoverRunnable(this, next, item, menu, (byte) 1), menu, SystemClock.uptimeMillis() + 200L);
    }

    @Override
    public final void onDrag(float offset) {
        Point size = AndroidUtilities.displaySize;
        if (size.x > size.y) {
            ((ChatActivity) this.delegate).movePreviewFragment(offset);
        }
    }

    public final void requestPhonePermissions(SubmitTask task) {
        PhoneEntryView entryView = (PhoneEntryView) this.delegate;
        // nextPressed is set, and the login's pending flag and progress are reset before any
        // permission check.
        entryView.nextPressed = true;
        LoginScreen login = entryView.loginActivity;
        login.pendingRequest = false;
        login.hideProgress(0, false);
        // Without a SIM every check is skipped and the submit goes ahead.
        if (AndroidUtilities.isSimAvailable()) {
            boolean hasPhoneState = login.getParentActivity().checkSelfPermission("android.permission.READ_PHONE_STATE") == 0;
            boolean hasCallPhone = login.getParentActivity().checkSelfPermission("android.permission.CALL_PHONE") == 0;
            int sdk = Build.VERSION.SDK_INT;
            boolean hasCallLog;
            // Call-log access counts as granted below API 28 or in a standalone build;
            // phone-number access counts as granted below API 26.
            if (sdk >= 28 && login.getParentActivity().checkSelfPermission("android.permission.READ_CALL_LOG") != 0
                    && !BuildVars.isStandalone()) {
                hasCallLog = false;
            } else {
                hasCallLog = true;
            }
            boolean hasPhoneNumbers = !(sdk >= 26
                    && login.getParentActivity().checkSelfPermission("android.permission.READ_PHONE_NUMBERS") != 0);
            EditText codeField = entryView.codeField;
            if (codeField != null && "888".equals(codeField.getText().toString())) {
                hasPhoneState = true;
                hasCallPhone = true;
                hasCallLog = true;
                hasPhoneNumbers = true;
            }
            if (login.checkPermissions) {
                // pendingPermissions is rebuilt from scratch, and only when checkPermissions is
                // set.
                login.pendingPermissions.clear();
                if (!hasPhoneState) {
                    login.pendingPermissions.add("android.permission.READ_PHONE_STATE");
                }
                if (!hasCallPhone) {
                    login.pendingPermissions.add("android.permission.CALL_PHONE");
                }
                if (!hasCallLog) {
                    login.pendingPermissions.add("android.permission.READ_CALL_LOG");
                }
                if (!hasPhoneNumbers && sdk >= 26) {
                    login.pendingPermissions.add("android.permission.READ_PHONE_NUMBERS");
                }
                if (!login.pendingPermissions.isEmpty()) {
                    SharedPreferences preferences = MessagesController.getGlobalPreferences();
                    // A direct request with code 6 happens only after the first login and when no
                    // rationale is due for phone state or call log. Both the request and its
                    // failure end the method without submitting.
                    if (!preferences.getBoolean("firstlogin", true)
                            && !login.getParentActivity().shouldShowRequestPermissionRationale("android.permission.READ_PHONE_STATE")
                            && !login.getParentActivity().shouldShowRequestPermissionRationale("android.permission.READ_CALL_LOG")) {
                        try {
                            login.getParentActivity().requestPermissions((String[]) login.pendingPermissions.toArray(new String[0]), 6);
                            return;
                        } catch (Exception e) {
                            FileLog.e(e);
                            return;
                        }
                    }
                    // Otherwise the first-login flag is committed as false and an explanation
                    // dialog is shown, again without submitting.
                    preferences.edit().putBoolean("firstlogin", false).commit();
                    AlertDialog.Builder builder = new AlertDialog.Builder(login.getParentActivity());
                    builder.setPositiveButton(LocaleController.getString(2131751288, "Continue"), null);
                    int animation = 2131820566;
                    DialogState dialog = builder.dialog;
                    // The message names phone and call log together when phone state is missing
                    // along with either other permission, the call log alone when only that is
                    // missing, and phone access otherwise; that last case also switches the top
                    // animation.
                    if (!hasPhoneState && (!hasCallPhone || !hasCallLog)) {
                        dialog.message = LocaleController.getString(2131754159, "AllowReadCallAndLog");
                    } else if (!hasCallLog) {
                        dialog.message = LocaleController.getString(2131754158, "AllowReadCallLog");
                    } else {
                        dialog.message = LocaleController.getString(2131754160, "AllowReadCall");
                        animation = 2131820676;
                    }
                    builder.setTopAnimation(animation, 46,
                            Theme.hasDialogTopColor ? Theme.dialogTopColor : Theme.getColor(null, Theme.dialogTopBackgroundKey, false), null);
                    builder.setTopAnimationBackground(Theme.dialogTopBackgroundKey, null);
                    login.permissionsDialog = login.showDialog(dialog);
                    entryView.nextPressed = true;
                    return;
                }
            }
        }
        // Reached when nothing is missing or no check is required: progress is shown and the
        // submit runnable runs on the UI thread after 400 ms.
        SubmitRunnable runnable = new SubmitRunnable((byte) 0, task, this);
        task.progressView.setVisible(true, true);
        AndroidUtilities.runOnUIThread(runnable, 400L);
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onDismiss() {
        QrScanSession session = (QrScanSession) this.delegate;
        // The close event is sent before popupVisible is cleared.
        session.sendEvent("scan_qr_popup_closed", null);
        session.popupVisible = false;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Only one item id does any work, yet true is returned for every item, so all clicks count
        // as handled.
        if (item.getItemId() == 2131296600) {
            ConfigurationItemDetailActivity activity = (ConfigurationItemDetailActivity) this.delegate;
            DialogBuilder dialogBuilder = new DialogBuilder(activity, 2131886846);
            DialogParams params = (DialogParams) dialogBuilder.params;
            params.title = params.context.getText(2131689694);
            params.view = null;
            params.viewLayoutId = 2131492945;
            params.cancelable = false;
            ActivityClickListener listener = new ActivityClickListener(activity, (byte) 1);
            params.positiveText = params.context.getText(2131689661);
            params.positiveListener = listener;
            Dialog dialog = dialogBuilder.create();
            dialog.show();
            // A HashSet keeps each network configuration once even when several selected items
            // share it. The dialog travels with the batch callback, and the manager is stored on
            // the activity before c() is called on it.
            HashSet configs = new HashSet<>();
            for (ConfigItem config : (HashSet<ConfigItem>) activity.l0) {
                configs.add(config.networkConfig);
            }
            (activity.o0 = new BatchAdRequestManager(activity, configs, new TaggedHolder3(activity, dialog, (byte) 5))).c();
        }
        return true;
    }

    // Runs the request, retrying on timeouts and auth failures until the retry policy gives up.
    public final ObjectDescriber performRequest(HttpRequest request) {
        try {
            String url = request.url;
            // startTime is taken once, so the logged lifetime covers every attempt, not just the
            // last.
            long startTime = SystemClock.elapsedRealtime();
            while (true) {
                HttpResponse response = null;
                byte[] body = null;
                IOException failure;
                try {
                    CacheEntry entry = request.cacheEntry;
                    Map headers;
                    // Conditional headers come from the cache entry: the ETag as If-None-Match
                    // and, when positive, lastModified as If-Modified-Since in HTTP date form,
                    // always in GMT with Locale.US so day and month names are English. Without an
                    // entry an empty map is sent.
                    if (entry == null) {
                        headers = Collections.EMPTY_MAP;
                    } else {
                        HashMap cacheHeaders = new HashMap<>();
                        String etag = entry.etag;
                        if (etag != null) {
                            cacheHeaders.put("If-None-Match", etag);
                        }
                        long lastModified = entry.lastModified;
                        if (lastModified > 0L) {
                            DateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                            format.setTimeZone(TimeZone.getTimeZone("GMT"));
                            cacheHeaders.put("If-Modified-Since", format.format(new Date(lastModified)));
                        }
                        headers = cacheHeaders;
                    }
                    response = FormatWriter.executeRequest(request, headers);
                    int statusCode = response.statusCode;
                    List responseHeaders = Collections.unmodifiableList((ArrayList) response.headers);
                    // A 304 returns through notModified without reading a body.
                    if (statusCode == 304) {
                        SystemClock.elapsedRealtime();
                        return ResponseUtils.notModified(request, responseHeaders);
                    }
                    ContentStream content = (ContentStream) response.content;
                    if (content != null) {
                        // The body is read using the BytePool delegate set by the FormatWriter
                        // constructor. A response without content gets an empty array, not null.
                        body = ResponseUtils.readBody(content, response.contentLength, (BytePool) this.delegate);
                    } else {
                        body = new byte[0];
                    }
                    long lifetime = SystemClock.elapsedRealtime() - startTime;
                    // Logged in debug builds, or whenever the whole call took longer than 3 s.
                    if (NetLog.DEBUG || lifetime > 3000L) {
                        NetLog.d("HTTP response for request=<%s> [lifetime=%d], [size=%s], [rc=%d], [retryCount=%s]",
                                request, lifetime, body != null ? Integer.valueOf(body.length) : "null", statusCode,
                                request.retryPolicy.retryCount);
                    }
                    // A non-2xx status becomes an IOException, so it takes the same failure path
                    // as transport errors while response and body stay set.
                    if (statusCode < 200 || statusCode > 299) {
                        throw new IOException();
                    }
                    SystemClock.elapsedRealtime();
                    return new ObjectDescriber(body, false, responseHeaders);
                } catch (IOException e) {
                    failure = e;
                }
                RetryReason reason;
                // Socket timeouts retry as "socket". Malformed URLs are logged and return null. A
                // failure with no response throws ConnectionError at once. 401 and 403 retry as
                // "auth", other 4xx throw ClientError, and any remaining status throws
                // NetworkError. A response whose body could not be read retries as "network".
                if (failure instanceof SocketTimeoutException) {
                    NetworkError error = new NetworkError();
                    reason = new RetryReason("socket", error, false, (byte) 10);
                } else {
                    if (failure instanceof MalformedURLException) {
                        Logs.e(Strings.concat("Bad URL ", url), failure);
                        return null;
                    }
                    if (response == null) {
                        throw new ConnectionError(failure);
                    }
                    int statusCode = response.statusCode;
                    NetLog.e("Unexpected response code %d for %s", statusCode, url);
                    if (body != null) {
                        List responseHeaders = Collections.unmodifiableList((ArrayList) response.headers);
                        SystemClock.elapsedRealtime();
                        if (responseHeaders != null && !responseHeaders.isEmpty()) {
                            TreeMap headerMap = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
                            for (HeaderEntry header : (List<HeaderEntry>) responseHeaders) {
                                headerMap.put(header.name, header.value);
                            }
                        }
                        if (responseHeaders != null) {
                            Collections.unmodifiableList(responseHeaders);
                        }
                        if (statusCode != 401 && statusCode != 403) {
                            if (statusCode >= 400 && statusCode <= 499) {
                                throw new ClientError();
                            }
                            throw new NetworkError();
                        }
                        NetworkError error = new NetworkError();
                        reason = new RetryReason("auth", error, false, (byte) 10);
                    } else {
                        NetworkError error = new NetworkError();
                        reason = new RetryReason("network", error, false, (byte) 10);
                    }
                }
                String reasonName = (String) reason.name;
                RetryPolicy policy = request.retryPolicy;
                int timeout = policy.timeoutMs;
                try {
                    RequestError error = (RequestError) reason.error;
                    // Each failure bumps the policy's retryCount and doubles timeoutMs, and the
                    // second failure gives up. Example: with 2500, the first timeout marks
                    // "socket-retry [timeout=2500]" and sets 5000; the next marks
                    // "socket-timeout-giveup [timeout=5000]" and rethrows. The count lives on the
                    // request's policy, so one already at 1 gives up on its first failure.
                    int attempt = ++policy.retryCount;
                    policy.timeoutMs = (int) (timeout * 1.0F) + timeout;
                    if (attempt > 1) {
                        throw error;
                    }
                } catch (RequestError e) {
                    request.addMarker(new StringBuilder(reasonName).append("-timeout-giveup [timeout=").append(timeout).append("]").toString());
                    throw e;
                }
                request.addMarker(new StringBuilder(reasonName).append("-retry [timeout=").append(timeout).append("]").toString());
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void clearGpidCache() {
        // Takes the same class lock as getInstance, so both removals happen together with respect
        // to other code locking Wrapper2.class.
        synchronized (Wrapper2.class) {
            ((DualSlotHolder) this.delegate).removePreference("vendor_scoped_gpid_v2_id");
            ((DualSlotHolder) this.delegate).removePreference("vendor_scoped_gpid_v2_creation_time");
        }
    }

    @Override
    public final void onMessage(String message) {
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 26:
                // Kind 26 wraps its ExecutionTarget's description in execution(...); every other
                // kind uses Object's default.
                return new StringBuffer("execution(").append(((ExecutionTarget) this.delegate).describe()).append(")").toString();
            default:
                return super.toString();
        }
    }

    @Override
    public final Object instantiate() {
        Constructor constructor = (Constructor) this.delegate;
        // A null return means the call failed. InstantiationException becomes a RuntimeException
        // naming the constructor. An exception thrown by the constructor has its cause logged, and
        // an access failure is logged; both return null.
        try {
            return constructor.newInstance((Object[]) null);
        } catch (InstantiationException e) {
            throw new RuntimeException("Failed to invoke constructor '" + ReflectionDescriber.constructorToString(constructor) + "' with no args", e);
        } catch (InvocationTargetException e) {
            Logs.e("Failed to invoke constructor '" + ReflectionDescriber.constructorToString(constructor) + "' with no args", e.getCause());
            return null;
        } catch (IllegalAccessException e) {
            Logs.e("Unexpected IllegalAccessException occurred (Gson 2.11.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                    e);
            return null;
        }
    }

    public Wrapper2(Context context) {
        this.kind = 0;
        // The shared holder is created on first use and reused afterwards. VendorIdManager
        // initialization runs on every call of this constructor.
        DualSlotHolder holder = DualSlotHolder.sharedInstance;
        if (holder == null) {
            holder = new DualSlotHolder(context);
            DualSlotHolder.sharedInstance = holder;
        }
        this.delegate = holder;
        VendorIdManager.initialize(context);
    }

    public Wrapper2(Object delegate, byte kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    public Wrapper2(FormatWriter writer) {
        this.kind = 4;
        // Kind 4 owns a fresh BytePool, which performRequest uses to read response bodies.
        BytePool pool = new BytePool((byte) 0);
        this.delegate = pool;
    }

    public Wrapper2(Context context, GestureDetector.OnGestureListener listener) {
        this.kind = 22;
        this.delegate = new GestureDetector(context, listener, null);
    }

    public Wrapper2(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.kind = 25;
        // API 25 and up wrap the platform content-info object; older versions keep the same three
        // values in a TaggedHolder.
        if (Build.VERSION.SDK_INT >= 25) {
            this.delegate = new PlatformContentInfo(contentUri, description, linkUri);
        } else {
            this.delegate = new TaggedHolder(contentUri, description, linkUri, false, (byte) 16);
        }
    }

    public Wrapper2(Context context, Uri uri) {
        this.kind = 21;
        // An unstable client that may be null; query and close both handle a null client.
        this.delegate = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable is thrown unchanged. The declared
        // RuntimeException return lets callers write throw sneakyThrow(...) to satisfy flow
        // analysis.
        throw (T) thrown;
    }
}
