/*
 * Adds the current process's info to log-event maps, under a session id key. The session id, the
 * process name and the version are each held in a Publisher built from a getter, and the process
 * name is obtained through the background Scheduler. withProcessInfo reads the session id and the
 * process name on every call.
 */
package unnamed;

import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ProcessInfoAppender {
  public boolean initialized;
  public final Context context;
  public final Publisher sessionIdLazy;
  public final int pid;
  public final Publisher processNameLazy;
  public final Publisher versionLazy;

  public ProcessInfoAppender(Context context, Scheduler backgroundExecutor) {
    super();
    this.context = context;
    this.sessionIdLazy = new Publisher(new SwitchingGetter(this, (byte)0));
    this.pid = android.os.Process.myPid();
    this.processNameLazy = new Publisher(new TaskCallable2(backgroundExecutor, (byte)3));
    this.versionLazy = new Publisher(new SwitchingGetter(this, (byte)1));
  }


  public final String getSessionId() {
    return (String)sessionIdLazy.getValue();
  }

  public final Map withProcessInfo(Map logEvent) {
    Map processInfo;
    if (logEvent != null) {
      // The input is copied, so the caller's map is left unchanged. An existing key equal to the
      // session id is replaced by the new ProcessData, and the copy is returned wrapped by
      // MapUtils.unmodifiable.
      Map logWithProcessInfo = new LinkedHashMap(logEvent);
      processInfo = logWithProcessInfo;
      processInfo.put(this.getSessionId(), new ProcessData(android.os.Process.myPid(), (String)this.processNameLazy.getValue()));
      logWithProcessInfo = MapUtils.unmodifiable(processInfo);
      return logWithProcessInfo;
    }

    // With a null input, the result is an immutable map holding only this session's entry.
    processInfo = Collections.singletonMap(this.getSessionId(), new ProcessData(android.os.Process.myPid(), (String)this.processNameLazy.getValue()));
    return processInfo;
  }
}
