/*
 * Indicator animation whose constructor only hands its callback to BaseAnimation.
 */
package unnamed;

public class ScaleDownAnimation extends BaseAnimation {

    public ScaleDownAnimation(ComponentFactory.Callback listener) {
        super(listener);
    }
}
