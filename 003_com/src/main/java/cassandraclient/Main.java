package cassandraclient;

/**
 * Entry point with an empty body; running it does nothing.
 */
public class Main {

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args)  {
    }
}
