/*
 * Wires AutocompleteWebFragment into injection. The module declares a subcomponent carrying
 * AutocompleteWebFragmentModule and binds its factory under the fragment's class key.
 * dagger-android finds that entry by the fragment's runtime class and builds one subcomponent per
 * injected instance.
 */
package com.sellarel.jlimomapprototype.di;

import com.sellarel.jlimomapprototype.fragment.autocompleteweb.AutocompleteWebFragment;
import com.sellarel.jlimomapprototype.fragment.autocompleteweb.AutocompleteWebFragmentModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Holds the subcomponent that {@link FragmentInjector#injectAutocompleteWebFragment} contributes for {@link AutocompleteWebFragment}.
 */
@Module(subcomponents = FragmentInjector_InjectAutocompleteWebFragment.AutocompleteWebFragmentSubcomponent.class)
public abstract class FragmentInjector_InjectAutocompleteWebFragment {
  /**
   * Dagger only reads this module's annotations; the private constructor prevents creating it.
   */
  private FragmentInjector_InjectAutocompleteWebFragment() {
  }

  /**
   * Binding by class key lets the dispatching injector find this factory for
   * AutocompleteWebFragment. A duplicate key in the graph fails the build.
   */
  @Binds
  @IntoMap
  @ClassKey(AutocompleteWebFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AutocompleteWebFragmentSubcomponent.Factory factory);

  /**
   * AutocompleteWebFragmentModule applies only inside this subcomponent, layered over the parent
   * graph.
   */
  @Subcomponent(modules = AutocompleteWebFragmentModule.class)
  public interface AutocompleteWebFragmentSubcomponent extends AndroidInjector<AutocompleteWebFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AutocompleteWebFragment> {
    }
  }
}
