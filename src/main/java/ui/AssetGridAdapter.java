/*
 * Shows each file of an asset folder as a grid cell, loading it into a rounded preview with Glide
 * and reporting taps to a listener. The file names are read once in the constructor and fix the
 * item count. Each bind sizes the preview with a ratio helper and scales the frame image and
 * corner radius to the screen width.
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

public class AssetGridAdapter extends RecyclerView.Adapter {
  Context context;
  
  String folder;
  
  String[] fileNames;
  
  AssetGridAdapter.OnItemClickListener listener;
  
  class ImageHolder extends RecyclerView.ViewHolder {
    ImageView thumb = (ImageView)this.itemView.findViewById(ViewIds.frameImage);
    
    RoundedImageView preview = (RoundedImageView)this.itemView.findViewById(ViewIds.assetPreview);
    
    public ImageHolder(View itemView) {
      super(itemView);
    }
  }
  
  public interface OnItemClickListener {
    void onItemClick(int position, String name);
  }
  
  public AssetGridAdapter(Context context, String folder, OnItemClickListener listener) {
    this.context = context;
    this.folder = folder;
    this.listener = listener;
    try {
      // AssetManager.list gives names relative to the folder, which bindItem joins with assetPath
      // and the folder name.
      this.fileNames = context.getAssets().list(folder);
    } catch (IOException e) {
      e.printStackTrace();
    } 
  }
  
  @Override
  public int getItemCount() {
    return this.fileNames.length;
  }
  
  public void bindItem(final ImageHolder holder, final int position) {
    RelativeLayout.LayoutParams layoutParams = AppUtils.createRatioLayoutParamsAlt(400, 516, this.context);
    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    final RoundedImageView preview = holder.preview;
    preview.setLayoutParams(layoutParams);
    String path = AppUtils.assetPath + this.folder + "/" + this.fileNames[position];
    Glide.with(this.context).load(path).into(preview);
    DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
    int screenWidth = displayMetrics.widthPixels;
    // Scales a 463 by 582 frame designed for a 1080-pixel-wide screen with integer division; a
    // 720-pixel screen gives 308 by 388.
    layoutParams = new RelativeLayout.LayoutParams(screenWidth * 463 / 1080, screenWidth * 582 / 1080);
    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    holder.thumb.setLayoutParams(layoutParams);
    // Radius 10 on the 1080-pixel design; a 720-pixel screen gives 6 after integer division.
    holder.preview.setCornerRadius(screenWidth * 10 / 1080);
    // Reports the position captured at bind time together with an empty name, so the listener gets
    // no file name from this adapter.
    preview.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            AssetGridAdapter.this.listener.onItemClick(position, "");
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
    // Inflating with attachToRoot false lets RecyclerView attach the view itself while still
    // applying the parent's layout params.
    return new ImageHolder(LayoutInflater.from(this.context).inflate(LayoutIds.assetItem, parent, false));
  }
}
