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
  
  ImageView removeButton;
  
  public BlockListAdapter(Context paramContext, int paramInt, ArrayList paramArrayList) {
    super(paramContext, paramInt, paramArrayList);
    this.context = paramContext;
    // The same list is given to the superclass, so removing from items changes what the adapter
    // shows.
    this.items = paramArrayList;
  }
  
  public AlertDialog buildRemoveDialog(final int position) {
    return (new AlertDialog.Builder(this.context)).setTitle("Remove").setMessage("Do you want to Remove from Block List").setPositiveButton("Remove", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface param1DialogInterface, int param1Int) {
            param1DialogInterface.dismiss();
            // remove(int) drops the entry at this index, not by value.
            BlockListAdapter.this.items.remove(position);
            // Rewrites csize and every key from c0 to c(n-1), so the stored indices stay
            // contiguous after the removal. The old last key stays stored beyond csize.
            AppUtils.prefsEditor.putInt("csize", BlockListAdapter.this.items.size());
            for (param1Int = 0; param1Int < BlockListAdapter.this.items.size(); param1Int++)
              AppUtils.prefsEditor.putString("c" + param1Int, (String)BlockListAdapter.this.items.get(param1Int)); 
            AppUtils.prefsEditor.commit();
            BlockListAdapter.this.notifyDataSetChanged();
          }
        }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface param1DialogInterface, int param1Int) {
            param1DialogInterface.dismiss();
          }
        }).create();
  }
  
  @Override
  public View getView(final int position, View paramView, ViewGroup paramViewGroup) {
    View view = paramView;
    if (paramView == null)
      view = LayoutInflater.from(getContext()).inflate(LayoutIds.blockItem, null); 
    TextView textView2 = (TextView)view.findViewById(ViewIds.numberText);
    TextView textView1 = (TextView)view.findViewById(ViewIds.nameText);
    this.removeButton = (ImageView)view.findViewById(ViewIds.removeIcon);
    // Reattached on each getView, so a recycled row opens the dialog for its current position.
    this.removeButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View param1View) {
            BlockListAdapter.this.buildRemoveDialog(position).show();
          }
        });
    String number = (String)this.items.get(position);
    textView1.setText(AppUtils.getContactName(this.context, number));
    textView2.setText(number);
    return view;
  }
}
