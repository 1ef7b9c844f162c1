package org.telegram.plus.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.SparseArray;
import android.view.View;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.telegram.messenger.FileLoader;
import org.telegram.messenger.SharedConfig;
import org.telegram.plus.PlusUpdaterHelper;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.PlusSettings;

@RunWith(RobolectricTestRunner.class)
public class UpdateButtonTest {

    private final int account = PlusUpdaterHelper.getInstance().currentAccount;
    private final ConnectionsManager connection = ConnectionsManager.getInstance(account);

    // The tap test stands in for the account's connection; the test classes after it get it back.
    @After
    public void restoreConnection() {
        connections().put(account, connection);
    }

    private static Map<Integer, ConnectionsManager> connections() {
        return ReflectionHelpers.getStaticField(ConnectionsManager.class, "instances");
    }

    @Test
    public void showsWhileTheDownloadedUpdateWaitsATapOpensItAndALongPressDropsIt() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The file provider caches each authority's roots statically, and every test has its own data directory.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        // The media folders are kept per process; this app's cache is where the update is kept.
        java.lang.reflect.Field field = FileLoader.class.getDeclaredField("mediaDirs");
        field.setAccessible(true);
        @SuppressWarnings("unchecked") SparseArray<File> dirs = (SparseArray<File>) field.get(null);
        dirs.put(FileLoader.MEDIA_DIR_CACHE, activity.getCacheDir());
        UpdateButton button = new UpdateButton(activity);
        button.update(false);
        assertEquals(View.INVISIBLE, button.getVisibility());

        TLRPC.TL_help_appUpdate update = new TLRPC.TL_help_appUpdate();
        update.id = Integer.MAX_VALUE;
        update.document = new TLRPC.TL_document();
        update.document.id = 4242;
        update.document.mime_type = "application/vnd.android.package-archive";
        TLRPC.TL_documentAttributeFilename name = new TLRPC.TL_documentAttributeFilename();
        name.file_name = "app-9.9.apk";
        update.document.attributes.add(name);
        SharedConfig.pendingAppUpdate = update;
        button.update(false);
        // Not downloaded yet: the bar stays hidden.
        assertEquals(View.INVISIBLE, button.getVisibility());

        File file = FileLoader.getPathToAttach(update.document, null, true, true);
        file.getParentFile().mkdirs();
        file.createNewFile();
        // Downloaded, but no newer than the running build: still hidden.
        update.id = SharedConfig.buildVersion();
        button.update(false);
        assertEquals(View.INVISIBLE, button.getVisibility());
        update.id = Integer.MAX_VALUE;
        button.update(false);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(1, button.getTag());
        assertEquals(0f, button.getTranslationY(), 0f);

        // A tap opens the downloaded file for installing, through the app's file provider; with update
        // reactions off (the default) it sends the updates channel no reaction.
        ArrayList<TLObject> reactions = new ArrayList<>();
        connections().put(account, new ConnectionsManager(account) {
            @Override
            public int sendRequest(TLObject request, RequestDelegate onComplete) {
                if (request instanceof TLRPC.TL_messages_sendReaction) {
                    reactions.add(request);
                }
                return 0;
            }
        });
        button.performClick();
        assertTrue(reactions.isEmpty());
        Intent opened = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("content://org.telegram.plus.provider/cache/" + file.getName(), opened.getData().toString());
        assertEquals("application/vnd.android.package-archive", opened.getType());
        // The installer takes a package only from an app that declares it may ask for installs.
        String[] requested = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        assertTrue(requested != null && Arrays.asList(requested).contains(Manifest.permission.REQUEST_INSTALL_PACKAGES));
        // The opened update is noted, so it is not announced again; the long press forgets it.
        assertEquals("app-9.9", PlusSettings.plusAppLastUpdate);

        button.performLongClick();
        assertNull(SharedConfig.pendingAppUpdate);
        assertEquals("", PlusSettings.plusAppLastUpdate);
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertNull(button.getTag());
        assertEquals(View.INVISIBLE, button.getVisibility());
    }
}
