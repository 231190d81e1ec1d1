/*
 * Looks up the hidden SystemProperties.get(String) once, when the class loads, and keeps it for
 * reflective calls. A failed lookup leaves the field null instead of throwing.
 */
package app.common.util;

import java.lang.reflect.Method;

public class SystemPropertyReflector {
   // android.os.SystemProperties.get(String), or null when it cannot be resolved.
   public static final Method getPropertyMethod;

   static {
      Method method = null;
      Class propertiesClass;
      try {
         propertiesClass = Class.forName("android.os.SystemProperties");
      } catch (ClassNotFoundException e) {
         // Retries with the system class loader when Class.forName cannot find the class.
         try {
            propertiesClass = ClassLoader.getSystemClassLoader().loadClass("android.os.SystemProperties");
         } catch (ClassNotFoundException e1) {
            propertiesClass = null;
         }
      }

      if (propertiesClass != null) {
         try {
            method = propertiesClass.getMethod("get", String.class);
         } catch (Exception e) {
         }
      }

      getPropertyMethod = method;
   }
}
