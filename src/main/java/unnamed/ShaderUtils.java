/*
 * Static GLES20 helpers for compiling shaders, deleting shader and program handles and setting
 * colour uniforms, plus an instance method that looks up uniform locations by name.
 */
package unnamed;

import android.graphics.Color;
import android.opengl.GLES20;

import java.util.HashMap;

import org.telegram.messenger.BuildVars;

public final class ShaderUtils {
    public int programId;
    public HashMap uniformLocations;

    public static void setUniformColor(int handle, int color) {
        // Splits an ARGB int into four 0..1 floats: 0x80FF0000 gives red 1, green 0, blue 0 and
        // alpha 128/255 ≈ 0.502.
        GLES20.glUniform4f(handle, Color.red(color) / 255.0f, Color.green(color) / 255.0f, Color.blue(color) / 255.0f, Color.alpha(color) / 255.0f);
    }

    public static CompiledShader compileShader(int type, String source) {
        int shaderId = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shaderId, source);
        GLES20.glCompileShader(shaderId);

        int[] compileStatus = new int[1];
        GLES20.glGetShaderiv(shaderId, GLES20.GL_COMPILE_STATUS, compileStatus, 0);
        // A zero status means compilation failed. The handle is returned either way, so callers
        // must check status.
        if (compileStatus[0] == 0 && BuildVars.LOGS_ENABLED) {
            Logger2.debug(GLES20.glGetShaderInfoLog(shaderId));
        }

        CompiledShader compiledShader = new CompiledShader((byte) 6);
        compiledShader.id = shaderId;
        compiledShader.status = compileStatus[0];
        return compiledShader;
    }

    public static void deleteShaders(int vertexShader, int fragmentShader, int program) {
        // Zero handles are skipped.
        if (vertexShader != 0) {
            GLES20.glDeleteShader(vertexShader);
        }
        if (fragmentShader != 0) {
            GLES20.glDeleteShader(fragmentShader);
        }
        if (program != 0) {
            GLES20.glDeleteProgram(program);
        }
    }

    public final int getUniformLocation(String name) {
        // An unknown name unboxes null and throws NullPointerException.
        return (Integer)uniformLocations.get(name);
    }
}
