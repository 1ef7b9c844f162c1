/*
 * Six callbacks, all empty, so subclasses override only those they need.
 */
package unnamed;

public abstract class ListenerAdapter4 {

	public void onStart() {}
	public void onStop() {}
	public void onEvent(Event2 event) {}
	public void onDismiss() {}
	public void onHide() {}
	public void onShow() {}
}
