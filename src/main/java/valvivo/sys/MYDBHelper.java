/*
 * Keeps integer scores as rows of a one-column SQLite table and reports the largest. addBook
 * inserts the score held by a Books object, and MAX_SCORE reads the rows back and keeps the
 * highest value. Each call opens a database handle and closes it before returning. The table is
 * created on first open and dropped and rebuilt when the version changes.
 */
package valvivo.sys;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MYDBHelper extends SQLiteOpenHelper {
    // database version
    private static final int DATABASE_VERSION = 1;
    // database name
    private static final String DATABASE_NAME = "book.db";
    public static final String TABLE_BOOKS = "books";

    public static final String COLUMN_SCORE = "score";

    public MYDBHelper(Context context, String name,
                      SQLiteDatabase.CursorFactory factory, int version) {
        // The file name and version come from the class constants, so every instance opens book.db
        // at version 1.
        super(context,DATABASE_NAME, factory, DATABASE_VERSION);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Produces CREATE TABLE books(score INTEGER ); a single column with no key, so equal
        // scores are kept as separate rows.
        String query = "CREATE TABLE " + TABLE_BOOKS +  "(" +
                COLUMN_SCORE + " INTEGER " +");" ;
        db.execSQL(query);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A version change discards every stored score before the table is recreated empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_BOOKS);
        onCreate(db);
    }

    // Add a new row to the database
    public void addBook(Books book){
        ContentValues values = new ContentValues();
        values.put(COLUMN_SCORE, book.get_score());
        SQLiteDatabase db = getWritableDatabase();
        db.insert(TABLE_BOOKS, null, values);
        db.close();

    }

    public void deleteBook(String bookName) {

    }

    public int  MAX_SCORE() {
        // Starting from 0 means an empty table, or one holding only negative scores, yields 0;
        // rows 5, 12 and 7 yield 12.
        int max = 0;
        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT * FROM " + TABLE_BOOKS + " WHERE 1";
        // Cursor point to a location in your results
        Cursor c = db.rawQuery(query, null);
        // Move to the first row in your results
        c.moveToFirst();

        // Position after the last row means the end of the results
        while (!c.isAfterLast()) {
            if (c.getString(c.getColumnIndex(COLUMN_SCORE)) != null) {
                int rowScore = Integer.parseInt(c.getString(c.getColumnIndex(COLUMN_SCORE)));
                if (rowScore > max) {
                    //the result
                    max = rowScore ;
                }
                c.moveToNext();
            }
        }
        c.close();
        db.close();
        // return
        return max;
    }

}
