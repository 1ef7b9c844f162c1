/*
 * Cancels an update in progress when any activity other than the sign-in result or install screen
 * reports in. It does this by sending a tester-canceled error through the update manager's
 * dispatcher.
 */
package unnamed;

import android.app.Activity;

import com.google.firebase.appdistribution.impl.InstallActivity;
import com.google.firebase.appdistribution.impl.SignInResultActivity;

public final class UpdateActivityWatcher{

    public final UpdateManager manager;

    public UpdateActivityWatcher(UpdateManager manager){
        this.manager = manager;
    }
    
    /* Cancel update for activity */
    public final void cancelUpdateForActivity(Activity activity){
        if(!(activity instanceof SignInResultActivity)){
            if(activity instanceof InstallActivity){
                return;
            }
            final UpdateManager manager = this.manager;
            // Nothing happens unless manager.tracking is set. When it is, the record is converted
            // and the error, with code 7, is run on the dispatcher's executor, with a success
            // listener on manager.executor.
            if(manager.tracking){
                DispatchHolder dispatchHolder = manager.dispatcher;
                RecordConverter.convertRecord(manager.record);
                final ArtifactException ex = new ArtifactException("Tester canceled the update.", 7, 0);
                dispatchHolder.getClass();
                dispatchHolder.runOnExecutor(new TaskRunner(dispatchHolder, ex, (byte)6)).addOnSuccessListener(manager.executor, new ConsentErrorCallback((byte)2));
            }
        }
    }

}
