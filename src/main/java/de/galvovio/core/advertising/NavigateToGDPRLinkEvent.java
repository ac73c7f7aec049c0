package de.galvovio.core.advertising;

/**
 * Event to navigate to the GDPR link.
 */
public class NavigateToGDPRLinkEvent {
}
