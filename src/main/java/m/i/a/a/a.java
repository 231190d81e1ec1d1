/*
 * Single-constant enum holding INSTANCE, restricted to the library group.
 */
package m.i.a.a;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public enum a {
    INSTANCE;//单例只有一个INSTANCE对象
}
