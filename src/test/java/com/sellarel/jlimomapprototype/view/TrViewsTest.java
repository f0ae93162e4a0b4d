/*
 * Tests the translating views against the TranslationManager's current language. Text set by key
 * follows language changes, including hints, format strings and ProgressTextView's searching text.
 * PhoneNumberView parses numbers and reports when its field gains focus. The reservation buttons
 * drop their translator callbacks when removed from the window, and TrRepeatedActionButton lets
 * one click through per delay. The switchTo helper stores ES translations, reloads them from the
 * database, switches the language and idles the main looper so queued updates run before the
 * assertions.
 */
package com.sellarel.jlimomapprototype.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sellarel.jlimomapprototype.R;
import com.sellarel.jlimomapprototype.appdata.AppState;
import com.sellarel.jlimomapprototype.translator.TranslationManager;
import com.sellarel.jlimomapprototype.translator.TranslatorFactory;
import com.sellarel.jlimomapprototype.view.mainscreen.LaterButtonView;
import com.sellarel.jlimomapprototype.view.mainscreen.NowButtonView;
import com.sellarel.ws.obj.Ws_InitParam;
import com.sellarel.ws.obj.Ws_Language;
import com.sellarel.ws.obj.Ws_Translation;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TrViewsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Obtained from the factory with the same application context the views are built with.
     */
    private final TranslationManager manager = TranslatorFactory.getTranslationManager(context);

    /** Loads Spanish phrases (pairs of phrase, translation) and switches the app language. */
    private void switchTo(String lang, String... pairs) {
        List<Ws_Translation> list = new ArrayList<>();
        // pairs alternates phrase and translation, so it steps by two and needs an even number of
        // arguments.
        for (int i = 0; i < pairs.length; i += 2) {
            list.add(new Gson().fromJson("{\"phrase\":\"" + pairs[i] + "\",\"translated\":\"" + pairs[i + 1] + "\"}", Ws_Translation.class));
        }
        // Translations are always stored under ES whatever lang is, so switchTo("EN") stores an
        // empty ES list before switching.
        manager.updateTranslation(new Ws_Language("ES", "Español"), list);
        manager.reloadTranslationsFromDb();
        manager.setCurrentLanguage(lang);
        // Idling runs the language-change work posted to the main looper before the assertions
        // read the views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aHintStaysAHintAfterALanguageChange() {
        TrTextView view = new TrTextView(context);
        view.setTrHint("Add comment here");
        switchTo("ES", "Add comment here", "Añada un comentario");
        // The key went to the hint, so the text stays empty after the switch.
        assertEquals("", view.getText().toString());
        assertEquals("Añada un comentario", view.getHint().toString());
    }

    @Test
    public void formattedTextsShowAndKeepTheirKeyAcrossALanguageChange() {
        TrTextView text = new TrTextView(context);
        TrRobotoTextView roboto = new TrRobotoTextView(context);
        TrRadioButton radio = new TrRadioButton(context);
        text.setTrText("Today");
        roboto.setTrText("Today");
        // setFormatTrText replaces the plain key set just before it, so after the switch text and
        // roboto show the formatted phrase rather than "Hoy".
        text.setFormatTrText("%d cars", 3);
        roboto.setFormatTrText("%d cars", 3);
        radio.setFormatTrText("%d cars", 3);
        // Before any switch the format key itself is formatted, giving "3 cars".
        assertEquals("3 cars", radio.getText().toString());
        switchTo("ES", "Today", "Hoy", "%d cars", "%d coches");
        for (TextView view : new TextView[] {text, roboto, radio}) {
            assertEquals("3 coches", view.getText().toString());
        }
    }

    @Test
    public void progressTextRestoresItsTextInAnyLanguage() {
        ProgressTextView progress = new ProgressTextView(context);
        TextView text = progress.findViewById(R.id.ptv_text);
        progress.setText("Today");
        switchTo("ES", "Today", "Hoy", "Looking for address", "Buscando la dirección");
        // Showing progress swaps in the translated searching text, and hiding it restores the
        // translated key text.
        progress.setProgressVisible(true);
        assertEquals("Buscando la dirección", text.getText().toString());
        progress.setProgressVisible(false);
        assertEquals("Hoy", text.getText().toString());
        switchTo("EN");
        // Switching back to EN shows the English key again.
        assertEquals("Today", text.getText().toString());
    }

    @Test
    public void aFailedParseClearsTheNumberAndOnlyGainingFocusIsReported() {
        // Default init parameters are stored before the phone view is built.
        AppState.setInitParameters(context, new Ws_InitParam());
        PhoneNumberView phone = new PhoneNumberView(new ContextThemeWrapper(context, R.style.AppTheme));
        phone.setPhoneNumber("+44 20 7123 4567");
        // The second number fails to parse, and getPhoneNumber then gives its digits with the
        // spaces dropped, "+99912", with nothing left from the first number.
        phone.setPhoneNumber("+999 12");
        assertEquals("+99912", phone.getPhoneNumber());

        int[] focused = {0};
        phone.setOnPhoneNumberFieldFocusedCallback(() -> focused[0]++);
        View field = phone.findViewById(R.id.phone_number_view_phone_number_et);
        // Calls the field's focus listener directly with a gain and then a loss; only the gain
        // reaches the callback, giving 1.
        field.getOnFocusChangeListener().onFocusChange(field, true);
        field.getOnFocusChangeListener().onFocusChange(field, false);
        assertEquals(1, focused[0]);
    }

    @Test
    public void aClearedNumberTakesTheCountryShownForTheNextNumber() {
        AppState.setInitParameters(context, new Ws_InitParam());
        PhoneNumberView phone = new PhoneNumberView(new ContextThemeWrapper(context, R.style.AppTheme));
        phone.setPhoneNumber("+44 20 7123 4567");
        // After clearing, the next entry is read against the country the view shows, so 2125551234
        // validates and is returned as typed.
        phone.setPhoneNumber("");
        ((TextView) phone.findViewById(R.id.phone_number_view_phone_number_et)).setText("2125551234");
        assertTrue(phone.isValidPhoneNumber());
        assertEquals("2125551234", phone.getPhoneNumber());
    }

    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    public void theReservationButtonsLeaveTheTranslatorWithTheirWindow() throws Exception {
        // The manager's callbackSet is read by reflection to count its registered listeners.
        Field field = manager.getClass().getDeclaredField("callbackSet");
        field.setAccessible(true);
        Set<?> callbacks = (Set<?>) field.get(manager);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout screen = new FrameLayout(activity);
        activity.setContentView(screen);
        int before = callbacks.size();
        screen.addView(new NowButtonView(activity));
        screen.addView(new LaterButtonView(activity));
        screen.removeAllViews();
        // Removing both buttons must bring the set back to its starting size, so every callback
        // they added while attached is gone.
        assertEquals(before, callbacks.size());
    }

    @Test
    public void theResendButtonPassesOneClickPerDelayAndToastsTheWait() {
        TrRepeatedActionButton button = new TrRepeatedActionButton(context);
        int[] clicks = {0};
        button.setOnClickListener(v -> clicks[0]++);
        // The second click arrives within the delay, so only one reaches the listener, and a toast
        // shows the wait.
        button.performClick();
        button.performClick();
        assertEquals(1, clicks[0]);
        // The remaining time may read 14 or 15 seconds depending on elapsed time, so the pattern
        // accepts both.
        assertTrue(ShadowToast.getTextOfLatestToast().matches("You can resend activation code in 1[45] seconds"));
    }
}
