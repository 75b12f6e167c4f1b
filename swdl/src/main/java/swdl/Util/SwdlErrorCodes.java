package swdl.Util;

/**
 * Texts for the error codes the devices report.
 */
public class SwdlErrorCodes
{
    private SwdlErrorCodes()
    {
    }

    /**
     * @return "No error" for code 0, else the device's message when it has one, else a text with
     *         the code
     */
    public static String buildCause(int code, String msg)
    {
        if (code == 0)
        {
            return "No error";
        }
        if (msg != null && msg.length() != 0)
        {
            return msg;
        }
        return "Error code " + code + " (no message from the device)";
    }
}
