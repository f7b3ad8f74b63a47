/*
 * Creates ContactUsViewModel objects for Dagger from a ContactUsRepository provider and a
 * SharedPref provider, which are held for the factory's lifetime. get() pulls a value from each
 * and routes them through the static newInstance, which calls the constructor. create() builds the
 * same factory as the public constructor.
 */
package com.lanrafen.presentation.features.contactUs.viewmodel;

import com.lanrafen.data.pref.SharedPref;
import com.lanrafen.data.repo.contactUs.ContactUsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactUsViewModel_Factory implements Factory<ContactUsViewModel> {
  private final Provider<ContactUsRepository> repositoryProvider;

  private final Provider<SharedPref> sharedPrefHelperProvider;

  public ContactUsViewModel_Factory(Provider<ContactUsRepository> repositoryProvider,
      Provider<SharedPref> sharedPrefHelperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
  }

  @Override
  public ContactUsViewModel get() {
    // Arguments are passed by position, so this order must match newInstance and the
    // ContactUsViewModel constructor.
    return newInstance(repositoryProvider.get(), sharedPrefHelperProvider.get());
  }

  public static ContactUsViewModel_Factory create(
      Provider<ContactUsRepository> repositoryProvider,
      Provider<SharedPref> sharedPrefHelperProvider) {
    return new ContactUsViewModel_Factory(repositoryProvider, sharedPrefHelperProvider);
  }

  public static ContactUsViewModel newInstance(ContactUsRepository repository,
      SharedPref sharedPrefHelper) {
    return new ContactUsViewModel(repository, sharedPrefHelper);
  }
}
