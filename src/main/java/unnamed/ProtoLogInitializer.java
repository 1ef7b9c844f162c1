/*
 * Builds a ClientInfo message holding the app's package name, the default values and a nested
 * SessionInfo carrying the given session id. It then creates a ProtoLogClient with it and
 * connects. Every builder write is preceded by ensureMutable, and the session builder is finished
 * before it is set on the client builder.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class ProtoLogInitializer {
    public final Context context;
    public final Looper looper;

    public ProtoLogInitializer(Context context, Looper looper) {
        this.context = context;
        this.looper = looper;
    }

    public final void initWithSessionId(String sessionId) {
        MessageBuilder7 newBuilder = ClientInfo.newBuilder();
        String packageName = this.context.getPackageName();
        // ensureMutable must run before each write to the builder's instance.
        newBuilder.ensureMutable();
        ClientInfo.setPackageName((ClientInfo) newBuilder.instance, packageName);
        newBuilder.ensureMutable();
        ClientInfo.setDefaults((ClientInfo) newBuilder.instance);
        MessageBuilder7 newBuilder2 = SessionInfo.newBuilder();
        newBuilder2.ensureMutable();
        SessionInfo.setSessionId((SessionInfo) newBuilder2.instance, sessionId);
        newBuilder2.ensureMutable();
        SessionInfo.markComplete((SessionInfo) newBuilder2.instance);
        newBuilder.ensureMutable();
        ClientInfo.setSession((ClientInfo) newBuilder.instance, (SessionInfo) newBuilder2.build());
        ClientInfo clientInfo = (ClientInfo) newBuilder.build();
        ProtoLogClient protoLogClient = new ProtoLogClient(this.context, this.looper, clientInfo);
        // The flag is checked and set under the client's lock, so connect runs at most once for
        // this client. Each call to initWithSessionId creates and connects a new client.
        synchronized (protoLogClient.lock) {
            if (!protoLogClient.initialized) {
                protoLogClient.initialized = true;
                ((ConnectableClient) protoLogClient.client).connect();
            }
        }
    }
}
