/*
 * Checks card numbers with the Luhn checksum, guesses a brand code from the leading digits, gives
 * a minimum number length per brand code, and splits month/year text into two ints. predictCCType
 * and getMinCcNumberLength share the two-letter codes VI, DC, AE, DS and MC. The Discover and
 * MasterCard prefix lists are built on first use and cached in static fields.
 */
package com.sellarel.jlimomapprototype.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Some utils to work with cards
 */
public class CreditCardUtils {

    private CreditCardUtils() {

    }

    /**
     * Luhn check: the digits are stored reversed, so every second digit from the right is doubled.
     * The sum must then be a multiple of 10; for example, 79927398713 passes. Null, blank, or
     * input that StringUtils.isNumeric rejects gives false.
     */
    public static boolean isCCNumberValid(String cardType, String cardNumber) {
        boolean result = false;
        if (cardNumber != null
                && !"".equals(cardNumber.trim())
                && StringUtils.isNumeric(cardNumber)) {
            int[] digitsOfCode = new int[cardNumber.length()];
            for (int i = 0; i < cardNumber.length(); i++) {
                digitsOfCode[digitsOfCode.length - i - 1] =
                        Integer.parseInt(cardNumber.substring(i, i + 1));
            }
            for (int i = 0; i < digitsOfCode.length; i++) {
                if (((i + 1) % 2) == 0) {
                    digitsOfCode[i] = 2 * digitsOfCode[i];
                    if (digitsOfCode[i] > 9) {
                        // For doubled values 10 to 18, % 10 + 1 is the same as subtracting 9; for
                        // example, 7 doubles to 14 and becomes 5.
                        digitsOfCode[i] = digitsOfCode[i] % 10 + 1;
                    }
                }
            }

            int checkSum = 0;
            for (int i = 0; i < digitsOfCode.length; i++) {
                checkSum += digitsOfCode[i];
            }

            if ((checkSum % 10) == 0) {
                result = true;
            }

        }
        return result;
    }


    // Discover prefixes, built on first use
    private static List<String> discoverPref;
    // MasterCard prefixes, built on first use
    private static List<String> mcPref;

    /**
     * Tries brands in the order Visa, Diners, Amex, Discover, MasterCard, and the first match
     * wins. For example, "6011..." gives DS and "2221..." gives MC. Returns null for null, blank,
     * non-numeric or unmatched input.
     */
    public static String predictCCType(String cardNumber) {
        String ccType = null;
        if (cardNumber != null && !"".equals(cardNumber.trim())) {
            cardNumber = cardNumber.trim();
            if (StringUtils.isNumeric(cardNumber)) {
                if (StringUtils.startsWith(cardNumber, "4")) {
                    ccType = "VI";
                } else if (StringUtils.startsWithAny(cardNumber, new String[]{"300", "301", "302", "303",
                        "304", "305", "309", "36", "38", "39"})) {
                    ccType = "DC";
                } else if (StringUtils.startsWithAny(cardNumber, new String[]{"34", "37"})) {
                    ccType = "AE";
                } else {
                    if (discoverPref == null) {
                        discoverPref = new ArrayList<>(Arrays.asList(new String[]{"6011", "65"}));
                        for (int i = 644; i <= 649; i++) {
                            discoverPref.add(String.valueOf(i));
                        }
                        // Adds 800 six-digit prefixes to the two fixed ones and the six
                        // three-digit ones.
                        for (int i = 622126; i <= 622925; i++) {
                            discoverPref.add(String.valueOf(i));
                        }
                    }
                    if (StringUtils.startsWithAny(cardNumber, discoverPref.toArray(new String[discoverPref.size()]))) {
                        ccType = "DS";
                    } else {
                        if (mcPref == null) {
                            mcPref = new ArrayList<>();
                            // Adds 50,000 six-digit prefixes, so the first number that reaches the
                            // MasterCard check builds and scans a large list.
                            for (int i = 222100; i <= 272099; i++) {
                                mcPref.add(String.valueOf(i));
                            }
                            for (int i = 51; i <= 55; i++) {
                                mcPref.add(String.valueOf(i));
                            }
                        }
                        if (StringUtils.startsWithAny(cardNumber, mcPref.toArray(new String[mcPref.size()]))) {
                            ccType = "MC";
                        }
                    }
                }
            }
        }
        return ccType;
    }

    /**
     * Returns 0 for null or any code other than the five handled, so callers get no minimum for
     * unknown brands.
     */
    public static int getMinCcNumberLength(String ccType) {
        int length = 0;

        if ("AE".equals(ccType)) {
            length = 15;
        } else if ("DC".equals(ccType)) {
            length = 14;
        } else if ("DS".equals(ccType)) {
            length = 16;
        } else if ("MC".equals(ccType)) {
            length = 16;
        } else if ("VI".equals(ccType)) {
            length = 15;
        }
        return length;
    }

    /**
     * Splits on "/": "04/31" gives {4, 31}. Returns null for null or empty input, anything other
     * than exactly two parts, or non-integer parts. Values are not range-checked, so "13/99" gives
     * {13, 99}.
     */
    public static int[] getMonthYear(String monthYear) {
        if (monthYear == null || monthYear.isEmpty()) {
            return null;
        }
        String[] parts = monthYear.split("/");
        // A trailing slash such as "12/" splits into one part, because split drops trailing empty
        // strings, so it returns null.
        if (parts.length != 2) {
            return null;
        }
        int month;
        int year;
        try {
            month = Integer.parseInt(parts[0]);
            year = Integer.parseInt(parts[1]);
        } catch (NumberFormatException e) {
            return null;
        }
        return new int[]{month, year};
    }
}
