/*
 * Sets sampling parameters on whatever texture is bound to GL_TEXTURE_2D, so it must run on the GL
 * thread after glBindTexture.
 */
package com.alsavel.instatext.free.gl;

import android.opengl.GLES20;

public class GlTextureHelper {

    /**
     * Sets linear filtering and clamp-to-edge wrapping on the bound GL_TEXTURE_2D. Clamping is
     * what lets ES 2.0 sample textures whose sides are not powers of two.
     */
    public static void initTextureParams() {
        // A non-mipmap minification filter is needed: the default one reads mipmaps, and a texture
        // without them would be incomplete.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
    }
}
