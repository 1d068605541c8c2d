/*
 * Connects an Android GLSurfaceView renderer and its activity to a native WIPI engine through JNI.
 * The constructor first creates the device, asset, storage, media, vibrator, network, music and
 * sound singletons. It then opens the VFS asset descriptors, decides between single and multi
 * touch, and initialises the native kernel. The first onSurfaceCreated computes the screen
 * mapping, hands the display, storage, VFS and audio settings to the engine and starts it; any
 * later surface creation only resumes it. onDrawFrame drives the engine loop on the GL thread,
 * while the touch and key handlers turn Android input into WIPI coordinates and key codes. The
 * static methods forward to the static manager references or the activity, so they depend on
 * construction having run and onDestroy not yet having run.
 */
package co.kr.renmelor;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import co.kr.renmelor.audio.MidasMediaManager;
import co.kr.renmelor.audio.MidasMusicManager;
import co.kr.renmelor.audio.MidasSoundManager;
import co.kr.renmelor.constant.WIPIConstant;
import co.kr.renmelor.device.MidasDeviceInfo;
import co.kr.renmelor.device.MidasVibrator;
import co.kr.renmelor.network.MidasNetworkManager;
import co.kr.renmelor.resource.MidasAssetManager;
import co.kr.renmelor.resource.MidasStorageManager;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 *
 *WIPI Clet 을 엔진과 연결 시키는 클래스
 *
 * Links the GL renderer, input events and Android services to the native WIPI engine. Most
 * settings are read once, at the first surface creation.
 */
class CletEntry implements GLSurfaceView.Renderer{
    private final String   TAG = "ClentEntry";
    /**
     * True until the first onSurfaceCreated. While it is true, that first surface creation runs
     * the full start-up, and doFocusGained forwards nothing.
     */
    private boolean mStarted = true;
    /**
     * Set once onDestroy has run. It keeps teardown from running twice and stops surfaceDestroyed
     * from pausing an engine that is already destroyed.
     */
    private boolean mDestroyed;
    
    /**
     * Fetched in initEnvironmentValues and handed to the media manager. Volume keys use it, and
     * they do nothing once onDestroy has set it to null.
     */
    private AudioManager mAudioManager;
	/**
	 * Time of the last handled move event, used to hold move delivery to roughly one event per 32
	 * ms.
	 */
	private long mLastTouchTime;
    
    
    /**
     * Static so the static forwarding methods can reach the activity without an instance. Each new
     * CletEntry overwrites it.
     */
    private static MidasActivity mActivityRef;            //Activity 레퍼런스
    
    //Asset 메니져 참조
    private static MidasAssetManager androidAssetManager;
    //Storage 메니져 참조
    private static MidasStorageManager androidStorageManager;
    //Media 메니져 참조
    private static MidasMediaManager androidMediaManager;
    //Music 메니져 참조
    private static MidasMusicManager androidMusicManager;
    //Sound 메니져 참조
    private static MidasSoundManager androidSoundManager;
    //Vibrator 메니져 참조
    private static MidasVibrator androidVibrator;
    //DeviceInfo 매니져 참조
    private static MidasDeviceInfo androidDeviceInfo;
    //NetworkManager 매니져 참조
    private static MidasNetworkManager androidNetworkManager;
  
  
    
    //RGBA BIT 변수들
    private int red;                      
    /**
     * The channel values come only from setDisplayInfo. nativeInitDisplay reads them once, at the
     * first surface creation, so later changes have no effect.
     */
    private int green;
    private int blue;
    private int alpha;

    //sublayer 변수들
    private int bUseSublayer;             
    /**
     * Passed as-is to nativeInitDisplay. setSublayerInfo must run before the first surface
     * creation for it to count.
     */
    private int sublayerPixelType;

    //wipi 해상도
    private int wipiLCDWidth;             
    /**
     * A zero in either dimension means the size was not set, which lets adjustAutoScreen pick it
     * from the screen size. These are also the clamp bounds for every touch coordinate.
     */
    private int wipiLCDHeight;     
    /**
     * Used only as an argument to nativeInitDisplay.
     */
    private int wipiColorType;            
    
    
    //실제 폰의 가로 세로
    private int screenWidth;                       
    /**
     * Read from the default display at the first surface creation only. onSurfaceChanged does
     * nothing, so a later size change never updates these values or the mapping built from them.
     */
    private int screenHeight;

    //Target 관련 변수들
    private int targetMarginX;             //Target의 X 시작점 즉 여백
    private int targetMarginY;             //Target의 Y 시작점 즉 여백
    /**
     * Returned by nativeInitDisplay and subtracted, together with targetMarginY, from every touch
     * y. It stays zero until the first surface creation.
     */
    private int autoMarginY;               //엔진이 돌려준 Y 여백 값
    /**
     * Divisor that converts screen pixels to WIPI pixels in every touch handler. It comes from
     * setTargetViewInfo or adjustAutoScreen.
     */
    private float targetMagnification;       //Target의 확대비율
    /**
     * Zero makes adjustAutoScreen use the portrait size table; any other value uses the landscape
     * table.
     */
    private int targetViewMode;            //Target의 뷰모드
    /**
     * adjustAutoScreen forces it to 0 only for the two non-integer scales 1.25 and 1.2. Otherwise
     * it keeps the value from setTargetViewInfo.
     */
    private int targetMagFilterType;       //Target의 확대 필터 타입
    
    
    //실제 멀티터치 지원 단말기타입 파일
    private final String MULTI_TOUCH_DEVICE_CHECK_FILE_NAME  = "mtouchdevice.txt";

    //실제 멀티터치 지원 단말기 판별용 변수들
    private boolean bDecidedTouchType;     //MultiTouch 지원 타입 판별 여부
    /**
     * True only when the device model exactly matches a line of the multi-touch asset.
     */
    private boolean bSupportMultitouch;    //MultiTouch 지원 여부
    
    //VFS 파일 네임
    private final String DATA_VFS_NAME               = "data.vfs.mp3";
    /**
     * Same asset name as DATA_VFS_NAME, so the sound descriptors below are a second descriptor
     * opened over the same file.
     */
    private final String SOUND_VFS_NAME              = "data.vfs.mp3";

    
    //이전 이벤트 좌표 기억 변수
    private int[] lastActionMoveEvtX;
    /**
     * Last WIPI move coordinate sent, indexed by pointer id. The arrays start at -9999, so the
     * first move of each pointer always differs and is sent.
     */
    private int[] lastActionMoveEvtY;    
    private int[] lastActionUpEvtX;
    private int[] lastActionUpEvtY;      
   
