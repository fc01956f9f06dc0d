/*
 * Replaces hapax.TemplateDataDictionary of the Hapax 2 template library (not served anywhere):
 * the variables and shown sections a template is rendered with.
 */
package hapax;

import java.util.List;

public interface TemplateDataDictionary {

    void setVariable(String name, String value);

    /** Adds one more instance of the section and returns its dictionary (it sees this one's variables). */
    TemplateDataDictionary addSection(String name);

    /** Shows the section once, with this dictionary's variables. */
    void showSection(String name);

    /** The variable's value, looked up here, then in the enclosing dictionaries; null if unset. */
    String getVariable(String name);

    /** The section's instances, looked up here, then in the enclosing dictionaries; null if not shown. */
    List<TemplateDataDictionary> getSection(String name);
}
