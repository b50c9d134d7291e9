/*
 * Draws a filled, anti-aliased rounded rectangle of the given size and colour. The ARGB_8888
 * bitmap stays transparent outside the corners, so it can serve as a rounded background.
 */
package utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class PictureUtils {
	public static Bitmap createRadiusBitmap(int width,int height,float radius,int bgColor){
		Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        RectF outerRect = new RectF(0, 0, width , height );
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(bgColor);
        canvas.drawRoundRect(outerRect, radius, radius,paint);
        return output;
	}
}
