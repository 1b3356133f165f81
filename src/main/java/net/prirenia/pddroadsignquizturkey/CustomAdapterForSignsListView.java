package net.prirenia.pddroadsignquizturkey;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Rows of signs, each its small picture and "number name".
 */
public class CustomAdapterForSignsListView extends ArrayAdapter<Sign> {

    /**
     * signs must hold a sign for each position the list asks for, because getView passes each sign
     * to signRow with no null check.
     */
    public CustomAdapterForSignsListView(ArrayList<Sign> signs, Context context) {
        super(context, R.layout.sign_list_row, signs);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Sign sign = getItem(position);
        return signRow(convertView, parent, sign, sign.getDrawable());
    }

    // fills a sign row; its hint holds the sign id that the tabs hand on to SignInfoActivity
    static View signRow(View convertView, ViewGroup parent, Sign sign, Drawable drawable) {
        // A recycled row still shows the last sign, so its text, hint and picture are all set on
        // every call. A null drawable clears the old picture.
        if (convertView == null)
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sign_list_row, parent, false);
        TextView textView = convertView.findViewById(R.id.signNameInListRowDetailsTextView);
        textView.setText(sign.getName());
        textView.setHint(String.valueOf(sign.getId()));
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        return convertView;
    }
}
