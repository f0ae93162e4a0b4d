/*
 * Declares an empty Dagger module that supplies no bindings.
 */
package com.sellarel.jlimomapprototype.di

import dagger.Module

@Module
public class OsmUtilsModule {
}
