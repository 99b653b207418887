/*
 * Builds the Gson binding by collecting a GsonBuilder and four custom deserializers from their
 * providers and handing them to DomainModule.provideGson. Nothing is cached here: each get() pulls
 * all five inputs again and calls the module, so any sharing of one Gson must come from how the
 * component wraps this factory. The providers are read left to right in argument order, so if one
 * throws, the providers after it are not called and no Gson is built.
 */
package de.miritra.gdirekt.app.domain;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.miritra.gdirekt.app.domain.deserializer.AttachmentTypeDeserializer;
import de.miritra.gdirekt.app.domain.deserializer.TimeDeserializer;
import de.miritra.gdirekt.app.domain.deserializer.TopicTypeDeserializer;
import de.miritra.gdirekt.app.domain.deserializer.WeekdayDeserializer;

import javax.inject.Provider;

/**
 * @see DomainModule
 */
public final class DomainModule_ProvideGsonFactory implements Factory<Gson> {
  private final DomainModule module;
  /**
   * Source of the builder passed as provideGson's first argument.
   */
  private final Provider<GsonBuilder> gsonBuilderProvider;
  /**
   * The four deserializer providers are read in this order on each get(): topic type, time,
   * weekday and attachment type. This order matches provideGson's parameter list.
   */
  private final Provider<TopicTypeDeserializer> topicTypeDeserializerProvider;
  private final Provider<TimeDeserializer> timeDeserializerProvider;
  private final Provider<WeekdayDeserializer> weekdayDeserializerProvider;
  private final Provider<AttachmentTypeDeserializer> attachmentTypeDeserializerProvider;

  public DomainModule_ProvideGsonFactory(
      DomainModule module,
      Provider<GsonBuilder> gsonBuilderProvider,
      Provider<TopicTypeDeserializer> topicTypeDeserializerProvider,
      Provider<TimeDeserializer> timeDeserializerProvider,
      Provider<WeekdayDeserializer> weekdayDeserializerProvider,
      Provider<AttachmentTypeDeserializer> attachmentTypeDeserializerProvider) {  
    // Each assert checks only when assertions are enabled. With them off, a null provider is
    // stored and causes a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert gsonBuilderProvider != null;
    this.gsonBuilderProvider = gsonBuilderProvider;
    assert topicTypeDeserializerProvider != null;
    this.topicTypeDeserializerProvider = topicTypeDeserializerProvider;
    assert timeDeserializerProvider != null;
    this.timeDeserializerProvider = timeDeserializerProvider;
    assert weekdayDeserializerProvider != null;
    this.weekdayDeserializerProvider = weekdayDeserializerProvider;
    assert attachmentTypeDeserializerProvider != null;
    this.attachmentTypeDeserializerProvider = attachmentTypeDeserializerProvider;
  }

  /**
   * For example, two get() calls make ten provider calls and two provideGson calls. Whether the
   * two results are the same object is decided by the module method, not here.
   */
  @Override
  public Gson get() {  
    // All five providers are asked on every call, so each Gson gets a fresh builder and fresh
    // deserializers.
    return Preconditions.checkNotNull(
        module.provideGson(
            gsonBuilderProvider.get(),
            topicTypeDeserializerProvider.get(),
            timeDeserializerProvider.get(),
            weekdayDeserializerProvider.get(),
            attachmentTypeDeserializerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes the same six arguments in the same order as the constructor and returns the factory as
   * its Factory interface.
   */
  public static Factory<Gson> create(
      DomainModule module,
      Provider<GsonBuilder> gsonBuilderProvider,
      Provider<TopicTypeDeserializer> topicTypeDeserializerProvider,
      Provider<TimeDeserializer> timeDeserializerProvider,
      Provider<WeekdayDeserializer> weekdayDeserializerProvider,
      Provider<AttachmentTypeDeserializer> attachmentTypeDeserializerProvider) {  
    return new DomainModule_ProvideGsonFactory(module, gsonBuilderProvider, topicTypeDeserializerProvider, timeDeserializerProvider, weekdayDeserializerProvider, attachmentTypeDeserializerProvider);
  }
}
