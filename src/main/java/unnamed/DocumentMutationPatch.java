/*
 * A patch mutation that writes the values at its mask's paths, then transform results, into a
 * document context. applyToLocalView applies it locally and returns a mask widened by the paths it
 * touched. applyToRemote applies it with the server's result, or, when the precondition fails,
 * replaces the context with an empty value. Both check the key first and the precondition second,
 * and a failed precondition never writes the patch's values.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class DocumentMutationPatch extends BaseMutation {
    public final DocumentSnapshotTask value;
    public final FieldMask mask;

    public DocumentMutationPatch(MapKey mapKey, DocumentSnapshotTask objectValue, FieldMask fieldMask, DocumentKeyType precondition) {
        this(mapKey, objectValue, fieldMask, precondition, new ArrayList());
    }

    public DocumentMutationPatch(MapKey mapKey, DocumentSnapshotTask objectValue, FieldMask fieldMask, DocumentKeyType mutationPrecondition, List list) {
        super(mapKey, mutationPrecondition, list);
        this.value = objectValue;
        this.mask = fieldMask;
    }

    @Override
    public final FieldMask applyToLocalView(EvalContext2 evalContext2, FieldMask fieldMask, FieldInfoHelper2 fieldInfoHelper2) {
        verifyKey(evalContext2);
        if (!this.precondition.isValidFor(evalContext2)) {
            return fieldMask;
        }
        // Transform results are computed from the context before any masked value is written into
        // it.
        HashMap transformResults = localTransformResults(fieldInfoHelper2, evalContext2);
        HashMap valueMap = valueMap();
        DocumentSnapshotTask objectValue = evalContext2.value;
        objectValue.setAll(valueMap);
        objectValue.setAll(transformResults);
        // The local path marks the document found at the context's own version and only then sets
        // the version to ItemSource.NONE; applyToRemote uses the server's version instead.
        evalContext2.setFound(evalContext2.version, evalContext2.value);
        evalContext2.state = 1;
        evalContext2.version = ItemSource.NONE;
        // A null incoming mask stays null and is not widened.
        if (fieldMask == null) {
            return null;
        }
        // The result is the union of the incoming paths, this patch's mask paths and each
        // transform's path: incoming {a}, mask {b} and a transform on c give {a, b, c}, and the
        // set drops any duplicates.
        HashSet hashSet = new HashSet(fieldMask.paths);
        hashSet.addAll(this.mask.paths);
        ArrayList arrayList = new ArrayList();
        for (MaskEntry maskEntry : (List<MaskEntry>) transforms) {
            arrayList.add(maskEntry.path);
        }
        hashSet.addAll(arrayList);
        return new FieldMask((HashSet<ListPath>) hashSet);
    }

    @Override
    public final void applyToRemote(EvalContext2 evalContext2, ResultBundle resultBundle) {
        verifyKey(evalContext2);
        if (!this.precondition.isValidFor(evalContext2)) {
            // On a failed remote precondition the context takes the server's version, type 4, a
            // new empty value and state 2, so its earlier value is dropped.
            evalContext2.version = resultBundle.source;
            evalContext2.type = 4;
            evalContext2.value = new DocumentSnapshotTask();
            evalContext2.state = 2;
            return;
        }
        HashMap transformResults = serverTransformResults(evalContext2, resultBundle.items);
        DocumentSnapshotTask objectValue = evalContext2.value;
        objectValue.setAll(valueMap());
        objectValue.setAll(transformResults);
        // Unlike the local path, the found version is the one in the server's result bundle.
        evalContext2.setFound(resultBundle.source, evalContext2.value);
        evalContext2.state = 2;
    }

    @Override
    public final FieldMask getFieldMask() {
        return this.mask;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The exact class is required, so an object of any other class is never equal.
        if (obj == null || DocumentMutationPatch.class != obj.getClass()) {
            return false;
        }
        DocumentMutationPatch documentMutationPatch = (DocumentMutationPatch) obj;
        if (!hasSameKeyAndPrecondition(documentMutationPatch) || !this.value.equals(documentMutationPatch.value) || !this.transforms.equals(documentMutationPatch.transforms)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Only fields that equals also compares go into the hash, so two equal patches hash alike.
        return this.value.hashCode() + (keyAndPreconditionHashCode() * 31);
    }

    // Collects the current values of every non-empty path in the mask.
    public final HashMap valueMap() {
        HashMap hashMap = new HashMap();
        for (ListPath path : (HashSet<ListPath>) this.mask.paths) {
            // Empty paths are skipped, so they never become map keys; every other mask path maps
            // to the value's entry at that path.
            if (!path.isEmpty()) {
                hashMap.put(path, this.value.get(path));
            }
        }
        return hashMap;
    }

    @Override
    public final String toString() {
        return "PatchMutation{" + keyAndPreconditionString() + ", mask=" + this.mask + ", value=" + this.value + "}";
    }
}
