/*
 * Static helpers for null-tolerant string checks, random strings, suffix removal, parsing of
 * comma-separated integers and locale-dependent date text. The date helpers build patterns from
 * the device's date and time settings, through android.text.format.DateFormat, or from a fixed
 * day-month-year pattern. date2StringFull replaces the date part with a translated word for the
 * current day, using the language code from AppState. Translations are looked up through
 * TranslationManagerImpl or TranslatorFactory.
 */
package com.sellarel.jlimomapprototype.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.format.DateFormat;

import androidx.annotation.NonNull;

import com.sellarel.jlimomapprototype.appdata.AppState;
import com.sellarel.jlimomapprototype.translator.TranslatorFactory;
import com.sellarel.jlimomapprototype.translator.impl.TranslationManagerImpl;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class StringUtils {

    /**
     * Indices 0-25 are lowercase, 26-51 uppercase and 52-61 digits; randomString depends on these
     * offsets.
     */
    private static String randomStringData = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    private StringUtils(){
    }

    /**
     * An empty string does not match, and signs or decimal points make the result false.
     */
    public static boolean isNumeric(String text) {
        if(text == null) {
            return false;
        }
        return text.matches("[0-9]+");
    }

    /**
     * An empty prefix gives false, unlike String.startsWith, which returns true.
     */
    public static boolean startsWith(String source, String start){
        if(start == null || start.isEmpty() || source == null)
            return false;
        return source.startsWith(start);
    }

    /**
     * An empty string among the prefixes matches any source.
     */
    public static boolean startsWithAny(String source, String[] starts){
        if(source == null || starts == null || starts.length == 0)
            return false;
        for (int i = 0; i < starts.length; i++){
            if (source.startsWith(starts[i]))
                return true;
        }
        return false;
    }

    /**
     * Letters only draws from indices 0-51, numbers only from 52-61 and both from 0-61. For
     * example, size 3 with numbers only picks nextInt(10)+52 three times, giving three digits. A
     * size of zero or less, or both flags false, returns "".
     */
    public static String randomString(int size, boolean letters, boolean numbers){
        if(size > 0 && (letters || numbers)){
            Random random = new Random();
            int indexFrom = 0;
            int indexRandom;
            if(!letters){
                indexFrom = 52;
            }
            if(letters && numbers){
                indexRandom = 62;
            }else if(letters && ! numbers){
                indexRandom = 52;
            }else if(!letters && numbers){
                indexRandom = 10;
            }else{
                indexRandom = 0;
            }
            char[] chars = new char[size];
            for(int i = 0; i < size; i++){
                int index = random.nextInt(indexRandom) + indexFrom;
                chars[i] = randomStringData.charAt(index);
            }
            return String.valueOf(chars);
        }
        return "";
    }

    /**
     * Removes one trailing occurrence only: ("a.txt.txt", ".txt") gives "a.txt".
     */
    public static String removeEnd(String source, String end){
        if (source == null)
            return null;
        if (end == null || end.isEmpty())
            return source;
        if (source.endsWith(end))
            return source.substring(0,source.length()-end.length());
        return source;
    }

    @SuppressLint("SimpleDateFormat")
    public static String date2StringFull(Context context, Date date) {
        if(context == null) {
            return null;
        }
        String out = "";
        if (date != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy");
            // toLocalizedPattern rewrites the fixed pattern with the default locale's pattern
            // letters.
            String datePattern = dateFormat.toLocalizedPattern();

            java.text.DateFormat timeFormat = DateFormat.getTimeFormat(context);

            // The cast requires the platform's time format to be a SimpleDateFormat and throws
            // ClassCastException otherwise.
            String timePatern = ((SimpleDateFormat) timeFormat).toLocalizedPattern();

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(datePattern
                    + " " + timePatern);

            // Both calendars use the same locale, so year and day-of-year compare one calendar
            // day.
            Calendar now = Calendar.getInstance(context.getResources().getConfiguration().locale);
            Calendar then = Calendar.getInstance(context.getResources().getConfiguration().locale);

            now.setTimeInMillis(System.currentTimeMillis());
            then.setTime(date);

            int dayOfYear = now.get(Calendar.DAY_OF_YEAR);
            int dayOfYearDate = then.get(Calendar.DAY_OF_YEAR);

            if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR) && dayOfYear == dayOfYearDate) {
                SimpleDateFormat sdf = new SimpleDateFormat(timePatern);
                out = "Today";

                String translation = "Today";
                if(!"EN".equals(AppState.getCurrentLangCode(context))) {
                    TranslationManagerImpl translationManager = new TranslationManagerImpl(context);
                    translation = translationManager.getTranslation(AppState.getCurrentLangCode(context),"Today");
                }
                if( translation != null) {
                    out = translation + " " + sdf.format(date);
                }
            } else {
                out = simpleDateFormat.format(date);
            }
        }
        return out;
    }

    public static String date2StringDate(Context context, Date date) {
        String out = "";
        if(date != null){
            // Uses the device's short date format, and the same cast requirement applies as for
            // the time format.
            java.text.DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(context);
            String format = ((SimpleDateFormat) dateFormat).toLocalizedPattern();

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
            out = simpleDateFormat.format (date);
        }
        return out;
    }

    public static String date2StringDateLongVersion(Context context, Date date) {
        String out = "";
        if(date != null){
            // A fixed day-month-year order, independent of the device's date settings.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy");
            String format = dateFormat.toLocalizedPattern();

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
            out = simpleDateFormat.format (date);
        }
        return out;
    }


    public static String date2StringTime(Context context, Date date) {
        String out = "";
        if(date != null){
            // getTimeFormat follows the device's 12/24-hour setting.
            java.text.DateFormat timeFormat = DateFormat.getTimeFormat(context);
            String format = ((SimpleDateFormat) timeFormat).toLocalizedPattern();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
            out = simpleDateFormat.format (date);
        }
        return out;
    }

    /**
     * A string of only whitespace counts as empty.
     */
    public static boolean isNullOrEmpty(String text) {
        if(text == null || text.trim().isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * Null input returns null. Entries that do not parse stay 0: "1, 2,x" gives [1,0,0] because "
     * 2" has a space. Trailing empty items are dropped by split, so "1,2," gives [1,2].
     */
    public static int[] stringWithIntValuesListedByCommaToIntArray(String listStr) {
        int[] arr = null;
        if(listStr != null) {
            String[] items = listStr.split(",");
            if(items != null && items.length > 0) {
                arr = new int[items.length];
                for(int i = 0; i < items.length; i++) {
                    if(isInteger(items[i])) {
                        arr[i] = Integer.parseInt(items[i]);
                    }
                }
            }
        }
        return arr;
    }

    /**
     * Accepts a leading sign and rejects values outside the int range.
     */
    private static boolean isInteger(String str) {
        try {
            Integer.parseInt(str);
            return true;
        } catch(NumberFormatException ex) {
            return false;
        }
    }

    public static boolean containsDigits(String text) {
        if(text == null)
            return false;
        return text.matches(".*\\d+.*");
    }

    /**
     * Upper-cases the first character and lower-cases the rest in the default locale: "hELLO
     * wORLD" gives "Hello world". Null or empty input is returned unchanged.
     */
    public static String makeFirstWord(String value) {
        String str = value;

        if(value != null && !value.isEmpty()) {
            str = value.substring(0, 1).toUpperCase() + (value.length() > 1 ? value.substring(1, value.length()).toLowerCase() : "");
        }

        return str;
    }

    /**
     * num is capped at the text length, and a negative num leaves the text unchanged: ("123456",
     * '*', 4) gives "****56".
     */
    public static String replaceFromStart(@NonNull String text, char ch, int num) {
        String result = text;
        if(num > text.length()) {
            num = text.length();
        }

        char[] chars = text.toCharArray();
        for(int i = 0; i < num; i++) {
            chars[i] = ch;
        }
        result = new String(chars);

        return result;
    }

    public static String getTranslation(Context context, String code, Object... arguments) {
        // Arguments are passed on unchanged with the current language code.
        return TranslatorFactory.getTranslationManager(context).getTranslation(AppState.getCurrentLangCode(context), code, arguments);
    }

    /**
     * Returns the last num characters, e.g. "123456" with 4 gives "3456"; the
     * whole string when num is larger.
     */
    public static String getLastNumOfSymbols(final String source, final int num) {

        // A num of zero yields an empty string.
        int beginIndex = Math.max(0, source.length() - num);

        return source.substring(beginIndex, source.length());

    }
}
