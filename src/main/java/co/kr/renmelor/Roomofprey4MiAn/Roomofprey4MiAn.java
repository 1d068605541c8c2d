/*
 * Launch entry point for this game: a concrete SAMSUNGActivity whose no-argument constructor fills
 * in every setting the base class later copies into the intent that starts the game. All behaviour
 * (license check, game launch) is inherited; only the constructor values differ from one game to
 * another.
 */
package co.kr.renmelor.Roomofprey4MiAn;

import co.kr.renmelor.drm.SAMSUNGActivity;

public class Roomofprey4MiAn extends SAMSUNGActivity
{
    /**
     * The framework creates the activity through this no-argument constructor, so the settings can
     * only be supplied here. Argument order must match the base constructor exactly, because many
     * neighbouring parameters share a type and a swap would still compile.
     */
    public Roomofprey4MiAn()
    {
        // "False" is compared case-insensitively against "True", so the game starts with its debug
        // flag off.
        super(
			"Roomofprey4MiAn",         // m_strLibName           
			"OA00258286",      // m_strAppID 
			0,                // m_nWipiLCDWidth        
			0,               // m_nWipiLCDHeight       
			0,               // m_nTargetScreenMarginX 
			0,               // m_nTargetScreenMarginY 
			0,               // m_nWipiLCDPixelType    
			2.0f,              // m_fMagnification       
			0,             // m_nMagFilterType       
			1,             // m_iViewMode            
			0,             // m_bUseSublayer         
			0,             // m_nSubLayerPixelType
			"False",             // m_strAppIsDebug
			false,  // m_bIsUseMobOfferServer
			false,  // m_bIsUseMobOfferLP
			false,  // m_bIsUseMobOfferExit
			1,  // m_nTrackerType
			"${extra.ad.id}", // m_strTrackerID
			"100000009215", // m_strMtxGroupID
			0,	// m_nReverseControlType
			0,	// m_nMobOfferGameID  
			"None" // m_strMobOfferGameID
        );
    }

}
