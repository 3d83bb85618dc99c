/*
 * Shows each DataModel of a list as a contact row and lets the user save or remove it as a
 * favorite in a local SQLite table named saves. getView builds a row, fills its text views through
 * Html.fromHtml, hides an empty header or description, and asks isSaved whether the row's name is
 * already stored to choose the star image. Tapping the star inserts the model's seven fields or
 * deletes by name, so the name, not the id, is the key. The database handle, flag and savestate
 * are fields shared by every row the adapter draws.
 */
package android.support.design.widget;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.support.transition.DataModel;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ca.kobi.kobita.R;

import java.util.List;

/**
 * The adapter keeps the caller's list itself, so getCount and getView see changes to that list on
 * the next redraw.
 */
public class Search_Listview_Adapter extends ArrayAdapter {
    private Context context;
    private List<DataModel> dataModels;
    /**
     * Scratch values for the row being drawn; each getView call overwrites them.
     */
    String ImageType = "";
    String SectionHeaderType = "";
    String DescriptionType = "";
    /**
     * Null until the first getView call opens it, so isSaved must not run before a row is drawn.
     */
    SQLiteDatabase Favorite_DB;
    boolean flag;
    int savestate;
    public Search_Listview_Adapter(Context context, int textViewResourceId, List<DataModel> objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
        this.dataModels = objects;
    }

    @Override
    public int getCount() {
        // Reads the same list that was handed to the ArrayAdapter constructor.
        return this.dataModels.size();
    }
    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // The ListView adds the returned row itself, so parent is passed only for layout params
        // and the row is not attached here.
        final View view = layoutInflater.inflate(R.layout.final_listview_entry_search_favorite, parent, false);
        // Favorite_DB is opened on the first getView call and kept, so it is set before
        // isSaved and the click listener use it. IF NOT EXISTS lets a first run start with an
        // empty table.
        if (Favorite_DB == null) {
            Favorite_DB = context.openOrCreateDatabase("Saves", Context.MODE_PRIVATE, null);
        }
        // Runs for every row; after the table exists it has no effect.
        Favorite_DB.execSQL("CREATE TABLE IF NOT EXISTS saves("
                + "id INTEGER PRIMARY KEY, "
                + "name TEXT, "
                + "mobone TEXT, "
                + "telephone TEXT, "
                + "email TEXT, "
                + "fax TEXT, "
                + "finalimage TEXT, "
                + "finaldes TEXT)");
        TextView category = view.findViewById(R.id.Section_Header);
        ImageView icon = view.findViewById(R.id.Image);
        TextView designation = view.findViewById(R.id.Designation);
        TextView mobile = view.findViewById(R.id.Mobile);
        TextView telephone = view.findViewById(R.id.Telephone);
        TextView fax = view.findViewById(R.id.Fax);
        TextView email = view.findViewById(R.id.Email);
        TextView description = view.findViewById(R.id.Description);
        ImageView favorite = view.findViewById(R.id.Favorite_Btn);

        ImageType = dataModels.get(position).getFinal_Image();
        SectionHeaderType = dataModels.get(position).getSection_Header();
        DescriptionType = dataModels.get(position).getDescription();
        // A usable value needs at least two non-blank characters: " a " trims to "a", length 1, so
        // it gets the default icon.
        if(ImageType.trim().length() > 1) {
            // If no drawable field has that name, the trace is printed and the icon keeps the
            // layout's own image, so the row is still drawn.
            try{
                // Resolve the drawable resource id from its name
                icon.setImageResource(ca.android.apps.R.drawable.class.getField(ImageType).getInt(null));
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } else {
            icon.setImageResource(R.drawable.icon);
        }
        designation.setText(Html.fromHtml(dataModels.get(position).getName()));
        mobile.setText(Html.fromHtml(dataModels.get(position).getMobile()));
        telephone.setText(Html.fromHtml(dataModels.get(position).getTelephone()));
        fax.setText(Html.fromHtml(dataModels.get(position).getFax()));
        email.setText(Html.fromHtml(dataModels.get(position).getEmail()));
        // isSaved matches on name alone, so two models with the same name show the same star
        // state.
        flag = isSaved(dataModels.get(position).getName());
        if (flag == true)
        {
            favorite.setImageResource(R.drawable.favorite);
            // The value 2 means saved and 1 means not saved. The click listener reads the tapped
            // row's state again before it chooses between insert and delete.
            savestate = 2;
        }
        else
        {
            favorite.setImageResource(R.drawable.unfavorite);
            savestate = 1;
        }
        // The same two-character rule as the image: a blank or one-letter header removes the view
        // from the layout instead of showing empty text.
        if(SectionHeaderType.trim().length() > 1) {
            category.setText(Html.fromHtml(SectionHeaderType));
        } else {
            category.setVisibility(View.GONE);
        }
        if(DescriptionType.trim().length() > 1) {
            description.setText(Html.fromHtml(DescriptionType));
        } else {
            description.setVisibility(View.GONE);
        }
        favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // savestate is shared by all rows, so read this row's state again
                savestate = isSaved(dataModels.get(position).getName()) ? 2 : 1;
                // 1 means the name is not stored yet, so this tap saves it and shows the filled
                // star.
                if (savestate == 1)
                {
                    favorite.setImageResource(R.drawable.favorite);
                    savestate = 2;
                    // The values go in as bound parameters, so quotes in a name do not break the
                    // SQL; the mobone column receives getMobile.
                    SQLiteStatement sqLiteStatement = Favorite_DB.compileStatement("INSERT INTO saves (name,mobone,telephone,email,fax,finalimage,finaldes) VALUES (?,?,?,?,?,?,?)");
                    sqLiteStatement.bindString(1, dataModels.get(position).getName());
                    sqLiteStatement.bindString(2, dataModels.get(position).getMobile());
                    sqLiteStatement.bindString(3, dataModels.get(position).getTelephone());
                    sqLiteStatement.bindString(4, dataModels.get(position).getEmail());
                    sqLiteStatement.bindString(5, dataModels.get(position).getFax());
                    sqLiteStatement.bindString(6, dataModels.get(position).getFinal_Image());
                    sqLiteStatement.bindString(7, dataModels.get(position).getDescription());
                    sqLiteStatement.execute();
                    sqLiteStatement.close();
                } else {
                    // Removes every stored row with this name, so a name inserted twice is cleared
                    // in one tap.
                    Favorite_DB.execSQL("DELETE FROM saves WHERE name = ?", new String[]{dataModels.get(position).getName()});
                    favorite.setImageResource(R.drawable.unfavorite);
                    savestate = 1;
                }
            }
        });

        return view;
    }
    /**
     * Returns true when at least one row in saves has exactly this name; the cursor is closed on
     * both paths.
     */
    public boolean isSaved(String name) {
        String query = "SELECT * FROM saves WHERE name = ?";
        Cursor cursor = Favorite_DB.rawQuery(query, new String[]{name});
        if (cursor.getCount() <= 0){
            cursor.close();
            return false;
        }
        cursor.close();
        return true;
    }
}
