package o1;

/**
 * Stand-in under the obfuscated name of a QR-code library's drawing options (the library is served
 * by no registry here): frame, logo, background, colours, shapes and error correction, each given
 * as its default.
 */
public class b_2
{
	public final n1.d_2 frame;

	public final p1.o_2 logo;

	public final p1.i background;

	public final p1.l_2 colors;

	public final p1.a_2 shapes;

	public final l1.f_2 errorCorrection;

	public b_2(n1.d_2 frame, p1.o_2 logo, p1.i background, p1.l_2 colors, p1.a_2 shapes, l1.f_2 errorCorrection)
	{
		this.frame = frame;
		this.logo = logo;
		this.background = background;
		this.colors = colors;
		this.shapes = shapes;
		this.errorCorrection = errorCorrection;
	}
}
