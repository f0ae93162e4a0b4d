/*
 * Drives address entry on ReservationActivity from app launch. Setup starts the test backend,
 * stores a profile, and grants fine location with a last known GPS fix at the backend's
 * coordinates. It then runs LauncherActivity until it starts the next activity, opens that intent,
 * and waits for at least six suggestions. Helpers type into the pick-up row and wait for server
 * suggestions, group the rows by source, and tap a row by source and text prefix. The tests cover
 * suggestion order and bolding, picking a place, the building-number and imprecise-address
 * dialogs, the flight dialog, and touches over the map's buttons.
 */
package com.sellarel.jlimomapprototype.view.addressbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.sellarel.jlimomapprototype.R;
import com.sellarel.jlimomapprototype.TestBackend;
import com.sellarel.jlimomapprototype.activity.launcher.LauncherActivity;
import com.sellarel.jlimomapprototype.activity.reservation.ReservationActivity;
import com.sellarel.jlimomapprototype.adapter.autocomplete.ItemFilter.FilterType;
import com.sellarel.jlimomapprototype.adapter.autocomplete.SearchAutocompleteAdapter;
import com.sellarel.jlimomapprototype.appdata.AppState;
import com.sellarel.jlimomapprototype.translator.TranslatorFactory;
import com.sellarel.jlimomapprototype.utils.GsonUtils;
import com.sellarel.jlimomapprototype.view.mainscreen.mapview.GoogleMapStandInView;
import com.sellarel.ws.obj.Ws_Address;
import com.sellarel.ws.obj.profile.Ws_Profile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.Backend;

