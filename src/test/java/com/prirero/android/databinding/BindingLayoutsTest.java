/*
 * Runs one test for each compiled class in the package's classpath directories whose file name
 * ends in "Binding.class". bindings() lists those directories, strips the ".class" suffix and
 * sorts the names, and the runner hands each name to the constructor. The test loads that class,
 * calls its static inflate through reflection against a themed FrameLayout parent inside a started
 * FragmentActivity, then checks that getRoot() and every public instance field of the result are
 * non-null and instances of their declared types.
 */
package com.prirero.android.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.FragmentActivity;
import org.robolectric.Robolectric;

import com.prirero.sisii16.R;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Every view binding class inflates its layout and finds each view it binds; a layout that lacks a
 * bound view (or holds it under another class) makes bind() throw.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingLayoutsTest {

  /**
   * The "{0}" name makes each test run show the binding class name it checked.
   */
  @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
  public static Collection<Object[]> bindings() throws IOException {
    List<Object[]> out = new ArrayList<>();
    // getResources can return one URL per classpath root that holds this package path, so classes
    // spread over several output directories are all collected.
    Enumeration<URL> dirs =
        BindingLayoutsTest.class.getClassLoader().getResources("com/prirero/android/databinding");
    while (dirs.hasMoreElements()) {
      // Each URL's path is read as a plain directory and only its direct entries are listed.
      for (String name : new File(dirs.nextElement().getPath()).list()) {
        if (name.endsWith("Binding.class")) {
          // Strips the six-character ".class" suffix, e.g. "FooBinding.class" becomes
          // "FooBinding", the simple name that Class.forName is given later.
          out.add(new Object[] {name.substring(0, name.length() - ".class".length())});
        }
      }
    }
    // Directory listing order is unspecified, so sorting by name keeps the parameter order and the
    // run's test names stable.
    out.sort((a, b) -> ((String) a[0]).compareTo((String) b[0]));
    return out;
  }

  private final String binding;

  public BindingLayoutsTest(String binding) {
    this.binding = binding;
  }

  @Test
  public void inflatesWithEveryBoundView() throws Exception {
    Class<?> cls = Class.forName("com.prirero.android.databinding." + binding);
    // Inside a FragmentActivity, so that a layout's FragmentContainerView can create its fragment (android:name).
    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    // Wrapping in AppTheme lets theme attributes referenced by the layouts resolve during
    // inflation.
    ContextThemeWrapper context = new ContextThemeWrapper(activity, R.style.AppTheme);
    // The FrameLayout supplies layout params for the inflated root, and for a <merge> layout it is
    // where the views are added.
    ViewGroup parent = new FrameLayout(context);
    Object result;
    try {
      // A layout with a <merge> root inflates straight into its parent.
      Method inflate = hasMethod(cls, LayoutInflater.class, ViewGroup.class, boolean.class)
          ? cls.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
          : cls.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
      // Picks the call by the chosen method's arity, passing false for attachToParent in the
      // three-argument form.
      result = inflate.getParameterCount() == 3
          ? inflate.invoke(null, LayoutInflater.from(context), parent, false)
          : inflate.invoke(null, LayoutInflater.from(context), parent);
    } catch (InvocationTargetException e) {
      // Reflection wraps whatever inflate or bind threw; its cause is rethrown in an
      // AssertionError that names the binding, so the report shows which layout failed and why.
      throw new AssertionError(binding + " failed to inflate/bind", e.getCause());
    }
    assertNotNull(result);
    // getRoot is looked up by name because the binding type is only known at runtime.
    View root = (View) cls.getMethod("getRoot").invoke(result);
    assertNotNull(binding + ".getRoot()", root);
    // getFields returns only public fields, inherited ones included; these are the bound views.
    for (Field field : cls.getFields()) {
      // Static fields belong to the class, not to the inflated binding, so they are skipped.
      if (Modifier.isStatic(field.getModifiers())) {
        continue;
      }
      Object value = field.get(result);
      assertNotNull(binding + "." + field.getName(), value);
      // The message carries the runtime class, so a view inflated as another type shows what it
      // actually was.
      assertTrue(binding + "." + field.getName() + " is " + value.getClass(),
          field.getType().isInstance(value));
    }
  }

  /**
   * Returns true only when a public method named "inflate" takes exactly these parameter types;
   * NoSuchMethodException means that overload is absent.
   */
  private static boolean hasMethod(Class<?> cls, Class<?>... parameterTypes) {
    try {
      cls.getMethod("inflate", parameterTypes);
      return true;
    } catch (NoSuchMethodException e) {
      return false;
    }
  }
}
