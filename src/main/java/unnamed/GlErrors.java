package unnamed;

import android.opengl.GLES20;

/** Checks the GL errors raised by the calls before. */
public final class GlErrors {

    /** Throws when GL holds an error, naming each error code it holds. */
    public static void check() {
        StringBuilder errors = null;
        int error;
        while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
            if (errors == null) {
                errors = new StringBuilder("GL error:");
            }
            errors.append(" 0x").append(Integer.toHexString(error));
        }
        if (errors != null) {
            throw new IllegalStateException(errors.toString());
        }
    }
}
