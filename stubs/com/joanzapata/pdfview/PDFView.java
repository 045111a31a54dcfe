// Stand-in for AndroidPdfViewer 1.x (com.joanzapata.pdfview), which no registry serves: only what the app
// calls. Shows one page of a PDF file at a time, rendered with android.graphics.pdf.PdfRenderer to the view's
// width; with swipe enabled, a horizontal fling turns the page.
package com.joanzapata.pdfview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.IOException;

public class PDFView extends View {

    private PdfRenderer renderer;
    private ParcelFileDescriptor descriptor;
    private int currentPage;
    private Bitmap pageBitmap;
    private boolean swipeEnabled;
    private final GestureDetector gestures;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return swipeEnabled;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Only a horizontal fling turns a single page; there is no pinch or double-tap
                // zoom, which the library offers.
                if (!swipeEnabled || renderer == null || Math.abs(velocityX) < Math.abs(velocityY)) {
                    return false;
                }
                showPage(velocityX < 0 ? currentPage + 1 : currentPage - 1);
                return true;
            }
        });
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    private void open(File file, boolean swipe) throws IOException {
        recycle();
        descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        renderer = new PdfRenderer(descriptor);
        swipeEnabled = swipe;
        currentPage = 0;
        pageBitmap = null;
        if (getWidth() > 0) {
            showPage(0);
        } else {
            requestLayout();
        }
    }

    private void showPage(int index) {
        if (renderer == null || index < 0 || index >= renderer.getPageCount() || getWidth() <= 0) {
            return;
        }
        PdfRenderer.Page page = renderer.openPage(index);
        try {
            int width = getWidth();
            int height = Math.max(1, (int) ((long) width * page.getHeight() / Math.max(1, page.getWidth())));
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            pageBitmap = bitmap;
            currentPage = index;
        } finally {
            page.close();
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        showPage(currentPage);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageBitmap != null) {
            float top = Math.max(0, (getHeight() - pageBitmap.getHeight()) / 2f);
            canvas.drawBitmap(pageBitmap, 0, top, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        recycle();
        super.onDetachedFromWindow();
    }

    private void recycle() {
        if (renderer != null) {
            renderer.close();
            renderer = null;
        }
        if (descriptor != null) {
            try {
                descriptor.close();
            } catch (IOException ignored) {
                // already closed
            }
            descriptor = null;
        }
    }

    /** Collects the load options for one file; load() opens it and shows the first page. */
    public class Configurator {
        private final File file;
        private boolean swipe;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator enableSwipe(boolean enable) {
            this.swipe = enable;
            return this;
        }

        /**
         * Opens the file and renders the first page on the calling thread, whereas the library
         * decodes the document in a background task.
         */
        public void load() {
            try {
                open(file, swipe);
            } catch (IOException e) {
                throw new IllegalStateException("Cannot open PDF " + file, e);
            }
        }
    }
}
