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
  
  String selected;
  
  class ImageHolder extends RecyclerView.ViewHolder {
    ImageView thumb = (ImageView)this.itemView.findViewById(ViewIds.frameImage);
    
    RoundedImageView preview = (RoundedImageView)this.itemView.findViewById(ViewIds.backgroundPreview);
    
    public ImageHolder(View param1View) {
      super(param1View);
    }
  }
  
  public interface OnItemClickListener {
    void onItemClick(int param1Int, String param1String);
  }
  
  public BackgroundAdapter(Context paramContext, OnItemClickListener paramOnItemClickListener) {
    this.context = paramContext;
    this.listener = paramOnItemClickListener;
    try {
      // Only names relative to the bg asset folder come back. Nothing is appended to the path
      // prefix below, so that prefix has to supply the folder.
      this.fileNames = paramContext.getAssets().list("bg");
    } catch (IOException iOException) {
      iOException.printStackTrace();
    } 
  }
  
  @Override
  public int getItemCount() {
    return this.fileNames.length;
  }
  
  public void bindItem(ImageHolder paramImageHolder, final int position) {
    RelativeLayout.LayoutParams layoutParams = AppUtils.createRatioLayoutParamsAlt(400, 516, this.context);
    layoutParams.addRule(13);
    paramImageHolder.preview.setLayoutParams((ViewGroup.LayoutParams)layoutParams);
    // This is overwritten on every bind, so selected tracks the last bound row, not the tapped
    // one.
    this.selected = this.fileNames[position];
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append(AppUtils.backgroundAssetPath);
    stringBuilder.append(this.selected);
    String str = stringBuilder.toString();
    Glide.with(this.context).load(str).into(paramImageHolder.preview);
    DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
    int i = displayMetrics.widthPixels;
    int j = displayMetrics.heightPixels;
    // Uses the same 1080-pixel reference as the preview. A width of 1080 gives 463 by 582, and a
    // width of 720 gives 308 by 388, with a radius of 10 or 6.
    layoutParams = new RelativeLayout.LayoutParams(i * 463 / 1080, i * 582 / 1080);
    layoutParams.addRule(13);
    paramImageHolder.thumb.setLayoutParams((ViewGroup.LayoutParams)layoutParams);
    paramImageHolder.preview.setCornerRadius(i * 10 / 1080);
    paramImageHolder.preview.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View param1View) {
            BackgroundAdapter backgroundAdapter = BackgroundAdapter.this;
            // Resets selected from the tapped position before calling back, because binding other
            // rows may have changed it since.
            backgroundAdapter.selected = backgroundAdapter.fileNames[position];
            BackgroundAdapter.this.listener.onItemClick(position, BackgroundAdapter.this.selected);
          }
        });
  }
  
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt) {
    bindItem((ImageHolder)paramViewHolder, paramInt);
  }
  
  @Override
  public ImageHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt) {
    return new ImageHolder(LayoutInflater.from(this.context).inflate(LayoutIds.backgroundItem, paramViewGroup, false));
  }
}
