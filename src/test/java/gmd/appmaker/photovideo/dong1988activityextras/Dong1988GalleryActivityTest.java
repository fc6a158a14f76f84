/*
 * Fills a temporary folder with two mp3 files (one with an uppercase extension), an mp4 and a
 * folder named like an mp3, then reads the rows back from the base gallery and the mp3 gallery.
 */
package gmd.appmaker.photovideo.dong1988activityextras;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Dong1988GalleryActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The path handed over is b.mp3 inside the temporary folder, so the gallery lists that folder.
     * Rows are read through the adapter, so no layout pass is needed.
     */
    private List<Object> listed(Class<? extends Dong1988GalleryActivity> gallery) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), gallery)
                .putExtra(Intent.EXTRA_TEXT, new File(folder.getRoot(), "b.mp3").getPath());
        ListView list = Robolectric.buildActivity(gallery, intent).setup().get().listView;
        List<Object> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            names.add(list.getItemAtPosition(i));
        }
        return names;
    }

    @Test
    public void listsTheFilesOfTheFolderHoldingThePath() throws IOException {
        folder.newFile("b.mp3");
        folder.newFile("a.mp4");
        folder.newFile("c.MP3");
        folder.newFolder("d.mp3");
        // The folder d.mp3 is absent because only plain files are listed, and the names come back
        // in String order.
        assertEquals(Arrays.asList("a.mp4", "b.mp3", "c.MP3"), listed(Dong1988GalleryActivity.class));
        // c.MP3 is kept because the mp3 gallery lowercases the name before testing the extension.
        assertEquals(Arrays.asList("b.mp3", "c.MP3"), listed(Dong1988GalleryMp3Activity.class));
    }
}
