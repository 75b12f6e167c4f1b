package swdl.Util;

import java.util.zip.Checksum;

/**
 * The 32-bit sum of the big-endian 32-bit words, kept across update() calls of any length (a word
 * split between two calls is assembled). A file that carries its own complement sums to 0.
 * getValue() counts a trailing partial word as padded with zero bytes on the right, without
 * consuming it, so later bytes still complete that word.
 */
public class ZeroSum32BitAdd implements Checksum
{
    private long m_sum = 0;
    /** The bytes of the word being assembled, most significant first. */
    private long m_word = 0;
    /** How many bytes m_word holds (0 to 3). */
    private int m_wordBytes = 0;

    public ZeroSum32BitAdd()
    {
    }

    @Override
    public void update(int b)
    {
        m_word = (m_word << 8) | (b & 0xFF);
        m_wordBytes++;
        if (m_wordBytes == 4)
        {
            m_sum = (m_sum + m_word) & 0xFFFFFFFFL;
            m_word = 0;
            m_wordBytes = 0;
        }
    }

    @Override
    public void update(byte[] b, int off, int len)
    {
        for (int i = off; i < off + len; i++)
        {
            update(b[i]);
        }
    }

    @Override
    public long getValue()
    {
        if (m_wordBytes == 0)
        {
            return m_sum;
        }
        return (m_sum + (m_word << (8 * (4 - m_wordBytes)))) & 0xFFFFFFFFL;
    }

    @Override
    public void reset()
    {
        m_sum = 0;
        m_word = 0;
        m_wordBytes = 0;
    }
}
