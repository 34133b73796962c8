/*
 * Stores two flat text tables through SQLiteOpenHelper, with table and column names from
 * DatabaseConstants. The writers delete a table and refill it inside one transaction. The readers
 * go through queryColumn and queryFirst, which close the helper after each call, so the next call
 * reopens the database. A version change drops both tables and recreates them empty.
 */
package com.torvirel.bigboss.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torvirel.bigboss.jobs.constants.DatabaseConstants;
import com.torvirel.bigboss.models.AllTractors;
import com.torvirel.bigboss.models.Village;

import java.util.ArrayList;

/**
 * Local cache of the village/tehsil master and the tractor models. The insert methods replace the
 * stored list. The query methods open and close the database themselves.
 */
public class DBManager extends SQLiteOpenHelper implements DatabaseConstants {

    /**
     * A different name opens a different file; data in the old one is not carried over.
     */
    private static final String DATABASE_NAME = "bigboss.db";
    /**
     * Raising this runs onUpgrade, which discards both tables.
     */
    private static final int DATABASE_VERSION = 1;

    public DBManager(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // No primary key or unique constraint, so duplicate rows are kept as inserted.
        db.execSQL("CREATE TABLE " + DB_TABLE_VILLAGE_TEHSIL + " ("
                + DB_VILLAGE_CODE + " TEXT, "
                + DB_VILLAGE_NAME + " TEXT, "
                + DB_TEHSIL_CODE + " TEXT, "
                + DB_TEHSIL_NAME + " TEXT, "
                + DB_DEALER_CODE + " TEXT)");
        db.execSQL("CREATE TABLE " + DB_TABLE_TRACTORMODEL + " ("
                + DB_TRACTOR_CODE + " TEXT, "
                + DB_TRACTOR_MODEL + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Rows are not migrated; the tables stay empty until the insert methods run again.
        db.execSQL("DROP TABLE IF EXISTS " + DB_TABLE_VILLAGE_TEHSIL);
        db.execSQL("DROP TABLE IF EXISTS " + DB_TABLE_TRACTORMODEL);
        onCreate(db);
    }

    /**
     * Creates or upgrades the file now, so onCreate or onUpgrade runs here rather than on the
     * first query; the returned handle is not kept.
     */
    public void open() {
        getWritableDatabase();
    }

    public void insertVillageMaster(ArrayList<Village> villages) {
        SQLiteDatabase db = getWritableDatabase();
        // The delete and every insert commit together; if anything throws, endTransaction without
        // setTransactionSuccessful rolls back and the old rows stay.
        db.beginTransaction();
        try {
            db.delete(DB_TABLE_VILLAGE_TEHSIL, null, null);
            for (Village village : villages) {
                ContentValues values = new ContentValues();
                values.put(DB_VILLAGE_CODE, village.getVilagecode());
                values.put(DB_VILLAGE_NAME, village.getVillagename());
                values.put(DB_TEHSIL_CODE, village.getTehsilcode());
                values.put(DB_TEHSIL_NAME, village.getTehsilname());
                values.put(DB_DEALER_CODE, village.getDealercode());
                // insert returns -1 for a row it cannot store instead of throwing, and the loop
                // goes on.
                db.insert(DB_TABLE_VILLAGE_TEHSIL, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void insertTractorModels(ArrayList<AllTractors> tractors) {
        SQLiteDatabase db = getWritableDatabase();
        // Same all-or-nothing replace as insertVillageMaster; an empty list leaves the table
        // empty.
        db.beginTransaction();
        try {
            db.delete(DB_TABLE_TRACTORMODEL, null, null);
            for (AllTractors tractor : tractors) {
                ContentValues values = new ContentValues();
                values.put(DB_TRACTOR_CODE, tractor.getModelcode());
                values.put(DB_TRACTOR_MODEL, tractor.getModelName());
                db.insert(DB_TABLE_TRACTORMODEL, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public CharSequence[] getAllTractorModels() {
        // Sorted by model name and not distinct, so a name stored twice appears twice.
        return queryColumn(DB_TABLE_TRACTORMODEL, DB_TRACTOR_MODEL, false, null, null);
    }

    /**
     * Returns "" when no model has that name.
     */
    public String getTractorCode(String modelName) {
        return queryFirst(DB_TABLE_TRACTORMODEL, DB_TRACTOR_CODE,
                DB_TRACTOR_MODEL + " = ?", new String[]{modelName});
    }

    /**
     * Returns "" when no model has that code.
     */
    public String getTractorByTractorCode(String tractorCode) {
        return queryFirst(DB_TABLE_TRACTORMODEL, DB_TRACTOR_MODEL,
                DB_TRACTOR_CODE + " = ?", new String[]{tractorCode});
    }

    public CharSequence[] getAllTehsil() {
        // Distinct because each tehsil name repeats on every village row; three villages in one
        // tehsil give one entry.
        return queryColumn(DB_TABLE_VILLAGE_TEHSIL, DB_TEHSIL_NAME, true, null, null);
    }

    public CharSequence[] getVillages(String tehsilName) {
        // Village names for one tehsil, sorted and distinct.
        return queryColumn(DB_TABLE_VILLAGE_TEHSIL, DB_VILLAGE_NAME, true,
                DB_TEHSIL_NAME + " = ?", new String[]{tehsilName});
    }

    /**
     * Returns "" when no tehsil has that name.
     */
    public String getTehsilCodeByTehsil(String tehsilName) {
        return queryFirst(DB_TABLE_VILLAGE_TEHSIL, DB_TEHSIL_CODE,
                DB_TEHSIL_NAME + " = ?", new String[]{tehsilName});
    }

    /**
     * Returns "" when the tehsil has no village of that name.
     */
    public String getVillageCodeByVillage(String villageName, String tehsilCode) {
        return queryFirst(DB_TABLE_VILLAGE_TEHSIL, DB_VILLAGE_CODE,
                DB_VILLAGE_NAME + " = ? AND " + DB_TEHSIL_CODE + " = ?", new String[]{villageName, tehsilCode});
    }

    public ArrayList<Village> getVillagesArray() {
        ArrayList<Village> villages = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        // Sorted by village name; the getString indexes 0 to 4 below follow the order of this
        // column array.
        Cursor cursor = db.query(DB_TABLE_VILLAGE_TEHSIL,
                new String[]{DB_VILLAGE_CODE, DB_VILLAGE_NAME, DB_TEHSIL_CODE, DB_TEHSIL_NAME, DB_DEALER_CODE},
                null, null, null, null, DB_VILLAGE_NAME);
        try {
            while (cursor.moveToNext()) {
                Village village = new Village();
                village.setVilagecode(cursor.getString(0));
                village.setVillagename(cursor.getString(1));
                village.setTehsilcode(cursor.getString(2));
                village.setTehsilname(cursor.getString(3));
                village.setDealercode(cursor.getString(4));
                villages.add(village);
            }
        } finally {
            cursor.close();
            // Closing the helper also closes a database opened earlier through open().
            close();
        }
        return villages;
    }

    private CharSequence[] queryColumn(String table, String column, boolean distinct, String selection, String[] selectionArgs) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(distinct, table, new String[]{column}, selection, selectionArgs,
                null, null, column, null);
        try {
            // getCount gives the row count before iteration, so the array is filled exactly; no
            // rows give an empty array.
            CharSequence[] values = new CharSequence[cursor.getCount()];
            for (int i = 0; cursor.moveToNext(); i++) {
                values[i] = cursor.getString(0);
            }
            return values;
        } finally {
            cursor.close();
            close();
        }
    }

    private String queryFirst(String table, String column, String selection, String[] selectionArgs) {
        SQLiteDatabase db = getReadableDatabase();
        // Limit 1 without ORDER BY, so with duplicate matches the returned row is whichever SQLite
        // yields first.
        Cursor cursor = db.query(table, new String[]{column}, selection, selectionArgs, null, null, null, "1");
        try {
            // Both no matching row and a null column value give "".
            return cursor.moveToFirst() && cursor.getString(0) != null ? cursor.getString(0) : "";
        } finally {
            cursor.close();
            close();
        }
    }
}
