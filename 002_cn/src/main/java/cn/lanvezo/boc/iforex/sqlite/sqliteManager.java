/*
 * Sends SQL statements, queries and inserts through one shared instance whose synchronized methods
 * let only one caller in at a time. Each call builds a fresh DBHelper, opens the database, does
 * its work and closes the database in finally, so no connection is held between calls. Statement
 * errors are printed and rethrown, while query and insert errors are printed and swallowed.
 */
package cn.lanvezo.boc.iforex.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class sqliteManager {
    public static sqliteManager instance;
    /**
     * Creates the shared instance lazily; synchronized so that concurrent first calls cannot build
     * two.
     */
    public synchronized static sqliteManager getInstance(){
        if(instance==null){
            instance = new sqliteManager();
        }
        return instance;
    }
    public synchronized void execSQL(Context ct,String sql){
        SQLiteDatabase db = null;
        try {
            db = new DBHelper(ct).getWritableDatabase();
            db.execSQL(sql);
        } catch (SQLException e) {
            e.printStackTrace();
            throw e;
        }finally{
            if(db!=null){
                db.close();
            }
        }
    }
    public synchronized void execSQL(Context ct,String sql,Object[] vs){
        SQLiteDatabase db = null;
        try{
            db = new DBHelper(ct).getWritableDatabase();
            db.execSQL(sql,vs);
        } catch (SQLException e) {
            e.printStackTrace();
            throw e;
        }finally{
            if(db!=null){
                db.close();
            }
        }
    }

    public synchronized Cursor rawQuery(Context context,String sql){
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = new DBHelper(context).getReadableDatabase();
            cursor = db.rawQuery(sql, null);
            System.out.println("##### cursor return result count:"+cursor.getCount());

        } catch (Exception e) {
            e.printStackTrace();
        }finally{
            if(db!=null){
                db.close();
            }
        }
        return cursor;
    }
    public synchronized Cursor rawQuery(Context context,String sql,String[] params){
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            // Unlike the overload without parameters, this opens the database writable.
            db = new DBHelper(context).getWritableDatabase();
            cursor = db.rawQuery(sql, params);
            System.out.println("##### cursor return result count:"+cursor.getCount());
        } catch (Exception e) {
            e.printStackTrace();
        }finally{
            if(db!=null){
                db.close();
            }
        }
        return cursor;
    }

    public synchronized long insert(Context context,String table,String nullColumnHack,ContentValues cv){
        SQLiteDatabase db = null;
        long result = 0;
        try {
            db = new DBHelper(context).getWritableDatabase();
            result = db.insert(table, nullColumnHack, cv);

        } catch (Exception e) {
            e.printStackTrace();
        }finally{
            if(db!=null){
                db.close();
            }
        }
        return result;
    }
}
