/*
 * Indicator animation that forwards its ComponentFactory callback to BaseAnimation, nothing more.
 */
package unnamed;

public class SlideAnimation extends BaseAnimation {

    public SlideAnimation(ComponentFactory.Callback listener) {
        super(listener);
    }
}
