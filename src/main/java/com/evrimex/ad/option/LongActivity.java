/*
 * Runs a startup screen that shows an age tip image, waits one second, then checks a stored
 * real-name flag. Without the flag it runs the vivo real-name query and, if needed, the fill-in
 * flow, and it stores the flag on success. With the flag, it loads a splash ad. Each way out of
 * the splash (none configured, SDK not initialised, skip, timeout, failure, null view) goes
 * through go2Next, which starts the app through Kite and finishes this activity. Back and Home key
 * events are consumed so the screen cannot be left by those keys.
 */
package com.evrimex.ad.option;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;
import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.evrimex.ad.AdSdk;
import com.evrimex.ad.function.AdStation;
import com.evrimex.base.Kite;
import com.evrimex.base.R;
import com.evrimex.util.Logger;
import com.evrimex.util.SPUtil;
import com.evrimex.util.Worker;

public final class LongActivity extends Activity {

    private FrameLayout mViewContainer;
    private View splashView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layput_zy_long);
        mViewContainer = this.findViewById(R.id.view_container);
        // loadShowSplash later reads bInitOk and skips the splash when it is false.
        AdSdk.getInstance().initAd();
        showHealth();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the event, so the default back handling never runs here.
        if (keyCode == KeyEvent.KEYCODE_BACK ||
                keyCode == KeyEvent.KEYCODE_HOME) {
            //不处理
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showHealth() {
        showTipPhoto();
        closeTips();
    }

    private void showTipPhoto() {
        ImageView imageView = new ImageView(this);
        // checkIsShu picks the image, and the same check later picks the splash orientation.
        boolean bShu = Worker.checkIsShu(this);
        if (bShu) {
            imageView.setImageResource(R.drawable.zy_age_v);
        } else {
            imageView.setImageResource(R.drawable.zy_age_h);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
        mViewContainer.addView(imageView, params);
    }

    private void closeTips() {
        int ageTime= 1;
        // ageTime is in seconds, so the message fires after 1 × 1000 = 1000 ms.
        mHandler.sendEmptyMessageDelayed(RUN_NEXT, ageTime * 1000);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
           // Every message runs the check; RUN_NEXT is the only one sent.
           checkMyReal();
        }
    };

    @Override
    protected void onDestroy() {
        // Drops a pending RUN_NEXT, so the real-name check does not run after the activity is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void go2Next(String why) {
        // An empty reason skips logging; the app is started before the views are cleared and the
        // activity finishes.
        if (!why.isEmpty()) {
            Logger.myLog(why);
        }
        Kite.getIns().startApp();
        cleanView();
        finish();
    }

    private void cleanView() {
        if (mViewContainer != null) mViewContainer.removeAllViews();
    }

    private String getGameName() {
        PackageManager pm = null;
        PackageInfo pinfo = null;
        Context ctx=this.getApplicationContext();
        try {
            String packageName = this.getPackageName();
            pm = ctx.getPackageManager();
            pinfo = pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (Exception e) {
        }
        // This default label is returned when the package lookup throws and pinfo stays null.
        String name = "休闲游戏";
        if (pinfo != null)
            name = (String) pinfo.applicationInfo.loadLabel(pm);
        return name;
    }

    final private static int RUN_NEXT =1;

    private void checkMyReal() {
        // The flag is set by realDone through SPUtil.realOk, so later launches go straight to the
        // splash.
        if (SPUtil.hasReal()){
            loadShowSplash();
        }else {
            getReal();
        }
    }

    private void loadShowSplash() {
        String codeId= AdStation.get().PosSplash;
        // With no splash position, the app starts immediately without an ad.
        if ("".equals(codeId) || codeId==null){
            go2Next("");
            return;
        }
        if (!AdSdk.getInstance().bInitOk) {
            go2Next("Ad init error");
            return;
        }
        AdParams params = buildSplashSlot(codeId);
        // params is non-null here because codeId was already checked for emptiness.
        if (params != null) {
            new UnifiedVivoSplashAd(this, splashAdListener, params).loadAd();
        }
    }

    private AdParams buildSplashSlot(String codeId) {
        if (codeId==null || "".equals(codeId)) return null;
        boolean bShu = Worker.checkIsShu(this);
        int spOri;
        if (bShu) {
            // Orientation 1 when checkIsShu is true, otherwise 2; the fetch timeout is 3500 ms.
            spOri = 1;
        } else {
            spOri = 2;
        }
        AdParams.Builder builder = new AdParams.Builder(codeId);
        builder.setFetchTimeout(3500);
        builder.setSplashOrientation(spOri);
        return builder.build();
    }

    private final UnifiedVivoSplashAdListener splashAdListener = new UnifiedVivoSplashAdListener() {

        @Override
        public void onAdShow() {
            //do nothing
        }

        @Override
        public void onAdClick() {
            // do nothing
        }

        @Override
        public void onAdSkip() {
            // Skip and time-over remove the shown view before moving on, while failure goes
            // straight on because nothing was added.
            closeSplash();
            go2Next("SP skip");
        }

        @Override
        public void onAdTimeOver() {
            closeSplash();
            go2Next("SP over");
        }
        @Override
        public void onAdFailed(VivoAdError adError) {
            go2Next("SP fail " + adError.getMsg());
        }

        @Override
        public void onAdReady(View adView) {
            // A ready call without a view is handled like a failure.
            if (adView == null) {
                go2Next("SP is null");
                return;
            }
            splashView = adView;
            showSplash();
        }


    };

    private void showSplash() {
        // Removes the age tip image, so the splash is the only child of the container.
        cleanView();
        if (splashView != null) {
            mViewContainer.setVisibility(View.VISIBLE);
            mViewContainer.addView(splashView);
        } else {
            go2Next("SP wrong");
        }
    }

    private void closeSplash() {
        // The null check makes repeated calls harmless, because splashView is cleared after
        // removal.
        if (splashView != null) {
            splashView.setVisibility(View.GONE);
            mViewContainer.removeView(splashView);
            mViewContainer.setVisibility(View.GONE);
            splashView = null;
        }
    }

    /*===========实名制区域===========================================================*/

    private void getReal() {
        VivoUnionSDK.getRealNameInfo(this, new VivoRealNameInfoCallback() {
            @Override
            public void onGetRealNameInfoSucc(boolean authenticated, int age) {
                // An authenticated result finishes the check, while an unauthenticated result or a
                // failed query opens the fill-in flow.
                if (authenticated) {
                   realDone("实名信息检测通过。");
                } else {
                    beginReal();
                }
            }
            @Override
            public void onGetRealNameInfoFailed() {
                beginReal();
            }
        });
    }

    private void beginReal() {
        VivoUnionSDK.fillRealNameInfo(this, new FillRealNameCallback() {
            @Override
            public void onRealNameStatus(int status) {
                // Statuses 0 and 1 complete verification and continue to the splash. Any other
                // status only shows a toast, and the screen stays where it is.
                if (status == 0) {
                    realDone("用户已实名制。");
                } else if (status == 1) {
                    realDone("实名制成功。");
                } else if (status == 2) {
                    showToast("实名制失败。");
                } else if (status == 4) {
                    showToast("请去应用商店更新 vivo 服务安全插件。");
                } else if (status == 5) {
                    showToast("非 vivo 手机。");
                }else showToast("实名状态未知。");
            }
        });

    }

    private void realDone(String why) {
        // The flag is stored before the splash loads, so a crash during the ad does not repeat
        // verification on the next launch.
        SPUtil.realOk();
        loadShowSplash();
        showToast(why);
    }

    private void showToast(String msg){
        // Each message is both logged and shown as a short toast.
        Logger.myLog(msg);
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
    }





}
