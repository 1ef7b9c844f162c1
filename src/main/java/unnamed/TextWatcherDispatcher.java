/*
 * Routes Android text-change callbacks to many unrelated owner objects through one TextWatcher,
 * with the kind byte deciding which class target is cast to and which branch runs.
 * beforeTextChanged acts only for kinds 5 and 15, and onTextChanged acts only for kinds 0, 5, 6
 * and 11. afterTextChanged has branches for kinds 0 to 28, and any other value, such as 29 or a
 * negative byte, falls into a default branch that expects a BusinessLocationFragment. All mutable
 * state lives on the targets. The dispatcher keeps only the two final fields, so a kind paired
 * with the wrong class fails with ClassCastException at the first callback that casts.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBarMenu;
import org.telegram.ui.SettingsFragment;

// Shared TextWatcher; kind selects which target type is driven by the callbacks.
public final class TextWatcherDispatcher implements TextWatcher {
    /**
     * Fixed for the watcher's lifetime. In beforeTextChanged and onTextChanged, unlisted values do
     * nothing, while in afterTextChanged they reach the default branch.
     */
    public final byte kind;
    /**
     * The owner each branch reads and writes. Its required class depends on kind, and nothing here
     * checks the match.
     */
    public final Object target;

    /**
     * Accepts any pairing without validation. A mismatch only shows up later as a cast failure
     * inside a callback.
     */
    public TextWatcherDispatcher(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
        // Here text is the content before the edit is applied, so branches in this method see the
        // old value.
        switch (kind) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                break;
            // Copies the pre-edit text into the fragment's username, turning null text into an
            // empty string. onTextChanged later overwrites it with the new text.
            case 5: {
                UsernameHolder username = (UsernameHolder) target;
                UsernameFragment username1 = username.fragment;
                String username2 = ((UsernameFragment) username.fragment).username;
                username1.username = text == null ? "" : text.toString();
                // The link cell is refreshed only if it exists and the username held before this
                // assignment was non-null, so the first assignment from null does not update the
                // cell.
                if (((UsernameFragment) username.fragment).linkCell != null && username2 != null) {
                    ((UsernameFragment) username.fragment).linkCell.setUsernameText(((UsernameFragment) username.fragment).username);
                }
                break;
            }
            // Restarts a 0 to 1 progress animation on each edit. hasText reflects the text before
            // the change. Non-empty old text gives a plain 220 ms run, while empty old text gets
            // an overshoot interpolator with tension 1.5 and 350 ms.
            case 15: {
                CodeDigitField onInputTextChanged = (CodeDigitField) target;
                onInputTextChanged.hasText = text.length() != 0;
                onInputTextChanged.progress = 0.0f;
                // A new animator is created on each call and stored on the field, replacing the
                // reference to any earlier one.
                onInputTextChanged.animator = ValueAnimator.ofFloat(0.0f, 1.0f);
                onInputTextChanged.animator.addUpdateListener(new AnimatorUpdateHandler3(onInputTextChanged, (byte) 13));
                if (onInputTextChanged.hasText) {
                    onInputTextChanged.animator.setDuration(220L);
                } else {
                    MathUtils2.setOvershootInterpolator(1.5f, onInputTextChanged.animator);
                    onInputTextChanged.animator.setDuration(350L);
                }
                onInputTextChanged.animator.start();
                // updateDigits runs right after start, while progress is still 0.
                onInputTextChanged.updateDigits();
                break;
            }
        }
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        // Here text is the full content after the edit, which is why the branches below can use it
        // directly.
        switch (kind) {
            // Notifies the listener before updateState so the listener reacts to the query first.
            // A non-negative selectedIndex is dropped to -1, and the filter reapplied, only when
            // pending is non-empty and the search text is non-empty. Example: selectedIndex 2, one
            // pending entry, text "a" gives selectedIndex -1 and then applyFilter.
            case 0: {
                ActionBarMenu onSearchTextChanged = (ActionBarMenu) target;
                if (onSearchTextChanged.listener != null) {
                    onSearchTextChanged.listener.onQueryChanged(onSearchTextChanged.searchView);
                }
                onSearchTextChanged.updateState();
                if (onSearchTextChanged.pending.isEmpty() || TextUtils.isEmpty(onSearchTextChanged.searchView.getText()) || onSearchTextChanged.selectedIndex < 0) {
                    break;
                }
                onSearchTextChanged.selectedIndex = -1;
                onSearchTextChanged.applyFilter();
                break;
            }
            case 1:
            case 2:
            case 3:
            case 4:
                break;
            // Stores the new text as the username and refreshes the link cell under the same rule
            // as in beforeTextChanged. The status check runs only while edited is false.
            case 5: {
                UsernameHolder username = (UsernameHolder) target;
                UsernameFragment username1 = username.fragment;
                String username2 = ((UsernameFragment) username.fragment).username;
                username1.username = text == null ? "" : text.toString();
                if (((UsernameFragment) username.fragment).linkCell != null && username2 != null) {
                    ((UsernameFragment) username.fragment).linkCell.setUsernameText(((UsernameFragment) username.fragment).username);
                }
                if (!((UsernameFragment) username.fragment).edited) {
                    ((UsernameFragment) username.fragment).updateUsernameStatus(((UsernameFragment) username.fragment).username);
                    break;
                }
                break;
            }
            case 6: {
                // Reads the query from inputView rather than from the text argument, so the value
                // comes from the view at the moment of the call.
                ResponseHandler handleQuery = (ResponseHandler) target;
                handleQuery.handleQuery(handleQuery.inputView.getText().toString());
                break;
            }
            case 11: {
                UsernameOwner onUsernameTyped = (UsernameOwner) target;
                // ignoreChanges lets code that sets the field text itself skip both the status
                // update and the onUsernameTyped callback.
                if (onUsernameTyped.ignoreChanges) {
                    break;
                }
                String string = onUsernameTyped.inputField.getText().toString();
                // statusView is optional, and onUsernameTyped runs whether or not it exists.
                if (onUsernameTyped.statusView != null) {
                    onUsernameTyped.statusView.setUsernameText(string);
                }
                onUsernameTyped.onUsernameTyped(string);
                break;
            }
        }
    }

    private final void noopChangeA(int i, int i2, int i3, CharSequence charSequence) {}
    private final void noopChangeB(int i, int i2, int i3, CharSequence charSequence) {}
    private final void noopChangeC(int i, int i2, int i3, CharSequence charSequence) {}
    private final void noopChangeD(int i, int i2, int i3, CharSequence charSequence) {}
    private final void noopChangeE(int i, int i2, int i3, CharSequence charSequence) {}
    private final void noopChangeF(int i, int i2, int i3, CharSequence charSequence) {}
    private final void noopChangeG(int i, int i2, int i3, CharSequence charSequence) {}
    private final void noopChangeH(int i, int i2, int i3, CharSequence charSequence) {}
    private final void noopChangeI(int i, int i2, int i3, CharSequence charSequence) {}
    private final void noopChangeJ(int i, int i2, int i3, CharSequence charSequence) {}
    private final void noopChangeK(int i, int i2, int i3, CharSequence charSequence) {}
    private final void noopChangeL(int i, int i2, int i3, CharSequence charSequence) {}
    private final void noopChangeM(int i, int i2, int i3, CharSequence charSequence) {}
    private final void noopChangeN(int i, int i2, int i3, CharSequence charSequence) {}
    private final void noopChangeO(int i, int i2, int i3, CharSequence charSequence) {}
    private final void noopChangeP(int i, int i2, int i3, CharSequence charSequence) {}
    private final void noopChangeQ(int i, int i2, int i3, CharSequence charSequence) {}
    private final void noopChangeR(int i, int i2, int i3, CharSequence charSequence) {}
    private final void noopChangeS(int i, int i2, int i3, CharSequence charSequence) {}
    private final void noopChangeT(int i, int i2, int i3, CharSequence charSequence) {}
    private final void noopChangeU(int i, int i2, int i3, CharSequence charSequence) {}
    private final void noopChangeV(int i, int i2, int i3, CharSequence charSequence) {}
    private final void noopChangeW(int i, int i2, int i3, CharSequence charSequence) {}
    private final void noopChangeX(int i, int i2, int i3, CharSequence charSequence) {}
    private final void noopChangeY(int i, int i2, int i3, CharSequence charSequence) {}
    private final void noopChangeZ(int i, int i2, int i3, CharSequence charSequence) {}
    private final void noopEditableA(Editable editable) {}
    private final void noopChangeA0(int i, int i2, int i3, CharSequence charSequence) {}
    private final void noopEditableB(Editable editable) {}
    private final void noopChangeB0(int i, int i2, int i3, CharSequence charSequence) {}
    private final void noopEditableC(Editable editable) {}
    private final void noopChangeC0(int i, int i2, int i3, CharSequence charSequence) {}
    private final void noopChanged(int i, int i2, int i3, CharSequence charSequence) {}
    private final void noopChangeD0(int i, int i2, int i3, CharSequence charSequence) {}
    private final void noopChangee(int i, int i2, int i3, CharSequence charSequence) {}
    private final void noopChangeE0(int i, int i2, int i3, CharSequence charSequence) {}
    private final void noopChangef(int i, int i2, int i3, CharSequence charSequence) {}
    private final void noopChangeg(int i, int i2, int i3, CharSequence charSequence) {}
    private final void noopChangeh(int i, int i2, int i3, CharSequence charSequence) {}
    private final void noopChangei(int i, int i2, int i3, CharSequence charSequence) {}
    private final void noopChangej(int i, int i2, int i3, CharSequence charSequence) {}
    private final void noopChangek(int i, int i2, int i3, CharSequence charSequence) {}
    private final void noopChangel(int i, int i2, int i3, CharSequence charSequence) {}
    private final void noopChangem(int i, int i2, int i3, CharSequence charSequence) {}
    private final void noopChangen(int i, int i2, int i3, CharSequence charSequence) {}
    private final void noopChangeo(int i, int i2, int i3, CharSequence charSequence) {}
    private final void noopChangep(int i, int i2, int i3, CharSequence charSequence) {}
    private final void noopChangeq(int i, int i2, int i3, CharSequence charSequence) {}
    private final void noopChanger(int i, int i2, int i3, CharSequence charSequence) {}
    private final void noopChanges(int i, int i2, int i3, CharSequence charSequence) {}
    private final void noopChanget(int i, int i2, int i3, CharSequence charSequence) {}
    private final void noopChangeu(int i, int i2, int i3, CharSequence charSequence) {}
    private final void noopChangev(int i, int i2, int i3, CharSequence charSequence) {}
    private final void noopChangew(int i, int i2, int i3, CharSequence charSequence) {}
    private final void noopChangex(int i, int i2, int i3, CharSequence charSequence) {}
    private final void noopChangey(int i, int i2, int i3, CharSequence charSequence) {}
    private final void noopChangez(int i, int i2, int i3, CharSequence charSequence) {}

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (kind) {
            case 0: break;
            // The text reaches the presenter only when the input holder is enabled and a presenter
            // exists. A null editable is forwarded as null rather than as an empty string.
            case 1: {
                SettingsFragment settingsFragment = (SettingsFragment) target;
                if (settingsFragment.inputHolder.enabled && settingsFragment.presenter != null) {
                    settingsFragment.presenter.setInput(editable != null ? editable.toString() : null);
                    break;
                }
                break;
            }
            // Clamps the typed amount to the available balance. Example: with a balance of 500,
            // typing 800 sets amount to 500, rewrites the field to "500" and sets atMax. Empty
            // text means 0. When no stats are loaded the balance is 0, so any positive entry
            // clamps to 0. Non-digit or over-long input makes Long.parseLong throw
            // NumberFormatException.
            case 2: {
                ActionsPanel panel = (ActionsPanel) target;
                Runnable runnable = panel.withdrawTask;
                TLRPC.TL_payments_starsRevenueStats obj = StarsRevenueManager.forAccount(ActionsPanel.getAccountId((ActionsPanel) target)).loadRevenueStats(panel.dialogId, false);
                long j = obj == null ? 0L : obj.status.available_balance.amount;
                panel.amount = TextUtils.isEmpty(editable) ? 0L : Long.parseLong(editable.toString());
                if (panel.amount > j) {
                    panel.amount = j;
                    // setText re-enters the field's watchers. While suppressChange is true, the
                    // nested call clamps again, runs the task and returns at the suppressChange
                    // check, so atMax stays true there.
                    panel.suppressChange = true;
                    panel.amountField.setText(Long.toString(j));
                    panel.amountField.setSelection(panel.amountField.getText().length());
                    panel.suppressChange = false;
                }
                // atMax is true when the runnable runs at the balance, but in the outer call it is
                // reset to false once the runnable has run.
                panel.atMax = panel.amount == j;
                // Any posted copy of the task is cancelled before the task runs directly, so it is
                // not run a second time later.
                AndroidUtilities.cancelRunOnUIThread(runnable);
                runnable.run();
                if (panel.suppressChange) {
                    return;
                }
                panel.atMax = false;
                return;
            }
            case 3: {
                MultilineInputDialog multilineInputDialog = (MultilineInputDialog) target;
                // Submission requires more than two laid-out lines and text that is non-blank
                // after trimming. Example: three lines of only spaces leave submit disabled.
                multilineInputDialog.setSubmitEnabled(multilineInputDialog.inputLayout.getEditText().getLineCount() > 2 && editable != null && !TextUtils.isEmpty(editable.toString().trim()));
                return;
            }
            case 4: {
                SegmentEditor segmentEditor = (SegmentEditor) target;
                // Skips edits made while the editor writes the text itself, edits made outside
                // editing mode, and edits with no selected segment.
                if (segmentEditor.updatingText || !segmentEditor.editing || segmentEditor.selectedSegment == null) {
                    return;
                }
                segmentEditor.selectedSegment.text = new SpannableStringBuilder(editable);
                TextRange textRange = segmentEditor.selectedSegment;
                // Collect start and end of every whitespace-separated word
                ArrayList arrayList = new ArrayList();
                // i holds the start of the word being scanned, or -1 between words. The loop runs
                // one step past the end so a trailing word is closed. Example: "hi  there" yields
                // the pairs (0,2) and (4,9).
                int i = -1;
                for (int i2 = 0; i2 <= editable.length(); i2++) {
                    if (i2 == editable.length() || Character.isWhitespace(editable.charAt(i2))) {
                        if (i >= 0) {
                            arrayList.add(Integer.valueOf(i));
                            arrayList.add(Integer.valueOf(i2));
                            i = -1;
                        }
                    } else if (i < 0) {
                        i = i2;
                    }
                }
                int size = arrayList.size() / 2;
                // Old offsets are kept when the word count is unchanged, else spread evenly over the range
                boolean z = textRange.offsets != null && textRange.offsets.length == size * 4;
                // The range runs from the first word's third value, or start when offsets is
                // absent, to the last stored value, or end. i4 is never less than i3.
                long i3 = (textRange.offsets != null && textRange.offsets.length >= 4) ? textRange.offsets[2] : textRange.start;
                long i4 = Math.max(i3, (textRange.offsets != null && textRange.offsets.length >= 4) ? textRange.offsets[textRange.offsets.length - 1] : textRange.end);
                int[] iArr = new int[size * 4];
                for (int i5 = 0; i5 < size; i5++) {
                    iArr[i5 * 4] = ((Integer) arrayList.get(i5 * 2)).intValue();
                    iArr[(i5 * 4) + 1] = ((Integer) arrayList.get((i5 * 2) + 1)).intValue();
                    // When the old values are not reused, each word gets an equal slice, with
                    // multiplication done before division in long arithmetic. Example: a range of
                    // 1000 to 1600 with 3 words gives 1000-1200, 1200-1400 and 1400-1600. Zero
                    // words leave the loop unrun, so no division by zero occurs.
                    iArr[(i5 * 4) + 2] = z ? textRange.offsets[(i5 * 4) + 2] : (int) ((i4 - i3) * i5 / size + i3);
                    iArr[(i5 * 4) + 3] = z ? textRange.offsets[(i5 * 4) + 3] : (int) ((i4 - i3) * (i5 + 1) / size + i3);
                }
                textRange.offsets = iArr;
                segmentEditor.selectedSegment.selected = true;
                return;
            }
            case 5: {
                UsernameHolder username = (UsernameHolder) target;
                UsernameFragment username1 = username.fragment;
                // Only one leading "@" is removed. An empty username after that ends the branch
                // with no link text built.
                if (((UsernameFragment) username.fragment).username.startsWith("@")) {
                    ((UsernameFragment) username.fragment).username = ((UsernameFragment) username.fragment).username.substring(1);
                }
                if (((UsernameFragment) username.fragment).username.length() <= 0) {
                    return;
                }
                // The link is built from the account's linkHost and the username, then inserted
                // into the localized help text.
                String str = "https://" + MessagesController.getInstance(UsernameFragment.getAccount((UsernameFragment) username.fragment)).linkHost + "/" + ((UsernameFragment) username.fragment).username;
                String formatString = LocaleController.formatString(2131741390, "UsernameHelpLink", null, str);
                // indexOf is negative when the formatted text does not contain the link, in which
                // case no span is placed.
                int indexOf = formatString.indexOf(str);
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(formatString);
                if (indexOf < 0) {
                    return;
                }
                // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so the span covers exactly the link
                // characters.
                spannableStringBuilder.setSpan(new ActionSpan((byte) 1, str, (UsernameFragment) username.fragment), indexOf, str.length() + indexOf, 33);
                return;
            }
            case 6: return;
            // Debounces two searches. Each edit cancels both runnables and reposts them 1500 ms
            // later, so only the last edit in a burst triggers a search. An empty trimmed query
            // cancels both and reposts neither.
            case 7: {
                DualSearchAdapter searchAdapter = (DualSearchAdapter) target;
                TextUtils.isEmpty(searchAdapter.query);
                searchAdapter.query = editable.toString().trim();
                AndroidUtilities.cancelRunOnUIThread(searchAdapter.localSearchRunnable);
                if (!TextUtils.isEmpty(searchAdapter.query)) {
                    String query = searchAdapter.query;
                    searchAdapter.localSearchActive = query != null && query.length() >= 0;
                    // Local results and paging reset only when the query differs from the last
                    // local query, so retyping the same text keeps loaded results.
                    if (!TextUtils.equals(searchAdapter.lastLocalQuery, searchAdapter.query)) {
                        searchAdapter.localResults.clear();
                        searchAdapter.localOffset = 0;
                        searchAdapter.localEndReached = false;
                    }
                    AndroidUtilities.runOnUIThread(searchAdapter.localSearchRunnable, 1500L);
                }
                AndroidUtilities.cancelRunOnUIThread(searchAdapter.remoteSearchRunnable);
                if (!TextUtils.isEmpty(searchAdapter.query)) {
                    String query = searchAdapter.query;
                    // A remote search needs at least 3 characters and a non-empty provider
                    // username. Example: with "ab" the flag is false, but the runnable is still
                    // reposted.
                    searchAdapter.remoteSearchActive = query != null && query.length() >= 3
                            && !TextUtils.isEmpty(MessagesController.getInstance(searchAdapter.parent.currentAccount).searchSettings.provider.username);
                    if (!TextUtils.equals(searchAdapter.lastRemoteQuery, searchAdapter.query)) {
                        searchAdapter.remoteResults.clear();
                        searchAdapter.remoteEndReached = false;
                    }
                    AndroidUtilities.runOnUIThread(searchAdapter.remoteSearchRunnable, 1500L);
                }
                searchAdapter.updateState();
                return;
            }
            // Non-empty text changes the empty-view string. Empty text switches the list back from
            // the search adapter, keeping the scroll position. The search itself runs on
            // Utilities.searchQueue 300 ms later.
            case 8: {
                String query = editable.toString();
                boolean empty = query.isEmpty();
                SearchableListFragment listFragment = (SearchableListFragment) target;
                if (!empty) {
                    if (listFragment.emptyView != null) {
                        listFragment.emptyView.setText(LocaleController.getString(2131746684, null));
                    }
                } else if (listFragment.listView.getAdapter() != listFragment.listAdapter) {
                    // The offset is read before the adapter swap because the swap rebuilds the
                    // list. A positive offset scrolls the first item up by that many pixels.
                    int offset = SearchableListFragment.getScrollOffset(listFragment);
                    listFragment.emptyView.setText(LocaleController.getString(2131746756, null));
                    listFragment.emptyView.reset();
                    listFragment.listView.setAdapter(listFragment.listAdapter);
                    listFragment.listAdapter.notifyDataSetChanged();
                    if (offset > 0) {
                        listFragment.layoutManager.scrollToPositionWithOffset(0, -offset);
                    }
                }
                FragmentSearchAdapter searchAdapter = listFragment.searchAdapter;
                if (searchAdapter != null) {
                    if (searchAdapter.pendingSearch != null) {
                        Utilities.searchQueue.cancelRunnable(searchAdapter.pendingSearch);
                        searchAdapter.pendingSearch = null;
                    }
                    // Cancels the queued search, then posts a new one carrying the incremented
                    // lastSearchId, so each queued QueryRunnable has its own id.
                    int searchId = ++searchAdapter.lastSearchId;
                    Utilities.searchQueue.postRunnable(searchAdapter.pendingSearch = new QueryRunnable(searchAdapter, query, searchId, (byte) 0), 300L);
                }
                return;
            }
            // Same adapter switching as kind 8, except that the search runs at once on the UI
            // thread instead of being queued.
            case 9: {
                String query = editable.toString();
                boolean empty = query.isEmpty();
                ShortcutListFragment listFragment = (ShortcutListFragment) target;
                if (!empty) {
                    if (listFragment.emptyView != null) {
                        listFragment.emptyView.setText(LocaleController.getString(2131746684, null));
                    }
                } else if (listFragment.listView.getAdapter() != listFragment.listAdapter) {
                    int offset = ShortcutListFragment.getScrollOffset(listFragment);
                    listFragment.emptyView.reset();
                    listFragment.listView.setAdapter(listFragment.listAdapter);
                    listFragment.listAdapter.notifyDataSetChanged();
                    if (offset > 0) {
                        listFragment.layoutManager.scrollToPositionWithOffset(0, -offset);
                    }
                }
                ShortcutSearchAdapter searchAdapter = listFragment.searchAdapter;
                if (searchAdapter != null) {
                    ShortcutListFragment owner = (ShortcutListFragment) searchAdapter.owner;
                    ArrayList results = searchAdapter.results;
                    results.clear();
                    searchAdapter.query = query;
                    String normalized = AndroidUtilities.normalizeForSearch(query);
                    // A single leading "/" is dropped before matching. Example: "/sta" is matched
                    // as "sta".
                    if (normalized.startsWith("/")) {
                        normalized = normalized.substring(1);
                    }
                    ArrayList shortcuts = ShortcutsController.getInstance(UserConfig.selectedAccount).shortcuts;
                    for (int i = 0; i < shortcuts.size(); i++) {
                        Shortcut shortcut = (Shortcut) shortcuts.get(i);
                        if (!ShortcutsController.isExcluded(shortcut.name)) {
                            String name = AndroidUtilities.normalizeForSearch(shortcut.name);
                            // Match at the start of the name or at the start of any later word
                            if (name.startsWith(normalized) || name.contains(" ".concat(normalized))) {
                                results.add(shortcut);
                            }
                        }
                    }
                    // Attaches the search adapter only if another adapter is showing, which avoids
                    // resetting the list on every keystroke.
                    if (owner.listView.getAdapter() != owner.searchAdapter) {
                        owner.listView.setAdapter(owner.searchAdapter);
                    }
                    searchAdapter.notifyDataSetChanged();
                }
                return;
            }
            case 10: {
                LabelEditor labelEditor = (LabelEditor) target;
                // Saves the field text to the repository on every edit. The preview is redrawn
                // only when it exists.
                labelEditor.repository.setValue(5L, labelEditor.inputField.getText().toString(), null, null);
                if (labelEditor.previewView != null) {
                    labelEditor.previewView.invalidate();
                }
                return;
            }
            // All handling for kind 11 after an edit is left to afterUsernameChanged.
            case 11: ((UsernameOwner) target).afterUsernameChanged(); return;
            case 12: {
                ListBinder listBinder = (ListBinder) target;
                ListPresenter listPresenter = listBinder.presenter;
                // suppressed stops the query from being stored during updates made by the binder
                // itself.
                if (listBinder.suppressed) {
                    return;
                }
                listPresenter.query = editable.toString();
                // Only a holder currently laid out at position is rebound. When the row is off
                // screen, the query is still stored for a later bind.
                ViewHolder findViewHolderForAdapterPosition = listPresenter.recyclerView.findViewHolderForAdapterPosition(listPresenter.position);
                if (findViewHolderForAdapterPosition != null) {
                    listPresenter.bindItem(findViewHolderForAdapterPosition.itemView);
                    return;
                }
                return;
            }
            // Debounces the search by 800 ms. pendingSearch is true only while a task is queued.
            // Empty input clears the query and calls onCleared with no search queued.
            case 13: {
                ScheduledSearch scheduledSearch = (ScheduledSearch) target;
                scheduledSearch.pendingSearch = false;
                SearchTask searchTask = scheduledSearch.searchTask;
                AndroidUtilities.cancelRunOnUIThread(searchTask);
                if (TextUtils.isEmpty(scheduledSearch.inputField.getText())) {
                    scheduledSearch.query = null;
                    scheduledSearch.listener.onCleared();
                } else {
                    scheduledSearch.pendingSearch = true;
                    AndroidUtilities.runOnUIThread(searchTask, 800L);
                }
                scheduledSearch.owner.searchBar.updateVisibility(true);
                scheduledSearch.updateState();
                return;
            }
            case 14: {
                // Each direction cancels the opposite animator before starting its own, so a show
                // and a hide never run together. No show is started while the controller is
                // active.
                boolean z = editable.length() > 0;
                FadeController fadeController = (FadeController) target;
                if (z) {
                    if (fadeController.controller.isActive()) {
                        return;
                    }
                    fadeController.hideAnimator.cancel();
                    fadeController.showAnimator.start();
                    return;
                }
                fadeController.showAnimator.cancel();
                fadeController.hideAnimator.start();
                return;
            }
            case 15: return;
            case 16: {
                ((QueryPresenter) target).refreshQuery();
                return;
            }
            case 17: {
                ChatActivity chatActivity = (ChatActivity) target;
                // refreshHeader runs before pendingText is replaced with the new text.
                chatActivity.refreshHeader();
                chatActivity.pendingText = editable.toString();
                chatActivity.inputBar.updateVisibility(true);
                return;
            }
            case 18: {
                DictationController dictationController = (DictationController) target;
                if (dictationController.ignoreTextChange) {
                    return;
                }
                // In state 1, the current text length becomes the insertion point. Example:
                // "hello" gives startOffset 5 and needsLeadingSpace true, while "hello " needs no
                // space. In state 3, clearing the field resets the controller, and other states
                // ignore edits.
                if (dictationController.state == 1) {
                    dictationController.prefixLength = dictationController.lastText.length();
                    dictationController.startOffset = editable.length();
                    dictationController.needsLeadingSpace = editable.length() > 0 && !Character.isWhitespace(editable.charAt(editable.length() - 1));
                    return;
                }
                if (dictationController.state != 3) {
                    return;
                }
                if (TextUtils.isEmpty(editable)) {
                    dictationController.reset();
                    return;
                }
                return;
            }
            case 19: {
                EditText editText = ((ClearableTextField) target).field.getEditText();
                if (editText instanceof AutoCompleteTextView) {
                    AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) editText;
                    // Posting to the view delays DispatchTask until the current text callback has
                    // returned. A field that is not an AutoCompleteTextView is reported instead.
                    autoCompleteTextView.post(new DispatchTask(this, autoCompleteTextView, false, (byte) 18));
                    return;
                } else {
                    ErrorReporter3.report("EditText needs to be an AutoCompleteTextView if an Exposed Dropdown Menu is being used.");
                    return;
                }
            }
            case 20: {
                OffsetView offsetView = (OffsetView) target;
                // onLinesChanged fires only outside measuring and once the view has a width.
                // lastLineCount is updated regardless, so a change skipped during measuring is not
                // reported later.
                if (offsetView.lastLineCount != offsetView.getLineCount()) {
                    if (!offsetView.measuring && offsetView.getMeasuredWidth() > 0) {
                        offsetView.onLinesChanged(offsetView.lastLineCount, offsetView.getLineCount());
                    }
                    offsetView.lastLineCount = offsetView.getLineCount();
                    return;
                }
                return;
            }
            // Runs the target synchronously. break and return have the same effect here.
            case 21: ((PendingRunnable) target).run(); break;
            case 22: {
                PlayerController playerController = (PlayerController) target;
                ImageView imageView = playerController.clearIcon;
                KindedEditText kindedEditText = playerController.field;
                // clearing suppresses this branch while the field is being emptied through the
                // clear path.
                if (playerController.clearing) {
                    return;
                }
                playerController.updateSearchState(false);
                String obj2 = kindedEditText.getText().toString();
                if (TextUtils.isEmpty(obj2)) {
                    // Empty text is sent to the callback as null, with -1 as the second argument.
                    obj2 = null;
                }
                if (playerController.callback != null) {
                    playerController.callback.accept(obj2, -1);
                }
                if (playerController.selector != null) {
                    playerController.selector.setQuery(null);
                    playerController.selector.setEmptyState(TextUtils.isEmpty(obj2), true);
                }
                if (kindedEditText == null) {
                    return;
                }
                kindedEditText.animate().cancel();
                kindedEditText.animate().translationX(0.0f).setInterpolator(Interpolators2.SMOOTH).start();
                // The clear icon is animated only when its shown state differs from whether the
                // field has text.
                if (imageView == null || playerController.clearShown == (!TextUtils.isEmpty(kindedEditText.getText()))) {
                    return;
                }
                // Showing makes the icon visible first and grows it from 0.7 to full scale after a
                // 240 ms delay. Hiding starts at once and fades it to 0.
                playerController.clearShown = true ^ playerController.clearShown;
                imageView.animate().cancel();
                if (playerController.clearShown) {
                    imageView.setVisibility(0);
                }
                imageView.animate().scaleX(playerController.clearShown ? 1.0f : 0.7f).scaleY(playerController.clearShown ? 1.0f : 0.7f).alpha(playerController.clearShown ? 1.0f : 0.0f).withEndAction(new EndActionRunnable(this, (byte) 9)).setInterpolator(Interpolators2.SMOOTH).setDuration(320L).setStartDelay(playerController.clearShown ? 240L : 0L).start();
                return;
            }
            case 23: {
                // Applies the full field text, updates the selector's empty state and the clear
                // button, slides the field back to translation 0 and collapses the search.
                SearchController searchController = (SearchController) target;
                searchController.setLoading(false);
                TextFieldView textFieldView = searchController.field;
                String obj3 = textFieldView.getText().toString();
                searchController.applyQuery(obj3, true);
                if (searchController.selector != null) {
                    searchController.selector.setQuery(null);
                    searchController.selector.setEmptyState(TextUtils.isEmpty(obj3), true);
                }
                searchController.updateClearButton(true ^ TextUtils.isEmpty(obj3));
                if (textFieldView != null) {
                    textFieldView.clearAnimation();
                    textFieldView.animate().translationX(0.0f).setInterpolator(Interpolators2.SMOOTH).start();
                }
                searchController.setExpanded(false);
                return;
            }
            case 24: {
                // Without an edit target the edit is ignored. Otherwise the trimmed text becomes
                // the service query, followed by two refreshes with different flag pairs.
                EditTarget editTarget = ((EditOwner) target).target;
                if (editTarget == null) {
                    return;
                }
                String trim = editable.toString().trim();
                ServiceLocator serviceLocator = ((EditableTarget) editTarget).service;
                serviceLocator.query = trim;
                serviceLocator.refreshResults(false, false);
                serviceLocator.refreshResults(true, true);
                return;
            }
            case 25: {
                ChatFragment5 chatFragment5 = ((SettingsAdapter) target).fragment;
                // Work is skipped when the text equals the stored filter, but updateFilter still
                // runs on every edit.
                if (!TextUtils.equals(editable, chatFragment5.filterText)) {
                    chatFragment5.hasFilter = !TextUtils.isEmpty(editable);
                    chatFragment5.filterText = AnimatedEmojiDrawer.onlyEmojiSpans(editable);
                    if (chatFragment5.spanUpdater != null) {
                        chatFragment5.spanUpdater.apply(AnimatedEmojiDrawer.cloneSpans(chatFragment5.filterText, -1, chatFragment5.spanUpdater.textView.getPaint().getFontMetricsInt(), 0.5f), true);
                    }
                    if (chatFragment5.hintView != null) {
                        String string = null;
                        // The hint is cleared with null unless isOnlyEmoji is true for filterText,
                        // and the isBusiness flag picks one of two strings.
                        if (ChatFragment5.isOnlyEmoji(chatFragment5.filterText)) {
                            if (chatFragment5.isBusiness) {
                                string = LocaleController.getString(2131750003, null);
                            } else {
                                string = LocaleController.getString(2131750002, null);
                            }
                        }
                        chatFragment5.hintView.label.setText(string);
                    }
                    // A new item with an empty filter shows a fixed title. Otherwise the title is
                    // rebuilt from filterText's spans using the title font metrics.
                    if (chatFragment5.isNew && TextUtils.isEmpty(chatFragment5.filterText)) {
                        ChatFragment5.getActionBar(chatFragment5).setTitle(LocaleController.getString(2131749996, null));
                    } else {
                        ChatFragment5.getTitleBar(chatFragment5).setTitle(AnimatedEmojiDrawer.cloneSpans(chatFragment5.filterText, -1, ChatFragment5.getTitleTextView(chatFragment5).getTitleFontMetricsInt()));
                    }
                }
                chatFragment5.updateFilter(true);
                return;
            }
            case 26: {
                BaseLayout baseLayout = (BaseLayout) target;
                // Clears a non-negative pendingIndex to -1 only when pending is non-empty and the
                // text is non-empty, then refreshes in every case.
                if (!baseLayout.pending.isEmpty() && editable.length() > 0 && baseLayout.pendingIndex >= 0) {
                    baseLayout.pendingIndex = -1;
                    baseLayout.notifyChanged();
                }
                baseLayout.refresh();
                return;
            }
            case 27: {
                ScrollSearchController scrollSearchController = (ScrollSearchController) target;
                // Emptying the field leaves filter mode: the filter is set to null, fast scroll is
                // shown, the scrollbar is hidden and the scroll is reset to 0.
                if (scrollSearchController.searchBar.inputField.length() == 0) {
                    scrollSearchController.filtering = false;
                    scrollSearchController.hasSearch = false;
                    if (scrollSearchController.adapter.isFiltered) {
                        scrollSearchController.adapter.isFiltered = false;
                        scrollSearchController.adapter.notifyUpdate();
                    }
                    scrollSearchController.adapter.setFilter(null);
                    scrollSearchController.listView.setFastScrollVisible(true);
                    scrollSearchController.listView.setVerticalScrollBarEnabled(false);
                    scrollSearchController.resetScroll(0);
                    return;
                }
                // Filter mode is entered only on the transition from unfiltered. The filter text
                // and empty state are updated on every non-empty edit.
                if (!scrollSearchController.adapter.isFiltered) {
                    scrollSearchController.filtering = true;
                    scrollSearchController.hasSearch = true;
                    if (!scrollSearchController.adapter.isFiltered) {
                        scrollSearchController.adapter.isFiltered = true;
                        scrollSearchController.adapter.notifyUpdate();
                    }
                    scrollSearchController.listView.setFastScrollVisible(false);
                    scrollSearchController.listView.setVerticalScrollBarEnabled(true);
                }
                scrollSearchController.adapter.setFilter(scrollSearchController.searchBar.inputField.getText().toString());
                scrollSearchController.emptyState.show(true, false);
                return;
            }
            // Any edit dismisses the holder.
            case 28: ((DialogHolder) target).dismiss(); return;
            default: {
                // Kinds without their own case land here. An edit clears initialized, stores the
                // address text and updates the save state, unless ignoreTextChanges is set.
                BusinessLocationFragment businessLocationFragment = (BusinessLocationFragment) target;
                if (businessLocationFragment.ignoreTextChanges) {
                    return;
                }
                businessLocationFragment.initialized = false;
                businessLocationFragment.address = editable.toString();
                businessLocationFragment.updateSaveState(true);
                return;
            }
        }
    }
}
