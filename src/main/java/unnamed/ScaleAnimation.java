/*
 * Indicator animation that merely passes its ComponentFactory callback up to BaseAnimation.
 */
package unnamed;

public class ScaleAnimation extends BaseAnimation {

    public ScaleAnimation(ComponentFactory.Callback listener) {
        super(listener);
    }
}
