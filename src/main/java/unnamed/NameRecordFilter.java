/*
 * Selects RMS records whose leading readUTF string, once trimmed, equals the filter value exactly;
 * for example, a record starting with "Shoes " matches "Shoes".
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.rms.RecordFilter;

public final class NameRecordFilter implements RecordFilter 	
{
	private String filterValue;
	
	public NameRecordFilter(String filterValue) 
	{
		this.filterValue = filterValue;
	}
	
	public final boolean matches(byte[] record) 
	{
		String name = "";
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(record));
		
		try 
		{
			name = in.readUTF();
			in.close();
			if(!name.trim().equals(filterValue))
				return false;
			else
				return true;
		} 
		catch (IOException e) 
		{
			// A record that is too short, or does not begin with a writeUTF-format string, counts
			// as a non-match instead of failing the enumeration.
			return false;
		} 
	}
}
