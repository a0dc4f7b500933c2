/*
 * Opens the app's SQLite database at schema version 3 and builds three tables: pushed messages,
 * download progress per thread, and PDF metadata. Any version change drops all three tables and
 * recreates them empty through onCreate.
 */
package cn.lanvezo.boc.iforex.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBHelper extends SQLiteOpenHelper{
    private static final String DATABASE_NAME = "boc.db";
    private static final int DATABASE_VERSION = 3;
    /**
     * Counts constructions across all instances. The printed value is read before the increment,
     * so the first construction prints 0.
     */
    private static int callCount = 0;
    public DBHelper(Context context){
        super(context,DATABASE_NAME,null,DATABASE_VERSION);
        System.out.println("database total call counts:"+(callCount++));
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
    	String strCreateDB = ""
    			+ "CREATE table pushmsgtb ( "
    			+ "\t\tmsg_id integer primary key,"
    			+ "\t  msg_type text,"
    			+ "\t\t title text,"
    			+ "\t\t  info text,"
    			+ "\t timestamp text,"
    			+ "\treadStatus integer,"
    			+ "\t\tstatus integer"
    			+ "\t)";
    	Log.i("testerCreateDB",strCreateDB);
        //创建表   
    	db.execSQL(strCreateDB);  
    	
    	//创建下载数据库表
        String sql = "CREATE TABLE IF NOT EXISTS filedownlog (id integer primary key autoincrement, downpath varchar(100), threadid INTEGER, downlength INTEGER,postid INTEGER,filesize INTEGER)";
        db.execSQL(sql);
        
        
        String sql_pdfinfo = "CREATE TABLE IF NOT EXISTS pdfinfotb (id integer primary key autoincrement, downpath varchar(100),imageurl varchar(100),title varchar(100),publishdate varchar(30),localpath varchar(100))";
        db.execSQL(sql_pdfinfo);

    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion,
           int newVersion) {
        //更新表
        db.execSQL("DROP table IF EXISTS pushmsgtb");
        db.execSQL("DROP TABLE IF EXISTS filedownlog");
        db.execSQL("DROP TABLE IF EXISTS pdfinfotb");
        onCreate(db);
    }
}
