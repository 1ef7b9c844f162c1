/*
 * Implements ServiceApi by forwarding each call to a ServiceHost. Writes are wrapped in task
 * objects and handed to execute. Some reads call the host directly. The others post a ResultTask
 * with a selector byte and block on a BundleCallbackStub for a bounded time, returning the value
 * cast to String.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public final class ServiceProxy implements ServiceApi {
   public final ServiceHost delegate;

   public ServiceProxy(ServiceHost delegate) {
      this.delegate = delegate;
   }

   @Override public final			         	    long getCurrentTimeMillis()     { return this.delegate.getCurrentTimeMillis(); }
   @Override public final					   void setUserProperty(String origin, String name, Bundle value)        { this.delegate.execute(new PropertyTask(this.delegate, origin, name, value)); }
   @Override public final					   void setDefaultEventParameters(Bundle params) { this.delegate.execute(new AnalyticsEventTask(this.delegate, params)); }
   /**
    * Begin and end share AdExposureTask and differ only by the byte flag, 1 for begin and 0 for
    * end.
    */
   @Override public final					   void beginSession(String groupName)        { this.delegate.execute(new AdExposureTask(this.delegate, groupName, (byte)1)); }
   @Override public final					   void endSession(String groupName)        { this.delegate.execute(new AdExposureTask(this.delegate, groupName, (byte)0)); }
   @Override public final					 String getCurrentScreenName()     {
      BundleCallbackStub task = new BundleCallbackStub();
      // Selector 1 asks for the screen name; this call waits at most 50 ms, while the other
      // blocking reads wait 500 ms.
      this.delegate.execute(new ResultTask(this.delegate, task, (byte)1));
      return (String)BundleCallbackStub.castBundleValue(task.waitForResult(50L), String.class);
   }
   /**
    * Runs directly on the calling thread instead of through execute.
    */
   @Override public final				 	 	    int countEvents(String joined)    { return this.delegate.countEvents(joined); }
   @Override public final				 	 	    Map fetchUserProperties(String origin, String name, boolean include_origin)        { return this.delegate.fetchUserProperties(origin, name, include_origin); }
   @Override public final					 String getAppInstanceId() {
      BundleCallbackStub task = new BundleCallbackStub();
      // Selector 3 asks for the app instance id; the result is read from the returned bundle and
      // cast to String.
      this.delegate.execute(new ResultTask(this.delegate, task, (byte)3));
      return (String)BundleCallbackStub.castBundleValue(task.waitForResult(500L), String.class);
   }

   @Override public final					 String getGmpAppId() {
      BundleCallbackStub task = new BundleCallbackStub();
      // Selector 4 asks for the GMP app id.
      this.delegate.execute(new ResultTask(this.delegate, task, (byte)4));
      return (String)BundleCallbackStub.castBundleValue(task.waitForResult(500L), String.class);
   }

   @Override public final					 String getCurrentScreenClass() {
      BundleCallbackStub task = new BundleCallbackStub();
      // Selector 0 asks for the screen class.
      this.delegate.execute(new ResultTask(this.delegate, task, (byte)0));
      return (String)BundleCallbackStub.castBundleValue(task.waitForResult(500L), String.class);
   }
   @Override public final					 List getUserProperties(String origin, String origin_service)        { return this.delegate.getUserProperties(origin, origin_service); }
   /**
    * The final true is passed to MeasurementTask along with the origin, action and params.
    */
   @Override public final					   void logEvent(String origin, String action, Bundle params) { this.delegate.execute(new MeasurementTask(this.delegate, origin, action, params, true)); }
}
