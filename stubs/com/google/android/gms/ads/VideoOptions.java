// Stand-in for Google Mobile Ads (17-19 API) com.google.android.gms.ads.VideoOptions.
package com.google.android.gms.ads;

/**
 * How video ads play: muted at start or not.
 */
public final class VideoOptions {
    private final boolean startMuted;

    private VideoOptions(Builder builder) {
        this.startMuted = builder.startMuted;
    }

    /** Builds VideoOptions (muted by default). */
    public static final class Builder {
        private boolean startMuted = true;

        public Builder setStartMuted(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions(this);
        }
    }
}
