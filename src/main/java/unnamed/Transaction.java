/*
 * Holds per-transaction state: a lock, a listener list, a dispatcher built with this transaction
 * and kind 4, a closed flag that starts false, and an owner. CURRENT is one shared ThreadLocal,
 * which returns null on each thread until a value is set.
 */
package unnamed;

import java.util.ArrayList;

public final class Transaction {

	public final LockObject lock;
    public final ArrayList listeners;
    public final ObfuscatedKeyHolder dispatcher;
    public boolean closed;
    public TransactionOwner owner;
    public static final ThreadLocal CURRENT;

    static {
        ThreadLocal transaction = new ThreadLocal();
        CURRENT = transaction;
    }

    
    public Transaction() {
        super();
        LockObject handle2 = new LockObject(0);
        lock = handle2;
        ArrayList arrayList = new ArrayList();
        listeners = arrayList;
        // The dispatcher receives this before the constructor finishes, so closed is assigned only
        // after the dispatcher already refers to this transaction.
        ObfuscatedKeyHolder keySpan = new ObfuscatedKeyHolder(this, (byte) 4);
        dispatcher = keySpan;
        closed = false;
    }
}
