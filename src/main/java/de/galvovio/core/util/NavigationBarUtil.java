/*
 * Has no members; the private constructor only prevents instances.
 */
package de.galvovio.core.util;

public class NavigationBarUtil {
	private NavigationBarUtil() {}
}