/** Address entry on the booking screen, from the app's start against the backend replacement. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class AddressEntryTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private Backend backend;
    private ActivityController<ReservationActivity> screen;
    private ReservationActivity activity;
    private ListView list;

    @Before
    public void open() throws Exception {
        // The backend starts first because the launcher's startup is awaited until it opens
        // another activity.
        backend = TestBackend.start();
        // A profile with custId 101 is stored before the launch.
        AppState.setCurrentProfile(context, GsonUtils.fromJson("{\"custId\":101}", Ws_Profile.class));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(Backend.LAT);
        here.setLongitude(Backend.LNG);
        // The last known GPS location is set to Backend.LAT and Backend.LNG, so the device reports
        // the backend's coordinates.
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The launcher hands off asynchronously; peek leaves the intent in place, and
        // getNextStartedActivity then takes it.
        TestBackend.idleUntil(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        screen = Robolectric.buildActivity(ReservationActivity.class, next).setup();
        activity = screen.get();
        list = activity.findViewById(R.id.address_bar_suggestions);
        // Setup is complete once the suggestion adapter holds six or more entries.
        TestBackend.idleUntil(() -> adapter().getFullData().size() >= 6);
    }

    @After
    public void stop() throws Exception {
        // The activity goes through pause, stop and destroy before the backend stops.
        screen.pause().stop().destroy();
        backend.stop();
    }

    private SearchAutocompleteAdapter adapter() {
        return (SearchAutocompleteAdapter) list.getAdapter();
    }

    private ILSMobileAddressBarView bar() {
        return activity.findViewById(R.id.reservation_address_bar_view);
    }

    /** The source of each suggestion row, one entry per run of rows of the same source. */
    private List<FilterType> sources() {
        List<FilterType> runs = new ArrayList<>();
        for (int i = 0; i < adapter().getCount(); i++) {
            FilterType type = adapter().getItem(i).getFilterType();
            // A new entry starts only when the source differs from the last one added, so STORED,
            // STORED, RECENT gives STORED, RECENT, and a source that returns after another is
            // listed twice.
            if (runs.isEmpty() || runs.get(runs.size() - 1) != type) {
                runs.add(type);
            }
        }
        return runs;
    }

    /** Taps the pick-up row, types the text and waits for the suggestions of the server's searches. */
    private void type(String text) throws InterruptedException {
        android.view.View item = activity.findViewById(R.id.address_bar_pick_up);
        // The click moves focus into the row's edit field, which findFocus then returns.
        item.performClick();
        ((EditText) item.findFocus()).setText(text);
        // Waits until rows from both the ALL and STORED sources are present.
        TestBackend.idleUntil(() -> sources().contains(FilterType.ALL) && sources().contains(FilterType.STORED));
    }

    /** Taps the first suggestion of the source whose text starts so. */
    private void pick(FilterType source, String start) {
        for (int i = 0; i < adapter().getCount(); i++) {
            // Airport rows are matched on their airport info and all others on the display string;
            // String.valueOf turns a null into "null".
            Object row = source == FilterType.AIRPORT ? adapter().getItem(i).getAirportInfo() : adapter().getItem(i).getDisplayString();
            if (adapter().getItem(i).getFilterType() == source && String.valueOf(row).startsWith(start)) {
                // The row index also serves as the item id, and no view is passed.
                list.performItemClick(null, i, i);
                return;
            }
        }
        // Fails the test when no row of that source starts with the text.
        throw new AssertionError("no " + source + " row " + start);
    }

    @Test
    public void typedTextFindsStoredRecentAirportsAndPlacesInThatOrderAndAPickedPlaceMovesTheMap() throws Exception {
        type("New");
        // For "New" the rows come grouped as stored, recent, airport, then all places.
        assertEquals(Arrays.asList(FilterType.STORED, FilterType.RECENT, FilterType.AIRPORT, FilterType.ALL), sources());
        CharSequence shown = ((TextView) adapter().getView(0, null, list).findViewById(R.id.li_addr_search_building_street_TV)).getText();
        // The first span in the first row's street text must be bold and cover exactly the typed
        // "New".
        StyleSpan bold = ((Spanned) shown).getSpans(0, shown.length(), StyleSpan.class)[0];
        assertEquals(Typeface.BOLD, bold.getStyle());
        assertEquals("New", shown.subSequence(((Spanned) shown).getSpanStart(bold), ((Spanned) shown).getSpanEnd(bold)).toString());

        pick(FilterType.ALL, "Grand Central");
        // Picking resolves the place asynchronously, and the address appears once the lookup
        // completes.
        TestBackend.idleUntil(() -> bar().getPickUpAddress() != null);
        assertEquals("Grand Central Terminal, New York, NY 10017", bar().getPickUpAddress().getAddress());
        assertEquals("89", bar().getPickUpAddress().getBuilding());
        GoogleMapStandInView map = activity.findViewById(R.id.mapView);
        // The map's camera moves to the picked place's latitude.
        assertEquals(40.7527, map.getCameraTarget().getLat(), 1e-9);
        TestBackend.idleUntil(() -> backend.log.stream().anyMatch(call -> call.startsWith("LogGoogleUsage")));
        String usage = backend.log.stream().filter(call -> call.startsWith("LogGoogleUsage")).findFirst().get();
        // The usage record counts one keystroke for the three characters set at once, plus the
        // street number 89.
        assertTrue(usage, usage.contains("\"keyStrokeCount\":1") && usage.contains("\"totalCharacterCount\":3") && usage.contains("\"streetNum\":\"89\""));
    }

    @Test
    public void aRowHiddenAtOnceShowsItsIconAgainWhenGivenTheSameIcon() {
        AddressItemView dropOff = activity.findViewById(R.id.address_bar_drop_off);
        dropOff.setRightIcon(AddressItemView.RightIconType.DELETE_ICON);
        // The row is given the delete icon, hidden, shown again, and given the same icon; child 3
        // must then be visible, so re-setting an unchanged icon still restores it after hide.
        dropOff.hide();
        dropOff.setVisibility(View.VISIBLE);
        dropOff.setRightIcon(AddressItemView.RightIconType.DELETE_ICON);
        assertEquals(View.VISIBLE, dropOff.getChildAt(3).getVisibility());
    }

    @Test
    public void theOpenSuggestionsLieOverTheMapsButtons() throws Exception {
        type("New");
        View button = activity.findViewById(R.id.go_to_my_location_button);
        boolean[] touched = {false};
        // The listener records whether the suggestions list, rather than the button, receives the
        // touch.
        list.setOnTouchListener((view, event) -> touched[0] = true);
        ((View) button.getParent()).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, button.getX() + 1, button.getY() + 1, 0));
        assertTrue(touched[0]);
    }

    @Test
    public void aPickUpWithoutABuildingNumberAsksForOneAndRefusesNone() throws Exception {
        type("times");
        pick(FilterType.ALL, "Times Square");
        // Times Square has no building number, so a dialog asks for one.
        TestBackend.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please enter building number", shadowOf(ask).getTitle().toString());
        EditText number = (EditText) ((ViewGroup) ask.findViewById(android.R.id.custom)).getChildAt(0);
        // Pressing OK with the field empty sets an error on the field instead of accepting.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Building number is required", number.getError().toString());
        number.setText("1");
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.idleUntil(() -> bar().getPickUpAddress() != null);
        // The entered number is put in front of the street: "1 Times Square".
        assertEquals("1 Times Square, New York, NY 10036", bar().getPickUpAddress().getAddress());
    }

    @Test
    public void anImpreciseAddressIsConfirmedFromTheTypedPlacesWhenTheCompanyAsks() throws Exception {
        // With this parameter on, picking an imprecise place shows a list of found places to
        // confirm from.
        TestBackend.setInitParam("confirmeNonPreciseAddressOnScreen", true);
        type("times");
        pick(FilterType.ALL, "Times Square");
        TestBackend.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog found = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(1, found.getListView().getCount());
        shadowOf(found).clickOnItem(0);
        TestBackend.idleUntil(() -> bar().getPickUpAddress() != null);
        // The confirmed address carries no building number.
        assertEquals("Times Square, New York, NY 10036", bar().getPickUpAddress().getAddress());
    }

    private AirportDialogViews openFlightDialog() throws InterruptedException {
        // "JF" brings up airport rows, and tapping JFK opens the flight dialog, which is ready
        // once its airline field has an adapter.
        type("JF");
        pick(FilterType.AIRPORT, "JFK");
        AirportDialogViews d = new AirportDialogViews();
        TestBackend.idleUntil(() -> d.airline().getAdapter() != null);
        return d;
    }

    /** The views of the flight dialog on the screen. */
    private static class AirportDialogViews {
        /**
         * Read when the helper is built, so it holds the latest dialog shown at that moment.
         */
        final android.app.Dialog dialog = ShadowDialog.getLatestDialog();

        AutoCompleteTextView airline() {
            return dialog.findViewById(R.id.airport_dialog_airline);
        }

        void set(int id, String text) {
            ((EditText) dialog.findViewById(id)).setText(text);
        }

        void ok() {
            dialog.findViewById(R.id.airport_dialog_ok).performClick();
        }
    }

    @Test
    public void theFlightDialogRefusesNoAirlineOrFlightAndAsksAboutAnUnknownFlight() throws Exception {
        AirportDialogViews d = openFlightDialog();
        assertEquals("JFK - Enter flight information", ((TextView) d.dialog.findViewById(R.id.airport_dialog_title)).getText().toString());
        // Each missing field is refused with a toast: the airline first, then the flight number.
        d.ok();
        assertEquals("Incorrect airline!", ShadowToast.getTextOfLatestToast());
        d.set(R.id.airport_dialog_airline, "AA");
        d.ok();
        assertEquals("Must enter flight number", ShadowToast.getTextOfLatestToast());
        d.set(R.id.airport_dialog_flight, "999");
        d.ok();
        // Flight 999 cannot be verified, so keeping it needs a yes in the follow-up dialog.
        TestBackend.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Can not verify flight information. Keep it anyway?", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.idleUntil(() -> bar().getPickUpAddress() != null);
        // The unverified flight is still saved on the pick-up address.
        assertEquals("999", bar().getPickUpAddress().getFlight());
    }

    @Test
    public void theFlightDialogsHintsOutliveALanguageChange() throws Exception {
        // The hint sits on the TextInputLayout two levels above the airline field.
        TextInputLayout airline = (TextInputLayout) openFlightDialog().airline().getParent().getParent();
        TranslatorFactory.getTranslationManager(context).setCurrentLanguage("ES");
        // Idling after the ES switch runs its queued updates before switching back to EN.
        shadowOf(Looper.getMainLooper()).idle();
        TranslatorFactory.getTranslationManager(context).setCurrentLanguage("EN");
        assertEquals("Airline", String.valueOf(airline.getHint()));
    }

    @Test
    public void aFlightCheckedWithTheServerIsSavedWithTheTrackPickupAndTheAirlineLastTypedAndItsCommentIsTheRemark() throws Exception {
        AirportDialogViews d = openFlightDialog();
        d.set(R.id.airport_dialog_airline, "AA - American Airlines");
        // Picks the first airline suggestion and then types "DL", so the airline typed last is the
        // one expected to be saved.
        d.airline().getOnItemClickListener().onItemClick(null, null, 0, 0);
        d.set(R.id.airport_dialog_airline, "DL");
        d.set(R.id.airport_dialog_flight, "200");
        d.set(R.id.airport_dialog_comment, "Door 4");
        // The track option is visible in the dialog and is ticked before OK.
        assertTrue(d.dialog.findViewById(R.id.airport_dialog_track).isShown());
        d.dialog.findViewById(R.id.airport_dialog_track).performClick();
        d.ok();
        TestBackend.idleUntil(() -> bar().getPickUpAddress() != null);
        Ws_Address jfk = bar().getPickUpAddress();
        assertEquals("JFK", jfk.getAirport());
        assertEquals("John F. Kennedy International", jfk.getAddress());
        assertEquals("DL", jfk.getAirlineCd());
        // The terminal and the pick-up type "T" are saved along with the flight checked with the
        // server.
        assertEquals("TERM 4", jfk.getTerminal());
        assertEquals("T", jfk.getInsidePUType());
        TextView remark = activity.findViewById(R.id.remark_text_view);
        // The dialog's comment shows up as the remark once the screen updates.
        TestBackend.idleUntil(remark::isShown);
        assertEquals("Door 4", remark.getText().toString());
    }
}
