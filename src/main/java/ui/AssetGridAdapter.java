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
    
    public ImageHolder(View param1View) {
      super(param1View);
    }
  }
  
  public interface OnItemClickListener {
    void onItemClick(int param1Int, String param1String);
  }
  
  public AssetGridAdapter(Context paramContext, String paramString, OnItemClickListener paramOnItemClickListener) {
    this.context = paramContext;
    this.folder = paramString;
    this.listener = paramOnItemClickListener;
    try {
      // Names are relative to folder, so the load path below adds the folder and a slash again.
      this.fileNames = paramContext.getAssets().list(paramString);
    } catch (IOException iOException) {
      iOException.printStackTrace();
    } 
  }
  
  @Override
  public int getItemCount() {
    return this.fileNames.length;
  }
  
  public void bindItem(final ImageHolder holder, final int position) {
    RelativeLayout.LayoutParams layoutParams = AppUtils.createRatioLayoutParamsAlt(400, 516, this.context);
    // Rule 13 is RelativeLayout.CENTER_IN_PARENT.
    layoutParams.addRule(13);
    final RoundedImageView preview = holder.preview;
    preview.setLayoutParams((ViewGroup.LayoutParams)layoutParams);
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append(AppUtils.assetPath);
    stringBuilder.append(this.folder);
    stringBuilder.append("/");
    stringBuilder.append(this.fileNames[position]);
    String str = stringBuilder.toString();
    Glide.with(this.context).load(str).into((ImageView)preview);
    DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
    int i = displayMetrics.widthPixels;
    int j = displayMetrics.heightPixels;
    // Sized against a 1080-pixel-wide reference, with integer division. A width of 1080 gives 463
    // by 582, and a width of 720 gives 308 by 388.
    layoutParams = new RelativeLayout.LayoutParams(i * 463 / 1080, i * 582 / 1080);
    layoutParams.addRule(13);
    (holder.thumb).setLayoutParams((ViewGroup.LayoutParams)layoutParams);
    // The radius is 10 at 1080 wide and 6 at 720 wide.
    holder.preview.setCornerRadius(i * 10 / 1080);
    // The listener is replaced on every bind, so a reused holder reports its current position. The
    // caller gets an empty string, not the file name.
    preview.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View param1View) {
            AssetGridAdapter.this.listener.onItemClick(position, "");
          }
        });
  }
  
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt) {
    bindItem((ImageHolder)paramViewHolder, paramInt);
  }
  
  @Override
  public ImageHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt) {
    return new ImageHolder(LayoutInflater.from(this.context).inflate(LayoutIds.assetItem, paramViewGroup, false));
  }
}
