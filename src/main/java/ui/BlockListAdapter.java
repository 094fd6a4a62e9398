/*
 * Shows blocked numbers, each with a contact name looked up from the number, and offers a confirm
 * dialog to remove one. Removing rewrites the whole list to shared preferences as a count under
 * csize and one number per index under c0, c1 and so on, then refreshes the rows. The ArrayList
 * passed in is the one edited, so the caller sees removals.
 */
package ui;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.ads.AppUtils;
import app.ads.LayoutIds;
import app.ads.ViewIds;

import java.util.ArrayList;

public class BlockListAdapter extends ArrayAdapter {
  Context context;
  
  ArrayList items = new ArrayList<Object>();
  
  /**
   * Holds only the icon of the row bound last; each getView replaces it.
   */
  ImageView removeButton;
  
  public BlockListAdapter(Context context, int resource, ArrayList items) {
    super(context, resource, items);
    this.context = context;
    this.items = items;
  }
  
  public AlertDialog buildRemoveDialog(final int position) {
    return (new AlertDialog.Builder(this.context)).setTitle("Remove").setMessage("Do you want to Remove from Block List").setPositiveButton("Remove", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            // Removes by the position captured when the row was bound.
            BlockListAdapter.this.items.remove(position);
            AppUtils.prefsEditor.putInt("csize", BlockListAdapter.this.items.size());
            // Every remaining number is rewritten from c0, so the indices stay contiguous;
            // removing index 1 of [a, b, c] stores csize 2, c0 a, c1 c. The old highest key stays
            // in storage past the new count.
            for (int i = 0; i < BlockListAdapter.this.items.size(); i++)
              AppUtils.prefsEditor.putString("c" + i, (String)BlockListAdapter.this.items.get(i)); 
            // commit writes synchronously and returns before the rows are refreshed.
            AppUtils.prefsEditor.commit();
            BlockListAdapter.this.notifyDataSetChanged();
          }
        }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
          }
        }).create();
  }
  
  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    View view = convertView;
    if (convertView == null)
      view = LayoutInflater.from(getContext()).inflate(LayoutIds.blockItem, null); 
    TextView numberView = view.findViewById(ViewIds.numberText);
    TextView nameView = view.findViewById(ViewIds.nameText);
    this.removeButton = view.findViewById(ViewIds.removeIcon);
    this.removeButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            BlockListAdapter.this.buildRemoveDialog(position).show();
          }
        });
    String number = (String)this.items.get(position);
    nameView.setText(AppUtils.getContactName(this.context, number));
    numberView.setText(number);
    return view;
  }
}
