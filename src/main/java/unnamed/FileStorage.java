/*
 * Reads and writes whole files through JSR-75 FileConnection under one fixed directory, basePath,
 * which is prefixed to every fileName given to save and read. ensureDirectory creates that
 * directory when it is absent, so files can later be opened beneath it. save replaces a file's
 * whole contents, and read returns all of its bytes or throws when the file does not exist. Both
 * methods are synchronized on the instance, so they only exclude calls on the same FileStorage
 * object.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.io.file.FileSystemRegistry;

public final class FileStorage 
{
	private static String basePath = "file:///E:/Catalog/";	
	
	/**
	 * Any failure, including a missing root, is reported as a StorageException with a fixed
	 * message.
	 */
	public static void ensureDirectory() throws StorageException
	{		
		FileConnection fc = null;			
		
		try
		{
			fc = (FileConnection) Connector.open(basePath);
			
			if(!fc.exists())					
				fc.mkdir();			 
		}
		catch(Exception e)
		{									
			Enumeration roots = FileSystemRegistry.listRoots();
			
			String msg = "";
			
			while(roots.hasMoreElements())
				msg += ", " + roots.nextElement();			
			
			throw new StorageException("Memory card not found.");
		}
		finally
		{
			if(fc != null)
			{
				try
				{
					fc.close();
				}
				catch(IOException io)
				{					
				}				
			}
		}
	}
	
	public synchronized void save(String fileName, byte[] record) throws Exception
	{
		fileName = basePath + fileName;
		
		FileConnection fc = null;
		OutputStream fos = null;
		
		try
		{				
			fc = (FileConnection) Connector.open(fileName);
				
			// A new file is created; an existing one is truncated to zero first, so no bytes from
			// a longer old file remain after the new record.
			if(!fc.exists())
				fc.create();
			else
				fc.truncate(0);
			
			fos = fc.openOutputStream();
			fos.write(record);			
			fos.flush();
		}			
		catch(Exception e)
		{						
			throw e;
		}
		finally
		{	
			// The stream is closed before the connection, and an IOException from either close
			// propagates to the caller.
			if(fos != null)			
				fos.close();
			if(fc != null)
				fc.close();
			
			System.gc();
		}
	}
	
	public synchronized byte[] read(String fileName) throws Exception
	{ 		
		byte[] record = null;	
		
		fileName = basePath + fileName;
				
		FileConnection fc = null;
		InputStream fis = null;
			
		try
		{	
			fc = (FileConnection) Connector.open(fileName);
				
			// A missing file raises an exception rather than returning null, so a successful call
			// always yields the full contents.
			if(fc.exists())
			{
				fis = fc.openInputStream();
					
				ByteArrayOutputStream byteArrayoutputStream = new ByteArrayOutputStream();													
					
				byte buff[] = new byte[1024]; 
					
				int bytesRead = 0;
					
				while((bytesRead = fis.read(buff)) != -1)
					byteArrayoutputStream.write(buff, 0, bytesRead);													
					
				record = byteArrayoutputStream.toByteArray();					
			}
			else
				throw new Exception("File does not exist!!");
		}
		catch(Exception e)
		{					
			throw e;
		}
		finally
		{
			if(fis != null)
				fis.close();
			if(fc != null)
				fc.close();
			
			System.gc();
		}
		
		return record;
	}	
}
