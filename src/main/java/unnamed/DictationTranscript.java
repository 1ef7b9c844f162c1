package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;

import org.telegram.messenger.FileLog;

/**
 * Merges streamed recognition hypotheses into a readable dictation transcript.
 *
 * <ul>
 *   <li>{@link #trimOverlap} strips the words at the start of an incoming hypothesis that repeat the
 *       text merged so far;
 *   <li>{@link #applyResult} decides whether an incoming hypothesis refines the pending result or
 *       starts a new phrase, moving the pending result into the stable text of the session;
 *   <li>{@link #closeSession} appends the phrases of the session to the transcript.
 * </ul>
 */
public final class DictationTranscript {
    /** Short words that are lowercased when they continue a sentence. */
    public static final HashSet<String> stopWords = new HashSet<>(Arrays.asList(new String[]{"a", "an", "and", "the", "but", "so", "or",
            "to", "of", "in", "on", "at", "for", "with", "it", "it's", "that", "this", "these", "those", "then", "than",
            "also", "because", "which", "who", "if", "when", "while", "just", "like", "is", "are", "was", "were", "be",
            "been", "we", "you", "they", "he", "she", "my", "our", "your", "their", "his", "her", "not", "as", "what",
            "how", "why", "where", "there", "here", "now", "do", "does", "did", "have", "has", "had", "will", "would",
            "can", "could", "should", "maybe", "really", "very", "too", "\u0438", "\u0430", "\u043d\u043e",
            "\u0447\u0442\u043e", "\u043a\u0430\u043a", "\u044d\u0442\u043e", "\u0432", "\u0432\u043e", "\u043d\u0430",
            "\u0441", "\u0441\u043e", "\u043a", "\u043f\u043e", "\u0437\u0430", "\u0438\u0437", "\u0443", "\u043e",
            "\u043e\u0431", "\u043e\u0442", "\u0434\u043e", "\u0434\u043b\u044f", "\u0447\u0442\u043e-\u0442\u043e",
            "\u0433\u0434\u0435", "\u043f\u043e\u0447\u0435\u043c\u0443", "\u0437\u0430\u0447\u0435\u043c",
            "\u0441\u0435\u0439\u0447\u0430\u0441", "\u043d\u0435", "\u043d\u0438", "\u0436\u0435", "\u043b\u0438",
            "\u0431\u044b", "\u0442\u043e", "\u0442\u0430\u043a", "\u0442\u0430\u043c", "\u0442\u0443\u0442",
            "\u0432\u043e\u0442", "\u043d\u0443", "\u0438\u043b\u0438", "\u0435\u0441\u043b\u0438",
            "\u043a\u043e\u0433\u0434\u0430", "\u043f\u043e\u0442\u043e\u043c\u0443", "\u0447\u0442\u043e\u0431\u044b",
            "\u043c\u044b", "\u0432\u044b", "\u043e\u043d", "\u043e\u043d\u0430", "\u043e\u043d\u0438",
            "\u043e\u043d\u043e", "\u0442\u044b", "\u044f", "\u043c\u043e\u0439", "\u043c\u043e\u044f",
            "\u043c\u043d\u0435", "\u043c\u0435\u043d\u044f", "\u0435\u0433\u043e", "\u0435\u0451", "\u0438\u0445",
            "\u0431\u044b\u043b", "\u0431\u044b\u043b\u0430", "\u0431\u044b\u043b\u043e", "\u0431\u044b\u043b\u0438",
            "\u0431\u0443\u0434\u0435\u0442", "\u0443\u0436\u0435", "\u0435\u0449\u0451", "\u0435\u0449\u0435",
            "\u0442\u043e\u0436\u0435", "\u043e\u0447\u0435\u043d\u044c", "\u043f\u0440\u043e\u0441\u0442\u043e",
            "\u043d\u0430\u0432\u0435\u0440\u043d\u043e\u0435", "\u043c\u043e\u0436\u0435\u0442"}));
    /** Text of the closed phrases. */
    public final StringBuilder committed = new StringBuilder();
    /**
     * Text of the session's earlier phrases. It is joined between committed and partial, and is
     * cleared when the session closes.
     */
    public String stable = "";
    /**
     * Pending hypothesis that later results may still refine or replace.
     */
    public String partial = "";
    /** Whether the pending result was reported as final. */
    public boolean lastFinal;
    /** Whether a recording session is currently open. */
    public boolean sessionActive;
    /** The session id that owns the current parser state. */
    public int sessionId = -1;
    /**
     * Only tested for null. Messages go to the Android log under the tag "Dictation".
     */
    public FileLog logger;

