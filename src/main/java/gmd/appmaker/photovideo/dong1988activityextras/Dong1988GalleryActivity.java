/*
 * Filters the files beside the given path through isShown, sorts their names and shows them one
 * per row in a plain ListView. Subclasses override isShown to narrow the list; here it keeps every
 * name.
 */
package gmd.appmaker.photovideo.dong1988activityextras;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists the names of the files in the folder that holds the path handed under EXTRA_TEXT.
 */
public class Dong1988GalleryActivity extends AppCompatActivity {

    public ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> names = new ArrayList<>();
        String path = getIntent().getStringExtra(Intent.EXTRA_TEXT);
        // getAbsoluteFile gives a bare name such as "b.mp3" a parent, the working directory,
        // before getParentFile is called. listFiles gives null for a missing or unreadable folder,
        // which leaves the list empty.
        File[] files = path == null ? null : new File(path).getAbsoluteFile().getParentFile().listFiles();
        if (files != null) {
            for (File file : files) {
                // Folders are skipped even when their names pass isShown, e.g. a folder named
                // "d.mp3".
                if (file.isFile() && isShown(file.getName())) {
                    names.add(file.getName());
                }
            }
        }
        // This is case-sensitive String order, so "B.mp4" sorts before "a.mp3".
        Collections.sort(names);
        listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        setContentView(listView);
    }

    public boolean isShown(String name) {
        return true;
    }
}
