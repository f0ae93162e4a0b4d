/*
 * Tests translation lookups and language switching. The first test stores Spanish phrases through
 * the factory's manager, reloads them from the database, and checks exact lookups, formatted
 * lookups and fallback to the phrase. The second test checks that callbacks hear a language change
 * only while registered, and that the chosen code is saved in AppState.
 */
package com.sellarel.jlimomapprototype.translator;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.sellarel.jlimomapprototype.appdata.AppState;
import com.sellarel.jlimomapprototype.translator.impl.TranslationManagerImpl;
import com.sellarel.ws.obj.Ws_Language;
import com.sellarel.ws.obj.Ws_Translation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TranslationManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Splices the strings straight into JSON, so they must not contain quotes or backslashes.
     */
    private static Ws_Translation translation(String phrase, String translated) {
        return new Gson().fromJson("{\"phrase\":\"" + phrase + "\",\"translated\":\"" + translated + "\"}", Ws_Translation.class);
    }

    @Test
    public void storedTranslationsAreFoundAndMissingOnesFallBackToThePhrase() {
        TranslationManager manager = TranslatorFactory.getTranslationManager(context);
        manager.updateTranslation(new Ws_Language("ES", "Español"),
                Arrays.asList(translation("Today", "Hoy"), translation("%d cars", "%d coches")));
        // Lookups read what was loaded, so a reload is needed before the new rows can be found.
        manager.reloadTranslationsFromDb();

        // The stored phrase is "Today" but the lookup uses "TODAY", so matching ignores case.
        assertEquals("Hoy", manager.getTranslation("ES", "TODAY"));
        // The arguments are formatted into the translated text: "%d coches" with 3 gives "3
        // coches".
        assertEquals("3 coches", manager.getTranslation("ES", "%d cars", 3));
        // A phrase with no translation is formatted as it stands: "Pick up at %s" with "5" gives
        // "Pick up at 5".
        assertEquals("Pick up at 5", manager.getTranslation("ES", "Pick up at %s", "5"));
        assertEquals("Today", manager.getTranslation("DE", "Today"));
        // Only Spanish has been stored, so the list has a single language.
        assertEquals(1, manager.getLanguageList().size());

        // The removal takes the phrase and shows only after the next reload, and afterwards the
        // lookup falls back to the phrase.
        manager.removeTranslation("Today");
        manager.reloadTranslationsFromDb();
        assertEquals("Today", manager.getTranslation("ES", "Today"));
    }

    @Test
    public void switchingTheLanguageNotifiesTheCallbacks() {
        TranslationManager manager = new TranslationManagerImpl(context);
        List<String> heard = new ArrayList<>();
        // The callback receives the new language code, here "ES".
        TranslationManagerCallback callback = heard::add;
        manager.addTranslationManagerCallback(callback);

        manager.setCurrentLanguage("ES");
        manager.removeTranslationManagerCallback(callback);
        manager.setCurrentLanguage("FR");

        assertEquals(Arrays.asList("ES"), heard);
        // The second switch is still saved to AppState even though no callback hears it.
        assertEquals("FR", AppState.getCurrentLangCode(context));
    }
}
