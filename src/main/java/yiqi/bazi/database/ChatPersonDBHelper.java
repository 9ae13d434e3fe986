/*
 * Defines expert.db with two tables: chat_person, one row for each pairing of the user's account
 * with a chat partner, holding the partner's details, last message, unread count and time; and
 * chat_message, which holds the single messages between two names.
 */
package yiqi.bazi.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ChatPersonDBHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "expert.db";
    private static final int DATABASE_VERSION =1;


    public ChatPersonDBHelper(Context c) {
        super(c, DATABASE_NAME, null, DATABASE_VERSION);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS chat_person(_id INTEGER PRIMARY KEY AUTOINCREMENT, MemberId VARCHAR,myXmppAccout VARCHAR, ExpertId VARCHAR,expertName VARCHAR,expertXmppAccout VARCHAR," +
                "expertAvatar VARCHAR,newMessage VARCHAR,mageNumber INTEGER,time VARCHAR)");
        db.execSQL("CREATE TABLE IF NOT EXISTS chat_message(_id INTEGER PRIMARY KEY AUTOINCREMENT, myName VARCHAR,taName VARCHAR,trime VARCHAR, msg VARCHAR,form VARCHAR,musicTime VARCHAR)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only reached when a stored version is below DATABASE_VERSION; it adds a column named
        // other to both tables.
        db.execSQL("ALTER TABLE chat_person ADD COLUMN other STRING");
        db.execSQL("ALTER TABLE chat_message ADD COLUMN other STRING");
    }

}
