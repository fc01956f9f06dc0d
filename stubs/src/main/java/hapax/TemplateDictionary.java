/*
 * Replaces hapax.TemplateDictionary of the Hapax 2 template library (not served anywhere):
 * a dictionary of variables and sections, each section a list of child dictionaries.
 */
package hapax;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TemplateDictionary implements TemplateDataDictionary {

    private final TemplateDictionary parent;
    private final Map<String, String> variables = new HashMap<String, String>();
    private final Map<String, List<TemplateDataDictionary>> sections = new HashMap<String, List<TemplateDataDictionary>>();

    private TemplateDictionary(TemplateDictionary parent) {
        this.parent = parent;
    }

    public static TemplateDictionary create() {
        return new TemplateDictionary(null);
    }

    @Override
    public void setVariable(String name, String value) {
        variables.put(name, value);
    }

    @Override
    public TemplateDataDictionary addSection(String name) {
        TemplateDictionary child = new TemplateDictionary(this);
        List<TemplateDataDictionary> list = sections.get(name);
        if (list == null) {
            list = new ArrayList<TemplateDataDictionary>();
            sections.put(name, list);
        }
        list.add(child);
        return child;
    }

    @Override
    public void showSection(String name) {
        if (!sections.containsKey(name)) {
            addSection(name);
        }
    }

    @Override
    public String getVariable(String name) {
        String value = variables.get(name);
        if (value == null && parent != null) {
            return parent.getVariable(name);
        }
        return value;
    }

    @Override
    public List<TemplateDataDictionary> getSection(String name) {
        List<TemplateDataDictionary> list = sections.get(name);
        if (list == null && parent != null) {
            return parent.getSection(name);
        }
        return list;
    }
}
