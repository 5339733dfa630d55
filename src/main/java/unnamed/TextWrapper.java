/*
 * Splits a message into lines whose pixel width in the given font stays below width. Tokens from
 * DelimitedTokenizer are appended to a buffer while buffer plus a space plus the word fits. When
 * it does not fit, the buffer is emitted and the word starts a new line. A word too wide for any
 * line is cut by character count into pieces of width divided by the width of 'O'. Every line is
 * trimmed at the end, which drops the leading space each buffer starts with.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;

import com.mw.application.DelimitedTokenizer;

public final class TextWrapper
{ 
	public static String[] wrapText(String message, Font font, int width) 
	{	
		if(message == null) 
			return new String[0]; 
			
		String buffer = new String("");
		Vector lines = new Vector(); 
		DelimitedTokenizer tokenizer = new DelimitedTokenizer(message);
		
		while(tokenizer.hasMoreElements()) 
		{ 
			String token = (String)tokenizer.nextElement();
			String word = token.trim(); 
			
			// The comparison is strict, so a line exactly width pixels wide does not fit.
			if(font.stringWidth(buffer + " " + word) < width) 
			{
				buffer = buffer + " " + word;
				continue; 
			} 
			else 
			{
				if(isNotBlank(buffer)) 				
					lines.addElement(buffer); 
				if(font.stringWidth(word) < width) 
				{
					buffer = word;
				} 
				else
				{						
					// Token is wider than a line: cut it into fixed-size chunks
					buffer = "";
					// With width 100 and an 'O' 8 pixels wide, chunkLength is 12; a 30-character
					// word gives noOfLines = (30 + 11) / 12 = 3 and lines of 12, 12 and 6
					// characters.
					int chunkLength = width / font.charWidth('O');
					int noOfLines = (word.length() + chunkLength - 1) / chunkLength;
					 
					for(int i = 0; i < noOfLines; i++)
					{ 
						if(word.length() < chunkLength) 
						{
							lines.addElement(word);
							buffer = "";		
						}						
						else
						{						
							lines.addElement(word.substring(0, chunkLength));
							buffer = "";
							word = word.substring(chunkLength); 
						}						
					} 
				} 
			} 
		} 
		
		// Flushes the last partial line.
		if(isNotBlank(buffer)) 
			lines.addElement(buffer); 
		
		String[] wrapped = new String[lines.size()]; 
		for(int j = 0; j < lines.size(); j++)
			wrapped[j] = ((String)lines.elementAt(j)).trim(); 
		
		return wrapped;
	}
	
	public static boolean isNotBlank(String buffer) 
	{ 
		if(buffer != null && buffer.trim().length()>0) 
			return true; 
		else 
			return false;
	}
}
