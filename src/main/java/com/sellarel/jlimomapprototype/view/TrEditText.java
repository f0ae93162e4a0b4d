/*
 * Translates the hint from the layout, and any text passed to setTrHint or setTrText, into the
 * current language, using the given string as the key.
 */
package com.sellarel.jlimomapprototype.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.sellarel.jlimomapprototype.appdata.AppState;
import com.sellarel.jlimomapprototype.translator.TranslatorFactory;

/**
 * Edit field whose hint and set text go through the app's translation manager.
 */
public class TrEditText extends AppCompatEditText {

    public TrEditText(Context context) {
        super(context);
    }

    public TrEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A layout without a hint is left alone, and text set in the layout is not translated.
        if (getHint() != null) {
            setTrHint(getHint().toString());
        }
    }

    private String tr(String key) {
        return TranslatorFactory.getTranslationManager(getContext()).getTranslation(AppState.getCurrentLangCode(getContext()), key);
    }

    public void setTrHint(String hint) {
        setHint(tr(hint));
    }

    public void setTrText(String text) {
        // Meant for fixed keys; plain setText shows text as given.
        setText(tr(text));
    }
}
