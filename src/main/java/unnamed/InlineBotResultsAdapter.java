package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Cells.HeaderCell;
import org.telegram.ui.Components.RecyclerListView;

public final class InlineBotResultsAdapter extends RecyclerListView.SelectionAdapter {
    public final int maxRows;
    public final Context context;
    public final ArrayList results = new ArrayList();
    public final HashMap resultIds = new HashMap<>();
    public final HeaderHelper headerHelper;
    public final boolean inKeyboard;
    public final PageDataHolder chatActivity;
    public int itemCount;
    /**
     * 0 means no request, -1 means a load from BotResultsCache, which F and G only reset, and a
     * positive value is a network request that they cancel first.
     */
    public int reqId;

    /**
     * Position of the first bot result row, or -1 when there are none; gifHeaderIndex stays -1
     * unless keyboard mode shows both gifs and results.
     */
    public int firstResultIndex = -1;
    public int gifHeaderIndex = -1;

    public int gifCount;

    /**
     * Makes sure the username lookup in F is sent at most once per adapter.
     */
    public boolean userRequested;
    public String nextOffset;
    public boolean hasUsernameRequest;
    public boolean endReached;
    public TLRPC.User botUser;
    public String query;
    public ActionRunnable pendingSearch;
    public boolean isLocalSearch;

    public InlineBotResultsAdapter(PageDataHolder chatActivity, Context context, boolean inKeyboard, int maxRows) {
        this.chatActivity = chatActivity;
        this.context = context;
        this.inKeyboard = inKeyboard;
        this.maxRows = maxRows;
        this.headerHelper = inKeyboard ? null : new HeaderHelper(chatActivity, context);
    }

    @Override
    public final boolean isEnabled(ViewHolder holder) {
        // Only result and gif rows are selectable; the header and placeholder rows are not.
        return holder.type == 0;
    }

    @Override
    public final int getItemViewType(int position) {
        // Keyboard mode returns 2 for the header row and 0 otherwise; panel mode returns 3 for the
        // placeholder while results is empty.
        return inKeyboard ? position == gifHeaderIndex ? 2 : 0 : results.isEmpty() ? 3 : 0;
    }

    @Override
    public final int getItemCount() {
        return itemCount;
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            // Type 3 lands here; it only occurs outside keyboard mode, where headerHelper is not
            // null.
            default: {
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(-1, -2);
                view = headerHelper;
                view.setLayoutParams(layoutParams);
                break;
            }
            case 2: {
                HeaderCell headerCell = new HeaderCell(context, false, false, chatActivity.renderHost, chatActivity.altHeaderStyle);
                headerCell.setText(0, LocaleController.getString(2131750120, null));
                ViewGroup.MarginLayoutParams layoutParams = new RecyclerView.LayoutParams(-1, -2);
                layoutParams.topMargin = AndroidUtilities.dp(2.5f);
                layoutParams.bottomMargin = AndroidUtilities.dp(5.5f);
                headerCell.setLayoutParams(layoutParams);
                view = headerCell;
                break;
            }
            case 1: {
                view = new View(chatActivity.getContext());
                view.setLayoutParams(new RecyclerView.LayoutParams(-1, chatActivity.topPadding));
                break;
            }
            case 0: {
                InlineResultView resultView = new InlineResultView(context);
                resultView.setIsKeyboard(true);
                resultView.setCanPreviewGif(true);
                view = resultView;
                break;
            }
        }

        return new RecyclerListView.Holder(view);
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        if (holder.type != 0) {
            return;
        }

