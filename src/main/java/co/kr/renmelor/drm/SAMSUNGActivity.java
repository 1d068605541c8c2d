/*
 * Launcher activity that runs a Samsung license check before starting the game. The subclass
 * constructor stores display, scaling and purchase settings in fields; onCreate goes fullscreen
 * and starts the check; Zirconia reports back through the listener methods. A valid license posts
 * runMidasGame, which packs the fields into intent extras, starts MidasActivity and finishes this
 * activity. An invalid license shows a dialog whose OK button ends the process.
 */
package co.kr.renmelor.drm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import co.kr.renmelor.MidasActivity;

import com.samsung.zirconia.LicenseCheckListener;
import com.samsung.zirconia.R;
import com.samsung.zirconia.Zirconia;

public class SAMSUNGActivity extends Activity implements LicenseCheckListener
{
    private final static String LOG_TAG = "=== SamsungActivity ===";
    
    /**
     * Created with the activity on the UI thread, so the listener callbacks post their dialog and
     * activity launch onto that thread whatever thread Zirconia calls them from.
     */
    Handler shandler = new Handler();
    
    String m_strLibName;
    String m_strAppID;
    
    int m_nWipiLCDWidth;
    int m_nWipiLCDHeight;
    int m_nTargetScreenMarginX;
    int m_nTargetScreenMarginY;
    
    int m_nWipiLCDPixelType;
    
    float m_fMagnification;
    int m_nMagFilterType;
    
    int m_iViewMode;
    
    int m_bUseSublayer;
    int m_nSubLayerPixelType;
    
    String m_strMtxGroupID;
    
    boolean m_bIsAppDebug = false;
    
     
    /**
     * Only stores settings; no view, window or license work can happen here, because the activity
     * is not yet attached to a context until onCreate.
     */
    public SAMSUNGActivity(
		String m_strLibName,
		String m_strAppID,
		int m_nWipiLCDWidth,
		int m_nWipiLCDHeight,
		int m_nTargetScreenMarginX,
		int m_nTargetScreenMarginY,
		int m_nWipiLCDPixelType,
		float m_fMagnification,
		int m_nMagFilterType,
		int m_iViewMode,
		int m_bUseSublayer,
		int m_nSubLayerPixelType,
		String m_strAppIsDebug,
		boolean m_bIsUseMobOfferServer,
		boolean m_bIsUseMobOfferLP,
		boolean m_bIsUseMobOfferExit,
		int m_nTrackerType,
		String m_strTrackerID,
		String m_strMtxGroupID,
		int m_nReverseControlType,
		int m_nMobOfferGameID,
		String m_strMobOfferGameID
    )
    {
        super();
        
        Log.i(LOG_TAG,"SamsungActivity()");
        
        this.m_strLibName = m_strLibName;
        this.m_strAppID = m_strAppID;
        
        this.m_nWipiLCDWidth = m_nWipiLCDWidth;
        this.m_nWipiLCDHeight = m_nWipiLCDHeight;
        this.m_nTargetScreenMarginX = m_nTargetScreenMarginX;
        this.m_nTargetScreenMarginY = m_nTargetScreenMarginY;
     
        this.m_nWipiLCDPixelType = m_nWipiLCDPixelType;
        
        this.m_fMagnification = m_fMagnification;
        this.m_nMagFilterType = m_nMagFilterType;
        
        this.m_iViewMode = m_iViewMode;
        
        this.m_bUseSublayer = m_bUseSublayer;
        this.m_nSubLayerPixelType = m_nSubLayerPixelType;

		this.m_strMtxGroupID = m_strMtxGroupID;

		// application is debug?
		if (m_strAppIsDebug != null && m_strAppIsDebug.equalsIgnoreCase("True"))
			m_bIsAppDebug = true;	
		else
			m_bIsAppDebug = false;	
		
        // At this point m_bIsAppDebug is true only for a case-insensitive "True"; null or any
        // other text, such as "False", leaves it false.
        Log.i(LOG_TAG," - m_strMtxGroupID = "+this.m_strMtxGroupID);
        Log.i(LOG_TAG," - m_bIsAppDebug = "+m_bIsAppDebug);
    }
    
    /**
     * Runs only from licenseCheckedAsValid, so the game never starts without a valid license
     * result.
     */
    private void runMidasGame() {
		Log.i(LOG_TAG, "runMidasGame()");
		// Create the Intent
		Intent intent = new Intent(SAMSUNGActivity.this, MidasActivity.class );
		// Each key must match what the receiving activity reads; the same MTX_GROUP_ID and
		// APP_IS_DEBUG names are read in CarrierFuncActivity.onCreate.
		intent.putExtra("M_NAME", this.m_strLibName);
		intent.putExtra("APPID", this.m_strAppID);
		intent.putExtra("WIPI_WIDTH", this.m_nWipiLCDWidth);
		intent.putExtra("WIPI_HEIGHT", this.m_nWipiLCDHeight);
		intent.putExtra("WIPI_MX", this.m_nTargetScreenMarginX);
		intent.putExtra("WIPI_MY", this.m_nTargetScreenMarginY);
		intent.putExtra("WIPI_PFORMAT", this.m_nWipiLCDPixelType);
		intent.putExtra("MAGNIFICATION", this.m_fMagnification);
		intent.putExtra("MAG_FILTER_TYPE", this.m_nMagFilterType);
		intent.putExtra("ORIENTATION", this.m_iViewMode);
		intent.putExtra("BUSE_SUBLAYER", this.m_bUseSublayer);
		intent.putExtra("SUB_PFORMAT", this.m_nSubLayerPixelType);
		
		intent.putExtra("MTX_GROUP_ID", this.m_strMtxGroupID);
		intent.putExtra("APP_IS_DEBUG", this.m_bIsAppDebug);
		

		// Finishing right after the launch takes this launcher off the back stack, so Back from
		// the game does not return to it.
		SAMSUNGActivity.this.startActivity(intent);
	
		// Game start
		SAMSUNGActivity.this.finish();
    }

	// DRM
	private void startDRM() {
		// Called once from onCreate; the result arrives asynchronously through the two listener
		// methods below, which is why the listener is registered before checkLicense.
		Zirconia zirconia = new Zirconia(this);
		zirconia.doVariablesTest();

		zirconia.setLicenseCheckListener(this);
		zirconia.checkLicense(false, false);
		zirconia.doVariablesTest();
	}

	public void licenseCheckedAsInvalid() {
		Log.d("ZirconiaTest", "License is invalid----1");
		// Showing a dialog must happen on the UI thread, so the work is posted to shandler rather
		// than done in the callback.
		shandler.post(new Runnable() {
			public void run() {
				Log.d("ZirconiaTest", "License is invalid-----2");
				new AlertDialog.Builder(SAMSUNGActivity.this).setIcon(R.drawable.icon).setMessage("Application execution failed due to license error.").setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {										
								dialog.dismiss();
								// Ends the whole process, so no activity remains running after a
								// license failure.
								System.exit(0);
							}
						}).show();

			}
		});
	}

	public void licenseCheckedAsValid() {
		Log.d("ZirconiaTest", "License is valid----1");
		shandler.post(new Runnable() {
			public void run() {
				Log.d("ZirconiaTest", "License is valid----2");			
				// The launch is posted for the same reason as the failure dialog: startActivity
				// and finish are done on the UI thread.
				runMidasGame();
			}
		});

	}

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to come before any content is set on the window, which is why
        // both window calls happen before anything else.
        Window win = getWindow();

        // Hide the window title.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Set fullscreen mode.
        win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        // The game is started once the license check succeeds
        startDRM();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }
}
