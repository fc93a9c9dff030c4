/*
 * Indicator animation that only hands its ComponentFactory callback to BaseAnimation's
 * constructor.
 */
package unnamed;

public class DropAnimation extends BaseAnimation {

    public DropAnimation(ComponentFactory.Callback listener) {
        super(listener);
    }
}
