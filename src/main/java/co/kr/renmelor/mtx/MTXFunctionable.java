/*
 * Covers setting the model name and MIN, starting and requesting a purchase, and taking its result
 * as Midas and carrier codes.
 */
package co.kr.renmelor.mtx;

/** The purchase (MTX) calls that the kernel makes of its activity. */
public interface MTXFunctionable {
    void setModelName(String _strModelName);

    int startMTX(String _strGameID, String _strContentID, String _strPID);

    void requestMTX(String _strGameID, String _strContentID);

    void resultMTX(int _nMidasCode, int _nCarrierCode, byte[] _byReservedBytes, String _strReserved);

    void setMIN(String theMIN);
}
