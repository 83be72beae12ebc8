/*
 * Stores saved accounts as rows of a single users table in the SQLite database studentsms at
 * schema version 1, which onCreate builds the first time the database is opened. insertUser adds
 * one row per call, and getAllUsers reads every row back as User objects in id order.
 * getAllUsernames is derived from getAllUsers, and deleteUser removes rows by username.
 */
package com.lornemex.studentsms.model.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Saved accounts for switching users. Log out deletes the "studentsms" database.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String TABLE = "users";

    public DatabaseHelper(Context context) {
        super(context, "studentsms", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // username has no UNIQUE constraint, so inserting the same username twice stores two rows.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, username TEXT, password TEXT, "
                + "student_name TEXT, user_image TEXT, school_code TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insertUser(String username, String password, String studentName, String userImageUrl, String schoolCode) {
        ContentValues values = new ContentValues();
        values.put("username", username);
        values.put("password", password);
        values.put("student_name", studentName);
        values.put("user_image", userImageUrl);
        values.put("school_code", schoolCode);
        getWritableDatabase().insert(TABLE, null, values);
    }

    public List<String> getAllUsernames() {
        List<String> usernames = new ArrayList<>();
        for (User user : getAllUsers()) {
            usernames.add(user.getUsername());
        }
        return usernames;
    }

    public List<User> getAllUsers() {
        List<User> users = new ArrayList<>();
        // Ordering by the AUTOINCREMENT id lists accounts oldest first. The projection order fixes
        // the indexes 0 to 4 read below, so the two must change together.
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"username", "password", "student_name", "user_image", "school_code"},
                null, null, null, null, "id");
        while (cursor.moveToNext()) {
            users.add(new User(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4)));
        }
        cursor.close();
        return users;
    }

    public void deleteUser(User user) {
        // Matches on username alone, so every row with that username is removed, whatever its
        // school code.
        getWritableDatabase().delete(TABLE, "username = ?", new String[]{user.getUsername()});
    }
}
