package unnamed;

/**
 * How the rules slider's page indicator moves between pages.
 */
public enum IndicatorAnimationType {
    /**
     * WORM is the single value, so a field of this type holds it or null.
     */
    WORM
}
