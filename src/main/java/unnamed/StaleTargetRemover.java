package unnamed;

import android.database.Cursor;

import java.util.ArrayList;

/**
 * For each path row, deletes the target_documents row with target_id 0 when neither a key in
 * memory nor a pending mutation refers to it. Removed keys are counted and collected.
 */
public final class StaleTargetRemover implements r93 {

    public final Holder context;
    public final int[] deleteCounter;
    public final ArrayList staleTargets;
    public final ResourcePath2[] lastPath;

    public StaleTargetRemover(Holder context, int[] deleteCounter, ArrayList staleTargets, ResourcePath2[] lastPath) {
        this.context = context;
        this.deleteCounter = deleteCounter;
        this.staleTargets = staleTargets;
        this.lastPath = lastPath;
    }

    @Override
    public void accept(Object o) {
        Cursor cursor=(Cursor) o;

        beb database = (beb) context.b;

// Decode the path string into ResourcePath2
        ResourcePath2 decodedPath = PathCodec.decodePath(cursor.getString(0));
        MapKey key = new MapKey(decodedPath);

// Keys still referenced in memory are kept
        boolean inExistingMutationKeys = ((z28) context.e).z(key);
        ResourcePath2 keyPath = key.a;

        boolean hasMutationInDb = inExistingMutationKeys;

// Otherwise check the database for pending mutations (document_mutations)
        if (!hasMutationInDb) {
            TypedHolder query = database.g(
                    "SELECT 1 FROM document_mutations WHERE path = ?"
            );
            query.setArgs(PathCodec.encodePath(keyPath));

            Cursor mutationCursor = query.executeRawQuery();
            // The cursor is closed on both paths. A close failure during an error is attached as
            // suppressed, so the first error still propagates.
            try {
                // If we found something, mark that mutation exists
                hasMutationInDb = mutationCursor.moveToFirst();
            } catch (Throwable t) {
                if (mutationCursor != null) {
                    try {
                        mutationCursor.close();
                    } catch (Throwable e) {
                        t.addSuppressed(e);
                    }
                }
                throw t;
            }
            mutationCursor.close();
        }

// If the key is neither referenced nor mutated, we can safely delete the target
        if (!hasMutationInDb) {
            deleteCounter[0]++; // increase deletion counter

            // Track which document was removed
            staleTargets.add(key);

            // Delete from target_documents using encoded path id=0
            database.b(
                    "DELETE FROM target_documents WHERE path = ? AND target_id = 0",
                    PathCodec.encodePath(keyPath)
            );
        }
        // Set for every row, whether kept or deleted, so it holds the last row seen.
        lastPath[0] = decodedPath;

    }
}
