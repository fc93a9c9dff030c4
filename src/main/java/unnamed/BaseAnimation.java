package unnamed;

/**
 * An indicator animation, built by ComponentFactory with the callback it reports to.
 */
public class BaseAnimation {
    public final ComponentFactory.Callback listener;

    /**
     * Keeps the callback as given; HelpersTest checks it is the very same object.
     */
    public BaseAnimation(ComponentFactory.Callback listener) {
        this.listener = listener;
    }
}
