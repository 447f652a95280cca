/*
 * Checks every view-binding class compiled into io.nn.lpop against its layout. It inflates each
 * one with the app theme and asserts that every public field holds a view of its declared type.
 */
package io.nn.lpop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.premium.services.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
    @Test
    public void everyBindingInflatesItsLayoutAndFindsEachViewOfItsType() throws Exception {
        // The AppTheme wrapper lets theme attributes in the layouts resolve during inflation.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        String[] classes = new File("target/classes/io/nn/lpop").list((dir, name) -> name.matches("\\w+Binding\\.class"));
        // Pinning the count makes a missing binding class or a wrong class folder fail the test.
        assertEquals(56, classes.length);
        for (String file : classes) {
            Class<?> type = Class.forName("io.nn.lpop." + file.replace(".class", ""));
            Object binding;
            try {
                binding = type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            } catch (NoSuchMethodException merge) {
                // A <merge> layout inflates into a parent.
                binding = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class)
                        .invoke(null, inflater, new FrameLayout(context));
            }
            for (Field field : type.getFields()) {
                // isInstance is false for null, so a view the binding did not find fails here with
                // the class and field named.
                assertTrue(type.getSimpleName() + "." + field.getName(), field.getType().isInstance(field.get(binding)));
            }
        }
    }
}
