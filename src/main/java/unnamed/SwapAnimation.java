/*
 * Indicator animation whose constructor just passes its callback to BaseAnimation.
 */
package unnamed;

public class SwapAnimation extends BaseAnimation {

    public SwapAnimation(ComponentFactory.Callback listener) {
        super(listener);
    }
}
