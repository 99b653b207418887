/*
 * Dagger factory for the attachment type deserializer. The constructor takes no arguments, so one
 * enum constant serves every request.
 */
package de.miritra.gdirekt.app.domain.deserializer;

import dagger.internal.Factory;

public enum AttachmentTypeDeserializer_Factory implements Factory<AttachmentTypeDeserializer> {
  INSTANCE;
  @Override
  public AttachmentTypeDeserializer get() {
    return new AttachmentTypeDeserializer();
  }
  public static Factory<AttachmentTypeDeserializer> create() {
    return INSTANCE;
  }
}
