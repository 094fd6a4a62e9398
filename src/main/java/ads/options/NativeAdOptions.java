/*
 * Immutable native ad settings, made only through the nested Builder. Each setter overwrites one
 * builder value and returns the same builder for chaining. build copies the current values into a
 * new object with final fields, so later setter calls leave options already built unchanged. The
 * VideoOptions object is passed by reference, not copied.
 */
package ads.options;

import com.google.android.gms.ads.VideoOptions;

public final class NativeAdOptions {

    private final boolean startMuted;
    private final int mediaAspectRatio;
    private final boolean requestMultipleImages;
    private final int adChoicesPlacement;
    /**
     * Null unless setVideoOptions was given a value.
     */
    private final VideoOptions videoOptions;
    private final boolean customControlsRequested;

    /**
     * Private, so build is the only way in; it copies the builder's values as they are at that
     * moment.
     */
    private NativeAdOptions(Builder builder) {
        this.startMuted = builder.startMuted;
        this.mediaAspectRatio = builder.mediaAspectRatio;
        this.requestMultipleImages = builder.requestMultipleImages;
        this.adChoicesPlacement = builder.adChoicesPlacement;
        this.videoOptions = builder.videoOptions;
        this.customControlsRequested = builder.customControlsRequested;

    }

    public int getAdChoicesPlacement() {
        return adChoicesPlacement;
    }
    public int getMediaAspectRatio() {
        return mediaAspectRatio;
    }
    public VideoOptions getVideoOptions() {
        return videoOptions;
    }
    public boolean getRequestMultipleImages() {
        return requestMultipleImages;
    }
    public boolean getStartMuted() {
        return startMuted;
    }
    public final boolean getCustomControlsRequested() {
        return customControlsRequested;
    }

    public static final class Builder {

        /**
         * Defaults when no setter is called: false for every flag, 0 for the aspect ratio, 1 for
         * the AdChoices placement and no video options.
         */
        private boolean startMuted = false;
        private int mediaAspectRatio = 0;
        private boolean requestMultipleImages = false;
        private int adChoicesPlacement = 1;
        private VideoOptions videoOptions;
        private boolean customControlsRequested = false;

        /**
         * Can be called repeatedly; each call returns a separate object.
         */
        public NativeAdOptions build() {
            return new NativeAdOptions(this);
        }
        /**
         * No range check: any int is stored and returned unchanged.
         */
        public Builder setAdChoicesPlacement(int adChoicesPlacement) {
            this.adChoicesPlacement = adChoicesPlacement;
            return this;
        }
        public Builder setMediaAspectRatio(int mediaAspectRatio) {
            this.mediaAspectRatio = mediaAspectRatio;
            return this;
        }
        public Builder setCustomControlsRequested(boolean customControlsRequested) {
            this.customControlsRequested = customControlsRequested;
            return this;
        }
        public Builder setRequestMultipleImages(boolean requestMultipleImages) {
            this.requestMultipleImages = requestMultipleImages;
            return this;
        }
        public Builder setStartMuted(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }
        public Builder setVideoOptions(VideoOptions videoOptions) {
            this.videoOptions = videoOptions;
            return this;
        }
    }
}
