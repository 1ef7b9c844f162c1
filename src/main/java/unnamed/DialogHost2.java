/*
 * Declares, without implementing, what a host object offers over an indexed set of items: reading
 * and binding items by position, titles and subtitles, visibility and lifecycle calls, and a long
 * run of boolean state queries. The raw HashMap and ArrayList return types carry no element types,
 * so callers must cast what they read.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLRPC;

public interface DialogHost2 {
    MessageObject getMessageObject();

    void setFocusedIndex(int index);

    void setChatFragment(ChatFragment3 fragment);

    void setDisplayIndex(int index);

    void setSubtitle(CharSequence subtitle);

    void setVisible(boolean visible);

    void updateTitles(String title, String subtitle, boolean animated);

    void refresh();

    void reset();

    /**
     * Raw map: keys and values come back as Object.
     */
    HashMap getCache();

    void release();

    void clearSelection();

    void onLayoutComplete();

    ItemView2 getView(int index);

    void invalidateAll();

    /**
     * Overloads are told apart by argument count: one argument searches for any Object, two
     * arguments take a start position and an Item.
     */
    int indexOf(Object item);

    void addItem(Item item);

    CharSequence getText(int index);

    long getId();

    int indexOf(int start, Item item);

    boolean isEnabled();

    CharSequence getLabel(int index);

    int resolveIndex(int index);

    CloseTransition createTransition(MessageObject reference, TLRPC.FileLocation location, int size, boolean checked, boolean enabled);

    boolean contains(int index);

    void bindItem(int position, Item item, boolean enabled, int flags, int state, boolean forward);

    /**
     * Raw list: elements come back as Object.
     */
    ArrayList getItems();

    void setMode(int mode);

    boolean isLoaded();

    boolean isPaused();

    boolean hasPendingUpdates();

    void start();

    int getCount();

    boolean hasHeader();

    boolean isExpanded();

    boolean isRunning();

    boolean isFocused();

    boolean isActive();

    boolean isReady();

    boolean isChecked();

    boolean isFinished();

    boolean isDirty();

    boolean isHidden();

    boolean isScrolling();

    void recycle();

    void stop();

    boolean hasContent();

    boolean isVisibleNow();

    boolean isAttached();

    String getTitle();

    boolean isBusy();

    boolean isEmpty();

    boolean canShowDialog();

    boolean isSearchActive();

    void setMaxCount(int count);

    int size();
}
