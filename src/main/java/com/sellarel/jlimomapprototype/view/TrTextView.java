/*
 * A text view that displays the translation of a text key, and optionally a hint key, in the
 * current language. init reads the text key from the text the superclass applied and translates
 * it. The registered callback retranslates the text with any stored format arguments, and the hint
 * if setTrHint was called. It then posts the updates to a Handler on the constructing thread. The
 * setters replace the keys and show their translations at once.
 */
package com.sellarel.jlimomapprototype.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.sellarel.jlimomapprototype.appdata.AppState;
import com.sellarel.jlimomapprototype.translator.TranslationManager;
import com.sellarel.jlimomapprototype.translator.TranslationManagerCallback;
import com.sellarel.jlimomapprototype.translator.TranslatorFactory;

public class TrTextView extends AppCompatTextView {
    private String originalText = "";
    private Object[] formatArgs;
    /**
     * Stays null until setTrHint is called. Until then, the callback leaves the hint untouched,
     * including any hint set from layout attributes.
     */
    private String originalHint;
    private String currentLangCode = "EN";
    private TranslationManager translationManager;
    private Handler handler = new Handler();

    public TrTextView(Context context) {
        super(context);
        init();
    }

    public TrTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TrTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        translationManager = TranslatorFactory.getTranslationManager(getContext());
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
            // The text translation is done before posting, but the hint translation happens inside
            // the Runnable, using the language code at the moment it runs.
            final String translatedText = translationManager.getTranslation(currentLangCode, originalText, formatArgs);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    setText(translatedText);
                    if (originalHint != null) {
                        setHint(translationManager.getTranslation(currentLangCode, originalHint));
                    }
                    invalidate();
                }
            });

        }
    };




    public void setTrText(String text) {
        this.originalText = text;
        // Clears earlier format arguments so that a language change does not apply them to this
        // plain key.
        this.formatArgs = null;
        setText(translationManager.getTranslation(currentLangCode, originalText));
    }

    /** The untranslated key of the text shown. */
    public String getTrText() {
        return originalText;
    }

    /**
     * This method should be called only for text with replacement parameters i.e. "Elephant eats %d cheese slices"
     * @param text
     */
    public void setFormatTrText(String text, Object ... format) {
        this.originalText = text;
        // The arguments are kept so that each language change formats the new translation again.
        // For example, a key containing %d with argument 3 is retranslated and then formatted with
        // 3.
        this.formatArgs = format;
        setText(translationManager.getTranslation(currentLangCode, text, format));
    }

    /**
     * Keeps the hint key apart from the text key, so a language change retranslates both.
     */
    public void setTrHint(String text) {
        this.originalHint = text;
        setHint(translationManager.getTranslation(currentLangCode, originalHint));
    }
}
