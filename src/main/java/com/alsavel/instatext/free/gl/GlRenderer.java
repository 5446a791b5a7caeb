/*
 * Draws an existing GL texture onto the default framebuffer through a minimal shader pair that
 * copies texture colours unchanged. init builds the program and looks up its inputs.
 * updateTextureSize and updateViewSize record the sizes that renderTexture uses each frame to size
 * the quad. So init and both size calls come before the first render.
 */
package com.alsavel.instatext.free.gl;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws a texture on a quad fitted to the view, keeping the picture's aspect ratio (letterbox).
 * Every method except the constructor must run on the GL thread.
 */
public class GlRenderer {

    /**
     * Positions arrive already in clip space, so no matrix is applied; the texture coordinate is
     * passed on for interpolation.
     */
    private static final String VERTEX_SHADER =
            "attribute vec4 a_position;\n" +
            "attribute vec2 a_texcoord;\n" +
            "varying vec2 v_texcoord;\n" +
            "void main() {\n" +
            "  gl_Position = a_position;\n" +
            "  v_texcoord = a_texcoord;\n" +
            "}\n";

    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n" +
            "uniform sampler2D tex_sampler;\n" +
            "varying vec2 v_texcoord;\n" +
            "void main() {\n" +
            "  gl_FragColor = texture2D(tex_sampler, v_texcoord);\n" +
            "}\n";

    // Bitmap row 0 is uploaded at t = 0, so the quad's top corners take t = 0 and the picture
    // stands upright. Corner order: bottom-left, bottom-right, top-left, top-right.
    private static final float[] TEX_COORDS = {0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f};

    private int program;
    private int positionHandle;
    private int texCoordHandle;
    private int samplerHandle;
    private FloatBuffer texCoords;

    private int textureWidth;
    private int textureHeight;
    private int viewWidth;
    private int viewHeight;

    public void init() {
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, loadShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
        GLES20.glAttachShader(program, loadShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
        GLES20.glLinkProgram(program);
        // Looked up after linking, because attribute and uniform locations exist only in a linked
        // program.
        positionHandle = GLES20.glGetAttribLocation(program, "a_position");
        texCoordHandle = GLES20.glGetAttribLocation(program, "a_texcoord");
        samplerHandle = GLES20.glGetUniformLocation(program, "tex_sampler");
        // The texture coordinates never change, so their buffer is built once here, while the
        // positions are rebuilt every frame.
        texCoords = toBuffer(TEX_COORDS);
    }

    public void updateTextureSize(int width, int height) {
        textureWidth = width;
        textureHeight = height;
    }

    public void updateViewSize(int width, int height) {
        viewWidth = width;
        viewHeight = height;
    }

    public void renderTexture(int textureId) {
        // The effect framework renders into its own framebuffer, so draw to the screen again.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glViewport(0, 0, viewWidth, viewHeight);
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glUseProgram(program);
        GLES20.glDisable(GLES20.GL_BLEND);

        // Shrinks the quad on one axis so the picture keeps its aspect ratio inside the view.
        float ratio = ((float) textureWidth / textureHeight) / ((float) viewWidth / viewHeight);
        // Example: a 1600x900 picture in a 1080x1920 view gives ratio 1.778 / 0.5625 = 3.16, so
        // the quad keeps full width and shrinks to y = 0.316; a picture relatively narrower than
        // the view keeps y = 1 and takes x = ratio.
        float x = ratio > 1f ? 1f : ratio;
        float y = ratio > 1f ? 1f / ratio : 1f;
        // Same corner order as TEX_COORDS, which a triangle strip joins into two triangles
        // covering the quad.
        FloatBuffer positions = toBuffer(new float[] {-x, -y, x, -y, -x, y, x, y});

        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 0, positions);
        GLES20.glEnableVertexAttribArray(positionHandle);
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, texCoords);
        GLES20.glEnableVertexAttribArray(texCoordHandle);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        // Sampler 0 matches texture unit 0, activated above.
        GLES20.glUniform1i(samplerHandle, 0);

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    private static FloatBuffer toBuffer(float[] values) {
        // Four bytes per float, direct and in native order, since GL reads this memory outside the
        // Java heap; position 0 makes the read start at the first value.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
