package swdl.RSBuilder;

/**
 * Thrown when a radio system element cannot be built, e.g. because its parent is missing.
 */
public class RSBuilderException extends Exception
{
    private static final long serialVersionUID = 1L;

    public RSBuilderException(String message)
    {
        super(message);
    }
}
