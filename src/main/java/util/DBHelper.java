/*
 * SQLiteOpenHelper at schema version 2 whose onCreate makes the tYuqingInfo table with type,
 * title, content and publish-date columns. insert, query and del each open the writable database
 * themselves. insert closes its handle, while query returns a live cursor that the caller must
 * close.
 */
package util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

	private static final int VERSION = 2;
	private SQLiteDatabase db;
	private static final String DB_NAME = "";
	private static final String TBL_NAME = "";
	private static final String CREATE_TBL = " create table tYuqingInfo"
			+ "(newstype integer, " + "newstitle text,newscontent text, "
			+ "pubdate date)";

	public DBHelper(Context context) {
		super(context, DB_NAME, null, VERSION);
	}

	/**
	 * 创建数据库表
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// The handle is kept for close(), but it is set only when onCreate runs, which happens
		// when the database is first created.
		this.db = db;
		this.db.execSQL(CREATE_TBL);
	}

	/**
	 * 插入数据
	 * 
	 * @param values
	 */
	public void insert(ContentValues values) {
		SQLiteDatabase db = getWritableDatabase();
		db.insert(TBL_NAME, null, values);
		db.close();

	}

	/**
	 * 查询数据
	 */
	public Cursor query() {
		SQLiteDatabase db = getWritableDatabase();
		String[] columns = { "newstype", "newstitle" };
		// Only the type and title columns are returned, ordered by type ascending.
		Cursor c = db.query(TBL_NAME, columns, null, null, null, null,
				"newstype asc");
		return c;
	}

	/**
	 * 删除数据
	 */
	public void del() {
		String sql = "Delete from tYuqingInfo";
		getWritableDatabase().execSQL(sql);
	}

	/**
	 * Nothing happens on a version change, so an existing table keeps its old layout.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	@Override
	public void close() {
		// Only the database handed to onCreate is closed here; super.close is not called.
		if (this.db != null) {
			db.close();
		}
	}

}
