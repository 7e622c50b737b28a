/*
 * Builds the bitmaps and overlay elements used to share lock screen images, and hands them to
 * ImageSaver for saving. shareScreenshot crops the stored screenshot at its scroll offset to one
 * screen width, scales it to the screen height, then saves it with the share info's element list.
 * shareBitmap saves a given bitmap with given elements and no cropping. The watermark factories
 * and createTimeDisplayItems produce positioned MixTextElement or MixBitmapElement items. The time
 * items come back in list order as description, date, hour, colon and minute, and are also chained
 * together through their subElement, separator and minuteElement fields.
 */
package com.drarivo.suite.lockscreen.utils.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import com.garvinex.suite.utils.text.TextMeasureUtils;
import com.garvinex.suite.utils.image.mix.ImageSaver;
import com.garvinex.suite.utils.image.mix.MixBitmapElement;
import com.garvinex.suite.utils.image.mix.MixElement;
import com.garvinex.suite.utils.image.mix.MixTextElement;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.model.share.ImageShareInfo;
import com.drarivo.suite.lockscreen.utils.AppContext;
import com.drarivo.suite.lockscreen.utils.FontManager;
import com.drarivo.suite.lockscreen.utils.ScreenUtils;
import com.drarivo.suite.lockscreen.view.custom.ClockView;
import com.drarivo.suite.lockscreen.view.custom.ZMTextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class ShareImageUtils {

    /**
     * Uses the longer screen side, so the value is the same in either orientation.
     */
    public static int getScreenHeight(Context context) {
        return ScreenUtils.getLargerScreenSide(context);
    }

    public static Bitmap cropScreenshot(Context context, Bitmap originScreenshot, int scrollx) {
        Bitmap offset = originScreenshot;
        try {
            // The crop keeps the full bitmap height. Only x and width are converted from screen
            // pixels to bitmap pixels, by dividing by the scale.
            int newHeight = offset.getHeight();
            float scaleHeight = getScaleRatio(context, offset);
            int newX = (int)(scrollx / scaleHeight);
            int newWidth = Math.round(ScreenUtils.getSmallerScreenSide(context) / scaleHeight);
            // Example: a 1080x1920 screen and a 2000x960 bitmap give scale 2.0, and scrollx 400
            // gives newX 200 and newWidth 540, for a result of about 1080x1920. A window that
            // would run past the right edge is shifted left to end there.
            if (newWidth + newX > offset.getWidth()) {
                newX = offset.getWidth() - newWidth;
            }

            // crop the visible part at the scroll offset and scale it to the screen height
            Matrix matrix = new Matrix();
            matrix.postScale(scaleHeight, scaleHeight);
            offset = Bitmap.createBitmap(offset, newX, 0, newWidth, newHeight, matrix, false);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return offset;
    }

    public static float getScaleRatio(Context context, Bitmap originScreenshot) {
        int newHeight = getScreenHeight(context);
        // The ratio maps bitmap pixels to screen pixels; a null screenshot yields 1.0.
        return originScreenshot == null ? 1.0f : (float)newHeight / originScreenshot.getHeight();
    }

    public static void shareScreenshot(Context context, ImageShareInfo shareInfo, String dirFileName, ImageSaver.ImageSaveCallback callback) {
        // If an argument is missing the method returns without calling the callback. A missing or
        // recycled screenshot instead reports an empty path to the callback and saves nothing.
        if(context == null || shareInfo == null || callback == null || dirFileName == null) {
            return;
        }
        Bitmap originScreenshot = shareInfo.getScreenshotBmp();
        if (originScreenshot == null || originScreenshot.isRecycled()) {
            if (callback != null) {
                callback.onImageSaved("");
            }
            return;
        }
        Bitmap offset = cropScreenshot(context, originScreenshot, shareInfo.getScrollX());
        ImageSaver.saveMixElements(context, offset, shareInfo.getMixElementList(), dirFileName, callback);
    }

    public static MixTextElement createBottomRightWatermark(Context context) {
        int screenHeight = ScreenUtils.getLargerScreenSide(context);
        return createBottomRightWatermarkAt(context, screenHeight);
    }

    public static MixTextElement createBottomLeftWatermark(Context context) {
        int screenHeight = ScreenUtils.getLargerScreenSide(context);
        return createBottomLeftWatermarkAt(context, screenHeight);
    }

    /**
     * The screenHeight parameter lets callers anchor the watermark to an image height other than
     * the screen's.
     */
    public static MixTextElement createBottomRightWatermarkAt(Context context, int screenHeight) {
        TextView watermarkText = new TextView(context);
        String watermarkStr = context.getResources().getString(R.string.pic_watermark_text);
        watermarkText.setText(watermarkStr);
        watermarkText.setTextColor(context.getResources().getColor(R.color.white_50_alpha));
        watermarkText.setTextSize(16);
        // Right-aligns the text: x is the smaller screen side minus the text width measured at
        // size 16 (the same size the view uses) minus the right margin. y places the text's height
        // above the bottom margin in the same way.
        int x = ScreenUtils.getSmallerScreenSide(context)
                - TextMeasureUtils.measureTextWidth(watermarkStr, 16, null)
                - context.getResources().getDimensionPixelOffset(R.dimen.pic_watermark_margin_right);
        int y = screenHeight
                - TextMeasureUtils.measureTextHeight(watermarkStr, 16, null)
                - context.getResources().getDimensionPixelOffset(R.dimen.pic_watermark_margin_bottom);
        MixTextElement watermark = ImageSaver.createMixElement(watermarkText,
                context.getResources().getColor(R.color.white_50_alpha), false, 1.0f, x, y);
        return watermark;
    }

    public static MixTextElement createBottomLeftWatermarkAt(Context context, int screenHeight) {
        TextView watermarkText = new TextView(context);
        String watermarkStr = context.getResources().getString(R.string.pic_watermark_text);
        watermarkText.setText(watermarkStr);
        watermarkText.setTextColor(context.getResources().getColor(R.color.white_50_alpha));
        watermarkText.setTextSize(16);
        // Only the horizontal placement differs from the right-hand version: x is just the left
        // margin.
        int x = context.getResources().getDimensionPixelOffset(R.dimen.pic_watermark_margin_left);
        int y = screenHeight
                - TextMeasureUtils.measureTextHeight(watermarkStr, 16, null)
                - context.getResources().getDimensionPixelOffset(R.dimen.pic_watermark_margin_bottom);
        MixTextElement watermark = ImageSaver.createMixElement(watermarkText, context.getResources().getColor(R.color.white_50_alpha), false, 1.0f, x, y);
        return watermark;
    }

    public static MixTextElement createTopLeftWatermark(Context context) {
        TextView watermarkText = new TextView(context);
        watermarkText.setText(context.getResources().getString(R.string.pic_watermark_text));
        watermarkText.setTextColor(context.getResources().getColor(R.color.white_50_alpha));
        watermarkText.setTextSize(16);
        int x = context.getResources().getDimensionPixelOffset(R.dimen.pic_watermark_margin_left);
        // The position comes straight from the left and top margins, so no text measurement is
        // needed.
        int y = context.getResources().getDimensionPixelOffset(R.dimen.pic_watermark_margin_top);
        MixTextElement watermark = ImageSaver.createMixElement(watermarkText, context.getResources().getColor(R.color.white_50_alpha), false, 1.0f, x, y);
        return watermark;
    }

    /**
     * imgWidth sets the display widths of the description and the date, and desText is the
     * description's text.
     */
    public static List<MixElement> createTimeDisplayItems(Context context, int imgWidth, String desText) {
        MixTextElement mixTextElement;
        ZMTextView descriptionText = new ZMTextView(context);
        descriptionText.setText(desText);
        descriptionText.setTextSize(TextMeasureUtils.convertDimension(context, context.getResources().getDimension(R.dimen.lock_screen_description_text_size)));

        List<MixElement> items = new LinkedList<>();
        mixTextElement = ImageSaver.createMixElement(descriptionText, context.getResources().getColor(R.color.white),
                false, 1.2f,
                context.getResources().getDimensionPixelOffset(R.dimen.lock_screen_padding_left),
                context.getResources().getDimensionPixelOffset(R.dimen.wallpaper_clock_desc_padding_top));

        // Set description text elements display width, width = image width - left padding - desc marginRight
        mixTextElement.width = imgWidth - context.getResources().getDimensionPixelOffset(R.dimen.lock_screen_padding_left)
                - context.getResources().getDimensionPixelOffset(R.dimen.lock_screen_description_margin_right);
        items.add(mixTextElement);

        // draw date text
        ClockView dateView = new ClockView(context);
        dateView.setFormat24Hour(context.getString(R.string.date_format));
        dateView.setTextSize(TextMeasureUtils.convertDimension(context, context.getResources().getDimension(R.dimen.lock_screen_date_text_size)));
        MixTextElement labelDate = ImageSaver.createMixElement(dateView, context.getResources().getColor(R.color.white_60_alpha),
                false, 1.0f,
                context.getResources().getDimensionPixelOffset(R.dimen.wallpaper_clock_date_padding_left),
                context.getResources().getDimension(R.dimen.wallpaper_clock_date_padding_top));
        labelDate.width = imgWidth;
        // The date hangs off the description as its sub-element; the hour is attached to the date
        // the same way below.
        mixTextElement.subElement = labelDate;
        items.add(labelDate);


        // HH:mm pads both fields, so a time such as 09:05 splits into "09" at indexes 0 to 2 and
        // "05" at indexes 3 to 5.
        Locale locale = AppContext.isEnabled() ? Locale.CHINA : Locale.ENGLISH;
        SimpleDateFormat stf = new SimpleDateFormat("HH:mm", locale);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        String timeStr = stf.format(calendar.getTime());
        // Guards the substrings below: a shorter string returns only the description and date
        // items.
        if (TextUtils.isEmpty(timeStr) || timeStr.length() < 5) {
            return items;
        }
        TextView hourText = new TextView(context);
        hourText.setTypeface(FontManager.getUltraLightTypeface(context));
        hourText.setText(timeStr.substring(0, 2));
        hourText.setTextSize(TextMeasureUtils.convertDimension(context, context.getResources().getDimension(R.dimen.lock_screen_time_text_size)));
        MixTextElement hourElement = ImageSaver.createMixElement(hourText, context.getResources().getColor(R.color.white),
                false, 1.0f,
                context.getResources().getDimensionPixelOffset(R.dimen.lock_screen_padding_left), 0.0f);
        // The width is measured with the same ultra-light typeface used for display, at the raw
        // pixel value of the time text size dimension.
        hourElement.width = measureTextWidth(timeStr.substring(0, 2), context.getResources().getDimension(R.dimen.lock_screen_time_text_size),
                FontManager.getUltraLightTypeface(context));
        labelDate.subElement = hourElement;
        items.add(hourElement);

        // The colon between hour and minute is a decoded drawable, not text. It is attached to the
        // hour element as its separator, with its own left padding.
        MixBitmapElement mixTextDivider = new MixBitmapElement();
        mixTextDivider.bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.time_colon);
        mixTextDivider.paddingLeft = context.getResources().getDimensionPixelOffset(R.dimen.wallpaper_clock_divider_padding_left);
        mixTextDivider.type = 0;
        hourElement.separator = mixTextDivider;

        items.add(mixTextDivider);

        TextView minuteText = new TextView(context);
        minuteText.setTypeface(FontManager.getUltraLightTypeface(context));
        minuteText.setText(stf.format(calendar.getTime()));
        minuteText.setText(timeStr.substring(3, 5));
        minuteText.setTextSize(TextMeasureUtils.convertDimension(context, context.getResources().getDimension(R.dimen.lock_screen_time_text_size)));
        MixTextElement minuteElement = ImageSaver.createMixElement(minuteText, context.getResources().getColor(R.color.white),
                false, 1.0f, context.getResources().getDimensionPixelOffset(R.dimen.wallpaper_clock_minute_padding_left), 0.0f);
        minuteElement.width = measureTextWidth(timeStr.substring(3, 5), context.getResources().getDimension(R.dimen.lock_screen_time_text_size), FontManager.getUltraLightTypeface(context));
        hourElement.minuteElement = minuteElement;
        items.add(minuteElement);
        return items;
    }

    /**
     * Returns the advance width from measureText, truncated to an int. Null or empty input is
     * measured as "0", so blank text gets the width of one digit.
     */
    private static int measureTextWidth(String str, float size, Typeface fontType) {
        if (str == null || str.equals("")) {
            str = "0";
        }
        Paint mPaint = new Paint();
        Rect localRect = new Rect();
        mPaint.setTextSize(size);
        if (fontType != null) {
            mPaint.setTypeface(fontType);
        }
        mPaint.getTextBounds(str, 0, str.length(), localRect);
        return (int) mPaint.measureText(str);
    }

    public static void shareBitmap(Context context, Bitmap source, List<MixElement> items, String dirFileName, ImageSaver.ImageSaveCallback callback) {
        // Same contract as shareScreenshot: missing arguments return silently and an unusable
        // source reports an empty path. Otherwise the bitmap is saved as given, without cropping.
        if (context == null || items == null || callback == null || dirFileName == null) {
            return;
        }
        if (source == null || source.isRecycled()) {
            if (callback != null) {
                callback.onImageSaved("");
            }
            return;
        }
        ImageSaver.saveMixElements(context, source, items, dirFileName, callback);
    }
}
