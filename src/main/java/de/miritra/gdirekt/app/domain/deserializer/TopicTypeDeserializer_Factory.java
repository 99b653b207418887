/*
 * Dagger factory that hands out a new topic type deserializer on each get() through one stateless
 * enum constant.
 */
package de.miritra.gdirekt.app.domain.deserializer;

import dagger.internal.Factory;

public enum TopicTypeDeserializer_Factory implements Factory<TopicTypeDeserializer> {
  INSTANCE;
  @Override
  public TopicTypeDeserializer get() {
    return new TopicTypeDeserializer();
  }
  public static Factory<TopicTypeDeserializer> create() {
    return INSTANCE;
  }
}
