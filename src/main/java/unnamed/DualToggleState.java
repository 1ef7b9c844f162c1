/*
 * Gives blend weights for a transition between two states, where fraction is the progress from
 * startState toward endState.
 */
package unnamed;

public final class DualToggleState {

	public final byte startState; // previous state
	public final byte endState;   // target state
	public float fraction;        // 0 = fully at startState, 1 = fully at endState

	/**
	 * Both states are narrowed to byte, so values outside -128..127 wrap around.
	 */
	public DualToggleState(int start, int end) {
		this.startState = (byte) start;
		this.endState = (byte) end;
	}

	/**
	 * Example: with start 0, end 1 and fraction 0.25, state 0 gets 0.75 and state 1 gets 0.25.
	 * When start equals end, that state gets 1. Any other state gets 0.
	 */
	public float getWeight(int state) {
		if (this.endState == state) {
			return this.startState == state ? 1.0f : this.fraction;
		} else if (this.startState == state) {
			return 1.0f - this.fraction;
		} else {
			return 0.0f;
		}
	}

	public boolean matchesEither(int state) {
		return this.startState == state || this.endState == state;
	}

	public boolean matchesEnd(int state) {
		return this.endState == state;
	}

	public boolean isEnd(int state) {
		return this.endState == state;
	}
}
