/*
 * Keeps one banner ad container inside the game layout and reloads and reshows banners on timers.
 * wantBanner stores the layout and placement map, builds the ad request and, on the UI thread,
 * creates the container and starts the first load. The listener caches the ready view and shows it
 * at once only when bAutoShowBanner is set; failures and closes set that flag, clear the load gate
 * and schedule a delayed reload through slowBanner. The three boolean flags are shared between the
 * public calls, the timer callback and the ad listener.
 */
package com.evrimex.ad.option;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.evrimex.ad.function.AdStation;
import com.evrimex.inter.c.OwnTimer;
import com.evrimex.util.Logger;
import com.evrimex.util.Worker;

import java.util.Map;

public  final class BannerMe {


    /**
     * Created on the first get call, with no synchronization.
     */
    private static BannerMe instance;

    private FrameLayout mGameLayout = null;
    private FrameLayout mExpressContainer = null;
    private UnifiedVivoBannerAd mBannerAd = null;
    private AdParams mBrParams;

    /**
     * Cleared when a load starts and set again only in onAdFailed and onAdClose, so at most one ad
     * is built per cycle.
     */
    private boolean bCanLoadBanner = true;
    /**
     * False while a slowBanner timer is pending, which makes showBnr do nothing.
     */
    private boolean bCanShowBanner = true;
    /**
     * Tells onAdReady to show the new view immediately; it is reset to false once shown.
     */
    private boolean bAutoShowBanner = false;

    private View bannerView;
    private Map<Integer, Integer> mBannerConfig;

    public static  BannerMe get(){
        if (instance==null){
            instance=new BannerMe();
        }
        return instance;
    }


    public void showBnr(){
        if (!bCanShowBanner){
            return;
        }
        // With no cached view, a reload is scheduled in 5 seconds instead of showing anything.
        if (bannerView==null){
            slowBanner(5);
            return;
        }
        // The container is null until createBnrZone has run, and then nothing is shown.
        if (mExpressContainer!=null){
            mExpressContainer.removeAllViews();
            mExpressContainer.addView(bannerView);
        }
    }


    /**
     * Returns null when no banner position is configured; loadBnr then builds no ad.
     */
    private AdParams buildBannerSlot() {
        String id= AdStation.get().PosBanner;
        if ("".equals(id) || id==null) return null;
        AdParams.Builder builder = new AdParams.Builder(id);
        // Passes a 30-second refresh interval to the ad SDK.
        builder.setRefreshIntervalSeconds(30);
        return builder.build();
    }


    private void slowBanner(int sec) {
        // Showing stays blocked for sec seconds, then a load runs with auto-show enabled.
        bCanShowBanner = false;
        OwnTimer.onceTimer(sec, new OwnTimer.OnceTask() {
            @Override
            public void doSomething() {
                bCanShowBanner = true;
                loadAndShowBanner();
            }
        });
    }


    private void loadBnr(){
        // mBrParams is null when no banner position is configured, so no ad is requested.
        if (mBrParams == null) return;
        if (!bCanLoadBanner){
            Logger.myLog("B p");
            return;
        }
        bCanLoadBanner =false;
        Logger.myLog("B l");
        // The previous ad object is destroyed before its replacement is built.
        if (mBannerAd!=null){
            mBannerAd.destroy();
            mBannerAd=null;
        }
        mBannerAd = new UnifiedVivoBannerAd(Worker.gameActivity(), mBrParams,  bannerAdListener);
        mBannerAd.loadAd();
    }

    private void closeBnr() {
        if (mExpressContainer != null) mExpressContainer.removeAllViews();
    }


    private final UnifiedVivoBannerAdListener bannerAdListener =new UnifiedVivoBannerAdListener() {
        @Override
        public void onAdShow() {

        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Logger.myError("B e = "+vivoAdError.getCode()+"  "+vivoAdError.getMsg());
            // On failure, loading is reopened and a retry with auto-show follows in 10 seconds.
            bAutoShowBanner=true;
            bCanLoadBanner =true;
            slowBanner(10);
        }

        @Override
        public void onAdReady(View view) {
            bannerView=view;
            if (bAutoShowBanner){
                showBnr();
                bAutoShowBanner=false;
            }
        }

        @Override
        public void onAdClick() {

        }

        @Override
        public void onAdClose() {
            // After the user closes the banner, a new one is loaded and shown 20 seconds later.
            bAutoShowBanner=true;
            bCanLoadBanner =true;
            slowBanner(20);
        }
    };


    /**
     * Must run before showBnr can display anything, since it creates the container and the ad
     * request.
     */
    public void wantBanner(FrameLayout gameLayout, Map<Integer, Integer> bannerMap) {
        this.mGameLayout = gameLayout;
        mBannerConfig = bannerMap;
        mBrParams = buildBannerSlot();
        initBanner();
    }

    private void initBanner() {
        if (mGameLayout==null){
            Logger.myLog("checkBanner fail");
            return;
        }
        Worker.gameActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                createBnrZone();
            }
        });
    }


    private void createBnrZone() {
        mExpressContainer = new FrameLayout(Worker.gameContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Each placement value is read from the map by integer key, defaulting to bottom gravity
        // and margins of 1 pixel.
        params.gravity = getBannerArg(21, Gravity.BOTTOM);
        params.topMargin = getBannerArg(34, 1);
        params.bottomMargin = getBannerArg(31, 1);
        params.leftMargin = getBannerArg(32, 1);
        params.rightMargin = getBannerArg(33, 1);
        mExpressContainer.setLayoutParams(params);
        mGameLayout.addView(mExpressContainer, params);
        // The first load starts only after the container is attached, on the UI thread.
        if (mExpressContainer != null) loadBnr();
    }

    private int getBannerArg(int key, int def) {
        // mBannerConfig must be non-null here, or get throws NullPointerException.
        Integer value = mBannerConfig.get(key);
        return value == null ? def : value;
    }

    private void loadAndShowBanner() {
        bAutoShowBanner =true;
        beginLoadBanner();
    }

    /**
     * Keeps the current ad, so loadBnr destroys it before building the next one.
     */
    private void beginLoadBanner() {
        loadBnr();
    }



}
