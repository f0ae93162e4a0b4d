/*
 * Wires AutocompleteWebActivity into injection. The abstract module declares one subcomponent and
 * binds that subcomponent's factory into Dagger's class-keyed map of injector factories.
 * dagger-android then looks up the activity's class and calls the factory with each instance it
 * injects, building a subcomponent that carries AutocompleteWebActivityModule's bindings.
 */
package com.sellarel.jlimomapprototype.di;

import com.sellarel.jlimomapprototype.activity.autocompleteweb.AutocompleteWebActivity;
import com.sellarel.jlimomapprototype.activity.autocompleteweb.AutocompleteWebActivityModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Holds the subcomponent that {@link ActivityInjector#injectAutocompleteWebActivity} contributes for {@link AutocompleteWebActivity}.
 */
@Module(subcomponents = ActivityInjector_InjectAutocompleteWebActivity.AutocompleteWebActivitySubcomponent.class)
public abstract class ActivityInjector_InjectAutocompleteWebActivity {
  /**
   * The private constructor stops anyone from creating the module; Dagger only reads its
   * annotations.
   */
  private ActivityInjector_InjectAutocompleteWebActivity() {
  }

  /**
   * The class key ties this factory to AutocompleteWebActivity. A second entry with the same key
   * in the graph fails the build as a duplicate map key.
   */
  @Binds
  @IntoMap
  @ClassKey(AutocompleteWebActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AutocompleteWebActivitySubcomponent.Factory factory);

  /**
   * Only this activity's injector sees AutocompleteWebActivityModule's bindings, on top of
   * everything the parent graph provides.
   */
  @Subcomponent(modules = AutocompleteWebActivityModule.class)
  public interface AutocompleteWebActivitySubcomponent extends AndroidInjector<AutocompleteWebActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AutocompleteWebActivity> {
    }
  }
}
