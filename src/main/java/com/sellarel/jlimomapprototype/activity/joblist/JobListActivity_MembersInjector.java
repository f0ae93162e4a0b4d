/*
 * Sets the job list screen's presenter and adapter from Dagger providers, presenter first.
 * injectMembers pulls one value from each provider on every call. Both fields must be set before
 * the activity's onCreate goes past its injection call, as every later step there uses them.
 */
package com.sellarel.jlimomapprototype.activity.joblist;

import com.sellarel.jlimomapprototype.activity.joblist.view.JobListAdapterV2;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields, in the generated style.
 */
public final class JobListActivity_MembersInjector implements MembersInjector<JobListActivity> {
  private final Provider<JobListContract.Presenter> presenterProvider;

  private final Provider<JobListAdapterV2> mAdapterProvider;

  public JobListActivity_MembersInjector(Provider<JobListContract.Presenter> presenterProvider,
      Provider<JobListAdapterV2> mAdapterProvider) {
    this.presenterProvider = presenterProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<JobListActivity> create(Provider<JobListContract.Presenter> presenterProvider,
      Provider<JobListAdapterV2> mAdapterProvider) {
    return new JobListActivity_MembersInjector(presenterProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(JobListActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
  }

  public static void injectPresenter(JobListActivity instance, JobListContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * A direct write to the package-private field, possible because this class shares the activity's
   * package.
   */
  public static void injectMAdapter(JobListActivity instance, JobListAdapterV2 mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