    /**
     * When true, the next onDrawFrame destroys the engine textures and finishes the activity, then
     * clears the flag.
     */
    private boolean needFinish;

    //VFS 파일 Direct 로드용 참조 변수들
    private AssetFileDescriptor vfsafd;
	/**
	 * Descriptor, start offset and length of the VFS asset inside the package file. nativeInitVFS
	 * receives them so the engine can read the data at that offset directly.
	 */
	private FileDescriptor vfsFD;
	private long vfsStartOffset;
	private long vfsLength;
	
	
	/**
	 * This descriptor goes to the music and sound managers and is closed in
	 * finalizeEnvironmentValues.
	 */
	private AssetFileDescriptor vfsafd_sound;
	private FileDescriptor vfsFD_sound;
	private long vfsStartOffset_sound;
	private long vfsLength_sound;
    
    /**생성자*/
    public CletEntry(MidasActivity mActivityRef){
    	CletEntry.mActivityRef                       = mActivityRef;    	
    	// Device info is created first because checkTouchType and the MIN and model setters below
    	// read it.
    	MidasDeviceInfo.createDeviceInfo(mActivityRef);
    	androidDeviceInfo = MidasDeviceInfo.getInstance();
    	
    	// Must come before the media, music and sound managers: it fetches mAudioManager and opens
    	// the sound descriptor that those managers receive.
    	initEnvironmentValues(mActivityRef);

    	//지금 여기서 설정할 것들은 설정.
        MidasAssetManager.createAssetManager(mActivityRef.getAssets());
        androidAssetManager = MidasAssetManager.getInstance();

        MidasStorageManager.createStorageManager(mActivityRef);
        androidStorageManager = MidasStorageManager.getInstance();
        
        MidasMediaManager.createMediaManager(mAudioManager);
        androidMediaManager = MidasMediaManager.getInstance();

        MidasVibrator.createVibrator(mActivityRef);
        androidVibrator = MidasVibrator.getInstance();
        
        MidasNetworkManager.createNetworkManager(mActivityRef);
        androidNetworkManager = MidasNetworkManager.getInstance();

        MidasMusicManager.createMusicManager(mActivityRef, vfsafd_sound, vfsStartOffset);
        androidMusicManager = MidasMusicManager.getInstance();

        MidasSoundManager.createSoundManager(mActivityRef, vfsafd_sound, vfsStartOffset);
        androidSoundManager = MidasSoundManager.getInstance();

      
    
        
    	// Copies the device MIN and model name onto the activity once, at construction.
    	mActivityRef.setMIN(androidDeviceInfo.getMin());
    	mActivityRef.setModelName(androidDeviceInfo.getModel());
    	
        // Runs synchronously before the kernel starts, so bDecidedTouchType is already true when
        // the first touch event can arrive.
        this.checkTouchType();
        // The kernel is initialised last, after every manager singleton exists.
        this.nativeInitKernel();
    }
    
    private native void nativeInitKernel();   
    private native void nativeDestroyApp();
    private native void nativeTouchHandleEvent(int eventType, int x, int y, int id);
    private native void nativeKeyHandleEvent(int eventType, int keycode, int id);
    private native void nativePauseApp();
    private native void nativeResumeApp();
    private native void nativeFocusLost();
    private native void nativeFocusGained();

    private native void nativeStartApp();
    private native void nativeLoop();

    /**
     * Returns the Y margin the engine chose, which the caller keeps as autoMarginY for touch
     * mapping.
     */
    private native int nativeInitDisplay(int screen_width, int screen_height, 
                               int red, int green, int blue, int alpha,
                               int destWidth, int destHeight, int marginX, int marginY,
							   int wipiColorType,
                               float magnification, int filterType, int viewMode,
                               int sublayer_exist, int sublayer_type);

    private native void nativeInitFileStorage(String internalPath, String externalPath);
    private native void nativeDestroyTexture();
    private native void nativeInitVFS(FileDescriptor fd, long startOffset, long length);
    private native void nativeInitAudioConfiguration(long threadId);
    
