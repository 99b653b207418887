package de.miritra.gdirekt.app.domain;

import com.google.gson.GsonBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * @see DomainModule
 */
public final class DomainModule_ProvideGsonBuilderFactory implements Factory<GsonBuilder> {
  private final DomainModule module;

  public DomainModule_ProvideGsonBuilderFactory(DomainModule module) {  
    assert module != null;
    this.module = module;
  }

  /**
   * The binding is unscoped, so every get() returns a new builder from the module.
   */
  @Override
  public GsonBuilder get() {  
    // The @Provides method is not @Nullable, so a null result throws NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideGsonBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GsonBuilder> create(DomainModule module) {  
    return new DomainModule_ProvideGsonBuilderFactory(module);
  }
}
