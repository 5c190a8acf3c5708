/*
 * Stores favourite recipes and their ingredient names in a local SQLite database with two tables
 * whose columns are all text. A recipe row holds an id, name, category and image value. Each
 * ingredient row holds the recipe's id and one ingredient name, so the id column links the two
 * tables. Neither table has a key or uniqueness constraint, so duplicates are kept out only by
 * callers that check isPostoji first, as the recipe screen does. The add and delete methods close
 * the database when done, while the read methods leave it open.
 */
package rs.nit.detoxsmoothie.detoxsmoothie;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class DatabaseHandler extends SQLiteOpenHelper {
    /**
     * Raising this number runs onUpgrade on existing installs, which drops both tables and with
     * them every saved favourite before recreating them empty.
     */
    private static final int DATABASE_VERSION = 3;
    private static final String DATABASE_NAME = "smuti";
    private static final String TABLE_RECEPTI = "recepti";
    private static final String TABLE_NAMIRNICE = "namirnice";
    private static final String RECEPTI_ID="id";
    private static final String RECEPTI_NAZIV="naziv";
    private static final String RECEPTI_KATEGORIJA="kategorija";
    private static final String RECEPTI_SLIKA="slika";
    private static final String NAMIRNICE_ID="id";
    private static final String NAMIRNICE_IME="ime";

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order here fixes the indexes the read methods pass to getString: 0 id, 1 name, 2
        // category, 3 image.
        String CREATE_RECEPTI_TABLE = "CREATE TABLE " + TABLE_RECEPTI + "(" + RECEPTI_ID + " TEXT," + RECEPTI_NAZIV + " TEXT,"+RECEPTI_KATEGORIJA+" TEXT,"+RECEPTI_SLIKA+" TEXT"+")";
        db.execSQL(CREATE_RECEPTI_TABLE);
        String CREATE_NAMIRNICE_TABLE = "CREATE TABLE " + TABLE_NAMIRNICE + "(" + NAMIRNICE_ID + " TEXT," + NAMIRNICE_IME + " TEXT"+")";
        db.execSQL(CREATE_NAMIRNICE_TABLE);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_RECEPTI);
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAMIRNICE);
        onCreate(db);

    }

    public void addRecept(Recepti exampleitem){
        ContentValues values = new ContentValues();
        values.put(RECEPTI_ID,exampleitem.getId());
        values.put(RECEPTI_NAZIV,exampleitem.getNaziv());
        values.put(RECEPTI_KATEGORIJA,exampleitem.getKategorija());
        values.put(RECEPTI_SLIKA,exampleitem.getSlika());
        SQLiteDatabase db = this.getWritableDatabase();
        db.insert(TABLE_RECEPTI, null, values);
        db.close();
    }
    public void addNamirnice(NamirniceFav namirniceFav){
        ContentValues values = new ContentValues();
        values.put(NAMIRNICE_ID,namirniceFav.getId());
        values.put(NAMIRNICE_IME,namirniceFav.getIme());
        SQLiteDatabase db = this.getWritableDatabase();
        db.insert(TABLE_NAMIRNICE, null, values);
        db.close();

    }
    /**
     * Returns every recipe row in the order SQLite yields them; the query has no ORDER BY, so no
     * sorting takes place. An empty table gives an empty list because moveToFirst returns false.
     */
    public ArrayList<Recepti> getReceptiSort(){
        SQLiteDatabase SQ = this.getWritableDatabase();
        String id, naziv, kategorija, slika;
        ArrayList<Recepti> receptiList = new ArrayList<>();
        Cursor cursor = SQ.rawQuery("SELECT * FROM "+TABLE_RECEPTI, null);
            if (cursor.moveToFirst()) {
                do {
                    id = cursor.getString(0);
                    naziv = cursor.getString(1);
                    kategorija = cursor.getString(2);
                    slika = cursor.getString(3);

                    receptiList.add(new Recepti(id, naziv,kategorija,slika));

                } while (cursor.moveToNext());
            }
        cursor.close();

        return receptiList;

    }
    public ArrayList<NamirniceFav> getNamirnice(String id){
        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<NamirniceFav> namirniceListFav = new ArrayList<>();
        // Fetches the ingredient rows of one recipe; the ""+id concatenation turns a null id into
        // the text null rather than passing null as the argument.
        Cursor cursor = db.query(TABLE_NAMIRNICE, null,
                "id= ?", new String[]{""+id}, null, null, null);
        if(cursor.moveToFirst()){
            do{
                String idnam = cursor.getString(0);
                String ime = cursor.getString(1);
                namirniceListFav.add(new NamirniceFav(idnam,ime));

            }while(cursor.moveToNext());


        }
        cursor.close();
        return namirniceListFav;
    }
    /**
     * Removes every recipe row with this id, since ids are not unique; deleteNamirnice does the
     * same for all ingredient rows of that recipe.
     */
    public void deleteRecepti(String id){

        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_RECEPTI, RECEPTI_ID + " = ?", new String[] { id });
        db.close();
    }
    public void deleteNamirnice(String id){

        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NAMIRNICE, NAMIRNICE_ID + " = ?", new String[] { id });
        db.close();
    }
    /**
     * Reads only the id column with a limit of 1, so the count is 0 or 1 and at most one row is
     * fetched.
     */
    public boolean isPostoji(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.query(TABLE_RECEPTI, new String[]{"id"},
                "id =?", new String[]{id}, null, null,
                null, "1");
        boolean exists = (cursor.getCount() > 0);
        cursor.close();
        return exists;
    }
}
