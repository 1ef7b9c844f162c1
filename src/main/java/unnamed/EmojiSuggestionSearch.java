/*
 * Background search that matches a query against the emoji keyword tables in the account's SQLite
 * storage. It first checks that at least one language has an alias row, and if none does it posts
 * a StepAction with the empty list instead. Otherwise it may seed results with the query's own
 * words and looks up the lowercase query, then its stem. It drops repeated emoji, sorts, and
 * passes the list to the account's search or straight to the listener on the UI thread.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.telegram.SQLite.SQLiteCursor;
import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;

public final class EmojiSuggestionSearch implements Runnable {
    public final AccountInstance account;
    public final boolean exactMatch;
    public final boolean forceRefresh;
    public final Integer requestId;
    public final boolean showSystem;
    public final String[] languageCodes;
    public final String query;
    public final boolean remoteSearch;
    public final ArrayList sortKeys;
    public final boolean splitMultiword;
    public final ResultCallback2 listener;

    public EmojiSuggestionSearch(AccountInstance accountInstance, String[] languageCodes,
                                 ResultCallback2 listener, boolean splitMultiword, String query,
                                 boolean exactMatch, ArrayList sortKeys, boolean remoteSearch,
                                 Integer requestId, boolean showSystem, boolean forceRefresh) {
        this.account = accountInstance;
        this.languageCodes = languageCodes;
        this.listener = listener;
        this.splitMultiword = splitMultiword;
        this.query = query;
        this.exactMatch = exactMatch;
        this.sortKeys = sortKeys;
        this.remoteSearch = remoteSearch;
        this.requestId = requestId;
        this.showSystem = showSystem;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public final void run() {
        String lastLocale;
        SQLiteCursor cursor;
        ArrayList results = new ArrayList();
        HashMap seen = new HashMap();
        boolean isAlias = false;
        String aliasLocale = null;
        try {
            // aliasLocale is never reset inside the loop, so it ends as the alias of the last
            // language that had a row, and isAlias records whether any did.
            for (String languageCode : this.languageCodes) {
                SQLiteCursor aliasCursor = this.account.getMessagesStorage().database.queryFinalized("SELECT alias FROM emoji_keywords_info_v2 WHERE lang = ?", languageCode);
                if (aliasCursor.next()) {
                    aliasLocale = aliasCursor.stringValue(0);
                }
                aliasCursor.dispose();
                if (aliasLocale != null) {
                    isAlias = true;
                }
            }
            // In this branch results is still empty, and the sort and listener steps below are
            // skipped.
            if (!isAlias) {
                StepAction fallback = new StepAction(this.account, this.languageCodes, this.listener, results, (byte) 27);
                AndroidUtilities.runOnUIThread(fallback);
                return;
            }
            if (this.splitMultiword) {
                int[] wordCount = new int[1];
                // splitWords writes its count into wordCount[0], and only a positive count seeds
                // entries.
                ArrayList words = EmojiStore.splitWords(this.query, wordCount);
                if (wordCount[0] > 0) {
                    for (int i = 0; i < words.size(); i++) {
                        String word = ((WordSpan) words.get(i)).text.toString();
                        // A linear scan over results keeps each word once; a new word becomes an
                        // entry with an empty keyword.
                        int j = 0;
                        while (true) {
                            if (j >= results.size()) {
                                EmojiKeyword entry = new EmojiKeyword();
                                entry.emoji = word;
                                entry.keyword = "";
                                results.add(entry);
                                break;
                            } else if (TextUtils.equals(((EmojiKeyword) results.get(j)).emoji, word)) {
                                break;
                            } else {
                                ++j;
                            }
                        }
                    }
                }
            }
            lastLocale = this.query.toLowerCase();
            // Pass 0 searches the lowercase query; pass 1 searches its stem and is skipped when
            // stemming leaves the string unchanged.
            for (int pass = 0; pass < 2; pass++) {
                if (pass == 1) {
                    String stemmed = LocaleController.getInstance().stem(lastLocale, false, false);
                    if (stemmed.equals(lastLocale)) {
                        continue;
                    }
                    lastLocale = stemmed;
                }
                // Upper bound for a prefix search: increment the last character that does not overflow
                StringBuilder sb = new StringBuilder(lastLocale);
                int length = sb.length();
                String upperBound = null;
                while (true) {
                    if (length <= 0) {
                        break;
                    }
                    length--;
                    char next = (char) (sb.charAt(length) + 1);
                    sb.setCharAt(length, next);
                    if (next != 0) {
                        upperBound = sb.toString();
                        break;
                    }
                }
                if (this.exactMatch) {
                    cursor = this.account.getMessagesStorage().database.queryFinalized("SELECT emoji, keyword FROM emoji_keywords_v2 WHERE keyword = ?", lastLocale);
                } else if (upperBound != null) {
                    cursor = this.account.getMessagesStorage().database.queryFinalized("SELECT emoji, keyword FROM emoji_keywords_v2 WHERE keyword >= ? AND keyword < ?", lastLocale, upperBound);
                } else {
                    lastLocale = lastLocale + "%";
                    cursor = this.account.getMessagesStorage().database.queryFinalized("SELECT emoji, keyword FROM emoji_keywords_v2 WHERE keyword LIKE ?", lastLocale);
                }
                while (cursor.next()) {
                    // U+FE0F is stripped, so an emoji stored with and without that selector maps
                    // to one key in seen.
                    String emoji = cursor.stringValue(0).replace("\uFE0F", "");
                    // seen covers only database rows, not the words seeded above.
                    if (seen.get(emoji) == null) {
                        seen.put(emoji, Boolean.TRUE);
                        EmojiKeyword entry2 = new EmojiKeyword();
                        entry2.emoji = emoji;
                        entry2.keyword = cursor.stringValue(1);
                        results.add(entry2);
                    }
                }
                cursor.dispose();
            }
        } catch (Exception e) {
            // Any failure is logged, and whatever was collected so far is still sorted and
            // delivered.
            Logger2.error(e);
        }
        Collections.sort(results, new OrderComparator(this.sortKeys, (byte) 3));
        // With remoteSearch the listener task goes to account.search along with the local results;
        // otherwise it is posted directly. In both cases it carries the alias found above.
        if (this.remoteSearch) {
            SearchResultsTask runnable = new SearchResultsTask(this.listener, results, aliasLocale, (byte) 0);
            this.account.search(results, this.requestId, this.showSystem, this.forceRefresh, runnable);
            return;
        }
        AndroidUtilities.runOnUIThread(new SearchResultsTask(this.listener, results, aliasLocale, (byte) 1));
    }
}
