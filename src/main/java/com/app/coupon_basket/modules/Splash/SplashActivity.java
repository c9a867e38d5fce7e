/*
 * Plays an intro video while it fetches app constants and then advertisements, and moves on only
 * when the video has completed and the advertisement request has ended. The constants request
 * stores about-us, contact-us and social link values in shared preferences, and both its success
 * and its failure chain to the advertisement request. Two flags, EndMinSplashTime and requestEnd,
 * record the two events. Whichever handler sets its flag second calls NextScreenAction, which
 * opens the introduction, country selection or home screen.
 */
package com.app.coupon_basket.modules.Splash;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.FrameLayout;

import com.app.coupon_basket.R;
import com.app.coupon_basket.Utils.IntroVideoView;
import com.app.coupon_basket.api.BaseCallback;
import com.app.coupon_basket.api.RetrofitHelper;
import com.app.coupon_basket.api.controller.BaseController;
import com.app.coupon_basket.app.MainApplication;
import com.app.coupon_basket.model.BaseModel.ListBaseResponse;
import com.app.coupon_basket.model.TAdvertisements;
import com.app.coupon_basket.model.TConstant;
import com.app.coupon_basket.modules.Country.SelectCountryActivity_;
import com.app.coupon_basket.modules.Home.HomeActivity_;
import com.app.coupon_basket.modules.Introduction.IntroductionActivity_;
import com.app.coupon_basket.modules.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Response;

@EActivity(R.layout.activity_splash)
public class SplashActivity extends BaseActivity {

    private static final long SPLASH_TIME_OUT = 500;

    @ViewById(R.id.splashView)
    FrameLayout splashView;
    @ViewById(R.id.videoView)
    IntroVideoView videoView;

