package sun.nio.ch;

import java.lang.reflect.Field;
import java.nio.channels.SocketChannel;

/**
 * Field setters for the network instrumentation agent. This class belongs to java.base (it is
 * patched in with --patch-module), so it may write the private fields that the agent adds to
 * java.net.Socket and sun.nio.ch.SocketChannelImpl.
 */
public class ZUtil {

    /**
     * Sets a boolean field declared by clazz on obj; a class the agent did not rewrite has no
     * such field and is left as it is.
     */
    public static void SetInstanceBooleanField(Class<?> clazz, Object obj, String fieldName, boolean value) {
        try {
            // Only fields declared by clazz itself are found, not inherited ones.
            Field field = clazz.getDeclaredField(fieldName);
            // Needed because the added fields are private.
            field.setAccessible(true);
            field.setBoolean(obj, value);
        } catch (NoSuchFieldException | IllegalAccessException ex) {
        }
    }

    public static void SetInstanceBooleanFieldOfSocketChannelImpl(SocketChannel sc, String fieldName, boolean value) {
        // sc must be a SocketChannelImpl. Otherwise setBoolean throws IllegalArgumentException,
        // which is not caught.
        SetInstanceBooleanField(SocketChannelImpl.class, sc, fieldName, value);
    }
}
