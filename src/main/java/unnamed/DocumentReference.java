/*
 * Identifies one document by key within a FirebaseFirestore instance and writes map data to it.
 * set parses the map through the instance's parser, which collects field transforms and, in merge
 * mode, the written field paths as a FieldMask. A mask makes the write a PatchMutation; without
 * one it becomes a DocumentDeletion built from the same value. The single mutation is applied by a
 * TransactionRunner under the instance's shared helper lock, and the returned Task is continued on
 * a direct executor.
 */
package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class DocumentReference {
    public final MapKey key;
    public final FirebaseFirestore firestore;

    public DocumentReference(MapKey key, FirebaseFirestore firestore) {
        this.key = key;
        // getClass throws NullPointerException on a null instance, so construction fails before
        // the field is set.
        firestore.getClass();
        this.firestore = firestore;
    }

    public final Task set(HashMap data, WriteOptions options) {
        Checks.checkNotNull(options, "Provided options must not be null.");
        boolean merge = options.merge;

        SplitterBase splitter = firestore.g;
        DocumentKeyType precondition = DocumentKeyType.NONE;
        EventDispatcher dispatcher;
        ValueTriple parsed;
        if (merge) {
            dispatcher = new EventDispatcher(2, (byte) 21);

            // These are the dispatcher's own collections taken by reference, so whatever parseData
            // records in them ends up in the mask and the transform list.
            HashSet fieldMaskPaths = (HashSet) dispatcher.fieldPaths;
            ArrayList fields = (ArrayList) dispatcher.fieldTransforms;

            DocumentSnapshotTask preConverted = splitter.parseData(data, new TaggedHolder(dispatcher, ListPath.ROOT, false, (byte) 15));
            parsed = new ValueTriple(preConverted, new FieldMask(fieldMaskPaths), Collections.unmodifiableList(fields), (byte) 27);
        } else {
            dispatcher = new EventDispatcher(1, (byte) 21);

            DocumentSnapshotTask preConverted = splitter.parseData(data, new TaggedHolder(dispatcher, ListPath.ROOT, false, (byte) 15));
            parsed = new ValueTriple(preConverted, null, Collections.unmodifiableList((ArrayList) dispatcher.fieldTransforms), (byte) 27);
        }

        MapKey object = key;

        FieldMask mask = (FieldMask) parsed.second;
        DocumentSnapshotTask value = (DocumentSnapshotTask) parsed.first;
        List transforms = (List) parsed.third;
        // mask is non-null only on the merge branch; precondition is always NONE.
        List list3 = Collections.singletonList(mask != null
                ? new PatchMutation(object, value, mask, precondition, transforms)
                : new DocumentDeletion(object, value, precondition, transforms));
        FirebaseFirestore client = this.firestore;
        TransactionRunner callback = new TransactionRunner(list3);
        SharedHelper sharedHelper = client.i;
        Object info;
        // ensureLoaded runs before the snapshot is read, and the mutation is applied inside the
        // same lock, so other code synchronizing on this helper cannot run between those steps.
        synchronized (sharedHelper) {
            sharedHelper.ensureLoaded();
            ClientSnapshot clientSnapshot = (ClientSnapshot) sharedHelper.secondary;
            info = callback.apply(clientSnapshot);
        }
        return ((Task) info).continueWith(TaskExecutor2.DIRECT, ConvertUtil.EMPTY);
    }

    public final boolean equals(Object obj) {
        boolean check;
        if (this == obj) {
            return true;
        } else {
            boolean instanceOf = obj instanceof DocumentReference;
            if (instanceOf) {
                DocumentReference other = (DocumentReference) obj;
                MapKey k1 = this.key;
                MapKey k2 = other.key;
                check = k1.equals(k2);
                if (check) {
                    FirebaseFirestore f1 = this.firestore;
                    FirebaseFirestore f2 = other.firestore;
                    boolean sameFirestore = f1.equals(f2);
                    if (sameFirestore) {
                        return true;
                    }
                }
            }

            return false;
        }
    }

    public final int hashCode() {
        MapKey documentKey = this.key;
        FirebaseFirestore client = this.firestore;
        int firestoreHash = client.hashCode();
        // Hashes the key's path rather than the key itself: path hash times 31 plus the instance
        // hash.
        return (documentKey.path.hashCode() * 31 + firestoreHash);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DocumentReference{key=");
        sb.append(this.key);
        sb.append(", firestore=");
        sb.append(this.firestore);
        sb.append("}");
        return sb.toString();
    }
}
