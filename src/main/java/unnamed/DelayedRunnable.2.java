package unnamed;

public final class DelayedRunnable implements Runnable {

    public final byte mode;
    public final AccountController account;
    public final long time;
    public final Runnable callback;

    public DelayedRunnable(AccountController account, long time, Runnable callback, byte mode) {
        this.mode = mode;
        this.account = account;
        this.time = time;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Both branches do the same thing. They refresh with first argument 0 and the stored time,
        // then run the callback, which may be null.
        switch (mode) {
        
            default:
                account.refresh(0, time, true);
                Runnable cb = callback;
                if (cb != null) {
                    cb.run();
                }
                break;

             case 0:
                account.refresh(0, time, true);
                Runnable cb2 = callback;
                if (cb2 != null) {
                    cb2.run();
                }
                break;
        }
    }
}
