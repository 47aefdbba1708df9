/*
 * Static helpers over the SQLite database hypx_db, which DatabaseHelper opens. It stores a list of
 * downloaded file names, a single saved user name, a single saved knowledge point and the visit
 * records. Every method builds a fresh DatabaseHelper, runs one short query or statement, and
 * closes its cursor and database before returning, so no connection is shared between calls. The
 * user-name and knowledge-point tables act as one-row stores keyed by id 1: writers update that
 * row when it exists and insert it otherwise, and readers fetch it. The knowledge-point table is
 * created lazily on first use instead of in DatabaseHelper.onCreate.
 */
package galnevan.xjyt.zyxkC.sdk.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import galnevan.xjyt.zyxkC.visitrecords.entity.VisitRecordsClass;

public class DBUtil{

	private static final String DB_NAME="hypx_db";
	private static final String TABLE_NAME="file_down_res";
	private static final String TABLE_NAME1="user_name_down";
	private static final String TABLE_NAME2="knowledge_point_down";
	/**
	 * These arrays fix the projection order, so getString(0) and getString(1) below index into
	 * these arrays, not into the table's declared column order.
	 */
	private static final String[] columnName = new String[]{"file_name"};
	private static final String[] columnName1 = new String[]{"user_name","id"};
	private static final String[] columnName2 = new String[]{"knowledge_name","knowledge_id","id"};
	/**
	 * The private constructor leaves the static methods as the only way to use the class.
	 */
	private DBUtil(){
		
	}

	/**
	 * Returns key itself when a row with that exact file_name exists and null otherwise, so the
	 * result works as a membership test; e.g. after writeFileName(ctx, "a.pdf"), getFileName(ctx,
	 * "a.pdf") returns "a.pdf".
	 */
	public static String getFileName(Context context,String key){

		DatabaseHelper dbHelper = new DatabaseHelper(context,DB_NAME);
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor =  db.query(TABLE_NAME, columnName, "file_name=?", new String[]{key}, null, null, null, null);
		if(cursor.moveToNext()){
			Log.i("test", String.valueOf(cursor.getColumnIndex(columnName[0])));
			String name = cursor.getString(0);
			cursor.close();
			db.close();
			return name;
		}else {
			cursor.close();
			db.close();
			return null;
		}
	}
	/**
	 * Inserts without checking first; two calls with the same name store two rows, and getFileName
	 * still reports a single match for it.
	 */
	public static void writeFileName(Context context,String value){
		ContentValues values = new ContentValues();
		values.put(columnName[0], value);
		DatabaseHelper dbhelper = new DatabaseHelper(context, DB_NAME);
		SQLiteDatabase db = dbhelper.getWritableDatabase();
		db.insert(TABLE_NAME, null, values);
		db.close();
	}
	
	/**
	 * Reads user_name from the row with id 1, the only row writeUserName maintains; returns null
	 * before the first write.
	 */
	public static String getUserName(Context context){
		DatabaseHelper dbHelper = new DatabaseHelper(context, DB_NAME);
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.query(TABLE_NAME1, columnName1, "id=1", null, null, null, null, null);
		if(cursor.moveToNext()){
			Log.i("test", String.valueOf(cursor.getColumnIndex(columnName1[0])));
			String name = cursor.getString(0);
			cursor.close();
			db.close();
			return name;
		}else{
			cursor.close();
			db.close();
			return null;
			}
	}
	
	/**
	 * Stores key as the user name in the id-1 row, inserting that row on the first call.
	 */
	public static void writeUserName(Context context,String key){
		ContentValues values = new ContentValues();
		values.put(columnName1[0], key);
		values.put(columnName1[1], "1");
		DatabaseHelper dbHelper = new DatabaseHelper(context, DB_NAME);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = db.query(TABLE_NAME1, columnName1, "id=1", null, null, null, null, null);
		if(cursor.moveToNext()){
			if(cursor.getString(0)!=key){
				// With a null where clause the update rewrites every row of user_name_down, which
				// holds only the id-1 row.
				db.update(TABLE_NAME1, values, null, null);
			}
		}else{
			db.insert(TABLE_NAME1, null, values);
		}
		cursor.close();
		db.close();
	}
	
	/**
	 * Saves the knowledge point's name and id into the id-1 row of knowledge_point_down, creating
	 * the table first when sqlite_master has no entry for it.
	 */
	public static void writeKnowledgePoint(Context context,String name,String id){
		ContentValues values = new ContentValues();
		values.put(columnName2[0], name);
		values.put(columnName2[1], id);
		values.put(columnName2[2], "1");
		DatabaseHelper dbHelper = new DatabaseHelper(context, DB_NAME);

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Counts the sqlite_master entries of type table with this name: 1 once the table exists,
		// 0 before it is first created.
		String sql = "select count(*) as c from sqlite_master where type ='table' and name ='"+TABLE_NAME2.trim()+"'";
		Cursor cursor = db.rawQuery(sql, null);
		if(cursor.moveToNext()){
			int count = cursor.getInt(0);
			if(count>0){
				// The count cursor is closed before the variable is reused for the row query, so
				// the close at the end releases only the row cursor.
				cursor.close();
				cursor = db.query(TABLE_NAME2, columnName2, "id=1", null, null, null, null, null);
				if(cursor.moveToNext()){
					if(cursor.getString(0)!=name){
						db.update(TABLE_NAME2, values, null, null);
					}
				}else{
					db.insert(TABLE_NAME2, null, values);
				}
			}else{
				// Uses the same schema as the two readers; a newly created table is empty, so the
				// row is inserted without a lookup.
				String strCreate =
						"create table knowledge_point_down(knowledge_name varchar(50)," +
						"knowledge_id varchar(10),id varcher(10))";
				db.execSQL(strCreate);
				db.insert(TABLE_NAME2, null, values);
			}
		}
		cursor.close();
		db.close();
		}
	
