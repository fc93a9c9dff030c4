package unnamed;

/**
 * How the rules slider's pages move from one to the next.
 */
public enum SliderAnimations {
    /**
     * SIMPLETRANSFORMATION is the single value, so a field of this type holds it or null.
     */
    SIMPLETRANSFORMATION
}
