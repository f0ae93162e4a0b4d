package com.sellarel.jlimomapprototype.translator;

/**
 * Told when the user switches the app's language.
 */
public interface TranslationManagerCallback {

    /**
     * langCode is the code of the language switched to.
     */
    void onCurrentLanguageChanged(String langCode);
}
