/*
 * Keeps the app's cached server data in one SQLite file through SQLiteOpenHelper, which creates
 * the tables from SCHEMA the first time the file is opened. Many writes go through replace, an
 * insert with CONFLICT_REPLACE, so a row with the same primary key is overwritten. Many reads go
 * through readData, which turns each matching data column back into an object with Gson. Single
 * lookups return the first match or null. The flags show, active and is_default on car classes,
 * misc charges and payments filter the reads instead of rows being deleted.
 */
package com.sellarel.jlimomapprototype.utils.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sellarel.jlimomapprototype.appdata.reservation.Reservation;
import com.sellarel.jlimomapprototype.utils.GsonUtils;
import com.sellarel.jlimomapprototype.utils.database.obj.CarClassObj;
import com.sellarel.jlimomapprototype.utils.database.obj.PaymentObj;
import com.sellarel.ws.obj.Ws_Icon;
import com.sellarel.ws.obj.Ws_Language;
import com.sellarel.ws.obj.Ws_MiscChargeLkupItem;
import com.sellarel.ws.obj.Ws_Translation;
import com.sellarel.ws.obj.airport.Ws_AirportInfo;
import com.sellarel.ws.obj.car.Ws_CarClass;
import com.sellarel.ws.obj.profile.Ws_Profile;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's local store on SQLite. Objects the server sends are kept whole as their Gson JSON in a
 * data column, beside the columns they are looked up by.
 */
public class DbProvider extends SQLiteOpenHelper {

    private static final String DB_NAME = "jlimo.db";
    /**
     * SQLiteOpenHelper calls onUpgrade only when this number is higher than the version stored in
     * the file.
     */
    private static final int DB_VERSION = 1;

    /**
     * The data columns hold the Gson JSON of the whole object. The other columns copy the fields
     * used in WHERE clauses and keys.
     */
    private static final String[] SCHEMA = {
            "CREATE TABLE language (code TEXT PRIMARY KEY, name TEXT)",
            "CREATE TABLE translation (phrase TEXT NOT NULL, language_code TEXT NOT NULL, translated TEXT,"
                    + " PRIMARY KEY (phrase, language_code))",
            "CREATE TABLE car_class (comp_id TEXT NOT NULL, car_class_id TEXT NOT NULL, show INTEGER, data TEXT,"
                    + " PRIMARY KEY (comp_id, car_class_id))",
            "CREATE TABLE misc_charge (code TEXT PRIMARY KEY, active INTEGER, data TEXT)",
            "CREATE TABLE misc_charge_override (car_class_id TEXT, code TEXT, data TEXT)",
            "CREATE TABLE payment (id INTEGER PRIMARY KEY AUTOINCREMENT, cust_id INTEGER, name TEXT, is_default INTEGER, data TEXT)",
            "CREATE TABLE reservation (job_id INTEGER, cust_id INTEGER, data TEXT, PRIMARY KEY (job_id, cust_id))",
            "CREATE TABLE profile (cust_id INTEGER PRIMARY KEY, data TEXT)",
            "CREATE TABLE airport (code TEXT PRIMARY KEY, data TEXT)",
            "CREATE TABLE icon (name TEXT PRIMARY KEY, server_path TEXT)",
            "CREATE TABLE stat_count (name TEXT PRIMARY KEY, count INTEGER)",
    };

