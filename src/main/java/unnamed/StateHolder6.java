/*
 * Implements many unrelated callback interfaces in one class: the single state field holds
 * whatever collaborator the chosen constructor put there, and most methods cast it to the type
 * their role needs, so an instance must only receive calls for the role it was built for. The
 * largest role compiles a regex syntax tree into an instruction program held in a CodedInput:
 * compileNode recurses over nodes, emits instructions through newInstruction and joins fragments
 * by patching their open exits. Another role collects ChunkIndex objects through add and merges
 * them with toPackedArrays. The remaining methods forward UI, billing, crash, menu and
 * media-loading events to the held object.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeoutException;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.ImageReceiver;
import org.telegram.messenger.UserConfig;
import org.telegram.ui.Components.ChatActivityEnterView;

public final class StateHolder6 implements ItemStateListener, ErrorReporter3, PhotoPlaceProvider, IndexedSource, MenuPresenterCallback, ScheduleSendCallback, ValueCallback2, LongClickListener, ValueProvider2, InvalidateListener, TransferListener2, TimeChangeListener, PreviewListener, CueTimeline, BillingResultCallback, LoadingListener, SeekListener {
    public static volatile StateHolder6 instance;
    // Code point ranges: every character except '\n', and every character.
    public static final int[] NON_NEWLINE_RANGES = {0, 9, 11, 1114111};
    public static final int[] ANY_CHAR_RANGES = {0, 1114111};
    /**
     * Fallback used when the descriptor-based protobuf factory cannot be obtained by reflection.
     */
    public static final BuiltInInfoFactory defaultFactory = new BuiltInInfoFactory((byte) 1);
    /**
     * Shared by every role; its runtime type decides which methods may be called, and a mismatch
     * fails with ClassCastException.
     */
    public Object state;

    public StateHolder6() {
    }

    /**
     * The byte picks the role: 1 starts a regex program, 2 builds a protobuf info factory, 14 a
     * LinkedHashMap for add and toPackedArrays, 26 a bounded map, 28 a list, and any other value a
     * HashSet read by getSnapshotSet.
     */
    public StateHolder6(byte b) {
        InfoFactory descriptorMessageInfoFactory;
        switch (b) {
            case 1:
                CodedInput program = new CodedInput((byte) 4);
                // Starts with room for 10 instructions; newInstruction doubles the array when it
                // fills.
                program.elements = new Instruction[10];
                program.count = 0;
                // Two slots cover the bounds of capture 0; emitCapture raises this as higher
                // captures are emitted.
                program.slotCount = 2;
                this.state = program;
                // Occupies index 0, so real fragments always start above 0 and a start of 0 can
                // mark a fragment that concatenate and alternation treat as dead.
                newInstruction(5);
                return;
            case 2:
                try {
                    // Any failure, such as the class being absent, falls back to defaultFactory
                    // instead of propagating.
                    descriptorMessageInfoFactory = (InfoFactory) Class.forName("com.google.protobuf.DescriptorMessageInfoFactory").getDeclaredMethod("getInstance", new Class[0]).invoke(null, new Object[0]);
                } catch (Exception e) {
                    descriptorMessageInfoFactory = defaultFactory;
                }
                // The built-in factory is listed before the descriptor-based or fallback one.
                this.state = new CompositeInfoFactory(new InfoFactory[]{BuiltInInfoFactory.DEFAULT, descriptorMessageInfoFactory});
                Charset charset = ProtoCharsets.CHARSET;
                return;
            case 14:
                this.state = new LinkedHashMap();
                return;
            case 26:
                this.state = new BoundedLinkedMap(5, 1.0f, false, (byte) 0);
                return;
            case 28:
                this.state = new ArrayList(20);
                return;
            default:
                this.state = new HashSet();
                return;
        }
    }

    public StateHolder6(Object obj) {
        this.state = obj;
    }

    /**
     * This and the following lifecycle, visibility, focus and preview callbacks through onReset do
     * nothing; getState always reports 0.
     */
    @Override
    public final void onAttached() {
    }

    @Override
    public final int getState() {
        return 0;
    }

    @Override
    public final void onDetached() {
    }

    @Override
    public final void onVisibilityChanged(boolean z) {
    }

    @Override
    public final void onShown() {
    }

    @Override
    public final void onHidden() {
    }

    @Override
    public final void onStarted() {
    }

    @Override
    public final void onEnabledChanged(boolean z) {
    }

    @Override
    public final void onFrameAvailable(PreviewFrame frame) {
    }

    @Override
    public final void onFocusChanged(boolean z) {
    }

    @Override
    public final void onStopped() {
    }

    @Override
    public final void onReset() {
    }

    /**
     * Returns a fragment whose start is the entry instruction index and whose outList chains the
     * exits still to be wired; children are compiled first so their instructions precede the ones
     * that join them. Open exits are encoded as index shifted left by one, with low bit 0 meaning
     * the out field and 1 the arg field, as emitRepeat's two branches show.
     */
    public final ProgramFragment compileNode(RegexNode node) {
        ProgramFragment child;
        ProgramFragment repeat;
        ProgramFragment fragment;
        ProgramFragment alternation;
        int start;
        int outList;
        CodedInput codedInput = (CodedInput) this.state;
        ProgramFragment result = null;
        int index = 0;
        switch (ActionNames.ordinalOf(node.op)) {
            case 0:
                // A dead fragment: start 0, no instruction emitted.
                return new ProgramFragment(0, 0, (byte) 1);
            case 1:
                return emitEmpty();
            case 2:
                // A literal string becomes one range instruction per rune, chained in order; for
                // runes {'a','b'} the 'a' instruction's exit is patched to the 'b' instruction.
                int[] runes = node.runes;
                if (runes.length == 0) {
                    return emitEmpty();
                }
                int length = runes.length;
                while (index < length) {
                    ProgramFragment emitRanges = emitRanges(new int[]{runes[index]}, node.flags);
                    if (result == null) {
                        result = emitRanges;
                    } else {
                        result = concatenate(result, emitRanges);
                    }
                    index++;
                }
                return result;
            case 3:
                return emitRanges(node.runes, node.flags);
            case 4:
                // The shared constant arrays are stored by reference in the instruction, so they
                // must not be modified.
                return emitRanges(NON_NEWLINE_RANGES, 0);
            case 5:
                return emitRanges(ANY_CHAR_RANGES, 0);
            case 6:
                // Cases 6 to 11 each emit the same instruction kind with a different single-bit
                // argument.
                return emitSingleChar(1);
            case 7:
                return emitSingleChar(2);
            case 8:
                return emitSingleChar(4);
            case 9:
                return emitSingleChar(8);
            case 10:
                return emitSingleChar(16);
            case 11:
                return emitSingleChar(32);
            case 12:
                // Capture k records into slots 2k and 2k+1 around the child; for captureIndex 1
                // that is slots 2 and 3, which raises slotCount to at least 4.
                ProgramFragment emitCapture = emitCapture(node.captureIndex << 1);
                ProgramFragment compiledChild = compileNode(node.children[0]);
                ProgramFragment emitCapture2 = emitCapture((node.captureIndex << 1) | 1);
                return concatenate(concatenate(emitCapture, compiledChild), emitCapture2);
            case 13:
                ProgramFragment compiledChild2 = compileNode(node.children[0]);
                // Flag bit 32 decides which branch field of the loop instruction enters the child;
                // see emitRepeat.
                return emitRepeat(compiledChild2, (node.flags & 32) != 0);
            case 14:
                child = compileNode(node.children[0]);
                repeat = emitRepeat(child, (node.flags & 32) != 0);
                // Entry is the child itself so it runs at least once, while the exits are those of
                // the loop instruction built after it.
                return new ProgramFragment(child.start, repeat.outList, (byte) 1);
            case 15:
                child = compileNode(node.children[0]);
                // Builds one branch instruction that either enters the child or skips it; flag bit
                // 32 swaps which field points at the child, as in emitRepeat.
                boolean z = (node.flags & 32) != 0;
                fragment = newInstruction(1);
                Instruction instruction = ((Instruction[]) codedInput.elements)[fragment.start];
                if (z) {
                    instruction.arg = child.start;
                    outList = (fragment.start << 1) | 0;
                } else {
                    instruction.out = child.start;
                    outList = (fragment.start << 1) | 1;
                }
                fragment.outList = outList;
                // The fragment's exits are the branch's free field plus every exit of the child,
                // so both paths leave through the same list.
                fragment.outList = codedInput.append(fragment.outList, child.outList);
                return fragment;
            case 17:
                RegexNode[] concatChildren = node.children;
                if (concatChildren.length == 0) {
                    return emitEmpty();
                }
                int length2 = concatChildren.length;
                while (index < length2) {
                    ProgramFragment compiled = compileNode(concatChildren[index]);
                    // Once any child is dead, concatenate keeps returning a dead fragment, so the
                    // whole sequence becomes dead.
                    if (result != null) {
                        compiled = concatenate(result, compiled);
                    }
                    index++;
                    result = compiled;
                }
                return result;
            case 18:
                RegexNode[] alternatives = node.children;
                if (alternatives.length == 0) {
                    return emitEmpty();
                }
                int length3 = alternatives.length;
                while (index < length3) {
                    child = compileNode(alternatives[index]);
                    // A dead result is replaced by the next alternative, and a dead alternative is
                    // skipped, so dead branches never reach the program.
                    if (result == null || (start = result.start) == 0) {
                        result = child;
                    } else if (child.start != 0) {
                        // Alternatives nest left to right: for a|b|c the outer branch has out
                        // pointing to the branch of a and b, and arg pointing to c, so earlier
                        // alternatives sit in the out field.
                        alternation = newInstruction(1);
                        Instruction instruction2 = ((Instruction[]) codedInput.elements)[alternation.start];
                        instruction2.out = start;
                        instruction2.arg = child.start;
                        alternation.outList = codedInput.append(result.outList, child.outList);
                        result = alternation;
                    }
                    index++;
                }
                return result;
            default:
                Logger5.fail("regexp: unhandled case in compile");
                return null;
        }
    }

    /**
     * Wires every open exit of first to second's entry; the result starts at first and leaves
     * through second's exits. Patching mutates the shared instruction array, so first's exits must
     * not be patched again afterwards.
     */
    public final ProgramFragment concatenate(ProgramFragment first, ProgramFragment second) {
        int i = first.start;
        // A dead side makes the joined fragment dead, and no patching is done.
        if (i == 0) {
            return new ProgramFragment(0, 0, (byte) 1);
        }
        int i2 = second.start;
        if (i2 == 0) {
            return new ProgramFragment(0, 0, (byte) 1);
        }
        CodedInput codedInput = (CodedInput) this.state;
        codedInput.patch(first.outList, i2);
        return new ProgramFragment(i, second.outList, (byte) 1);
    }

    /**
     * The argument is the slot number, already doubled by compileNode for start and end; the exit
     * is the out field.
     */
    public final ProgramFragment emitCapture(int i) {
        ProgramFragment newInstruction = newInstruction(3);
        CodedInput codedInput = (CodedInput) this.state;
        int i2 = newInstruction.start;
        newInstruction.outList = (i2 << 1) | 0;
        ((Instruction[]) codedInput.elements)[i2].arg = i;
        int i3 = i + 1;
        // Keeps slotCount at least the highest slot plus one, e.g. slot 5 raises it to 6.
        if (codedInput.slotCount < i3) {
            codedInput.slotCount = i3;
        }
        return newInstruction;
    }

    /**
     * The exit is the out field of the new instruction, as in emitCapture and emitSingleChar.
     */
    public final ProgramFragment emitEmpty() {
        ProgramFragment newInstruction = newInstruction(7);
        newInstruction.outList = newInstruction.start << 1;
        return newInstruction;
    }

    /**
     * The runes array holds range bounds in pairs, or a single rune for literals; bit 0 of the
     * flags asks for case folding.
     */
    public final ProgramFragment emitRanges(int[] runes, int i) {
        ProgramFragment newInstruction = newInstruction(8);
        CodedInput codedInput = (CodedInput) this.state;
        Instruction instruction = ((Instruction[]) codedInput.elements)[newInstruction.start];
        instruction.runes = runes;
        int foldFlag = i & 1;
        // Folding only matters for a single rune that has a different folded form.
        if (runes.length != 1 || CaseFolding.simpleFold(runes[0]) == runes[0]) {
            foldFlag = 0;
        }
        instruction.arg = foldFlag;
        newInstruction.outList = newInstruction.start << 1;
        // A lone rune without folding, or a pair with equal bounds such as {x, x}, becomes the
        // single-rune form; a pair keeps both entries in runes.
        if (((foldFlag & 1) == 0 && runes.length == 1) || (runes.length == 2 && runes[0] == runes[1])) {
            instruction.op = (byte) 9;
            return newInstruction;
        }
        // The full range 0 to 0x10FFFF, the largest Unicode code point, gets its own op.
        if (runes.length == 2 && runes[0] == 0 && runes[1] == 1114111) {
            instruction.op = (byte) 10;
            return newInstruction;
        }
        // This matches the values of NON_NEWLINE_RANGES, so a class equal to everything but '\n'
        // gets its own op; anything else keeps op 8.
        if (runes.length == 4 && runes[0] == 0 && runes[1] == 9 && runes[2] == 11 && runes[3] == 1114111) {
            instruction.op = (byte) 11;
        }
        return newInstruction;
    }

    /**
     * Builds a loop: a branch instruction that points into the fragment, with every exit of the
     * fragment patched back to the branch. With z set the child goes in arg and out stays open;
     * otherwise the child goes in out and arg stays open.
     */
    public final ProgramFragment emitRepeat(ProgramFragment fragment, boolean z) {
        ProgramFragment newInstruction = newInstruction(1);
        CodedInput codedInput = (CodedInput) this.state;
        Instruction instruction = ((Instruction[]) codedInput.elements)[newInstruction.start];
        if (z) {
            instruction.arg = fragment.start;
            newInstruction.outList = (newInstruction.start << 1) | 0;
        } else {
            instruction.out = fragment.start;
            newInstruction.outList = (newInstruction.start << 1) | 1;
        }
        codedInput.patch(fragment.outList, newInstruction.start);
        return newInstruction;
    }

    public final ProgramFragment emitSingleChar(int i) {
        ProgramFragment newInstruction = newInstruction(4);
        CodedInput codedInput = (CodedInput) this.state;
        int i2 = newInstruction.start;
        ((Instruction[]) codedInput.elements)[i2].arg = i;
        newInstruction.outList = i2 << 1;
        return newInstruction;
    }

    /**
     * Requires a Set in state, such as the HashSet from the default byte case. The copy is taken
     * under the set's own lock, which only excludes writers that lock the same set; the returned
     * view does not see later changes.
     */
    public final Set getSnapshotSet() {
        Set unmodifiableSet;
        Set set = (Set) this.state;
        synchronized (set) {
            unmodifiableSet = Collections.unmodifiableSet(new LinkedHashSet(set));
        }
        return unmodifiableSet;
    }

    /**
     * Merges every stored ChunkIndex in map insertion order into one index: with chunks of 3 and
     * then 4 entries, the result has 7 entries and the second chunk fills positions 3 to 6.
     * Entries are copied as they are.
     */
    public final ChunkIndex toPackedArrays() {
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        ArrayList arrayList3 = new ArrayList();
        ArrayList arrayList4 = new ArrayList();
        Iterator it = ((LinkedHashMap) this.state).values().iterator();
        while (it.hasNext()) {
            ChunkIndex chunkIndex = (ChunkIndex) it.next();
            arrayList.add(chunkIndex.sizes);
            arrayList2.add(chunkIndex.offsets);
            arrayList3.add(chunkIndex.durationsUs);
            arrayList4.add(chunkIndex.timesUs);
        }
        int[][] sizeArrays = (int[][]) arrayList.toArray(new int[arrayList.size()][]);
        // The total is summed as a long and checked below, so more than Integer.MAX_VALUE elements
        // fails instead of wrapping.
        long j = 0;
        for (int[] sizes : sizeArrays) {
            j += sizes.length;
        }
        int i = (int) j;
        Preconditions3.checkArgument(j, "the total number of elements (%s) in the arrays must fit in an int", j == ((long) i));
        int[] allSizes = new int[i];
        int i2 = 0;
        for (int[] sizes : sizeArrays) {
            System.arraycopy(sizes, 0, allSizes, i2, sizes.length);
            i2 += sizes.length;
        }
        long[] offsets = LongArrays.concat((long[][]) arrayList2.toArray(new long[arrayList2.size()][]));
        long[] durationsUs = LongArrays.concat((long[][]) arrayList3.toArray(new long[arrayList3.size()][]));
        long[] timesUs = LongArrays.concat((long[][]) arrayList4.toArray(new long[arrayList4.size()][]));
        return new ChunkIndex(allSizes, offsets, durationsUs, timesUs);
    }

    /**
     * Appends an instruction with the given op and returns a fragment starting at its index with
     * outList 0; callers set the real exit. Growth doubles capacity, e.g. 10 to 20 to 40.
     */
    public final ProgramFragment newInstruction(int i) {
        CodedInput codedInput = (CodedInput) this.state;
        int i2 = codedInput.count;
        Instruction[] instructions = (Instruction[]) codedInput.elements;
        if (i2 >= instructions.length) {
            instructions = Arrays.copyOf(instructions, instructions.length << 1);
            codedInput.elements = instructions;
        }
        int i3 = codedInput.count;
        Instruction instruction = new Instruction();
        instruction.op = (byte) i;
        instructions[i3] = instruction;
        codedInput.count = i3 + 1;
        return new ProgramFragment(i3, 0, (byte) 1);
    }

    /**
     * Requires a UserConfig in state; finishCheck runs last, after the owned products are cleared
     * with null and the event is logged.
     */
    @Override
    public final void onBillingSuccess(String str) {
        // The last argument 0 is Toast.LENGTH_SHORT.
        Toast.makeText(ApplicationLoader.applicationContext, 2131754252, 0).show();
        UserConfig.onOwnedProductsChecked(null);
        HashMap hashMap = new HashMap();
        hashMap.put("message", str);
        AndroidUtilities.logEvent(hashMap, "onCheckOwnedProductsSuccess");
        ((UserConfig) this.state).finishCheck();
    }

    @Override
    public final void onBillingFailure(String str) {
        // Unlike the success path, the toast shows the error text itself.
        Toast.makeText(ApplicationLoader.applicationContext, str, 0).show();
        UserConfig.onOwnedProductsCheckFailed();
        HashMap hashMap = new HashMap();
        hashMap.put("error", str);
        AndroidUtilities.logEvent(hashMap, "onCheckOwnedProductsFailure");
        ((UserConfig) this.state).finishCheck();
    }

    /**
     * The lock makes concurrent uncaught exceptions be handled one at a time. The report work runs
     * on the common serial worker and this thread blocks until it ends; a timeout or any other
     * failure is only logged, so the method always returns normally.
     */
    public final void handleUncaughtException(SettingsSource settingsSource, Thread thread, Throwable throwable) {
        CrashReportController controller = (CrashReportController) this.state;
        synchronized (controller) {
            String message = "Handling uncaught exception \"" + throwable + "\" from thread " + thread.getName();
            // Level 3 is Log.DEBUG, so the message is logged only when debug logging is enabled
            // for this tag.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null);
            }
            ThreadChecks.verify();
            // The time is taken here, before the task is queued, and passed to the task.
            long currentTimeMillis = System.currentTimeMillis();
            Task task = ((SerialTaskExecutor) controller.workers.common).submit(new UncaughtExceptionTask(controller, currentTimeMillis, throwable, thread, settingsSource));
            try {
                TaskAwaiter.await(task);
            } catch (TimeoutException e) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
            } catch (Exception e) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e);
            }
        }
    }

    @Override
    public final void onClosed() {
        CallSession session = (CallSession) this.state;
        UiThread.run(new SessionRunnable(session, (byte) 2));
    }

    @Override
    public final void onLoadStarted(Loadable loadable, long l, long l1, int i) {
    }

    /**
     * Wraps the chosen chat as a single dialog key built from the negated id.
     */
    @Override
    public final void onDialogSelected(DialogPicker picker, long chatId) {
        ArrayList list = new ArrayList();
        list.add(DialogKey.create(-chatId, 0L));
        DialogsPickerFragment fragment = (DialogsPickerFragment) this.state;
        // The delegate is read before the fragment may remove itself, and it is notified
        // afterwards in both cases.
        PickerDelegate delegate = fragment.delegate;
        if (fragment.closeOnSelect) {
            fragment.removeSelfFromStack();
        }
        delegate.didSelectDialogs(fragment, list, null, true, fragment.sendNotify, fragment.scheduleDate, fragment.sendOptions, null);
    }

    @Override
    public final void onScheduleSelected(int i, int i1, boolean z) {
        ChatActivityEnterView enterView = (ChatActivityEnterView) this.state;
        // The popup is closed with the negation of the send result and then dropped, so a later
        // schedule starts with no popup.
        boolean sent = enterView.sendMessageScheduled(z, i, i1, 0L, true);
        SchedulePopup popup = enterView.schedulePopup;
        if (popup != null) {
            popup.close(!sent);
            enterView.schedulePopup = null;
        }
    }

    /**
     * Together with getEventTimeCount and getEventTime, this describes a single event at time 0:
     * before it the next index is 0, from it on there is none.
     */
    @Override
    public final int getNextEventTimeIndex(long l) {
        if (l < 0L) {
            return 0;
        }
        return -1;
    }

    /**
     * Keys each chunk by its first time; chunks with no times are ignored and a second chunk with
     * an already-used first time is dropped, so the first one wins.
     */
    public final void add(ChunkIndex chunkIndex) {
        Map map = (LinkedHashMap) this.state;
        long[] timesUs = chunkIndex.timesUs;
        if (timesUs.length > 0 && !map.containsKey(timesUs[0])) {
            map.put(chunkIndex.timesUs[0], chunkIndex);
        }
    }

    /**
     * Closing a submenu acts on the panel of its root menu: the panel-closed callback gets the
     * root and the panel is always closed with true, while a root menu closes with the given flag.
     * With no panels or no match nothing happens.
     */
    @Override
    public final void onCloseMenu(MenuModel menu, boolean z) {
        PanelDelegate delegate = (PanelDelegate) this.state;
        MenuModel rootMenu = menu.getRootMenu();
        int i = 0;
        boolean isSubMenu = rootMenu != menu;
        if (isSubMenu) {
            menu = rootMenu;
        }
        PanelState[] panels = delegate.panels;
        int length = panels != null ? panels.length : 0;
        PanelState panel;
        while (true) {
            if (i >= length) {
                panel = null;
                break;
            }
            panel = panels[i];
            if (panel != null && panel.menu == menu) {
                break;
            }
            i++;
        }
        if (panel != null) {
            if (isSubMenu) {
                delegate.callOnPanelClosed(panel.featureId, panel, rootMenu);
                delegate.closePanel(panel, true);
                return;
            }
            delegate.closePanel(panel, z);
        }
    }

    @Override
    public final Object get() {
        // Each call creates a fresh ParserInstance from the held factory.
        ParserFactory factory = (ParserFactory) ((ValueHolder) this.state).value;
        return new ParserInstance(factory);
    }

    /**
     * Maps the seek bar progress back into the min to max range and rounds it; with min 0.5, max 2
     * and progress 0.5 this gives 0.5 × 1.5 + 0.5 = 1.25, read as "1".
     */
    @Override
    public final CharSequence getContentDescription() {
        RangeSeekView seekView = (RangeSeekView) this.state;
        float min = seekView.min;
        float range = seekView.max - min;
        return String.valueOf(Math.round(seekView.seekBar.getProgress() * range + min));
    }

    /**
     * Every branch returns true, so the long click is always consumed, even for a view of none of
     * these types.
     */
    @Override
    public final boolean onItemLongClick(float f, float f1, int i, View view) {
        GroupCellController groupCellController = (GroupCellController) this.state;
        if (view instanceof MessageCellView) {
            groupCellController.openMessageMenu(((MessageCellView) view).getMessage(), view, 0);
            return true;
        }
        if (view instanceof MediaCellView) {
            groupCellController.openMessageMenu(((MediaCellView) view).getMessage(), view, 0);
            return true;
        }
        if (view instanceof ActionCellView) {
            groupCellController.openMessageMenu(((ActionCellView) view).getMessage(), view, 0);
            return true;
        }
        if (view instanceof MessageRowView) {
            groupCellController.openMessageMenu(((MessageRowView) view).getMessageObject(), view, 0);
            return true;
        }
        // Outside selection mode, a press over the moving view's button opens the overlay;
        // otherwise the message menu opens as for other cells.
        if (view instanceof MovingView) {
            if (!groupCellController.selectionMode.isActive()) {
                MovingView movingView = (MovingView) view;
                if (movingView.isOverButton(f)) {
                    groupCellController.overlay.open(movingView);
                    return true;
                }
            }
            groupCellController.openMessageMenu(((MovingView) view).getMessage(), view, 0);
        }
        return true;
    }

    /**
     * Any allocation failure is rethrown unchecked, naming the type and ways to register a creator
     * for it.
     */
    @Override
    public final Object construct() {
        Class type = (Class) this.state;
        try {
            return InstanceAllocator.INSTANCE.newInstance(type);
        } catch (Exception e) {
            throw new RuntimeException("Unable to create instance of " + type
                    + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                    e);
        }
    }

    @Override
    public final void onLongClickRelease() {
        ((GroupCellController) this.state).overlay.finish();
    }

    /**
     * Only a root menu with an action bar is reported to the window callback, and only while the
     * delegate is not destroyed; the method always returns true.
     */
    @Override
    public final boolean onOpenSubMenu(MenuModel menu) {
        PanelDelegate delegate = (PanelDelegate) this.state;
        if (menu == menu.getRootMenu() && delegate.hasActionBar) {
            Window.Callback callback = delegate.window.getCallback();
            if (callback != null && !delegate.destroyed) {
                callback.onMenuOpened(108, menu);
            }
        }
        return true;
    }

    @Override
    public final void onMove(float f) {
        ((GroupCellController) this.state).overlay.setDragOffset(f);
    }

    /**
     * Scans visible grid cells for the first group whose ids contain i1 and points the place at
     * that group's image. selectedKey is set as soon as the group matches, even if its image
     * receiver is missing, in which case the search stops and returns false.
     */
    @Override
    public final boolean getPlaceForPhoto(long l, int i, int i1, int i2, PhotoPlace place) {
        MediaGridFragment fragment = (MediaGridFragment) this.state;
        if (fragment.listView != null) {
            for (int i3 = 0; i3 < fragment.listView.getChildCount(); i3++) {
                View childAt = fragment.listView.getChildAt(i3);
                if (childAt instanceof MediaGridCell) {
                    MediaGridCell cell = (MediaGridCell) childAt;
                    if (cell.groups != null) {
                        for (int i4 = 0; i4 < cell.groups.size(); i4++) {
                            ArrayList ids = ((MediaGroup) cell.groups.valueAt(i4)).ids;
                            if (ids != null && ids.contains(i1)) {
                                int key = fragment.selectedKey = cell.groups.keyAt(i4);
                                ImageReceiver receiver = (ImageReceiver) cell.imageReceivers.get(key);
                                if (receiver != null) {
                                    place.imageReceiver = receiver;
                                    DelegateCallback callback = fragment.placeCallback;
                                    // The animation callback is created once and cached on the
                                    // fragment for later calls.
                                    if (callback == null) {
                                        callback = new DelegateCallback(this, (byte) 28);
                                        fragment.placeCallback = callback;
                                    }
                                    place.animationCallback = callback;
                                    place.parentView = cell;
                                    place.clipView = fragment.fragmentView;
                                    place.radius = AndroidUtilities.dp(36.0F);
                                    place.clipBottom = fragment.fragmentView.getBottom();
                                    place.thumb = null;
                                    return true;
                                }
                                return false;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final void onProgressChanged(boolean z, float f) {
        RangeSeekView seekView = (RangeSeekView) this.state;
        float min = seekView.min;
        float value = seekView.value = Interpolation.scale(seekView.max, min, f, min);
        // The value is always stored and the view redrawn, but the callback is told only when z is
        // true.
        if (z) {
            ValueChangeCallback callback = seekView.callback;
            callback.onValueChanged(null, value);
        }
        seekView.invalidate();
    }

    @Override
    public final void onLoadCanceled(Loadable loadable, long l, long l1, boolean z) {
        TimeLoadable timeLoadable = (TimeLoadable) loadable;
        ((TimeSyncedSource) this.state).onTimeLoadCanceled(timeLoadable, l, l1);
    }

    /**
     * With no camera session, or one whose state is above 3, a pending update is dropped; the
     * frame index is reset to -1 before the preview is redrawn.
     */
    @Override
    public final void onPreviewReset() {
        PreviewController controller = (PreviewController) this.state;
        CameraSession session = controller.camera.session;
        if (session == null || session.state > 3) {
            controller.pendingUpdate = false;
        }
        controller.frameIndex = -1;
        controller.updatePreview();
    }

    /**
     * Reports the failure with the loadable's last URI, headers and byte count, tells the source,
     * and never retries.
     */
    @Override
    public final LoadErrorAction onLoadError(Loadable loadable, long l, long f, IOException e, int i) {
        TimeLoadable timeLoadable = (TimeLoadable) loadable;
        TimeSyncedSource source = (TimeSyncedSource) this.state;
        LoadDispatcher dispatcher = source.eventDispatcher;
        LoadInfoBuilder builder = new LoadInfoBuilder(timeLoadable.taskId, timeLoadable.dataSpec, l);
        StatsSource stats = timeLoadable.stats;
        builder.uri = stats.lastUri;
        builder.responseHeaders = stats.lastResponseHeaders;
        builder.loadDurationMs = f;
        builder.bytesLoaded = stats.bytesLoaded;
        dispatcher.loadError(new LoadInfo(builder), timeLoadable.type, e, true);
        source.onTimeLoadError(e);
        return LoaderActions.DONT_RETRY;
    }

    /**
     * Without a list view the task runs at once on the calling thread; otherwise it is posted to
     * the list view.
     */
    @Override
    public final void runOnList(long l, int i, UpdateTask task) {
        MediaGridFragment fragment = (MediaGridFragment) this.state;
        if (fragment.listView == null) {
            task.run();
            return;
        }
        fragment.listView.post(task);
    }

    @Override
    public final void onFrameUpdated(PreviewFrame frame) {
        PreviewController controller = (PreviewController) this.state;
        controller.currentFrame = frame;
        // The frame is always kept, but the preview is redrawn only if an update is pending.
        if (controller.pendingUpdate) {
            controller.updatePreview();
        }
    }

    @Override
    public final void onLoadCompleted(Loadable loadable, long l, long f) {
        TimeLoadable timeLoadable = (TimeLoadable) loadable;
        TimeSyncedSource source = (TimeSyncedSource) this.state;
        LoadInfoBuilder builder = new LoadInfoBuilder(timeLoadable.taskId, timeLoadable.dataSpec, l);
        StatsSource stats = timeLoadable.stats;
        builder.uri = stats.lastUri;
        builder.responseHeaders = stats.lastResponseHeaders;
        builder.loadDurationMs = f;
        builder.bytesLoaded = stats.bytesLoaded;
        LoadInfo info = new LoadInfo(builder);
        source.eventDispatcher.loadCompleted(info, timeLoadable.type);
        // The result must be a Long; the offset is that value minus l, e.g. 5000 and 1200 give
        // 3800, and the source refreshes with it.
        source.elapsedRealtimeOffsetMs = (Long) timeLoadable.result - l;
        source.refresh(true);
    }

    /**
     * Returns the whole held cue list for any non-negative time and the empty list before time 0.
     */
    @Override
    public final List getCues(long l) {
        if (l >= 0L) {
            return (List) this.state;
        }
        return Collections.EMPTY_LIST;
    }

    @Override
    public final long getEventTime(int i) {
        // Only index 0 exists, matching getEventTimeCount.
        Preconditions3.checkCondition(i == 0);
        return 0L;
    }

    @Override
    public final void onInvalidate() {
        ((OverlayHost) this.state).overlayView.invalidate();
    }

    @Override
    public final int getEventTimeCount() {
        return 1;
    }
}
