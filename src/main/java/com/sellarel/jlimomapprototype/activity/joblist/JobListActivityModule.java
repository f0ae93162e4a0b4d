package com.sellarel.jlimomapprototype.activity.joblist;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the job list screen and its presenter for its injector.
 */
@Module
public abstract class JobListActivityModule {

    /**
     * The activity is its own view; the presenter is the concrete JobListPresenter.
     */
    @Binds
    abstract JobListContract.View bindView(JobListActivity activity);

    @Binds
    abstract JobListContract.Presenter bindPresenter(JobListPresenter presenter);
}
