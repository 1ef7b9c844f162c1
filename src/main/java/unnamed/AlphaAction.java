/*
 * When applied, this action handler prepares the host's layer controller and then sets the stored
 * alpha on that controller's state.
 */
package unnamed;

public final class AlphaAction implements ActionHandler4 {
    public final LayerHost host;
    public final float alpha;

    public AlphaAction(LayerHost host, float alpha) {
        this.host = host;
        this.alpha = alpha;
    }

    @Override
    public final void apply(ActionArgs actionArgs) {
        LayerController controller = host.controller;
        controller.prepare();
        controller.state.setAlpha(this.alpha);
    }
}
