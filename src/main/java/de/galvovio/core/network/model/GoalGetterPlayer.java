/*
 * Parceler-enabled scorer type that adds no fields or methods of its own to BaseScorerPlayer.
 */
package de.galvovio.core.network.model;

import org.parceler.Parcel;

@Parcel
public class GoalGetterPlayer extends BaseScorerPlayer {
}
