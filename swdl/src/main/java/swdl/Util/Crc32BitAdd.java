package swdl.Util;

import java.util.zip.Checksum;

/**
 * The 32-bit sum of the bytes (each byte taken unsigned), kept across update() calls.
 * getValue() gives the sum modulo 2^32 as a non-negative long.
 */
public class Crc32BitAdd implements Checksum
{
    private long m_sum = 0;

    public Crc32BitAdd()
    {
    }

    @Override
    public void update(int b)
    {
        m_sum = (m_sum + (b & 0xFF)) & 0xFFFFFFFFL;
    }

    @Override
    public void update(byte[] b, int off, int len)
    {
        for (int i = off; i < off + len; i++)
        {
            m_sum += b[i] & 0xFF;
        }
        m_sum &= 0xFFFFFFFFL;
    }

    @Override
    public long getValue()
    {
        return m_sum;
    }

    @Override
    public void reset()
    {
        m_sum = 0;
    }
}
