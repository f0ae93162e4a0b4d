/*
 * A Roboto text view that displays the translation of a text key in the current language and
 * retranslates it when the language changes. init reads the key from the text the superclass
 * applied, looks up the language code in AppState, logs the key and its translation, and registers
 * a callback with the shared translation manager. The setters replace the key, and setFormatTrText
 * also stores format arguments, which the callback reuses. The callback posts the new text to a
 * Handler created on the constructing thread, so setText runs there.
 */
package com.sellarel.jlimomapprototype.view;

import android.content.Context;
import android.os.Handler;
import android.text.Spanned;
import android.text.SpannedString;
import android.util.AttributeSet;

import com.sellarel.jlimomapprototype.appdata.AppState;
import com.sellarel.jlimomapprototype.font.RobotoTextView;
import com.sellarel.jlimomapprototype.translator.TranslationManager;
import com.sellarel.jlimomapprototype.translator.TranslationManagerCallback;
import com.sellarel.jlimomapprototype.translator.TranslatorFactory;
import com.sellarel.jlimomapprototype.utils.Logger;

public class TrRobotoTextView extends RobotoTextView {
    /**
     * Log tag used by init.
     */
    public static final String TAG = TrRobotoTextView.class.getName();
    /**
     * Holds the untranslated key, which the language callback translates. Every setter overwrites
     * it.
     */
    private String originalText = "";
    private Object[] formatArgs;
    private String currentLangCode = "EN";
    private TranslationManager translationManager;
    private Handler handler = new Handler();

    public TrRobotoTextView(Context context) {
        super(context);
        init();

    }

    public TrRobotoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TrRobotoTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        translationManager = TranslatorFactory.getTranslationManager(getContext());
        translationManager.addTranslationManagerCallback(translationManagerCallback);
        // The key is whatever text the superclass constructor applied, for example from layout
        // attributes.
        originalText = getText().toString();
        currentLangCode = AppState.getCurrentLangCode(getContext());
        String translatedText = translationManager.getTranslation(currentLangCode, originalText);
        Logger.print(TAG, "current language is " + currentLangCode + ", originalText = " + originalText + ", translatedText = " + translatedText);
        setText(translatedText);
    }


    private TranslationManagerCallback translationManagerCallback = new TranslationManagerCallback() {
        @Override
        public void onCurrentLanguageChanged(String lang) {
            currentLangCode = lang;
            // The translation is done before posting. The Runnable captures only the result, so
            // later changes to originalText do not affect this update.
            final String translatedText = translationManager.getTranslation(currentLangCode, originalText, formatArgs);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    setText(translatedText);
                    invalidate();
                }
            });
        }
    };




    public void setTrText(String text) {
        this.originalText = text;
        // Clears earlier format arguments so that a retranslation of this plain key does not
        // format it.
        this.formatArgs = null;
        setText(translationManager.getTranslation(currentLangCode, originalText));
    }

    public void setTrText(Spanned text) {
        // Only the characters become the key. Any spans in the argument are dropped, and the
        // SpannedString built from the translated String carries none.
        this.originalText = text.toString();
        this.formatArgs = null;
        setText(new SpannedString(translationManager.getTranslation(currentLangCode, originalText)));
    }

    public void setFormatTrText(String text, Object ... format) {
        this.originalText = text;
        this.formatArgs = format;
        // The arguments are kept so that each language change formats the new translation with
        // them again.
        setText(translationManager.getTranslation(currentLangCode, text, format));
    }
}
