// Stand-in for the maker's UI library constants (not available).
package pnm.ui;

public interface UIConstants
{
    /** Folder of the images, relative to the working folder. */
    String IMAGES_DIR = "images/";
}
