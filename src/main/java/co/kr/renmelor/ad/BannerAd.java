/*
 * Holds at most one banner-ad object behind static helpers, so game code can show, hide, query or
 * shut down the banner without keeping a reference. initBannerAd must run before the helpers have
 * any effect; until then, and after shutdown, they do nothing and isShown reports false.
 */
package co.kr.renmelor.ad;

import co.kr.renmelor.MidasActivity;
import co.kr.renmelor.MidasGLSurfaceView;

public class BannerAd implements Bannered {
	
	private static final String TAG = "BannerAD";
	
	private static BannerAd instance = null;

	private BannerAd(MidasActivity activity, MidasGLSurfaceView view, int positionCode) {
	}

	public static BannerAd getInstance() {
		return instance;
	}

	/**
	 * Only the first call creates the instance; later calls are ignored until shutdown() clears
	 * it, even if a different activity or view is passed.
	 */
	public static void initBannerAd(MidasActivity activity, MidasGLSurfaceView view, int orientation) {
		if(instance == null) {
			instance = new BannerAd(activity, view, orientation);
		}
	}
	
	public void showAd() {
	}

	public void hideAd() {
	}

	public static void show() {
		if(instance != null) {
			instance.showAd();
		}
	}

	public static void hide() {
		if(instance != null) {
			instance.hideAd();
		}
	}
	
	/**
	 * Always true, so isShown() reports true whenever an instance exists.
	 */
	public boolean isShownAd() {
		return true;
	}

	public static boolean isShown() {
		if(instance != null)
			return instance.isShownAd();
		
		return false;
	}
	
	public void shutdownAd() {
	}
	
	/**
	 * Nulling the instance after shutdownAd lets a later initBannerAd build a fresh one.
	 */
	public static void shutdown() {
		if(instance != null) {
			instance.shutdownAd();
			instance = null;
		}
	}

	public static void adjustGameView(MidasActivity activity, int orientation) {
	}

}
