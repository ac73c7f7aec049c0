package de.galvovio.core.view.fanZone;

/**
 * Payload-free event for back presses in the fan zone.
 */
public class FanzoneFragmentOnBackEvent {
}
