package unnamed;

import android.content.Context;
import android.view.View;

public final class ParentInvalidatingView extends AvatarStatusView {
    public final /* synthetic */ MediaCell host;

    public /* synthetic */ ParentInvalidatingView(MediaCell host, Context context) {
        super(2, null, context);
        this.host = host;
    }

    @Override
    public final void invalidate() {
        super.invalidate();
        MediaCell host = this.host;
        if (host.getParent() instanceof View) {
            ((View) host.getParent()).invalidate();
        }
    }
}
