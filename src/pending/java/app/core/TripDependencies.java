/*
 * Holds a settings record, a trip settings source and a trip state holder as the final fields
 * first, second and third.
 */
package app.core;

public class TripDependencies {
  public final SettingsRecord first;
  public final TripSettingsSource second;
  public final TripStateHolder third;

  public TripDependencies(SettingsRecord settingsRecord, TripSettingsSource settingsSource, TripStateHolder stateHolder) {
    first = settingsRecord;
    second = settingsSource;
    third = stateHolder;
  }
}
