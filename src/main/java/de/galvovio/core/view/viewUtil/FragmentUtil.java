/*
 * Declares an empty utility class with no members or behaviour.
 */
package de.galvovio.core.view.viewUtil;

public class FragmentUtil
{
}
