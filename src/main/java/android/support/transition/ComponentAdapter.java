/*
 * Fills a one-line dialog list row with a Component's icon and HTML subtitle, reusing the row view
 * the list hands back when it has one.
 */
package android.support.transition;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ca.kobi.kobita.R;

import java.util.List;

public class ComponentAdapter extends ArrayAdapter<Component> {
    public ComponentAdapter(Context context, int resource, List<Component> objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null)
        {
            LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so layout params on the XML root are not applied.
            view = vi.inflate(R.layout.dialog_component, null);
        }
        Component component = getItem(position);
        ImageView icon = view.findViewById(R.id.Dialog_Icon);
        TextView subtitle = view.findViewById(R.id.Dialog_Title);
        // A marquee scrolls only while the view is single-line and selected, so all three settings
        // are needed for a long subtitle to move.
        subtitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        subtitle.setSelected(true);
        subtitle.setSingleLine(true);
        // getIcon must give a drawable resource id.
        icon.setImageResource(component.getIcon());
        subtitle.setText(Html.fromHtml(component.getSubtitle()));
        return view;
    }
}
