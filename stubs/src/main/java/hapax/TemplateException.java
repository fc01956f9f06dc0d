/*
 * Replaces hapax.TemplateException of the Hapax 2 template library (not served anywhere):
 * a template that cannot be found or parsed.
 */
package hapax;

public class TemplateException extends Exception {

    public TemplateException(String message) {
        super(message);
    }

    public TemplateException(String message, Throwable cause) {
        super(message, cause);
    }
}
