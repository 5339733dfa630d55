/*
 * Trims surrounding whitespace before Integer.parseInt, so " 42 " parses as 42; null or
 * non-numeric text still throws.
 */
package unnamed;

public final class IntParser 
{
	public static int parseInt(String s) 
	{ 
		s = s.trim();
		
		return Integer.parseInt(s);
	}
}
