/*
 * Indicator animation that only hands its ComponentFactory callback to BaseAnimation's
 * constructor.
 */
package unnamed;

public class ThinWormAnimation extends BaseAnimation {

    public ThinWormAnimation(ComponentFactory.Callback listener) {
        super(listener);
    }
}
