/*
 * Shows its label translated into the current language, using the given text as the translation
 * key.
 */
package com.sellarel.jlimomapprototype.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.sellarel.jlimomapprototype.appdata.AppState;
import com.sellarel.jlimomapprototype.translator.TranslatorFactory;

/**
 * Button whose label goes through the app's translation manager.
 */
public class TrButton extends AppCompatButton {

    public TrButton(Context context) {
        super(context);
    }

    public TrButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Layout text is translated once at inflation; the one-argument constructor skips this, so
        // code must call setTrText.
        setTrText(getText().toString());
    }

    public TrButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTrText(getText().toString());
    }

    public void setTrText(String text) {
        // Plain setText still shows its text untranslated.
        setText(TranslatorFactory.getTranslationManager(getContext()).getTranslation(AppState.getCurrentLangCode(getContext()), text));
    }
}
