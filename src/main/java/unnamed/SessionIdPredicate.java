/*
 * Predicate that matches TON Connect sessions whose id equals that of the session passed to the
 * constructor.
 */
package unnamed;

import java.util.function.Predicate;

import org.telegram.tgnet.tl.TL_wallet;

public final class SessionIdPredicate implements Predicate {
	public final byte mode;
	public final TL_wallet.tonConnectSession session;

	public SessionIdPredicate(TL_wallet.tonConnectSession tonconnectsession, byte mode) {
		this.mode = mode;
		this.session = tonconnectsession;
	}

	/**
	 * and, negate and or delegate to the default Predicate implementations.
	 */
	public final Predicate and(Predicate predicate) {
		byte mode = this.mode;
		return Predicate.super.and(predicate);
	}

	public final Predicate negate() {
		byte mode = this.mode;
		return Predicate.super.negate();
	}

	public final Predicate or(Predicate predicate) {
		byte mode = this.mode;
		return Predicate.super.or(predicate);
	}

	/**
	 * The argument is cast directly, so a non-session object throws ClassCastException. Both mode
	 * branches compare ids the same way: with a stored id of 7, any session with id 7 passes,
	 * whatever the mode.
	 */
	public final boolean test(Object obj) {
		byte mode = this.mode;
		TL_wallet.tonConnectSession tonconnectsession = (TL_wallet.tonConnectSession) obj;
		switch (mode) {
			case 0:
				if (tonconnectsession.id == this.session.id) {
					return true;
				}
				return false;
			default:
				if (tonconnectsession.id == this.session.id) {
					return true;
				}
				return false;
		}
	}
}
