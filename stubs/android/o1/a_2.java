package o1;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.google.zxing.WriterException;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;

/**
 * Stand-in under the obfuscated name of a QR-code library's drawable (the library is served by no
 * registry here): the text encoded as a QR code by com.google.zxing and drawn as square modules,
 * as large as fits its bounds, centred.
 */
public class a_2 extends Drawable
{
	/**
	 * Pixels per module of the drawable's own size, used when a layout wraps it.
	 */
	private static final int MODULE_PIXELS = 8;

	private final ByteMatrix matrix;

	private final b_2 options;

	private final Paint paint = new Paint();

	private int alpha = 255;

	public a_2(l1.d_2 data, b_2 options)
	{
		this.options = options;
		ByteMatrix encoded;
		try
		{
			encoded = Encoder.encode(data.text, options.errorCorrection.level).getMatrix();
		}
		catch (WriterException e)
		{
			// Text that does not fit a QR code leaves the drawable blank.
			encoded = null;
		}
		this.matrix = encoded;
	}

	@Override
	public void draw(Canvas canvas)
	{
		Rect bounds = getBounds();
		setColor(options.background.color);
		canvas.drawRect(bounds, paint);
		if (matrix == null)
		{
			return;
		}
		int modules = matrix.getWidth() + 2 * options.frame.quietZone;
		float size = Math.min(bounds.width(), bounds.height()) / (float) modules;
		float left = bounds.exactCenterX() - size * modules / 2f + size * options.frame.quietZone;
		float top = bounds.exactCenterY() - size * modules / 2f + size * options.frame.quietZone;
		setColor(options.colors.dark);
		for (int y = 0; y < matrix.getHeight(); y++)
		{
			for (int x = 0; x < matrix.getWidth(); x++)
			{
				if (matrix.get(x, y) == 1)
				{
					canvas.drawRect(left + x * size, top + y * size, left + (x + 1) * size, top + (y + 1) * size, paint);
				}
			}
		}
	}

	/**
	 * Paints in the colour, faded by the drawable's alpha.
	 */
	private void setColor(int color)
	{
		paint.setColor(color);
		paint.setAlpha(Color.alpha(color) * alpha / 255);
	}

	@Override
	public int getIntrinsicWidth()
	{
		return matrix == null ? -1 : (matrix.getWidth() + 2 * options.frame.quietZone) * MODULE_PIXELS;
	}

	@Override
	public int getIntrinsicHeight()
	{
		return getIntrinsicWidth();
	}

	@Override
	public void setAlpha(int alpha)
	{
		this.alpha = alpha;
		invalidateSelf();
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter)
	{
		paint.setColorFilter(colorFilter);
	}

	@Override
	public int getOpacity()
	{
		return PixelFormat.TRANSLUCENT;
	}
}
