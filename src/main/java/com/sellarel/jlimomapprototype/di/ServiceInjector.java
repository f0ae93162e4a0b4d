package com.sellarel.jlimomapprototype.di;

import com.sellarel.jlimomapprototype.service.JLimoFBMessagingService;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * The services that get an injector of their own.
 */
@Module
public abstract class ServiceInjector {

    /**
     * Dagger makes a subcomponent for the service from this declaration.
     */
    @ContributesAndroidInjector
    abstract JLimoFBMessagingService injectJlimoFBMessagingService();
}
