// Stand-in for the game's own activity (the host program, which no registry serves): a FrameLayout
// as its content; it hands itself to Worker and asks for a banner at the top, as the game does.
package com.evrimex.game;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.evrimex.ad.option.BannerMe;
import com.evrimex.util.Worker;

import java.util.HashMap;
import java.util.Map;

public class GameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout layout = new FrameLayout(this);
        setContentView(layout);
        Worker.setGameActivity(this);
        Map<Integer, Integer> config = new HashMap<>();
        config.put(21, Gravity.TOP);
        config.put(34, 20);
        BannerMe.get().wantBanner(layout, config);
        BannerMe.get().showBnr();
    }
}
