/*
 * Indicator animation whose constructor only forwards its ComponentFactory callback to
 * BaseAnimation.
 */
package unnamed;

public class FillAnimation extends BaseAnimation {

    public FillAnimation(ComponentFactory.Callback listener) {
        super(listener);
    }
}
