/*
 * Builds CategoryViewModel instances for Dagger from two stored providers, one for the category
 * repository and one for SharedPref. Each get() call draws one value from each provider,
 * repository first, and hands both to newInstance, which is where the constructor is called.
 * create() is a static alternative to the constructor.
 */
package com.lanrafen.presentation.features.category.viewmodel;

import com.lanrafen.data.pref.SharedPref;
import com.lanrafen.data.repo.category.CategoryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoryViewModel_Factory implements Factory<CategoryViewModel> {
  private final Provider<CategoryRepository> categoryRepositoryProvider;

  private final Provider<SharedPref> sharedPrefHelperProvider;

  public CategoryViewModel_Factory(Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<SharedPref> sharedPrefHelperProvider) {
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
  }

  @Override
  public CategoryViewModel get() {
    // Providers are asked again on every call rather than cached here, so whether two view models
    // share a repository depends on how that provider is bound.
    return newInstance(categoryRepositoryProvider.get(), sharedPrefHelperProvider.get());
  }

  public static CategoryViewModel_Factory create(
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<SharedPref> sharedPrefHelperProvider) {
    return new CategoryViewModel_Factory(categoryRepositoryProvider, sharedPrefHelperProvider);
  }

  public static CategoryViewModel newInstance(CategoryRepository categoryRepository,
      SharedPref sharedPrefHelper) {
    return new CategoryViewModel(categoryRepository, sharedPrefHelper);
  }
}
