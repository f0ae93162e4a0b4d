/*
 * Combines a country-code spinner and a phone number text field into one input that keeps a parsed
 * country code and national number. Country entries come from a string resource, with a blank
 * placeholder at position zero, and the default region comes from app state. Spinner selections
 * and typed text both reparse the number with libphonenumber, while setPhoneNumber parses a full
 * number and fills both widgets. Programmatic changes set a shared skipCheck flag so the listener
 * they trigger ignores that one callback. Callers read the result through getPhoneNumber, and
 * through isValidPhoneNumber, which reparses first.
 */
package com.sellarel.jlimomapprototype.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.sellarel.jlimomapprototype.R;
import com.sellarel.jlimomapprototype.adapter.CountryListAdapter;
import com.sellarel.jlimomapprototype.appdata.AppState;
import com.sellarel.jlimomapprototype.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PhoneNumberView extends LinearLayout {

    public static final String TAG = PhoneNumberView.class.getCanonicalName();

    private Spinner countryCodeSpinner;
    private TrEditText phoneNumberET;
    private TrTextInputLayout textInputLayoutPhoneNum;
    private List<CountryCodeItem> countryCodeList = null ;
    /**
     * Shared libphonenumber instance used for every parse and validity check.
     */
    private PhoneNumberUtil phoneUtil =PhoneNumberUtil.getInstance();

    /**
     * Holds the national number as digits, or an empty string when cleared or unparsable;
     * getPhoneNumber builds its result from it.
     */
    private String phoneNumber = "" ;
    /**
     * -1 means no code is stored, and getCountryCode then tries the spinner selection instead.
     */
    private int countryCode = -1 ;

    /**
     * Result of the last successful parse, or null after a failure; isValidPhoneNumber checks it.
     */
    private Phonenumber.PhoneNumber phoneNumberParser = null ;

    public PhoneNumberView(Context context) {
        super(context);
        init();
    }

    public PhoneNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private List<CountryCodeItem> getCountryCodeList() {
        return countryCodeList;
    }

    private void setCountryCodeList(List<CountryCodeItem> countryCodeList) {
        this.countryCodeList = countryCodeList;
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With this view as parent the inflated children are attached here, so result is this view
        // itself.
        LinearLayout result = (LinearLayout) inflater.inflate(R.layout.phone_number_layout, this);

        countryCodeSpinner = (Spinner) result.findViewById(R.id.phone_number_view_country_code_spinner);
        phoneNumberET = (TrEditText) result.findViewById(R.id.phone_number_view_phone_number_et);

        // The list must exist before the listeners below, since the spinner listener indexes it by
        // position.
        setCountryCodeAdapter();

        phoneNumberET.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only a gain of focus is reported, and only when a callback has been set.
                if (hasFocus && onPhoneNumberFieldFocusedCallback != null) {
                    onPhoneNumberFieldFocusedCallback.gotFocusOnPhoneNumberField();
                }
            }
        });

        textInputLayoutPhoneNum = (TrTextInputLayout) result.findViewById(R.id.phone_number_view_phone_number_et_input_layout);

        countryCodeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A programmatic selection set skipCheck, so this one callback is swallowed and
                // the flag reset.
                if (skipCheck) {
                    skipCheck = false;
                }else {
                    // Takes the code of the chosen entry; the placeholder at position 0 yields 0.
                    setCountryCode(getCountryCodeList().get(position).getCountryCodeNum());

                    reparseValues();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if (skipCheck) {
                    skipCheck = false;
                }else {
                    // Falls back to the blank placeholder entry and marks the change as
                    // programmatic.
                    setCountryCodeSpinnerSelection(0, true); //default position
                }

            }
        });

        phoneNumberET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                // Text written through setPhoneNumETValue is not reparsed; user typing is.
                if (skipCheck) {
                    skipCheck = false;
                } else {
                    reparseValues();
                }
            }
        });

        // phoneNumber still holds its initial empty string here, so a new view always starts with
        // cleared fields and the default region selected.
        if (phoneNumber == null || phoneNumber.isEmpty()) {
            clearFields();
        }
    }

    /**
     * Rebuilds the full number from the current country code and the typed digits, e.g. code 44
     * and text "2071234567" give "+442071234567" and national number 2071234567. A parse failure
     * empties phoneNumber and drops the parser.
     */
    private void reparseValues() {
        String phoneNumberOnlyString = phoneNumberET.getText().toString();

        try {
            // The leading "+" lets the parser read the country code itself, so no default region
            // is passed.
            phoneNumberParser = phoneUtil.parseAndKeepRawInput("+" + String.valueOf(getCountryCode()) + phoneNumberOnlyString, null);
            setPhoneNum(String.valueOf(phoneNumberParser.getNationalNumber()));
        } catch (NumberParseException e) {
            setPhoneNum("");
            phoneNumberParser = null;
            e.printStackTrace();
        }
    }

    /**
     * One flag is shared by the spinner and text listeners, so it suppresses only the next
     * callback of either kind after a programmatic change.
     */
    private boolean skipCheck = false;

    /**
     * Builds the country list only once and reuses it on later calls, but creates a new adapter
     * every time.
     */
    public void setCountryCodeAdapter() {
        if(getCountryCodeList() == null) {
            setCountryCodeList(new ArrayList<PhoneNumberView.CountryCodeItem>());

            // Placeholder at position 0 with code 0, used as the "nothing chosen" entry.
            getCountryCodeList().add(new CountryCodeItem(0, "", ""));

            String[] codes = getContext().getResources().getStringArray(R.array.country_codes);

            // Each entry is "code,region[,icon name]", e.g. "44,gb" gives code 44, region "gb" and
            // icon name "gb"; an entry that fails to split or parse is skipped and the rest still
            // load.
            for(int i = 0 ; i < codes.length ; i++) { //country code,google country code[,flag file name]
                String code = codes[i];

                try {
                    String codeArr[] = code.split(",");
                    int countryCodeNum = Integer.valueOf(codeArr[0]);
                    String countryCodeStr = codeArr[1];
                    String pngFileNameRoot = (codeArr.length > 2 ? codeArr[2] : countryCodeStr);

                    CountryCodeItem itm = new CountryCodeItem(countryCodeNum, countryCodeStr, pngFileNameRoot);
                    getCountryCodeList().add(itm);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }

        if (getCountryCodeList() == null) {
            return;
        }
        CountryListAdapter adapter = new CountryListAdapter(getContext(), getCountryCodeList());

        countryCodeSpinner.setAdapter(adapter);
    }

    /**
     * Empties the stored number and the text field without triggering a reparse, then selects the
     * default region entry.
     */
    private void clearFields() {
        setPhoneNum("");
        setPhoneNumETValue("", true);
        // No code is kept, so getCountryCode follows the spinner's selection again.
        setCountryCode(-1);
        setCountryCodeSpinnerSelection(getCountrySpinnerPosition(-1), true);
    }

    private void setPhoneNumETValue(String phoneNumber, boolean skipCheck) {
        this.skipCheck = skipCheck;

        phoneNumberET.setText(phoneNumber);
    }

    private void setCountryCodeSpinnerSelection(int positionCountryCode, boolean skipCheck) {
        this.skipCheck = skipCheck;

        if (positionCountryCode < countryCodeList.size()) {
            countryCodeSpinner.setSelection(positionCountryCode);
        }
    }

    /**
     * Set Phone number value and fill spinner and edit text 
     * with values parsed from phone number
     */
    public void setPhoneNumber(String s) {
        if (s == null || s.trim().isEmpty()) {
            clearFields();
        }else {
            // Removes spaces, dots, parentheses and plus signs, so "+1 (212) 555.1234" becomes
            // "12125551234".
            String trimedSt = s.replaceAll("[\\ .\\(\\)\\+]", "");
            String formatedStr = trimedSt;

            // A 10-digit number without "+" is taken as North American, so "2125551234" becomes
            // "+12125551234". An 11-digit number starting with 1 gets only a "+". Every other
            // input is also parsed as if it began with a country code.
            if (trimedSt.length() == 10 && StringUtils.isNumeric(trimedSt) && !s.trim().startsWith("+")) { // missing country code
                formatedStr = "+1" + trimedSt;
            } else if (trimedSt.length() == 11 &&
                    StringUtils.isNumeric(trimedSt) && StringUtils.startsWith(trimedSt, "1")) { // seems like has country code

                formatedStr = "+" + trimedSt;

            } else {
                formatedStr = "+" + trimedSt;
            }

            try {
                // For example "+44 20 7123 4567" is stripped to "442071234567", prefixed to
                // "+442071234567", and parses to country code 44 and national number 2071234567.
                phoneNumberParser = phoneUtil.parseAndKeepRawInput(formatedStr, null);
            } catch (NumberParseException e) {
                phoneNumberParser = null;
                setCountryCode(-1);
                e.printStackTrace();
            }

            // A failed parse clears the parser, so the field shows the raw input with no country.
            if (phoneNumberParser == null) {
                // clearFields resets the code to -1; the next lines then store and show the
                // prefixed string and select the placeholder.
                clearFields();
                setPhoneNum(formatedStr);
                setPhoneNumETValue(formatedStr, true);
                setCountryCodeSpinnerSelection(0, true);
            }else {
                setCountryCode(phoneNumberParser.getCountryCode());

                setPhoneNum(Long.toString(phoneNumberParser.getNationalNumber()));

                // Only a positive code is looked up in the list and selected in the spinner.
                if (getCountryCode() > 0) {
                    boolean inList = false;
                    for (CountryCodeItem itm : getCountryCodeList()) {
                        if (itm.getCountryCodeNum().intValue() == getCountryCode()) {
                            inList = true;
                        }
                    }
                    // A code absent from the resource list is appended with blank region and icon
                    // names so the spinner can still show it.
                    if (!inList) { // COUNTRY CODE NOT WITHIN LIST
                        getCountryCodeList().add(new CountryCodeItem(getCountryCode(), ""));
                    }
                    setCountryCodeSpinnerSelection(getCountrySpinnerPosition(getCountryCode()), true);
                }

                // phoneNumber now holds the national number, so the text field shows only the
                // digits after the country code.
                setPhoneNumETValue(phoneNumber, true);
            }

            invalidate();
        }
    }

    /**
     * Get the position for Country code fo set it to spinner for phone number
     */
    private int getCountrySpinnerPosition(int code) {
        // Returns 0, the placeholder, when there is no context or no entries.
        if (getContext() == null || getCountryCodeList().size() <= 0) {
            return 0;
        }
        // The default region comes from the app's init parameters, with "us" used when it is
        // blank.
        String defaultCountryCode = AppState.getInitParameters(getContext()).getRegionalGoogleCountryCode();

        if (defaultCountryCode == null || defaultCountryCode.isEmpty()) {
            defaultCountryCode = "us";
        }

        CountryCodeItem defaultCountryCodeItem = null;

        // There is no break, so if several entries share the default region the last one is kept.
        for (CountryCodeItem itm : getCountryCodeList()) {
            if (itm.getCountryCodeStr().equalsIgnoreCase(defaultCountryCode)) {
                defaultCountryCodeItem = itm;
            }
        }

        // A negative code skips matching and goes straight to the default entry.
        if (code >= 0) {
            List<PhoneNumberView.CountryCodeItem> countryCodeFilteredList = new ArrayList<>();

            for (CountryCodeItem itm : countryCodeList) {
                if (itm.getCountryCodeNum().intValue() == code) {
                    countryCodeFilteredList.add(itm);
                }
            }

            if (countryCodeFilteredList.size() == 1) { // ONLY ONE  => OK
                return countryCodeList.indexOf(countryCodeFilteredList.get(0));
            }else if (countryCodeFilteredList.size() > 1) {
                // A code shared by several regions, e.g. 1 for both "us" and "ca" entries,
                // resolves to the default region if it is one of them, else to the first match.
                if (countryCodeFilteredList.contains(defaultCountryCodeItem)) {
                    return getCountryCodeList().indexOf(defaultCountryCodeItem);
                } else {
                    return getCountryCodeList().indexOf(countryCodeFilteredList.get(0)); //get first
                }
            }
        }

        // Also reached when no entry has the code; indexOf gives -1 if no entry has the default
        // region.
        return getCountryCodeList().indexOf(defaultCountryCodeItem);
    }

    private boolean isUSPhoneNumber() {
        if (getCountryCode() == 1) { // US
            return true;
        }
        return false;
    }

    private String getPhoneNum() {
        return phoneNumber;
    }

    public void setPhoneNum(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * Prefixes "+" and the code when it is positive, e.g. 44 and "2071234567" give
     * "+442071234567"; with no positive code only the national digits are returned.
     */
    private String getInternationalPhoneNum() {
        StringBuilder phoneNumber = new StringBuilder();

        if (getCountryCode() > 0) {
            phoneNumber.append("+" + String.valueOf(getCountryCode()));
        } else {
            phoneNumber.append("");
        }
        phoneNumber.append(getPhoneNum());

        return phoneNumber.toString();
    }

    public boolean isValidPhoneNumber() {
        // Reparses from the current text and country code so the check sees what the user has
        // typed, not only the last setPhoneNumber value.
        reparseValues();

        // The number must parse and then pass both the length-based possible check and the full
        // validity check.
        return phoneNumberParser != null &&
                phoneUtil.isPossibleNumber(phoneNumberParser) &&
                phoneUtil.isValidNumber(phoneNumberParser);

    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The children are toggled as well, because disabling the parent layout does not disable
        // them.
        phoneNumberET.setEnabled(enabled);
        countryCodeSpinner.setEnabled(enabled);
    }

    public void setErrorToShowOnTextInputLayout(String errorMessage) {
        // A null or empty message turns the error display off.
        if (errorMessage == null || errorMessage.isEmpty()) {
            textInputLayoutPhoneNum.setErrorEnabled(false);
            textInputLayoutPhoneNum.setError(errorMessage);
        }else {
            textInputLayoutPhoneNum.setErrorEnabled(true);
            textInputLayoutPhoneNum.setError(errorMessage);
        }
    }

    public int getCountryCode() {
        // countryCode is set to a real value on every selection and parse, so this fallback only
        // applies before any of those happen and after the fields are cleared.
        if (countryCode == -1 && countryCodeSpinner != null && countryCodeSpinner.getSelectedItem() != null && countryCodeSpinner.getSelectedItem() instanceof Integer) {
            return (Integer)countryCodeSpinner.getSelectedItem();
        }else {
            return countryCode;
        }

    }

    public void setCountryCode(int countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * Get phone number: the national number for US, otherwise '+' with country code and national number
     */
    public String getPhoneNumber() {
        // Code 1 returns the bare national digits, e.g. "2125551234"; every other code gets the
        // "+" international form.
        if (isUSPhoneNumber()) {
            return getPhoneNum();
        }else {
            return getInternationalPhoneNum();
        }
    }

    /**
     * One spinner row: a numeric calling code, a region string matched against the default region,
     * and an icon name.
     */
    public static class CountryCodeItem {
        private String pngName;
        private Integer countryCodeNum;
        private String countryCodeStr;

        /**
         * This two-argument form reuses the region string as the icon name.
         */
        CountryCodeItem(Integer countryCodeNum, String countryCodeStr) {
            this.countryCodeNum = countryCodeNum;
            this.countryCodeStr = countryCodeStr;

            pngName = countryCodeStr;
        }

        CountryCodeItem(Integer countryCodeNum, String countryCodeStr, String pngName) {
            this.countryCodeNum = countryCodeNum;
            this.countryCodeStr = countryCodeStr;
            this.pngName = pngName;
        }

        public String getPngName() {
            return pngName;
        }

        public void setPngName(String pngName) {
            this.pngName = pngName;
        }

        public Integer getCountryCodeNum() {
            return countryCodeNum;
        }

        public void setCountryCodeNum(Integer countryCodeNum) {
            this.countryCodeNum = countryCodeNum;
        }

        public String getCountryCodeStr() {
            return countryCodeStr;
        }

        public void setCountryCodeStr(String countryCodeStr) {
            this.countryCodeStr = countryCodeStr;
        }
    }

    /**
     * Notified when the number field gains focus; null means no one is listening.
     */
    private OnPhoneNumberFieldFocusedInterface onPhoneNumberFieldFocusedCallback;

    public OnPhoneNumberFieldFocusedInterface getOnPhoneNumberFieldFocusedCallback() {
        return onPhoneNumberFieldFocusedCallback;
    }

    public void setOnPhoneNumberFieldFocusedCallback(OnPhoneNumberFieldFocusedInterface onPhoneNumberFieldFocusedCallback) {
        this.onPhoneNumberFieldFocusedCallback = onPhoneNumberFieldFocusedCallback;
    }

    public interface OnPhoneNumberFieldFocusedInterface {
        void gotFocusOnPhoneNumberField();
    }
}
