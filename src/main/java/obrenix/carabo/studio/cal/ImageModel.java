/*
 * Holds one month's page as four image URL strings, one per language variant.
 * FullscreenActivity.populateList fills them from the matching lists and passes the list to
 * SlidingAdapter.
 */
package obrenix.carabo.studio.cal;

public class ImageModel {

    /**
     * Each value is whatever the source list held at that month's index. A null or empty string
     * passes through unchecked.
     */
    private String image_drawable_hindi;

    private String image_drawable_urdu;

    private String image_drawable_guj;

    private String image_drawable_hk;

    public String getImage_drawable_hindi() {
        return image_drawable_hindi;
    }

    public void setImage_drawable_hindi(String image_drawable_hindi) {
        this.image_drawable_hindi = image_drawable_hindi;
    }

    public String getImage_drawable_urdu() {
        return image_drawable_urdu;
    }

    public void setImage_drawable_urdu(String image_drawable_urdu) {
        this.image_drawable_urdu = image_drawable_urdu;
    }

    public String getImage_drawable_guj() {
        return image_drawable_guj;
    }

    public void setImage_drawable_guj(String image_drawable_guj) {
        this.image_drawable_guj = image_drawable_guj;
    }

    public String getImage_drawable_hk() {
        return image_drawable_hk;
    }

    public void setImage_drawable_hk(String image_drawable_hk) {
        this.image_drawable_hk = image_drawable_hk;
    }
}
