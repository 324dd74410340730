/*
 * Wraps a prebuilt SQLite file shipped in the app's assets and reads its category table.
 * openDataBase copies the asset into the app's databases folder when the file is missing, then
 * opens it directly. getDetails goes through the helper's own readable database instead. The
 * context is held in a static field, so every instance uses the one passed to the most recent
 * constructor.
 */
package com.lorvonor.prophet_and_kings.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DataBaseHandler extends SQLiteOpenHelper {

    private static final String DB_PATH_SUFFIX = "/databases/";
    private static final String DB_NAME = "prophet$and_kings.db";
    private static final int DATABASE_VERSION = 1;
    /**
     * Static so the static getDatabasePath can reach it; it is null until a constructor has run.
     */
    static Context ctx;

    public DataBaseHandler(Context context) {
        super(context, DB_NAME, null, DATABASE_VERSION);
        ctx=context;
    }

    /**
     * Left empty because the schema and rows come from the copied asset, not from SQL run here.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
    /**
     * Builds one model per row from the first three columns in order, so the table's column order
     * must match that constructor; the cursor and the database are both closed before returning.
     */
    public ArrayList<CategoryItemModel> getDetails(){
        SQLiteDatabase sqlTB = this.getReadableDatabase();
        ArrayList<CategoryItemModel> categoryList = new ArrayList<>();
        Cursor cursor = sqlTB.rawQuery("SELECT * FROM category",null);
        if (cursor != null) {
            while(cursor.moveToNext()){

                categoryList.add(new CategoryItemModel(cursor.getInt(0),cursor.getString(1), cursor.getString(2)));}
            cursor.close();
            sqlTB.close();
        }
        return categoryList;
    }
    public void CopyDataBaseFromAsset() throws IOException {
        // Open the local db as the input stream
        try (InputStream myInput = ctx.getAssets().open(DB_NAME)) {

// Path to the just created empty db
        String outFileName = getDatabasePath();

// Open the empty db as the output stream
        File tmp = new File(ctx.getApplicationInfo().dataDir + DB_PATH_SUFFIX);
        // mkdir creates only this last folder and relies on dataDir already existing.
        if (!tmp.exists()) {
            tmp.mkdir();
        }
        try (OutputStream myOutput = new FileOutputStream(outFileName)) {

// transfer byte to inputfile to outputfile

        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at end of stream, which ends the loop; a 2500-byte asset arrives as
        // chunks of 1024, 1024 and 452.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

//Close the streams
        myOutput.flush();
        }
        }
    }

    private static String getDatabasePath() {
        return ctx.getApplicationInfo().dataDir + DB_PATH_SUFFIX + DB_NAME;
    }
    /**
     * Copies only when no file exists at the path the context reports, so an existing file is
     * never overwritten.
     */
    public SQLiteDatabase openDataBase() throws SQLException {
        File dbFile = ctx.getDatabasePath(DB_NAME);
        if (!dbFile.exists()) {
            try {
                CopyDataBaseFromAsset();
            } catch (IOException e) {
                throw new RuntimeException("Error creating database", e);
            }
        }
        // CREATE_IF_NECESSARY opens an empty database if the file is still absent;
        // NO_LOCALIZED_COLLATORS skips locale collator setup.
        return SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.CREATE_IF_NECESSARY| SQLiteDatabase.NO_LOCALIZED_COLLATORS);
    }

}
