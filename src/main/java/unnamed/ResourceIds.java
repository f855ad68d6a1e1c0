/*
 * Holds one fixed integer identifier as a public constant.
 */
package unnamed;

public final class ResourceIds {

	public static final int resourceId =2131297130;
}
