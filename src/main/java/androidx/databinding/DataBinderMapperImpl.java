/*
 * Maps an inflated layout to its binding by reflection. getDataBinder reads the root view's
 * "layout/…" tag, cuts the trailing index to get the layout name, turns that into a class name and
 * calls the class's (DataBindingComponent, View) constructor. getLayoutId uses the same name
 * extraction to read the id as a static field of the app's R$layout class. Everything comes from
 * the tag; the int layoutId argument plays no part in the lookup.
 */
package androidx.databinding;

import android.view.View;

import java.lang.reflect.Constructor;

/**
 * Written in place of the data binding compiler's output. DataBindingUtil asks it for the binding of
 * an inflated layout: the layout's root carries the tag "layout/NAME_0", and the binding is
 * com.hh.tippaster.databinding.{Name}BindingImpl(DataBindingComponent, View), NAME in camel case
 * (activity_main -> ActivityMainBindingImpl).
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Both lookups build class names from this value (PACKAGE.databinding.XBindingImpl and
     * PACKAGE.R$layout), so it must match the package those classes are in.
     */
    private static final String PACKAGE = "com.hh.tippaster";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        // A view without a String tag, or with a tag that does not start with layout/, is not a
        // binding root, so null is returned rather than an exception.
        if (!(tag instanceof String) || !((String) tag).startsWith("layout/")) {
            return null;
        }
        String name = layoutName((String) tag);
        try {
            // Example: the tag "layout/activity_wallpaper_0" gives the name activity_wallpaper and
            // the class com.hh.tippaster.databinding.ActivityWallpaperBindingImpl.
            Class<?> cls = Class.forName(PACKAGE + ".databinding." + camelCase(name) + "BindingImpl");
            Constructor<?> constructor = cls.getConstructor(DataBindingComponent.class, View.class);
            return (ViewDataBinding) constructor.newInstance(component, view);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("No binding class for layout " + name, e);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create the binding of layout " + name, e);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Only the first view is bound; a null or empty array yields null.
        return views == null || views.length == 0 ? null : getDataBinder(component, views[0], layoutId);
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null || !tag.startsWith("layout/")) {
            return 0;
        }
        try {
            // R$layout is the binary name of the nested R.layout class, and getInt(null) reads its
            // static field. A missing class or field yields 0, the same as an untagged view.
            return Class.forName(PACKAGE + ".R$layout").getField(layoutName(tag)).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    @Override
    public String convertBrIdToString(int id) {
        // Only id 0 has a name here; every other id yields null.
        return id == 0 ? "_all" : null;
    }

    /** "layout/activity_main_0" -> "activity_main". */
    private static String layoutName(String tag) {
        String name = tag.substring("layout/".length());
        int end = name.lastIndexOf('_');
        // Only the part after the last underscore is cut, so "layout/a_b_0" gives "a_b". With no
        // underscore, or with one only at index 0, the rest of the tag is kept whole.
        return end > 0 ? name.substring(0, end) : name;
    }

    private static String camelCase(String name) {
        StringBuilder sb = new StringBuilder();
        // split drops trailing empty parts, and the isEmpty check skips the empty parts left by
        // leading or doubled underscores, so "__x_y" becomes "XY". Only the first letter of each
        // part changes case.
        for (String part : name.split("_")) {
            if (!part.isEmpty()) {
                sb.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        return sb.toString();
    }
}
