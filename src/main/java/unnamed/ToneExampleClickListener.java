/*
 * Handles clicks in the tone example dialog: one id dismisses the dialog, and any other id steps
 * to the next example of the current tone. Stepping works only for TL_aiComposeTone instances and
 * wraps past the last example back to the first. An example not yet cached is requested from the
 * server for that index, and the button is put into its loading state.
 */
package unnamed;

import android.view.View;

import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.tl.TL_aicompose;

public final class ToneExampleClickListener implements View.OnClickListener {
	
	public final byte id;
    public final ToneExampleDialog toneDialog;

    public ToneExampleClickListener(ToneExampleDialog toneDialog, byte id) {
    	this.id = id;
        this.toneDialog = toneDialog;
    }
    
    @Override
    public final void onClick(View view) {
    	ToneExampleDialog dialog = this.toneDialog;
    	switch(this.id) {
    		case 0:
    			dialog.dismiss();
    			return;
    		default:
    			TL_aicompose.AiComposeTone tone = dialog.currentTone;
    			if(tone instanceof TL_aicompose.TL_aiComposeTone) {
    				// The index advances and wraps to 0. With three examples, a click at index 2
    				// moves to 3, which is not less than 3, so index 0 is used.
    				int idx = dialog.exampleIndex + 1;
    				dialog.exampleIndex = idx;
    				TL_aicompose.aiComposeToneExample[] examples = dialog.examples;
    				if(idx >= examples.length) {
    					dialog.exampleIndex = 0;
    					idx = 0;
    				}
    				// Only empty slots are fetched, and the response handler receives the same
    				// index so it can fill that slot.
    				if(examples[idx] == null) {
    					TL_aicompose.getToneExample req = new TL_aicompose.getToneExample();
    					req.tone = TL_aicompose.InputAiComposeTone.from(tone);
    					req.num = idx;
    					ConnectionsManager.getInstance(dialog.accountId).sendRequestTyped(req, new EmptyRequestOptions((byte)0), new ExampleResponseHandler(dialog, idx, (byte)0));
    				}
    				dialog.exampleButton.setLoading(true);
    			}
    			return;
    	}
    }
}