    /**
     * Return the current merged transcript.
     *
     * @return transcript text
     */
    public final String getTranscript() {
        // The order is committed, then stable, then partial. Each join applies the capitalization
        // rules of joinSentences.
        return joinSentences(joinSentences(committed.toString(), stable), partial);
    }

    public final boolean isCurrentSession(final int id) {
        // False after closeSession, even for the id that opened the session.
        return sessionActive && id == sessionId;
    }

    public final void log(final String message) {
        if (logger != null) {
            Log.d("Dictation", message);
        }
    }

    public static String describe(final String text) {
        // Reports only the length, so log lines carry no transcript text.
        return text == null ? "null" : "<" + text.length() + " chars>";
    }

    /**
     * Remove from the start of an incoming hypothesis the words that repeat the accumulated text:
     * the whole accumulated text as a prefix, or an accumulated tail of three to sixteen words. A
     * hypothesis of three or more words that entirely repeats the accumulated tail becomes empty.
     *
     * @param accumulated text merged so far
     * @param incoming    new hypothesis
     * @return the incoming hypothesis without the repeated words
     */
    public static String trimOverlap(final String accumulated, final String incoming) {
        // Either side empty returns the incoming text unchanged.
        if (accumulated.isEmpty() || incoming.isEmpty()) {
            return incoming;
        }
        final ArrayList<String> accumulatedWords = tokenize(accumulated);
        final ArrayList<String> incomingWords = tokenize(incoming);
        if (incomingWords.isEmpty()) {
            return incoming;
        }
        // Needs at least two accumulated words. With "hello world" as the accumulated text,
        // "Hello, world again" becomes "again".
        if (accumulatedWords.size() >= 2 && startsWithWords(incomingWords, accumulatedWords, accumulatedWords.size())) {
            return skipWords(accumulatedWords.size(), incoming);
        }
        // Fully contained repetition is safe to drop.
        if (incomingWords.size() >= 3 && incomingWords.size() <= accumulatedWords.size() && incomingWords.size() <= accumulatedWords.size()) {
            // With 5 accumulated words and 3 incoming, this compares accumulated words 2..4 with
            // incoming words 0..2.
            final int tail = accumulatedWords.size() - incomingWords.size();
            var tailMatches = true;
            for (var k = 0; k < incomingWords.size(); k++) {
                if (!accumulatedWords.get(tail + k).equals(incomingWords.get(k))) {
                    tailMatches = false;
                    break;
                }
            }
            if (tailMatches) {
                return "";
            }
        }
        // Tries the longest window first, so the largest overlap is removed. Example: "we went to
        // the store" then "to the store and back" matches at window 3 and yields "and back".
        final var maximum = Math.min(16, Math.min(incomingWords.size(), accumulatedWords.size()));
        // Overlaps of one or two words are never trimmed.
        for (var window = maximum; window >= 3; window--) {
            var matches = true;
            for (var k = 0; k < window; k++) {
                if (!accumulatedWords.get(accumulatedWords.size() - window + k).equals(incomingWords.get(k))) {
                    matches = false;
                    break;
                }
            }
            if (matches) {
                return skipWords(window, incoming);
            }
        }
        return incoming;
    }

    /**
     * Remove {@code count} recognized words from the beginning of the raw text. Tokens without letters
     * or digits before the last removed word are removed with it.
     */
    public static String skipWords(final int count, final String text) {
        // Works on the raw tokens, so the original case and punctuation of the kept words survive.
        final var tokens = text.trim().split("\\s+");
        var index = 0;
        var skipped = 0;
        while (index < tokens.length && skipped < count) {
            // Counts words the same way tokenize does, so counts taken from tokenize line up here.
            if (!normalizeWords(tokens[index]).isEmpty()) {
                skipped++;
            }
            // Punctuation-only tokens before the count is reached are dropped. Example:
            // skipWords(2, "hi , there friend") gives "friend".
            index++;
        }
        final var remainder = new StringBuilder();
        // The rest is rejoined with single spaces, so the original spacing is not kept.
        while (index < tokens.length) {
            if (remainder.length() > 0) {
                remainder.append(' ');
            }
            remainder.append(tokens[index]);
            index++;
        }
        return remainder.toString();
    }

