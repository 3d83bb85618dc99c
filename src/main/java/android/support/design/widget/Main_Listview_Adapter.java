/*
 * Produces list rows from DataModel entries, each with an image picked by drawable name, an
 * HTML-rendered title, and a section header and description that are removed from the layout when
 * empty. Rows are rebuilt from scratch on every getView call, and the adapter reads nothing but
 * its list.
 */
package android.support.design.widget;

import android.content.Context;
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

public class Main_Listview_Adapter extends ArrayAdapter
{

    private List<DataModel> dataModels;
    private Context context;

    String ImageType = "";
    String SectionHeaderType = "";
    String DescriptionType = "";



    public Main_Listview_Adapter(Context context, int resource, List<DataModel> objects)
    {
        super(context, resource, objects);
        this.context = context;
        this.dataModels = objects;
    }

    public int getCount() {
        return dataModels.size();
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        // A fresh inflate on each call means the GONE settings below start from the layout's
        // defaults for every position.
        convertView = LayoutInflater.from(context).inflate(R.layout.main_listview_entry_items, parent, false);
        TextView SectionHeader = convertView.findViewById(R.id.Section_Header);
        ImageView Image = convertView.findViewById(R.id.Image);
        TextView Name = convertView.findViewById(R.id.Name);
        TextView Description = convertView.findViewById(R.id.Description);

        ImageType = dataModels.get(position).getMain_Image();
        SectionHeaderType = dataModels.get(position).getSection_Header();
        DescriptionType = dataModels.get(position).getDescription();


        //img sectn Start
        if(ImageType.trim().length() > 1)
        {
            try {

                // A public static field of the drawable class whose name equals ImageType supplies
                // the resource id through getInt(null). An unmatched name only prints the
                // exception and keeps the layout's image.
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

            // Chosen when the trimmed name is under two characters, such as "" or "a".
            Image.setImageResource(R.drawable.icon);

        }
        //img sectn End


        Name.setText(Html.fromHtml(dataModels.get(position).getMain_Title()));


        //cond one Start
        if (SectionHeaderType.trim().length()>1) {
            SectionHeader.setText(Html.fromHtml(SectionHeaderType));
        }
        else {
            SectionHeader.setVisibility(View.GONE);
        }
        //cond one End



        //cond two Start
        if (DescriptionType.trim().length()>1) {
            // Text whose trimmed length is 0 or 1 hides the view instead; for example " . " trims
            // to ".", length 1.
            Description.setText(Html.fromHtml(DescriptionType));
        }
        else {
            Description.setVisibility(View.GONE);
        }
        //cond two End

        return convertView;
    }
}
