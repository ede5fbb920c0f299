// Stand-in for the ad SDK's ad request parameters (the real SDK is not served by any registry);
// it keeps only what the stand-in ads use: the banner's refresh interval.
package com.vivo.mobilead.unified.base;

public final class AdParams {

    public final int refreshIntervalSeconds;

    private AdParams(Builder builder) {
        refreshIntervalSeconds = builder.refreshIntervalSeconds;
    }

    public static final class Builder {
        private int refreshIntervalSeconds;

        public Builder(String positionId) {
        }

        public Builder setFetchTimeout(int fetchTimeout) {
            return this;
        }

        public Builder setSplashOrientation(int splashOrientation) {
            return this;
        }

        public Builder setRefreshIntervalSeconds(int refreshIntervalSeconds) {
            this.refreshIntervalSeconds = refreshIntervalSeconds;
            return this;
        }

        public AdParams build() {
            return new AdParams(this);
        }
    }
}
