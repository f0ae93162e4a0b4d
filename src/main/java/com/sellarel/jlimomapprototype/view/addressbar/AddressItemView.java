package com.sellarel.jlimomapprototype.view.addressbar;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.sellarel.jlimomapprototype.R;
import com.sellarel.jlimomapprototype.appdata.AppState;
import com.sellarel.jlimomapprototype.translator.TranslationManager;
import com.sellarel.jlimomapprototype.translator.TranslatorFactory;
import com.sellarel.jlimomapprototype.utils.DisplayUtils;
import com.sellarel.jlimomapprototype.utils.IconUtils;
import com.sellarel.jlimomapprototype.utils.Logger;
import com.sellarel.jlimomapprototype.utils.StringUtils;
import com.sellarel.jlimomapprototype.view.TrEditText;
import com.sellarel.jlimomapprototype.view.TrTextView;
import com.sellarel.ws.obj.Ws_Address;
import com.sellarel.ws.obj.airport.Ws_AirportInfo;

import java.text.DecimalFormat;

/**
 * Edit text box and display text box for editing address items
 */
public class AddressItemView extends RelativeLayout implements TextWatcher
        , View.OnFocusChangeListener, View.OnClickListener
{
    private static final String TAG = AddressItemView.class.getName();

    public static final int ANIMATION_ITEM_DURATION = 250;

    /**
     * Kind of address item, with the prefix shown in front of it
     */
    public enum AddressItemType
    {
        PICK_UP_ADDRESS_ITEM("From: "),
        DROP_OFF_ADDRESS_ITEM("To: "),
        STOP_ADDRESS_ITEM("Stop: ");

        AddressItemType(String prefix)
        {
            this.prefix = prefix;
        }

        public final String prefix;
    }

    /**
     * The type of right icon
     */
    enum RightIconType
    {
        DELETE_ICON("delete_black.png"),
        AIRPORT_ICON("airport_search.png"),
        NO_ICON("");

        RightIconType(String iconName)
        {
            this.iconName = iconName;
        }

        public final String iconName;
    }

    /**
     * Interface for callbacks for editing text, focus etc.
     */
    interface LSAddressItemTextChange
    {

        /**
         * Right icon is pressed.<br>
         * Called if focus is on editable text box or not.
         *
         * @param sender       the view that fired the event
         * @param hasFocus,(focus on edit text box or PU text view)
         */
        void onRightIconButtonPressed(AddressItemView sender, boolean hasFocus);

        /**
         * Text in edit address text box changed
         * Called if the text is empty also.
         *
         * @param sender the view that fired the event
         * @param text   the text to put in edit bar
         */
        void onTextInAddressBarChange(AddressItemView sender, String text);

        /**
         * User wants to start editing the text for an item.
         *
         * @param sender the view that fired the event
         */
        void onStartEditingAddressBar(AddressItemView sender);

        /**
         * The text editing is stopped for address item and lost focus from edit field.
         *
         * @param sender the view that fired the event
         */
        void onTextStopEditingInAddressBar(AddressItemView sender);
    }

    /**
     * The hint for this view item
     */
    private String hint;

    /**
     * Right icon type
     */
    private RightIconType presentIconType = RightIconType.NO_ICON;

    /**
     * Type of the item, usually this is Origin or Destination item
     */
    private AddressItemType type;

    private final Handler handler = new Handler();

    /**
     * Edit text box that accepts the address values
     */
    private TrEditText addressEditText;

    /**
     * Usually posted address such as pickup is shown in the text displaying view.
     */
    private TrTextView addressTextViewForDisplaying;

    /**
     * Prefix, containing items like from: to: "stop: "
     */
    private TrTextView prefixTextView;

    private RelativeLayout iconWrapper;

    /**
     * The view to the icon, which symbolises the state of address item.
     * Right icon is clickable.
     */
    private ImageView iconView;

    private Animation animationToShowRightIcon;
    private Animation animationToHideRightIcon;

    /**
     * If AutocompleteController is active or not
     */
    private boolean isInAutocompleteEditableMode = false;

    /**
     * Boolean that shows if the animation is running
     */
    private boolean animationRunning = false;

    /**
     * Full address informations, element of which is displayed in the edit text box
     */
    private Ws_Address address;

    /**
     * Implementation of callback, must be initialized to avoid crashing
     */
    private LSAddressItemTextChange DEFAULT_CALLBACK = new LSAddressItemTextChange()
    {
        @Override
        public void onRightIconButtonPressed(AddressItemView sender, boolean hasFocus)
        {
        }

        @Override
        public void onTextInAddressBarChange(AddressItemView sender, String text)
        {

        }

        @Override
        public void onStartEditingAddressBar(AddressItemView sender)
        {

        }

        @Override
        public void onTextStopEditingInAddressBar(AddressItemView sender)
        {

        }
    };

    /**
     * The instance for text editing callback
     */
    private LSAddressItemTextChange textEditingCallback;

    /**
     * Builds the children in z-order: prefix, edit box, display text and the right icon wrapper on
     * top. The type must be set before this runs, because getType().prefix is read here; from XML
     * it comes from the addressItemType attribute.
     */
    private void init()
    {
        // The item is 50dp tall with side margins of 10dp. The animations use the same 50dp as
        // their full height, so these values must change together.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                (int) DisplayUtils.dp2pixel(getContext(), 50)
        );
        layoutParams.setMargins((int) DisplayUtils.dp2pixel(getContext(), 10),
                (int) DisplayUtils.dp2pixel(getContext(), 2),
                (int) DisplayUtils.dp2pixel(getContext(), 10),
                0);

        setBackgroundResource(R.drawable.address_bar_border_radius_shape);
        setLayoutParams(layoutParams);

        prefixTextView = new TrTextView(getContext());

        prefixTextView.setLayoutParams(new LinearLayout.LayoutParams((int) DisplayUtils.dp2pixel(getContext(), 90),
                LayoutParams.MATCH_PARENT));
        prefixTextView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        addView(prefixTextView);
        prefixTextView.setTrText(getType().prefix);

        addressEditText = new TrEditText(getContext());
        addressEditText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        addressEditText.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
        addressEditText.setTextSize(17);
        addressEditText.setSingleLine(true);

        addressEditText.setTrHint(hint);

        addressEditText.addTextChangedListener(this);
        addressEditText.setOnFocusChangeListener(this);
        addressEditText.setSelectAllOnFocus(true);

        LayoutParams addressEditTextLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        // The 90dp left margin matches the prefix width so the text starts after the prefix. The
        // display view shares this same LayoutParams object.
        addressEditTextLayoutParams.leftMargin = (int) DisplayUtils.dp2pixel(getContext(), 90);
        addressEditText.setLayoutParams(addressEditTextLayoutParams);

        addressEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);

        // Swallow the enter key press
        addressEditText.setOnKeyListener(new OnKeyListener()
        {
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                // Returning true consumes only the ENTER key down event so no newline or extra
                // action is produced; the up event and other keys pass through.
                return ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER));
            }
        });

        addView(addressEditText);
        addressTextViewForDisplaying = new TrTextView(getContext());

        addressTextViewForDisplaying.setTextSize(17);
        addressTextViewForDisplaying.setTrHint(hint);

        addressTextViewForDisplaying.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
        addressTextViewForDisplaying.setLayoutParams(addressEditTextLayoutParams);
        addressTextViewForDisplaying.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        addView(addressTextViewForDisplaying);

        //Set up the icon
        iconWrapper = new RelativeLayout(getContext());

        LayoutParams iconWrapperLayoutParams = new LayoutParams((int) DisplayUtils.dp2pixel(getContext(), 40)
                , LayoutParams.MATCH_PARENT);

        iconWrapperLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        iconWrapper.setLayoutParams(iconWrapperLayoutParams);

        iconView = new ImageView(getContext());
        iconView.setImageBitmap(IconUtils.loadIcon(getContext(), RightIconType.AIRPORT_ICON.iconName,
                (int) DisplayUtils.dp2pixel(getContext(), 24),
                (int) DisplayUtils.dp2pixel(getContext(), 24),
                IconUtils.ScaleMode.BY_HEIGHT));

        LayoutParams iconViewLayoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        );

        iconView.setAlpha(0.8f);

        iconViewLayoutParams.addRule(CENTER_VERTICAL);
        iconViewLayoutParams.addRule(ALIGN_PARENT_RIGHT);
        iconViewLayoutParams.rightMargin = (int) DisplayUtils.dp2pixel(getContext(), 8);
        iconView.setLayoutParams(iconViewLayoutParams);
        // The rule is added after setLayoutParams on the same object, so it still applies at the
        // next layout. The edit box has no id set here, so RIGHT_OF has no target.
        iconViewLayoutParams.addRule(RIGHT_OF, addressEditText.getId());

        // The icon starts hidden while presentIconType is NO_ICON, so the two agree until
        // setRightIcon changes them.
        iconWrapper.setVisibility(GONE);

        iconView.setOnClickListener(this);
        iconWrapper.setOnClickListener(this);
        iconWrapper.addView(iconView);
        addView(iconWrapper);

        // Every item starts in display mode with the edit box GONE.
        setNotEditable();
    }

    @Override
    public void setOnClickListener(OnClickListener l)
    {
        // The display view covers the item and takes clicks, so the listener is set on it too. The
        // null check covers calls made by the superclass before init runs.
        if (addressTextViewForDisplaying != null)
        {
            addressTextViewForDisplaying.setOnClickListener(l);
        }

        super.setOnClickListener(l);
    }

    @Override
    public void setVisibility(int visibility)
    {
        super.setVisibility(visibility);
    }

    /**
     * @return Address that is being edited
     */
    public Ws_Address getAddress()
    {
        return address;
    }

    /**
     * Hide the complete layout without animation
     */
    public void hide()
    {
        // Collapses to 0 height at once. As in hideWithAnimation, the icon type is reset, so a
        // later setRightIcon with the previous type shows the icon again.
        presentIconType = RightIconType.NO_ICON;
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = 0;
        setLayoutParams(layoutParams);
        setVisibility(GONE);
        iconWrapper.setVisibility(GONE);
    }

    /**
     * Show hide animation
     */
    public void hideWithAnimation()
    {
        // A view that is already GONE is not animated again. A view that is INVISIBLE or
        // mid-animation still starts a new animator.
        if (getVisibility() == GONE)
        {
            return;
        }

        Logger.print(TAG, "hideWithAnimation for item " + getType());

        // The icon type is reset without the hide animation, so a later setRightIcon with the
        // previous type is not skipped by the equality check in setRightIcon.
        presentIconType = RightIconType.NO_ICON;

        final float destination = DisplayUtils.dp2pixel(getContext(), 50);

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(destination, 0);
        valueAnimator.setDuration(ANIMATION_ITEM_DURATION);

        //This listener updates the position
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                layoutParams.height = (int) ((Float) animation.getAnimatedValue()).floatValue();
                setLayoutParams(layoutParams);
                // The cast to int binds to the animated value before the division, so the alpha
                // goes from 1 down to 0 in whole-pixel steps. With 100 px, a height of 37.6 gives
                // 37 / 100 = 0.37.
                setAlpha((int) ((Float) animation.getAnimatedValue()).floatValue() / destination);
            }
        });

        valueAnimator.addListener(new ValueAnimator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animation)
            {
                prepareViewForAnimation(false);
                setAnimationRunning(true);
            }

            @Override
            public void onAnimationEnd(Animator animation)
            {
                // Only the end listener hides the view. After a cancel the view stays VISIBLE at
                // whatever height it had reached.
                setVisibility(GONE);
                iconWrapper.setVisibility(GONE);

                setAnimationRunning(false);
            }

            @Override
            public void onAnimationCancel(Animator animation)
            {
                setAnimationRunning(false);
            }

            @Override
            public void onAnimationRepeat(Animator animation)
            {

            }
        });
        valueAnimator.start();
    }

    /**
     * Show with animation
     */
    public void showWithAnimation()
    {
        // Only an already VISIBLE view is skipped. Since onAnimationStart sets VISIBLE, a second
        // call during a running show returns early.
        if (getVisibility() == VISIBLE)
        {
            return;
        }

        Logger.print(TAG, "showWithAnimation for item " + getType());

        final float destination = DisplayUtils.dp2pixel(getContext(), 50);

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, destination);
        valueAnimator.setDuration(ANIMATION_ITEM_DURATION);

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                layoutParams.height = (int) ((Float) animation.getAnimatedValue()).floatValue();
                setLayoutParams(layoutParams);

                // The running flag is cleared once the height passes half the target. With 50dp at
                // density 2.0 (100 px) that is when the animated height exceeds 50 px, so editing
                // callbacks can resume before the animation ends.
                if (destination / 2 < (int) ((Float) animation.getAnimatedValue()).floatValue())
                {
                    // setAnimationRunning also posts onStartEditingAddressBar when in editable
                    // mode. This runs on every update frame past the midpoint and again in
                    // onAnimationEnd, so that callback can fire several times per show.
                    setAnimationRunning(false);
                }
            }
        });

        valueAnimator.addListener(new ValueAnimator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animation)
            {
                // Visibility is set at start, not at creation, because the height is still 0 then
                // and the view would otherwise be laid out at its old height for a frame.
                setVisibility(VISIBLE);

                prepareViewForAnimation(true);

                setAnimationRunning(true);
                // The hide animation leaves alpha near 0, so it is reset here. The show animation
                // does not fade in.
                setAlpha(1);
            }

            @Override
            public void onAnimationEnd(Animator animation)
            {
                setAnimationRunning(false);
            }

            @Override
            public void onAnimationCancel(Animator animation)
            {
                setAnimationRunning(false);
            }

            @Override
            public void onAnimationRepeat(Animator animation)
            {

            }
        });

        valueAnimator.start();
    }

    /**
     * @param visible should visible
     */
    private void prepareViewForAnimation(boolean visible)
    {
        // INVISIBLE keeps the children's layout while the height animates; the icon is GONE during
        // a hide so it does not sit over a shrinking row.
        prefixTextView.setVisibility(visible ? VISIBLE : INVISIBLE);
        addressTextViewForDisplaying.setVisibility(visible ? VISIBLE : INVISIBLE);

        if (!visible)
        {
            iconWrapper.setVisibility(GONE);
        }
    }

    /**
     * @return the type
     */
    public AddressItemType getType()
    {
        return type;
    }

    /**
     * @return the callback, or a no-op default if none is set
     */
    public LSAddressItemTextChange getTextEditingCallback()
    {
        if (textEditingCallback == null)
        {
            return DEFAULT_CALLBACK;
        }

        return textEditingCallback;
    }

    public void setTextEditingCallback(LSAddressItemTextChange textEditingCallback)
    {
        this.textEditingCallback = textEditingCallback;
    }

    public AddressItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AddressItemView);
        this.type = AddressItemType.valueOf(a.getString(R.styleable.AddressItemView_addressItemType));
        this.hint = a.getString(R.styleable.AddressItemView_android_hint);
        a.recycle();
        init();
    }

    public AddressItemView(Context context, AddressItemType type, String hint)
    {
        super(context);
        this.hint = hint;
        this.type = type;
        init();
    }

    /**
     * Notifies the callback about changed text while editing.
     * An empty text is reported with a delay.
     */
    @Override
    public void afterTextChanged(final Editable s)
    {
        // Text changes are reported only while the edit box has focus, the view is in editable
        // mode and no show/hide animation is running; a programmatic setTrText from setAddress
        // while not focused never reaches the callback.
        if (!addressEditText.hasFocus() || !isInAutocompleteEditableMode || isAnimationRunning())
        {
            return;
        }

        // An empty text is delivered after 350 ms, any other text right away (0 ms). Each change
        // posts its own runnable and none is cancelled, so a quick delete-then-type can deliver
        // the empty text after the newer one.
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                // The Editable is read when the runnable runs, not when it was posted, so a
                // delayed call carries whatever text the box holds at that moment.
                getTextEditingCallback().onTextInAddressBarChange(AddressItemView.this, s.toString());
            }
        }, s.length() == 0 ? 350 : 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus)
    {
        if (!hasFocus)
        {
            getTextEditingCallback().onTextStopEditingInAddressBar(this);
        }
    }

    /**
     * Own AirportInfo object in can be set
     *
     * @param airportInfo the AirportInfo object
     * @param force       is displaying of new data forced
     */
    public void setAirport(Ws_AirportInfo airportInfo, boolean force)
    {
        if (addressEditText.hasFocus() && !force)
        {
            return;
        }

        Ws_Address address = new Ws_Address();
        address.setLat(airportInfo.getLatitude());
        address.setLon(airportInfo.getLongitude());
        address.setAirport(airportInfo.getCode());
        address.setAddress(airportInfo.toString());
        setAddress(address, force);
    }

    public boolean isAnimationRunning()
    {
        return animationRunning;
    }

    /**
     * Every call, whether it sets or clears the flag, moves the cursor to the end and posts
     * onStartEditingAddressBar after 50 ms while in editable mode. Callers of show/hide animations
     * therefore trigger that callback repeatedly.
     */
    public void setAnimationRunning(boolean animationRunning)
    {
        this.animationRunning = animationRunning;

        if (isInAutocompleteEditableMode)
        {
            addressEditText.setSelection(addressEditText.getText().length());

            handler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    // getText().toString() on an EditText does not return null, so this check only
                    // guards addressEditText itself.
                    if (addressEditText != null && addressEditText.getText().toString() != null)
                    {
                        getTextEditingCallback().onStartEditingAddressBar(AddressItemView.this);
                    }
                }
            }, 50);
        }

    }

    /**
     * Show the text box and pick up point. Edit text edit box is made hidden.
     */
    public void setNotEditable()
    {
        isInAutocompleteEditableMode = false;

        addressTextViewForDisplaying.setEnabled(true);
        addressTextViewForDisplaying.setVisibility(VISIBLE);
        addressEditText.setVisibility(View.GONE);
    }

    /**
     * Edit text, visible and ready for input data.
     * <Br>Setting {@link #isInAutocompleteEditableMode} to true
     * <br>Focus is set on edit text.
     */
    public void setEditable()
    {
        isInAutocompleteEditableMode = true;

        addressTextViewForDisplaying.setEnabled(false);
        addressEditText.setVisibility(View.VISIBLE);
        // setAddress runs while the edit box is visible, so it fills the edit box. Force skips the
        // focus check. The text is then cleared below, so the user starts from the hint with
        // the stored address kept in this.address.
        setAddress(getAddress(), true);
        // The display view is hidden only after setAddress, so its text is still refreshed from
        // the stored address first.
        addressTextViewForDisplaying.setVisibility(GONE);
        // Focus is requested before the text is cleared. afterTextChanged requires focus and
        // editable mode, so clearing the text reports an empty string to the callback after 350
        // ms.
        addressEditText.requestFocus();

        addressEditText.setTrHint(hint);
        addressEditText.setTrText("");
        showKeyBoard();
    }

    /**
     * Set address to the items.<br>
     * Address will be displayed by text context and insert in edit box.<br>
     * Icon is shown or hidden.<br>
     *
     * @param address the address to display, or null to show the hint
     * @param force   update even if focus is there.
     */
    public void setAddress(Ws_Address address, boolean force)
    {
        // Without force, an address arriving while the user types in the edit box is dropped
        // entirely, including the stored this.address.
        if (addressEditText.hasFocus() && !force)
        {
            return;
        }

        if (address == null)
        {
            // With no address, the prefix is restored and the hint is shown, but only in whichever
            // of the two text views is not GONE.
            prefixTextView.setTrText(type.prefix);

            if (addressTextViewForDisplaying.getVisibility() != View.GONE)
            {
                addressTextViewForDisplaying.setTrText(hint);
            }

            if (addressEditText.getVisibility() != View.GONE)
            {
                addressEditText.setText("");
            }

            // A pick-up item with no address shows no prefix at all; other types keep their "To:
            // "/"Stop: " prefix.
            if (type == AddressItemType.PICK_UP_ADDRESS_ITEM)
            {
                prefixTextView.setTrText("");
            }
        }
        else
        {
            // A by-the-hour address only sets the display text and the delete icon; the prefix and
            // edit box are left as they were. The hours are truncated, so 2.5 shows "2 hours".
            if (address.isBthAddress())
            {
                addressTextViewForDisplaying.setTrText("By the hours, " + ((int) address.getHours()) + " hours");
                setRightIcon(RightIconType.DELETE_ICON);
            }
            else
            {
                prefixTextView.setTrText(type.prefix);

                if (addressEditText.getVisibility() != View.GONE)
                {
                    // At an airport, pick-up shows the airport plus airline, flight, terminal and
                    // meet option, while other types show only the airport field.
                    if (address.getAirport() != null)
                    {
                        if (getType() == AddressItemType.PICK_UP_ADDRESS_ITEM)
                        {
                            addressEditText.setTrText(getPuAirportString(address));
                        }
                        else
                        {
                            addressEditText.setTrText(address.getAirport());
                        }
                    }
                    else
                    {
                        addressEditText.setTrText(address.getShortAddress());
                    }
                }

                if (addressTextViewForDisplaying.getVisibility() != View.GONE)
                {
                    if (address.getAirport() != null)
                    {
                        if (getType() == AddressItemType.PICK_UP_ADDRESS_ITEM)
                        {
                            addressTextViewForDisplaying.setTrText(getPuAirportString(address));
                        }
                        else
                        {
                            addressTextViewForDisplaying.setTrText(address.getAirport());
                        }
                    }
                    else
                    {
                        // An imprecise address is shown as coordinates when the init parameters
                        // ask for it. The format gives six decimals and no leading zero, so 0.5
                        // becomes ".500000" and 40.7 becomes "40.700000". An as-directed address
                        // gets an empty text.
                        if (!address.isPrecise() &&
                                AppState.getInitParameters(getContext()).isMobileShowCoordinatesOnUnnamedRoad())
                        {
                            DecimalFormat df = new DecimalFormat("#.000000");
                            String coordinates = "";

                            if (!address.isAsDirected())
                            {
                                coordinates = df.format(address.getLat()) + ", " + df.format(address.getLon());
                            }
                            addressTextViewForDisplaying.setTrText(coordinates);
                        }
                        else
                        {
                            addressTextViewForDisplaying.setTrText(address.getDisplayString());
                        }
                    }
                }
            }
        }

        // The address is stored even when null, and only after the views are updated; getAddress
        // returns it from here on.
        this.address = address;
    }

    /**
     * Builds e.g. "JFK, AA-100, T4/Inside". The airline code wins over the airline name, and an
     * airline text containing "?" drops the airline and the flight. The flight is added only when
     * it is non-blank.
     */
    private String getPuAirportString(Ws_Address puAddress)
    {
        StringBuilder sb = new StringBuilder();
        sb.append(puAddress.getAirport());

        if (!StringUtils.isNullOrEmpty(puAddress.getAirlineCd())
                || !StringUtils.isNullOrEmpty(puAddress.getAirline()))
        {
            String airlineText;

            if (StringUtils.isNullOrEmpty(puAddress.getAirlineCd()))
            {
                airlineText = puAddress.getAirline();
            }
            else
            {
                airlineText = puAddress.getAirlineCd();
            }
            if (airlineText != null && !airlineText.contains("?"))
            {
                sb.append(", ");
                sb.append(airlineText);
                if (puAddress.getFlight() != null &&
                        (!puAddress.getFlight().trim().isEmpty()))
                {
                    sb.append("-");
                    sb.append(puAddress.getFlight());
                }
            }
        }

        if (!StringUtils.isNullOrEmpty(puAddress.getTerminal()))
        {
            sb.append(", ");
            sb.append(puAddress.getTerminal());
        }

        String outsideInside = "";
        // The suffix is added only when meet and greet is enabled. Inside wins; otherwise type "T"
        // gives Track and anything else, including null, gives Outside.
        if (AppState.getInitParameters(getContext()).isMeetAndGreetEnabled())
        {
            TranslationManager translationManager = TranslatorFactory.getTranslationManager(getContext());
            if (puAddress.getInside() != null && puAddress.getInside())
            {
                outsideInside = "/" + translationManager.getTranslation(AppState.getCurrentLangCode(getContext()), "Inside");
            }
            else
            {
                if (puAddress.getInsidePUType() != null &&
                        puAddress.getInsidePUType().equals("T"))
                {
                    outsideInside = "/" + translationManager.getTranslation(AppState.getCurrentLangCode(getContext()), "Track");
                }
                else
                {
                    outsideInside = "/" + translationManager.getTranslation(AppState.getCurrentLangCode(getContext()), "Outside");
                }
            }
        }

        sb.append(outsideInside);
        return sb.toString();
    }

    /**
     * Remove focus from text edit box and close the keyboard
     */
    public void removeFocus()
    {
        addressEditText.clearFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(addressEditText.getWindowToken(), 0);
    }

    /**
     * Show the keyboard for the text edit box
     */
    private void showKeyBoard()
    {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(addressEditText, 0);
    }

    private void showIconWithAnimation()
    {
        iconWrapper.setVisibility(VISIBLE);
        iconView.startAnimation(getAnimationToShowRightIcon());
    }

    @Override
    public void onClick(View v)
    {
        // The focus is read before removeFocus clears it, so the callback learns whether the
        // edit box was being edited.
        if (!isEnabled())
        {
            return;
        }

        boolean hasFocus = addressEditText.hasFocus();
        removeFocus();
        getTextEditingCallback().onRightIconButtonPressed(this, hasFocus);
    }

    private Animation getAnimationToShowRightIcon()
    {
        if (animationToShowRightIcon == null)
        {
            animationToShowRightIcon = AnimationUtils.loadAnimation(getContext(), R.anim.show_icon_with_scale_animation);
        }
        return animationToShowRightIcon;
    }

    private Animation getAnimationToHideRightIcon()
    {
        if (animationToHideRightIcon == null)
        {
            animationToHideRightIcon = AnimationUtils.loadAnimation(getContext(), R.anim.hide_icon_with_scale_animation);
            animationToHideRightIcon.setAnimationListener(new Animation.AnimationListener()
            {
                @Override
                public void onAnimationStart(Animation animation)
                {
                }

                @Override
                public void onAnimationEnd(Animation animation)
                {
                    iconWrapper.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation)
                {
                }
            });
        }
        return animationToHideRightIcon;
    }

    public void setToInactiveOrShowAll()
    {
        if (type == AddressItemType.PICK_UP_ADDRESS_ITEM)
        {
            setRightIcon(RightIconType.NO_ICON);
        }
    }

    /**
     * @param iconName right icon
     */
    private void setRightIconAndShowIt(String iconName)
    {
        // NO_ICON has an empty name but is handled separately in setRightIcon, so only real icon
        // names get here.
        if (iconName != null)
        {
            iconView.setImageBitmap(IconUtils.loadIcon(getContext(), iconName,
                    (int) DisplayUtils.dp2pixel(getContext(), 24),
                    (int) DisplayUtils.dp2pixel(getContext(), 24),
                    IconUtils.ScaleMode.BY_HEIGHT));
            showIconWithAnimation();
        }
    }

    public RightIconType getRightIconType()
    {
        return presentIconType;
    }

    /**
     * Same type is a no-op, so a running show or hide animation for it is not restarted.
     */
    public void setRightIcon(RightIconType iconType)
    {
        if (this.presentIconType == iconType)
        {
            //Nothing to change
            return;
        }

        this.presentIconType = iconType;

        switch (iconType)
        {
            case DELETE_ICON:
            {
                setRightIconAndShowIt(iconType.iconName);
                return;
            }
            case AIRPORT_ICON:
            {
                setRightIconAndShowIt(iconType.iconName);
                return;
            }

            case NO_ICON:
            {
                // The wrapper becomes GONE only when the hide animation ends; the listener is
                // attached once, when the animation is first loaded.
                iconView.startAnimation(getAnimationToHideRightIcon());
                return;
            }
        }
    }
}
