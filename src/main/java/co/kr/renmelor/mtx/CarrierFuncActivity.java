/*
 * Purchase bridge between native game code and the Samsung Plasma in-app payment library. onCreate
 * reads the group ID and debug flag from the intent and, unless the group ID is the test value,
 * creates Plasma with this as listener. Native code calls startMTX, which caches the content ID
 * and product ID and posts requestMTX on handler; requestMTX either reports success at once (test
 * group) or asks Plasma to buy the cached product. Every outcome ends in resultMTX, which passes
 * codes to nativeResultMTX tagged with the cached content ID.
 */
package co.kr.renmelor.mtx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.samsungapps.plasma.ItemInformation;
import com.samsungapps.plasma.Plasma;
import com.samsungapps.plasma.PlasmaListener;
import com.samsungapps.plasma.PurchasedItemInformation;

import java.util.ArrayList;

public class CarrierFuncActivity extends Activity
    implements PlasmaListener, MTXFunctionable
{    
    private final static String LOG_TAG = "=== CarrierFuncActivity ===";
    
    /**
     * Starts null and is never assigned here; it must be set before startMTX is called with a
     * non-null product ID, or the post fails.
     */
    public Handler handler = null;
    
    // member variables
    private final String TEST_GROUP_ID_ONLY_SUCCESS = "GIDSUCCESS";
    
    /**
     * Static, so shared by every instance; each new instance clears it in its constructor, and
     * requestMTX reads it instead of its own arguments.
     */
    private static String m_strCachedPID = null;
    private String m_strCachedContentID = null;
    private String m_strMtxGroupID = null;
    
    private Plasma m_Plasma = null;
    /**
     * Post-incremented per request, so the first purchase uses 0, the next 1, and so on.
     */
    private int m_nTransactionID = 0;
    
    private boolean m_bIsAppDebug = false;
    private boolean m_bIsTestGroupID_OnlySucc = false;

    // Native
    
    private native void nativeResultMTX(String strContentID, int midasCode, int carrierCode);
    
    public CarrierFuncActivity () {
        Log.i(LOG_TAG,"CarrierFuncActivity()");
        m_strCachedPID = null;
    }
    
    /**
     * Only logs; always returns 0.
     */
    public int initMTX(String _strAppID, int _nWaitingTime) {
        Log.i(LOG_TAG, "initMTX()" + _strAppID + ", " + _nWaitingTime + " )");
        
        return 0;
    }

    public void setApplicationID(String appID) {
    }
    
    public void startFullScreenAd() {
    }
    
    public int startFullScreenAdShow() {
        return 0;
    }
  
    // PlasmaListener
    public void onItemInformationListReceived(int requestId, int statusCode,
        ArrayList<ItemInformation> itemList)
    {
        switch(statusCode) {
            case 0:
                break;
                
            default:
                Toast.makeText(this, "Failed to retrieve the item list",
                        Toast.LENGTH_SHORT).show();
                break;
        }
    }
     
    public void onPurchaseItemFinished(int _nTtransactionId, int _nStatusCode, 
      PurchasedItemInformation pii)
    {
        Log.i(LOG_TAG, "onPurchaseItemFinished()");
        Log.i(LOG_TAG, " - _nTtransactionId = "+_nTtransactionId);
        Log.i(LOG_TAG, " - _nStatusCode = "+_nStatusCode);
        
        // Status 0 maps to (0, 0); any other status maps to (-1, status), e.g. a status of 3
        // reaches native code as (-1, 3).
        switch(_nStatusCode) {
            case 0:
                resultMTX(0, 0, null, null);
                break;
            default :
                resultMTX(-1, _nStatusCode, null, null);
                break;
        }
    }

    public void onPurchasedItemInformationListReceived(int requestId,
        int statusCode, ArrayList<PurchasedItemInformation> purchasedList)
    {
        switch(statusCode) {
            case 0:
                break;
            default:
                Toast.makeText(this, "Failed to retrieve the purchase list",
                        Toast.LENGTH_SHORT).show();
                break;
        }
    }
    // MTXFunctionable
    public void setModelName(String _strModelName) {
    }
    /**
     * A null product ID returns -1 without posting anything or reporting a result; otherwise it
     * returns 0 at once and the outcome arrives later through resultMTX. The content ID is cached
     * even on the -1 path.
     */
    public int startMTX(String _strGameID, String _strContentID, String _strPID)  {
        Log.i(LOG_TAG,"startMTX( _strGameID = " + _strGameID + 
          ", _strContentID = " + _strContentID +
          ", _strPID = " + _strPID + " )");
        
        this.m_strCachedContentID = _strContentID;
        
        int ret = 0;
        
        if (_strPID == null) {
            ret = -1;
        }
        else {
            CarrierFuncActivity.m_strCachedPID = _strPID;
            
            handler.post(new Runnable() {
                public void run() {
                    requestMTX(null, null);
                }
            });
        }
        
        return ret;
    }
    
    /**
     * In test mode m_Plasma is null, so the test branch must come first; it never touches Plasma.
     * If the cached product ID is null the result is (-1, -12).
     */
    public void requestMTX(String _strGameID, String _strContentID)  {
        Log.i(LOG_TAG,"requestMTX() -PID: "+m_strCachedPID);
        
        // if test group id, call resultMTX() immediately
        if (m_bIsTestGroupID_OnlySucc)
            resultMTX(0, 0, null, null);
        else {
            
            if (m_strCachedPID == null) {
                resultMTX(-1, -12, null, null);
            } else {
                
                m_Plasma.requestPurchaseItem(m_nTransactionID++, m_strCachedPID);
            }
        }
    }
    
    public void resultMTX(int _nMidasCode, int _nCarrierCode, byte[] _byReservedBytes, String _strReserved)  {
        Log.i(LOG_TAG,"resultMTX( "+_nMidasCode+", "+_nCarrierCode+", "+" ... )");
        
        // Uses the content ID cached by the latest startMTX, so overlapping purchases report
        // against whichever content ID was set last.
        nativeResultMTX(m_strCachedContentID, _nMidasCode, _nCarrierCode);
    }
    public void setMIN(String theMIN) { };
    
    // Activity
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        Log.i(LOG_TAG,"onCreate()");
        
        super.onCreate(savedInstanceState);
        
        // Intent
        Intent intent = getIntent();
        
        // A missing extra gives a null group ID, which is not treated as test mode and is passed
        // to Plasma as is.
        m_strMtxGroupID = intent.getStringExtra("MTX_GROUP_ID");
        m_bIsAppDebug = intent.getBooleanExtra("APP_IS_DEBUG", false);
        
        // Case-insensitive match, so "gidsuccess" also enables the success-only test mode.
        m_bIsTestGroupID_OnlySucc = (m_strMtxGroupID != null) && m_strMtxGroupID.equalsIgnoreCase(TEST_GROUP_ID_ONLY_SUCCESS);;
        
        Log.i(LOG_TAG," - m_strMtxGroupID = "+m_strMtxGroupID);
        Log.i(LOG_TAG," - m_bIsAppDebug = "+m_bIsAppDebug);
        Log.i(LOG_TAG," - m_bIsTestGroupID_OnlySucc = "+m_bIsTestGroupID_OnlySucc);
        
        // Plasma is only needed when not using the test group id
        if (!m_bIsTestGroupID_OnlySucc) {
            m_Plasma = new Plasma(m_strMtxGroupID, this);
            m_Plasma.setPlasmaListener(this);
        
            // for developer flag
            if (m_bIsAppDebug) {
                // The app debug flag from the launching intent maps to developer flag 1, anything
                // else to 0.
                m_Plasma.setDeveloperFlag(1);
            } else {
                m_Plasma.setDeveloperFlag(0);
            }  
        }
    }
}
