/*
 * Holds the language list and an in-memory phrase index loaded from the local database, answers
 * phrase lookups per language, and notifies registered listeners when the current language
 * changes. The constructor loads the database contents right away, so lookups work as soon as the
 * instance exists. updateTranslation and removeTranslation write only to the database, and the
 * index shows those writes only after reloadTranslationsFromDb runs again. A lookup that finds
 * nothing reports the phrase through TranslatorUtils and falls back to the phrase text itself.
 */
package com.sellarel.jlimomapprototype.translator.impl;

import android.content.Context;

import com.sellarel.jlimomapprototype.appdata.AppState;
import com.sellarel.jlimomapprototype.translator.TranslationManager;
import com.sellarel.jlimomapprototype.translator.TranslationManagerCallback;
import com.sellarel.jlimomapprototype.utils.TranslatorUtils;
import com.sellarel.jlimomapprototype.utils.database.DbProvider;
import com.sellarel.ws.obj.Ws_Language;
import com.sellarel.ws.obj.Ws_Translation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class TranslationManagerImpl implements TranslationManager {

    private final Context context;
    private List<Ws_Language> lngList = new ArrayList<>();
    /*phraseText.toUpperCase() -> list of Ws_Translations with that phrase*/
    private Map<String, List<Ws_Translation>> translationMap = new HashMap<>();
    /**
     * A set, so registering an equal callback twice still notifies it once per change;
     * notification order is unspecified.
     */
    private Set<TranslationManagerCallback> callbackSet = new HashSet<>();

    public TranslationManagerImpl(Context context) {
        this.context = context;
        reloadTranslationsFromDb();
    }

    protected Context getContext() {
        return context;
    }


    /**
     * Rebuilds the index by grouping translations under their upper-cased phrase, so "Hello" and
     * "HELLO" share one list, and skips entries with a null phrase. Locale.US keeps upper-casing
     * independent of the device locale.
     */
    @Override
    public synchronized void reloadTranslationsFromDb() {
        DbProvider dbProvider = new DbProvider(getContext());
        lngList = dbProvider.getLanguageList();
        List<Ws_Translation> wsList = dbProvider.getTranslations();
        // Clearing first drops phrases that were removed from the database since the last load.
        translationMap.clear();
        for (int i = 0; i < wsList.size(); i++) {
            Ws_Translation aTranslation = wsList.get(i);
            String phrase = aTranslation.getPhrase();
            if (phrase != null) {
                if (!translationMap.containsKey(phrase.toUpperCase(Locale.US))) {
                    translationMap.put(phrase.toUpperCase(Locale.US), new ArrayList<Ws_Translation>());
                }
                translationMap.get(phrase.toUpperCase(Locale.US)).add(aTranslation);
            }
        }//for

    }

    @Override
    public List<Ws_Language> getLanguageList() {
        return this.lngList;
    }

    /**
     * Matches the phrase case-insensitively, then takes the first translation whose language code
     * equals languageCode exactly. On a miss or a null argument it sends feedback and uses the
     * phrase itself. Any phraseParams are then applied with String.format, so "%d min" with 5
     * gives "5 min".
     */
    @Override
    public String getTranslation(String languageCode, String phrase, Object... phraseParams) {
        String translated = null;
        if (languageCode != null && phrase != null) {
            //check if there is translation for this phrase
            if (translationMap.containsKey(phrase.toUpperCase(Locale.US))) {
                //get the list of translation for that phrase
                List<Ws_Translation> list = translationMap.get(phrase.toUpperCase(Locale.US));//list of translations in all languages
                for (Ws_Translation aTranslation : list) {
                    if (languageCode.equals(aTranslation.getLanguageCode())) {
                        translated = aTranslation.getTranslated();
                        break;
                    }
                }//for
            }//if

        }//if
        //if phrase does not have a translation for current language the send feedback
        if (translated == null) {
            TranslatorUtils.sendFeedback(this.getContext(), languageCode, phrase);
            translated = phrase;
        }
        // translated is null here only when phrase was null, and then null is returned without
        // formatting.
        if (translated != null) {
            if (phraseParams != null && phraseParams.length > 0) {
                translated = String.format(translated, phraseParams);
            }
            return translated;
        }
        return phrase;
    }

    @Override
    public void updateTranslation(Ws_Language aLang, List<Ws_Translation> aList) {
        DbProvider dbProvider = new DbProvider(getContext());
        dbProvider.updateTranslation(aLang, aList);
    }

    @Override
    public void removeTranslation(String phraseText) {
        DbProvider dbProvider = new DbProvider(getContext());
        dbProvider.removeTranslation(phraseText);
    }

    /**
     * Stores the code through AppState before notifying callbacks, so listeners that read the
     * current language see the new value.
     */
    @Override
    public void setCurrentLanguage(String langCode) {
        AppState.setCurrentLangCode(getContext(), langCode);
        //inform all interested about language changes
        fireCurrentLangChanged(langCode);
    }

    @Override
    public void addTranslationManagerCallback(TranslationManagerCallback callback) {
        callbackSet.add(callback);
    }

    @Override
    public void removeTranslationManagerCallback(TranslationManagerCallback callback) {
        callbackSet.remove(callback);
    }

    @Override
    public void removeAllCallbacks() {
        callbackSet.clear();
    }

    /**
     * Callbacks run synchronously on the caller's thread while the set is iterated, so a callback
     * must not add or remove callbacks from inside onCurrentLanguageChanged.
     */
    private void fireCurrentLangChanged(String newLangCode) {
        for (TranslationManagerCallback aCallback : callbackSet) {
            aCallback.onCurrentLanguageChanged(newLangCode);
        }
    }

}
