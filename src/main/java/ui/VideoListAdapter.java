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
  
  public VideoListAdapter(Context paramContext, int paramInt, ArrayList paramArrayList) {
    super(paramContext, paramInt, paramArrayList);
    this.context = paramContext;
    this.items = paramArrayList;
  }
  
  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
    View view = paramView;
    if (paramView == null)
      view = LayoutInflater.from(getContext()).inflate(LayoutIds.videoItem, null); 
    RoundedImageView roundedImageView = (RoundedImageView)view.findViewById(ViewIds.videoThumbnail);
    RelativeLayout relativeLayout2 = (RelativeLayout)view.findViewById(ViewIds.videoFrame);
    DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
    int i = displayMetrics.widthPixels;
    int j = displayMetrics.heightPixels;
    RelativeLayout.LayoutParams layoutParams = AppUtils.createRatioLayoutParams(468, 556, this.context);
    // Rule 13 centers the frame in its parent.
    layoutParams.addRule(13);
    relativeLayout2.setLayoutParams((ViewGroup.LayoutParams)layoutParams);
    // The radius scales with screen width: 20 at 1080 wide and 13 at 720.
    roundedImageView.setCornerRadius(i * 20 / 1080);
    // Each item is a URI string, parsed below.
    String str2 = (String)this.items.get(paramInt);
    String str1 = str2;
    // Thumbnail taken from the video at 60000000 microseconds.
    RequestOptions requestOptions = (RequestOptions)(new RequestOptions()).frame(60000000L);
    // 60000000 microseconds is the 60-second mark of the video.
    Glide.with(this.context).asBitmap().load(Uri.parse(str1)).apply(requestOptions).into(roundedImageView);
    return view;
  }
}
