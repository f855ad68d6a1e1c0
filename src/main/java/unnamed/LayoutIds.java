/*
 * Holds two fixed integer identifiers as public constants.
 */
package unnamed;

public final class LayoutIds {

	public static final int firstId =2131034541;

	public static final int secondId =2131034542;
}