        InlineResultView inlineResultView = (InlineResultView)holder.view;
        // Rows from firstResultIndex on are bot results. For example, with gifCount 4 the header
        // is row 4, results start at row 5, and row 7 shows results[2]. Earlier rows, or all rows
        // when the index is -1, index gifDocuments directly.
        if (firstResultIndex >= 0 && position >= firstResultIndex) {
            inlineResultView.bindResult((TLRPC.BotInlineResult) results.get(position - firstResultIndex), botUser, true, false, false, true);
        } else {
            TLRPC.Document document = (TLRPC.Document) chatActivity.gifDocuments.get(position);
            inlineResultView.bindDocument(0, "gif" + document, document);
        }
    }

    public final void E(String query, String offset, boolean searchUser, boolean searching, boolean cache, String key, TLObject response) {
        // Drops responses for a query that has since been replaced.
        if (query == null || !query.equals(this.query)) {
            return;
        }

        reqId = 0;
        // A cache lookup that found nothing usable retries the same query over the network with
        // cache set to false.
        if (cache && (!(response instanceof TLRPC.messages_BotResults) || ((TLRPC.messages_BotResults) response).results.isEmpty())) {
            F(query, offset, searchUser, searching, false);
            return;
        }

        // A first page outside keyboard mode replaces the list instead of appending to it.
        if (!inKeyboard && TextUtils.isEmpty(offset)) {
            results.clear();
            resultIds.clear();
            chatActivity.loadingIndicator.setLoading(false);
        }

        if (response instanceof TLRPC.messages_BotResults) {
            int oldCount = results.size();
            TLRPC.messages_BotResults res = (TLRPC.messages_BotResults) response;

            // The in-memory cache keeps the first response stored for a key; only network
            // responses with a non-zero cache_time go to BotResultsCache.
            if (!chatActivity.botResultsCache.containsKey(key)) {
                chatActivity.botResultsCache.put(key, res);
            }

            if (!cache && res.cache_time != 0) {
                BotResultsCache.getInstance(chatActivity.currentAccount).saveResults(res, key);
            }
            this.nextOffset = res.next_offset;
            int addedCount = 0;

            for (int i = 0; i < res.results.size(); i++) {
                TLRPC.BotInlineResult result = res.results.get(i);
                // Results already listed are skipped by id, so overlapping pages do not duplicate
                // rows; new ones are stamped with the response's query_id.
                if (!resultIds.containsKey(result.id)) {
                    result.query_id = res.query_id;
                    results.add(result);
                    resultIds.put(result.id, result);
                    addedCount++;
                }
            }

            // Paging ends when a page adds nothing new or the server gives no next offset.
            endReached = oldCount == results.size() || TextUtils.isEmpty(this.nextOffset);

            // When nothing was added, the rows are refreshed only if the list is empty, so that
            // the placeholder appears.
            if (addedCount == 0) {
                if (results.isEmpty()) {
                    notifyDataSetChanged();
                }
            } else if (searching && oldCount == 0) {
                notifyDataSetChanged();
            } else {
                // Positions must be recomputed before the range notifications below read
                // firstResultIndex.
                I();
                if (inKeyboard) {
                    // For example, with firstResultIndex 5, oldCount 10 and 6 added, row 14 is
                    // refreshed and rows 15 to 20 are inserted. A first page inserts at gifCount,
                    // with one extra row for a new header.
                    if (oldCount != 0) {
                        notifyItemChanged(firstResultIndex + oldCount - 1);
                        notifyItemRangeInserted(firstResultIndex + oldCount, addedCount);
                    } else {
                        notifyItemRangeInserted(gifCount, addedCount + (gifHeaderIndex >= 0 ? 1 : 0));
                    }
                } else {
                    if (oldCount != 0) {
                        notifyItemChanged(oldCount);
                    }

                    notifyItemRangeInserted(oldCount, addedCount);
                }
            }
        } else {
            notifyDataSetChanged();
        }

        // Panel mode makes this adapter the list's adapter and, for the first page of a non-empty
        // search, scrolls to the top and calls setState(2).
        if (!inKeyboard) {
            if (chatActivity.gifListView.getAdapter() != this) {
                chatActivity.gifListView.setAdapter(this);
            }
            if (searching && !TextUtils.isEmpty(query) && TextUtils.isEmpty(offset)) {
                chatActivity.gifLayoutManager.scrollToPositionWithOffset(0, 0);
                chatActivity.setState(2);
            }
        }
    }

    public final void F(String query, String offset, boolean searchUser, boolean searching, boolean cache) {
        // Any earlier request is dropped: a network request is cancelled, while a cache load (-1)
        // is only forgotten.
        if (reqId != 0) {
            if (reqId >= 0) {
                ConnectionsManager.getInstance(chatActivity.currentAccount).cancelRequest(reqId, true);
            }

            reqId = 0;
        }

        this.query = query;
        isLocalSearch = searching;

        if (headerHelper != null) {
            headerHelper.setSearching(searching);
        }

        TLObject user = MessagesController.getInstance(chatActivity.currentAccount).getUser(MessagesController.getInstance(chatActivity.currentAccount).clientUserId);
        // Without a User the query is not sent; when searchUser is set, a username lookup is sent
        // once and loading is shown outside keyboard mode.
        if (!(user instanceof TLRPC.User)) {
            if (searchUser) {
                if (!userRequested) {
                    userRequested = true;
                    TLRPC.TL_contacts_resolveUsername req = new TLRPC.TL_contacts_resolveUsername();
                    req.username = MessagesController.getInstance(chatActivity.currentAccount).clientUserId;
                    ConnectionsManager.getInstance(chatActivity.currentAccount).sendRequest(req, new RequestResponseHandler(this, (byte) 25));
                }
                if (!inKeyboard) {
                    chatActivity.loadingIndicator.setLoading(true);
                }
            }
            return;
        }

        if (!inKeyboard && TextUtils.isEmpty(offset)) {
            chatActivity.loadingIndicator.setLoading(true);
        }
        botUser = (TLRPC.User) user;
        String key = ClampUtils.buildKey("gif_search_", query, "_", offset);

        InlineSearchCallback onComplete = new InlineSearchCallback(this, query, offset, searchUser, searching, cache, key);
        // A fresh network search in the panel clears the old results and shows the empty list at
        // once, before the response arrives.
        if (!cache && !inKeyboard && searching && TextUtils.isEmpty(offset)) {
            results.clear();
            resultIds.clear();
            if (chatActivity.gifListView.getAdapter() != this) {
                chatActivity.gifListView.setAdapter(this);
            }
            notifyDataSetChanged();
            chatActivity.gifLayoutManager.scrollToPositionWithOffset(0, 0);
            chatActivity.setState(2);
        }

        // A cache request whose key is already in memory is answered synchronously through E;
        // otherwise nothing is sent for a key already tracked as active.
        if (!cache || !chatActivity.botResultsCache.containsKey(key)) {
            if (!chatActivity.requestTracker.activeKeys.contains(key)) {
                if (cache) {
                    // -1 marks a local load, which the cancel code never passes to
                    // ConnectionsManager.
                    reqId = -1;
                    BotResultsCache.getInstance(chatActivity.currentAccount).loadResults(key, onComplete);
                } else {
                    TLRPC.TL_messages_getInlineBotResults reqInlineBot = new TLRPC.TL_messages_getInlineBotResults();
                    // A null query is sent as an empty string.
                    reqInlineBot.query = query == null ? "" : query;
                    reqInlineBot.bot = MessagesController.getInstance(chatActivity.currentAccount).getInputUser(botUser);
                    reqInlineBot.offset = offset;
                    reqInlineBot.peer = new TLRPC.TL_inputPeerEmpty();
                    reqId = ConnectionsManager.getInstance(chatActivity.currentAccount).sendRequest(reqInlineBot, onComplete);
                }
            }
        } else {
            E(query, offset, searchUser, searching, true, key, (TLObject) chatActivity.botResultsCache.get(key));
        }
    }

    public final void G(String text, boolean delay) {
        if (inKeyboard) {
            return;
        }

        if (reqId != 0) {
            if (reqId >= 0) {
                ConnectionsManager.getInstance(chatActivity.currentAccount).cancelRequest(reqId, true);
            }

            reqId = 0;
        }

        isLocalSearch = false;

        if (headerHelper != null) {
            headerHelper.setSearching(false);
        }

        if (pendingSearch != null) {
            AndroidUtilities.cancelRunOnUIThread(pendingSearch);
        }

        // Cleared text restores a default view: a pending username request reruns F with an empty
        // query from the cache, a bot tab reopens that bot through H, and other tabs put
        // gifAdapter back on the list.
        if (TextUtils.isEmpty(text)) {
            query = null;

            if (hasUsernameRequest) {
                F("", "", true, true, true);
                return;
            }

            int topIndex = chatActivity.tabsView.getCurrentPosition();
            if (topIndex != chatActivity.defaultTabPosition && topIndex != chatActivity.alternateTabPosition) {
                // Bot tabs follow the fixed tabs, so the username index is the tab position minus
                // searchTabsStart.
                String prevUsername = (String) MessagesController.getInstance(chatActivity.currentAccount).inlineBotUsernames.get(topIndex - chatActivity.searchTabsStart);
                H(prevUsername);
                return;
            }

            AdapterBase adapter = chatActivity.gifListView.getAdapter();
            InlineBotResultsAdapter resultsAdapter = chatActivity.gifAdapter;
            if (adapter != resultsAdapter) {
                chatActivity.gifListView.setAdapter(resultsAdapter);
            }
        } else {
            query = text.toLowerCase();

            if (!TextUtils.isEmpty(query)) {
                // The search runs on the UI thread, after 300 ms when delay is set, so fast typing
                // replaces a pending run, which is cancelled above.
                pendingSearch = new ActionRunnable(this, text, (byte) 23);
                AndroidUtilities.runOnUIThread(pendingSearch, delay ? 300L : 0L);
            }
        }
    }

    public final void H(String username) {
        // Reopening the bot that is already shown as a local search only scrolls to the top.
        if (isLocalSearch && TextUtils.equals(query, username)) {
            chatActivity.gifLayoutManager.scrollToPositionWithOffset(0, 0);
            return;
        }

        F(username, "", true, true, true);
    }

    public final void I() {
        // For example, keyboard mode with gifCount 4 and 3 results gives header 4, first result 5
        // and 8 rows. Panel mode with no results gives 1 row, with both indices at -1.
        gifHeaderIndex = -1;
        firstResultIndex = -1;
        itemCount = 0;
        if (inKeyboard) {
            itemCount = gifCount;
        }

        if (!results.isEmpty()) {
            if (inKeyboard && gifCount > 0) {
                gifHeaderIndex = itemCount++;
            }

            firstResultIndex = itemCount;
            itemCount += results.size();
        } else if (!inKeyboard) {
            itemCount++;
        }
    }

    @Override
    public final void notifyDataSetChanged() {
        // With maxRows 0, gifCount keeps its previous value; Integer.MAX_VALUE shows every gif.
        if (inKeyboard && maxRows != 0) {
            if (maxRows == Integer.MAX_VALUE) {
                gifCount = chatActivity.gifDocuments.size();
            } else {
                View view = chatActivity.gifListView;
                GifLayoutManager layoutManager = chatActivity.gifLayoutManager;

                // Until the list has been measured, gifCount is left as it was.
                if (view.getMeasuredWidth() != 0) {
                    int totalWidth = chatActivity.gifListView.getMeasuredWidth();
                    int width = layoutManager.spanCount;
                    int maxItemHeight = AndroidUtilities.dp(100.0f);
                    gifCount = 0;
                    int size = chatActivity.gifDocuments.size();
                    int spaceLeft = width;
                    int lastLocalRowCount = 0;
                    int localRowsCount = 0;

                    // counts the gifs that fit into maxRows rows of the grid
                    for (int b = 0; b < size; b++) {
                        TLRPC.Document document = (TLRPC.Document) chatActivity.gifDocuments.get(b);
                        Vector2 size2 = GridLayoutManagerBase.normalizeSize(layoutManager.getDocumentSize(document, document.attributes));

                        // Width in spans of the gif at 100dp height, relative to the list's
                        // measured width, capped at the full span count.
                        int w = Math.min(width, (int) Math.floor(size2.x / size2.y * maxItemHeight / totalWidth * width));
                        // A gif that does not fit the space left closes the row and counts that
                        // row's gifs; for example, 4 spans and widths 2, 2, 3 close the first row
                        // with 2 gifs. Reaching maxRows stops before the overflowing gif is
                        // counted.
                        if (spaceLeft < w) {
                            gifCount += lastLocalRowCount;
                            localRowsCount++;
                            if (localRowsCount == maxRows) {
                                break;
                            }
                            spaceLeft = width;
                            lastLocalRowCount = 0;
                        }

                        lastLocalRowCount++;
                        spaceLeft -= w;
                    }

                    // The last, partly filled row is counted only while fewer than maxRows rows
                    // are closed.
                    if (localRowsCount < maxRows) {
                        gifCount += lastLocalRowCount;
                    }
                }
            }
        }

        I();
        super.notifyDataSetChanged();
    }
}
