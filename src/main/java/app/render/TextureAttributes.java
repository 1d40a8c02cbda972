/*
 * A texture-settings value with no state. All instances are equal and share one constant hash
 * code.
 */
package app.render;

import android.opengl.GLES30;

public final class TextureAttributes {

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof TextureAttributes)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -1827212031;
    }

    @Override
    public final String toString() {
        // Int constants are joined into the string as decimal numbers, so GL_LINEAR prints as
        // 9729, not as a name.
        return "TextureAttributes(minFilter=" + GLES30.GL_LINEAR + ", magFilter=" + GLES30.GL_LINEAR + ", wrapS=" + GLES30.GL_CLAMP_TO_EDGE + ", wrapT=" + GLES30.GL_CLAMP_TO_EDGE + ", internalFormat=" + GLES30.GL_RGBA + ", format=" + GLES30.GL_RGBA + ", type=" + GLES30.GL_UNSIGNED_BYTE + ')';
    }
}
