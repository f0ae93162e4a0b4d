/*
 * A radio button that displays the translation of a text key in the current language and updates
 * it when the language changes. During construction, init takes the key from the text the
 * superclass applied, reads the language code from AppState, and registers a callback with the
 * translation manager from TranslatorFactory. setTrText and setFormatTrText replace the key and
 * its optional format arguments, and the callback reuses both on every language change. The
 * callback then posts the new text to a Handler, so the text is set on the thread that built this
 * view.
 */
package com.sellarel.jlimomapprototype.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.sellarel.jlimomapprototype.appdata.AppState;
import com.sellarel.jlimomapprototype.translator.TranslationManager;
import com.sellarel.jlimomapprototype.translator.TranslationManagerCallback;
import com.sellarel.jlimomapprototype.translator.TranslatorFactory;

public class TrRadioButton extends RadioButton {
    /**
     * Holds the untranslated key, not the displayed text. The language callback translates this
     * value, so every setter that changes the text has to update it.
     */
    private String originalText = "";
    /**
     * Stays null unless setFormatTrText was the last setter called. Each later retranslation
     * passes these arguments along.
     */
    private Object[] formatArgs;
    private String currentLangCode = "EN";
    private TranslationManager translationManager;
    private Handler handler = new Handler();

    public TrRadioButton(Context context) {
        super(context);
        init();
    }

    public TrRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TrRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        translationManager = TranslatorFactory.getTranslationManager(getContext());
        // The callback field is already assigned at this point because field initializers run
        // before the constructor body calls init.
        translationManager.addTranslationManagerCallback(translationManagerCallback);
        originalText = getText().toString();
        currentLangCode = AppState.getCurrentLangCode(getContext());
        String text = translationManager.getTranslation(currentLangCode, originalText);
        setText(text);
    }


    private TranslationManagerCallback translationManagerCallback = new TranslationManagerCallback() {
        @Override
        public void onCurrentLanguageChanged(String lang) {
            currentLangCode = lang;
            final String translatedText = translationManager.getTranslation(currentLangCode, originalText, formatArgs);
            // The translation is computed on the calling thread. Only setText and invalidate are
            // posted, and they run on the looper of the thread that constructed this view.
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
        // Clears any earlier format arguments so that a language change does not apply them to the
        // plain key.
        this.formatArgs = null;
        setText(translationManager.getTranslation(currentLangCode, originalText));
    }

    public void setFormatTrText(String text, Object ... format) {
        this.originalText = text;
        this.formatArgs = format;
        setText(translationManager.getTranslation(currentLangCode, text, format));
    }
}
