/*
 * Stand-in for Icepick (not served by any registry): the @State marker. The app's hand-written
 * X$$Icepick classes save and restore the marked fields.
 */
package icepick;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface State {
}
