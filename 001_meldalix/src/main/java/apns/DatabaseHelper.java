/*
 * Opens a SQLite database under the given file name at schema version 1 and, when the file is
 * first created, creates the UserPushInfos table: an int primary key id plus text columns for push
 * settings, time, user id and push URL.
 */
package apns;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库的创建和版本更新
 */
public final class DatabaseHelper extends SQLiteOpenHelper{ 
    private String createTableSql=""
    			+"create table if not exists UserPushInfos(" 
    			+"id int primary key,"
                +"pushSetInfo varchar,"
                +"time varchar,"
                +"userid varchar," 
                +"pushURL varchar"
                +")"; 
	
	public DatabaseHelper(Context context,String databaseFileName){ 
        super(context,databaseFileName,null,1); 
    } 

   
    @Override    
    public final void onCreate(SQLiteDatabase database) {    
                    database.execSQL(this.createTableSql);    
    }    

   
    @Override    
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }
	 

}
