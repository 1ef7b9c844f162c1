/*
 * Holds two independent parts. Static helpers persist an app-locales string as a single XML
 * element, <locales application_locales="...">, in a private file and read it back. An empty
 * string is stored by deleting the file, and loadLocales returns an empty string when the file is
 * missing or unparseable, deleting the file whenever the result is empty. Instances are a small
 * debug logger: create() picks android.util.Log when the VM name is Dalvik and java.util.logging
 * otherwise, and that choice fixes both the type held in the logger field and the branch taken in
 * logDebug.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.util.Xml;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public final class AppLocalesStorage {
    private static final String LOCALE_RECORD_FILE_NAME =
            "androidx.appcompat.app.AppCompatDelegate.application_locales_record_file";
    private static final String TAG = "AppLocalesStorageHelper";
    private static final String LOCALE_EMPTY_LANGUAGE_TAG = "";
    private static final String ATTRIBUTE_APPLICATION_LOCALES = "application_locales";
    private static final String TAG_LOCALES = "locales";


    public static void saveLocales(Context context, String locales) {
        // An empty string means "no app locales", so the record file is removed rather than
        // written empty. A null argument throws NullPointerException here.
        if (locales.equals(LOCALE_EMPTY_LANGUAGE_TAG)) {
            context.deleteFile(LOCALE_RECORD_FILE_NAME);
            return;
        }
        FileOutputStream fos = null;
        try {
            fos = context.openFileOutput(LOCALE_RECORD_FILE_NAME, Context.MODE_PRIVATE);
        } catch (FileNotFoundException e) {
            Log.w(TAG,
                    "Storing App Locales : FileNotFoundException: Cannot open file "
                            + LOCALE_RECORD_FILE_NAME + " for writing ");
            return;
        }

        XmlSerializer serializer = Xml.newSerializer();
        try {
            // A null encoding leaves the choice to the serializer; the document declaration states
            // UTF-8 and standalone.
            serializer.setOutput(fos, null);
            serializer.startDocument("UTF-8", true);
            serializer.startTag(/* namespace= */null, TAG_LOCALES);
            serializer.attribute(/* namespace= */ null, ATTRIBUTE_APPLICATION_LOCALES,
                    locales);
            serializer.endTag(/* namespace= */ null, TAG_LOCALES);
            serializer.endDocument();


            Log.d(TAG, "Storing App Locales : " + "app-locales: " + locales
                    + " persisted successfully.");

        } catch (Exception e) {
            Log.w(TAG,
                    "Storing App Locales : Failed to persist app-locales: " + locales, e);
        } finally {
            // The stream is closed on every path after a successful open; a failure while closing
            // is ignored.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static String loadLocales(Context context) {
        FileInputStream fis;
        try {
            fis = context.openFileInput(LOCALE_RECORD_FILE_NAME);
        } catch (FileNotFoundException fe) {
            Log.w(TAG, "Reading app Locales : " + "Locales record file not found: "
                    + LOCALE_RECORD_FILE_NAME);
            return LOCALE_EMPTY_LANGUAGE_TAG;
        }
        String appLocales = LOCALE_EMPTY_LANGUAGE_TAG;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(fis, "UTF-8");
            // Depth is 0 before the first event. The loop stops at the end of the document or at
            // an end tag back at that depth, and breaks early at the first locales start tag.
            int outerDepth = parser.getDepth();
            while ((parser.next() != XmlPullParser.END_DOCUMENT) && (parser.getDepth()
                    > outerDepth || parser.getEventType() != XmlPullParser.END_TAG)) {
                if (parser.getEventType() == XmlPullParser.START_TAG) {
                    String tagName = parser.getName();
                    if (tagName.equals(TAG_LOCALES)) {
                        // Only the first locales element is read; later ones are ignored.
                        appLocales = parser.getAttributeValue(/* namespace= */null,
                                ATTRIBUTE_APPLICATION_LOCALES);
                        break;
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // A parse or read failure leaves appLocales empty, which triggers the file deletion
            // below.
            Log.w(TAG, "Reading app Locales : "
                    + "Unable to parse through file :" + LOCALE_RECORD_FILE_NAME);
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ignored) {
                }
            }
        }
        // Failsafe - In case file is corrupted, it wouldn't contain any locales stored
        // To recover, delete the locale record file.
        if (!appLocales.isEmpty()) {
            Log.d(TAG, "Reading app Locales : "
                    + "Locales read from file: " + LOCALE_RECORD_FILE_NAME + " , "
                    + ("appLocales: " + appLocales));
        } else {
            context.deleteFile(LOCALE_RECORD_FILE_NAME);
        }
        return appLocales;
    }

    /**
     * 0 selects android.util.Log, with logger holding the tag String; any other value means logger
     * holds a java.util.logging.Logger.
     */
    public final byte locales;

    public final Object logger;

    public static AppLocalesStorage create(Class<?> clazz) {
        // The name is matched case-insensitively, so the Log branch is taken only when the VM
        // reports Dalvik.
        boolean isAndroid = System.getProperty("java.vm.name").equalsIgnoreCase("Dalvik");
        if (isAndroid) {
            return new AppLocalesStorage(clazz.getSimpleName(), (byte) 0);
        } else {
            return new AppLocalesStorage(clazz.getSimpleName(), (byte) 1);
        }
    }

    public AppLocalesStorage(String name, byte type) {
        this.locales = type;
        // Only type 1 creates a Logger; every other value, including 0, stores the name itself.
        switch (type) {
            default:
                this.logger = name;
                break;
            case 1:
                this.logger = Logger.getLogger(name);
                break;
        }
    }

    public final void logDebug(String arg) {
        switch (this.locales) {
            case 0:
                String tag = (String) this.logger;
                // The capacity is sized exactly for "tag:message"; for example, tag "Box" and arg
                // "x" give 3 + 1 + 1 = 5 characters, "Box:x".
                StringBuilder msgBuilder =
                        new StringBuilder((tag.length() + 1) + arg.length()).append(tag);
                msgBuilder.append(":").append(arg);

                Log.d("isoparser", msgBuilder.toString());
                break;
            default:
                ((Logger) this.logger).logp(Level.FINE,
                        "com.googlecode" + ".mp4parser" + ".util" + ".JuliLogger", "logDebug",
                        arg);
                break;
        }
    }
}