	/**
	 * Returns knowledge_name from the id-1 row, or null when that row is absent; if the table is
	 * missing, it creates the table and returns null, so even this read can change the schema.
	 */
	public static String getKnowledgePointName(Context context){
		DatabaseHelper dbHelper = new DatabaseHelper(context, DB_NAME);
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		String sql = "select count(*) as c from sqlite_master where type ='table' and name ='"+TABLE_NAME2.trim()+"'";
		Cursor cursor = db.rawQuery(sql, null);
		if(cursor.moveToNext()){
			int count = cursor.getInt(0);
			if(count>0){
				cursor.close();
				cursor = db.query(TABLE_NAME2, columnName2, "id=1", null, null, null, null, null);
				if(cursor.moveToNext()){
					Log.i("test", String.valueOf(cursor.getColumnIndex(columnName2[0])));
					String name = cursor.getString(0);
					cursor.close();
					db.close();
					return name;
				}
			}else{
				String strCreate =
						"create table knowledge_point_down(knowledge_name varchar(50)," +
						"knowledge_id varchar(10),id varcher(10))";
				db.execSQL(strCreate);
			}
		}
		cursor.close();
		db.close();
		return null;
	}

	/**
	 * Follows the same flow as getKnowledgePointName but returns column 1 of the projection,
	 * knowledge_id.
	 */
	public static String getKnowledgePointId(Context context){
		DatabaseHelper dbHelper = new DatabaseHelper(context, DB_NAME);
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		String sql = "select count(*) as c from sqlite_master where type ='table' and name ='"+TABLE_NAME2.trim()+"'";
		Cursor cursor = db.rawQuery(sql, null);
		if(cursor.moveToNext()){
			int count = cursor.getInt(0);
			if(count>0){
				cursor.close();
				cursor = db.query(TABLE_NAME2, columnName2, "id=1", null, null, null, null, null);
				if(cursor.moveToNext()){
					Log.i("test", String.valueOf(cursor.getColumnIndex(columnName2[1])));
					String knowledgeId = cursor.getString(1);
					cursor.close();
					db.close();
					return knowledgeId;
				}else{
					cursor.close();
					db.close();
					return null;
				}
			}else{
				String strCreate =
						"create table knowledge_point_down(knowledge_name varchar(50)," +
						"knowledge_id varchar(10),id varcher(10))";
				db.execSQL(strCreate);
			}
		}
		cursor.close();
		db.close();
		return null;
	}
	
	/*****************************************************************************************/
	public static Boolean inserVisit(Context context,VisitRecordsClass vrc){
		// Binds the six record fields by position, with getBoard_wages filling the num column; it
		// returns true in every case, since execSQL reports an SQL error by throwing.
		DatabaseHelper dbHelper = new DatabaseHelper(context, DB_NAME);
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		String sql = "insert into visit_records(id,visitdate,pics,gpslocal,remark,num) values(?,?,?,?,?,?)";
		db.execSQL(sql,new String[]{vrc.getId(),vrc.getVisitdate(),vrc.getPics(),vrc.getGpslocal(),vrc.getRemark(),vrc.getBoard_wages()});
		db.close();
		return true;
	}
	public static Boolean updateVisit(Context context,VisitRecordsClass vrc){
		DatabaseHelper dbHelper = new DatabaseHelper(context, DB_NAME);
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// The id is bound twice: first as the new value of the id column, and last as the where
		// key that matches the existing row.
		String sql = "update visit_records set id=?,visitdate=?,pics=?,gpslocal=?,remark=? ,num=? where id=?";
		db.execSQL(sql,new String[]{vrc.getId(),vrc.getVisitdate(),vrc.getPics(),vrc.getGpslocal(),vrc.getRemark(),vrc.getBoard_wages(),vrc.getId()});
		db.close();
		return true;
	}
	public static Boolean deleteVisit(Context context,VisitRecordsClass vrc){
		DatabaseHelper dbHelper = new DatabaseHelper(context, DB_NAME);
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		String sql = "delete from visit_records where id=?";
		// Deletes every row whose id equals the record's id, and returns true even when no row
		// matched.
		db.execSQL(sql,new String[]{vrc.getId()});
		db.close();
		return true;
	}
	public static List<VisitRecordsClass> queryVisit(Context context){
	    	List<VisitRecordsClass> list = new ArrayList<VisitRecordsClass>();
	    	DatabaseHelper dbHelper = new DatabaseHelper(context, DB_NAME);
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			// select * returns the columns in table order (id, visitdate, pics, gpslocal, remark,
			// num), and the getString indexes below rely on that order; onUpgrade appends num
			// last, so the order holds there too.
			String sql = "select * from visit_records";
			Cursor c = db.rawQuery(sql, null);
			while(c.moveToNext()){
				VisitRecordsClass vrc = new VisitRecordsClass();
				vrc.setId(c.getString(0));
				vrc.setVisitdate(c.getString(1));
				vrc.setPics(c.getString(2));
				vrc.setGpslocal(c.getString(3));
				vrc.setRemark(c.getString(4));
				vrc.setBoard_wages(c.getString(5));
				
				// An empty table yields an empty list, never null.
				list.add(vrc);
			}
			c.close();
			db.close();
	    	return list;
	    }
	    
	}
