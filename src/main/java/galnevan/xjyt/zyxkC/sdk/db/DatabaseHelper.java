/*
 * Creates and versions the schema that DBUtil works with; SQLiteOpenHelper calls onCreate on a new
 * database and onUpgrade when the stored version is below VERSION.
 */
package galnevan.xjyt.zyxkC.sdk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseHelper extends SQLiteOpenHelper {

	private static final String HYPX = "partyb";
	/**
	 * Raising VERSION makes existing databases run onUpgrade the next time they are opened.
	 */
	private static final int VERSION = 2;


	public DatabaseHelper(Context context,String name){
		super(context,name,null,VERSION);
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.i(HYPX,"create a Database");
		String strFile_details =
				"create table file_down_res(file_Name varchar(50))";
		String strUser_name = "create table user_name_down(user_Name varchar(50),id varcher(10))";
		String vistrecords="CREATE TABLE visit_records(id varchar(10),visitdate varcher(20),pics varcher(200),gpslocal varcher(100),remark varcher(3000),num varcher(200))";
		db.execSQL(strFile_details);
		db.execSQL(strUser_name);
		db.execSQL(vistrecords);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db,int oldVersion,int newVersion){
		Log.i(HYPX, "update a Database");
		// onCreate already defines num, so a database first built at version 2 never runs this
		// statement.
		String sql="Alter table visit_records add column num varcher(200)";
		db.execSQL(sql);
	}
}
