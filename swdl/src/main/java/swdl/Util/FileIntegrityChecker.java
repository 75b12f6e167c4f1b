/*
 * Checks a file against an expected checksum. generateChecksum streams the file from an offset
 * through a java.util.zip Checksum. verifyChecksum first compares a Crc32BitAdd result with the
 * expected value, then falls back to a ZeroSum32BitAdd check.
 */
package swdl.Util;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.zip.CheckedInputStream;
import java.util.zip.Checksum;

public class FileIntegrityChecker
{
	private static final long ZEROSUM_EXPECTED_VALUE = 0;
    private static final long DEF_CHECKSUM_OFFSET = 0x00000000;

	public FileIntegrityChecker()
	{
	}
	
	/**
	 * Returns null rather than throwing when the file is missing, unreadable or shorter than
	 * offSet, because the offset IOException is caught by the catch below and logged. The checker
	 * is reset after the skip, so the sum covers only the bytes from offSet to the end of the
	 * file.
	 */
	public Long generateChecksum(String fileName, long offSet, Checksum checker)
			throws IOException
	{
		Long returnValue = null;
		CheckedInputStream istream = null;
		try
		{
			istream = new CheckedInputStream(new FileInputStream(fileName),
					checker);
		}
		catch (FileNotFoundException ex)
		{
			SWDLLog.log("CRC generation - cannot find file: " + fileName);
		}

		if (istream != null)
		{

			try
			{
				byte[] buff = new byte[128];
				if (istream.skip(offSet) != offSet)// offset exceeds file size
				{
					throw new IOException(
							"CRC generation - offset larger than file size for file: "
									+ fileName);
				}
				checker.reset();
				// Reading drives the CheckedInputStream; the buffer contents are not used.
				while (istream.read(buff) >= 0)
				{
				}

				returnValue = istream.getChecksum().getValue();
			}
			catch (IOException ex)
			{
				SWDLLog.log("CRC generation - file read error for file: "
						+ fileName + ". Problem: " + ex.getMessage());
			}
			finally
			{
				istream.close();
			}
		}
		return returnValue;
	}

	public boolean verifyChecksum(String fileName, Long expectedChecksum)
	{
		return verifyChecksum(fileName, expectedChecksum , DEF_CHECKSUM_OFFSET);
	}

	public boolean verifyChecksum(String fileName, Long expectedChecksum, Long offset)
	{
		if (expectedChecksum == null)
		{
			return false;
		}
		Long computedChecksum = null;
		try
		{
			computedChecksum = generateChecksum(fileName, offset, new Crc32BitAdd());
		}
		catch (IOException e)
		{
			SWDLLog.log("CRC generation error occured. Problem: " + e.getMessage());
		}
		// On a mismatch the file still passes if its zero-sum result is 0; the expected value
		// plays no part in that fallback.
		if (!expectedChecksum.equals(computedChecksum))
		{
			try
			{
				computedChecksum = generateChecksum(fileName, offset, new ZeroSum32BitAdd());
			}
			catch (IOException e)
			{
				SWDLLog.log("ZeroSum generation error occured. Problem: " + e.getMessage());
			}
			
			return (computedChecksum!= null && 	computedChecksum.equals(ZEROSUM_EXPECTED_VALUE));	
			
		}
		return true;
	}
	
}
