package unnamed;

import java.io.File;
import java.util.ArrayList;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.FileLoader;
import org.telegram.tgnet.TLRPC;

/**
 * The on-device speech models the server lists, each a document; a model is known by its file
 * name without the extension ("tinylid" for "tinylid.bin").
 */
public final class TranscriptionModels {

    /** The models of the last list the server gave, each with its document. */
    public static volatile ArrayList<TLRPC.TL_transcriptionModel> models = new ArrayList<>();

    public static ArrayList<TLRPC.TL_transcriptionModel> getModels() {
        return models;
    }

    public static TLRPC.TL_transcriptionModel findModel(ArrayList<TLRPC.TL_transcriptionModel> list, String name) {
        if (list == null || name == null) {
            return null;
        }
        for (int i = 0; i < list.size(); i++) {
            TLRPC.TL_transcriptionModel model = list.get(i);
            if (model == null || model.document == null) {
                continue;
            }
            String fileName = FileLoader.getDocumentFileName(model.document);
            int dot = fileName.lastIndexOf('.');
            if (name.equals(dot >= 0 ? fileName.substring(0, dot) : fileName)) {
                return model;
            }
        }
        return null;
    }

    /** True when the server lists the model and the local file is missing or not its size. */
    public static boolean needsUpdate(TLRPC.TL_transcriptionModel model, File file) {
        if (model == null || model.document == null) {
            return false;
        }
        return !file.exists() || file.length() != model.document.size;
    }

    /** Models can be fetched only while the device is online. */
    public static boolean canDownload() {
        return ApplicationLoader.isNetworkOnline();
    }
}
