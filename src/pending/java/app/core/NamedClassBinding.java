/*
 * Reflective function reference built with NoReceiver, so it has no bound instance.
 */
package app.core;

public class NamedClassBinding extends ReflectiveFunctionBase {
    public NamedClassBinding(Class<?> cls, String str, String str2, int i) {
        super(ReflectionReference.NoReceiver.INSTANCE, cls, str, str2, i);
    }
}
