/*
 * Wraps a TextureView's texture in a Surface and hands it to the play probe, keeping the current
 * Surface in a shared reference cell. On arrival any earlier Surface is released first; on
 * destruction the probe is detached before the Surface is released and cleared.
 */
package com.tortaza.easybangumi4.v2.ui.sourcelab

import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView
import com.tortaza.easybangumi4.sourcelab.SourceLabPlayProbe
import kotlin.jvm.internal.Ref

class PlaySurfaceTextureListener(
    private val renderSurface: Ref.ObjectRef<Surface?>,
    private val probe: SourceLabPlayProbe,
) : TextureView.SurfaceTextureListener {
    override fun onSurfaceTextureAvailable(
        st: SurfaceTexture,
        width: Int,
        height: Int,
    ) {
        renderSurface.element?.release()
        renderSurface.element = Surface(st)
        probe.attachSurface(renderSurface.element)
    }

    override fun onSurfaceTextureSizeChanged(
        st: SurfaceTexture,
        width: Int,
        height: Int,
    ) = Unit

    override fun onSurfaceTextureDestroyed(st: SurfaceTexture): Boolean {
        probe.attachSurface(null)
        renderSurface.element?.release()
        renderSurface.element = null
        // True tells TextureView it may release the SurfaceTexture itself.
        return true
    }

    override fun onSurfaceTextureUpdated(st: SurfaceTexture) = Unit
}