    /**
     * Set when the video completes; read by the advertisement callbacks.
     */
    boolean EndMinSplashTime = false;
    /**
     * Set when the advertisement request ends, whether it succeeds or fails; read by the video
     * completion listener.
     */
    boolean requestEnd = false;
    /**
     * This stays null when the advertisement request fails or returns no list, which makes
     * NextScreenAction skip the introduction screen.
     */
    List<TAdvertisements> tAdvertisements = null;
    /**
     * Playback position saved in onPause and used in onResume; it starts at 0.
     */
    private int stopPosition;
    boolean firstTime = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Stores the display width in pixels in shared preferences for other screens to read.
        MainApplication.sMyPrefs.Screenwidth().put(displayMetrics.widthPixels);

    }

    @AfterViews
    protected void AfterViews() {
        splashView.setKeepScreenOn(true);
        // The request is started before the video so the network work overlaps playback.
        getConstant();

        // Arabic is forced as the saved language whenever the current locale is not Arabic.
        if (!MainApplication.ISlocaleArabic(this)) {
            MainApplication.saveLang("ar");
        }


        // Builds an android.resource URI for the raw intro clip in this package.
        Uri video = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.intro);
        videoView.setVideoURI(video);

        // The next screen opens once both the video has finished and the requests are done
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {

                EndMinSplashTime = true;
                if (requestEnd) {
                    NextScreenAction();
                }
            }
        });


        videoView.setZOrderOnTop(true);
        videoView.requestFocus();
        videoView.start();
        firstTime = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView == null) {
            return;
        }
        // videoView is null when the views were never bound, so the guard above avoids a crash on
        // an early pause.
        stopPosition = videoView.getCurrentPosition();
        videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (firstTime)
            return;

        if (videoView == null) {
            return;
        }
        // Resumes from where onPause stopped instead of restarting the clip.
        videoView.seekTo(stopPosition);
        videoView.start();
    }

    private void NextScreenAction() {
        // A non-empty advertisement list goes to the introduction screen. Otherwise, a stored
        // country id of 0 means none has been chosen yet and leads to country selection; any other
        // id leads to home. Every branch clears the task, so the splash is not left on the back
        // stack.
        if (tAdvertisements != null && !tAdvertisements.isEmpty()) {
            IntroductionActivity_.intent(SplashActivity.this).itemList((ArrayList) tAdvertisements)
                    .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .start();
        } else {


            if (MainApplication.sMyPrefs.countrySelectID().get() == 0) {
                SelectCountryActivity_.intent(SplashActivity.this)
                        .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .start();
            } else {

                HomeActivity_.intent(SplashActivity.this)
                        .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .start();
            }
        }
    }

    private void getConstant() {
        HashMap<String, String> params = new HashMap<>();
        // The request is sent with an empty parameter map.
        BaseController service = RetrofitHelper.getRetrofit().create(BaseController.class);
        Call<ListBaseResponse<TConstant>> call = service.getConstant(params);
        call.enqueue(new BaseCallback<ListBaseResponse<TConstant>>() {
            @Override
            public void onResponse(Call<ListBaseResponse<TConstant>> call, Response<ListBaseResponse<TConstant>> response) {
                // A response without a body, such as a non-2xx status, skips the loop but still
                // chains to the advertisement request.
                if (response.body() != null && response.body().getList() != null) {
                    for (TConstant obj : response.body().getList()) {
                        // Each constant is matched by key, ignoring case, and its SExtra1 value is
                        // stored in the matching preference. Unknown keys are ignored, and a
                        // repeated key overwrites the earlier value.
                        if (TConstant.ConstantEnum.SETTING_PAGES_WHO_IS_US.getValue().equalsIgnoreCase(obj.getSKey())) {
                            MainApplication.sMyPrefs.about_us().put(obj.getSExtra1());
                        } else if (TConstant.ConstantEnum.SETTING_SOCIAL_FACEBOOK.getValue().equalsIgnoreCase(obj.getSKey())) {
                            MainApplication.sMyPrefs.facebook().put(obj.getSExtra1());
                        } else if (TConstant.ConstantEnum.SETTING_SOCIAL_TWITTER.getValue().equalsIgnoreCase(obj.getSKey())) {
                            MainApplication.sMyPrefs.twitter().put(obj.getSExtra1());
                        } else if (TConstant.ConstantEnum.SETTING_SOCIAL_INSTAGRAM.getValue().equalsIgnoreCase(obj.getSKey())) {
                            MainApplication.sMyPrefs.instagram().put(obj.getSExtra1());
                        } else if (TConstant.ConstantEnum.SETTING_SOCIAL_SNAPCHAT.getValue().equalsIgnoreCase(obj.getSKey())) {
                            MainApplication.sMyPrefs.snapchat().put(obj.getSExtra1());
                        } else if (TConstant.ConstantEnum.SETTING_SOCIAL_WHATSAPP.getValue().equalsIgnoreCase(obj.getSKey())) {
                            MainApplication.sMyPrefs.whatsapp().put(obj.getSExtra1());
                        } else if (TConstant.ConstantEnum.SETTING_PAGES_CONTACT_US.getValue().equalsIgnoreCase(obj.getSKey())) {
                            MainApplication.sMyPrefs.contact_us().put(obj.getSExtra1());
                        }




                    }
                }

                // This is called on both outcomes, so the advertisement request, and with it
                // requestEnd, follows either way.
                getAdvertisements();
            }

            @Override
            public void onFailure(Call<ListBaseResponse<TConstant>> call, Throwable t) {
                Log.d("TAG", "onFailure : " + t.getMessage());
                getAdvertisements();
            }
        });
    }


    private void getAdvertisements() {
        BaseController service = RetrofitHelper.getRetrofit().create(BaseController.class);
        Call<ListBaseResponse<TAdvertisements>> call = service.getAdvertisements();
        call.enqueue(new BaseCallback<ListBaseResponse<TAdvertisements>>() {
            @Override
            public void onResponse(Call<ListBaseResponse<TAdvertisements>> call, Response<ListBaseResponse<TAdvertisements>> response) {
                if (response.body() != null && response.body().getList() != null) {
                    tAdvertisements = response.body().getList();
                }
                // The request is marked done before the video flag is checked; if the video has
                // already finished, this callback is the one that leaves the splash.
                requestEnd = true;
                if (EndMinSplashTime) {
                    NextScreenAction();
                }
            }

            @Override
            public void onFailure(Call<ListBaseResponse<TAdvertisements>> call, Throwable t) {
                Log.d("TAG", "onFailure : " + t.getMessage());
                // A failure also counts as done and leaves tAdvertisements unchanged.
                requestEnd = true;
                if (EndMinSplashTime) {
                    NextScreenAction();
                }
            }
        });
    }

}
