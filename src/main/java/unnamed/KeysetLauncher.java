/*
 * Holds two separate jobs. validateKeyset turns every keyset entry into a KeyEntryInfo (state, key
 * id, shortened type URL, prefix type name) and checks that the primary key id appears among them,
 * handing a failure to CompatHelper.wrapAndThrow. launch looks up the request code registered for
 * key in the ResultRegistry, marks the key as launched and calls onLaunch with the contract and
 * input, or reports an unregistered launcher through ErrorHelper.fail.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class KeysetLauncher {
    public final byte kind;
    public final ResultRegistry registry;
    public final String key;
    public final FipsChecker contract;

    public KeysetLauncher(ResultRegistry registry, String key, FipsChecker contract, byte kind) {
        this.kind = kind;
        this.registry = registry;
        this.key = key;
        this.contract = contract;
    }

    public static void validateKeyset(KeysetData keysetData) {
        ArrayList arrayList = new ArrayList();
        KeyAnnotations annotations = KeyAnnotations.EMPTY;
        Collection<List<KeysetEntry>> values = ((HashMap) keysetData.entriesByPrefix).values();
        for (List<KeysetEntry> list : values) {
            for (KeysetEntry entry : list) {
                int status = entry.status;
                KeyState state;
                // Status is shifted by 2, so status 3 maps to ENABLED, 4 to DISABLED and 5 to
                // DESTROYED; any other value logs an error and ends validation early, skipping the
                // primary-key check.
                switch (status - 2) {
                    case 1:
                        state = KeyState.ENABLED;
                        break;
                    case 2:
                        state = KeyState.DISABLED;
                        break;
                    case 3:
                        state = KeyState.DESTROYED;
                        break;
                    default:
                        Logger5.error("Unknown key status");
                        return;
                }
                String typeUrl = entry.typeUrl;
                // The prefix is 34 characters long, so a URL made of the prefix followed by Foo is
                // kept as Foo; URLs without the prefix pass unchanged.
                if (typeUrl.startsWith("type.googleapis.com/google.crypto.")) {
                    typeUrl = typeUrl.substring(34);
                }
                arrayList.add(new KeyEntryInfo(state, entry.keyId, typeUrl, entry.prefixType.name()));
            }
        }
        // Without a primary entry num stays null and the presence check is skipped.
        KeysetEntry primary = (KeysetEntry) keysetData.primaryEntry;
        Integer num = null;
        try {
            if (primary != null) {
                num = primary.keyId;
            }
            if (num != null) {
                boolean found = false;
                int size = arrayList.size();
                // Linear scan over the collected entries that stops at the first keyId equal to
                // the primary id.
                for (int index = 0; index < size; index++) {
                    KeyEntryInfo info = (KeyEntryInfo) arrayList.get(index);
                    if (info.keyId == num.intValue()) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    throw new GeneralSecurityException("primary key ID is not present in entries");
                }
            }
            Collections.unmodifiableList(arrayList);
        } catch (GeneralSecurityException e) {
            // The missing-primary error is not rethrown directly; it is passed to
            // CompatHelper.wrapAndThrow.
            CompatHelper.wrapAndThrow(e);
        }
    }

    public final void launch(Object input) {
        byte kind = this.kind;
        String key = this.key;
        ResultRegistry registry = this.registry;
        FipsChecker contract = this.contract;
        // Both branches of kind run the same steps.
        switch (kind) {
            case 0:
                Integer requestCode = (Integer) registry.requestCodes.get(key);
                // A null request code means the key was never registered, which falls through to
                // ErrorHelper.fail.
                if (requestCode != null) {
                    // The key is recorded as launched before onLaunch so it is already marked
                    // during the call; if onLaunch throws, the mark is removed and the exception
                    // propagates, leaving launchedKeys as it was.
                    registry.launchedKeys.add(key);
                    try {
                        registry.onLaunch(requestCode, contract, input);
                        return;
                    } catch (Exception e) {
                        registry.launchedKeys.remove(key);
                        throw e;
                    }
                }
                ErrorHelper.fail("Attempting to launch an unregistered ActivityResultLauncher with contract ", contract,
                        " and input ", input,
                        ". You must ensure the ActivityResultLauncher is registered before calling launch().");
                return;
            default:
                Integer requestCode2 = (Integer) registry.requestCodes.get(key);
                if (requestCode2 != null) {
                    registry.launchedKeys.add(key);
                    try {
                        registry.onLaunch(requestCode2, contract, input);
                        return;
                    } catch (Exception e2) {
                        registry.launchedKeys.remove(key);
                        throw e2;
                    }
                }
                ErrorHelper.fail("Attempting to launch an unregistered ActivityResultLauncher with contract ", contract,
                        " and input ", input,
                        ". You must ensure the ActivityResultLauncher is registered before calling launch().");
                return;
        }
    }
}
