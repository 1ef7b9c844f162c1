/*
 * Runnable that calls invalidateSelf on its AnimatedIconDrawable for type 0, and startAnimation
 * for any other type.
 */
package unnamed;

public final class InvalidateRunnable implements Runnable {

	public final byte type;
	public final AnimatedIconDrawable target;

	public InvalidateRunnable(AnimatedIconDrawable repository, byte type) {
		this.type = type;
		this.target = repository;
	}

	@Override
	public final void run() {
		switch(type){
			case 0:
				target.invalidateSelf();
				break;
			default:
				target.startAnimation();
				break;
		}
	}
}
