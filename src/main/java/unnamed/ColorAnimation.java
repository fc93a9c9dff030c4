/*
 * Indicator animation whose constructor just passes its ComponentFactory callback to
 * BaseAnimation.
 */
package unnamed;

public class ColorAnimation extends BaseAnimation {

    public ColorAnimation(ComponentFactory.Callback listener) {
        super(listener);
    }
}
