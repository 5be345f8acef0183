/*
 * Opens the SQLite database "nine" at schema version 1 and creates its single goods table on first
 * use. NineSellManager takes its read and write handles from this helper.
 */
package com.mellevia.ninesell.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class GoodsDbHelper extends SQLiteOpenHelper {


    /**
     * 创建新的GoodsDbHelper.
     *
     * @param context context
     */
    public GoodsDbHelper(Context context) {
        super(context, "nine", null, 1);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // All product values are varchar text, matching GoodsBean's String fields. The integer id
        // is the row key, separate from goods_id, and "if not exists" keeps creation harmless when
        // the table is already there.
        db.execSQL("create table if not exists goods (id integer primary key autoincrement,goods_id varchar(10)," +
                "title varchar(100),info varchar(200),discount varchar(10),cost varchar(10),number varchar(10)," +
                "image_url varchar(100),seller_url varchar(100), is_new varchar(2))");
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
