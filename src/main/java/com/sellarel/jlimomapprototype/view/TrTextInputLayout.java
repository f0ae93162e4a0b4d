/*
 * A text input layout that translates its hint and error text into the current language. The
 * overridden setHint stores each hint as the key and shows its translation once the translation
 * manager exists. init re-sends the hint that the superclass set during construction. The language
 * callback updates the code and posts setHint with the stored key, which retranslates the hint.
 * setError translates any non-null error once, at the moment it is set.
 */
package com.sellarel.jlimomapprototype.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.sellarel.jlimomapprototype.appdata.AppState;
import com.sellarel.jlimomapprototype.translator.TranslationManager;
import com.sellarel.jlimomapprototype.translator.TranslationManagerCallback;
import com.sellarel.jlimomapprototype.translator.TranslatorFactory;

public class TrTextInputLayout extends TextInputLayout {
    /**
     * Key of the hint shown last. It is updated only by setHint, and only after init has set the
     * translation manager.
     */
    private String originalHint = "";
    private String currentLangCode = "EN";
    private TranslationManager translationManager;

    public TrTextInputLayout(Context context) {
        super(context);
        init();
    }

    public TrTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Although declared after the constructors, this field is initialized before any constructor
     * body runs, so it exists when a callback posts.
     */
    private Handler handler = new Handler();


    private void init() {
        translationManager = TranslatorFactory.getTranslationManager(getContext());
        translationManager.addTranslationManagerCallback(translationManagerCallback);
        if (getContext() != null) {
            // If there is no context, the field keeps its default code.
            currentLangCode = AppState.getCurrentLangCode(getContext());
        }
        // The XML hint was set by the superclass before the translator was there: kept now.
        setHint(getHint());
    }

    /**
     * Retranslates originalHint through setHint.
     */
    private TranslationManagerCallback translationManagerCallback = new TranslationManagerCallback() {
        @Override
        public void onCurrentLanguageChanged(String lang) {
            // The code is updated before posting, so the posted setHint translates with the new
            // language.
            currentLangCode = lang;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    setHint(originalHint);
                    invalidate();
                }
            });
        }
    };

    /**
     * The argument is translated by setError.
     */
    public void setTrError(@Nullable CharSequence error) {
        setError(error);
    }

    @Override
    public void setError(@Nullable CharSequence error) {
        CharSequence translatedError = error;
        // A non-null error is looked up by its string form, so any spans in it are not kept.
        if (error != null && error.toString() != null) {
            translatedError = translationManager.getTranslation(currentLangCode, error.toString());
            super.setError(translatedError);
        } else {
            super.setError(error);
        }
    }

    @Override
    public void setHint(@Nullable CharSequence hint) {
        CharSequence translatedHint = hint;
        // While the superclass constructor runs, init has not yet executed and translationManager
        // is null. Hints set then are shown unchanged and are not stored as the key.
        if (hint == null || hint.toString() == null || translationManager == null) {
            super.setHint(hint);
        } else {
            // Every hint that passes through here becomes the key the next language change
            // retranslates, including the key re-sent by the callback.
            originalHint = hint.toString();
            translatedHint = translationManager.getTranslation(currentLangCode, hint.toString());
            // If the lookup returns null, the untranslated key is shown instead.
            if (translatedHint != null) {
                super.setHint(translatedHint);
            } else {
                super.setHint(hint);
            }
        }
    }
}
