/*
 * Stores the conversation list and message history in expert.db. chat_person rows are found by the
 * pair of the user's account and the partner's account and carry the partner's name, avatar, id,
 * last message, unread count and time; chat_message rows hold each message between a myName and a
 * taName. The Context constructor opens one writable database that all methods share until
 * closeDb. Rows for the announcement account sit in the same tables, but they are left out of the
 * conversation list and have their own count and read methods.
 */
package yiqi.bazi.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import yiqi.bazi.ben.CharMessage;
import yiqi.bazi.ben.EntriesUser;
import yiqi.bazi.ben.Expert;

public class ChatPersonManage {
    private ChatPersonDBHelper erDBHelper;
    private SQLiteDatabase db;

    /**
     * Leaves db null; the query and update methods need the Context constructor.
     */
    public ChatPersonManage() {

    }

    public ChatPersonManage(Context context) {
        erDBHelper = new ChatPersonDBHelper(context);
        db = erDBHelper.getWritableDatabase();
    }

    //用户对应的聊天人
    public void addPerson(EntriesUser user) {
        db.beginTransaction();
        try {
            // Positional insert in the column order MemberId, myXmppAccout, ExpertId, expertName,
            // expertXmppAccout, expertAvatar, newMessage, mageNumber, time; no check for an
            // existing pair is made here, so callers can use queryName first.
            db.execSQL("INSERT INTO chat_person VALUES(null, ?,?,?,?,?,?,?,?,?)", new Object[]{
                    user.getMemberId(),
                    user.getMyXmppAccout(),
                    user.getExpertId(),
                    user.getExpertName(),
                    user.getExpertXmppAccout(),
                    user.getExpertAvatar(),
                    user.getNewMessage(),
                    user.getMageNumber(),
                    user.getCreated()
            });
            db.setTransactionSuccessful();
        } catch (Exception e) {

            // A failed insert is printed and then rolled back by endTransaction; the caller is not
            // told.
            e.printStackTrace();
        } finally {

            db.endTransaction();
        }
    }

    public ArrayList<Expert> queryPerson(String myXmppAccout) {
        ArrayList<Expert> expertlist = new ArrayList<Expert>();
        // Newest first by the time column.
        Cursor cursor = db.query("chat_person", null, "myXmppAccout = ?", new String[]{myXmppAccout}, null, null, "time desc");
        while (cursor.moveToNext()) {
            if (!cursor.getString(cursor.getColumnIndex("expertXmppAccout")).equals("xmpp.example/SelnoVioMobile")) {//公告账号 不进聊天人列表
                Expert expert = new Expert();
                String expertId = cursor.getString(cursor.getColumnIndex("ExpertId"));
                String expertXmppAccout = cursor.getString(cursor.getColumnIndex("expertXmppAccout"));
                String expertAvatar = cursor.getString(cursor.getColumnIndex("expertAvatar"));
                String expertName = cursor.getString(cursor.getColumnIndex("expertName"));
                int newMessage = cursor.getInt(cursor.getColumnIndex("mageNumber"));
                String message = cursor.getString(cursor.getColumnIndex("newMessage"));
                // time is read as a long, matching the long that upMessage stores.
                long time = cursor.getLong(cursor.getColumnIndex("time"));
                expert.setExpertId(expertId);
                expert.setXMPPAccount(expertXmppAccout);
                expert.setAvatar(expertAvatar);
                expert.setName(expertName);
                expert.setMageNumber(newMessage);
                expert.setMessage(message);
                expert.setTime(time);
                expertlist.add(expert);
            }
        }
        cursor.close();
        return expertlist;
    }

    //查询总消息数量 各管家未读消息总和 包括公告账号
    public int queryMessageNumber(String myXmppAccout) {
        int messageNumber = 0;
        Cursor cursor = db.query("chat_person", null, "myXmppAccout = ?", new String[]{myXmppAccout}, null, null, "time desc");
        while (cursor.moveToNext()) {
            // Sums the unread counts across every partner row. Example: two partners with 2 and 3
            // unread, plus the announcement row with 1, give 6, while queryAnnouncementNumber
            // gives 1.
            messageNumber = messageNumber + cursor.getInt(cursor.getColumnIndex("mageNumber"));
        }
        cursor.close();
        return messageNumber;
    }

