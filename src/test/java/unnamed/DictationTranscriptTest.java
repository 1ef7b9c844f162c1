package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DictationTranscriptTest {

    @Test
    public void hypothesesRefineAPhraseNewPhrasesJoinAndASessionCommitsItsText() {
        DictationTranscript t = new DictationTranscript();
        t.sessionId = 1;
        t.sessionActive = true;
        // A corrected hypothesis of the same phrase replaces it.
        t.applyResult("we want", false);
        t.applyResult("we went to the store.", false);
        assertEquals("we went to the store.", t.getTranscript());
        // An unrelated hypothesis starts a new phrase, capitalised after the sentence end.
        t.applyResult("buy apples now", false);
        assertEquals("we went to the store. Buy apples now", t.getTranscript());
        t.endSession(1, "done");
        assertFalse(t.isCurrentSession(1));

        // The next session's hypothesis repeats the committed tail: only the new words are added.
        t.sessionId = 2;
        t.sessionActive = true;
        t.applyResult("buy apples now and pears", false);
        t.endSession(1, "late");
        assertTrue(t.isCurrentSession(2));
        assertEquals("we went to the store. Buy apples now and pears", t.getTranscript());
    }

    @Test
    public void aPhraseStartingWithACapitalOutsideTheBasicPlaneJoinsTheTranscript() {
        DictationTranscript t = new DictationTranscript();
        t.sessionId = 1;
        t.sessionActive = true;
        t.applyResult("hello", true);
        t.endSession(1, "done");
        t.sessionId = 2;
        t.sessionActive = true;
        // Adlam capital letter A (U+1E900) begins the next phrase: a surrogate pair in the string.
        String adlam = "\uD83A\uDD00\uD83A\uDD23\uD83A\uDD24";
        t.applyResult(adlam, true);
        assertEquals("hello " + adlam, t.getTranscript());
    }

    @Test
    public void aFinalResultThatCorrectsTheHypothesisReplacesIt() {
        DictationTranscript t = new DictationTranscript();
        t.sessionId = 1;
        t.sessionActive = true;
        t.applyResult("we want to the store", false);
        // The recognizer's final result for the same utterance corrects one word.
        t.applyResult("we went to the store", true);
        assertEquals("we went to the store", t.getTranscript());
    }
}
