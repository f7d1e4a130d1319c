/*
 * Plays a looping welcome video on the splash screen and offers two ways on: a login button,
 * hidden when App.NO_LOGIN_APP is set, and a browse link that opens MainActivity and closes the
 * host activity. Both paths first ask a SplashActivity host to save its city and label choices.
 * Playback follows the user-visible hint: isVisible records it, and the prepared callback starts
 * the player only if the fragment was already visible by then. The fragment is registered on the
 * default EventBus from onCreateView to onDestroyView, so a login finished on another screen also
 * leads to MainActivity.
 */
package com.daltator.shishiyaowen.ui.splash;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.base.App;
import com.daltator.shishiyaowen.event.LoginEvent;
import com.daltator.shishiyaowen.ui.home.MainActivity;
import com.daltator.shishiyaowen.ui.user.UserLoginActivity;
import com.daltator.shishiyaowen.view.CustomVideoView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 启动页 -- 视频欢迎界面
 */
public class SplashVideoFragment extends Fragment {
    private Unbinder bind;
    private MediaPlayer mediaPlayer;
    @BindView(R.id.login_video_view)
    CustomVideoView videoView;
    private static final String TAG = SplashVideoFragment.class.getSimpleName();
    @BindView(R.id.btn_login)
    Button btn_login;
    /**
     * Kept because the hint can arrive before the video is prepared; onPrepared reads it to decide
     * whether to start playback at once.
     */
    protected boolean isVisible;

    public static SplashVideoFragment getInstance() {
        return new SplashVideoFragment();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint is read back from the superclass after the super call, so it matches the
        // argument.
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    /**
     * The null check covers a hint delivered while videoView is unbound, before onCreateView binds
     * it or after unbind clears it.
     */
    private void onInvisible() {
        if (videoView != null && videoView.isPlaying()){
            videoView.pause();
        }
    }

    private void onVisible() {
        if (videoView != null) {
            videoView.start();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_login_video, container, false);

        // Binding must happen before the listeners below, which dereference videoView; the
        // returned Unbinder is released in onDestroy.
        bind = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                SplashVideoFragment.this.mediaPlayer = mp;

                //循环播放
                mp.setLooping(true);
                //视频通知音量
                mp.setVolume(30, 30);
                // If the fragment is not visible yet, the player stays prepared but idle until
                // onVisible starts it.
                if (isVisible) {
                    mp.start();
                }
            }
        });

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
            }
        });


        videoView.setVideoURI(Uri.parse("android.resource://com.daltator.shishiyaowen/2131689473"));

        // GONE rather than INVISIBLE, so the hidden button also gives up its layout space.
        btn_login.setVisibility(App.NO_LOGIN_APP ? View.GONE : View.VISIBLE);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // No null check here because onStop runs before onDestroyView, while the view is still
        // bound.
        if (videoView.isPlaying()) {
            videoView.pause();
        }
        Log.e(TAG, "onStop: ");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // bind stays null if onCreateView never ran, so there is nothing to release.
        if (bind != null) {
            bind.unbind();
        }
    }

    @OnClick({R.id.tv_to_look, R.id.btn_login})
    public void onViewClicked(View view) {
        // Both branches save the splash selections first, but only when the host is a
        // SplashActivity; any other host skips the save.
        switch (view.getId()) {
            case R.id.btn_login:
                if (getActivity() instanceof SplashActivity) {
                    ((SplashActivity) getActivity()).saveSplashCityAndLabel();
                }

                // The login path leaves this activity running; a successful login then arrives as
                // a LoginEvent, which opens MainActivity and finishes it.
                startActivity(new Intent(getContext(), UserLoginActivity.class));
                break;

            case R.id.tv_to_look:
                if (getActivity() instanceof SplashActivity) {
                    ((SplashActivity) getActivity()).saveSplashCityAndLabel();
                }

                startActivity(new Intent(getContext(), MainActivity.class));
                getActivity().finish();

                break;
        }
    }

    /**
     * 三方登录成功后，返回的event
     *
     * @param loginEvent
     */
    @Subscribe
    public void onEventMainThread(LoginEvent loginEvent) {
        // Only the LOGIN and THIRD_PLATFORM_LOGIN states navigate; any other state is ignored.
        if (LoginEvent.LOGIN == loginEvent.state || LoginEvent.THIRD_PLATFORM_LOGIN == loginEvent.state) {
            //回调登录成功，跳到主页
            startActivity(new Intent(getContext(), MainActivity.class));
            getActivity().finish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here pairs with the register call in onCreateView, so each recreated view
        // registers once; EventBus throws if a subscriber registers twice.
        EventBus.getDefault().unregister(this);
    }
}
