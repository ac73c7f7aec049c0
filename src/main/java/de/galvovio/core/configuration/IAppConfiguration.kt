/*
 * Empty type for the app configuration that data sub-modules receive in setUp.
 */
package de.galvovio.core.configuration

interface IAppConfiguration