    /**
     * Join text blocks with a space, capitalizing the appended text after a sentence end, or else
     * lowercasing a capitalized stop word at its start.
     */
    public static String joinSentences(final String accumulated, final String appended) {
        var accumulatedTrimmed = accumulated == null ? "" : accumulated.trim();
        var appendedTrimmed = appended == null ? "" : appended.trim();
        if (accumulatedTrimmed.isEmpty()) {
            return appendedTrimmed;
        }
        if (appendedTrimmed.isEmpty()) {
            return accumulatedTrimmed;
        }
        final var previousChar = accumulatedTrimmed.charAt(accumulatedTrimmed.length() - 1);
        final var sentenceEnd = previousChar == '.' || previousChar == '?' || previousChar == '!' || previousChar == '…';
        // Reads a code point so that a surrogate pair is cased as one character.
        final var codePoint = appendedTrimmed.codePointAt(0);
        if (sentenceEnd) {
            if (Character.isLowerCase(codePoint)) {
                appendedTrimmed = new String(Character.toChars(Character.toUpperCase(codePoint))) + appendedTrimmed.substring(Character.charCount(codePoint));
            }
        } else if (Character.isUpperCase(codePoint)) {
            var end = Character.charCount(codePoint);
            // Scans letters and apostrophes. For "It's fine", firstWord is "it's".
            while ((end < appendedTrimmed.length() && Character.isLetter(appendedTrimmed.charAt(end))) || (end < appendedTrimmed.length() && appendedTrimmed.charAt(end) == '\'')) {
                end++;
            }
            final var firstWord = appendedTrimmed.substring(0, end).toLowerCase(Locale.ROOT);
            // Lowercases only when the rest of the word is already lowercase. "The dog" after
            // "hello" becomes "the dog"; "THE" or "NASA" stay as they are.
            if (appendedTrimmed.substring(Character.charCount(codePoint), end).equals(appendedTrimmed.substring(Character.charCount(codePoint), end).toLowerCase(Locale.ROOT)) && stopWords.contains(firstWord)) {
                appendedTrimmed = new String(Character.toChars(Character.toLowerCase(codePoint))) + appendedTrimmed.substring(Character.charCount(codePoint));
            }
        }
        return accumulatedTrimmed + ' ' + appendedTrimmed;
    }

    /**
     * Keeps letters, digits and apostrophes, lowercased. "Don't!" becomes "don't".
     */
    public static String normalizeWords(final String text) {
        final var result = new StringBuilder();
        for (var index = 0; index < text.length(); index++) {
            final var c = text.charAt(index);
            if (Character.isLetterOrDigit(c) || c == '\'') {
                result.append(Character.toLowerCase(c));
            }
        }
        return result.toString();
    }

    public static ArrayList<String> tokenize(final String text) {
        final var tokens = new ArrayList<String>();
        if (text == null) {
            return tokens;
        }
        final var words = text.trim().split("\\s+");
        for (final var word : words) {
            final var normalized = normalizeWords(word);
            if (!normalized.isEmpty()) {
                tokens.add(normalized);
            }
        }
        return tokens;
    }

    public static boolean startsWithWords(final ArrayList<String> seq, final ArrayList<String> prefix, final int count) {
        // A count of zero never matches, so an empty prefix is not treated as repeated.
        if (count <= 0 || seq.size() < count || prefix.size() < count) {
            return false;
        }
        for (var index = 0; index < count; index++) {
            if (!seq.get(index).equals(prefix.get(index))) {
                return false;
            }
        }
        return true;
    }

    /** Whether two words share their first three characters and differ in length by at most four. */
    public static boolean sharesPrefix(final String a, final String b) {
        if (a.length() < 3 || b.length() < 3) {
            return false;
        }
        // Both lengths are at least 3 here, so prefix is 3. "walking" and "walked" match.
        final var prefix = Math.min(3, Math.min(a.length(), b.length()));
        return a.regionMatches(0, b, 0, prefix) && Math.abs(a.length() - b.length()) <= 4;
    }

