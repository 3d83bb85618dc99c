/*
 * Builds grid cells from DataModel entries: an image chosen by drawable name, a title shown as a
 * scrolling marquee, and a section header and description shown when present and otherwise removed
 * from the layout. It holds no database state, and each getView call inflates a new cell and fills
 * it only from the item at that position.
 */
package android.support.design.widget;

import android.content.Context;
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

public class Main_Gridview_Adapter extends ArrayAdapter {

    private List<DataModel> dataModels;
    private Context context;

    /**
     * These are per-call values for the cell being built, overwritten on every getView call.
     */
    String ImageType = "";
    String SectionHeaderType = "";
    String DescriptionType = "";



    public Main_Gridview_Adapter(Context context, int resource, List<DataModel> objects) {
        super(context, resource, objects);
        this.context = context;
        this.dataModels = objects;
    }

    public int getCount() {
        return dataModels.size();
    }

    public View getView(final int position, View convertView, ViewGroup parent)
    {

        convertView = LayoutInflater.from(context).inflate(R.layout.main_gridview_entry_items, parent, false);

        TextView SectionHeader = convertView.findViewById(R.id.Section_Header);
        ImageView Image = convertView.findViewById(R.id.Image);
        TextView Name = convertView.findViewById(R.id.Name);
        TextView Description = convertView.findViewById(R.id.Description);

        ImageType =dataModels.get(position).getMain_Image();
        SectionHeaderType = dataModels.get(position).getSection_Header();
        DescriptionType = dataModels.get(position).getDescription();


        //img sectn Start
        if(ImageType.trim().length() > 1) {
            try {

                // The drawable class is searched for a public static field named by ImageType, and
                // getInt(null) reads its resource id. When nothing matches, the exception is only
                // printed and the layout's image stays.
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

            // Used when the trimmed image name has fewer than two characters, for example an empty
            // string.
            Image.setImageResource(R.drawable.icon);

        }
        //img sectn End


        //First item Start
        Name.setText(Html.fromHtml(dataModels.get(position).getMain_Title()));

        // The marquee runs only when the TextView is single-line and selected, so both of the next
        // calls are needed.
        Name.setEllipsize(TextUtils.TruncateAt.MARQUEE);

        Name.setSelected(true);
        Name.setSingleLine(true);


        //First Item End



        //cond one Start
        if (SectionHeaderType.trim().length()>1)
        {
            SectionHeader.setText(Html.fromHtml(SectionHeaderType));
        }
        else
        {
            // Because every call inflates a new cell, a header hidden here never needs to be made
            // visible again for another item.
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



        return convertView;
    }
}
