/*
 * Hands a fragment its data source: injectMembers takes one value from the provider and writes it
 * into the fragment's field through the static helper, while create and the constructor only keep
 * the provider.
 */
package com.sellarel.jlimomapprototype.fragment.misccharge;

import com.sellarel.jlimomapprototype.data.AppLocalDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields, in the generated style.
 */
public final class MiscChargeOptionsFragment_MembersInjector implements MembersInjector<MiscChargeOptionsFragment> {
  private final Provider<AppLocalDataSource> appLocalDataSourceProvider;

  public MiscChargeOptionsFragment_MembersInjector(Provider<AppLocalDataSource> appLocalDataSourceProvider) {
    this.appLocalDataSourceProvider = appLocalDataSourceProvider;
  }

  public static MembersInjector<MiscChargeOptionsFragment> create(Provider<AppLocalDataSource> appLocalDataSourceProvider) {
    return new MiscChargeOptionsFragment_MembersInjector(appLocalDataSourceProvider);
  }

  @Override
  public void injectMembers(MiscChargeOptionsFragment instance) {
    injectAppLocalDataSource(instance, appLocalDataSourceProvider.get());
  }

  /**
   * Writes the field directly, so the fragment's field must stay visible to this package; the
   * static form also lets a caller inject a value it already holds.
   */
  public static void injectAppLocalDataSource(MiscChargeOptionsFragment instance, AppLocalDataSource appLocalDataSource) {
    instance.appLocalDataSource = appLocalDataSource;
  }
}