    /**
     * Decide whether an incoming hypothesis continues the pending result or replaces it. The latter
     * moves the pending result into the stable text and starts a new one for the incoming hypothesis.
     */
    public final void applyResult(final String candidate, final boolean finalResult) {
        // Text already in committed is removed first. An empty result leaves all state, including
        // lastFinal, untouched.
        final var novel = trimOverlap(committed.toString(), candidate);
        if (novel.isEmpty()) {
            return;
        }
        var text = novel;
        if (!stable.isEmpty()) {
            final var incomingWords = tokenize(text);
            final var stableWords = tokenize(stable);
            // The incoming text restates all of stable. Stable is stripped from it, and if nothing
            // remains the pending result is cleared.
            if (startsWithWords(incomingWords, stableWords, stableWords.size())) {
                text = skipWords(stableWords.size(), text);
                if (text.isEmpty()) {
                    partial = "";
                    return;
                }
            } else {
                text = trimOverlap(stable, text);
                if (text.isEmpty()) {
                    return;
                }
            }
        }
        if (!partial.isEmpty()) {
            // A final result after a non-final one closes the same utterance, so it replaces the
            // pending result.
            if (finalResult && !lastFinal) {
                partial = text;
            } else {
                final var oldWords = tokenize(partial);
                final var newWords = tokenize(text);
                if (oldWords.isEmpty() || newWords.isEmpty()) {
                    partial = text;
                } else if (oldWords.size() == 1) {
                    final var old = oldWords.get(0);
                    // A one-word pending result counts as replaced only by a longer phrase that
                    // does not contain it and starts differently. Any other case is treated as a
                    // refinement.
                    final var shortReplacement = newWords.size() >= 3 && !newWords.contains(old) && !sharesPrefix(old, newWords.get(0)) && old.charAt(0) != newWords.get(0).charAt(0);
                    if (!shortReplacement) {
                        partial = text;
                    } else {
                        log("session " + sessionId + " phrase reset: kept \"" + describe(partial) + "\", new \"" + describe(text) + "\"");
                        stable = joinSentences(stable, partial);
                        text = trimOverlap(stable, text);
                    }
                } else {
                    // Each of the first four old words may match the new word at the same position
                    // or one position away, which tolerates a one-word shift.
                    final var window = Math.min(4, Math.min(oldWords.size(), newWords.size()));
                    var matches = 0;
                    for (var i = 0; i < window; i++) {
                        final var word = oldWords.get(i);
                        for (var j = Math.max(0, i - 1); j <= Math.min(newWords.size() - 1, i + 1); j++) {
                            if (word.equals(newWords.get(j)) || sharesPrefix(word, newWords.get(j))) {
                                matches++;
                                break;
                            }
                        }
                    }
                    // Needs half the window, rounded up: window 4 needs 2 matches, window 3 needs
                    // 2, window 2 needs 1.
                    if (matches >= Math.max(1, (window + 1) / 2)) {
                        partial = text;
                    } else if (newWords.size() < oldWords.size() && startsWithWords(oldWords, newWords, newWords.size())) {
                        partial = text;
                    } else {
                        log("session " + sessionId + " phrase reset: kept \"" + describe(partial) + "\", new \"" + describe(text) + "\"");
                        stable = joinSentences(stable, partial);
                        // Trimming against the grown stable may empty text, which then clears
                        // partial below.
                        text = trimOverlap(stable, text);
                    }
                }
            }
        }
        // Every path that reaches here overwrites partial and records finality for the next
        // comparison.
        partial = text;
        lastFinal = finalResult;
    }

    public final void closeSession(final String reason) {
        // State is reset before the empty check, so an empty session still ends closed. sessionId
        // is kept.
        final var phrase = joinSentences(stable, partial);
        stable = "";
        partial = "";
        lastFinal = false;
        sessionActive = false;
        if (phrase.isEmpty()) {
            log("session " + sessionId + " close(" + reason + ") empty");
            return;
        }
        // The whole phrase may be dropped if committed already ends with it.
        final var novel = trimOverlap(committed.toString(), phrase);
        if (!novel.isEmpty()) {
            final var previous = committed.toString();
            committed.setLength(0);
            // Rebuilt through joinSentences so that the spacing and capitalization at the seam
            // follow the join rules.
            committed.append(joinSentences(previous, novel));
        }
        log("session " + sessionId + " close(" + reason + ") +\"" + describe(novel) + "\" → " + committed.length() + " chars");
    }

    public final void endSession(final int id, final String reason) {
        // Ignores ids of other sessions and any call after close, so late events cannot close a
        // newer session.
        if (!isCurrentSession(id)) {
            log("session " + id + " end(" + reason + ") for a closed session ignored");
            return;
        }
        closeSession(reason);
    }
}
