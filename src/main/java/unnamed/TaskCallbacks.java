/*
 * Routes task outcomes onto a CompletionSource, with kind choosing the variant. Kind 0 wraps
 * failures through ErrorMapper, while other kinds pass the exception as is. Every success
 * completes the source with no value.
 */
package unnamed;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

public final class TaskCallbacks implements OnFailureListener, ResultListener6, OnSuccessListener {
    public final byte kind;
    public final CompletionSource completion;

    /**
     * The controller argument is not stored; this constructor only fixes kind at 1.
     */
    public TaskCallbacks(AppDistributionController controller, CompletionSource inner_tcs) {
        this.kind = 1;
        this.completion = inner_tcs;
    }

    public TaskCallbacks(CompletionSource tcs, byte kind) {
        this.kind = kind;
        this.completion = tcs;
    }

    @Override
    public final void onFailure(Exception error) {
        final CompletionSource tcs;
        tcs = this.completion;
        switch (this.kind) {
            case 0:
                tcs.setException(ErrorMapper.wrap(error));
                break;
            default:
                tcs.setException(error);
        }
    }

    @Override
    public final void onResult(final UpdateProgress statusProgress) {
        final CompletionSource tcs;
        tcs = this.completion;
        switch (this.kind) {
            case 1:
                // Only kind 1 checks for completion first, so a result arriving after the source
                // is complete is dropped instead of set.
                if (tcs.isComplete()) {
                    break;
                }
                tcs.setResult(statusProgress);
                break;
            default:
                tcs.setResult(statusProgress);
        }
    }

    @Override
    public final void onSuccess(final Object obj) {
        final Void void1 = (Void)obj;
        this.completion.complete();
    }
}
