/*
 * Dagger factory that hands out a new weekday deserializer on each get() through one stateless
 * enum constant.
 */
package de.miritra.gdirekt.app.domain.deserializer;

import dagger.internal.Factory;

public enum WeekdayDeserializer_Factory implements Factory<WeekdayDeserializer> {
  INSTANCE;
  @Override
  public WeekdayDeserializer get() {
    return new WeekdayDeserializer();
  }
  public static Factory<WeekdayDeserializer> create() {
    return INSTANCE;
  }
}
