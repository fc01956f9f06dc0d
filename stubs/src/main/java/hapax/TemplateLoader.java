/*
 * Replaces hapax.TemplateLoader of the Hapax 2 template library (not served anywhere).
 */
package hapax;

public interface TemplateLoader {

    Template getTemplate(String name) throws TemplateException;
}
