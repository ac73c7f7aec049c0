/*
 * Declares an interface with no methods, so implementing it adds no obligations.
 */
package de.galvovio.core.view;

public interface IViewConfiguration {
}
