/*
 * Builds list rows from DataModel entries, each showing HTML-rendered name, phone, fax and email,
 * an image chosen by drawable name, and a section header and description that appear only when they
 * have content. Each getView call inflates a new row, opens "Saves" once and creates the saves
 * table if needed. It then asks isSaved whether the row's name is stored, to pick the button
 * drawable. The button's handler re-reads that state and adds or removes the item, so each tap
 * flips the database and the icon together.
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

import java.lang.reflect.Field;
import java.util.List;

public class Final_Listview_Adapter extends ArrayAdapter {

    private List<DataModel> dataModels;
    private Context context;
    /**
     * This is opened on the first getView and kept; isSaved and every row's click handler use
     * it.
     */
    SQLiteDatabase Favorite_DB;
    String ImageType = "";
    String SectionHeaderType = "";
    String DescriptionType = "";

    boolean flag;

    /**
     * savestate takes 2 for a name present in saves and 1 for one absent; flag keeps the boolean
     * it comes from.
     */
    int savestate;

    public Final_Listview_Adapter(Context context, int resource, List<DataModel> objects)
    {
        super(context, resource, objects);
        this.context = context;
        this.dataModels = objects;
    }

    public int getCount() {
        return dataModels.size();
    }

    public View getView(final int position, View convertView, ViewGroup parent)
    {

        convertView = LayoutInflater.from(context).inflate(R.layout.final_listview_entry, parent, false);

        if (Favorite_DB == null) {
            Favorite_DB = context.openOrCreateDatabase("Saves", Context.MODE_PRIVATE, null);
        }
        // This must run before isSaved below, since querying a missing table would fail on a
        // fresh database.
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

        ImageType = dataModels.get(position).getFinal_Image();
        SectionHeaderType = dataModels.get(position).getSection_Header();
        DescriptionType = dataModels.get(position).getDescription();


        //img sectn Start
        if(ImageType.trim().length() > 1) {
            try {

                Class res = ca.android.apps.R.drawable.class;
                // The stored string must exactly match a public static field of the drawable
                // class; getInt(null) reads that field's resource id. A mismatch only prints the
                // exception and keeps the layout's image.
                Field field = res.getField(ImageType);
                int drawableId = field.getInt(null);
                Image.setImageResource(drawableId);

            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } else {
            // The default icon is used whenever the trimmed image name is shorter than two
            // characters, such as "" or " x ".
            Image.setImageResource(R.drawable.icon);
        }
        //img sectn End


        //First item Start
        Designation.setText(Html.fromHtml(dataModels.get(position).getName()));
        Mobile.setText(Html.fromHtml(dataModels.get(position).getMobile()));

        Telephone.setText(Html.fromHtml(dataModels.get(position).getTelephone()));

        Fax.setText(Html.fromHtml(dataModels.get(position).getFax()));

        Email.setText(Html.fromHtml(dataModels.get(position).getEmail()));

        // For example, if one saves row has this name the count is 1, so flag is true, the
        // favorite drawable shows and savestate becomes 2.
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
            // Rows are never recycled here, so hidden views need no reset to VISIBLE for later
            // positions.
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


        Favorite_Btn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {

                // savestate is shared by all rows, so read this row's state again
                savestate = isSaved(dataModels.get(position).getName()) ? 2 : 1;

                // 1 means the name was absent, so the item is stored and the icon switches to
                // favorite; otherwise the else branch removes it.
                if (savestate == 1)
                {
                    Favorite_Btn.setImageResource(R.drawable.favorite);

                    savestate = 2;

                    // The seven placeholders follow the column list, name through finaldes.
                    // bindString does not accept null, so every getter below must return a string.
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
                    // The WHERE clause matches on name, so all rows with that name are removed,
                    // not just one.
                    Favorite_DB.execSQL("DELETE FROM saves WHERE name = ?", new String[] {dataModels.get(position).getName()});

                    Favorite_Btn.setImageResource(R.drawable.unfavorite);
                    savestate = 1;
                }
            }
        });

        return convertView;

    }

    /**
     * Returns true when at least one saves row has this exact name. The cursor is closed before
     * either return, and the query needs the database and table that getView prepares.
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
