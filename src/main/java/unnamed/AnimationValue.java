package unnamed;

/**
 * What an indicator animation reports to its ComponentFactory.Callback.
 */
public class AnimationValue {
}
