/*
 * Fills grid cells from DataModel entries with a scrolling title, HTML-rendered contact fields, an
 * optional section header and description, and an image looked up by name. Each getView call
 * inflates a new cell, opens the "Saves" database once and creates the saves table if it is absent,
 * so isSaved can query it. isSaved picks the favorite or unfavorite drawable for the
 * button. A tap re-reads that state, then inserts the item's seven fields or deletes every row with
 * its name, so a row's presence under that name is the only record of being saved.
 */
package android.support.design.widget;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.support.transition.DataModel;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ca.kobi.kobita.R;

import java.lang.reflect.Field;
import java.util.List;

public class Final_Gridview_Adapter extends ArrayAdapter {

    private List<DataModel> dataModels;
    private Context context;
    /**
     * This is opened in the first getView call and kept; the click handlers and isSaved use
     * it.
     */
    SQLiteDatabase Favorite_DB;

    String ImageType = "";
    String SectionHeaderType = "";
    String DescriptionType = "";

    /**
     * flag holds the last isSaved result; savestate encodes it as 2 when the name is saved
     * and 1 when it is not.
     */
    boolean flag;

    int savestate;

    public Final_Gridview_Adapter(Context context, int resource, List<DataModel> objects) {
        super(context, resource, objects);
        this.context = context;
        this.dataModels = objects;
    }

    public int getCount() {
        return dataModels.size();
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        convertView = LayoutInflater.from(context).inflate(R.layout.final_gridview_entry, parent, false);

        if (Favorite_DB == null) {
            Favorite_DB = context.openOrCreateDatabase("Saves", Context.MODE_PRIVATE, null);
        }
        // Creating the table here lets isSaved query it, and the handler insert into it, even
        // on first run when the database is new. Only id is a key, so rows with equal names can
        // coexist.
        Favorite_DB.execSQL("CREATE TABLE IF NOT EXISTS saves(id INTEGER PRIMARY KEY, name TEXT, mobone TEXT, telephone TEXT, email TEXT, fax TEXT, finalimage TEXT, finaldes TEXT)");

        TextView SectionHeader = convertView.findViewById(R.id.Section_Header);
        final ImageView Image = convertView.findViewById(R.id.Image);
        TextView Designation = convertView.findViewById(R.id.Designation);
        TextView Mobile = convertView.findViewById(R.id.Mobile);
        TextView Telephone = convertView.findViewById(R.id.Telephone);
        TextView Fax = convertView.findViewById(R.id.Fax);
        TextView Email = convertView.findViewById(R.id.Email);
        TextView Description = convertView.findViewById(R.id.Description);
        final ImageView Favorite_Btn = convertView.findViewById(R.id.Favorite_Btn);

        ImageType =dataModels.get(position).getFinal_Image();
        SectionHeaderType = dataModels.get(position).getSection_Header();
        DescriptionType = dataModels.get(position).getDescription();

        //img sectn Start
        if(ImageType.trim().length() > 1) {
            try {

                // getField resolves a public static drawable constant named by ImageType, and
                // getInt(null) reads its resource id. An unknown name only prints the exception
                // and leaves the layout's image.
                Class res = ca.android.apps.R.drawable.class;
                Field field = res.getField(ImageType);
                int drawableId = field.getInt(null);
                Image.setImageResource(drawableId);

            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        else {

            Image.setImageResource(R.drawable.icon);

        }
        //img sectn End



        //First item Start
        Designation.setText(Html.fromHtml(dataModels.get(position).getName()));

        // A marquee scrolls only on a single-line TextView that is selected, so the next two calls
        // are what make a long name move.
        Designation.setEllipsize(TextUtils.TruncateAt.MARQUEE);

        Designation.setSelected(true);
        Designation.setSingleLine(true);

        Mobile.setText(Html.fromHtml(dataModels.get(position).getMobile()));

        Telephone.setText(Html.fromHtml(dataModels.get(position).getTelephone()));

        Fax.setText(Html.fromHtml(dataModels.get(position).getFax()));

        Email.setText(Html.fromHtml(dataModels.get(position).getEmail()));
        // A name with at least one saved row gives true, the favorite drawable and savestate 2; no
        // row gives the unfavorite drawable and 1.
        flag = isSaved(dataModels.get(position).getName());

        if(flag == true)
        {
            Favorite_Btn.setImageResource(R.drawable.favorite);

            savestate = 2;
        }
        else
        {
            Favorite_Btn.setImageResource(R.drawable.unfavorite);
            savestate = 1;
        }
        //First Item End



        //cond one Start
        if (SectionHeaderType.trim().length()>1)
        {
            SectionHeader.setText(Html.fromHtml(SectionHeaderType));
        }
        else
        {
            // The cell is inflated fresh each time, so this hiding never has to be undone when the
            // cell shows another item.
            SectionHeader.setVisibility(View.GONE);
        }
        //cond one End



        //cond two Start
        if (DescriptionType.trim().length()>1)
        {
            Description.setText(Html.fromHtml(DescriptionType));
        }
        else
        {
            Description.setVisibility(View.GONE);
        }
        //cond two End



        Favorite_Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // savestate is shared by all rows, so read this row's state again
                savestate = isSaved(dataModels.get(position).getName()) ? 2 : 1;

                // State 1 means no saved row existed, so this tap saves the item and switches the
                // icon to favorite.
                if (savestate == 1)
                {
                    Favorite_Btn.setImageResource(R.drawable.favorite);

                    savestate = 2;

                    // Placeholders bind in column order: 1 name, 2 mobone, 3 telephone, 4 email, 5
                    // fax, 6 finalimage, 7 finaldes. bindString does not accept null, so each
                    // getter below must return a string.
                    SQLiteStatement Store_Data = Favorite_DB.compileStatement("INSERT INTO saves (name,mobone,telephone,email,fax,finalimage,finaldes) VALUES (?,?,?,?,?,?,?)");

                    Store_Data.bindString(1, dataModels.get(position).getName());
                    Store_Data.bindString(2, dataModels.get(position).getMobile());
                    Store_Data.bindString(3, dataModels.get(position).getTelephone());
                    Store_Data.bindString(4, dataModels.get(position).getEmail());
                    Store_Data.bindString(5, dataModels.get(position).getFax());
                    Store_Data.bindString(6, dataModels.get(position).getFinal_Image());
                    Store_Data.bindString(7, dataModels.get(position).getDescription());

                    Store_Data.execute();
                    Store_Data.close();

                }
                else
                {
                    // Deleting by name clears every saved copy, so the next isSaved for this
                    // name returns false.
                    Favorite_DB.execSQL("DELETE FROM saves WHERE name = ?", new String[] {dataModels.get(position).getName()});
                    Favorite_Btn.setImageResource(R.drawable.unfavorite);

                    savestate = 1;

                }
            }
        });


        return convertView;

    }

    /**
     * Reports whether saves has at least one row with exactly this name, and closes the cursor on
     * both paths. Favorite_DB must already be open and the table must exist; getView ensures both
     * before calling it.
     */
    public boolean isSaved(String name)
    {
        Cursor cursor = Favorite_DB.rawQuery("SELECT * FROM saves WHERE name = ?", new String[] {name});
        if (cursor.getCount()>0)
        {
            cursor.close();
            return true;
        }
        else
        {
            cursor.close();
            return false;
        }


    }
}
