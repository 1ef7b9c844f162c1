/*
 * Chains Google Play services tasks, with a constructor byte choosing the branch that then() runs;
 * the holder's components and the executor are shared by both branches. Kind 0 expects a task
 * whose result is a pair of strings. It builds a registration request from the app's API key, app
 * id, installation id and both strings, sends it through the holder's first component, and maps
 * the reply with a TaskContinuation on the executor. Any other kind reads a token from a
 * TokenResult, asks the holder's third component for another token, and continues with a
 * TaskContinuation that keeps the holder and the first token. A failed input task in either branch
 * becomes a failed task instead of a thrown exception.
 */
package unnamed;

import android.util.Pair;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.ExecutorService;

public final class AuthContinuation implements Continuation {
  public final byte kind;
  public final AppComponents2 third;
  public final ExecutorService owner;

  public AuthContinuation(AppComponents2 components, ExecutorService executor, byte kind) {
     this.kind = kind;
     this.third = components;
     this.owner = executor;
  }

  @Override
  public final Object then(Task authTask) {
     byte continuationKind = this.kind;
     AppComponents2 authComponents = this.third;
     ExecutorService executor = this.owner;
     Object result;
     Task resultTask;
     switch (continuationKind) {
        case 0:
           // Failure is returned as a task built by Tasks.forException from the exception that
           // getTaskException extracts, so later continuations see a failed task rather than a
           // crash inside then().
           if (!authTask.isSuccessful()) {
              Exception ex = AppComponents2.getTaskException(authTask);
              return Tasks.forException(ex);
           }

           String firstToken = (String)((Pair)authTask.getResult()).first;
           String secondToken = (String)((Pair)authTask.getResult()).second;
           AppInstance app = (AppInstance)authComponents.second;
           // Both option reads are preceded by checkNotDeleted on the same app instance, so the
           // request is only built after those checks.
           app.checkNotDeleted();
           String apiKey = app.options.apiKey;
           app.checkNotDeleted();
           String appId = app.options.appId;
           String installationId = InstallationIds.getInstallationId(app);
           RegistrationRequest registrationRequest = new RegistrationRequest(installationId, appId, apiKey, firstToken, secondToken);
           ApiClientHolder client = (RegistrationApiClient)authComponents.first;
           TaskRequestBuilder requestBuilder = ApiCallbackBase.create();
           ApiFeature[] features = new ApiFeature[]{ApiFeatures.REGISTER};
           requestBuilder.operationTypes = features;
           byte operationByte = 26;
           EventBuilder eventBuilder = new EventBuilder(client, registrationRequest, operationByte);
           requestBuilder.operation = eventBuilder;
           int requestCode = '\u9859';
           requestBuilder.requestCode = requestCode;
           TaskRequest request = requestBuilder.build();
           Task sendTask = client.execute(0, request);
           // The continuation keeps the first string of the pair, so the mapping applied after the
           // send can refer to it.
           TaskContinuation taskContinuation = new TaskContinuation(firstToken, (byte)3);
           Task chainedTask = sendTask.continueWith(executor, taskContinuation);
           result = chainedTask;
           return result;
        default:
           if (!authTask.isSuccessful()) {
              Exception ex1 = AppComponents2.getTaskException(authTask);
              return Tasks.forException(ex1);
           }

           String token = ((TokenResult)authTask.getResult()).token;
           TokenProviderHolder provider = (TokenProviderHolder)authComponents.third;
           Task chainedTask2 = ((TokenProvider)provider).getToken();
           TaskContinuation taskContinuation2 = new TaskContinuation(authComponents, token);
           // continueWithTask, unlike the continueWith in the first branch, lets the continuation
           // return a Task; resultTask completes when that returned task completes.
           resultTask = chainedTask2.continueWithTask(executor, taskContinuation2);
     }

     return resultTask;
  }
}
