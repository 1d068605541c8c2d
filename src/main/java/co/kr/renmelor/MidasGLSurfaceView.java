/*
 * A GLSurfaceView whose renderer is the CletEntry it is built with; it sends every touch, and the
 * loss of its surface, to that CletEntry.
 */
package co.kr.renmelor;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

/** The game's GL view: CletEntry renders it, and its touches go to CletEntry. */
public class MidasGLSurfaceView extends GLSurfaceView {
    /** The colour bits that the view's EGL config asks for: RGB 565 without alpha. */
    static final int RED_BITS = 5;
    static final int GREEN_BITS = 6;
    static final int BLUE_BITS = 5;
    static final int ALPHA_BITS = 0;

    private final CletEntry cletEntry;

    MidasGLSurfaceView(Context context, CletEntry cletEntry) {
        super(context);
        this.cletEntry = cletEntry;
        // A 16-bit depth buffer and no stencil; the config chooser must be set before setRenderer.
        setEGLConfigChooser(RED_BITS, GREEN_BITS, BLUE_BITS, ALPHA_BITS, 16, 0);
        setRenderer(cletEntry);
        setFocusableInTouchMode(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        cletEntry.onTouchHandleEvent(event);
        // Returning true keeps the rest of each gesture coming to this view.
        return true;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        cletEntry.surfaceDestroyed();
        super.surfaceDestroyed(holder);
    }
}
