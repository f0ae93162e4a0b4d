/*
 * Plain JUnit checks of CreditCardUtils: Luhn validation, card type from the number's prefix,
 * minimum length per type, and splitting an "MM/YY" expiry into numbers.
 */
package com.sellarel.jlimomapprototype.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CreditCardUtilsTest {

    @Test
    public void luhnCheckAcceptsValidNumbersOnly() {
        assertTrue(CreditCardUtils.isCCNumberValid(null, "4111111111111111"));
        // Luhn trace: from the right, doubling every second digit (1, 8, 3, 2, 9) gives 2, 7, 6,
        // 4, 9 after summing digits, which totals 28. The other digits add up to 42, and 70 is
        // divisible by 10.
        assertTrue(CreditCardUtils.isCCNumberValid(null, "79927398713"));
        // The valid number's check sum is 30. Changing the last digit from 1 to 2 makes it 31,
        // which fails.
        assertFalse(CreditCardUtils.isCCNumberValid(null, "4111111111111112"));
        // Hyphens and a blank string fail, so only digits are accepted.
        assertFalse(CreditCardUtils.isCCNumberValid(null, "4111-1111"));
        assertFalse(CreditCardUtils.isCCNumberValid(null, " "));
    }

    @Test
    public void cardTypeIsPredictedFromThePrefix() {
        // The cases map prefix 4 to VI, 305 to DC, 37 to AE, 6011 and 622 to DS, and 5 and 2221 to
        // MC.
        assertEquals("VI", CreditCardUtils.predictCCType("4111111111111111"));
        assertEquals("DC", CreditCardUtils.predictCCType("30569309025904"));
        assertEquals("AE", CreditCardUtils.predictCCType("378282246310005"));
        assertEquals("DS", CreditCardUtils.predictCCType("6011111111111117"));
        assertEquals("DS", CreditCardUtils.predictCCType("6221260000000000"));
        assertEquals("MC", CreditCardUtils.predictCCType("5555555555554444"));
        assertEquals("MC", CreditCardUtils.predictCCType("2221000000000009"));
        // An unknown prefix gives null, and so does a known prefix followed by a non-digit.
        assertNull(CreditCardUtils.predictCCType("9999"));
        assertNull(CreditCardUtils.predictCCType("4x"));
    }

    @Test
    public void minimumLengthDependsOnTheType() {
        assertEquals(15, CreditCardUtils.getMinCcNumberLength("AE"));
        assertEquals(14, CreditCardUtils.getMinCcNumberLength("DC"));
        assertEquals(16, CreditCardUtils.getMinCcNumberLength("MC"));
        // A null type gives 0.
        assertEquals(0, CreditCardUtils.getMinCcNumberLength(null));
    }

    @Test
    public void expiryIsParsedAsMonthAndYear() {
        // "07/27" splits at the slash into month 7 and year 27, and the two-digit year is kept. A
        // missing slash, a non-number or an empty string gives null.
        assertArrayEquals(new int[]{7, 27}, CreditCardUtils.getMonthYear("07/27"));
        assertNull(CreditCardUtils.getMonthYear("0727"));
        assertNull(CreditCardUtils.getMonthYear("ab/27"));
        assertNull(CreditCardUtils.getMonthYear(""));
    }
}
