/*
 * Records per-thread download progress for a download path in the filedownlog table and reads it
 * back. Queries and writes go through the shared sqliteManager singleton with this service's
 * Context; save also opens its own writable database through DBHelper. Rows are keyed by download
 * path plus thread id. save inserts one row per thread carrying the file's total size, and update
 * overwrites one thread's length. getData and getDownPercent read those rows, and delete clears
 * every row of a path.
 */
package cn.lanvezo.boc.iforex.news.download;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import cn.lanvezo.boc.iforex.sqlite.DBHelper;
import cn.lanvezo.boc.iforex.sqlite.sqliteManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 业务bean
 */
public class FileService {

    /**
     * Passed to every sqliteManager call and to DBHelper.
     */
    private Context context=null;
    /**  
     * 构造函数接收Context类型参数
     * @param context
     */
    public FileService(Context context) {
        this.context=context;
    }
/**
 * 获取特定URI每条线程已经下载的文件长度
 * 
 * @param path
 * @return
 */
    public Map<Integer, Integer> getData(String path) {
        // Stays null if the query throws before the map is created, so a caller can get null
        // rather than an empty map.
        Map<Integer, Integer> data = null;
        SQLiteDatabase db=null;
        Cursor cursor=null;
        try{
        cursor = sqliteManager.getInstance().rawQuery(context,
                        "select threadid, downlength from filedownlog where downpath=?",
                        new String[] { path });
            data = new HashMap<Integer, Integer>();
            // A path with no rows yields an empty map; if two rows share a thread id, put keeps
            // the length of the later one.
            while (cursor.moveToNext()) {
                data.put(cursor.getInt(0), cursor.getInt(1));
            }
        } catch (Exception e) {
            
            e.printStackTrace();
            } finally {
            if(cursor !=null) cursor.close();
            if(db !=null) db.close();
        }
        return data;
    }

    /**
     * 获取特定URI文件的总下载进度
     * 
     * @param path
     * @return
     */
    public int getDownPercent(String path) {
        int percent=0;
        int totalSize=0;
        int downSize=0;
        float num=0;
        SQLiteDatabase db=null;
        Cursor cursor=null;
        try{
            cursor = sqliteManager.getInstance().rawQuery(context,
                            "select threadid, downlength,filesize from filedownlog where downpath=?",
                            new String[] { path });
            
            // The downloaded lengths of all threads are summed, while totalSize takes the filesize
            // of the last row read; save writes the same size on every row of a path.
            while (cursor.moveToNext()) {
                downSize +=cursor.getInt(1);
                totalSize=cursor.getInt(2);
            }
            // Example: thread rows of 300 and 200 with filesize 1000 give 500/1000 = 0.5, so 50.
            // The cast truncates, so 999 of 1000 gives 99. No rows or zero sizes give 0.
            if(totalSize>0 && downSize>0){
                num=(float)downSize/(float)totalSize;
                percent=(int)(num * 100);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if(cursor !=null) cursor.close();
            if(db !=null) db.close();
        }
        return percent;
    }
    /**
     * 保存每条线程已经下载的文件长度
     * 
     * @param path
     * @param map
     */
    public synchronized void save(String path, Map<Integer, Integer> map,int totalSize) {
        // Synchronized on this instance, so two save calls on the same FileService don't
        // interleave their inserts.
        SQLiteDatabase db=null;
        try {
            db = new DBHelper(context).getWritableDatabase();
            db.beginTransaction();
            try {
                // One row per map entry: the key is the thread id and the value is its downloaded
                // length, all sharing the same totalSize.
                for (Map.Entry<Integer, Integer> entry: map.entrySet()) {
                    sqliteManager.getInstance().execSQL(context,"insert into filedownlog(downpath, threadid, downlength,filesize) values(?,?,?,?)",
                                    new Object[] { path, entry.getKey(),
                                            entry.getValue(),totalSize });
                }
            } finally {
                db.endTransaction();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if(db !=null)db.close();
        }
    }

    /**
     * 实时更新每条线程已经下载的文件长度
     * 
     * @param path
     * @param threadId
     * @param pos
     */
    public void update(String path, int threadId, int pos) {
        SQLiteDatabase db=null;
        try {
            // Only changes a row that save already inserted for this path and thread; with no such
            // row the statement matches nothing.
            sqliteManager.getInstance().execSQL(context,"update filedownlog set downlength=? where downpath=? and threadid=?",
                    new Object[] {pos, path, threadId });
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if(db !=null) db.close();
        }
    }
    /**
     * 删除特定URI的下载记录
     * @param path
     */
    public void delete(String path) {
        SQLiteDatabase db=null;
        try{
            // Removes the rows of every thread of this path at once.
            sqliteManager.getInstance().execSQL(context,"delete from filedownlog where downpath=?",
                    new Object[] { path });
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if(db !=null) db.close();
        }

    }
}
