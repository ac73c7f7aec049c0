/*
 * Empty placeholder type with only a no-argument constructor and no fields.
 */
package de.galvovio.core.network.model.gcm;

public class PushNotificationContent {

    public PushNotificationContent() {
    }
}
