package lotus.notes.util;

/**
 * Bidi.java, util
 * helpers for right to left reading
 */
public class Bidi {

	/** mirror a span of width at x within total */
	public static int toggleHorzPos(int x, int width, int total)
	{
		return total - x - width;
	}
}
