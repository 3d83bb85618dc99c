/*
 * Turns saved entries into list rows: each DataModel's name, phone numbers, fax and email are
 * rendered from HTML, an image is picked by drawable name, and the description is shown or removed.
 * Every getView call inflates a fresh row, opens the "Saves" database once and binds the row's
 * button to deleting that entry. A tap deletes the matching saves rows, removes the item from the
 * constructor's list and calls notifyDataSetChanged, so the database, getCount and the visible rows
 * all lose the item together.
 */
package android.support.design.widget;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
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
import java.util.ArrayList;
import java.util.List;

public class Favorite_Listview_Adapter extends ArrayAdapter {

    /**
     * The empty list is replaced in the constructor, so getCount and the delete handler both work
     * on the caller's list object.
     */
    private List<DataModel> dataModels =new ArrayList<>();
    private Context context;
    SQLiteDatabase Favorite_DB;

    /**
     * These hold only the current row's values and are overwritten on every getView call.
     */
    String typeImage = "";
    String SectionHeaderType = "";
    String des = "";

    public Favorite_Listview_Adapter(Context context, int resource, List<DataModel> objects) {
        super(context, resource, objects);
        this.context = context;
        this.dataModels = objects;
    }

    public int getCount() {
        return dataModels.size();
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        // convertView is never reused, so a view hidden with GONE below cannot carry over to
        // another position's row.
        convertView = LayoutInflater.from(context).inflate(R.layout.final_listview_entry_search_favorite, parent, false);

        if (Favorite_DB == null) {
            Favorite_DB = context.openOrCreateDatabase("Saves", Context.MODE_PRIVATE, null);
        }


        final TextView designation = convertView.findViewById(R.id.Designation);
        final TextView mobile = convertView.findViewById(R.id.Mobile);
        final TextView telephone = convertView.findViewById(R.id.Telephone);
        final TextView fax = convertView.findViewById(R.id.Fax);
        final TextView email = convertView.findViewById(R.id.Email);
        TextView SectionHeader = convertView.findViewById(R.id.Section_Header);
        TextView Description = convertView.findViewById(R.id.Description);
        final ImageView Image = convertView.findViewById(R.id.Image);
        final ImageView Favorite_Btn = convertView.findViewById(R.id.Favorite_Btn);

        typeImage = dataModels.get(position).getFinal_Image();
        des = dataModels.get(position).getDescription();


        //img sectn Start
        if(typeImage.trim().length() > 1) {
            // Reached only when the trimmed name has at least two characters; for example "a "
            // trims to "a", length 1, and gets the default icon instead.
            try {

                Class res = ca.android.apps.R.drawable.class;
                // getField finds the public static constant whose name equals the stored string,
                // and getInt(null) can read it because the field is static. When no constant
                // matches, the exception is only printed and the ImageView keeps the layout's
                // image.
                Field field = res.getField(typeImage);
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


        designation.setText(Html.fromHtml(dataModels.get(position).getName()));
        mobile.setText(Html.fromHtml(dataModels.get(position).getMobile()));

        telephone.setText(Html.fromHtml(dataModels.get(position).getTelephone()));
        fax.setText(Html.fromHtml(dataModels.get(position).getFax()));
        email.setText(Html.fromHtml(dataModels.get(position).getEmail()));


        //cond one Start
        if (SectionHeaderType.trim().length()>1)
        {
            SectionHeader.setText(Html.fromHtml(SectionHeaderType));
        }
        else
        {
            SectionHeader.setVisibility(View.GONE);
        }
        //cond one End



        //cond two Start
        if (des.trim().length()>1)
        {
            Description.setText(Html.fromHtml(des));
        }
        else
        {
            Description.setVisibility(View.GONE);
        }
        //cond two End



        Favorite_Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Matching on name rather than id removes every saved row that shares this name at
                // once.
                Favorite_DB.execSQL("DELETE FROM saves WHERE name = ?", new String[] {dataModels.get(position).getName()});
                // The list is shortened before notifyDataSetChanged so the redraw sees the new
                // count and the shifted positions.
                dataModels.remove(position);
                notifyDataSetChanged();

            }
        });

        return convertView;
    }
}
