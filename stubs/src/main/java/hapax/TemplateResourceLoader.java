/*
 * Replaces hapax.TemplateResourceLoader of the Hapax 2 template library (not served anywhere):
 * loads the template NAME from the classpath resource BASE + NAME + ".xtm", in UTF-8.
 */
package hapax;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class TemplateResourceLoader implements TemplateLoader {

    private final String base;

    private TemplateResourceLoader(String base) {
        this.base = base;
    }

    public static TemplateLoader create(String base) {
        return new TemplateResourceLoader(base);
    }

    @Override
    public Template getTemplate(String name) throws TemplateException {
        String path = base + name + ".xtm";
        InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(path);
        if (in == null) {
            throw new TemplateException("Template not found: " + path);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            in.close();
            return Template.parse(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException ex) {
            throw new TemplateException("Cannot read template " + path, ex);
        }
    }
}