    public DbProvider(Context context) {
        // The application context is passed so the helper does not hold on to the caller's
        // context, such as an activity.
        super(context.getApplicationContext(), DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String statement : SCHEMA) {
            db.execSQL(statement);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<Ws_Language> getLanguageList() {
        List<Ws_Language> languages = new ArrayList<>();
        // Languages come back sorted by code.
        try (Cursor c = getReadableDatabase().query("language", new String[]{"code", "name"}, null, null, null, null, "code")) {
            while (c.moveToNext()) {
                languages.add(new Ws_Language(c.getString(0), c.getString(1)));
            }
        }
        return languages;
    }

    public List<Ws_Translation> getTranslations() {
        List<Ws_Translation> translations = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query("translation", new String[]{"phrase", "language_code", "translated"},
                null, null, null, null, null)) {
            while (c.moveToNext()) {
                translations.add(new Ws_Translation(c.getString(0), c.getString(1), c.getString(2)));
            }
        }
        return translations;
    }

    /**
     * Stores the language and replaces all its translations with the given ones.
     */
    public void updateTranslation(Ws_Language language, List<Ws_Translation> translations) {
        SQLiteDatabase db = getWritableDatabase();
        // The delete and the inserts form one transaction, so a failure leaves the language's old
        // translations in place.
        db.beginTransaction();
        try {
            ContentValues lang = new ContentValues();
            lang.put("code", language.getCode());
            lang.put("name", language.getName());
            db.insertWithOnConflict("language", null, lang, SQLiteDatabase.CONFLICT_REPLACE);
            // Phrases of this language that are no longer sent are dropped; other languages are
            // untouched.
            db.delete("translation", "language_code = ?", new String[]{language.getCode()});
            for (Ws_Translation t : translations) {
                ContentValues row = new ContentValues();
                row.put("phrase", t.getPhrase());
                // The language code comes from the language argument, not from each translation. A
                // phrase listed twice keeps its last text under the (phrase, language_code) key.
                row.put("language_code", language.getCode());
                row.put("translated", t.getTranslated());
                db.insertWithOnConflict("translation", null, row, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Removes the phrase's translations in every language.
     */
    public void removeTranslation(String phraseText) {
        getWritableDatabase().delete("translation", "phrase = ?", new String[]{phraseText});
    }

    /**
     * With CONFLICT_REPLACE, SQLite deletes any row whose primary key matches and inserts the new
     * one, so a stored row is overwritten rather than duplicated.
     */
    private void replace(String table, ContentValues row) {
        getWritableDatabase().insertWithOnConflict(table, null, row, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The objects in the data column of the rows that match. */
    private <T> List<T> readData(String table, String selection, String[] args, Class<T> type) {
        List<T> list = new ArrayList<>();
        // Selections use ? placeholders filled from args, so the values are bound rather than
        // pasted into the SQL.
        try (Cursor c = getReadableDatabase().query(table, new String[]{"data"}, selection, args, null, null, null)) {
            while (c.moveToNext()) {
                list.add(GsonUtils.fromJson(c.getString(0), type));
            }
        }
        return list;
    }

    private static <T> T first(List<T> list) {
        return list.isEmpty() ? null : list.get(0);
    }

    /** A null company id (the plain list) is kept as "". */
    private static String compKey(String compId) {
        // comp_id is NOT NULL, so a null company id is stored and searched as the empty string. As
        // a result, getCarClasses(null) reads the rows that were saved with a null compId.
        return compId == null ? "" : compId;
    }

    /** The shown car classes of a company or service level. */
    public List<CarClassObj> getCarClasses(String compId) {
        // Reads only rows with show = 1; getCarClass below also finds hidden ones.
        return readCarClasses("comp_id = ? AND show = 1", new String[]{compKey(compId)}, compId);
    }

    /** One car class of a company, shown or not; null if none. */
    public CarClassObj getCarClass(String compId, String carClassId) {
        return first(readCarClasses("comp_id = ? AND car_class_id = ?", new String[]{compKey(compId), carClassId}, compId));
    }

    private List<CarClassObj> readCarClasses(String selection, String[] args, String compId) {
        List<CarClassObj> list = new ArrayList<>();
        // Rows are ordered by rowid. Because replace deletes and reinserts, a rewritten row gets a
        // new rowid, which changes its place in this order; the rowid is also handed to
        // CarClassObj.
        try (Cursor c = getReadableDatabase().query("car_class", new String[]{"rowid", "show", "data"},
                selection, args, null, null, "rowid")) {
            while (c.moveToNext()) {
                CarClassObj obj = new CarClassObj(c.getLong(0), c.getInt(1) == 1, GsonUtils.fromJson(c.getString(2), Ws_CarClass.class));
                // The caller's compId is set here, not the stored key, so a null compId stays null
                // in the object.
                obj.setCompId(compId);
                list.add(obj);
            }
        }
        return list;
    }

    public void updateCarClass(CarClassObj carClass) {
        ContentValues row = new ContentValues();
        row.put("comp_id", compKey(carClass.getCompId()));
        row.put("car_class_id", carClass.getCarClass().getCarClassId());
        row.put("show", carClass.isShow() ? 1 : 0);
        row.put("data", GsonUtils.toJson(carClass.getCarClass()));
        // The key is (compKey(compId), carClassId), so saving the same class again overwrites it,
        // including its show flag.
        replace("car_class", row);
    }

    public void setCarClassNoShow(CarClassObj carClass) {
        ContentValues row = new ContentValues();
        row.put("show", 0);
        // Only show changes and the data stays, so getCarClass still returns the class, with show
        // false.
        getWritableDatabase().update("car_class", row, "comp_id = ? AND car_class_id = ?",
                new String[]{compKey(carClass.getCompId()), carClass.getCarClass().getCarClassId()});
    }

    /** The active misc-charge lookup items. */
    public List<Ws_MiscChargeLkupItem> getMiscChargeLkupItems() {
        // Items marked inactive stay in the table but are left out here.
        return readData("misc_charge", "active = 1", null, Ws_MiscChargeLkupItem.class);
    }

    /** Stores the item as active, replacing the one with its code. */
    public void updateWs_MiscChargeLkupItem(Ws_MiscChargeLkupItem item) {
        ContentValues row = new ContentValues();
        row.put("code", item.getCode());
        // Saving always marks the item active again, even one that
        // markWs_MiscChargeLkupItem_Is_Not_Active had turned off.
        row.put("active", 1);
        row.put("data", GsonUtils.toJson(item));
        replace("misc_charge", row);
    }

    public void markWs_MiscChargeLkupItem_Is_Not_Active(Ws_MiscChargeLkupItem item) {
        ContentValues row = new ContentValues();
        row.put("active", 0);
        getWritableDatabase().update("misc_charge", row, "code = ?", new String[]{item.getCode()});
    }

    public void cleanUpMiscChargeOverride() {
        // Empties the whole override table, for every car class.
        getWritableDatabase().delete("misc_charge_override", null, null);
    }

    public void addMiscChargeOverride(String carClassId, Ws_MiscChargeLkupItem item) {
        ContentValues row = new ContentValues();
        row.put("car_class_id", carClassId);
        row.put("code", item.getCode());
        row.put("data", GsonUtils.toJson(item));
        // This is a plain insert on a table without a key. Adding the same override twice stores
        // two rows, until cleanUpMiscChargeOverride runs.
        getWritableDatabase().insert("misc_charge_override", null, row);
    }

    public List<PaymentObj> getPaymentObjList(int custId) {
        return readData("payment", "cust_id = ?", new String[]{String.valueOf(custId)}, PaymentObj.class);
    }

    /** The payment of the customer whose display string is the name; null if none. */
    public PaymentObj getPaymentObjByName(int custId, String name) {
        // The name column holds getDisplayStr() as it was when savePayment last ran.
        return first(readData("payment", "cust_id = ? AND name = ?", new String[]{String.valueOf(custId), name}, PaymentObj.class));
    }

    public PaymentObj getDefaultPayment(int custId) {
        // If several of the customer's rows are flagged default, the first one the query returns
        // is taken.
        return first(readData("payment", "cust_id = ? AND is_default = 1", new String[]{String.valueOf(custId)}, PaymentObj.class));
    }

    /**
     * Stores the payment under the customer, or under its profile's customer when custId is
     * negative. A payment with an id replaces its row; a new one gets the row's id.
     */
    public void savePayment(int custId, PaymentObj payment) {
        // A negative custId is replaced by the profile's; with no profile, the negative value is
        // stored as it is.
        if (custId < 0 && payment.getProfile() != null) {
            custId = payment.getProfile().getCustId();
        }
        ContentValues row = new ContentValues();
        // An id of 0 or less is left out so AUTOINCREMENT assigns one; a positive id makes REPLACE
        // overwrite that row.
        if (payment.getId() > 0) {
            row.put("id", payment.getId());
        }
        row.put("cust_id", custId);
        row.put("name", payment.getDisplayStr());
        row.put("is_default", payment.isDefault() ? 1 : 0);
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // This takes two steps because the stored JSON must contain the id, which is known
            // only after the insert. For example, a new payment with id 0 gets, say, row 7;
            // setId(7) runs, and the JSON written next holds id 7. The transaction keeps a row
            // without data from being committed.
            long id = db.insertWithOnConflict("payment", null, row, SQLiteDatabase.CONFLICT_REPLACE);
            payment.setId(id);
            ContentValues data = new ContentValues();
            data.put("data", GsonUtils.toJson(payment));
            db.update("payment", data, "id = ?", new String[]{String.valueOf(id)});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** The reservation of the job and customer; null if none. */
    public Reservation getReservation(int jobId, int custId) {
        return first(readData("reservation", "job_id = ? AND cust_id = ?",
                new String[]{String.valueOf(jobId), String.valueOf(custId)}, Reservation.class));
    }

    public void saveReservation(Reservation reservation) {
        ContentValues row = new ContentValues();
        row.put("job_id", reservation.getJobId());
        // The customer id comes from the reservation's job object. Together with job_id it forms
        // the key, so saving again overwrites the row.
        row.put("cust_id", reservation.getJobObj().getCustId());
        row.put("data", GsonUtils.toJson(reservation));
        replace("reservation", row);
    }

    /** Removes the customer's stored reservations. */
    public void deleteJobs(int custId) {
        // Only the reservation table is cleared; the customer's payment and profile rows stay.
        getWritableDatabase().delete("reservation", "cust_id = ?", new String[]{String.valueOf(custId)});
    }

    public List<Ws_Profile> getAllProfiles() {
        return readData("profile", null, null, Ws_Profile.class);
    }

    public void saveProfile(Ws_Profile profile) {
        ContentValues row = new ContentValues();
        row.put("cust_id", profile.getCustId());
        // There is one row per customer id, so saving a profile with the same id overwrites it.
        row.put("data", GsonUtils.toJson(profile));
        replace("profile", row);
    }

    public void deleteProfile(int custId) {
        getWritableDatabase().delete("profile", "cust_id = ?", new String[]{String.valueOf(custId)});
    }

    public Ws_AirportInfo getAirportInfo(String code) {
        // Returns null when no airport with this code is stored.
        return first(readData("airport", "code = ?", new String[]{code}, Ws_AirportInfo.class));
    }

    public void saveAirport(Ws_AirportInfo airport) {
        ContentValues row = new ContentValues();
        row.put("code", airport.getCode());
        row.put("data", GsonUtils.toJson(airport));
        replace("airport", row);
    }

    /** Records a downloaded icon. */
    public void updateIconInfo(Ws_Icon icon) {
        ContentValues row = new ContentValues();
        row.put("name", icon.getName());
        row.put("server_path", icon.getServerPath());
        // Icons are keyed by name, so a new server path for the same icon replaces the old one.
        replace("icon", row);
    }

    /** Counts one more use of the named task. */
    public void increaseStatCount(String name) {
        SQLiteDatabase db = getWritableDatabase();
        // INSERT OR IGNORE creates the row at 0 only if the name is new, and the update then adds
        // one. So the first call leaves count at 1, and each later call adds one.
        db.execSQL("INSERT OR IGNORE INTO stat_count (name, count) VALUES (?, 0)", new Object[]{name});
        db.execSQL("UPDATE stat_count SET count = count + 1 WHERE name = ?", new Object[]{name});
    }
}
