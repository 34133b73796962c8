/*
 * Replaces PdfProcessor's native calls. create parses the whole file once into two parallel lists,
 * page sizes and decoded page bitmaps, and the page queries and renderPage read only those. The
 * parse follows startxref to the cross-reference table, reads its fixed-width entries into
 * mOffsets, then walks /Root, /Pages and /Kids with regular expressions, taking each page's
 * MediaBox and its first XObject image. Missing structure surfaces as IOException from find or
 * reference. The file is decoded as ISO-8859-1, so each char is one byte and string indexes equal
 * byte offsets.
 */
package com.torvirel.bigboss;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.pdf.LoadParams;
import android.graphics.pdf.PdfProcessor;
import android.graphics.pdf.RenderParams;
import android.os.ParcelFileDescriptor;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.InflaterInputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part of PdfRenderer (PdfProcessor stands between PdfRenderer and the native pdfium,
 * which Robolectric lacks). It reads PDF files of the form ShadowPdfDocument writes: pages found
 * through the cross-reference table, catalog and page tree, each page painted by one RGB image
 * XObject (Flate-compressed) over its MediaBox. Anything else is refused as on a device.
 */
@Implements(value = PdfProcessor.class, isInAndroidSdk = false)
public class ShadowPdfProcessor {

    /**
     * Index is the page number in both lists; create adds to both together, so they stay the same
     * length.
     */
    private final List<RectF> mPageSizes = new ArrayList<>();
    private final List<Bitmap> mPageImages = new ArrayList<>();
    private String mPdf;
    /**
     * Byte offset of object n at index n; index 0 is the free entry and is never read as an
     * object.
     */
    private int[] mOffsets;

    /**
     * Does nothing; all state is set by create.
     */
    @Implementation
    protected void __constructor__() {
    }

    @Implementation
    protected void create(ParcelFileDescriptor input, LoadParams params) throws IOException {
        // Read through the descriptor, which the renderer keeps and closes itself.
        mPdf = new String(new FileInputStream(input.getFileDescriptor()).readAllBytes(), StandardCharsets.ISO_8859_1);
        // A file without the header is refused before any parsing.
        if (!mPdf.startsWith("%PDF-")) {
            throw new IOException("file not in PDF format or corrupted");
        }
        // Anchored to the text's end, so only whitespace may follow %%EOF, or find throws.
        Matcher xref = find("startxref\\s+(\\d+)\\s+%%EOF\\s*$", mPdf);
        Matcher table = Pattern.compile("xref\\s+0 (\\d+)\\s+").matcher(mPdf);
        // find(int) searches from the startxref offset onward. The pattern only accepts one
        // subsection that starts at object 0.
        if (!table.find(Integer.parseInt(xref.group(1)))) {
            throw new IOException("no cross-reference table");
        }
        // The count includes object 0, so "0 6" gives six entries and valid references 1 to 5.
        mOffsets = new int[Integer.parseInt(table.group(1))];
        for (int i = 0; i < mOffsets.length; i++) {
            // Each entry is 20 bytes and starts with a 10-digit offset, so entry 2's offset is the
            // text from table.end() + 40 to table.end() + 50.
            mOffsets[i] = Integer.parseInt(mPdf.substring(table.end() + 20 * i, table.end() + 20 * i + 10));
        }
        // /Root is searched only after the table, in the trailer.
        String catalog = object(reference(find("/Root (\\d+) 0 R", mPdf.substring(table.end())).group(1)));
        String pageTree = object(reference(find("/Pages (\\d+) 0 R", catalog).group(1)));
        // Every "n 0 R" inside the /Kids brackets is taken, in order, as a page object.
        Matcher kids = Pattern.compile("(\\d+) 0 R").matcher(find("/Kids \\[([^\\]]*)\\]", pageTree).group(1));
        while (kids.find()) {
            String page = object(reference(kids.group(1)));
            // The four values are parsed as floats; a non-numeric one throws NumberFormatException
            // rather than IOException.
            Matcher box = find("/MediaBox \\[\\s*(\\S+) (\\S+) (\\S+) (\\S+)\\s*\\]", page);
            mPageSizes.add(new RectF(Float.parseFloat(box.group(1)), Float.parseFloat(box.group(2)),
                    Float.parseFloat(box.group(3)), Float.parseFloat(box.group(4))));
            // Takes the first named entry of the page's XObject dictionary as its image.
            mPageImages.add(image(reference(find("/XObject\\s*<<\\s*/\\w+\\s+(\\d+) 0 R", page).group(1))));
        }
    }

    @Implementation
    protected int getNumPages() {
        // Returns 0 before create and after ensurePdfDestroyed.
        return mPageSizes.size();
    }

    @Implementation
    protected int getPageWidth(int pageNum) {
        // Width is right minus left, rounded; a MediaBox of [0 0 595.5 842] gives 596.
        return Math.round(mPageSizes.get(pageNum).width());
    }

