package model;

/** A banner picture of the home screen, as banner.php lists it. */
public class BannerItem {
    public String id;
    /**
     * Plain public fields with no checks; any of them may be null.
     */
    public String imageUrl;
    public String title;
}
