/*
 * Renders overlay elements onto a mutable ARGB_8888 copy of a picture and writes the result as a
 * PNG from a new thread, reporting the path through a callback. mix walks the list, and place
 * draws each element, then recursively draws its chained sub, separator and minute elements at
 * offsets taken from the text's laid-out size. A shared placed list makes an element that is
 * reached both through a chain and through the list draw only once.
 */
package com.garvinex.suite.utils.image.mix;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.Layout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Draws mix elements over a picture and saves the result as a PNG on a worker thread.
 */
public class ImageSaver {

    public interface ImageSaveCallback {
        /** The saved file's path, or "" when nothing could be saved. */
        void onImageSaved(String path);
    }

    public static MixTextElement createMixElement(TextView view, int color, boolean bold, float lineSpacing, float x, float y) {
        return MixTextElement.of(view.getText(), view.getTextSize(), view.getTypeface(), color, bold, lineSpacing, x, y);
    }

    public static void saveMixElements(Context context, final Bitmap source, final List<MixElement> elements, final String filePath, final ImageSaveCallback callback) {
        // The list is copied before the thread starts, so later changes by the caller don't affect
        // the save; null means no overlays.
        final List<MixElement> items = elements == null ? new ArrayList<MixElement>() : new ArrayList<MixElement>(elements);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String path = "";
                try {
                    Bitmap result = mix(source, items);
                    File file = new File(filePath);
                    if (file.getParentFile() != null) {
                        file.getParentFile().mkdirs();
                    }
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        result.compress(Bitmap.CompressFormat.PNG, 100, out);
                    } finally {
                        out.close();
                    }
                    path = file.getAbsolutePath();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs on the worker thread, not the main thread, and gets "" after any failure.
                callback.onImageSaved(path);
            }
        }).start();
    }

    static Bitmap mix(Bitmap source, List<MixElement> items) {
        // Copying leaves the source bitmap untouched, and the copy is mutable so a Canvas can draw
        // on it.
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        List<MixElement> placed = new ArrayList<MixElement>();
        for (MixElement item : items) {
            if (!placed.contains(item)) {
                place(canvas, item, 0, 0, placed);
            }
        }
        return result;
    }

    /** Draws an element, then the ones chained to it relative to its place. */
    private static void place(Canvas canvas, MixElement item, float offsetX, float offsetY, List<MixElement> placed) {
        placed.add(item);
        item.draw(canvas, offsetX, offsetY);
        if (!(item instanceof MixTextElement)) {
            return;
        }
        MixTextElement text = (MixTextElement) item;
        // right is where the text ends horizontally: its left edge plus the wider of width and its
        // widest laid-out line.
        float right = offsetX + text.left + textWidth(text);
        if (text.subElement != null) {
            // The sub element goes below the text's layout height with an x offset of 0, so its
            // own left is taken as absolute.
            place(canvas, text.subElement, 0, offsetY + text.top + text.layout().getHeight(), placed);
        }
        if (text.separator != null) {
            MixBitmapElement separator = text.separator;
            float x = right + separator.paddingLeft;
            float lineHeight = text.layout().getHeight();
            // Centres the separator vertically on the text's layout height: a 40 px text and a 20
            // px bitmap put it 10 px below the text's top.
            float y = offsetY + text.top + (separator.bitmap == null ? 0 : (lineHeight - separator.bitmap.getHeight()) / 2);
            // The separator's own left and top are overwritten with 0, so its position comes only
            // from the computed offset.
            separator.left = 0;
            separator.top = 0;
            place(canvas, separator, x, y, placed);
            right = x + (separator.bitmap == null ? 0 : separator.bitmap.getWidth());
        }
        if (text.minuteElement != null) {
            place(canvas, text.minuteElement, right, offsetY + text.top, placed);
        }
    }

    private static float textWidth(MixTextElement text) {
        Layout layout = text.layout();
        float width = text.width;
        for (int i = 0; i < layout.getLineCount(); i++) {
            width = Math.max(width, layout.getLineWidth(i));
        }
        return width;
    }
}
