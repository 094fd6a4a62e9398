/*
 * Shows a full-screen overlay for an incoming call and reacts to the phone's call state. The
 * nested CallStateListener hangs up callers on a stored list. For any other caller it puts the
 * number and name in static fields, silences the ringer and starts this service. onCreate reads
 * those statics, so they must be set before startService. onCreate builds the overlay, picks a
 * per-caller or default video, and plays an mp4 (optionally ramping the music volume) or shows a
 * gif. onDestroy puts the ringer mode and music volume back and removes the overlay, and static
 * flags shared with toggleFlash stop the torch blinking.
 */
package obrofen.master.fullscreenvideoringtone;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import app.ads.AppUtils;
import app.ads.AnimIds;
import app.ads.LayoutIds;
import app.ads.StyleIds;
import app.ads.ViewIds;

import com.bumptech.glide.Glide;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;

public class MyCallScreenService extends Service {

    /**
     * Shared with CallStateListener: true means the next ring should record the current ringer
     * mode before it is forced to silent.
     */
    static boolean firstCall = true;
    /**
     * Written by CallStateListener on the first ring of a call and read back in onDestroy, so it
     * must be static to outlive a single service instance.
     */
    public static int savedRingerMode;
    View rootView;
    WindowManager windowManager;
    View endCallButton;
    TextView numberView;
    TextView contactNameView;
    View answerButton;
    LinearLayout buttonLayout;
    Context context;
    ImageView profileBackground;
    ImageView mediaImageView;
    VideoView videoView;
    ImageView declineIcon;
    ImageView answerIcon;
    /**
     * Current torch state, flipped on each 500 ms tick of toggleFlash.
     */
    static boolean torchOn;
    String mediaType;
    String videoPath;
    /**
     * Normalized numbers read from the "pc" keys; a number's position here is the suffix of its
     * "ind" preference holding the caller's video.
     */
    ArrayList savedNumbers = new ArrayList();
    ImageView backgroundView;
    Handler volumeHandler = new Handler();
    /**
     * -1 means the music volume was never changed, for example in silent mode or for a gif, so
     * onDestroy leaves it alone.
     */
    int savedMusicVolume = -1;
    /**
     * Polled by toggleFlash; setting it false from the listener or the decline button makes the
     * next tick switch the torch off and release the camera.
     */
    static boolean flashRunning = true;
    /**
     * Set by CallStateListener before the service starts; onCreate only reads these two values.
     */
    static String contactName = "";
    static String phoneNumber = "";

    @Override
    public IBinder onBind(Intent intent){
        return null;
    }

