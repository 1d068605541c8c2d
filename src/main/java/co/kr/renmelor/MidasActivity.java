/*
 * Starts the game from the launcher's intent: loads the native library it names, hands CletEntry
 * the display, view and sublayer settings, sets the orientation, and shows a MidasGLSurfaceView
 * that renders through CletEntry with a banner ad over it. After that it only forwards pause,
 * resume, focus, keys and destroy to the view, CletEntry and the banner.
 */
package co.kr.renmelor;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import co.kr.renmelor.ad.BannerAd;
import co.kr.renmelor.mtx.CarrierFuncActivity;

/** The game's activity: loads the kernel, sets up CletEntry with the launcher's settings and shows its GL view. */
public class MidasActivity extends CarrierFuncActivity {
    CletEntry cletEntry;
    MidasGLSurfaceView view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Built on the main thread, so whatever is posted to it runs there.
        handler = new Handler();

        Intent intent = getIntent();
        // Loaded before CletEntry is built or called.
        System.loadLibrary(intent.getStringExtra("M_NAME"));
        // 0 gives portrait below and any other value landscape; a missing extra counts as 0.
        int viewMode = intent.getIntExtra("ORIENTATION", 0);

        cletEntry = new CletEntry(this);
        cletEntry.setWIPIDisplayInfo(intent.getIntExtra("WIPI_WIDTH", 0),
                intent.getIntExtra("WIPI_HEIGHT", 0), intent.getIntExtra("WIPI_MX", 0),
                intent.getIntExtra("WIPI_MY", 0), intent.getIntExtra("WIPI_PFORMAT", 0));
        cletEntry.setTargetViewInfo(intent.getFloatExtra("MAGNIFICATION", 1f),
                intent.getIntExtra("MAG_FILTER_TYPE", 0), viewMode);
        cletEntry.setSublayerInfo(intent.getIntExtra("BUSE_SUBLAYER", 0),
                intent.getIntExtra("SUB_PFORMAT", 0));
        cletEntry.setDisplayInfo(MidasGLSurfaceView.RED_BITS, MidasGLSurfaceView.GREEN_BITS,
                MidasGLSurfaceView.BLUE_BITS, MidasGLSurfaceView.ALPHA_BITS);
        setApplicationID(intent.getStringExtra("APPID"));

        setRequestedOrientation(viewMode == 0 ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        view = new MidasGLSurfaceView(this, cletEntry);
        setContentView(view);
        BannerAd.initBannerAd(this, view, viewMode);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The GL view is paused and resumed along with the activity, which GLSurfaceView needs in
        // order to stop and restart its render thread.
        view.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        view.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            cletEntry.doFocusGained();
        } else {
            cletEntry.doFocusLost();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        cletEntry.onKeyHandleEvent(keyCode, event);
        // Press and release both go to the same call with their KeyEvent; super is never called,
        // so default key handling such as Back does not run.
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        cletEntry.onKeyHandleEvent(keyCode, event);
        return true;
    }

    @Override
    protected void onDestroy() {
        cletEntry.onDestroy();
        BannerAd.shutdown();
        super.onDestroy();
    }
}
