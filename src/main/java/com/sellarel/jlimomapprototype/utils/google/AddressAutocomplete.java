package com.sellarel.jlimomapprototype.utils.google;

/**
 * Address autocomplete of the app; its name tags the autocomplete log.
 */
public class AddressAutocomplete {
}
