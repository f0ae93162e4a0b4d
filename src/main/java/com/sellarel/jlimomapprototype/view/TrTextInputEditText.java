/*
 * An input field whose hint follows the current language. init takes the hint key from the
 * superclass hint, translates it, and registers a callback that retranslates the stored hint key
 * on each language change and posts setHint to a Handler on the constructing thread. setTrHint
 * replaces that key. setTrText translates its argument once and does not keep the key, so the
 * callback only ever changes the hint.
 */
package com.sellarel.jlimomapprototype.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;
import com.sellarel.jlimomapprototype.appdata.AppState;
import com.sellarel.jlimomapprototype.translator.TranslationManager;
import com.sellarel.jlimomapprototype.translator.TranslationManagerCallback;
import com.sellarel.jlimomapprototype.translator.TranslatorFactory;

public class TrTextInputEditText extends TextInputEditText {
    /**
     * Untranslated hint key. It is never null because init turns a missing hint into an empty key.
     */
    private String originalHint = "";
    private String currentLangCode = "EN";
    private TranslationManager translationManager;
    private Handler handler = new Handler();

    public TrTextInputEditText(Context context) {
        super(context);
        init();
    }

    public TrTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TrTextInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        translationManager = TranslatorFactory.getTranslationManager(getContext());
        translationManager.addTranslationManagerCallback(translationManagerCallback);
        // A view with no hint gets an empty key rather than null, so later translation calls
        // always receive a string.
        if (getHint() != null) {
            originalHint = getHint().toString();
        } else {
            originalHint = "";
        }
        currentLangCode = AppState.getCurrentLangCode(getContext());
        String text = translationManager.getTranslation(currentLangCode, originalHint);
        setHint(text);
    }


    private TranslationManagerCallback translationManagerCallback = new TranslationManagerCallback() {
        @Override
        public void onCurrentLanguageChanged(String lang) {
            currentLangCode = lang;
            // No format arguments are passed because hints here are set only as plain keys.
            final String translatedText = translationManager.getTranslation(currentLangCode, originalHint);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    setHint(translatedText);
                    invalidate();
                }
            });
        }
    };




    /**
     * Sets the text's translation; the hint key is left as it is.
     */
    public void setTrText(String text) {
        // Because the key is not stored, a later language change leaves this text in the language
        // used now.
        setText(translationManager.getTranslation(currentLangCode, text));
    }

    public void setTrHint(String hint) {
        // Storing the key before translating lets the next language change retranslate this hint.
        originalHint = hint;
        setHint(translationManager.getTranslation(currentLangCode, originalHint));
    }




}
