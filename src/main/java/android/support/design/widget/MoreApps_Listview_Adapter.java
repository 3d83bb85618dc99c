/*
 * Shows one list row per DataModel entry, with an image looked up by drawable name, an
 * HTML-rendered title, and a section header and description that disappear when they hold under
 * two non-blank characters. Each getView call inflates a new row and fills it from the item at
 * that position only, with no other shared state.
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
import java.util.ArrayList;
import java.util.List;

public class MoreApps_Listview_Adapter extends ArrayAdapter
{

    private List<DataModel> dataModels = new ArrayList<>();
    private Context context;

    /**
     * These are overwritten with the current row's image name, header and description at the start
     * of every getView call.
     */
    String typeImage = "";
    String SectionHeaderType = "";
    String desc = "";

    String subthree = "";
    String subfour = "";
    String subfive = "";

    public MoreApps_Listview_Adapter(Context context, int resource, List<DataModel> objects)
    {
        super(context, resource, objects);
        this.context = context;
        this.dataModels = objects;
    }

    public int getCount()
    {
        return dataModels.size();
    }

    public View getView(final int position, View convertView, ViewGroup parent)
    {

        // Because the row is never recycled, views hidden with GONE below start visible again for
        // the next position.
        convertView = LayoutInflater.from(context).inflate(R.layout.moreapps_listview_entry_item, parent, false);

        ImageView typeIv = convertView.findViewById(R.id.listSingleIv);
        TextView titleTv = convertView.findViewById(R.id.listSingleTv);
        TextView sectionHeaderTv = convertView.findViewById(R.id.sectionheaderTv);
        TextView desctv = convertView.findViewById(R.id.desctv);

        typeImage = dataModels.get(position).getMain_Image();
        SectionHeaderType = dataModels.get(position).getSection_Header();
        desc = dataModels.get(position).getDescription();


        //img sectn Start
        if(typeImage.trim().length() > 1) {
            try {

                // getField looks up a public static constant named exactly as typeImage, and
                // getInt(null) reads its drawable id. A missing name is printed and leaves the
                // layout's image in place.
                Class res = ca.android.apps.R.drawable.class;
                Field field = res.getField(typeImage);
                int drawableId = field.getInt(null);
                typeIv.setImageResource(drawableId);

            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        else {

            typeIv.setImageResource(R.drawable.icon);

        }
        //img sectn End


        titleTv.setText(Html.fromHtml(dataModels.get(position).getMain_Title()));



        //cond one Start
        if (SectionHeaderType.trim().length()>1)
        {
            sectionHeaderTv.setText(Html.fromHtml(SectionHeaderType));
        }
        else
        {
            sectionHeaderTv.setVisibility(View.GONE);
        }
        //cond one End


        //cond three Start
        if(desc.trim().length() > 1) {

            desctv.setText(Html.fromHtml(desc));

        }
        else {

            // Reached when desc trims to fewer than two characters; for example "  x" trims to
            // "x", length 1.
            desctv.setVisibility(View.GONE);

        }
        //cond three End

        return convertView;
    }
}