    @Override
    public void onCreate(){
        super.onCreate();

        context = this;

        LayoutInflater layoutInflater=(LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        rootView=layoutInflater.inflate(LayoutIds.callScreen,null);

        bindViews(rootView);

        windowManager=(WindowManager)getSystemService(WINDOW_SERVICE);
        WindowManager.LayoutParams params;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, 17303296, PixelFormat.TRANSLUCENT);
        }else {
            params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_PHONE, 17303296, PixelFormat.TRANSLUCENT);
        }

        // The overlay is added here, before the icon, theme and media setup below, so that setup
        // runs on views that are already attached.
        params.screenBrightness=100;

        rootView.setSystemUiVisibility (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        windowManager.addView(rootView,params);

        RelativeLayout.LayoutParams iconsParams =  AppUtils.createSquareLayoutParams(200, context);
        answerIcon.setLayoutParams(iconsParams);
        declineIcon.setLayoutParams(iconsParams);
        buttonLayout.setGravity(Gravity.CENTER);
        // The stored theme is zero-based while the files start at a1.png, as in PreviewPage;
        // values outside 1..3 after that shift fall back to theme 2.
        int profileTheme = AppUtils.prefs.getInt("profiletheme", 0) + 1;
        if (profileTheme <= 0 || profileTheme > 3){
            profileTheme = 2;
        }
        Glide.with(context).load(AppUtils.assetPath + "profiletheme/a" + profileTheme + ".png").into(profileBackground);

        // The button theme picks folder c<n>, where 0.png is the decline icon and 1.png the answer
        // icon.
        int btnTheme = AppUtils.prefs.getInt("btntheme", 0);
        Glide.with(context).load(AppUtils.assetPath + "callbtns/c" + btnTheme + "/0.png").into(declineIcon);
        Glide.with(context).load(AppUtils.assetPath + "callbtns/c" + btnTheme + "/1.png").into(answerIcon);
        Animation animBlink = AnimationUtils.loadAnimation(getApplicationContext(),
                AnimIds.callButtonAnim);
        declineIcon.startAnimation(animBlink);
        answerIcon.startAnimation(animBlink);

        RelativeLayout.LayoutParams profileParams = AppUtils.createSquareLayoutParams(251, context);
        profileBackground.setLayoutParams(profileParams);

        //Load Saved numbers
        loadSavedNumbers();
        new AppUtils(context);
        // Without a stored "sel" the default is a raw-resource URI whose last segment is a numeric
        // resource id, which the media-type check below depends on.
        videoPath = AppUtils.prefs.getString("sel", "android.resource://" + getPackageName() + "/" + StyleIds.defaultVideo);

        // Use the video assigned to this caller, if any
        String nfn = AppUtils.normalizeNumber(phoneNumber);
        // indexOf finds the first match, so if a number is stored twice only its first position's
        // video is used.
        int index = savedNumbers.indexOf(nfn);
        if (index >= 0){
            videoPath = AppUtils.prefs.getString("ind" + index, videoPath);
        }
        String bgPath = AppUtils.prefs.getString("bg", "w1.png");
        // Deferred to the view's message queue so the background loads after the overlay has been
        // added and laid out.
        backgroundView.post(new Runnable() {
            @Override
            public void run() {
                Glide.with(context).load(AppUtils.backgroundAssetPath + bgPath).into(backgroundView);
            }
        });


        // Only used for its last path segment.
        File file = new File(videoPath);

        // A path without "storage" must end in a numeric resource id, or parseInt throws; the
        // resource's entry name starting with "g" marks a gif, and any other resource, or any path
        // under storage, is treated as mp4.
        if (!videoPath.contains("storage")){
            if (getResources().getResourceEntryName(Integer.parseInt(file.getName())).startsWith("g")){
                mediaType = "gif";
            }else{
                mediaType = "mp4";
            }
        }else{
            mediaType = "mp4";
        }

        if (mediaType.equalsIgnoreCase("mp4")){
                videoView.setVisibility(View.VISIBLE);
                mediaImageView.setVisibility(View.GONE);
        }else{
            videoView.setVisibility(View.GONE);
            mediaImageView.setVisibility(View.VISIBLE);
            answerIcon.setVisibility(View.GONE);
            declineIcon.setVisibility(View.GONE);
        }

        // When the looked-up name equals the number itself, only the number row is shown.
        if (contactName.equalsIgnoreCase(phoneNumber)) {
            contactNameView.setVisibility(View.GONE);
        }

        contactNameView.setText(contactName);
        numberView.setText(phoneNumber);

        answerButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                answerCall();
            }
        });
        endCallButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {

                // The hang-up runs first; stopping the service then triggers onDestroy, which
                // restores the ringer mode and removes the overlay.
                endCall();
                if (AppUtils.prefs.getBoolean("flash", false)){
                    flashRunning = false;
                }
                context.stopService(new Intent(context, MyCallScreenService.class));
            }
        });

        if (mediaType.equalsIgnoreCase("mp4")) {
            videoView.setVisibility(View.VISIBLE);
            mediaImageView.setVisibility(View.GONE);
            // Keeps the answer icon drawn above the video in its parent.
            answerIcon.bringToFront();
            videoView.setVideoPath(videoPath);

            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {

                    // Silent mode mutes only this player and leaves the stream volume and
                    // savedMusicVolume untouched.
                    if (AppUtils.prefs.getBoolean("bsilent", false)) {
                        mediaPlayer.setVolume(0, 0);
                    } else {
                        AudioManager audio = ((AudioManager) getSystemService(Context.AUDIO_SERVICE));

                        float maxVolume = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                        // onDestroy drops pending ramp steps and puts this volume back.
                        savedMusicVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
                        if (AppUtils.prefs.getBoolean("bauto", false)) {
                            // Starts at zero, then steps to 20, 40, 60 and 100 percent at 500,
                            // 1500, 2500 and 3500 ms. With a maximum of 15 that gives 0, 3, 6, 9
                            // and 15, since the product is cast to int before the integer division
                            // by 100.
                            audio.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (maxVolume * 0) / 100, 0);
                                // Each step posts the next from inside its own run, so removing
                                // callbacks on volumeHandler cancels all remaining steps at once.
                                volumeHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        audio.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (maxVolume * 20) / 100, 0);
                                        volumeHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                audio.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (maxVolume * 40) / 100, 0);
                                                volumeHandler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        audio.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (maxVolume * 60) / 100, 0);
                                                        volumeHandler.postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                audio.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (maxVolume * 100) / 100, 0);
                                                            }
                                                        }, 1000);
                                                    }
                                                }, 1000);
                                            }
                                        }, 1000);
                                    }
                                }, 500);
                            }else{
                                // Without the auto ramp the music stream jumps straight to its
                                // maximum.
                                audio.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (maxVolume * 100) / 100, 0);
                        }
                    }
                    videoView.start();
                    // Set after start on the prepared player, so the video repeats for as long as
                    // the overlay is up.
                    mediaPlayer.setLooping(true);
                }});
        }else{
            // The non-mp4 branch passes the resource URI or path straight to Glide as a gif.
            Glide.with(context).load(videoPath).into(mediaImageView);
        }
    }

    public void bindViews(View rootView){
        endCallButton=rootView.findViewById(ViewIds.endCallButton);
        numberView =(TextView)rootView.findViewById(ViewIds.numberText);
        contactNameView =(TextView)rootView.findViewById(ViewIds.contactNameText);
        answerButton =rootView.findViewById(ViewIds.answerButton);
        mediaImageView =(ImageView)rootView.findViewById(ViewIds.mediaImage);
        declineIcon =(ImageView)rootView.findViewById(ViewIds.declineIcon);
        answerIcon =(ImageView)rootView.findViewById(ViewIds.answerIcon);
        profileBackground =(ImageView)rootView.findViewById(ViewIds.profileBackground);
        videoView =(VideoView)rootView.findViewById(ViewIds.videoView);
        backgroundView = (ImageView)rootView.findViewById(ViewIds.backgroundImage);
        buttonLayout = (LinearLayout)rootView.findViewById(ViewIds.buttonLayout);
    }

    /**
     * The work runs off the main thread. On Android O and later a headset-hook press and release
     * is sent; on older versions only the release is sent.
     */
    public void answerCall(){
        Thread myThread;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            myThread = new Thread(this.new AnswerHookTask(this));
        }else{
            myThread = new Thread(this.new ReleaseHookTask(this));
        }
        myThread.start();
    }

    /**
     * Opens the camera once and alternates its torch every 500 ms by rescheduling itself until
     * flashRunning is false, then switches it off and releases it. All errors are swallowed.
     */
    public static void toggleFlash() {

        try
        {
            // Camera.open() opens the first back-facing camera; if that fails, or it returns null
            // and a later call throws, the outer catch ends everything with no torch activity.
            final Camera camera = Camera.open();
            final Camera.Parameters parameters = camera.getParameters();

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (flashRunning) {
                        try {

                            if (!torchOn)
                            {
                                parameters.setFlashMode("torch");
                                camera.setParameters(parameters);
                                camera.startPreview();
                                torchOn = true;
                            }else{
                                parameters.setFlashMode("off");
                                camera.setParameters(parameters);
                                camera.stopPreview();
                                torchOn = false;
                            }
                            // Reschedules this same Runnable, so each tick flips the torch until
                            // flashRunning turns false.
                            new Handler().postDelayed(this, 500);

                        } catch (Exception error) {
                            error.toString();
                        }
                    } else {
                        // This branch does not reschedule, so the camera is released once and the
                        // loop ends.
                        try {
                            parameters.setFlashMode("off");
                            camera.setParameters(parameters);
                            camera.release();
                            torchOn = false;
                        } catch (Exception error) {
                            error.toString();
                        }
                    }
                }
            }, 500);

        }
        catch (Exception e)
        {

        }

    }

    /**
     * Hangs up through reflection: it gets the "phone" binder from ServiceManager, wraps it with
     * the first nested class of ITelephony via asInterface, and invokes endCall. Any reflection or
     * invocation failure is printed and otherwise ignored, so callers cannot tell whether the call
     * ended.
     */
    public static void endCall() {
        try {
            String serviceManagerName = "android.os.ServiceManager";
            String serviceManagerNativeName = "android.os.ServiceManagerNative";
            String telephonyName = "com.android.internal.telephony.ITelephony";
            Class<?> telephonyClass;
            Class<?> telephonyStubClass;
            Class<?> serviceManagerClass;
            Class<?> serviceManagerNativeClass;
            Method telephonyEndCall;
            Object telephonyObject;
            Object serviceManagerObject;
            telephonyClass = Class.forName(telephonyName);
            // Relies on the first nested class being the one with a static asInterface(IBinder);
            // otherwise getMethod throws and the catch below handles it.
            telephonyStubClass = telephonyClass.getClasses()[0];
            serviceManagerClass = Class.forName(serviceManagerName);
            serviceManagerNativeClass = Class.forName(serviceManagerNativeName);
            Method getService =
                    serviceManagerClass.getMethod("getService", String.class);
            Method tempInterfaceMethod = serviceManagerNativeClass.getMethod("asInterface", IBinder.class);
            serviceManagerObject = tempInterfaceMethod.invoke(null, new Object[]{null});
            IBinder retbinder = (IBinder) getService.invoke(serviceManagerObject, "phone");
            Method serviceMethod = telephonyStubClass.getMethod("asInterface", IBinder.class);
            telephonyObject = serviceMethod.invoke(null, retbinder);
            telephonyEndCall = telephonyClass.getMethod("endCall");
            telephonyEndCall.invoke(telephonyObject);

        }

        catch (Exception ex) { // Many things can go wrong with reflection calls
            ex.printStackTrace();
            ex.toString();
        }
    }

    public void loadSavedNumbers(){
        // Cleared first, so repeated calls do not append duplicates.
        savedNumbers.clear();

        // "psize" gives how many "pc" keys to read; a missing key is added as an empty string,
        // which keeps positions aligned with the "ind" keys.
        int pSize = AppUtils.prefs.getInt("psize", 0);
        for (int x = 0; x < pSize; x++) {
            String number = AppUtils.prefs.getString("pc" + x, "");

            savedNumbers.add(number);
        }
    }

    /**
     * Drives the service from call-state changes. When the "onoff" preference is false it does
     * nothing at all.
     */
    public static class CallStateListener extends PhoneStateListener{
        Context context;
        int stateIdle = TelephonyManager.CALL_STATE_IDLE;
        int stateRinging = TelephonyManager.CALL_STATE_RINGING;
        int stateOffhook = TelephonyManager.CALL_STATE_OFFHOOK;

        CallStateListener(Context context){
            this.context = context;
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber){
            // The block list is rebuilt from the "csize"/"c" preferences on every state change, so
            // edits take effect on the next callback.
            ArrayList<String> savedNumbers = new ArrayList<String>();

            int cSize = AppUtils.prefs.getInt("csize", 0);

            new AppUtils(context);


            boolean callerOn = AppUtils.prefs.getBoolean("onoff", true);
            boolean flashOn = AppUtils.prefs.getBoolean("flash", false);

            if (callerOn) {

                for (int x = 0; x < cSize; x++) {
                    String number = AppUtils.prefs.getString("c" + x, "");
                    savedNumbers.add(number);
                }

            String nfn = AppUtils.normalizeNumber(incomingNumber);
            // A listed caller is hung up and the overlay stopped on any state, before the statics
            // are touched.
            if (savedNumbers.contains(nfn)) {
                endCall();

                context.stopService(new Intent(context, MyCallScreenService.class));
            } else {

                // Must be assigned before startService below, since onCreate reads it.
                phoneNumber = incomingNumber;

                try {
                    // A lookup failure leaves the previous contactName in place.
                    contactName = AppUtils.getContactName(context, incomingNumber);
                } catch (Exception error){

                }

                if (state == stateRinging) {
                    // Reset on each ring, so a torch loop stopped by an earlier call can start
                    // again.
                    flashRunning = true;
                    // Saves the ringer mode once per call, before it is forced to silent. A
                    // repeated ring would otherwise read back silent.
                    if (firstCall) {
                        // Flips to false, so later rings in the same call skip the save.
                        firstCall = !firstCall;
                        savedRingerMode = AppUtils.getRingerMode(context);
                    }
                    // The system ringer is silenced so only the overlay's video plays.
                    AppUtils.setRingerMode(context, AudioManager.RINGER_MODE_SILENT);
                    if (flashOn)
                        MyCallScreenService.toggleFlash();
                    context.startService(new Intent(context, MyCallScreenService.class));
                } else if (state == stateIdle) {

                    // The call is over, so the next ring saves the ringer mode the user has then.
                    firstCall = true;
                    if (flashOn)
                        flashRunning = false;
                    context.stopService(new Intent(context, MyCallScreenService.class));
                } else if (state == stateOffhook) {

                    // Answering the call also stops the torch and removes the overlay.
                    if (flashOn)
                        flashRunning = false;
                    context.stopService(new Intent(context, MyCallScreenService.class));
                }
            }

            }
        }




    }

    @Override
    public void onDestroy(){
        super.onDestroy();

        // Restores the mode captured on the first ring; if no ring was seen since the process
        // began, savedRingerMode is its default 0.
        AppUtils.setRingerMode(context, savedRingerMode);
        // Cancels any volume-ramp steps still queued so they cannot raise the volume after the
        // restore below.
        volumeHandler.removeCallbacksAndMessages(null);
        if (savedMusicVolume >= 0) {
            ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, savedMusicVolume, 0);
        }
        // The overlay must be removed from the WindowManager explicitly, because the service
        // stopping does not detach it.
        if(rootView!=null)windowManager.removeView(rootView);
        try {
            System.gc();
        }catch (Exception e){
        }
    }

    /**
     * Looks through the active media sessions for the telecom package and sends a headset-hook
     * down/up pair to it, stopping at the first match.
     */
    class AnswerHookTask implements Runnable {
        final MyCallScreenService service;
        public void run()
        {
            try
            {
                MediaSessionManager sessionManager = (MediaSessionManager)service.getApplicationContext().getSystemService(Context.MEDIA_SESSION_SERVICE);
                Context context = service.getApplicationContext();
                // getActiveSessions needs the given notification-listener component to be enabled;
                // if it is not, a SecurityException is thrown and the task ends silently.
                Iterator<MediaController> sessions = sessionManager.getActiveSessions(new ComponentName(context, ServiceDemo.class)).iterator();
                while(sessions.hasNext()){
                    MediaController controller = sessions.next();
                    String packageName = controller.getPackageName();
                    if ("com.android.server.telecom".equals(packageName)) {
                        controller.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK));
                        controller.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK));
                        return;
                    }
                }
            }catch (SecurityException e) {
                return;
            }
        }

        AnswerHookTask(MyCallScreenService service){
            this.service = service;
        }
    }

    /**
     * Like AnswerHookTask but sends only the key-up event; it is used before Android O.
     */
    class ReleaseHookTask implements Runnable{
        final MyCallScreenService service;

        public void run(){
            try {
                Iterator<MediaController> sessions = ((MediaSessionManager) service.getApplicationContext()
                        .getSystemService(Context.MEDIA_SESSION_SERVICE))
                        .getActiveSessions(
                                new ComponentName(service.getApplicationContext(), ServiceDemo.class)).iterator();
                while (sessions.hasNext()) {
                    MediaController controller = sessions.next();
                    if ("com.android.server.telecom"
                            .equals(controller.getPackageName())) {
                        controller.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK));
                        return;
                    }
                }
            } catch (SecurityException e) {
                return;
            }
        }

        ReleaseHookTask(MyCallScreenService service) {
            this.service = service;
        }
    }


}
