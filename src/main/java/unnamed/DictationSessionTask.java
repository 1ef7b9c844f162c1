/*
 * Runs one step of a simulated dictation session on a shared DictationSession3. Mode 0 begins
 * session sessionId, first closing any active one as superseded, and clears the transcript; any
 * other mode ends that session with no match, reports the transcript to the callback and stops the
 * session when autoStop is set.
 */
package unnamed;

import android.util.Log;

public final class DictationSessionTask implements Runnable {

    public final byte mode;
    public final DictationSession3 session;
    public final int sessionId;


    public DictationSessionTask(DictationSession3 session, int sessionId, byte mode) {
        this.mode = mode;
        this.session = session;
        this.sessionId = sessionId;
    }


    @Override
    public void run() {
       switch (mode) {
           case 0:
               session.activeSessionId = sessionId;
               var transcript = session.transcript;
               if (transcript.sessionActive) transcript.closeSession("superseded");
               transcript.sessionId = sessionId;
               transcript.sessionActive = true;
               transcript.stable = "";
               transcript.partial = "";
               transcript.lastFinal = false;
               transcript.log("session " + sessionId + " begin");
               Log.d("Dictation", "session " + sessionId + " start (simulated)");
               break;
           default:
               DictationTranscript t = session.transcript;
               if (session.stopped) return;
               // The id matches if either the transcript or the session holds it as current;
               // otherwise the task is stale and returns after logging.
               boolean match = t.isCurrentSession(sessionId) || sessionId == session.activeSessionId;

               LogHelper.logConcat(StringHelper.surround(sessionId, "session ", " no match"), match ? "" : " (stale, ignored)", "Dictation");
               if (!match) return;

               t.endSession(sessionId, "no match");
               session.callback.onResult(t.getTranscript());
               if (session.autoStop) session.stop(null);
               break;
       }
    }

}
