/*
 * Shows video URIs from a list as rows, each with a rounded thumbnail that Glide grabs from a
 * frame of the video. Each getView sizes the frame with a ratio helper and scales the corner
 * radius to the screen width.
 */
package ui;

import android.content.Context;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;

import app.ads.AppUtils;
import app.ads.LayoutIds;
import app.ads.ViewIds;

import com.bumptech.glide.Glide;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import obrofen.master.fullscreenvideoringtone.RoundedImageView;

public class VideoListAdapter extends ArrayAdapter {
  Context context;
  
  ArrayList items = new ArrayList<Object>();
  
  public VideoListAdapter(Context context, int resource, ArrayList items) {
    super(context, resource, items);
    this.context = context;
    this.items = items;
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View view = convertView;
    if (convertView == null)
      view = LayoutInflater.from(getContext()).inflate(LayoutIds.videoItem, null); 
    RoundedImageView thumbnail = view.findViewById(ViewIds.videoThumbnail);
    RelativeLayout frame = view.findViewById(ViewIds.videoFrame);
    DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
    int screenWidth = displayMetrics.widthPixels;
    RelativeLayout.LayoutParams layoutParams = AppUtils.createRatioLayoutParams(468, 556, this.context);
    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    frame.setLayoutParams(layoutParams);
    // Radius 20 on a 1080-pixel-wide design; a 720-pixel screen gives 13 after integer division.
    thumbnail.setCornerRadius(screenWidth * 20 / 1080);
    String uri = (String)this.items.get(position);
    // Thumbnail taken from the video at 60000000 microseconds.
    RequestOptions requestOptions = new RequestOptions().frame(60000000L);
    // asBitmap makes Glide decode a single still image from the parsed URI, taken at the frame
    // time set in the options.
    Glide.with(this.context).asBitmap().load(Uri.parse(uri)).apply(requestOptions).into(thumbnail);
    return view;
  }
}
