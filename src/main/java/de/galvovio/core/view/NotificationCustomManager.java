package de.galvovio.core.view;

public class NotificationCustomManager {
}