    @Implementation
    protected int getPageHeight(int pageNum) {
        return Math.round(mPageSizes.get(pageNum).height());
    }

    /**
     * Nothing to do: every page image stays decoded for the processor's lifetime.
     */
    @Implementation
    protected void retainPage(int pageNum) {
    }

    @Implementation
    protected void releasePage(int pageNum) {
    }

    /**
     * Without a transform the page is stretched over the clip, or over the whole bitmap.
     */
    @Implementation
    protected void renderPage(int pageNum, Bitmap bitmap, Rect destClip, Matrix transform, RenderParams params,
                              boolean renderFormFields) {
        // The page rect is placed at the origin in points, whatever the MediaBox origin.
        RectF page = new RectF(0, 0, mPageSizes.get(pageNum).width(), mPageSizes.get(pageNum).height());
        Rect clip = destClip != null ? destClip : new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Matrix matrix = transform;
        if (matrix == null) {
            matrix = new Matrix();
            // FILL scales each axis on its own, so a 595 by 842 page drawn into a 300 by 400 clip
            // is scaled by about 0.504 and 0.475, and its aspect ratio is not kept.
            matrix.setRectToRect(page, new RectF(clip), Matrix.ScaleToFit.FILL);
        }
        // Draws into the caller's bitmap without clearing it; pixels outside the clip are kept,
        // and those inside are covered by the opaque image.
        Canvas canvas = new Canvas(bitmap);
        // The clip is set before the matrix, so it is in bitmap pixels, while the matrix maps page
        // points to pixels.
        canvas.clipRect(clip);
        canvas.concat(matrix);
        // The image, sized in pixels, is stretched onto the page rect in points before the matrix
        // applies; bitmap filtering smooths that scaling.
        canvas.drawBitmap(mPageImages.get(pageNum), null, page, new Paint(Paint.FILTER_BITMAP_FLAG));
    }

    @Implementation
    protected void ensurePdfDestroyed() {
        // After this, getNumPages returns 0; mPdf and mOffsets are kept.
        mPageSizes.clear();
        mPageImages.clear();
    }

    /**
     * Returns the matcher at its first match, so callers can read its groups at once; no match
     * throws IOException naming the pattern.
     */
    private static Matcher find(String regex, String text) throws IOException {
        Matcher matcher = Pattern.compile(regex).matcher(text);
        if (!matcher.find()) {
            throw new IOException("PDF structure not understood: no " + regex);
        }
        return matcher;
    }

    private int reference(String number) throws IOException {
        int object = Integer.parseInt(number);
        // Rejects 0 (the free entry) and numbers past the end of the table.
        if (object <= 0 || object >= mOffsets.length) {
            throw new IOException("no object " + object);
        }
        return object;
    }

    /** The object's dictionary text, up to its stream or its end. */
    private String object(int number) {
        int start = mOffsets[number];
        int end = mPdf.indexOf("endobj", start);
        int stream = mPdf.indexOf("stream", start);
        // The cut stops at "stream" only when it comes before this object's "endobj", because a
        // later object's stream keyword could otherwise be found. The text includes the "n 0 obj"
        // header.
        return mPdf.substring(start, stream >= 0 && stream < end ? stream : end);
    }

    private Bitmap image(int number) throws IOException {
        String dictionary = object(number);
        int width = Integer.parseInt(find("/Width (\\d+)", dictionary).group(1));
        int height = Integer.parseInt(find("/Height (\\d+)", dictionary).group(1));
        int length = Integer.parseInt(find("/Length (\\d+)", dictionary).group(1));
        find("/ColorSpace\\s*/DeviceRGB", dictionary);
        find("/BitsPerComponent\\s+8", dictionary);
        find("/Filter\\s*/FlateDecode", dictionary);
        // The dictionary text ends where the stream keyword starts, so the data begins after the
        // first newline that follows it.
        int data = mPdf.indexOf('\n', mOffsets[number] + dictionary.length()) + 1;
        // Exactly width * height * 3 bytes are expected, one per color component.
        byte[] rgb = new byte[width * height * 3];
        InputStream in = new InflaterInputStream(new ByteArrayInputStream(
                mPdf.substring(data, data + length).getBytes(StandardCharsets.ISO_8859_1)));
        // readNBytes keeps reading until the array is full or the data ends, so a short count
        // means truncated image data. Malformed deflate data throws ZipException, which is an
        // IOException.
        if (in.readNBytes(rgb, 0, rgb.length) != rgb.length) {
            throw new IOException("image " + number + " is short");
        }
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            // The & 0xff undoes sign extension, so byte -1 becomes 255. Alpha is forced to opaque.
            pixels[i] = 0xff000000 | (rgb[3 * i] & 0xff) << 16 | (rgb[3 * i + 1] & 0xff) << 8 | rgb[3 * i + 2] & 0xff;
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
