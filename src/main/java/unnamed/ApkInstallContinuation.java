/*
 * Handles the result of an earlier step in an APK install flow, which supplies the current
 * Activity on success or an exception on failure. On success, `then` queues work on the flow's
 * serial executor that receives the APK path and the Activity, and returns the task of a fresh
 * completion source handed to that work. On failure, it records step 6 with the file length, makes
 * sure the error is an ArtifactException, and passes it to the flow's dispatcher. Both paths read
 * the shared flow and APK file fields set in the constructor.
 */
package unnamed;

import android.app.Activity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;

public final class ApkInstallContinuation implements SuccessContinuation, OnFailureListener {

   public final InstallFlow flow;
   public final File apkFile;

   public ApkInstallContinuation(InstallFlow flow, File apkFile) {
      this.flow=flow;
      this.apkFile=apkFile;
   }

   @Override
   public final void onFailure(Exception error) {
      InstallFlow flow = this.flow;

      // Null check on the flow: this throws NullPointerException before anything is logged.
      flow.getClass();
      long length = this.apkFile.length();
      // The same file length is passed twice to logStep, so the step reports the full byte count
      // for both of its size arguments.
      flow.logStep(6, 2131689771, length, length);
      // A foreign exception is wrapped with code 6 and kept as the cause. An ArtifactException is
      // forwarded unchanged, so its own code and message survive.
      if (!(error instanceof ArtifactException)) {
         ArtifactException failure = new ArtifactException("The APK failed to install or installation was canceled by the tester.", 6, error, 0);
         DispatchHolder dh = flow.dispatcher;
         TaskRunner tr = new TaskRunner(dh, failure, (byte) 6);


         dh.runOnExecutor(tr);
      } else {
         DispatchHolder dh = this.flow.dispatcher;
         ArtifactException failure = (ArtifactException)error;
         TaskRunner tr = new TaskRunner(dh, failure, (byte) 6);

         dh.runOnExecutor(tr);
      }

   }

   @Override
   public final Task then(Object activity) {
      Task continuation;

         Activity currentActivity = (Activity)activity;
         SerialExecutorHolder executors = this.flow.executors;
         String path = this.apkFile.getPath();
         ImageLoadResult sl = executors.serialExecutor;

         MultiCallback2 tuc = new MultiCallback2(executors, path, currentActivity, (byte) 4);
         // Null check on the serial-executor holder before its executor is used.
         sl.getClass();
         TaskCompletionSource<Object> tcs = new TaskCompletionSource<>();
         SequentialExecutor se = (SequentialExecutor)sl.executor;
         // The SubmitTask gets the holder, the MultiCallback2 and the completion source. The
         // returned task is the source's task, so whatever is chained on it waits until that
         // source is set.
         SubmitTask task = new SubmitTask(sl, tuc, tcs, (byte) 28);

         se.execute(task);
         continuation = tcs.getTask();


      return continuation;
   }
}
