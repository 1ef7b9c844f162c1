/*
 * Builds an nw record for the running app from a FirebaseApp, and holds one shared c0i encoder.
 * When the class loads, the static block registers an encoder for each data class on an nw6
 * builder, sets its d flag and wraps the builder. buildClientInfo reads the package info of the
 * app's own package. It then nests the app id, the version strings and the b6 process data into en
 * and nw objects.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;

public final class ClientInfoProvider {
   public static final ClientInfoProvider instance = new ClientInfoProvider();
   public static final c0i encoder;

   static {
      nw6 builder = new nw6();
      builder.s(exb.class, ke0.a);
      builder.s(kxb.class, le0.a);
      builder.s(ro3.class, ie0.a);
      builder.s(nw.class, he0.a);
      builder.s(en.class, ge0.a);
      builder.s(ProcessDetails2.class, je0.a);
      builder.d = true;
      encoder = new c0i(builder, (byte) 27);
   }

   public static nw buildClientInfo(FirebaseApp app) {
      try {
         Context context = app.getApplicationContext();
         String packageName = context.getPackageName();
         PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
         String versionCode;
         // API 28 and later report the long version code, and older releases only have the int
         // field.
         if (Build.VERSION.SDK_INT >= 28) {
            versionCode = String.valueOf(packageInfo.getLongVersionCode());
         } else {
            versionCode = String.valueOf(packageInfo.versionCode);
         }

         String appId = app.getOptions().getApplicationId();
         String versionName = packageInfo.versionName;
         // A null versionName falls back to the version code, so versionCode 42 with no name gives
         // "42" for both strings.
         String displayVersion = versionName == null ? versionCode : versionName;
         ProcessDetails2 processDetails = b6.f(app.getApplicationContext());
         ArrayList processes = b6.c(app.getApplicationContext());
         return new nw(appId, new en(packageName, displayVersion, versionCode, processDetails, processes));
      } catch (Throwable throwable) {
         // Any failure, such as the package not being found, leaves as the same throwable,
         // unwrapped and undeclared.
         throw sneakyThrow(throwable);
      }
   }

   // Rethrows checked exceptions without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
