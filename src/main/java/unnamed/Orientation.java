/*
 * Names the two layout axes, horizontal and vertical.
 */
package unnamed;

public enum Orientation {
    HORIZONTAL,
    VERTICAL
}
