/*
 * Keeps a local catalogue of downloaded reports in the pdfinfotb table, with every read and write
 * going through the sqliteManager singleton and the stored Context. getReportLibrary turns each
 * row into a Post, and isExistFile looks up one row by download path as a PDFinfotb. saveFile
 * inserts a PDFinfotb and delete removes a row by its id.
 */
package cn.lanvezo.boc.iforex.news.download;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import cn.lanvezo.boc.iforex.sqlite.sqliteManager;

import com.dranobex.boc.pojo.data.Post;

import java.util.ArrayList;

/***
 * 报表数据数据库处理业务类
 *
 */
public class PdfFileService {
    
    /**
     * Passed to every sqliteManager call made by this service.
     */
    private Context context=null;

    public PdfFileService(Context context) {
        this.context=context;
    }
     
    /**
     * 读取本地保存的全部报表记录
     * @return
     */
    public ArrayList<Post> getReportLibrary() {
        // Returns null only if the query fails before the list is created; a table with no rows
        // gives an empty list.
        ArrayList<Post> data = null;
        Cursor cursor=null;
        SQLiteDatabase db=null;
        String  sql = "";
        try{
            sql="select id,downpath, imageurl,title,publishdate,localpath from pdfinfotb";
                               
            cursor = sqliteManager.getInstance().rawQuery(context,
                        sql, null);
            data = new ArrayList<Post>();
            System.out.println(" cursor return result count:"+cursor.getCount());
            while (cursor.moveToNext()) {
                Post post= new Post();
                // Column mapping: downpath goes to mediaURL2 and localpath goes to mediaURL, while
                // imageurl, title and publishdate go to featureImage, title and postDate.
                post.setId(cursor.getLong(0));
                post.setMediaURL2(cursor.getString(1));
                post.setFeatureImage(cursor.getString(2));
                post.setTitle(cursor.getString(3));
                post.setPostDate(cursor.getString(4));
                post.setMediaURL(cursor.getString(5));
                System.out.println(cursor.getLong(0)+"\t"+cursor.getString(1));
                data.add(post);
            }
        } catch (Exception e) {
            
            e.printStackTrace();
            } finally {
            if (cursor != null) {
                cursor.close();
            }
            if(db !=null) db.close();
        }
        return data;
    }
    /**
     * 按下载地址查找本地报表记录，没有则返回null
     * @param post
     * @return
     */
    public PDFinfotb isExistFile(Post post) {
        Cursor cursor=null;
        PDFinfotb pdfinfotb=null;
        SQLiteDatabase db=null;
        String  sql = "";
        try{
            String filePath=post.getMediaURL();
            // A post without a media URL is never looked up and gives null straight away.
            if(filePath==null || "".equals(filePath)) return null;
            sql="select downpath, imageurl,title,publishdate,localpath from pdfinfotb where downpath=?";
                               
            // The post's media URL is matched against the downpath column.
            cursor = sqliteManager.getInstance().rawQuery(context,
                        sql,
                        new String[] { filePath });
            // If several rows share the download path, each one overwrites the object, so the last
            // row read is returned; no matching row leaves null.
            while (cursor.moveToNext()) {
                pdfinfotb = new PDFinfotb();
                pdfinfotb.setDownPath(cursor.getString(0));
                pdfinfotb.setImageUrl(cursor.getString(1));
                pdfinfotb.setTitle(cursor.getString(2));
                pdfinfotb.setPublishDate(cursor.getString(3));
                pdfinfotb.setLocalPath(cursor.getString(4));
            }
                
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if(db !=null) db.close();
        }
            
        return pdfinfotb;
    }

    /**
     * 保存报表记录
     * @param pdfinfotb
     * @return 保存成功返回true
     */
    public boolean saveFile(PDFinfotb pdfinfotb) {
        boolean flag=false;
        SQLiteDatabase db=null;
        
        // Any exception, including a failed insert, returns false; true comes back only when
        // execSQL returns normally.
        try {
            sqliteManager.getInstance().execSQL(context,"insert into pdfinfotb(downpath, imageurl,title,publishdate,localpath) values(?,?,?,?,?)",
                        new Object[] { pdfinfotb.getDownPath(), pdfinfotb.getImageUrl(),
                            pdfinfotb.getTitle(),pdfinfotb.getPublishDate(),
                            pdfinfotb.getLocalPath()  });
        } catch (Exception e) {
            return false;
        } finally {
            if(db !=null) db.close();
            
        }
        flag=true;
        return flag;
    }
    /**
     * 按id删除报表记录
     * @param id
     */
    public void delete(String id) {
        SQLiteDatabase db=null;
        try{
            // The id arrives as a string and is compared to the id column that getReportLibrary
            // reads as a long.
            sqliteManager.getInstance().execSQL(context,"delete from pdfinfotb where id=?",
                    new Object[] { id });
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if(db !=null) db.close();
        }

    }
}
