/*
 * Builds the activity's one screen from its launching intent. The "screen" extra picks an adapter
 * and row layout for the "items" list. That adapter goes into a one-column ListView or a
 * two-column GridView, which becomes the content view. The "dialog" screen instead shows the items
 * in an AlertDialog and sets no content view. A missing or unknown screen lists the rows of the
 * saves table, read fresh by savedEntries on each creation.
 */
package ca.kobi.kobita;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.design.widget.Favorite_Listview_Adapter;
import android.support.design.widget.Final_Gridview_Adapter;
import android.support.design.widget.Final_Listview_Adapter;
import android.support.design.widget.Main_Gridview_Adapter;
import android.support.design.widget.Main_Listview_Adapter;
import android.support.design.widget.MoreApps_Listview_Adapter;
import android.support.design.widget.Search_Listview_Adapter;
import android.support.transition.ComponentAdapter;
import android.support.transition.DataModel;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * The launcher. The "screen" extra picks the screen and "items" is the ArrayList of entries it
 * shows; with no screen it lists the favorites kept in the "Saves" database.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String screen = getIntent().getStringExtra("screen");
        // Null when the intent has no such extra; the default branch never reads it.
        ArrayList items = (ArrayList) getIntent().getSerializableExtra("items");
        // The list is the default container; only the two grid cases replace it before the adapter
        // is attached.
        AbsListView view = new ListView(this);
        ListAdapter adapter;
        // Switching on a null String throws NullPointerException, so a missing extra is mapped to
        // a label first; "favorite" matches no case and, like any unrecognised screen, ends in
        // default.
        switch (screen == null ? "favorite" : screen) {
            case "main_list":
                adapter = new Main_Listview_Adapter(this, R.layout.main_listview_entry_items, items);
                break;
            case "main_grid":
                view = twoColumnGrid();
                adapter = new Main_Gridview_Adapter(this, R.layout.main_gridview_entry_items, items);
                break;
            case "final_list":
                adapter = new Final_Listview_Adapter(this, R.layout.final_listview_entry, items);
                break;
            case "final_grid":
                view = twoColumnGrid();
                adapter = new Final_Gridview_Adapter(this, R.layout.final_gridview_entry, items);
                break;
            case "search":
                adapter = new Search_Listview_Adapter(this, R.layout.final_listview_entry_search_favorite, items);
                break;
            case "more_apps":
                adapter = new MoreApps_Listview_Adapter(this, R.layout.moreapps_listview_entry_item, items);
                break;
            case "dialog":
                new AlertDialog.Builder(this)
                        .setAdapter(new ComponentAdapter(this, R.layout.dialog_component, items), null)
                        .show();
                // Returning here skips setContentView, so the activity puts no view of its own
                // behind the dialog.
                return;
            default:
                adapter = new Favorite_Listview_Adapter(this, R.layout.final_listview_entry_search_favorite, savedEntries());
        }
        view.setAdapter(adapter);
        setContentView(view);
    }

    private GridView twoColumnGrid() {
        GridView grid = new GridView(this);
        grid.setNumColumns(2);
        return grid;
    }

    /** One DataModel for each row of the saves table that the favorite buttons write. */
    private ArrayList<DataModel> savedEntries() {
        ArrayList<DataModel> saved = new ArrayList<>();
        // Creating the table when absent lets a first launch query an empty table and get an empty
        // list instead of failing; the schema must match the one the favorite buttons insert into.
        SQLiteDatabase db = openOrCreateDatabase("Saves", MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS saves(id INTEGER PRIMARY KEY, name TEXT, mobone TEXT, telephone TEXT, email TEXT, fax TEXT, finalimage TEXT, finaldes TEXT)");
        Cursor cursor = db.rawQuery("SELECT name, mobone, telephone, email, fax, finalimage, finaldes FROM saves", null);
        while (cursor.moveToNext()) {
            // Cursor indexes follow the SELECT order, not the table's: a row (Alice, 555-1, 555-2,
            // mail, 555-9, unfavorite, Teacher) becomes title Alice, empty header, description
            // Teacher, fourth field Alice, the two phones, mail, image unfavorite, empty ninth
            // field, fax 555-9 and 0.
            saved.add(new DataModel(cursor.getString(0), "", cursor.getString(6), cursor.getString(0), cursor.getString(1),
                    cursor.getString(2), cursor.getString(3), cursor.getString(5), "", cursor.getString(4), 0));
        }
        // The list is fully built before the cursor and database are closed, so nothing returned
        // depends on them.
        cursor.close();
        db.close();
        return saved;
    }
}
