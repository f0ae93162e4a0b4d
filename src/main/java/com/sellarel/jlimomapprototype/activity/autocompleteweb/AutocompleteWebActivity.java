package com.sellarel.jlimomapprototype.activity.autocompleteweb;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.sellarel.jlimomapprototype.R;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import javax.inject.Inject;

/**
 * Hosts the web address search: the presenter and fragment injector the object graph gives it;
 * the page is its AutocompleteWebFragment. Nothing in the app opens it.
 */
public class AutocompleteWebActivity extends AppCompatActivity
        implements AutocompleteWebActivityContract.View, HasAndroidInjector {

    @Inject
    DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector;

    @Inject
    AutocompleteWebActivityContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injected before super.onCreate, so the fields are set before any fragment is restored.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_autocomplete_web);
    }

    @SuppressWarnings("unchecked")
    @Override
    public AndroidInjector<Object> androidInjector() {
        // Raw cast: this injector serves the activity's fragments only.
        return (AndroidInjector) dispatchingAndroidInjector;
    }
}
