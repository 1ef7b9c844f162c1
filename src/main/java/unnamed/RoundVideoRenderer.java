/*
 * Sets up an offscreen GL pipeline that takes video frames on an external texture and can draw
 * them onto a target Surface. The constructor builds an EGL context on the given Surface, links a
 * shader program, creates the external texture and wraps it in a SurfaceTexture whose frame
 * callbacks run on a dedicated HandlerThread; outputSurface is what producers render into. Setup
 * failures in EGL or shader steps are logged and leave fields at their empty values, while a
 * RuntimeException triggers release and is rethrown. release frees GL objects, EGL state, both
 * surfaces and the thread, and can run on a partly built object.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public final class RoundVideoRenderer {
  /**
   * Four vertices, each a clip-space x, y followed by a texture u, v, covering the full screen
   * with texture coordinates 0 to 1.
   */
  public static final float[] VERTICES = {
      -1f, -1f, 0f, 0f,
      1f, -1f, 1f, 0f,
      -1f, 1f, 0f, 1f,
      1f, 1f, 1f, 1f
  };
  public final short rotation;
  public final FloatBuffer vertexBuffer;
  public final HandlerThread handlerThread;
  public final Object lock = new Object();
  /**
   * 4x4 matrix, 16 floats, matching the uTextureMatrix uniform in the vertex shader.
   */
  public final float[] transformMatrix = new float[16];
  public int textureId;
  public SurfaceTexture surfaceTexture;
  public Surface outputSurface;
  public EGLDisplay eglDisplay = EGL14.EGL_NO_DISPLAY;
  public EGLContext eglContext = EGL14.EGL_NO_CONTEXT;
  public EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;
  public int programId;
  public boolean released;

  public RoundVideoRenderer(Surface surface, int i) {
    this.rotation = (short) i;
    // Direct buffer in native byte order sized 4 bytes per float, 16 floats giving 64 bytes;
    // position is reset to 0 so GL reads from the first vertex.
    this.vertexBuffer = ByteBuffer.allocateDirect(VERTICES.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    this.vertexBuffer.put(VERTICES).position(0);
    handlerThread = new HandlerThread("RoundVideoTranscoderFrames");
    // Started before setup so its looper exists when the frame listener is registered below.
    handlerThread.start();

    try {
      initEgl(surface);
      programId = createProgram();

      final int[] arr = {0};
      GLES20.glGenTextures(1, arr, 0);
      textureId = arr[0];

      // 36197 is GL_TEXTURE_EXTERNAL_OES, the target the samplerExternalOES in the fragment shader
      // reads; the parameters choose linear filtering and clamp-to-edge wrapping.
      GLES20.glBindTexture(36197, textureId);
      GLES20.glTexParameteri(36197, 10241, 9729);
      GLES20.glTexParameteri(36197, 10240, 9729);
      GLES20.glTexParameteri(36197, 10242, 33071);
      GLES20.glTexParameteri(36197, 10243, 33071);
      surfaceTexture = new SurfaceTexture(textureId);
      // Frame-available callbacks are delivered on handlerThread's looper, not on the constructing
      // thread.
      surfaceTexture.setOnFrameAvailableListener(new FrameListener(this, (byte) 2), new Handler(handlerThread.getLooper()));

      outputSurface = new Surface(surfaceTexture);
    } catch (RuntimeException exception) {
      // Tears down whatever was built so far before rethrowing; release checks each resource, so
      // partial setup is handled.
      release();
      throw exception;
    }
  }

  /**
   * Returns the shader handle, or 0 after logging and deleting the shader when compilation fails.
   */
  public static int compileShader(int type, String shaderCode) {
    int shader = GLES20.glCreateShader(type);
    GLES20.glShaderSource(shader, shaderCode);
    GLES20.glCompileShader(shader);
    int[] compileStatus = {0};
    GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compileStatus, 0);
    if (compileStatus[0] == 0) {
      String log = GLES20.glGetShaderInfoLog(shader);
      GLES20.glDeleteShader(shader);
      Logger5.error( "Unable to compile shader: " + log);
      return 0;
    }
    return shader;
  }

  /**
   * The vertex shader passes positions through and multiplies texture coordinates by
   * uTextureMatrix; the fragment shader samples the external texture at those coordinates. A
   * shader that failed to compile is attached as 0, and the program returns 0 after logging if
   * linking fails.
   */
  public static int createProgram() {
    String vertexShaderCode = "uniform mat4 uTextureMatrix;\nattribute vec4 aPosition;\nattribute vec4 aTextureCoord;\nvarying vec2 vTextureCoord;\nvoid main() {\n    gl_Position = aPosition;\n    vTextureCoord = (uTextureMatrix * aTextureCoord).xy;\n}\n";
    String fragmentShaderCode = "#extension GL_OES_EGL_image_external : require\nprecision mediump float;\nvarying vec2 vTextureCoord;\nuniform samplerExternalOES sTexture;\nvoid main() {\n    gl_FragColor = texture2D(sTexture, vTextureCoord);\n}\n";
    int vertexShader = compileShader(GLES20.GL_VERTEX_SHADER, vertexShaderCode);
    int fragmentShader = compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderCode);
    int programId = GLES20.glCreateProgram();
    GLES20.glAttachShader(programId, vertexShader);
    GLES20.glAttachShader(programId, fragmentShader);
    GLES20.glLinkProgram(programId);
    // Deleting after linking only flags the shaders; GL frees them once the program is deleted.
    GLES20.glDeleteShader(vertexShader);
    GLES20.glDeleteShader(fragmentShader);
    int[] linkStatus = {0};
    GLES20.glGetProgramiv(programId, GLES20.GL_LINK_STATUS, linkStatus, 0);
    if (linkStatus[0] == 0) {
      String log = GLES20.glGetProgramInfoLog(programId);
      GLES20.glDeleteProgram(programId);
      Logger5.error( "Unable to link program: " + log);
      return 0;
    }
    return programId;
  }

  /**
   * Each step runs only if the previous one succeeded; failures are logged, not thrown, so later
   * fields keep their EGL_NO_* values.
   */
  public final void initEgl(Surface surface) {
    eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
    // eglInitialize writes the major version into index 0 and the minor into index 1.
    int[] version = new int[2];
    if (!(eglDisplay != EGL14.EGL_NO_DISPLAY && EGL14.eglInitialize(eglDisplay, version, 0, version, 1))) {
      Logger5.error( "Unable to initialize EGL");
    } else {
      int[] configAttrs = {EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL14.EGL_NONE};

      EGLConfig[] configs = new EGLConfig[1];
      int[] numConfigs = {0};
      // Asks for at most one config that supports OpenGL ES 2 rendering.
      if (!EGL14.eglChooseConfig(eglDisplay, configAttrs, 0, configs, 0, 1, numConfigs, 0) || numConfigs[0] == 0) {
        Logger5.error( "Unable to choose EGL config");
      } else {
        int[] contextAttrs = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};
        eglContext = EGL14.eglCreateContext(eglDisplay, configs[0], EGL14.EGL_NO_CONTEXT, contextAttrs, 0);
        if (eglContext == EGL14.EGL_NO_CONTEXT) {
          Logger5.error( "Unable to create EGL context");
        } else {
          // The window surface wraps the Surface passed to the constructor.
          eglSurface = EGL14.eglCreateWindowSurface(eglDisplay, configs[0], surface, new int[]{EGL14.EGL_NONE}, 0);
          if (eglSurface == EGL14.EGL_NO_SURFACE) {
            Logger5.error( "Unable to create EGL surface");
          } else if (!EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)) {
            Logger5.error( "Unable to make EGL context current");
          }
        }
      }
    }
  }

  public final void release() {
    if (eglDisplay != EGL14.EGL_NO_DISPLAY) {
      // The context is made current first, because deleting a program or texture acts on the
      // current context.
      EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext);
      if (programId != 0) {
        GLES20.glDeleteProgram(programId);
      }

      if (textureId != 0) {
        GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
      }

      // Unbinds the context and surface before they are destroyed.
      EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
      if (eglSurface != EGL14.EGL_NO_SURFACE) {
        EGL14.eglDestroySurface(eglDisplay, eglSurface);
      }

      if (eglContext != EGL14.EGL_NO_CONTEXT) {
        EGL14.eglDestroyContext(eglDisplay, eglContext);
      }

      EGL14.eglReleaseThread();
    }

    // Fields are reset so a second release skips the EGL work.
    eglDisplay = EGL14.EGL_NO_DISPLAY;
    eglContext = EGL14.EGL_NO_CONTEXT;
    eglSurface = EGL14.EGL_NO_SURFACE;
    programId = 0;
    textureId = 0;
    if (outputSurface != null) {
      // outputSurface is released before the SurfaceTexture it was built on.
      outputSurface.release();
      outputSurface = null;
    }

    if (surfaceTexture != null) {
      surfaceTexture.release();
      surfaceTexture = null;
    }

    // quitSafely lets messages already due on the frame thread finish before it stops.
    handlerThread.quitSafely();
  }
}