    /**메모리 해제*/
    private void finalizeEnvironmentValues(){
    	
        // Runs only from onDestroy, after mDestroyed is set.
        lastActionMoveEvtX = null;                 
        lastActionMoveEvtY = null; 
        
        lastActionUpEvtX = null;                 
        lastActionUpEvtY = null;                   
   	
        // Closing each AssetFileDescriptor also closes its underlying descriptor, so vfsFD and
        // vfsFD_sound are no longer usable afterwards. Close failures are only logged.
        if(vfsafd != null){
            try {
				vfsafd.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
        	
        }
        
        if(vfsafd_sound != null){
            try {
				vfsafd_sound.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
        }
        
    }

    /**OpenGLES의 렌더러 싸이즈 설정 콜백 (하는 일 없음.)*/
    public void onSurfaceChanged(GL10 gl, int width, int height) {    	
    	
    }

    /**OpenGLES의 렌더러 싸이클 콜백 : 엔진의 루프 함수와 연결된다.*/
    public void onDrawFrame(GL10 gl) {
        // One engine iteration per rendered frame. The yield gives other threads a turn between
        // frames.
        nativeLoop();
        Thread.yield();
        // The flag is cleared before finish so the teardown runs only once. Textures are destroyed
        // here because this callback runs on the GL thread with the context current.
        if(needFinish){
	      nativeDestroyTexture();
	      needFinish = false;
        
	      mActivityRef.finish();
	    }
    }

    /**OpenGLES의 렌더러 초기화 콜백 : 최초 호출시 필요한 모든 값 계산 및 C++ 엔진의 초기화 루틴과 연결되고, 이후에는 엔진을 재개한다.*/
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Only the first surface creation takes this branch, because mStarted is cleared right
        // away.
        if(mStarted){
        	mStarted = false;
        	// The GL strings are queried here because a GL context is current only inside renderer
        	// callbacks.
        	androidDeviceInfo.setOpenGLESMaxSupportedVersion(gl.glGetString(GL10.GL_VERSION));
        	androidDeviceInfo.setOpenGLESExt(gl.glGetString(GL10.GL_EXTENSIONS));
			

            //스크린 정보 조사
            screenWidth = mActivityRef.getWindowManager().getDefaultDisplay().getWidth();
            screenHeight = mActivityRef.getWindowManager().getDefaultDisplay().getHeight();
            
            // Must run before nativeInitDisplay, because it may fill in the WIPI size, margins,
            // magnification and filter type passed below.
            adjustAutoScreen();
            
            //파라미터 넣고 Magnification , Filter 설정.
        	autoMarginY = this.nativeInitDisplay(screenWidth, screenHeight, 
                                    red, green, blue, alpha,
                                    wipiLCDWidth, wipiLCDHeight, targetMarginX, targetMarginY,
                                    wipiColorType,
                                    targetMagnification, targetMagFilterType, targetViewMode,
                                    bUseSublayer, sublayerPixelType);
        	// The storage paths are handed over only after the display is set up, and the VFS and
        	// audio settings follow.
        	nativeInitFileStorage(androidStorageManager.getInternalStorageLocation(), androidStorageManager.getExternalStorageLocation());
            this.nativeInitVFS(vfsFD, vfsStartOffset, vfsLength);
            this.nativeInitAudioConfiguration(202400L);
            
            // The app starts only after display, storage, VFS and audio are all configured.
            nativeStartApp();
        }else{
            // Any later surface creation only resumes the engine. Screen size and mapping are not
            // recomputed.
            nativeResumeApp();        	
        }
    }

    /**내부적으로 사용하는 Target 조정용 함수 : WIPI 해상도가 설정되지 않았으면 안드로이드 화면 사이즈에 맞는 WIPI 해상도와 배율, 여백값을 설정해 준다.*/
    public void adjustAutoScreen(){
        // Acts only when setWIPIDisplayInfo left a zero width or height. A screen size not listed
        // in either table leaves every value unchanged.
        if(wipiLCDWidth == 0 || wipiLCDHeight == 0){
            if(targetViewMode == 0){
//240x320
            	if(screenWidth == 240 && screenHeight == 320){
            		
            		wipiLCDWidth = 240;
            		wipiLCDHeight = 320;
            		
            		targetMarginX = 0;
            		targetMarginY = 0;
            	   	targetMagnification = 1;
//240x400
            	} else if(screenWidth == 240 && screenHeight == 400){
            		wipiLCDWidth = 240;
            		wipiLCDHeight = 400;
            		
            		targetMarginX = 0;
            		targetMarginY = 0;
            	   	targetMagnification = 1;
//240*432
            	} else if(screenWidth == 240 && screenHeight == 432){
            		wipiLCDWidth = 240;
            		wipiLCDHeight = 432;
            		
            		targetMarginX = 0;
            		targetMarginY = 0;
            	   	targetMagnification = 1;
   //320 * 480 HVGA
            	} else if(screenWidth == 320 && screenHeight == 480){
            		// 256x384 scaled by 1.25 fills a 320x480 screen exactly. The filter type is
            		// forced to 0 for this non-integer scale.
            		wipiLCDWidth = 256;
            		wipiLCDHeight = 384;
            		
            		targetMarginX = 0;
            		targetMarginY = 0;
            	   	targetMagnification = 1.25f;
            	   	
            		targetMagFilterType = 0;
  //480*800
            	} else if(screenWidth == 480 && screenHeight == 800){//2배
            		// 240x400 doubled fills 480x800 exactly with no margins.
            		wipiLCDWidth = 240;
            		wipiLCDHeight = 400;
            		
            		targetMarginX = 0;
            		targetMarginY = 0;
            	   	targetMagnification = 2;
  //480 *854            	   	
            	} else if(screenWidth == 480 && screenHeight == 854){//세로 약간 자르면서 2배
            		// 426 rows times 2 is 852 of the 854 screen rows. The remaining 2 rows give a
            		// Y margin of 1.
            		wipiLCDWidth = 240;
            		wipiLCDHeight = 426;
            		
            		targetMarginX = 0;
            		targetMarginY = 1;
            	   	targetMagnification = 2;
//600 *1024            	   	
            	} else if(screenWidth == 600&& screenHeight == 1024){//2배
            		// 300x512 doubled equals 600x1024 exactly.
            		wipiLCDWidth = 300;
            		wipiLCDHeight = 512;
            		
            		targetMarginX = 0;
            		targetMarginY = 0;
            	   	targetMagnification = 2;
            	   	
//540*960
            	} else if(screenWidth == 540 && screenHeight == 960){//세로 약간 자르면서 2.25배
            		// 424 rows times 2.25 is 954 of 960, and 240 times 2.25 is 540. The Y margin
            		// is 2.
            		wipiLCDWidth = 240;
            		wipiLCDHeight = 424;
            		
            		targetMarginX = 0;
            		targetMarginY = 2;
            	   	targetMagnification = 2.25f;            	   	
            	}
            	
            }else {
//320x240
            	if(screenWidth == 320 && screenHeight == 240){
            		wipiLCDWidth = 320;
            		wipiLCDHeight = 240;
            		
            		targetMarginX = 0;
            		targetMarginY = 0;
            	   	targetMagnification = 1;
//400x240
            	} else if(screenWidth == 400 && screenHeight == 240){
            		wipiLCDWidth = 400;
            		wipiLCDHeight = 240;
            		
            		targetMarginX = 0;
            		targetMarginY = 0;
            	   	targetMagnification = 1;
//432x240
            	} else if(screenWidth == 432 && screenHeight == 240){
            		wipiLCDWidth = 432;
            		wipiLCDHeight = 240;
            		
            		targetMarginX = 0;
            		targetMarginY = 0;
            	   	targetMagnification = 1;
//480x320
            	} else if(screenWidth == 480 && screenHeight == 320){
            		// 400x240 times 1.2 is 480x288. The 32 spare rows split into a Y margin of 16
            		// at the top and 16 at the bottom.
            		wipiLCDWidth = 400;
            		wipiLCDHeight = 240;
            		
            		targetMarginX = 0;
            		targetMarginY = 16;
            	   	targetMagnification = 1.2f;
            	   	
            		targetMagFilterType = 0;
 //800x480            	   	
            	} else if(screenWidth == 800 && screenHeight == 480){//2배
            		wipiLCDWidth = 400;
            		wipiLCDHeight = 240;
            		
            		targetMarginX = 0;
            		targetMarginY = 0;
            	   	targetMagnification = 2;
 //854x480            	   	
            	} else if(screenWidth == 854 && screenHeight == 480){//가로 약간 자르면서 2배
            		// 426 columns times 2 is 852 of 854, so the 2 spare columns give an X margin
            		// of 1.
            		wipiLCDWidth = 426;
            		wipiLCDHeight = 240;
            		
            		targetMarginX = 1;
            		targetMarginY = 0;
            	   	targetMagnification = 2;
             	   	
//1024x600          	   	
            	} else if(screenWidth == 1024 && screenHeight == 600){//가로 약간 자르면서 2.5배
            		// 408 times 2.5 is 1020 of 1024 columns, and 240 times 2.5 is exactly 600. The
            		// X margin is 2.
            		wipiLCDWidth = 408;
            		wipiLCDHeight = 240;
            		
            		targetMarginX = 2;
            		targetMarginY = 0;
            	   	targetMagnification = 2.5f;
//960*540            	   	
            	} else if(screenWidth == 960 && screenHeight == 540){//가로 약간 자르면서 2.25배
            		// 424 times 2.25 is 954 of 960 columns, and 240 times 2.25 is 540. The X
            		// margin is 2.
            		wipiLCDWidth = 424;
            		wipiLCDHeight = 240;
            		
            		targetMarginX = 2;
            		targetMarginY = 0;
            	   	targetMagnification = 2.25f;
            	}            
            	
            }
            
        }
    }

    /**외부에서 시스템에 의해 OpenGLES의 렌더러 정지 콜백  : 엔진의 컨텍스트를 pause 시키게 된다. JNI 연결*/
    public void surfaceDestroyed(){
        // Skipped after onDestroy so the engine is not paused once it is destroyed.
        if(!mDestroyed){
            nativePauseApp();
        }
    }

    /**Destroy 작업시 엔진을 종료하고 자바레벨에서 사용한 자원을 해제한다.*/
    public void onDestroy(){
        // The guard makes repeated calls do nothing.
        if(!mDestroyed){
            // The engine is destroyed before the Java managers are released. Once these fields are
            // null, the static forwarding methods that use them would throw NullPointerException.
            nativeDestroyApp();
            
            MidasAssetManager.destroyAssetManager();
            androidAssetManager = null;
            
            MidasStorageManager.destroyStorageManager();
            androidStorageManager = null;
            
            MidasMediaManager.destroyMediaManager();
            androidMediaManager = null;
            
            MidasVibrator.destroyVibrator();
            androidVibrator = null;
            
            
            MidasMusicManager.destroyMusicManager();
            androidMusicManager = null;
            
            MidasSoundManager.destroySoundManager();
            androidSoundManager = null;
            
            MidasDeviceInfo.destroyDeviceInfo();
            androidDeviceInfo = null;
            
        	mAudioManager = null;                  //AudioManager
        	// Clears the activity's handler reference as part of teardown.
        	mActivityRef.handler = null;
            
            // Set before the descriptors are closed, so surfaceDestroyed and a second onDestroy
            // are already blocked.
            mDestroyed = true;
            finalizeEnvironmentValues();
        }
    }

    /**Focus LOST 일때 호출 콜백 함수 : JNI 연결*/
    public void doFocusLost(){
        // Forwarded unconditionally, even before the start or after destroy.
        nativeFocusLost();
    }

    
    /**Focus Gained 일때 호출 콜백 함수 : JNI 연결*/
    public void doFocusGained(){
    	//앱 시작 전에는 전달하지 않는다.
        if(!mStarted){
        	// Sent only after the first onSurfaceCreated has cleared mStarted.
        	nativeFocusGained();
        }
    }

    /**키 이벤트 수신 : 볼륨 키는 음악 볼륨 조절, 나머지는 WIPI 키코드로 변환하여 엔진에 전달*/
    public void onKeyHandleEvent(int keyCode, KeyEvent event){
        // Only down and up actions are handled; any other action is ignored.
        int action = event.getAction();
        if(action == KeyEvent.ACTION_DOWN){
            // On down, the volume keys change the music stream with the system volume UI and are
            // not sent to the engine. Their up events still reach the engine through the ACTION_UP
            // branch.
            if(keyCode == KeyEvent.KEYCODE_VOLUME_UP){
                if(mAudioManager != null){
                    mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                }
            }else if(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN){
                if(mAudioManager != null){
                    mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                }
            }else{
                // Other keys are converted by WIPIConstant and sent with event type 2. Each
                // repeated down event for a held key is sent again.
                nativeKeyHandleEvent(2, WIPIConstant.getWIPIKeyCode(keyCode), 0);
            }
        }else if(action == KeyEvent.ACTION_UP){
            // Every key up, volume keys included, is converted and sent with event type 3.
            nativeKeyHandleEvent(3, WIPIConstant.getWIPIKeyCode(keyCode), 0);
        }
    }

    
    /**객체 초기화*/
    private void initEnvironmentValues(MidasActivity context) {
        mAudioManager                 = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        
    	
        // Ten slots per axis, indexed by touch pointer id.
        lastActionMoveEvtX = new int[10];
        lastActionMoveEvtY = new int[10];
        
        
        lastActionUpEvtX = new int[10];
        lastActionUpEvtY = new int[10];
        
        for(int i = 0;i < 10;i++){
        	// -9999 lies outside any WIPI coordinate, so the first move of each pointer always
        	// counts as a change.
        	lastActionMoveEvtX[i] = -9999;
        	lastActionMoveEvtY[i] = -9999;
        	
        	lastActionUpEvtX[i] = -9999;
        	lastActionUpEvtY[i] = -9999;
        }
    	
        // If openFd fails, for example on a compressed or missing asset, the exception is only
        // logged. The descriptor fields then stay null or zero and are passed on as they are.
        try {
            vfsafd                        = null;
            vfsafd                        = context.getAssets().openFd(DATA_VFS_NAME);
            vfsFD                         = vfsafd.getFileDescriptor();
            vfsStartOffset                = vfsafd.getStartOffset();
            vfsLength                     = vfsafd.getLength();
        } catch (IOException e) {
			e.printStackTrace();
		}

        
        try {
            vfsafd_sound                        = null;
            // Opened separately from the data descriptor, so the sound side owns its own
            // descriptor to close.
            vfsafd_sound                        = context.getAssets().openFd(SOUND_VFS_NAME);
            vfsFD_sound                         = vfsafd_sound.getFileDescriptor();
            vfsStartOffset_sound                = vfsafd_sound.getStartOffset();
            vfsLength_sound                     = vfsafd_sound.getLength();
        } catch (IOException e) {
			e.printStackTrace();
		}       



        // The finish request starts out cleared.
        needFinish = false;
    }

    /**용량 측정*/
    public static int totalMemory(){
    	// Reports Runtime.maxMemory, the heap limit, rather than the heap currently allocated,
    	// converted to int.
    	return (int)(Runtime.getRuntime().maxMemory());
    }
    
    /**용량 측정*/
    public static int freeMemory(){
    	// Free bytes within the currently allocated heap, converted to int.
    	return (int)(Runtime.getRuntime().freeMemory());
    }
    
    
    /**멀티터치 여부 판정*/
    private void checkTouchType(){
        // While this is false, onTouchHandleEvent drops every event.
        bDecidedTouchType = false;
        String check_model = androidDeviceInfo.getModel();
        //모델명을 알 수 없으면 싱글터치로 처리
        if(check_model == null)
        {
    		// Without a model name, the device is treated as single touch.
    		bDecidedTouchType = true;
    		bSupportMultitouch = false;    	
     
        }else{
    		// Single touch is the default, and it stays that way if the asset cannot be opened or
    		// read.
    		bSupportMultitouch = false;
    		
    		AssetManager assetManager = mActivityRef.getAssets();
    	    
    	    AssetManager.AssetInputStream ais = null;
    	    BufferedReader bf = null;
    	        
    	        try {
    	        	// Each line of the asset is one model name. A match needs exact,
    	        	// case-sensitive equality with the whole line, so a trailing space on a line
    	        	// prevents the match.
    	        	ais = (AssetManager.AssetInputStream)assetManager.open(MULTI_TOUCH_DEVICE_CHECK_FILE_NAME);
    	        	bf = new BufferedReader(new InputStreamReader(ais));
    	            
    	            while(true)
    	            {
    	            	 String str = bf.readLine();
    	            	 
    	            	 if(str == null)
    	            	 {
    	            		 break;
    	            	 }
    	            	 if(check_model.compareTo(str) == 0)
    	            	 {
    	            		bSupportMultitouch = true;
    	            		break;
    	            	 }
    	            }
    	      } catch (IOException e) {

    	      }
    	      // Both streams are closed whether the scan matched, ran to the end or failed. Close
    	      // failures are only logged.
    	      try {
    	    	  if(ais != null){
    	    		  ais.close();   
    	    	  }
    	    	  if(bf != null){
    	    		  bf.close();
    	    	  }
    	      }
    	      catch (IOException e) {
    	    	  e.printStackTrace();
    	      }
    	      
    	      
    		 // Set on every path once the scan ends, so touch input is accepted from here on.
    		 bDecidedTouchType = true;
    	
        }
    }
    
    /**멀티 터치 이벤트 수신*/
    public void onTouchHandleEvent(MotionEvent event){
    	int action = event.getAction();
		
    	//단말기 검색이 끝난 상태에서 이벤트 들어와야 하므로
    	if(bDecidedTouchType == true){
    		if(bSupportMultitouch == true){
	    		switch(action & MotionEvent.ACTION_MASK){
		    		case MotionEvent.ACTION_DOWN:
		    		case MotionEvent.ACTION_POINTER_DOWN:{
		    			// Handled only while at most two pointers are down, so a third finger's
		    			// down is ignored.
		    			if(event.getPointerCount() <= 2){
		    				//실제 액션 판정 ID는 실제 액션의 포인터 ID 만으로 한다.
		    				
		    				int actionIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK)>>MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		    				// The engine receives the pointer id, not the index, because ids stay
		    				// fixed while indices shift when fingers lift.
		    				int event_id = event.getPointerId(actionIndex);
		    				
		    				float x = event.getX(actionIndex);
		    				float y = event.getY(actionIndex);
		    			
		    				// Mapping example: on a 480x800 screen with magnification 2, margins 0
		    				// and autoMarginY 0, a touch at (101, 299) becomes (50, 149) after
		    				// truncation.
		    				int wipi_x = (int)((x - targetMarginX)/targetMagnification);
		    				int wipi_y = (int)((y - targetMarginY - autoMarginY)/targetMagnification);
		    				
		    				// Down and up positions are clamped into the WIPI screen so edge
		    				// touches still reach the engine. For example, on 480x854 with Y
		    				// margin 1, y 853 maps to 426 and is clamped to 425.
		    				if(wipi_x < 0){
		    					wipi_x = 0;
		    				}
		    				
		    				if(wipi_y < 0){
		    					wipi_y = 0;
		    				}
		    				
		    				if(wipi_x >= wipiLCDWidth){
		    					wipi_x = wipiLCDWidth-1;
		    				}
		    				
		    				if(wipi_y >= wipiLCDHeight){
		    					wipi_y = wipiLCDHeight-1;
		    				}
		    				// Event type 19 is sent for both the first and a later pointer going
		    				// down.
		    				nativeTouchHandleEvent(19, wipi_x, wipi_y, event_id);
		    			}
		    			break;
		    		}
		    		case MotionEvent.ACTION_POINTER_UP:
		    		case MotionEvent.ACTION_UP:
		    		case MotionEvent.ACTION_CANCEL:{
		    			
		
		    			// The same two-pointer limit applies to releases, so a release while three
		    			// pointers are down is dropped.
		    			if(event.getPointerCount() <= 2){	    			
			    			//실제 액션 판정 ID는 실제 액션의 포인터 ID 만으로 한다.
			    			
			    			int actionIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK)>>MotionEvent.ACTION_POINTER_INDEX_SHIFT;
			    			int event_id = event.getPointerId(actionIndex);
		    			
				    		float x = event.getX(actionIndex);
				    		float y = event.getY(actionIndex);
				    	
				    		int wipi_x = (int)((x - targetMarginX)/targetMagnification);
				    		int wipi_y = (int)((y - targetMarginY - autoMarginY)/targetMagnification);
				    		
				    		if(wipi_x < 0){
				    			wipi_x = 0;
				    		}
				    		
				    		if(wipi_y < 0){
				    			wipi_y = 0;
				    		}
				    		
				    		if(wipi_x >= wipiLCDWidth){
				    			wipi_x = wipiLCDWidth-1;
				    		}
				    		
				    		if(wipi_y >= wipiLCDHeight){
				    			wipi_y = wipiLCDHeight-1;
				    		}
				    		
				    		//wipi 로변환
			    			nativeTouchHandleEvent(20, wipi_x,  wipi_y, event_id);   
		    			}
		    			break;

		    		} 		
		    		case MotionEvent.ACTION_MOVE:
		    		{	
			    		// Only the first two pointer indices are reported, even when more fingers
			    		// are down.
			    		int pointer_count = event.getPointerCount();
			    		if(pointer_count > 2){
			    			pointer_count = 2;
			    		}
			    		    
			    		for(int i = 0;i < pointer_count;i++){
			    			int event_id = event.getPointerId(i);
			    			
			    			float x = event.getX(i);
				    		float y = event.getY(i);
				    	
				    		int wipi_x = (int)((x - targetMarginX)/targetMagnification);
				    		int wipi_y = (int)((y - targetMarginY - autoMarginY)/targetMagnification);
				    		
					    	// Unlike down and up, a move point outside the WIPI screen is skipped,
					    	// not clamped.
					    	if(wipi_x < 0 || 
					    			wipi_x >= wipiLCDWidth ||
					    			 wipi_y < 0 || 
					    			 wipi_y >= wipiLCDHeight			    	
					    			) continue;				    	
				    		
				    		//이전 좌표와 다를 때만 전달
				    		if(lastActionMoveEvtX[event_id] != wipi_x || lastActionMoveEvtY[event_id] != wipi_y){
				    			nativeTouchHandleEvent(21, wipi_x,  wipi_y, event_id);
				    			
				    			lastActionMoveEvtX[event_id] = wipi_x;
				    			lastActionMoveEvtY[event_id] = wipi_y;
				    		}
				    		
		    			}	
		    			
		                // Throttle example: with a previous move at 1000 ms and this one at 1020
		                // ms, the 20 ms gap is under 32, so the thread sleeps 32 ms.
		                long timeNow = System.currentTimeMillis();    
		                
		                //이전 이벤트와 32msec 이내면 잠시 대기
		                if((timeNow - mLastTouchTime) < 32L){
		                	
		                	try {
								// Sleeps on the thread that delivers the touch events. An
								// interrupt simply ends the sleep early.
								Thread.sleep(32L);
							} catch (InterruptedException e) {
							}
		                	
		                }
		                
		                // The time stored is the one taken before the sleep, not after it.
		                mLastTouchTime = timeNow;		    			
		                break;
		    		}
	    		}
    		}else{
 	    		// Single-touch path: getX and getY read the first pointer, and pointer down and up
 	    		// actions are not handled.
 	    		switch(action & MotionEvent.ACTION_MASK){
		    		case MotionEvent.ACTION_DOWN:{	    				    					    			
			    			float x = event.getX();
			    			float y = event.getY();
			    			
			    		
			    			int wipi_x = (int)((x - targetMarginX)/targetMagnification);
			    			int wipi_y = (int)((y - targetMarginY - autoMarginY)/targetMagnification);
			    			
			    			if(wipi_x < 0){
			    				wipi_x = 0;
			    			}
			    			
			    			if(wipi_y < 0){
			    				wipi_y = 0;
			    			}
			    			
			    			if(wipi_x >= wipiLCDWidth){
				    			wipi_x = wipiLCDWidth-1;
				    		}
				    		
				    		if(wipi_y >= wipiLCDHeight){
				    			wipi_y = wipiLCDHeight-1;
				    		}
			    			
			    			//wipi 로변환
			    			nativeTouchHandleEvent(19, wipi_x,  wipi_y, 0); 	    		
			    			break;	    			
		    			
		    		} 		
		    		case MotionEvent.ACTION_UP:
		    		case MotionEvent.ACTION_CANCEL:{
		    			

			    			float x = event.getX();
			    			float y = event.getY();
			    		
			    			int wipi_x = (int)((x - targetMarginX)/targetMagnification);
			    			int wipi_y = (int)((y - targetMarginY - autoMarginY)/targetMagnification);
			    			
			    			if(wipi_x < 0){
			    				wipi_x = 0;
			    			}
			    			
			    			if(wipi_y < 0){
			    				wipi_y = 0;
			    			}
			    			
			    			if(wipi_x >= wipiLCDWidth){
				    			wipi_x = wipiLCDWidth-1;
				    		}
				    		
				    		if(wipi_y >= wipiLCDHeight){
				    			wipi_y = wipiLCDHeight-1;
				    		}			    			
				    		
				    		//wipi 로변환
				    		nativeTouchHandleEvent(20, wipi_x,  wipi_y, 0);
				    		
				    		break;
		    			
		    		} 		
		    		case MotionEvent.ACTION_MOVE:
		    		{	
		    			
		    			
				    		// Moves are clamped here, unlike the multi-touch branch, which skips
				    		// out-of-range points.
				    		float x = event.getX();
				    		float y = event.getY();

				    		int wipi_x = (int)((x - targetMarginX)/targetMagnification);
				    		int wipi_y = (int)((y - targetMarginY - autoMarginY)/targetMagnification);
				    		
				    		
			    			if(wipi_x < 0){
			    				wipi_x = 0;
			    			}
			    			
			    			if(wipi_y < 0){
			    				wipi_y = 0;
			    			}
			    			
			    			if(wipi_x >= wipiLCDWidth){
				    			wipi_x = wipiLCDWidth-1;
				    		}
				    		
				    		if(wipi_y >= wipiLCDHeight){
				    			wipi_y = wipiLCDHeight-1;
				    		}			    			
				    		
				    		//이전 좌표와 다를 때만 전달
				    		if(wipi_x >= 0 && wipi_y >= 0 && wipi_x < wipiLCDWidth && wipi_y < wipiLCDHeight
				    				&& (lastActionMoveEvtX[0] != wipi_x || lastActionMoveEvtY[0] != wipi_y)){
				    			nativeTouchHandleEvent(21, wipi_x,  wipi_y, 0);

				    			lastActionMoveEvtX[0] = wipi_x;
				    			lastActionMoveEvtY[0] = wipi_y;
				    		}
				    		
				    		 
			                // Same 32 ms throttle as the multi-touch path, sharing mLastTouchTime.
			                long timeNow = System.currentTimeMillis();    
			                
			                //이전 이벤트와 32msec 이내면 잠시 대기
			                if((timeNow - mLastTouchTime) < 32L){
			                	try {
									Thread.sleep(32L);
								} catch (InterruptedException e) {
								}
			                	
			                }
			                
			                mLastTouchTime = timeNow;	    					    			
		    			
				    		break;
		    		}
	    		}    			
    		}
    	}
    }

    /**RGBA 정보 설정*/
    public void setDisplayInfo(int red, int green, int blue, int alpha){
        // Like the other setters below, it takes effect only if called before the first
        // onSurfaceCreated, when nativeInitDisplay reads the fields.
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    /**sublayer 정보 설정*/
    public void setSublayerInfo(int bUseSublayer, int sublayerPixelType){
        this.bUseSublayer = bUseSublayer;
        this.sublayerPixelType = sublayerPixelType;
    }

    /**Target 뷰 정보 설정*/
    public void setTargetViewInfo(float targetMagnification, int targetMagFilterType, int targetViewMode){
        // The magnification set here is also the touch divisor. adjustAutoScreen overrides it when
        // it picks a size from its tables.
        this.targetMagnification = targetMagnification;
        this.targetMagFilterType = targetMagFilterType;
        this.targetViewMode = targetViewMode;
    }

    /**WIPI 해상도 및 여백 정보 설정*/
    public void setWIPIDisplayInfo(int wipiLCDWidth, int wipiLCDHeight, int targetMarginX, int targetMarginY, int wipiColorType){
        // A non-zero width and height here make adjustAutoScreen leave the mapping untouched.
        this.wipiLCDWidth = wipiLCDWidth;
        this.wipiLCDHeight = wipiLCDHeight;
        this.targetMarginX = targetMarginX;
        this.targetMarginY = targetMarginY;
        this.wipiColorType = wipiColorType;
    }
    
	/**음량 조절*/
	public static int getVolume(){
		// Media, music and sound keep separate volumes. Each getter and setter pair forwards
		// unchanged to its own manager.
		return androidMediaManager.getVolume();
	}
	
	/**음량 조절*/
	public static void setVolume(int volume){	
		androidMediaManager.setVolume(volume);
	}
	
	/**음량값 요구*/
	public static int getMusicVolume(){
		return androidMusicManager.getVolume();
	}
	
	/**음량값 설정*/	
	public static void setMusicVolume(int volume){
		androidMusicManager.setVolume(volume);
	}
	
	/**음량값 요구*/
	public static int getSoundVolume(){
		return androidSoundManager.getVolume();
	}
	
	/**음량값 설정*/	
	public static void setSoundVolume(int volume){
		androidSoundManager.setVolume(volume);
	}
	
	
	/**LIP Clip Put*/
	public static int putClip(long id, int clip_offset, int clip_type, byte[] clip_raw, int clip_size, int num_of_channel, int sampling_rate, int bits_per_sample, int repeat_count){
		// Passes the raw clip and its format values to the media manager and returns that
		// manager's result unchanged.
		return androidMediaManager.putClip(id, clip_offset, clip_type, clip_raw, clip_size, num_of_channel, sampling_rate, bits_per_sample, repeat_count);
	}
	
	/**LIP BGM Put*/
	public static int putMusicClip(long id, long clip_offset, long clip_size){
		// Music and sound clips are described only by id, offset and size. The data offset is
		// resolved by those managers, which received the VFS descriptor.
		return androidMusicManager.putClip(id, clip_offset, clip_size);
	}
	
	/**LIP Sound Put*/
	public static int putSoundClip(long id, long clip_offset, long clip_size, int repeat_count){
		return androidSoundManager.putClip(id, clip_offset, clip_size, repeat_count);
	}
	
	
	/**LIP 재생*/
	public static int clipPlay(long id, boolean isRepeat){
		// The play, stop, pause, free and resume forwarders below all return the chosen manager's
		// result as-is.
		return androidMediaManager.clipPlay(id, isRepeat);
	}
	
	/**LIP BGM 재생*/
	public static int clipPlayMusic(long id, boolean isRepeat){
		return androidMusicManager.clipPlay(id, isRepeat);
	}
	
	/**LIP Sound 재생*/
	public static int clipPlaySound(long id, boolean isRepeat){
		return androidSoundManager.clipPlay(id, isRepeat);
	}
	
	
	
	/**LIP stop*/
	public static int clipStop(long id){
		return androidMediaManager.clipStop(id);		
	}
	
	/**LIP BGM stop*/
	public static int clipStopMusic(long id){
		return androidMusicManager.clipStop(id);		
	}
	
	/**LIP Sound stop*/
	public static int clipStopSound(long id){
		return androidSoundManager.clipStop(id);		
	}
	
	/**LIP pause*/
	public static int clipPause(long id){
		return androidMediaManager.clipPause(id);		
	}
	
	/**LIP BGM pause*/
	public static int clipPauseMusic(long id){
		return androidMusicManager.clipPause(id);		
	}
	
	/**LIP Sound pause*/
	public static int clipPauseSound(long id){
		return androidSoundManager.clipPause(id);		
	}	
	
	
	/**LIP free*/
	public static int clipFree(long id){
		return androidMediaManager.clipFree(id);		
	}
	
	/**LIP BGM free*/
	public static int clipFreeMusic(long id){
		return androidMusicManager.clipFree(id);		
	}
	
	/**LIP Sound free*/
	public static int clipFreeSound(long id){
		return androidSoundManager.clipFree(id);		
	}	
	
	/**LIP resume*/
	public static int clipResume(long id){
		return androidMediaManager.clipResume(id);		
	}
	
	/**LIP BGM resume*/
	public static int clipResumeMusic(long id){
		return androidMusicManager.clipResume(id);		
	}
	
	/**LIP Sound resume*/
	public static int clipResumeSound(long id){
		return androidSoundManager.clipResume(id);		
	}		
	
	/**버퍼 ID 를 리소스 ID 에 연결하는 함수 : 실제 처리는 에셋 메니져에 존재*/
	public static void attachBufferIDtoResourceID(long clip_id, int resource_id){
		// Resource and buffer bookkeeping is held entirely in the asset manager.
		androidAssetManager.attachBufferIDtoResourceID(clip_id, resource_id);
	}
	
	/**현재 Clip 의 상태를 구하는 함수 : 실제 처리는 미디어 메니져에 존재*/
	public static int getClipStatus(long clip_id){
		return androidMediaManager.getClipStatus(clip_id);
	}
	
	/**버퍼 ID 와 리소스 ID 의 연결을 해제하는 함수 : 실제 처리는 에셋 메니져에 존재*/
	public static void detachBufferIDfromResourceID(long clip_id){
		androidAssetManager.detachBufferIDfromResourceID(clip_id);
	}
	
	/**resourceID 의 유니크 파일 명을 구하는 함수*/	
	public static String getUniqueAssetNameFromID(int resourceID){
		return androidAssetManager.getUniqueAssetNameFromID(resourceID);
	}
	
	/**읽고 싶은 에셋의 사이즈를 구하는 함수*/		
	public static int getAssetSize(String assetfileName){
		return androidAssetManager.getAssetSize(assetfileName);
	}
	
	/**입력한 파라미터로 유니크 값을 대체해주는 함수*/
	public static int getUniqueNumberFromStrings(String uniqueString){
		return androidAssetManager.getUniqueNumberFromStrings(uniqueString);
	}
	
	
	/**읽고 싶은 에셋을 로딩하는 함수*/		
	public static int loadAsset(int resourceID, byte[] buffer, int buffer_size){
		// Fills the caller's buffer up to buffer_size and returns the asset manager's result.
		return androidAssetManager.loadAsset(resourceID, buffer, buffer_size);
	}
	
	/**내부 스토리지 용량*/
	public static long getAvailableInternalMemorySize(){
		// Storage sizes come straight from the storage manager.
		return androidStorageManager.getAvailableInternalMemorySize();
	}
	
	/**내부 스토리지 용량*/
	public static long getTotalInternalMemorySize(){
		return androidStorageManager.getTotalInternalMemorySize();		
	}
	
	/**외부 스토리지 용량*/
	public static long getAvailableExternalMemorySize(){
		return androidStorageManager.getAvailableExternalMemorySize();
	}
	
	/**외부 스토리지 용량*/	
	public static long getTotalExternalMemorySize(){
		return androidStorageManager.getTotalExternalMemorySize();
	}
	
	

	/**단말기 제조사 구하기*/
	public static String getManufacturer(){
		// The device queries call MidasDeviceInfo statics rather than the instance field, so they
		// do not depend on androidDeviceInfo being set.
		return MidasDeviceInfo.getManufacturer();
	}
	
	/**단말기 모델 구하기*/
	public static String getModel(){	
		return MidasDeviceInfo.getModel();
	}
	
	/**OS 버전 구하기*/
	public static int getOSVersion(){
		return MidasDeviceInfo.getOSVersion();
	}

	/**OpenGLES 버전 구하기*/
	public static String getOpenGLESVersion(){
		return MidasDeviceInfo.getOpenGLESVersion();
	}

	/**FBO 지원 여부*/
	public static int isFBOSupported(){
		return MidasDeviceInfo.isFBOSupported();
	}
	
	
	/**단말기 IMEI 구하기*/
	public static String getIMEI(){
		return MidasDeviceInfo.getIMEI();
	}
	
	
	/**단말기 IMSI 구하기*/	
	public static String getIMSI(){
		return MidasDeviceInfo.getIMSI();
	}
	
	/**단말기 MIN 구하기*/	
	public static String getMin(){
		return MidasDeviceInfo.getMin();
	}	


	/**진동 수행*/
	public static int vibration(int vibrate_time, int vibrate_duration){
		// Forwards both timing values to the vibrator singleton and returns its result.
		return androidVibrator.vibration(vibrate_time, vibrate_duration);
	}
	
	/**전화 링크 연결*/
	public static int phnCallPlace(byte[] phoneNumber){
		// The bytes are decoded with the platform default charset.
		String tel_number = new String(phoneNumber);
		int retVal = 0;

		try{ 
			// ACTION_CALL places the call directly. Any failure, such as a SecurityException or an
			// ActivityNotFoundException, is caught and returned as -1; 0 only means the intent was
			// started.
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+tel_number));
			mActivityRef.startActivity(intent);
		}catch (Exception e) {
			e.printStackTrace();    
			retVal = -1;
		}
		
		return retVal;		
	}
	
	/**브라우져 콜*/
	public static int loadWebpage(byte[] strURL){
		String URL = new String(strURL);
		int retVal = 0;
		
		try{ 
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://"+URL));
			mActivityRef.startActivity(intent);
		}catch (Exception e) {
			e.printStackTrace();    
			retVal = -1;
		}
			
		
		return retVal;
	}	
	
	/**에어플레인 모드 여부 판단*/
	public static int isAirplaneModeOn(){
		// Network state is read through MidasNetworkManager statics, not the androidNetworkManager
		// field.
		return MidasNetworkManager.isAirplaneModeOn();
	}
	
	/**네트워크 상황 판정 - 사용 가능 여부 체크*/	
	public static int isNetworkAvailable(){
		return MidasNetworkManager.isNetworkAvailable();
	}
	
	/**네트워크 상황 판정 - 로밍 상태 여부 체크*/
	public static int isNetworkRoaming(){	
		return MidasNetworkManager.isNetworkRoaming();
	}
	
	
	/**MTX 초기화*/
	public static int initMTX(String mtxName, int type){
		// Delegates to the activity and returns its result.
		return mActivityRef.initMTX(mtxName, type);
	}
	
	/**앱 종료*/	
	public static void exitApp(){	
		// Finishes the activity directly from the calling thread, without the texture teardown
		// that onDrawFrame performs for needFinish.
		mActivityRef.finish();
	}
	
	/**다른 형태 뷰를 시작할 수 있고, 그 상태로 부터 리턴 값을 받는다.*/
	public static int requestMTX(String mtxFileName, String stubClass, String className){
		// The activity starts the other view and returns its result.
		return mActivityRef.startMTX(mtxFileName, stubClass, className);
	}	
	
	
	/**전면 광고 띄우기*/
	public static int startFullScreenAd(){
		Log.d("TAG", "## addbg step2 : startFullScreenAd() ==> in");
		// The log lines on either side of this call record entry and exit, so a hang inside the
		// activity's ad call shows up in the log.
		int ret = mActivityRef.startFullScreenAdShow();
		Log.d("TAG", "## addbg step2 : startFullScreenAd() ==> out");
		return ret;
	}
}
