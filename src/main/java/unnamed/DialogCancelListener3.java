/*
 * Updates a chat fragment when a dialog is cancelled. The type byte given at construction picks
 * which action runs.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogCancelListener3 implements DialogInterface.OnCancelListener {

    public final byte type;

    public final ChatFragment3 fragment;

    public DialogCancelListener3(ChatFragment3 arg1, byte arg2){
        this.type = arg2;
        this.fragment = arg1;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Type 0 marks loading as cancelled, zeroes its stage, request id and offset, refreshes
        // the loading state and hides the indicator. Every other type marks progress as cancelled
        // and notifies the fragment.
        switch (type) {
            case 0:
                ChatFragment3 chatFragment3 = this.fragment;
                chatFragment3.loadingCancelled = true;
                chatFragment3.loadingStage = 0;
                chatFragment3.loadingRequestId = 0;
                chatFragment3.loadingOffset = 0;
                chatFragment3.updateLoadingState();
                chatFragment3.showLoading(false);
                break;
            default:
                ChatFragment3 chatFragment = this.fragment;
                chatFragment.progressCancelled = true;
                chatFragment.onProgressCancelled();
                break;
        }
    }
}
