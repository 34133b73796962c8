/*
 * Stands in for PdfDocument's native layer in host tests. A static map, keyed by document handle,
 * holds each document's page bitmaps. nativeStartPage adds a bitmap and returns a native raster
 * canvas that draws onto it, and nativeWriteTo turns the collected bitmaps into PDF bytes. Calls
 * must come in the order create, start pages, write, close. A handle passed after nativeClose
 * finds no list, so starting a page or writing then fails with a NullPointerException.
 */
package com.torvirel.bigboss;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Region;
import android.graphics.pdf.PdfDocument;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.DeflaterOutputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The host's part of PdfDocument, whose natives Robolectric lacks: each page is a raster canvas on a
 * bitmap at SCALE pixels per point (needs GraphicsMode NATIVE), and writeTo writes a PDF 1.4 file
 * with one page per bitmap, each painted by a Flate-compressed RGB image over its whole MediaBox.
 * The real PdfDocument code around these natives runs as on a device.
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {

    /**
     * Pixels per PDF point in each page bitmap. nativeWriteTo divides the bitmap size by it to get
     * the page size back, so a 595 by 842 point page becomes a 1190 by 1684 pixel bitmap and is
     * written with MediaBox 595 by 842.
     */
    private static final int SCALE = 2;

    /**
     * Page bitmaps per document handle, in the order their pages were started. The map is shared
     * by all shadow instances and is locked on itself, which also guards the handle counter below.
     */
    private static final Map<Long, List<Bitmap>> sDocuments = new HashMap<>();
    /**
     * Handles start at 1 and rise by one per document, so no two open documents share a handle and
     * handles are not reused.
     */
    private static long sNextDocument = 1;

    @Implementation
    protected long nativeCreateDocument() {
        // Storing the list and taking the next handle under one lock keeps the two steps together
        // when documents are created at the same time.
        synchronized (sDocuments) {
            sDocuments.put(sNextDocument, new ArrayList<>());
            return sNextDocument++;
        }
    }

    @Implementation
    protected static long nativeStartPage(long document, int width, int height,
                                          int left, int top, int right, int bottom) {
        // The bitmap is erased to white because rgb() drops alpha, so an untouched transparent
        // pixel would otherwise be written as black.
        Bitmap page = Bitmap.createBitmap(width * SCALE, height * SCALE, Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.WHITE);
        synchronized (sDocuments) {
            // The document must still be open; for a closed or unknown handle get returns null and
            // add throws.
            sDocuments.get(document).add(page);
        }
        // The native canvas is created on the bitmap's own native instance, so whatever
        // PdfDocument's page canvas draws lands in the bitmap kept in the map.
        long canvas = ReflectionHelpers.callStaticMethod(Canvas.class, "nInitRaster",
                ClassParameter.from(long.class, page.getNativeInstance()));
        // The scale is applied first, so the later translate and clip are in points, as are all of
        // the caller's drawing calls; with SCALE 2, point (10, 10) lands on pixel (20, 20).
        ReflectionHelpers.callStaticMethod(Canvas.class, "nScale", ClassParameter.from(long.class, canvas),
                ClassParameter.from(float.class, SCALE), ClassParameter.from(float.class, SCALE));
        // As the page's recording: content coordinates start at the content rect and are clipped to it.
        ReflectionHelpers.callStaticMethod(Canvas.class, "nTranslate", ClassParameter.from(long.class, canvas),
                ClassParameter.from(float.class, left), ClassParameter.from(float.class, top));
        // After the translate, the content rect runs from 0 to right - left and from 0 to bottom -
        // top. The region op goes to the native call as its ordinal.
        ReflectionHelpers.callStaticMethod(Canvas.class, "nClipRect", ClassParameter.from(long.class, canvas),
                ClassParameter.from(float.class, 0), ClassParameter.from(float.class, 0),
                ClassParameter.from(float.class, right - left), ClassParameter.from(float.class, bottom - top),
                ClassParameter.from(int.class, Region.Op.INTERSECT.ordinal()));
        return canvas;
    }

    @Implementation
    protected void nativeWriteTo(long document, OutputStream out, byte[] chunk) throws IOException {
        List<Bitmap> pages;
        synchronized (sDocuments) {
            pages = sDocuments.get(document);
        }
        // Objects: 1 catalog, 2 page tree, then per page its page, contents and image.
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        // Byte offset of each object as it is written; index i holds object i + 1, and the list
        // feeds the cross-reference table.
        List<Integer> offsets = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        // Page i's page object is number 3 + 3i, so two pages give "3 0 R 6 0 R ".
        for (int i = 0; i < pages.size(); i++) {
            kids.append(3 + 3 * i).append(" 0 R ");
        }
        ascii(pdf, "%PDF-1.4\n");
        object(pdf, offsets, "<< /Type /Catalog /Pages 2 0 R >>", null);
        object(pdf, offsets, "<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>", null);
        // Each page writes its page, contents and image objects in that order. object() numbers
        // objects by how many came before, so this order must match the numbers 3 + 3i, 4 + 3i and
        // 5 + 3i used in the references.
        for (int i = 0; i < pages.size(); i++) {
            Bitmap page = pages.get(i);
            // Integer division gives back the exact point size, since nativeStartPage made the
            // bitmap width * SCALE by height * SCALE.
            int width = page.getWidth() / SCALE;
            int height = page.getHeight() / SCALE;
            object(pdf, offsets, "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + width + " " + height + "]"
                    + " /Resources << /XObject << /Im0 " + (5 + 3 * i) + " 0 R >> >> /Contents " + (4 + 3 * i) + " 0 R >>", null);
            // The cm operator maps the image's unit square onto the whole MediaBox; a 595 by 842
            // page gives "q 595 0 0 842 0 0 cm /Im0 Do Q".
            byte[] contents = ("q " + width + " 0 0 " + height + " 0 0 cm /Im0 Do Q").getBytes(StandardCharsets.US_ASCII);
            object(pdf, offsets, "<< /Length " + contents.length + " >>", contents);
            // The image keeps its pixel size, so at SCALE 2 it has twice as many samples per side
            // as the MediaBox has points.
            byte[] image = rgb(page);
            object(pdf, offsets, "<< /Type /XObject /Subtype /Image /Width " + page.getWidth() + " /Height " + page.getHeight()
                    + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /FlateDecode /Length " + image.length + " >>", image);
        }
        // startxref must give the byte offset of the "xref" keyword, which is the buffer size just
        // before the table is appended.
        int xref = pdf.size();
        // The count includes free object 0, so one page (five objects) gives "0 6". Each entry is
        // exactly 20 bytes, and ShadowPdfProcessor reads the table by that fixed stride.
        StringBuilder table = new StringBuilder("xref\n0 " + (offsets.size() + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) {
            table.append(String.format("%010d 00000 n \n", offset));
        }
        table.append("trailer\n<< /Size ").append(offsets.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        ascii(pdf, table.toString());
        // The whole file is built in memory and then copied to the stream in one write.
        pdf.writeTo(out);
    }

    @Implementation
    protected void nativeClose(long document) {
        synchronized (sDocuments) {
            // The bitmaps are dropped with the entry, and any later call with this handle finds
            // nothing.
            sDocuments.remove(document);
        }
    }

    private static void object(ByteArrayOutputStream pdf, List<Integer> offsets, String dictionary, byte[] stream)
            throws IOException {
        // The offset is recorded before the header is written. The object's number is the list's
        // new size, so numbers follow call order starting at 1.
        offsets.add(pdf.size());
        ascii(pdf, offsets.size() + " 0 obj\n" + dictionary + "\n");
        if (stream != null) {
            ascii(pdf, "stream\n");
            // The stream bytes go out unchanged; the caller's dictionary must give their exact
            // count as /Length.
            pdf.write(stream);
            ascii(pdf, "\nendstream\n");
        }
        ascii(pdf, "endobj\n");
    }

    private static void ascii(ByteArrayOutputStream pdf, String text) throws IOException {
        pdf.write(text.getBytes(StandardCharsets.US_ASCII));
    }

    /** The bitmap's pixels as compressed RGB rows, top row first. */
    private static byte[] rgb(Bitmap page) throws IOException {
        int[] pixels = new int[page.getWidth() * page.getHeight()];
        page.getPixels(pixels, 0, page.getWidth(), 0, 0, page.getWidth(), page.getHeight());
        byte[] rgb = new byte[pixels.length * 3];
        for (int i = 0; i < pixels.length; i++) {
            // Alpha is dropped and three bytes per pixel are kept, to match /DeviceRGB at 8 bits
            // per component.
            rgb[3 * i] = (byte) Color.red(pixels[i]);
            rgb[3 * i + 1] = (byte) Color.green(pixels[i]);
            rgb[3 * i + 2] = (byte) Color.blue(pixels[i]);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the stream finishes the zlib data that FlateDecode expects, and this must happen
        // before toByteArray reads the bytes.
        try (DeflaterOutputStream out = new DeflaterOutputStream(bytes)) {
            out.write(rgb);
        }
        return bytes.toByteArray();
    }
}
