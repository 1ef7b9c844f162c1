/*
 * Click listener whose kind byte picks the action: 0 calls w0(false) on the holder's image
 * receiver, and any other value passes the click to the holder's presenter.
 */
package unnamed;

import android.view.View;

public final class ImageClickListener implements View.OnClickListener {

    public final ConfirmationCardView holder;

    public final byte kind;

    public ImageClickListener(ConfirmationCardView holder, byte kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                this.holder.imageView.getImageReceiver().w0(false);
                break;
            }

            // The default label shares case 1's body, so every value besides 0 acts like 1.
            default:
            case 1: {
                this.holder.presenter.handleClick();
                break;
            }
        }
    }
}
