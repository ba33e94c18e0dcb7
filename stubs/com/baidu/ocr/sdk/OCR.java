// Stand-in for the Baidu OCR Android SDK (not on Maven Central). Recognition is real and runs on this machine: the
// image is handed to Tesseract (Debian's libtesseract5 and traineddata, reached through tess4j's JNA binding).
// Work runs on one background thread; callbacks are posted to the main looper.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.sun.jna.Native;
import com.sun.jna.NativeLibrary;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.PointerByReference;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;
import net.sourceforge.tess4j.ITessAPI.TessPageSegMode;
import net.sourceforge.tess4j.TessAPI;

public class OCR {
    public static final int ERROR_NO_IMAGE = 1;
    public static final int ERROR_BAD_IMAGE = 2;
    public static final int ERROR_ENGINE = 3;
    /** Simplified Chinese first, then English; a language whose traineddata is missing is skipped by Tesseract. */
    private static final String LANGUAGES = "chi_sim+eng";

    private static OCR instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "ocr");
        t.setDaemon(true);
        return t;
    });
    private TessAPI api;

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    /**
     * The context goes unused, and the listener gets an empty token on the main thread at once,
     * with no request and no onError path; the SDK's own method asks its server for a token and
     * can fail.
     */
    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        main.post(() -> listener.onResult(new AccessToken()));
    }

    public void recognizeGeneralBasic(GeneralBasicParams params, OnResultListener<GeneralResult> listener) {
        worker.execute(() -> {
            try {
                GeneralResult result = recognize(params);
                main.post(() -> listener.onResult(result));
            } catch (OCRError e) {
                main.post(() -> listener.onError(e));
            } catch (Throwable e) {
                OCRError error = new OCRError(ERROR_ENGINE, "recognition failed: " + e, e);
                main.post(() -> listener.onError(error));
            }
        });
    }

    private GeneralResult recognize(GeneralBasicParams params) throws Exception {
        File file = params.getImageFile();
        if (file == null || !file.isFile()) {
            throw new OCRError(ERROR_NO_IMAGE, "image file not found: " + file, null);
        }
        BufferedImage read = ImageIO.read(file);
        if (read == null) {
            throw new OCRError(ERROR_BAD_IMAGE, "image can't be read: " + file, null);
        }
        if (api == null) {
            // Debian's libtesseract runs OpenMP threads that spin against each other: one thread is many times faster.
            NativeLibrary.getInstance("c").getFunction("setenv").invokeInt(new Object[] {"OMP_THREAD_LIMIT", "1", 0});
            api = Native.load("tesseract", TessAPI.class);
        }
        BufferedImage image = gray(read, 0);
        int turns = 0;
        if (params.isDetectDirection()) {
            TessAPI.TessBaseAPI osd = start("osd", image);
            IntBuffer degrees = IntBuffer.allocate(1);
            if (osd != null && api.TessBaseAPIDetectOrientationScript(osd, degrees, FloatBuffer.allocate(1),
                    new PointerByReference(), FloatBuffer.allocate(1)) == 1) {
                turns = degrees.get(0) / 90 % 4;
            }
            if (osd != null) {
                api.TessBaseAPIDelete(osd);
            }
            if (turns != 0) {
                image = gray(image, turns);
            }
        }
        TessAPI.TessBaseAPI handle = start(LANGUAGES, image);
        if (handle == null) {
            throw new OCRError(ERROR_ENGINE, "Tesseract has no traineddata for " + LANGUAGES, null);
        }
        try {
            api.TessBaseAPISetPageSegMode(handle, TessPageSegMode.PSM_AUTO);
            Pointer text = api.TessBaseAPIGetUTF8Text(handle);
            if (text == null) {
                throw new OCRError(ERROR_ENGINE, "Tesseract gave no text", null);
            }
            List<String> lines = new ArrayList<>();
            for (String line : text.getString(0, "UTF-8").split("\n")) {
                if (!line.trim().isEmpty()) {
                    lines.add(line.trim());
                }
            }
            api.TessDeleteText(text);
            return new GeneralResult(lines, turns);
        } finally {
            api.TessBaseAPIDelete(handle);
        }
    }

    /** A Tesseract handle for the languages with the image set, or null when none of them loads. */
    private TessAPI.TessBaseAPI start(String languages, BufferedImage image) {
        TessAPI.TessBaseAPI handle = api.TessBaseAPICreate();
        if (api.TessBaseAPIInit3(handle, null, languages) != 0) {
            api.TessBaseAPIDelete(handle);
            return null;
        }
        byte[] pixels = ((DataBufferByte) image.getRaster().getDataBuffer()).getData();
        ByteBuffer buffer = ByteBuffer.allocateDirect(pixels.length).put(pixels);
        buffer.flip();
        api.TessBaseAPISetImage(handle, buffer, image.getWidth(), image.getHeight(), 1, image.getWidth());
        return handle;
    }

    /** The image in 8-bit gray on white (transparent parts become white), turned back by quarter turns. */
    private static BufferedImage gray(BufferedImage source, int turns) {
        int w = turns % 2 == 0 ? source.getWidth() : source.getHeight();
        int h = turns % 2 == 0 ? source.getHeight() : source.getWidth();
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_BYTE_GRAY);
        Graphics2D g = out.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, w, h);
        g.translate(w / 2.0, h / 2.0);
        g.rotate(-turns * Math.PI / 2);
        g.translate(-source.getWidth() / 2.0, -source.getHeight() / 2.0);
        g.drawImage(source, 0, 0, null);
        g.dispose();
        return out;
    }
}
