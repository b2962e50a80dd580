package common;

/**
 * Values shared between screens.
 */
public class Globals {
    /**
     * The file:// address of the picture that the final editor saved last.
     */
    public static String savedImageUri;
}
