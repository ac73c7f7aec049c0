/*
 * Has no members; its private constructor only prevents instances.
 */
package de.galvovio.core.util;

public class DevUtils {

	private DevUtils()
	{
		;
	}
}
