/*
 * Dagger factory that hands out a new time deserializer on each get() through one stateless enum
 * constant.
 */
package de.miritra.gdirekt.app.domain.deserializer;

import dagger.internal.Factory;

public enum TimeDeserializer_Factory implements Factory<TimeDeserializer> {
  INSTANCE;
  @Override
  public TimeDeserializer get() {
    return new TimeDeserializer();
  }
  public static Factory<TimeDeserializer> create() {
    return INSTANCE;
  }
}
