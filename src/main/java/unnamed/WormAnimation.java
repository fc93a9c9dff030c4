/*
 * Indicator animation whose constructor simply forwards its callback to BaseAnimation.
 */
package unnamed;

public class WormAnimation extends BaseAnimation {

    public WormAnimation(ComponentFactory.Callback listener) {
        super(listener);
    }
}
