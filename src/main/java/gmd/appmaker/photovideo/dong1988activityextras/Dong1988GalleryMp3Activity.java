package gmd.appmaker.photovideo.dong1988activityextras;

/**
 * The gallery of the .mp3 files only.
 */
public class Dong1988GalleryMp3Activity extends Dong1988GalleryActivity {

    @Override
    public boolean isShown(String name) {
        return name.toLowerCase().endsWith(".mp3");
    }
}