    //查询公告账号的消息数量
    public int queryAnnouncementNumber(String myXmppAccout) {
        int messageNumber = 0;
        Cursor cursor = db.query("chat_person", null, "myXmppAccout = ? and expertXmppAccout = ?", new String[]{myXmppAccout, "xmpp.example/SelnoVioMobile"}, null, null, "time desc");
        while (cursor.moveToNext()) {
            messageNumber = messageNumber + cursor.getInt(cursor.getColumnIndex("mageNumber"));
        }
        cursor.close();
        return messageNumber;
    }

    public void setMessageNumber(String myXmppAccout, String expertXmppAccout, int messageNumber) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("mageNumber", messageNumber);
        // Only changes an existing pair row; if addPerson has not created one, nothing is written.
        db.update("chat_person", contentValues, "myXmppAccout = ? and expertXmppAccout = ?", new String[]{myXmppAccout, expertXmppAccout});
    }

    //更改对应点击管家 的 名字 头像 id
    public void upExpert(String myXmppAccout, String expertXmppAccout, String expertAvatar, String ExpertId, String expertName) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("expertAvatar", expertAvatar);
        contentValues.put("ExpertId", ExpertId);
        contentValues.put("expertName", expertName);
        db.update("chat_person", contentValues, "myXmppAccout = ? and expertXmppAccout = ?", new String[]{myXmppAccout, expertXmppAccout});
    }

    //更改对应聊天的 最后一句话、未读数和时间
    public void upMessage(String myXmppAccout, String expertXmppAccout, String newMessage, long time, int messageNumber) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("newMessage", newMessage);
        contentValues.put("mageNumber", messageNumber);
        contentValues.put("time", time);

        // Like setMessageNumber, this only updates an existing row, and it sets the unread count
        // outright instead of adding to it.
        db.update("chat_person", contentValues, "myXmppAccout = ? and expertXmppAccout = ?", new String[]{myXmppAccout, expertXmppAccout});
    }

    //查询管家名字
    public Expert queryExpertName(String myXmppAccout, String expertXmppAccout) {
        Expert expert = null;
        Cursor c = db.query("chat_person", null, "myXmppAccout = ? and expertXmppAccout = ? ", new String[]{myXmppAccout, expertXmppAccout}, null, null, null);
        // Uses only the first matching row; the result is null when the pair has no row.
        if (c.moveToNext()) {
            expert = new Expert();
            String name = c.getString(c.getColumnIndex("expertName"));
            String expertId = c.getString(c.getColumnIndex("ExpertId"));
            expert.setName(name);
            expert.setExpertId(expertId);
            c.close();
            return expert;
        }

        c.close();
        return expert;
    }

    /**
     * Reports whether a row exists for the pair, so callers can choose between addPerson and the
     * update methods.
     */
    public boolean queryName(String myXmppAccout, String expertXmppAccout) {
        boolean name = false;
        Cursor c = db.query("chat_person", null, "myXmppAccout = ? and expertXmppAccout = ?", new String[]{myXmppAccout, expertXmppAccout}, null, null, null);
        if (c.getCount() > 0) {
            name = true;
        }
        c.close();
        return name;
    }

    public int queryMsgAndOrderNumber(String myXmppAccout, String expertXmppAccout) {
        int msgNum = 0;
        Cursor c = db.query("chat_person", null, "myXmppAccout = ? and expertXmppAccout = ?", new String[]{myXmppAccout, expertXmppAccout}, null, null, null);
        // Gives the unread count of the first matching row, or 0 when there is none.
        if (c.moveToNext()) {
            msgNum = c.getInt(c.getColumnIndex("mageNumber"));
            c.close();
            return msgNum;
        } else {
            msgNum = 0;
        }
        c.close();
        return msgNum;
    }

    public void deleteName(String myXmppAccout, String expertXmppAccout) {
        // Removes only the conversation-list row; the pair's messages in chat_message stay until
        // deleteMessageAll.
        db.delete("chat_person", "myXmppAccout = ? and expertXmppAccout = ?", new String[]{myXmppAccout, expertXmppAccout});
    }

    public void addMessage(CharMessage message) {
        db.beginTransaction();
        try {
            // Positional insert in the column order myName, taName, trime, msg, form, musicTime,
            // after the null _id.
            db.execSQL("INSERT INTO chat_message VALUES(null, ?,?,?,?,?,?)", new Object[]{
                    message.getMyName(),
                    message.getTaName(),
                    message.getTrime(),
                    message.getMsg(),
                    message.getForm(),
                    message.getMusicTime()
            });
            db.setTransactionSuccessful();
        } catch (Exception e) {

            e.printStackTrace();
        } finally {

            db.endTransaction();
        }
    }

    public int queryTotalCount(String myName, String taName) {
        Cursor c = db.query("chat_message", null, "myName = ? and taName = ?", new String[]{myName, taName}, null, null, null);
        int count = c.getCount();
        c.close();
        return count;
    }

    public ArrayList<CharMessage> queryMessage(int pageIndex, int pageSize, String myName, String taName) {
        int totalCount = queryTotalCount(myName, taName);
        ArrayList<CharMessage> mMessage = new ArrayList<CharMessage>();
        Cursor c;
        // Pages count from 1, and page 1 holds the last pageSize rows. Example with 25 rows and
        // pageSize 10: page 1 gives 15,10 (rows 16 to 25), page 2 gives 5,10 (rows 6 to 15), page
        // 3 fails the test and gives 0,5 (rows 1 to 5), and page 4 gives 0,0, an empty list. Page
        // 0 gives 25,10, which is also empty.
        String limit = pageIndex * pageSize < totalCount ? totalCount - (pageIndex * pageSize) + "," + pageSize : "0," + Math.max(0, totalCount - (pageIndex - 1) * pageSize);
        // No ORDER BY is given, so the offset counts rows in the order SQLite returns them, and
        // each page comes back in that order too.
        c = db.query("chat_message", null, "myName = ? and taName = ?", new String[]{myName, taName}, null, null, null, limit);
        while (c.moveToNext()) {
            CharMessage charMessage = new CharMessage();
            charMessage.setMessageId(c.getString(c.getColumnIndex("_id")));
            charMessage.setMyName(c.getString(c.getColumnIndex("myName")));
            charMessage.setTaName(c.getString(c.getColumnIndex("taName")));
            charMessage.setTrime(c.getLong(c.getColumnIndex("trime")));
            charMessage.setMsg(c.getString(c.getColumnIndex("msg")));
            charMessage.setForm(c.getString(c.getColumnIndex("form")));
            charMessage.setMusicTime(c.getString(c.getColumnIndex("musicTime")));
            mMessage.add(charMessage);
        }
        c.close();
        return mMessage;
    }

    //公告账号 查询消息
    public ArrayList<CharMessage> queryMessage(String myName) {
        ArrayList<CharMessage> mMessage = new ArrayList<CharMessage>();
        // Announcement messages come back newest first by _id, with no paging.
        Cursor c = db.query("chat_message", null, "myName = ? and taName = ?", new String[]{myName, "xmpp.example/SelnoVioMobile"}, null, null, "_id desc");
        while (c.moveToNext()) {
            CharMessage charMessage = new CharMessage();
            charMessage.setMessageId(c.getString(c.getColumnIndex("_id")));
            charMessage.setMyName(c.getString(c.getColumnIndex("myName")));
            charMessage.setTaName(c.getString(c.getColumnIndex("taName")));
            charMessage.setTrime(c.getLong(c.getColumnIndex("trime")));
            charMessage.setMsg(c.getString(c.getColumnIndex("msg")));
            charMessage.setForm(c.getString(c.getColumnIndex("form")));
            charMessage.setMusicTime(c.getString(c.getColumnIndex("musicTime")));
            mMessage.add(charMessage);
        }
        c.close();
        return mMessage;
    }

    public void upMusicTime(String id) {
        ContentValues cv = new ContentValues();
        cv.put("musicTime", 1);
        db.update("chat_message", cv, "_id = ?", new String[]{id});
    }

    public void updataRecorder(String id, String path, int time) {
        ContentValues cv = new ContentValues();
        cv.put("msg", path);
        cv.put("musicTime", time);
        db.update("chat_message", cv, "_id = ?", new String[]{id});
    }

    public long getChatTrime(String myName, String taName) {
        // Walks the messages newest first by _id and returns the first trime above 0. Example: if
        // the newest message has trime 0 and the next has 42, the result is 42; with no such
        // message it is 0.
        Cursor c = db.query("chat_message", null, "myName = ? and taName = ?", new String[]{myName, taName}, null, null, "_id desc");
        while (c.moveToNext()) {
            long trime = c.getLong(c.getColumnIndex("trime"));
            if (trime > 0) {
                c.close();
                return trime;
            }
        }
        c.close();
        return 0;
    }

    public void deleteMessage(String id) {
        db.delete("chat_message", "_id=?", new String[]{id});
    }

    public void deleteMessageAll(String myName, String taName) {
        // Clears the conversation's history but leaves its chat_person row and unread count as
        // they were.
        db.delete("chat_message", "myName = ? and taName = ?", new String[]{myName, taName});
    }

    public void closeDb() {
        // Closes the shared handle; further calls need a new manager.
        db.close();
    }
}
