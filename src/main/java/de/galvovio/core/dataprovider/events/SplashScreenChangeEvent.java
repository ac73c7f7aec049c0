/*
 * Memberless marker event whose type alone signals a splash screen change.
 */
package de.galvovio.core.dataprovider.events;

public class SplashScreenChangeEvent {
}
