/*
 * Checks by reflection that every public field of DrawableIds holds a resource id whose entry name
 * equals the field's name and whose type is drawable.
 */
package app.res.ids;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DrawableIdsTest {

    @Test
    public void eachConstantIsTheIdOfTheDrawableOfItsName() throws IllegalAccessException {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        for (Field field : DrawableIds.class.getFields()) {
            // The null receiver means each public field must be static and readable as an int, or
            // getInt throws and the test fails.
            int id = field.getInt(null);
            assertEquals(field.getName(), resources.getResourceEntryName(id));
            assertEquals("drawable", resources.getResourceTypeName(id));
        }
    }
}
