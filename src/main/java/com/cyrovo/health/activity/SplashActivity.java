/*
 * Plays a full-screen splash video at launch, then sends the user to a guide, main or login
 * screen. onCreate sets immersive full-screen flags and registers a system UI visibility listener.
 * The layout is only built in init, when that listener fires and no video view exists yet. init
 * starts playback, hides the placeholder image once frames render, calls three view model loaders
 * and reads the first-load flag, which a crash-restart intent can override. When playback
 * completes, next picks the destination from that flag and the login state.
 */
package com.cyrovo.health.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.cyrovo.core.SharedStorage;
import com.cyrovo.core.THLog;
import com.cyrovo.health.R;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.service.BackgroundService;
import com.cyrovo.healthbase.utils.Utils;
import com.cyrovo.semihealth.api.HealthDataApi;
import com.cyrovo.semihealth.viewmodel.RecordHealthyViewModel;

public class SplashActivity extends HealthBaseActivity {
    /**
     * Set in init from shared storage or from a restart intent; next reads it to decide whether
     * the guide screen is shown.
     */
    private boolean firstload;

    private RecordHealthyViewModel viewModel = new RecordHealthyViewModel(this);

    VideoView videoView;
    ImageView imageView;

    @Override
    public HealthBaseViewModel getModel() {
        return viewModel;
    }

    @Override
    protected void requestPermission() {

    }

    @Override
    protected void onNetworkAvailable() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View decorView = getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // The listener may fire more than once, so checking videoView keeps init from
                // inflating the layout and repeating the data requests after the first call.
                if (videoView == null) {
                    init();
                }
            }
        });
        int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE;
        decorView.setSystemUiVisibility(uiOptions);

        // When this activity is not the root of its task it finishes at once, and the background
        // service is only started for the root instance.
        if (!isTaskRoot()) {
            finish();
        } else {
            startService(new Intent(this, BackgroundService.class));
        }
    }

    protected void init() {
        setContentView(R.layout.activity_splash);
        videoView = (VideoView) findViewById(R.id.video_view);
        imageView = (ImageView) findViewById(R.id.image_view);
        Log.e("version", String.valueOf(Build.VERSION.SDK_INT));

        // Points the player at the bundled raw splash resource through an android.resource URI
        // built from the package name and resource id.
        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.splash));
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                next();
            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        // The image stays over the video until the first frame is drawn, so no
                        // blank surface shows. The listener returns true for every info code.
                        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            imageView.setVisibility(View.GONE);
                        }
                        return true;
                    }
                });
                mp.start();
            }
        });
        videoView.setVisibility(View.VISIBLE);
        viewModel.getQueryAllAppEditor();
        viewModel.getSleepAndHypoglycemiaData(new HealthDataApi.SleepAndHypoglycemiaData(1));
        viewModel.getEstimateConfig();
        // Defaults to true, so with no stored value the user is sent to the guide.
        firstload = SharedStorage.getInstance().getValue().getBoolean("FIRSTLOAD", true);

        Intent intent = getIntent();
        if (intent != null) {
            String str = intent.getStringExtra("Throwable");
            // This only runs when the intent carries a non-empty "Throwable" string. The flag then
            // comes from the intent's extra instead, defaulting to false, and is written back to
            // storage. For example, a restart intent without a FIRSTLOAD extra stores false and
            // skips the guide.
            if (!TextUtils.isEmpty(str)) {
                firstload = intent.getBooleanExtra("FIRSTLOAD", false);
                SharedStorage.getInstance().putBoolean("FIRSTLOAD", firstload);
                try {
                    Throwable throwable = new Throwable(str);
                    THLog.e(throwable);
                } catch (Exception e) {
                    THLog.d(e.getMessage());
                }
            }
        }
    }


    private void next() {
        // The first-load check takes precedence over login state. The login helper's intent is
        // used only for a returning user who is not logged in.
        if (firstload) {
            Intent mainIntent = new Intent(SplashActivity.this, GuideActivity.class);
            startActivity(mainIntent);
            finish();
        } else {
            if (NetworkHelper.instance().isLogin()) {
                Intent mainIntent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(mainIntent);
                finish();
            } else {
                Intent intent = Utils.loginNavigationIntent();
                startActivity(intent);
                finish();
            }
        }
    }
}
