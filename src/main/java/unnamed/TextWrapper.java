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
		Vector vect = new Vector(); 
		DelimitedTokenizer param = new DelimitedTokenizer(message);
		
		while(param.hasMoreElements()) 
		{ 
			String token = (String)param.nextElement();
			String splipToken = token.trim(); 
			
			if(font.stringWidth(buffer + " " + splipToken) < width) 
			{
				buffer = buffer + " " + splipToken;
				continue; 
			} 
			else 
			{
				if(isNotBlank(buffer)) 				
					vect.addElement(buffer); 
				if(font.stringWidth(splipToken) < width) 
				{
					buffer = splipToken;
				} 
				else
				{						
					// Token is wider than a line: cut it into fixed-size chunks
					buffer = "";
					int stringLength = width / font.charWidth('O');
					int noOfLines = (splipToken.length() + stringLength - 1) / stringLength;
					 
					for(int i = 0; i < noOfLines; i++)
					{ 
						if(splipToken.length() < stringLength) 
						{
							vect.addElement(splipToken);
							buffer = "";		
						}						
						else
						{						
							vect.addElement(splipToken.substring(0, stringLength));
							buffer = "";
							splipToken = splipToken.substring(stringLength); 
						}						
					} 
				} 
			} 
		} 
		
		if(isNotBlank(buffer)) 
			vect.addElement(buffer); 
		
		String[] actualdata = new String[vect.size()]; 
		for(int j = 0; j < vect.size(); j++)
			actualdata[j] = ((String)vect.elementAt(j)).trim(); 
		
		return actualdata;
	}
	
	public static boolean isNotBlank(String buffer) 
	{ 
		if(buffer != null && buffer.trim().length()>0) 
			return true; 
		else 
			return false;
	}
}
