/*
 * Creates DisplayHtmlViewModel objects for Dagger from a DisplayHTMLRepository provider and a
 * SharedPref provider. The providers are kept in final fields. Each get() draws a value from both
 * and passes them to newInstance, which builds the view model. create() is a static route to the
 * same constructor.
 */
package com.lanrafen.presentation.features.displayHtml.viewmodel;

import com.lanrafen.data.pref.SharedPref;
import com.lanrafen.data.repo.displayHtml.DisplayHTMLRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DisplayHtmlViewModel_Factory implements Factory<DisplayHtmlViewModel> {
  private final Provider<DisplayHTMLRepository> repositoryProvider;

  private final Provider<SharedPref> sharedPrefHelperProvider;

  public DisplayHtmlViewModel_Factory(Provider<DisplayHTMLRepository> repositoryProvider,
      Provider<SharedPref> sharedPrefHelperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
  }

  @Override
  public DisplayHtmlViewModel get() {
    // A new view model is built on every call. Whether its repository and preferences are new as
    // well depends on how those providers are bound.
    return newInstance(repositoryProvider.get(), sharedPrefHelperProvider.get());
  }

  public static DisplayHtmlViewModel_Factory create(
      Provider<DisplayHTMLRepository> repositoryProvider,
      Provider<SharedPref> sharedPrefHelperProvider) {
    return new DisplayHtmlViewModel_Factory(repositoryProvider, sharedPrefHelperProvider);
  }

  public static DisplayHtmlViewModel newInstance(DisplayHTMLRepository repository,
      SharedPref sharedPrefHelper) {
    return new DisplayHtmlViewModel(repository, sharedPrefHelper);
  }
}
