/*
 * Builds SelectTemplatePresenter instances for Dagger. Each get() asks the provider for a
 * TemplateRepository and passes it to a new presenter, so every call yields a fresh presenter.
 */
package de.evtalor.mobile.android.exerciseselection.selecttemplate;

import dagger.internal.Factory;

import de.evtalor.mobile.android.repository.TemplateRepository;

import javax.inject.Provider;

public final class SelectTemplatePresenter_Factory implements Factory<SelectTemplatePresenter> {
  private final Provider<TemplateRepository> templateRepositoryProvider;

  public SelectTemplatePresenter_Factory(Provider<TemplateRepository> templateRepositoryProvider) {
    this.templateRepositoryProvider = templateRepositoryProvider;
  }

  @Override
  public SelectTemplatePresenter get() {
    return newSelectTemplatePresenter(templateRepositoryProvider.get());
  }

  /**
   * Lets callers that already hold a repository build the presenter without going through a
   * provider.
   */
  public static SelectTemplatePresenter newSelectTemplatePresenter(TemplateRepository templateRepository) {
    return new SelectTemplatePresenter(templateRepository);
  }
}
