/*
 * Supplies DrawingEditorModel instances for dependency injection. get() asks the three providers
 * for a Context, a name and a Composition and builds a new model on every call. newInstance builds
 * one directly from values the caller passes in.
 */
package com.taobao.taopai.business.drawing;

import android.content.Context;

import javax.inject.Provider;

import unnamed.Composition;

/**
 * A factory for {@link DrawingEditorModel} objects.
 */
public final class DrawingEditorModel_Factory implements Provider<DrawingEditorModel> {
  private final Provider<Context> contextProvider;
  private final Provider<String> nameProvider;
  private final Provider<Composition> compositionProvider;

  public DrawingEditorModel_Factory(
    Provider<Context> contextProvider,
    Provider<String> nameProvider,
    Provider<Composition> compositionProvider) {
    this.contextProvider = contextProvider;
    this.nameProvider = nameProvider;
    this.compositionProvider = compositionProvider;
  }

  @Override
  public DrawingEditorModel get() {
    // The providers are queried on each call, so each model found or created its own track group
    // from whatever name was supplied at that moment.
    return new DrawingEditorModel(contextProvider.get(), nameProvider.get(), compositionProvider.get());
  }

  /**
   * Static equivalent of the constructor.
   */
  public static DrawingEditorModel_Factory create(
    Provider<Context> contextProvider,
    Provider<String> nameProvider,
    Provider<Composition> compositionProvider) {
    return new DrawingEditorModel_Factory(contextProvider, nameProvider, compositionProvider);
  }
  
  public static DrawingEditorModel newInstance(Context context,String nameProvider,Composition composition) {
    return new DrawingEditorModel(context,nameProvider,composition);
  }
}
