/*
 * Runs deferred work for a ThemeEditorFragment with a TL payload. Mode 0 passes the payload to
 * handleResult. Any other mode makes a pattern wallpaper the selected pattern and puts it at the
 * head of the pattern list.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

public final class DeferredTaskRunnable implements Runnable {

	public final byte mode; // 0 = pass the payload on, otherwise handle it as a wallpaper pattern
	public final ThemeEditorFragment owner;
	public final TLObject payload;

	public DeferredTaskRunnable(ThemeEditorFragment owner, TLObject payload, byte mode) {
		this.mode = mode;
		this.owner = owner;
		this.payload = payload;
	}

	@Override
	public void run() {
		switch (this.mode) {
			case 0:
            	this.owner.handleResult(this.payload);
				break;
			default:
            	ThemeEditorFragment container = this.owner;
            	// getClass() throws NullPointerException when owner is null.
            	container.getClass();
            	// Payloads that are not wallpapers, or wallpapers whose pattern flag is false, are
            	// ignored without any effect.
            	if (payload instanceof TLRPC.TL_wallPaper) {
                	TLRPC.TL_wallPaper wallpaper = (TLRPC.TL_wallPaper)payload;
                	if (wallpaper.pattern) {
                   		container.selectedPattern = wallpaper;
                    	container.updateSelectedPattern(false);
                    	container.refreshState();
                    	// The insert comes after the selection has been updated, so the chosen
                    	// pattern appears first. The adapter may not exist yet, which is why it is
                    	// checked for null.
                    	container.patterns.add(0, container.selectedPattern);
                    	RecyclerView.Adapter adapter = container.patternsAdapter;
                    	if (adapter != null) {
                        	adapter.notifyDataSetChanged();
                    	}
                	}
            	}
				break;
		}
    }
}
