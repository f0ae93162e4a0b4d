/*
 * Contract for a translation store. It reloads phrases from the database, lists languages, looks
 * up, updates and removes translations, and tells registered callbacks when the current language
 * is set.
 */
package com.sellarel.jlimomapprototype.translator;

import com.sellarel.ws.obj.Ws_Language;
import com.sellarel.ws.obj.Ws_Translation;

import java.util.List;

/**
 * Translations of the app's phrases into the languages the company serves.
 */
public interface TranslationManager {

    void reloadTranslationsFromDb();

    List<Ws_Language> getLanguageList();

    String getTranslation(String languageCode, String phrase, Object... phraseParams);

    void updateTranslation(Ws_Language aLang, List<Ws_Translation> aList);

    void removeTranslation(String phraseText);

    void setCurrentLanguage(String langCode);

    void addTranslationManagerCallback(TranslationManagerCallback callback);

    void removeTranslationManagerCallback(TranslationManagerCallback callback);

    void removeAllCallbacks();
}
