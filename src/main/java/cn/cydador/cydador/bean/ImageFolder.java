package cn.cydador.cydador.bean;

/**
 * A directory holding local images: its path, its name, how many images it has and the first one
 * found, which serves as its cover.
 */
public class ImageFolder {
    private String dir;
    private String name;
    private String firstImagePath;
    /**
     * Starts at 0 until setCount is called.
     */
    private int count;

    public ImageFolder(String dir, String firstImagePath) {
        this.dir = dir;
        // The name is the text after the last slash: "/sdcard/DCIM/Camera" gives "Camera". A
        // trailing slash gives an empty name, and a path without a slash is its own name.
        this.name = dir.substring(dir.lastIndexOf('/') + 1);
        this.firstImagePath = firstImagePath;
    }

    public String getDir() {
        return dir;
    }

    public String getName() {
        return name;
    }

    public String getFirstImagePath() {
        return firstImagePath;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
