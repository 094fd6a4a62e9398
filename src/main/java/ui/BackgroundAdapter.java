/*
 * Lists the images in the bg asset folder as grid cells, loads each into a rounded preview with
 * Glide and passes the tapped position and file name to a listener. Sizing follows the asset grid:
 * the preview comes from a 400 by 516 ratio helper, while the frame and corner radius are scaled
 * from a 1080-pixel-wide design.
 */
package ui;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AppUtils;
import app.ads.LayoutIds;
import app.ads.ViewIds;

import com.bumptech.glide.Glide;

import java.io.IOException;

import obrofen.master.fullscreenvideoringtone.RoundedImageView;

public class BackgroundAdapter extends RecyclerView.Adapter {
  Context context;
  
  String[] fileNames;
  
  OnItemClickListener listener;
  
  /**
   * Last file name written by bindItem or by a click; every bind overwrites it, so it reflects a
   * tap only until the next row is bound.
   */
  String selected;
  
  class ImageHolder extends RecyclerView.ViewHolder {
    ImageView thumb = (ImageView)this.itemView.findViewById(ViewIds.frameImage);
    
    RoundedImageView preview = (RoundedImageView)this.itemView.findViewById(ViewIds.backgroundPreview);
    
    public ImageHolder(View itemView) {
      super(itemView);
    }
  }
  
  public interface OnItemClickListener {
    void onItemClick(int position, String name);
  }
  
  public BackgroundAdapter(Context context, OnItemClickListener listener) {
    this.context = context;
    this.listener = listener;
    try {
      this.fileNames = context.getAssets().list("bg");
    } catch (IOException e) {
      e.printStackTrace();
    } 
  }
  
  @Override
  public int getItemCount() {
    return this.fileNames.length;
  }
  
  public void bindItem(ImageHolder holder, final int position) {
    RelativeLayout.LayoutParams layoutParams = AppUtils.createRatioLayoutParamsAlt(400, 516, this.context);
    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    holder.preview.setLayoutParams(layoutParams);
    this.selected = this.fileNames[position];
    // Names come from list("bg") relative to that folder, and backgroundAssetPath is prepended
    // unchanged.
    String path = AppUtils.backgroundAssetPath + this.selected;
    Glide.with(this.context).load(path).into(holder.preview);
    DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
    int screenWidth = displayMetrics.widthPixels;
    // Scales the 463 by 582 design size by screenWidth/1080 with integer division; a 1440-pixel
    // screen gives 617 by 776.
    layoutParams = new RelativeLayout.LayoutParams(screenWidth * 463 / 1080, screenWidth * 582 / 1080);
    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    holder.thumb.setLayoutParams(layoutParams);
    holder.preview.setCornerRadius(screenWidth * 10 / 1080);
    holder.preview.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Re-reads the name at click time from the captured position, because binds of other
            // rows may have overwritten selected since.
            BackgroundAdapter.this.selected = BackgroundAdapter.this.fileNames[position];
            BackgroundAdapter.this.listener.onItemClick(position, BackgroundAdapter.this.selected);
          }
        });
  }
  
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The cast holds because onCreateViewHolder returns only ImageHolder instances.
    bindItem((ImageHolder)holder, position);
  }
  
  @Override
  public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ImageHolder(LayoutInflater.from(this.context).inflate(LayoutIds.backgroundItem, parent, false));
  }
}
