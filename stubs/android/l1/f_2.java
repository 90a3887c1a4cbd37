package l1;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

/**
 * Stand-in under the obfuscated name of a QR-code library's error-correction option (the library
 * is served by no registry here): the default, the lowest level, as a code without a logo needs.
 */
public class f_2
{
	public final ErrorCorrectionLevel level = ErrorCorrectionLevel.L;
}
