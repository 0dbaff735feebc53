/*
 * Runtime-visible annotation for fields and methods that carries a required label, plus alternate
 * labels that default to an empty array.
 */
package app.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD, ElementType.METHOD})
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface MemberLabel {
    String[] alternate() default {};

    String value();
}
