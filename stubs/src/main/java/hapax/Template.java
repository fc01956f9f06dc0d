/*
 * Replaces hapax.Template of the Hapax 2 template library (not served anywhere), for the subset
 * the templates use: {{NAME}} puts a variable (nothing if unset), {{#NAME}}...{{/NAME}} repeats its
 * body once per instance of the section (nothing if the section is not shown), {{! ...}} is a comment.
 */
package hapax;

import java.util.ArrayList;
import java.util.List;

public class Template {

    /** A text piece (name null), a variable (body null) or a section. */
    private static class Node {
        String text;
        String name;
        List<Node> body;
    }

    private final List<Node> nodes;

    private Template(List<Node> nodes) {
        this.nodes = nodes;
    }

    static Template parse(String text) throws TemplateException {
        List<List<Node>> stack = new ArrayList<List<Node>>();
        List<String> open = new ArrayList<String>();
        List<Node> current = new ArrayList<Node>();
        int pos = 0;
        while (pos < text.length()) {
            int start = text.indexOf("{{", pos);
            if (start < 0) {
                start = text.length();
            }
            if (start > pos) {
                Node n = new Node();
                n.text = text.substring(pos, start);
                current.add(n);
            }
            if (start == text.length()) {
                break;
            }
            int end = text.indexOf("}}", start);
            if (end < 0) {
                throw new TemplateException("Unclosed tag at " + start);
            }
            String tag = text.substring(start + 2, end).trim();
            pos = end + 2;
            if (tag.startsWith("!")) {
                continue;
            }
            if (tag.startsWith("#")) {
                Node n = new Node();
                n.name = tag.substring(1).trim();
                n.body = new ArrayList<Node>();
                current.add(n);
                stack.add(current);
                open.add(n.name);
                current = n.body;
            } else if (tag.startsWith("/")) {
                if (open.isEmpty() || !open.get(open.size() - 1).equals(tag.substring(1).trim())) {
                    throw new TemplateException("Unexpected {{" + tag + "}}");
                }
                open.remove(open.size() - 1);
                current = stack.remove(stack.size() - 1);
            } else {
                // Any other tag becomes a variable named by the whole tag text, so an include such
                // as {{>NAME}} is looked up as a variable named ">NAME" and not loaded, unlike
                // Hapax, which loads included templates.
                Node n = new Node();
                n.name = tag;
                current.add(n);
            }
        }
        if (!open.isEmpty()) {
            throw new TemplateException("Unclosed section " + open.get(open.size() - 1));
        }
        return new Template(current);
    }

    public String renderToString(TemplateDataDictionary dictionary) throws TemplateException {
        StringBuilder out = new StringBuilder();
        render(nodes, dictionary, out);
        return out.toString();
    }

    private static void render(List<Node> nodes, TemplateDataDictionary dic, StringBuilder out) {
        for (Node n : nodes) {
            if (n.name == null) {
                out.append(n.text);
            } else if (n.body == null) {
                String value = dic.getVariable(n.name);
                if (value != null) {
                    out.append(value);
                }
            } else {
                List<TemplateDataDictionary> instances = dic.getSection(n.name);
                if (instances != null) {
                    for (TemplateDataDictionary child : instances) {
                        render(n.body, child, out);
                    }
                }
            }
        }
    }
}
