/*
 * Lists the two kinds of statistic value: plain numbers and percentages.
 */
package de.galvovio.core.dataprovider;

public enum StatsValueType {
    numbers, percentage // lowercase, note!
}
