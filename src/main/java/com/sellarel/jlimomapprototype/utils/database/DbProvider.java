package com.sellarel.jlimomapprototype.utils.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sellarel.ws.obj.Ws_Language;
import com.sellarel.ws.obj.Ws_Translation;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's local store on SQLite.
 */
public class DbProvider extends SQLiteOpenHelper {

    private static final String DB_NAME = "jlimo.db";
    private static final int DB_VERSION = 1;

    private static final String[] SCHEMA = {
            "CREATE TABLE language (code TEXT PRIMARY KEY, name TEXT)",
            "CREATE TABLE translation (phrase TEXT NOT NULL, language_code TEXT NOT NULL, translated TEXT,"
                    + " PRIMARY KEY (phrase, language_code))",
    };

    public DbProvider(Context context) {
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
        db.beginTransaction();
        try {
            ContentValues lang = new ContentValues();
            lang.put("code", language.getCode());
            lang.put("name", language.getName());
            db.insertWithOnConflict("language", null, lang, SQLiteDatabase.CONFLICT_REPLACE);
            db.delete("translation", "language_code = ?", new String[]{language.getCode()});
            for (Ws_Translation t : translations) {
                ContentValues row = new ContentValues();
                row.put("phrase", t.getPhrase());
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
}
