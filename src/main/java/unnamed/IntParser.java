package unnamed;

public final class IntParser 
{
	public static int parseInt(String s) 
	{ 
		s = s.trim();
		
		int result = Integer.parseInt(s);
		
		return result;
	}
}
